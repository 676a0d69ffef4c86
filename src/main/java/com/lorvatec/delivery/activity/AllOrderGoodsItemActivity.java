/*
 * Opens a swipeable pager over the order detail items passed in the "detailsList" extra and starts
 * on the page given by the "position" extra. Both extras are read in initUI, and the toolbar is
 * left with an empty title and no user icon.
 */
package com.lorvatec.delivery.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.fragment.activity.AllOrderItemViewPagerAdapter;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.AllOrderEntity;

import java.util.List;

public class AllOrderGoodsItemActivity extends BaseActivity {

    private ViewPager search_viewpager;
    private List<AllOrderEntity.ListBean.DetailsBean> allOrderList;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initToolBar(String title) {
        str_title = "";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initUI() {

        // If the extra is absent, position 0 is used, so the pager opens on the first item.
        position = getIntent().getIntExtra("position", 0);
        // This unchecked cast relies on the caller having put a List of DetailsBean in as a
        // Serializable.
        allOrderList = (List<AllOrderEntity.ListBean.DetailsBean>) getIntent().getSerializableExtra("detailsList");
        search_viewpager = findViewById(R.id.imgs_viewpager);
        AllOrderItemViewPagerAdapter searchViewPagerAdapter = new AllOrderItemViewPagerAdapter(this, allOrderList);
        search_viewpager.setAdapter(searchViewPagerAdapter);
        // This is set after the adapter is attached, so the pager already has pages to move to.
        search_viewpager.setCurrentItem(position);
    }

}
