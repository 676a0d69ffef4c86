/*
 * Links six widget fields of an order-goods row holder to their views. bind looks up and casts
 * each id, and unbind nulls the same fields. ButterKnife.bind in the holder's constructor runs
 * bind, so the fields are ready before the adapter fills them.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

/**
 * The holder bound accepts subclasses, and only the holder's own fields are written.
 */
public class AdapterSelfMentionDetails$AdapterSelfMentionDetailsHolder$$ViewBinder<T extends AdapterSelfMentionDetails.AdapterSelfMentionDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong widget type throws with the quoted field text, so the row layout
    // must supply all six ids.
    view = (View) finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    target.iv_submit_icon = (ImageView) finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit_label, "field 'tv_submit_label'");
    target.tv_submit_label = (TextView) finder.castView(view, R.id.tv_submit_label, "field 'tv_submit_label'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    target.tv_submit_foodname = (TextView) finder.castView(view, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
    target.tv_submit_money = (TextView) finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    target.tv_submit_sale_count = (TextView) finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (RelativeLayout) finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Clearing the fields drops the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_submit_icon = null;
    target.tv_submit_label = null;
    target.tv_submit_foodname = null;
    target.tv_submit_money = null;
    target.tv_submit_sale_count = null;
    target.layout = null;
  }
}
