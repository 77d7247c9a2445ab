/*
 * Connects the seven rows of the more_fragment layout to a MoreFragment. bind looks up each row by
 * id, stores it in the fragment's matching field and attaches a click listener that forwards the
 * tap to the fragment's handler for that row. unbind clears the same seven fields. MoreFragment
 * calls bind from onCreateView and unbind from onDestroyView, so the fields are non-null only
 * between those two calls.
 */
package com.jalvono.mymixtapevote.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused row after row. The description string only feeds the error that
   * findRequiredView raises when an id is missing from the layout, so a renamed id fails at bind
   * time rather than at the first tap.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'clickFacebook'");
    target.llFacebook = finder.castView(view, R.id.ll_facebook, "field 'llFacebook'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFacebook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_faq, "field 'llFaq' and method 'clickFaq'");
    target.llFaq = finder.castView(view, R.id.ll_faq, "field 'llFaq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFaq(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blog, "field 'llBlog' and method 'clickBlog'");
    target.llBlog = finder.castView(view, R.id.ll_blog, "field 'llBlog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBlog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contactUs, "field 'llContactUs' and method 'clickContactUs'");
    target.llContactUs = finder.castView(view, R.id.ll_contactUs, "field 'llContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickContactUs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacyPolicy, "field 'llPrivacyPolicy' and method 'clickPrivacyPolicy'");
    target.llPrivacyPolicy = finder.castView(view, R.id.ll_privacyPolicy, "field 'llPrivacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPrivacyPolicy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rateApp, "field 'llRateApp' and method 'clickRateApp'");
    target.llRateApp = finder.castView(view, R.id.ll_rateApp, "field 'llRateApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRateApp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shareApp, "field 'llShareApp' and method 'clickShareApp'");
    target.llShareApp = finder.castView(view, R.id.ll_shareApp, "field 'llShareApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShareApp(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here. The listeners stay on the views, which are thrown
   * away together with the fragment's view hierarchy.
   */
  @Override public void unbind(T target) {
    target.llFacebook = null;
    target.llFaq = null;
    target.llBlog = null;
    target.llContactUs = null;
    target.llPrivacyPolicy = null;
    target.llRateApp = null;
    target.llShareApp = null;
  }
}
