/*
 * Connects the six view fields of one goods-row holder, OrderDetailsActivity.ViewHolder, to views
 * inside the row layout, and clears them again. The holder's constructor binds itself with the
 * inflated row as the source, so each lookup searches only that row, not the whole screen. A row
 * layout missing one of these ids fails when the holder is constructed.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class OrderDetailsActivity$ViewHolder$$ViewBinder<T extends com.lorvatec.delivery.activity.OrderDetailsActivity.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in a different order from the field declarations. The order does not matter,
     * since each lookup-and-cast pair stands alone.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
        target.iv_submit_icon = finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
        view = finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
        target.tv_submit_money = finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
        view = finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
        target.tv_submit_sale_count = finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
        view = finder.findRequiredView(source, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
        target.tv_submit_foodname = finder.castView(view, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
        view = finder.findRequiredView(source, R.id.tv_goods_batch, "field 'tv_goods_batch'");
        target.tv_goods_batch = finder.castView(view, R.id.tv_goods_batch, "field 'tv_goods_batch'");
        view = finder.findRequiredView(source, R.id.tv_submit_label, "field 'tv_submit_label'");
        target.tv_submit_label = finder.castView(view, R.id.tv_submit_label, "field 'tv_submit_label'");
    }

    /**
     * Nulls the same six fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.iv_submit_icon = null;
        target.tv_submit_money = null;
        target.tv_submit_sale_count = null;
        target.tv_submit_foodname = null;
        target.tv_goods_batch = null;
        target.tv_submit_label = null;
    }
}
