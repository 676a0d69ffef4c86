/*
 * Connects MyRecommendCodeActivity's four annotated TextView fields to their views by id through
 * ButterKnife's Finder, and routes clicks on the copy view to target.OnClick(). unbind sets the
 * same four fields back to null, so the activity keeps no view references afterwards.
 */
package com.lorvatec.delivery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvatec.delivery.R;

public class MyRecommendCodeActivity$$ViewBinder<T extends MyRecommendCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted description names the field or method in the error ButterKnife raises when a
    // required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_exchange_code, "field 'tv_exchange_code'");
    target.tv_exchange_code = finder.castView(view, R.id.tv_exchange_code, "field 'tv_exchange_code'");
    view = finder.findRequiredView(source, R.id.tv_my_card_used_num, "field 'tv_my_card_used_num'");
    target.tv_my_card_used_num = finder.castView(view, R.id.tv_my_card_used_num, "field 'tv_my_card_used_num'");
    view = finder.findRequiredView(source, R.id.tv_my_card_rule, "field 'tv_my_card_rule'");
    target.tv_my_card_rule = finder.castView(view, R.id.tv_my_card_rule, "field 'tv_my_card_rule'");
    view = finder.findRequiredView(source, R.id.tv_click_copy, "field 'tv_click_copy' and method 'OnClick'");
    target.tv_click_copy = finder.castView(view, R.id.tv_click_copy, "field 'tv_click_copy'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_exchange_code = null;
    target.tv_my_card_used_num = null;
    target.tv_my_card_rule = null;
    target.tv_click_copy = null;
  }
}
