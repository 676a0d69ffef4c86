/*
 * ButterKnife binder for the switch-shop row holder: bind looks up the required shopName view in
 * the source and casts it into the holder's field, and unbind sets that field back to null.
 */
package com.lorvatec.delivery.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class AdapterSwitchShop$AdapterSwitchShopHolder$$ViewBinder<T extends AdapterSwitchShop.AdapterSwitchShopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) finder.castView(view, R.id.shopName, "field 'shopName'");
  }

  @Override
  public void unbind(T target) {
    target.shopName = null;
  }
}
