/*
 * Main order screen: it shows three order-list fragments as tabs in a swipeable pager, shows the
 * user's photo in the toolbar, opens the account screen when the photo is tapped, and makes a
 * second back press within two seconds close the app. initUI finds the views and registers with
 * EventBus; initDatas and configViews then use those views, so initUI must run first. Any
 * ShowUserPhoto event posted after registration re-reads the stored photo name and reloads the
 * image, until onDestroy unregisters.
 */
package com.lorvatec.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvatec.delivery.activity.MyAccountActivity;
import com.lorvatec.delivery.adapter.fragment.activity.OrderFragmentAdapter;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.constant.ShowUserPhoto;
import com.lorvatec.delivery.fragment.AllOrderFragment;
import com.lorvatec.delivery.fragment.AllOrderProcessingFragment;
import com.lorvatec.delivery.fragment.AllPendingOrderFragment;
import com.lorvatec.delivery.utils.AppManager;
import com.lorvatec.delivery.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    /**
     * Tab labels by position; they must stay in the same order as the fragments added in
     * initDatas, and their count also sets the pager's offscreen limit.
     */
    private String[] titles = new String[]{"待接订单", "正在进行", "全部订单"};
    private OrderFragmentAdapter mAdapter;

    private ImageView iv_user;
    private AllPendingOrderFragment allPendingOrderFragment;
    private AllOrderFragment allOrderFragment;
    private AllOrderProcessingFragment allOrderProcessingFragment;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    private MySharedPreferences sharedPreferences;
    private String PhotoUrl;
    private AppManager appManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configViews() {
        iv_user.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initToolBar(String title) {
        str_title = "首页";
        setTitle("");
        tv_title.setText(str_title);
        mCommonToolbar.setNavigationIcon(null);
    }

    @Override
    public void initDatas() {
        mFragments = new ArrayList<>();
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        allPendingOrderFragment = new AllPendingOrderFragment();
        allOrderFragment = new AllOrderFragment();
        allOrderProcessingFragment = new AllOrderProcessingFragment();
        //创建adapter对象
        mAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        mFragments.add(allPendingOrderFragment);
        mFragments.add(allOrderProcessingFragment);
        mFragments.add(allOrderFragment);
        mViewPager.setAdapter(mAdapter);//给ViewPager设置适配器
        // With a limit of 3 and only three pages, every page stays within range, so switching tabs
        // does not destroy and rebuild fragments.
        mViewPager.setOffscreenPageLimit(titles.length);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initUI() {
        // Registration here is matched by unregister in onDestroy; messageEventBus is the handler
        // EventBus finds on this class.
        EventBus.getDefault().register(this);
        mTabLayout = findViewById(R.id.tl_content);
        mViewPager = findViewById(R.id.vp_content_order_list);
        iv_user = findViewById(R.id.iv_user);
        sharedPreferences = new MySharedPreferences(this);
        showUserPhoto();
    }

    /**
     * 展示用户头像
     */
    private void showUserPhoto() {
        // An empty default means no photo has been saved; the image view then keeps whatever the
        // layout gives it.
        PhotoUrl = sharedPreferences.getString("photoUrl", "");
        if (!TextUtils.equals("", PhotoUrl)) {
            // The stored value is only a file name appended to a fixed base path; the image is
            // scaled to 25 by 25 and centre-cropped.
            Glide.with(this).load("https://app.example:1443/UserPhoto/" + PhotoUrl).override(25, 25).centerCrop().into(iv_user);
        }
    }

    /**
     * EventBus message event
     *
     * @param showUserPhoto
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ShowUserPhoto showUserPhoto) {
        showUserPhoto();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user:
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        // Only the first event of a back press is handled; auto-repeats from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            isExit = true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the back press, so the screen is not closed by the default
        // handling.
        return isExit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes this activity from the app-wide activity list kept by AppManager.
        appManager.finishActivity(this);
    }

    /**
     * 连续按两次返回退出代码
     */
    public void exit() {
        // Example: with mExitTime at 0, a press at 10000 ms gives 10000 > 2000, so the hint is
        // shown and mExitTime becomes 10000; a press at 11500 gives 1500, so every tracked
        // activity is finished and the process exits. A gap of exactly 2000 also exits, because
        // the test is strict.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            appManager.finishAllActivity();
            System.exit(0);
        }
    }
}
