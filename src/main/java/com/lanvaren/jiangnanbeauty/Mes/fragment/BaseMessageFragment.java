package com.lanvaren.jiangnanbeauty.Mes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.base.MyFragment;

/**
 * Base of the message pages: inflates getLayoutId(), binds the subclass's views, then calls
 * getArgumentsValue, initData and initView in that order.
 */
public abstract class BaseMessageFragment extends MyFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /** Reads the fragment's arguments. */
    protected abstract void getArgumentsValue();

    protected abstract void initData();

    /** Runs after binding, so the bound views are set. */
    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        getArgumentsValue();
        initData();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
