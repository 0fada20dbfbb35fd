/*
 * Shows each app item as an item_app row holding its logo, loaded from a URL, its title and its
 * size.
 */
package com.ralverel.mffxk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.px.R;
import com.ralverel.mffxk.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter {

    public HlxAppAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // The row is not attached here, because RecyclerView adds it itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
    }

    @Override
    protected void bind(View view, HashMap<String, Object> item) {
        // Views are looked up on every bind, and String.valueOf turns a missing applogo, apptitle
        // or appsize into the text "null" instead of failing.
        Glide.with(view).load(String.valueOf(item.get("applogo"))).into((ImageView) view.findViewById(R.id.icon));
        ((TextView) view.findViewById(R.id.title)).setText(String.valueOf(item.get("apptitle")));
        ((TextView) view.findViewById(R.id.size)).setText(String.valueOf(item.get("appsize")));
    }
}
