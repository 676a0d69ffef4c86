/*
 * Fills the view fields of a GoodDetailItemActivity from its layout and clears them again. bind
 * looks up each of the eight views by resource id in source through the finder, casts it to the
 * field's declared type and stores it on target. unbind sets the same eight fields back to null so
 * the activity stops holding its views.
 */
package com.lorvatec.delivery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaychan.library.ExpandableLinearLayout;
import com.lorvatec.delivery.R;

public class GoodDetailItemActivity$$ViewBinder<T extends GoodDetailItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and the quoted field
    // name labels that failure. A layout missing any of these ids therefore stops binding at that
    // view.
    view = finder.findRequiredView(source, R.id.iv_goods_details, "field 'ivGoodsDetails'");
    target.ivGoodsDetails = finder.castView(view, R.id.iv_goods_details, "field 'ivGoodsDetails'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_sales_number, "field 'tvGoodsSalesNumber'");
    target.tvGoodsSalesNumber = finder.castView(view, R.id.tv_goods_sales_number, "field 'tvGoodsSalesNumber'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'");
    target.tvGoodsUnit = finder.castView(view, R.id.tv_goods_unit, "field 'tvGoodsUnit'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.ell_goods_details, "field 'ellGoodsDetails'");
    target.ellGoodsDetails = finder.castView(view, R.id.ell_goods_details, "field 'ellGoodsDetails'");
  }

  /**
   * Must clear the same fields that bind sets, because a field left out here keeps its view
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGoodsDetails = null;
    target.tvGoodsName = null;
    target.tvGoodsSalesNumber = null;
    target.tvGoodsPrice = null;
    target.tvGoodsUnit = null;
    target.iv_arrow = null;
    target.tv_tip = null;
    target.ellGoodsDetails = null;
  }
}
