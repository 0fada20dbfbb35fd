/*
 * Inflates the binding class named by the subclass's type argument and hands it to onInitView. It
 * then runs lazyLoad once, on the first resume of each instance.
 */
package com.ralverel.mffxk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected Context context;
    protected VB binding;
    /**
     * Kept per instance, so a new fragment instance loads again.
     */
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Works only for a direct subclass naming a concrete binding, such as extends
        // BaseFragment<FragmentWallBinding>; otherwise the cast throws.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with false,
            // which leaves attaching the view to the fragment manager.
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        onInitView(savedInstanceState, binding, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(Bundle bundle, VB binding, FragmentActivity activity);

    public abstract void lazyLoad();
}
