/*
 * Shows each wallpaper item as a bare image half the screen wide, scaled by the item's width and
 * height.
 */
package com.ralverel.mffxk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralverel.mffxk.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class HcWallAdapter extends BaseAdapter {

    public HcWallAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return new ImageView(parent.getContext());
    }

    @Override
    protected void bind(View view, HashMap<String, Object> item) {
        int column = view.getResources().getDisplayMetrics().widthPixels / 2;
        // Keeps the aspect ratio with integer math, and width and height must be numeric Strings:
        // on a 1080 px screen, width "4" and height "9" give 540 * 9 / 4 = 1215.
        int height = column * Integer.parseInt((String) item.get("height")) / Integer.parseInt((String) item.get("width"));
        view.setLayoutParams(new ViewGroup.LayoutParams(column, height));
        Glide.with(view).load((String) item.get("img")).into((ImageView) view);
    }
}
