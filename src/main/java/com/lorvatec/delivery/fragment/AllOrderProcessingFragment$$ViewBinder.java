/*
 * Binds the order RecyclerView and the refresh layout of an AllOrderProcessingFragment by id from
 * a source view, casting each to its field type, and sets both fields back to null on unbind.
 * findRequiredView is used for each, so both ids must exist.
 */
package com.lorvatec.delivery.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class AllOrderProcessingFragment$$ViewBinder<T extends AllOrderProcessingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_finished_my, "field 'rv_finished_my'");
    target.rv_finished_my = finder.castView(view, R.id.rv_finished_my, "field 'rv_finished_my'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.rv_finished_my = null;
    target.refreshLayout = null;
  }
}
