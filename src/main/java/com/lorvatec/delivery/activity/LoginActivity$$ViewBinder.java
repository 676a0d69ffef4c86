/*
 * Binds the six login-screen views into a LoginActivity instance and clears them again. bind looks
 * up each view by its resource id in the given source and casts it into the matching field. unbind
 * nulls the same fields so the activity no longer holds the views.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class LoginActivity$$ViewBinder<T extends com.lorvatec.delivery.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, so all six ids must be
   * present before bind runs. The quoted field names are only used in that failure message.
   * castView converts each view to its field's declared type: EditText, Button, TextView or
   * CheckBox.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_user_num, "field 'ed_user_num'");
    target.ed_user_num = finder.castView(view, R.id.ed_user_num, "field 'ed_user_num'");
    view = finder.findRequiredView(source, R.id.ed_user_pw, "field 'ed_user_pw'");
    target.ed_user_pw = finder.castView(view, R.id.ed_user_pw, "field 'ed_user_pw'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.login_tvAgreement, "field 'login_tvAgreement'");
    target.login_tvAgreement = finder.castView(view, R.id.login_tvAgreement, "field 'login_tvAgreement'");
    view = finder.findRequiredView(source, R.id.login_tvPolicy, "field 'login_tvPolicy'");
    target.login_tvPolicy = finder.castView(view, R.id.login_tvPolicy, "field 'login_tvPolicy'");
    view = finder.findRequiredView(source, R.id.cb_sign_agree, "field 'cb_sign_agree'");
    target.cb_sign_agree = finder.castView(view, R.id.cb_sign_agree, "field 'cb_sign_agree'");
  }

  /**
   * Sets every field that bind assigned back to null, so any access to them after unbind gets
   * null.
   */
  @Override public void unbind(T target) {
    target.ed_user_num = null;
    target.ed_user_pw = null;
    target.btn_login = null;
    target.login_tvAgreement = null;
    target.login_tvPolicy = null;
    target.cb_sign_agree = null;
  }
}
