/*
 * Binds the dialog_text layout, inflated without a parent; the field subTitle takes the view
 * sub_title.
 */
package com.ralverel.mffxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.px.R;

public final class DialogTextBinding extends Binding {

    /**
     * These fields need no initializers, because an initializer would run after super() and wipe
     * the view set there.
     */
    public View line;
    public TextView title, subTitle;
    public MaterialButton button1, button2;

    private DialogTextBinding(View rootView) {
        super(rootView);
    }

    public static DialogTextBinding inflate(LayoutInflater inflater) {
        return new DialogTextBinding(inflater.inflate(R.layout.dialog_text, null));
    }
}
