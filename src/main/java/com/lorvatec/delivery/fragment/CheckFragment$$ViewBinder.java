/*
 * Binds CheckFragment's tab_content, lv_left_menu and lv_right_goods fields to their views when
 * ButterKnife.bind(this, view) runs, and sets them back to null in unbind. findRequiredView throws
 * if the layout lacks one of these ids, so all three must exist in the inflated layout.
 */
package com.lorvatec.delivery.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class CheckFragment$$ViewBinder<T extends com.lorvatec.delivery.fragment.CheckFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tab_content'");
    target.tab_content = finder.castView(view, R.id.tab_content, "field 'tab_content'");
    view = finder.findRequiredView(source, R.id.lv_left_menu, "field 'lv_left_menu'");
    target.lv_left_menu = finder.castView(view, R.id.lv_left_menu, "field 'lv_left_menu'");
    view = finder.findRequiredView(source, R.id.lv_right_goods, "field 'lv_right_goods'");
    target.lv_right_goods = finder.castView(view, R.id.lv_right_goods, "field 'lv_right_goods'");
  }

  @Override public void unbind(T target) {
    target.tab_content = null;
    target.lv_left_menu = null;
    target.lv_right_goods = null;
  }
}
