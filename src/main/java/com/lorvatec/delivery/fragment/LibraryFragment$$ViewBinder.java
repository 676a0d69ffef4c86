/*
 * Binds LibraryFragment's rv_library_list to its view by id during ButterKnife.bind, throwing if
 * the layout has no such view, and resets the field to null in unbind.
 */
package com.lorvatec.delivery.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class LibraryFragment$$ViewBinder<T extends com.lorvatec.delivery.fragment.LibraryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_library_list, "field 'rv_library_list'");
    target.rv_library_list = finder.castView(view, R.id.rv_library_list, "field 'rv_library_list'");
  }

  @Override public void unbind(T target) {
    target.rv_library_list = null;
  }
}
