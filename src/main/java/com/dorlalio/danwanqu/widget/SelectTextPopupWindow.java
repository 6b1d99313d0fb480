/*
 * A popup listing strings. Tapping one posts that string on the event bus under a key the caller
 * supplies, then dismisses the popup. setItems supplies both the list and the key, so it should
 * run before the popup is shown. The list sits in the height-capped ListView, and the content
 * view's background is made fully transparent.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;

import app.ui.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectTextPopupWindow extends BasePopupWindow implements View.OnClickListener {
    public View contentView;
    public ConstraintHeightListView listView;
    public Button confirmButton;
    public Button cancelButton;
    /**
     * Starts empty so the adapter has a list to hold. setItems replaces this reference rather than
     * filling it.
     */
    public List<String> items = new ArrayList<>();
    public StringListAdapter adapter;
    public String eventKey;

    public SelectTextPopupWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
        listView = (ConstraintHeightListView) findViewById(R.id.lv);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        contentView = findViewById(R.id.view);
        // Alpha 0 keeps the view in place but makes its background invisible, so the layout's view
        // must have a background.
        contentView.getBackground().setAlpha(0);
        adapter = new StringListAdapter(context, items);
        listView.setAdapter(adapter);
        setViewClickListener(this, confirmButton, cancelButton);
        // Posts the chosen text under the caller's event key and closes the popup
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from items, the same list the adapter shows, so the tapped position maps
                // straight to the displayed string.
                LiveEventBus.get(eventKey).post(items.get(position));
                dismiss();
            }
        });
    }

    public void setItems(List<String> items,String eventKey) {
        this.items = items;
        this.eventKey = eventKey;
        // The field and the adapter point at the same list, which keeps clicked positions
        // consistent with what is on screen.
        adapter.setItems(items);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_base_choose_layout);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
