/*
 * Builds the order screen as a ViewPager of five order-list fragments joined to a TabLayout. The
 * titles array supplies the tab names in the same order as the fragments. All setup happens in
 * initView, and initData does nothing. The pager uses the child fragment manager, so the pages
 * live inside this fragment.
 */
package com.lorvatec.delivery.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.fragment.activity.OrderFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页：五个订单列表的标签页
 */
public class OrderFragment extends BaseFragment {

    /**
     * 每添加一个fragment,需添加一个标题
     */
    private final String[] titles = {"待接订单", "正在进行", "全部订单", "自提订单", "配送订单"};

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // The order here must match titles, since page i gets titles[i].
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllPendingOrderFragment());
        fragments.add(new AllOrderProcessingFragment());
        fragments.add(new AllOrderFragment());
        fragments.add(new SelfMentionFragment());
        fragments.add(new AllPendingDeliveryFragment());
        ViewPager viewPager = view.findViewById(R.id.vp_content_order_list);
        // Every page stays alive: two of them register with EventBus when their view is made.
        viewPager.setOffscreenPageLimit(titles.length);
        // getChildFragmentManager ties the nested pages to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new OrderFragmentAdapter(getChildFragmentManager(), fragments, titles));
        TabLayout tabLayout = view.findViewById(R.id.tl_content);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    protected void initData() {
    }
}
