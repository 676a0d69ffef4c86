/*
 * ButterKnife binder for the privacy screen: bind looks up three required views by id in the given
 * source, casts each one, and assigns it to the matching field on the target. unbind clears the
 * same three fields.
 */
package com.lorvatec.delivery.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.delivery.R;

public class ActivityPrivacyPolicy$$ViewBinder<T extends ActivityPrivacyPolicy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pp_web, "field 'pp_web'");
    target.pp_web = (WebView) finder.castView(view, R.id.pp_web, "field 'pp_web'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  /**
   * Nulling the fields drops the view references once the screen no longer needs them.
   */
  @Override public void unbind(T target) {
    target.pp_web = null;
    target.title = null;
    target.iv_back = null;
  }
}
