/*
 * Binds the fragment_four layout; the field fourText takes the view four_text and iconCard takes
 * icon_card.
 */
package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.px.R;

public final class FragmentFourBinding extends Binding {

    /**
     * A name missing from R.id throws, while an id absent from this layout leaves the field null.
     */
    public TextView title, subtitle, name, content, size, fourText, fiveText;
    public View cardOne, cardTwo, iconCard;
    public Button one, two, three, four, five, six;

    private FragmentFourBinding(View rootView) {
        super(rootView);
    }

    public static FragmentFourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentFourBinding(inflater.inflate(R.layout.fragment_four, parent, attachToParent));
    }
}
