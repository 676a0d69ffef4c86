/*
 * Inflates item_fragmetnt_layout and returns it as the fragment's view. It fetches no data, and
 * initData is empty.
 */
package com.lorvatec.delivery.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.lorvatec.delivery.R;

public class InventoryFragment extends BaseFragment {
    @Bind(R.id.lv_left_menu)
    ListView lv_left_menu;

    @Bind(R.id.lv_right_goods)
    RecyclerView lv_right_goods;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.item_fragmetnt_layout, container, false);
        return view;
    }

    @Override
    protected void initData() {

    }
}
