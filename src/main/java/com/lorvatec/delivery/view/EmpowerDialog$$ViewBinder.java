/*
 * Binds the dialog's three views by id into its fields and clears them again. bind looks each id
 * up in source as a required view and casts it to the field's type. unbind sets all three fields
 * back to null.
 */
package com.lorvatec.delivery.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class EmpowerDialog$$ViewBinder<T extends EmpowerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.unagree, "field 'unagree'");
    target.unagree = finder.castView(view, R.id.unagree, "field 'unagree'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.unagree = null;
    target.agree = null;
  }
}
