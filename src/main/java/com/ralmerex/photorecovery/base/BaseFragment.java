package com.ralmerex.photorecovery.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    Unbinder unbinder;

    public abstract int getLayoutId();
    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        h(true);

        initView(view, savedInstanceState);
    }

    @Override
    public void l0() {
        super.l0();
        // The unbinder may be null if view creation never reached binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
