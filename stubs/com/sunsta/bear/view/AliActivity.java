// Stand-in for com.sunsta.bear.view.AliActivity of the sunsta "bear" library (not served): base
// activity. onCreate calls initView(), where the subclass sets its content; requests handed to
// addDispose are disposed in onDestroy.
package com.sunsta.bear.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.sunsta.bear.layout.INABarLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AliActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /** Set by the first getInaBarlayout(). */
    protected INABarLayout inaBarlayout;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
    }

    /**
     * Sets the content view and binds the screen.
     */
    public abstract void initView();

    /**
     * fitsSystemWindows true keeps the content below the status bar, false lets it run under a
     * transparent status bar; darkFont selects dark status bar icons.
     */
    protected void fitStatusBar(boolean fitsSystemWindows, boolean darkFont) {
        ImmersionBar.with(this)
                .fitsSystemWindows(fitsSystemWindows)
                .statusBarDarkFont(darkFont)
                .init();
    }

    /**
     * The bar with the top progress bar, laid over the top of the content on first use.
     */
    public INABarLayout getInaBarlayout() {
        if (inaBarlayout == null) {
            inaBarlayout = new INABarLayout(this);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(inaBarlayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return inaBarlayout;
    }

    public void addDispose(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
