/*
 * Binds VerificationCodeActivity's submit button and its PswCode input (id psw_code into field
 * pswCode) with ButterKnife's Finder; unbind nulls both fields. The activity attaches its own
 * click and completion listeners in configViews.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view = finder.findRequiredView(source, R.id.psw_code, "field 'pswCode'");
    target.pswCode = finder.castView(view, R.id.psw_code, "field 'pswCode'");
  }

  @Override public void unbind(T target) {
    target.btn_commit = null;
    target.pswCode = null;
  }
}
