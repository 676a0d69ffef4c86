/*
 * Links the twelve widget fields of an order-list row holder to their views. bind looks up each id
 * in the inflated row, casts the view to the field's type, including the rounded image view and
 * the nested MyRecycleview, and stores it in the holder. unbind nulls the same twelve fields.
 * ButterKnife.bind in the holder's constructor runs bind, so every field is set before
 * bindAdapterSelfMentionHolder uses it.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.view.MyRecycleview;

/**
 * Bounded by the holder type, so any subclass of the holder can be filled by writing only the
 * fields the holder declares.
 */
public class AdapterSelfMention$AdapterSelfMentionHolder$$ViewBinder<T extends AdapterSelfMention.AdapterSelfMentionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that cannot be cast to the field's type, ends binding with an
    // exception that quotes the field text. The row layout must therefore contain all twelve ids
    // with matching widget types.
    view = (View) finder.findRequiredView(source, R.id.iv_businessmen_icon, "field 'iv_businessmen_icon'");
    target.iv_businessmen_icon = (RoundedImageView) finder.castView(view, R.id.iv_businessmen_icon, "field 'iv_businessmen_icon'");
    view = (View) finder.findRequiredView(source, R.id.iv_businessmen_name, "field 'iv_businessmen_name'");
    target.iv_businessmen_name = (TextView) finder.castView(view, R.id.iv_businessmen_name, "field 'iv_businessmen_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = (TextView) finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_username_txt, "field 'tv_username_txt'");
    target.tv_username_txt = (TextView) finder.castView(view, R.id.tv_username_txt, "field 'tv_username_txt'");
    view = (View) finder.findRequiredView(source, R.id.tv_username_telephone, "field 'tv_username_telephone'");
    target.tv_username_telephone = (TextView) finder.castView(view, R.id.tv_username_telephone, "field 'tv_username_telephone'");
    view = (View) finder.findRequiredView(source, R.id.tv_SerialNumber, "field 'tv_SerialNumber'");
    target.tv_SerialNumber = (TextView) finder.castView(view, R.id.tv_SerialNumber, "field 'tv_SerialNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    // The nested goods list is cast to MyRecycleview, so the layout's view under this id must be
    // that class or a subclass of it.
    view = (View) finder.findRequiredView(source, R.id.rcv_goods_list, "field 'rcv_goods_list'");
    target.rcv_goods_list = (MyRecycleview) finder.castView(view, R.id.rcv_goods_list, "field 'rcv_goods_list'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = (View) finder.findRequiredView(source, R.id.btn_confirm_library, "field 'btn_confirm_library'");
    target.btn_confirm_library = (Button) finder.castView(view, R.id.btn_confirm_library, "field 'btn_confirm_library'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = (View) finder.findRequiredView(source, R.id.order_num, "field 'order_num'");
    target.order_num = (TextView) finder.castView(view, R.id.order_num, "field 'order_num'");
  }

  /**
   * Nulling every field releases the holder's references to the row views, and any use of them
   * before the next bind would read null.
   */
  @Override public void unbind(T target) {
    target.iv_businessmen_icon = null;
    target.iv_businessmen_name = null;
    target.tv_order_status = null;
    target.tv_username_txt = null;
    target.tv_username_telephone = null;
    target.tv_SerialNumber = null;
    target.tv_pay_money = null;
    target.rcv_goods_list = null;
    target.tv_comment = null;
    target.btn_confirm_library = null;
    target.layout = null;
    target.order_num = null;
  }
}
