/*
 * A popup showing the read-only details of one asset breakage record. It is built like the
 * allocation detail popup, with a breakage type and a position in place of the two rooms. The
 * constructor inflates the layout, applies the scroll container's background and looks up thirteen
 * labels, and bindDetail writes one response field into each.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBreakageDetailRsp;

import razerdp.basepopup.BasePopupWindow;

public class ShowAssetsBreakageDetailPopupWindow extends BasePopupWindow implements View.OnClickListener {
    public NestedScrollView contentScrollView;
    public TextView numberText;
    public TextView createByText;
    public TextView assetTypeText;
    public TextView breakageTypeText;
    public TextView nfcNumText;
    public TextView assetsNumText;
    public TextView assetsNameText;
    public TextView claimText;
    public TextView brandText;
    public TextView priceText;
    public TextView sizeText;
    public TextView purchaseTimeText;
    public TextView positionText;

    public ShowAssetsBreakageDetailPopupWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
        contentScrollView = (NestedScrollView) findViewById(R.id.nsl);
        // Set in code so the scroll view carries the popup's background drawable.
        contentScrollView.setBackgroundResource(R.drawable.shape_popupwindow_bg);
        numberText = (TextView) findViewById(R.id.tv_num);
        createByText = (TextView) findViewById(R.id.tv_breakageMan);
        breakageTypeText = (TextView) findViewById(R.id.tv_breakageType);
        nfcNumText = (TextView) findViewById(R.id.tv_nfcNum);
        assetsNumText = (TextView) findViewById(R.id.tv_assetsNum);
        assetsNameText = (TextView) findViewById(R.id.tv_assetsName);
        assetTypeText = (TextView) findViewById(R.id.tv_assetType);
        claimText = (TextView) findViewById(R.id.tv_claim);
        brandText = (TextView) findViewById(R.id.tv_brand);
        priceText = (TextView) findViewById(R.id.tv_price);
        sizeText = (TextView) findViewById(R.id.tv_size);
        purchaseTimeText = (TextView) findViewById(R.id.tv_purchaseTime);
        positionText = (TextView) findViewById(R.id.tv_position);
    }

    /**
     * Expects non-null data on a constructed popup. Each call overwrites all thirteen labels, so a
     * popup can be reused for another record.
     */
    public void bindDetail(GetAssetsBreakageDetailRsp data) {

        numberText.setText(data.getNumber());
        createByText.setText(data.getCreateBy());
        breakageTypeText.setText(data.getFrmlossType());
        nfcNumText.setText(data.getNfcCode());
        assetsNumText.setText(data.getCode());
        assetsNameText.setText(data.getName());
        assetTypeText.setText(data.getPropertyType());
        claimText.setText(data.getBelong());
        brandText.setText(data.getBrand());
        priceText.setText(data.getPrice());
        sizeText.setText(data.getSpecs());
        // As in the allocation popup, the purchase-time label shows the record's creation time.
        purchaseTimeText.setText(data.getCreateTime());
        positionText.setText(data.getPosition());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_show_breakage_detail);
    }

    @Override
    public void onClick(View v) {
    }
}
