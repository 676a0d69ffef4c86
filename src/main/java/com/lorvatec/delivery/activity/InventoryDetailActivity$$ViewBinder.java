/*
 * Connects the product detail screen's eight view fields to the views in its layout, and releases
 * them again.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class InventoryDetailActivity$$ViewBinder<T extends InventoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source, casts it to the field's declared type and stores it on
   * target. The quoted string names the field, so the finder can report which required view was
   * missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_details, "field 'iv_goods_details'");
    target.iv_goods_details = finder.castView(view, R.id.iv_goods_details, "field 'iv_goods_details'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tv_good_name'");
    target.tv_good_name = finder.castView(view, R.id.tv_good_name, "field 'tv_good_name'");
    view = finder.findRequiredView(source, R.id.tv_stock_num, "field 'tv_stock_num'");
    target.tv_stock_num = finder.castView(view, R.id.tv_stock_num, "field 'tv_stock_num'");
    view = finder.findRequiredView(source, R.id.tv_input_stock_num, "field 'tv_input_stock_num'");
    target.tv_input_stock_num = finder.castView(view, R.id.tv_input_stock_num, "field 'tv_input_stock_num'");
    view = finder.findRequiredView(source, R.id.ed_input_stock_reason, "field 'ed_input_stock_reason'");
    target.ed_input_stock_reason = finder.castView(view, R.id.ed_input_stock_reason, "field 'ed_input_stock_reason'");
    view = finder.findRequiredView(source, R.id.btn_commit_stock, "field 'btn_commit_stock'");
    target.btn_commit_stock = finder.castView(view, R.id.btn_commit_stock, "field 'btn_commit_stock'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_good_barCode, "field 'tv_good_barCode'");
    target.tv_good_barCode = finder.castView(view, R.id.tv_good_barCode, "field 'tv_good_barCode'");
  }

  /**
   * Nulls every field that bind sets, so the target keeps no view references after unbinding. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.iv_goods_details = null;
    target.tv_good_name = null;
    target.tv_stock_num = null;
    target.tv_input_stock_num = null;
    target.ed_input_stock_reason = null;
    target.btn_commit_stock = null;
    target.iv_back = null;
    target.tv_good_barCode = null;
  }
}
