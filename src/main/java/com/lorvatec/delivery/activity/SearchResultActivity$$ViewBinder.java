/*
 * Binds SearchResultActivity's rv_result field to the RecyclerView with id rv_result, failing if
 * the layout lacks it; unbind clears the field again.
 */
package com.lorvatec.delivery.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_result, "field 'rv_result'");
    target.rv_result = finder.castView(view, R.id.rv_result, "field 'rv_result'");
  }

  @Override public void unbind(T target) {
    target.rv_result = null;
  }
}
