package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;

/**
 * Wires the views of MoreWebViewActivity. findRequiredView throws if an id is missing from the
 * layout, and the quoted text names the field in that error.
 */
public class MoreWebViewActivity$$ViewBinder<T extends MoreWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.web_view_more, "field 'webViewMore'");
    target.webViewMore = finder.castView(view, R.id.web_view_more, "field 'webViewMore'");
  }

  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.webViewMore = null;
  }
}
