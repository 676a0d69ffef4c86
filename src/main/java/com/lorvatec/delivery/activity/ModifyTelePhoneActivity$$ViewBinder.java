/*
 * Binds the phone-change screen's two buttons and two input fields into ModifyTelePhoneActivity by
 * id, and unbind clears those four references.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class ModifyTelePhoneActivity$$ViewBinder<T extends com.lorvatec.delivery.activity.ModifyTelePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from source, so
    // a layout lacking any of these views cannot bind. castView then converts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.btn_send_verification_code, "field 'btn_send_verification_code'");
    target.btn_send_verification_code = finder.castView(view, R.id.btn_send_verification_code, "field 'btn_send_verification_code'");
    view = finder.findRequiredView(source, R.id.btn_post_pw, "field 'btn_post_pw'");
    target.btn_post_pw = finder.castView(view, R.id.btn_post_pw, "field 'btn_post_pw'");
    view = finder.findRequiredView(source, R.id.ed_input_verification, "field 'ed_input_verification'");
    target.ed_input_verification = finder.castView(view, R.id.ed_input_verification, "field 'ed_input_verification'");
    view = finder.findRequiredView(source, R.id.ed_input_new_phone, "field 'ed_input_new_phone'");
    target.ed_input_new_phone = finder.castView(view, R.id.ed_input_new_phone, "field 'ed_input_new_phone'");
  }

  @Override
  public void unbind(T target) {
    // Leaves all four fields null, so any use of them after unbind, such as a countdown callback
    // writing to the button, would fail.
    target.btn_send_verification_code = null;
    target.btn_post_pw = null;
    target.ed_input_verification = null;
    target.ed_input_new_phone = null;
  }
}
