/*
 * Binds the recycler and smart fields of a SelfMentionFragment: bind looks up each required view
 * by its id in source, casts it to the field's type and assigns it to the target.
 */
package com.lorvatec.delivery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelfMentionFragment$$ViewBinder<T extends SelfMentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.smart, "field 'smart'");
    target.smart = finder.castView(view, R.id.smart, "field 'smart'");
  }

  /**
   * Clears both fields so the target no longer holds the bound views.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.smart = null;
  }
}
