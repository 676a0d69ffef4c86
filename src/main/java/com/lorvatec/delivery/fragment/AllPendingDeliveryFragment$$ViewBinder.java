/*
 * Links AllPendingDeliveryFragment's two view fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind. findRequiredView throws when an id is absent,
 * and castView turns the found view into the field's type.
 */
package com.lorvatec.delivery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllPendingDeliveryFragment$$ViewBinder<T extends AllPendingDeliveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delivery_smart, "field 'delivery_smart'");
    target.delivery_smart = finder.castView(view, R.id.delivery_smart, "field 'delivery_smart'");
    view = finder.findRequiredView(source, R.id.delivery_recycler, "field 'delivery_recycler'");
    target.delivery_recycler = finder.castView(view, R.id.delivery_recycler, "field 'delivery_recycler'");
  }

  /**
   * Setting both fields to null drops the fragment's hold on the views.
   */
  @Override
  public void unbind(T target) {
    target.delivery_smart = null;
    target.delivery_recycler = null;
  }
}
