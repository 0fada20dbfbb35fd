package com.ralverel.mffxk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.px.R;

import java.lang.reflect.Field;

/** Each public field of a binding gets the view whose id is the field's name in snake case. */
abstract class Binding implements ViewBinding {

    private final View rootView;

    Binding(View rootView) {
        this.rootView = rootView;
        try {
            for (Field field : getClass().getFields()) {
                int id = R.id.class.getField(field.getName().replaceAll("([A-Z])", "_$1").toLowerCase()).getInt(null);
                field.set(this, rootView.findViewById(id));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
