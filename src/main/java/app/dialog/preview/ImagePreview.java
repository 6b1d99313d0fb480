/*
 * Both show methods turn their input into a list of path strings and pass it to showUrls. showUrls
 * builds a full-screen Dialog around a ViewPager, whose adapter creates one ImageView per page on
 * demand. Glide loads each page through fullUrl. Every page closes the same dialog on a tap.
 */
package app.dialog.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorlalio.danwanqu.bean.PictureInfo;

import app.util.SpUtil;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen preview of pictures on a black background: swipe between them, tap to close.
 */
public class ImagePreview {

    /**
     * Opens at position (clamped to the list). Paths without a scheme or leading "/" are server
     * paths and get the stored "PIC_URL" prefix, as in the rest of the app; local files, content
     * URIs and full URLs are loaded as they are.
     */
    public static void show(Activity activity, List<PictureInfo> pictures, int position) {
        // Null entries and empty paths are dropped, so position counts in the filtered list: [a,
        // null, c] with position 2 becomes [a, c], and the clamp gives 1, which is c.
        List<String> urls = new ArrayList<>();
        if (pictures != null) {
            for (PictureInfo picture : pictures) {
                if (picture != null && !StringUtil.isEmpty(picture.getPath())) {
                    urls.add(picture.getPath());
                }
            }
        }
        showUrls(activity, urls, position);
    }

    public static void show(Activity activity, String url) {
        showUrls(activity, Collections.singletonList(url), 0);
    }

    private static void showUrls(Activity activity, List<String> urls, int position) {
        // With no activity to host the dialog, or nothing to show, no dialog is created.
        if (activity == null || activity.isFinishing() || urls.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap anywhere on the picture closes the whole preview, not just the page.
                imageView.setOnClickListener(v -> dialog.dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(activity).load(fullUrl(urls.get(index))).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Frees the view of a page the pager has moved away from; it is rebuilt and
                // reloaded if the user swipes back.
                container.removeView((View) object);
            }
        });
        // Keeps the start page in range: position 5 with three urls gives 2, and -1 gives 0.
        pager.setCurrentItem(Math.max(0, Math.min(position, urls.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }

    private static String fullUrl(String path) {
        // Absolute local paths and anything containing "://", such as content or http URLs, are
        // used unchanged.
        if (path.startsWith("/") || path.contains("://")) {
            return path;
        }
        // No separator is added, so the stored prefix and the path are joined exactly as they are.
        return SpUtil.getString2("PIC_URL") + path;
    }
}
