/*
 * Binds the new-address field and the submit button of ModifyAddressActivity by resource id,
 * failing if either is missing from the layout. unbind sets both fields back to null.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class ModifyAddressActivity$$ViewBinder<T extends com.lorvatec.delivery.activity.ModifyAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is cast to its field's type, EditText or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_new_address, "field 'ed_new_address'");
    target.ed_new_address = finder.castView(view, R.id.ed_new_address, "field 'ed_new_address'");
    view = finder.findRequiredView(source, R.id.btn_modify_address, "field 'btn_modify_address'");
    target.btn_modify_address = finder.castView(view, R.id.btn_modify_address, "field 'btn_modify_address'");
  }

  @Override public void unbind(T target) {
    target.ed_new_address = null;
    target.btn_modify_address = null;
  }
}
