/*
 * Links the activity's recycler field to the view with id recycler when the layout is bound,
 * reporting an error if that view is missing, and sets the field back to null on unbind.
 */
package com.lorvatec.delivery.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class ActivitySwitchShop$$ViewBinder<T extends com.lorvatec.delivery.activity.ActivitySwitchShop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
