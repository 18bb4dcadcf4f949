/*
 * Base for activities that inflate a subclass-supplied layout, bind its views with ButterKnife and
 * release those bindings on destroy. onCreate fixes the order: the onPreCreate hook,
 * setContentView, bind, then initView, so initView can already use the bound views.
 */
package com.ralmerex.photorecovery.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    Unbinder unbinder;

    public void onPreCreate(Bundle savedInstanceState) {

    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when binding never happened.
        if (unbinder != null) unbinder.unbind();
    }
}
