/*
 * Carries one notice row and flattens it into a Parcel and back, so the tapped row survives the
 * hop between screens. writeToParcel writes the fields, and CREATOR rebuilds them through the
 * protected constructor.
 */
package com.dorlalio.danwanqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notice or investment row. Parcelable, because the list screen hands the tapped row to the
 * detail screen in a bundle.
 */
public class NoticeBean implements Parcelable {

    private Integer id;
    private String title;
    private String type;
    private String abstracts;//摘要
    private String publishTime;

    protected NoticeBean(Parcel in) {
        // readValue returns null for a null id that writeValue wrote, which readInt could not do.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        type = in.readString();
        abstracts = in.readString();
        publishTime = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the object, so renaming
     * it breaks the bundle handoff.
     */
    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel in) {
            return new NoticeBean(in);
        }

        @Override
        public NoticeBean[] newArray(int size) {
            return new NoticeBean[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeValue(id);
        // The four strings may be null; writeString and readString carry null through unchanged.
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(abstracts);
        dest.writeString(publishTime);
    }
}
