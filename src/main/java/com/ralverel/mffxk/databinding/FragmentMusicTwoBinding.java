package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.px.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of res/layout/fragment_music_two.xml. */
public final class FragmentMusicTwoBinding extends FragmentWallBinding {

    private FragmentMusicTwoBinding(SmartRefreshLayout rootView) {
        super(rootView);
    }

    public static FragmentMusicTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMusicTwoBinding((SmartRefreshLayout) inflater.inflate(R.layout.fragment_music_two, parent, attachToParent));
    }
}
