/*
 * Connects ViewSignUp's fields to views of its layout by id and routes taps on the sign-up button
 * to clickToSignUp. Each lookup goes through findRequiredView and castView, and unbind clears
 * every field that bind set.
 */
package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

/**
 * Wires the views and the button handler for ViewSignUp. findRequiredView throws if an id is
 * missing from the layout, and the quoted text names the field in that error.
 */
public class ViewSignUp$$ViewBinder<T extends ViewSignUp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.edt_sign_up_user_name, "field 'edtSignUpUserName'");
    target.edtSignUpUserName = finder.castView(view, R.id.edt_sign_up_user_name, "field 'edtSignUpUserName'");
    view = finder.findRequiredView(source, R.id.edt_sign_up_email, "field 'edtSignUpEmail'");
    target.edtSignUpEmail = finder.castView(view, R.id.edt_sign_up_email, "field 'edtSignUpEmail'");
    view = finder.findRequiredView(source, R.id.edt_sign_up_password, "field 'edtSignUpPassword'");
    target.edtSignUpPassword = finder.castView(view, R.id.edt_sign_up_password, "field 'edtSignUpPassword'");
    // The error text names both the field and the method, since this one view feeds two bindings.
    view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'clickToSignUp'");
    target.btnSignUp = finder.castView(view, R.id.btn_sign_up, "field 'btnSignUp'");
    // The debouncing listener drops any click that follows an accepted one until a re-enable it
    // posts to the main thread has run, so a quick double tap reaches clickToSignUp once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickToSignUp(p0);
        }
      });
    // This coordinator layout is where ViewSignUp shows its short messages.
    view = finder.findRequiredView(source, R.id.coordinatesignup, "field 'coordinateSignUp'");
    target.coordinateSignUp = finder.castView(view, R.id.coordinatesignup, "field 'coordinateSignUp'");
  }

  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.edtSignUpUserName = null;
    target.edtSignUpEmail = null;
    target.edtSignUpPassword = null;
    target.btnSignUp = null;
    target.coordinateSignUp = null;
  }
}
