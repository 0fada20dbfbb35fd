package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.px.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of res/layout/fragment_wall.xml, whose views fragment_music_two.xml has too. */
public class FragmentWallBinding implements ViewBinding {

    public final SmartRefreshLayout srl;
    public final RecyclerView rv;

    protected FragmentWallBinding(SmartRefreshLayout rootView) {
        srl = rootView;
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return srl;
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentWallBinding((SmartRefreshLayout) inflater.inflate(R.layout.fragment_wall, parent, attachToParent));
    }
}
