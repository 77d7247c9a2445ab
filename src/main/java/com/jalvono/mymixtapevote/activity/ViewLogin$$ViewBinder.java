/*
 * Wires the login screen's views into a ViewLogin target. bind looks up each required view by its
 * resource id in the given source and casts it into the matching field. For five of the views it
 * also attaches a debounced click listener that calls the matching click method on the target.
 * unbind sets the same eight fields back to null, so bind must run before the target reads any of
 * them.
 */
package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

public class ViewLogin$$ViewBinder<T extends ViewLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field and method in that error. The single view variable is reused, so each listener is
    // attached to the view found just above it.
    view = finder.findRequiredView(source, R.id.btn_login_facebook, "field 'btnLoginFacebook' and method 'clickToLoginWithFacebook'");
    target.btnLoginFacebook = finder.castView(view, R.id.btn_login_facebook, "field 'btnLoginFacebook'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. This forwarder
    // passes no view because clickToLoginWithFacebook takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToLoginWithFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_login_user_name, "field 'edtLoginUserName'");
    target.edtLoginUserName = finder.castView(view, R.id.edt_login_user_name, "field 'edtLoginUserName'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
    target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickToLoginButton'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view p0 is handed on, matching the View parameter of clickToLoginButton.
        target.clickToLoginButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_login_forgot_password, "field 'txtLoginForgotPassword' and method 'clickToForgotPassword'");
    target.txtLoginForgotPassword = finder.castView(view, R.id.txt_login_forgot_password, "field 'txtLoginForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToForgotPassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_login_sign_up, "field 'txtLoginSignUp' and method 'clickToSignUpButton'");
    target.txtLoginSignUp = finder.castView(view, R.id.txt_login_sign_up, "field 'txtLoginSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToSignUpButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_skip, "field 'btnLoginSkip' and method 'clickToSkipButton'");
    target.btnLoginSkip = finder.castView(view, R.id.btn_login_skip, "field 'btnLoginSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToSkipButton(p0);
      }
    });
    // coordinateLogin gets no listener; the activity only passes it to showShortToast as the place
    // to show messages.
    view = finder.findRequiredView(source, R.id.coordinatelogin, "field 'coordinateLogin'");
    target.coordinateLogin = finder.castView(view, R.id.coordinatelogin, "field 'coordinateLogin'");
  }

  /**
   * Clears every field that bind assigned. The click listeners set in bind are not removed here
   * and stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnLoginFacebook = null;
    target.edtLoginUserName = null;
    target.edtLoginPassword = null;
    target.btnLogin = null;
    target.txtLoginForgotPassword = null;
    target.txtLoginSignUp = null;
    target.btnLoginSkip = null;
    target.coordinateLogin = null;
  }
}
