/*
 * Base for fragments that inflate a layout named by the subclass, bind its views with ButterKnife
 * and run two setup hooks in a fixed order. initViews runs right after binding in onCreateView,
 * and initData runs later in onActivityCreated, once the host activity exists. The host is stored
 * in activity during onAttach, which requires the context to be an Activity.
 */
package com.valdazo.tanke.ui.audio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    public Activity activity;
    public View rootView;
    public Unbinder unbinder;

    public abstract void initViews();

    public abstract void initData();

    public abstract @LayoutRes int getLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in onCreateView before the superclass teardown. A second
        // unbind on the same binder would throw.
        unbinder.unbind();
        super.onDestroy();
    }
}
