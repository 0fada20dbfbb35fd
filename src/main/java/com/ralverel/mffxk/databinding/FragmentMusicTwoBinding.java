/*
 * Reuses the srl and rv fields with the fragment_music_two layout, which must therefore hold views
 * with those ids; getRoot still returns srl.
 */
package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.px.R;

public final class FragmentMusicTwoBinding extends FragmentWallBinding {

    private FragmentMusicTwoBinding(View rootView) {
        super(rootView);
    }

    public static FragmentMusicTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMusicTwoBinding(inflater.inflate(R.layout.fragment_music_two, parent, attachToParent));
    }
}
