/*
 * Lists the goods of one self-pickup order through BaseQuickAdapter, one row per detail showing
 * its name and an "x" count plus unit. getItemCount caps the rows at four, and convert turns the
 * fourth row (position 3) into "...", so at most three goods appear by name.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.BeanSelfMention;

import java.util.List;

/**
 * 一个订单多个商品信息
 */
public class AllSelfMentionGoodsMoreAdapter extends BaseQuickAdapter<BeanSelfMention.DataBean.OrderDetailsBean, BaseViewHolder> {
    /**
     * Must be non-null, because getItemCount calls size() on it.
     */
    private List<BeanSelfMention.DataBean.OrderDetailsBean> detailsBeen;
    private Context context;

    public AllSelfMentionGoodsMoreAdapter(@Nullable List<BeanSelfMention.DataBean.OrderDetailsBean> detailsBeen, Context context) {
        super(R.layout.item_order_pending_goods_more_list, detailsBeen);
        this.detailsBeen = detailsBeen;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanSelfMention.DataBean.OrderDetailsBean item) {
        helper.setText(R.id.tv_goods_details_name, "" + item.getCommodityName());
        // For example, count 2 and unit "kg" show "x2kg".
        helper.setText(R.id.tv_goods_details_count, "x" + item.getCount() + item.getPerUnit());
        //超过三个后显示'...'
        if (helper.getAdapterPosition() == 3) {
            helper.setText(R.id.tv_goods_details_name, "...");
            helper.setText(R.id.tv_goods_details_count, "");
        }
    }

    @Override
    public int getItemCount() {
        // For example, six goods give four rows and two goods give two.
        return detailsBeen.size() <= 4 ? detailsBeen.size() : 4;
    }
}
