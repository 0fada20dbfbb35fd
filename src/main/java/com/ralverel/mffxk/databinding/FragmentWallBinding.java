/*
 * Binds a layout that holds a refresh layout, srl, and a list, rv.
 */
package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.px.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentWallBinding extends Binding {

    public SmartRefreshLayout srl;
    public RecyclerView rv;

    /**
     * Package-private so that FragmentMusicTwoBinding can extend it.
     */
    FragmentWallBinding(View rootView) {
        super(rootView);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return srl;
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentWallBinding(inflater.inflate(R.layout.fragment_wall, parent, attachToParent));
    }
}
