/*
 * Abstract activity base that runs a fixed startup order in onCreate: set the subclass layout,
 * lock portrait, call initUI, tint the status bar through StatusBarCompat, bind ButterKnife, find
 * the shared toolbar and its child views, then call initToolBar, initDatas and configViews.
 * statusBarColor and str_title are read only after initUI, so a subclass must set them in a field
 * initializer or in initUI. statusBarView, kept from the tint step, is the view hideStatusBar and
 * showStatusBar recolor.
 */
package com.lorvatec.delivery.baseClass;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.utils.StatusBarCompat;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null when the layout has no view with id common_toolbar; the title and icon fields below
     * then stay null too.
     */
    public Toolbar mCommonToolbar;
    /**
     * Passed to initToolBar, so it must be assigned before onCreate reaches the toolbar step, for
     * example in initUI.
     */
    protected String str_title;
    protected TextView tv_title, tv_title1, tv_right_tips;
    protected RoundedImageView iv_user, iv_sao_yi_sao;
    protected ImageView iv_search;
    /**
     * Assigned only after initUI and the status bar step, so it is still null inside initUI.
     */
    protected Context mContext;
    private boolean mNowMode;
    protected int statusBarColor = 0;//当状态拦颜色为-1时，不设置全透明状态栏。
    /**
     * Stays null when statusBarColor is -1, which is why hideStatusBar and showStatusBar check it
     * first.
     */
    protected View statusBarView = null;

    public abstract int getLayoutId();

    /**
     * Runs before ButterKnife.bind, so annotation-bound views are still null here.
     */
    public abstract void initUI();

    public abstract void initToolBar(String title);


    /**
     * initDatas and configViews run last, after binding, whether or not a toolbar was found.
     */
    public abstract void initDatas();

    public abstract void configViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置竖屏
        initUI();
        // Example: leaving statusBarColor at 0 gives app_bg_color, setting 0xFF000000 gives black,
        // and -1 matches neither branch, so no status bar view is made.
        if (statusBarColor == 0) {
            statusBarView = StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.app_bg_color));
        } else if (statusBarColor != -1) {
            statusBarView = StatusBarCompat.compat(this, statusBarColor);
        }//默认使用app_bg_color，若不想设置传参-1，否则随意色值。
        // Runs for every statusBarColor value, including -1.
        transparent19and20();//4.4,5.0整个状态栏全透明

        this.mContext = this;
        ButterKnife.bind(this);
        mCommonToolbar = ButterKnife.findById(this, R.id.common_toolbar);
        if (mCommonToolbar != null) {
            tv_title = mCommonToolbar.findViewById(R.id.tv_title);
            tv_title1 = mCommonToolbar.findViewById(R.id.tv_title1);
            iv_user = mCommonToolbar.findViewById(R.id.iv_user);
            iv_search = mCommonToolbar.findViewById(R.id.iv_search);
            iv_sao_yi_sao = mCommonToolbar.findViewById(R.id.iv_sao_yi_sao);
            tv_right_tips = mCommonToolbar.findViewById(R.id.tv_right_tips);
            // initToolBar runs only when the toolbar exists, and before setSupportActionBar
            // installs it as the action bar.
            initToolBar(str_title);
            setSupportActionBar(mCommonToolbar);
        }
        initDatas();
        configViews();
    }

    /**
     * 4.4,5.0整个状态栏全透明
     */
    protected void transparent19and20() {
        // Only API 19 and 20 get the translucent status flag; Lollipop and later are excluded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    /**
     * 设置Toolbar阴影大小
     *
     * @param i 阴影大小
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private void toolbarSetElevation(float i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCommonToolbar.setElevation(i);
        }
    }

    /**
     * Skips a null array and null elements, so callers may pass views that are missing from the
     * layout.
     */
    protected void gone(View... view) {
        if (view != null && view.length > 0) {
            for (View view_each : view) {
                if (view_each != null) {
                    view_each.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void visible(View... view) {
        if (view != null && view.length > 0) {
            for (View view_each : view) {
                if (view_each != null) {
                    view_each.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home or up button closes this activity; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 隐藏状态栏
     */
    protected void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Sets FLAG_FULLSCREEN, then paints statusBarView with color 0, which is fully
        // transparent, so the tint does not show.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(0);
        }
    }

    /**
     * 显示状态栏
     */
    protected void showStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the FULLSCREEN bit and leaves the other window flags as they were.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // This restores the color applied in onCreate: app_bg_color while statusBarColor is 0.
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(statusBarColor == 0 ? ContextCompat.getColor(this, R.color.app_bg_color) : statusBarColor);
        }
    }

    protected boolean isVisible(View view) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false, and a null view throws a
        // NullPointerException.
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        ButterKnife.unbind(this);
    }
}
