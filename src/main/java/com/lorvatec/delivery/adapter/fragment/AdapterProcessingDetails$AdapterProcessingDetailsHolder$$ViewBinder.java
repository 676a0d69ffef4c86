/*
 * Links each widget field of a processing-details row holder to its view in the inflated row. bind
 * looks up seven ids in the source view and stores each cast widget in the holder, and unbind
 * clears the same seven fields. ButterKnife.bind in the holder's constructor runs bind, so the
 * fields are filled before any row data is set.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

/**
 * The type parameter lets this binder fill any subclass of the holder, because it writes only the
 * fields that the holder declares.
 */
public class AdapterProcessingDetails$AdapterProcessingDetailsHolder$$ViewBinder<T extends AdapterProcessingDetails.AdapterProcessingDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up and then cast. A missing id, or a view of another widget type, stops
    // binding with an exception whose message carries the quoted field text, so the layout must
    // hold all seven ids with matching types.
    view = (View) finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    target.iv_submit_icon = (ImageView) finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
    target.tv_submit_money = (TextView) finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    target.tv_submit_sale_count = (TextView) finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    target.tv_submit_foodname = (TextView) finder.castView(view, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_batch, "field 'tv_goods_batch'");
    target.tv_goods_batch = (TextView) finder.castView(view, R.id.tv_goods_batch, "field 'tv_goods_batch'");
    view = (View) finder.findRequiredView(source, R.id.ck_submit_tag, "field 'ck_submit_tag'");
    target.ck_submit_tag = (CheckBox) finder.castView(view, R.id.ck_submit_tag, "field 'ck_submit_tag'");
    view = (View) finder.findRequiredView(source, R.id.submit_layout, "field 'submit_layout'");
    target.submit_layout = (RelativeLayout) finder.castView(view, R.id.submit_layout, "field 'submit_layout'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views, so the fields read null
   * until the holder is bound again.
   */
  @Override public void unbind(T target) {
    target.iv_submit_icon = null;
    target.tv_submit_money = null;
    target.tv_submit_sale_count = null;
    target.tv_submit_foodname = null;
    target.tv_goods_batch = null;
    target.ck_submit_tag = null;
    target.submit_layout = null;
  }
}
