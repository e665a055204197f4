/*
 * Supplies string items to a spinner wheel. Each item uses the item_wheel_rankings layout with
 * centred, dark, opaque text, and an info icon appears only on the last item. getItem builds the
 * view through the base text adapter, then sets its text directly from data. getItemText therefore
 * only returns an empty string, and getItemsCount sizes the wheel from the same list.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.adapters.AbstractWheelTextAdapter;

import com.britero.vivaronaldo.R;

import java.util.ArrayList;

public class TextWheelAdapter extends AbstractWheelTextAdapter {
    View cachedView;
    ViewGroup parent;
    ArrayList<String> data;
    FrameLayout popUp;

    public TextWheelAdapter(Context context, ArrayList<String> data, FrameLayout popUp){
        super(context, R.layout.item_wheel_rankings);
        this.data = data;
        this.popUp = popUp;
        setItemTextResource(R.id.text_item);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        this.cachedView = cachedView;
        this.parent = parent;
        View view = super.getItem(index, cachedView, parent);
        TextView text = (TextView) view.findViewById(R.id.text_item);
        ImageView info = (ImageView) view.findViewById(R.id.info);
        text.setText(data.get(index));
        // 0xFF111111 is an ARGB colour: fully opaque and nearly black.
        text.setTextColor(0xFF111111);
        text.setGravity(Gravity.CENTER);
        // Show the info icon only on the last item
        if(index == this.data.size() -1){
            info.setVisibility(View.VISIBLE);
        } else {
            // The icon is hidden explicitly because a cached view that once showed the last item
            // may be reused for another index. Example: with 4 items, only index 3 shows the icon.
            info.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return "";
    }

    @Override
    public int getItemsCount() {
        return data.size();
    }
}
