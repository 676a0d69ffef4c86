/*
 * Connects the order details screen's view fields to the views in its layout. bind looks up each
 * of twenty-two resource ids in the given source, casts each view to its field's declared type and
 * stores it on the target. unbind later sets the same twenty-two fields back to null. The two
 * methods must stay in step: a field assigned in bind but not cleared in unbind keeps its view
 * reachable from the target after unbinding.
 */
package com.lorvatec.delivery.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;

/**
 * Typed on the details activity so each assignment can write straight to its package-visible
 * fields, with the cast result inferred from each field's declared type, such as the rounded image
 * view or the relative layouts.
 */
public class ActivityProcessingOrderDetails$$ViewBinder<T extends com.lorvatec.delivery.activity.ActivityProcessingOrderDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses the required variant, so a layout lacking any of these ids fails here with
   * an exception whose message carries the quoted field description, instead of leaving a null
   * field to fail later. The cast step likewise fails if the view's class does not match the field
   * type. The single local view is reused for every pair, so each find must stay directly before
   * its own cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    target.tvDeliveryPhone = finder.castView(view, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    view = finder.findRequiredView(source, R.id.recycler_goods_details, "field 'recycler_goods_details'");
    target.recycler_goods_details = finder.castView(view, R.id.recycler_goods_details, "field 'recycler_goods_details'");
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
    // Bound as the rounded image type declared on the field; the activity loads the user photo
    // into it.
    view = finder.findRequiredView(source, R.id.iv_icon_logo, "field 'iv_icon_logo'");
    target.iv_icon_logo = finder.castView(view, R.id.iv_icon_logo, "field 'iv_icon_logo'");
    // The relative layouts bound from here on are whole time rows that the activity hides or
    // shows, each paired with the text view that holds its time.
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
    view = finder.findRequiredView(source, R.id.tv_user_beizhu, "field 'tv_user_beizhu'");
    target.tv_user_beizhu = finder.castView(view, R.id.tv_user_beizhu, "field 'tv_user_beizhu'");
  }

  /**
   * Clears the fields in the same order bind assigned them; after this the activity's view fields
   * are null, so any code that touches them must run between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.recycler_goods_details = null;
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
    target.tv_user_beizhu = null;
  }
}
