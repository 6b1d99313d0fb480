/*
 * A popup showing the read-only details of one asset allocation record. The constructor inflates
 * the layout, gives its scroll container a background drawable and looks up each label. bindDetail
 * then copies the response's fields into those labels, so it runs after construction. Each
 * getter's value goes straight to setText with no formatting.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsAllotDetailRsp;

import razerdp.basepopup.BasePopupWindow;

public class ShowAssetsAllotDetailPopupWindow extends BasePopupWindow {
    /**
     * Scroll container holding all the labels; it receives the popup's background drawable.
     */
    public NestedScrollView contentScrollView;
    public TextView numberText;
    public TextView createByText;
    public TextView assetTypeText;
    public TextView inRoomText;
    public TextView outRoomText;
    public TextView nfcNumText;
    public TextView assetsNumText;
    public TextView assetsNameText;
    public TextView claimText;
    public TextView brandText;
    public TextView priceText;
    public TextView sizeText;
    public TextView purchaseTimeText;

    public ShowAssetsAllotDetailPopupWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
        contentScrollView = (NestedScrollView) findViewById(R.id.nsl);
        contentScrollView.setBackgroundResource(R.drawable.shape_popupwindow_bg);
        numberText = (TextView) findViewById(R.id.tv_num);
        // The creator label uses the same view id that the breakage detail popup uses for its
        // creator.
        createByText = (TextView) findViewById(R.id.tv_breakageMan);
        inRoomText = (TextView) findViewById(R.id.tv_inRoom);
        outRoomText = (TextView) findViewById(R.id.tv_outRoom);
        nfcNumText = (TextView) findViewById(R.id.tv_nfcNum);
        assetsNumText = (TextView) findViewById(R.id.tv_assetsNum);
        assetsNameText = (TextView) findViewById(R.id.tv_assetsName);
        assetTypeText = (TextView) findViewById(R.id.tv_assetType);
        claimText = (TextView) findViewById(R.id.tv_claim);
        brandText = (TextView) findViewById(R.id.tv_brand);
        priceText = (TextView) findViewById(R.id.tv_price);
        sizeText = (TextView) findViewById(R.id.tv_size);
        purchaseTimeText = (TextView) findViewById(R.id.tv_purchaseTime);
    }

    /**
     * data must be non-null. Every label is overwritten on each call, so one popup can be rebound
     * to another record.
     */
    public void bindDetail(GetAssetsAllotDetailRsp data) {
        numberText.setText(data.getAllocationNumber());
        createByText.setText(data.getCreateBy());
        // The room before allocation fills inRoomText, and the destination room fills outRoomText.
        inRoomText.setText(data.getBeforRoom());
        outRoomText.setText(data.getToRoom());
        nfcNumText.setText(data.getNfcCode());
        assetsNumText.setText(data.getCode());
        assetsNameText.setText(data.getName());
        assetTypeText.setText(data.getPropertyType());
        claimText.setText(data.getBelong());
        brandText.setText(data.getBrand());
        priceText.setText(data.getPrice());
        sizeText.setText(data.getSpecs());
        // The purchase-time label is filled from the record's creation time.
        purchaseTimeText.setText(data.getCreateTime());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_show_allot_detail);
    }
}
