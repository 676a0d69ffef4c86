/*
 * Copies views from a layout into the fields of an AllOrderDetailsActivity and clears them again.
 * bind runs each lookup through the Finder against source: findRequiredView locates the view by
 * its R.id, and castView assigns it to the matching field with that field's declared type. The
 * quoted field description is what ButterKnife reports if a view is missing or has the wrong type.
 * unbind sets the same 26 fields back to null, so the fields are usable only between a bind and
 * the next unbind.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

/**
 * Writes the activity's fields directly, so those fields must stay non-private and in this
 * package. Each id here must also exist in the layout being bound.
 */
public class AllOrderDetailsActivity$$ViewBinder<T extends AllOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The lookups run top to bottom, so the first missing
   * or mistyped id throws and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    target.tvDeliveryPhone = finder.castView(view, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    // ellGoodsDetails is typed as the library ExpandableLinearLayout in the activity, so the
    // element with this id must be that class or castView fails.
    view = finder.findRequiredView(source, R.id.ell_goods_details, "field 'ellGoodsDetails'");
    target.ellGoodsDetails = finder.castView(view, R.id.ell_goods_details, "field 'ellGoodsDetails'");
    view = finder.findRequiredView(source, R.id.tv_order_total_sum, "field 'tvOrderTotalSum'");
    target.tvOrderTotalSum = finder.castView(view, R.id.tv_order_total_sum, "field 'tvOrderTotalSum'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'");
    target.tvDeliveryAddress = finder.castView(view, R.id.tv_delivery_address, "field 'tvDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.tv_accept_user_info, "field 'tvAcceptUserInfo'");
    target.tvAcceptUserInfo = finder.castView(view, R.id.tv_accept_user_info, "field 'tvAcceptUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_start_order_time, "field 'tvStartOrderTime'");
    target.tvStartOrderTime = finder.castView(view, R.id.tv_start_order_time, "field 'tvStartOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_end_accept_time, "field 'tvEndAcceptTime'");
    target.tvEndAcceptTime = finder.castView(view, R.id.tv_end_accept_time, "field 'tvEndAcceptTime'");
    // iv_icon_logo is declared as a RoundedImageView, so the layout element must be one for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.iv_icon_logo, "field 'iv_icon_logo'");
    target.iv_icon_logo = finder.castView(view, R.id.iv_icon_logo, "field 'iv_icon_logo'");
    view = finder.findRequiredView(source, R.id.rl_order_submit_time, "field 'rl_order_submit_time'");
    target.rl_order_submit_time = finder.castView(view, R.id.rl_order_submit_time, "field 'rl_order_submit_time'");
    view = finder.findRequiredView(source, R.id.rl_order_end_time, "field 'rl_order_end_time'");
    target.rl_order_end_time = finder.castView(view, R.id.rl_order_end_time, "field 'rl_order_end_time'");
    view = finder.findRequiredView(source, R.id.rl_order_accept_time1, "field 'rl_order_accept_time1'");
    target.rl_order_accept_time1 = finder.castView(view, R.id.rl_order_accept_time1, "field 'rl_order_accept_time1'");
    view = finder.findRequiredView(source, R.id.tv_end_accept_time1, "field 'tv_end_accept_time1'");
    target.tv_end_accept_time1 = finder.castView(view, R.id.tv_end_accept_time1, "field 'tv_end_accept_time1'");
    view = finder.findRequiredView(source, R.id.rl_order_out_node_time1, "field 'rl_order_out_node_time1'");
    target.rl_order_out_node_time1 = finder.castView(view, R.id.rl_order_out_node_time1, "field 'rl_order_out_node_time1'");
    view = finder.findRequiredView(source, R.id.tv_end_out_node_time1, "field 'tv_end_out_node_time1'");
    target.tv_end_out_node_time1 = finder.castView(view, R.id.tv_end_out_node_time1, "field 'tv_end_out_node_time1'");
    view = finder.findRequiredView(source, R.id.rl_order_cancel_time1, "field 'rl_order_cancel_time1'");
    target.rl_order_cancel_time1 = finder.castView(view, R.id.rl_order_cancel_time1, "field 'rl_order_cancel_time1'");
    view = finder.findRequiredView(source, R.id.tv_end_cancel_time1, "field 'tv_end_cancel_time1'");
    target.tv_end_cancel_time1 = finder.castView(view, R.id.tv_end_cancel_time1, "field 'tv_end_cancel_time1'");
    view = finder.findRequiredView(source, R.id.tv_accept_user_phone, "field 'tv_accept_user_phone'");
    target.tv_accept_user_phone = finder.castView(view, R.id.tv_accept_user_phone, "field 'tv_accept_user_phone'");
    view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tv_order_tip'");
    target.tv_order_tip = finder.castView(view, R.id.tv_order_tip, "field 'tv_order_tip'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    // ll_details_tvCkCode is declared as a TextView in the activity, so the layout element with
    // this id must be a TextView.
    view = finder.findRequiredView(source, R.id.ll_details_tvCkCode, "field 'll_details_tvCkCode'");
    target.ll_details_tvCkCode = finder.castView(view, R.id.ll_details_tvCkCode, "field 'll_details_tvCkCode'");
    view = finder.findRequiredView(source, R.id.img_order_dimensionalCode, "field 'img_order_dimensionalCode'");
    target.img_order_dimensionalCode = finder.castView(view, R.id.img_order_dimensionalCode, "field 'img_order_dimensionalCode'");
  }

  /**
   * Drops every view reference, so the target no longer holds on to the view tree. Any later
   * access to these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.ellGoodsDetails = null;
    target.tvOrderTotalSum = null;
    target.tvDeliveryAddress = null;
    target.tvAcceptUserInfo = null;
    target.tvOrderNum = null;
    target.tvStartOrderTime = null;
    target.tvEndAcceptTime = null;
    target.iv_icon_logo = null;
    target.rl_order_submit_time = null;
    target.rl_order_end_time = null;
    target.rl_order_accept_time1 = null;
    target.tv_end_accept_time1 = null;
    target.rl_order_out_node_time1 = null;
    target.tv_end_out_node_time1 = null;
    target.rl_order_cancel_time1 = null;
    target.tv_end_cancel_time1 = null;
    target.tv_accept_user_phone = null;
    target.tv_order_tip = null;
    target.rl_bottom = null;
    target.tv_tip = null;
    target.iv_arrow = null;
    target.ll_details_tvCkCode = null;
    target.img_order_dimensionalCode = null;
  }
}
