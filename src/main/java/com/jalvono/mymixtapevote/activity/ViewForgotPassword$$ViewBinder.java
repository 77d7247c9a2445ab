/*
 * Binds the forgot-password screen's title, email field, submit button and coordinator layout to
 * the activity's fields by id, and sends submit-button clicks through a DebouncingOnClickListener
 * to ClickToForgotPassword. unbind nulls the same four fields after a matching bind, dropping the
 * activity's references to them.
 */
package com.jalvono.mymixtapevote.activity;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeButton;
import com.jalvono.mymixtapevote.widget.MixTapeEditText;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

public class ViewForgotPassword$$ViewBinder<T extends ViewForgotPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.edt_forgot_email, "field 'edtForgotEmail'");
    target.edtForgotEmail = finder.castView(view, R.id.edt_forgot_email, "field 'edtForgotEmail'");
    // The description names both the field and the click method, so a missing id reports both uses
    // in the failure.
    view = finder.findRequiredView(source, R.id.btn_forgot_password, "field 'btnForgotPassword' and method 'ClickToForgotPassword'");
    target.btnForgotPassword = finder.castView(view, R.id.btn_forgot_password, "field 'btnForgotPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ClickToForgotPassword(p0);
        }
      });
    // This coordinator layout is the view the activity passes to showShortToast for its validation
    // messages.
    view = finder.findRequiredView(source, R.id.coordinateforgotpassword, "field 'coordinateForgotPassword'");
    target.coordinateForgotPassword = finder.castView(view, R.id.coordinateforgotpassword, "field 'coordinateForgotPassword'");
  }

  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.edtForgotEmail = null;
    target.btnForgotPassword = null;
    target.coordinateForgotPassword = null;
  }
}
