/*
 * Binds the one batch-price TextView of a GoodDetailItemActivity.ViewHolder from its row view by
 * id, failing if the id is absent; unbind sets that field back to null.
 */
package com.lorvatec.delivery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class GoodDetailItemActivity$ViewHolder$$ViewBinder<T extends GoodDetailItemActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_batch, "field 'tv_goods_batch'");
    target.tv_goods_batch = finder.castView(view, R.id.tv_goods_batch, "field 'tv_goods_batch'");
  }

  @Override public void unbind(T target) {
    target.tv_goods_batch = null;
  }
}
