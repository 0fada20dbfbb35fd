package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.px.R;

/** View binding of res/layout/fragment_four.xml. */
public final class FragmentFourBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView title, subtitle, name, content, size, fourText, fiveText;
    public final LinearLayout cardOne, cardTwo;
    public final View iconCard;
    public final Button one, two, three, four, five, six;

    private FragmentFourBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
        name = rootView.findViewById(R.id.name);
        content = rootView.findViewById(R.id.content);
        size = rootView.findViewById(R.id.size);
        fourText = rootView.findViewById(R.id.four_text);
        fiveText = rootView.findViewById(R.id.five_text);
        cardOne = rootView.findViewById(R.id.card_one);
        cardTwo = rootView.findViewById(R.id.card_two);
        iconCard = rootView.findViewById(R.id.icon_card);
        one = rootView.findViewById(R.id.one);
        two = rootView.findViewById(R.id.two);
        three = rootView.findViewById(R.id.three);
        four = rootView.findViewById(R.id.four);
        five = rootView.findViewById(R.id.five);
        six = rootView.findViewById(R.id.six);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentFourBinding((LinearLayout) inflater.inflate(R.layout.fragment_four, parent, attachToParent));
    }
}
