/*
 * Pages through an order's detail items in a ViewPager, starting at a chosen item. initUI reads
 * the list and the start position from the launching Intent, builds the pager adapter from the
 * list and selects the position.
 */
package com.lorvatec.delivery.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.fragment.activity.MyViewPagerAdapter;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.OrderEntity;

import java.util.List;

public class ImageBrowseActivity extends BaseActivity {
    //ViewPager实例
    private ViewPager search_viewpager;
    //数据
    private List<OrderEntity.DetailsBean> detailsList;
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
        position = getIntent().getIntExtra("position",0);
        // The extra is cast without a check, so the sender must put a Serializable list of
        // OrderEntity.DetailsBean under detailsList.
        detailsList = (List<OrderEntity.DetailsBean>) getIntent().getSerializableExtra("detailsList");

        search_viewpager = findViewById(R.id.imgs_viewpager);
        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(this,detailsList);
        search_viewpager.setAdapter(pagerAdapter);
        // The page is selected after setAdapter so the index refers to the adapter's pages. A
        // missing position extra opens the first item.
        search_viewpager.setCurrentItem(position);
    }
}
