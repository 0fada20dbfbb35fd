package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.px.R;

/** View binding of res/layout/dialog_text.xml. */
public final class DialogTextBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final View line;
    public final TextView title, subTitle;
    public final MaterialButton button1, button2;

    private DialogTextBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        line = rootView.findViewById(R.id.line);
        title = rootView.findViewById(R.id.title);
        subTitle = rootView.findViewById(R.id.sub_title);
        button1 = rootView.findViewById(R.id.button1);
        button2 = rootView.findViewById(R.id.button2);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogTextBinding inflate(LayoutInflater inflater) {
        return new DialogTextBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_text, null));
    }
}
