/*
 * Assigns InventoryFragment's lv_left_menu and lv_right_goods from the source view by id when
 * ButterKnife.bind targets that fragment, throwing if either id is absent. unbind sets both
 * references back to null.
 */
package com.lorvatec.delivery.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class InventoryFragment$$ViewBinder<T extends com.lorvatec.delivery.fragment.InventoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_left_menu, "field 'lv_left_menu'");
    target.lv_left_menu = finder.castView(view, R.id.lv_left_menu, "field 'lv_left_menu'");
    view = finder.findRequiredView(source, R.id.lv_right_goods, "field 'lv_right_goods'");
    target.lv_right_goods = finder.castView(view, R.id.lv_right_goods, "field 'lv_right_goods'");
  }

  @Override public void unbind(T target) {
    target.lv_left_menu = null;
    target.lv_right_goods = null;
  }
}
