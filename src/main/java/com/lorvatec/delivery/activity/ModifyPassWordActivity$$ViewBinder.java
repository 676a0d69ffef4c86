/*
 * Binds the four views of the password-change screen into fields of ModifyPassWordActivity, and
 * clears them again. bind must run before the activity uses those fields, and after unbind they
 * are null.
 */
package com.lorvatec.delivery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class ModifyPassWordActivity$$ViewBinder<T extends com.lorvatec.delivery.activity.ModifyPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted field name only
    // feeds that error message. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ed_input_old_psw, "field 'ed_input_old_psw'");
    target.ed_input_old_psw = finder.castView(view, R.id.ed_input_old_psw, "field 'ed_input_old_psw'");
    view = finder.findRequiredView(source, R.id.ed_input_new_psw, "field 'ed_input_new_psw'");
    target.ed_input_new_psw = finder.castView(view, R.id.ed_input_new_psw, "field 'ed_input_new_psw'");
    view = finder.findRequiredView(source, R.id.ed_input_new_repsw, "field 'ed_input_new_repsw'");
    target.ed_input_new_repsw = finder.castView(view, R.id.ed_input_new_repsw, "field 'ed_input_new_repsw'");
    view = finder.findRequiredView(source, R.id.btn_commit_psw, "field 'btn_commit_psw'");
    target.btn_commit_psw = finder.castView(view, R.id.btn_commit_psw, "field 'btn_commit_psw'");
  }

  @Override
  public void unbind(T target) {
    // Drops the target's references to the views, so any later use of these fields would hit null.
    target.ed_input_old_psw = null;
    target.ed_input_new_psw = null;
    target.ed_input_new_repsw = null;
    target.btn_commit_psw = null;
  }
}
