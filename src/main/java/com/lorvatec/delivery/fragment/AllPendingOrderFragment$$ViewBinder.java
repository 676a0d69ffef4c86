/*
 * Links AllPendingOrderFragment's RecyclerView and SmartRefreshLayout fields to the views with the
 * matching ids in the source layout, requiring each to exist and casting it to the field's type;
 * unbind sets both fields back to null so the fragment no longer holds the views.
 */
package com.lorvatec.delivery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllPendingOrderFragment$$ViewBinder<T extends AllPendingOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pending_my, "field 'rv_pending_my'");
    target.rv_pending_my = finder.castView(view, R.id.rv_pending_my, "field 'rv_pending_my'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rv_pending_my = null;
    target.refreshLayout = null;
  }
}
