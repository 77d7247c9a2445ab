package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;

/**
 * Wires the views of ViewSearch. findRequiredView throws if an id is missing from the layout, and
 * the quoted text names the field in that error.
 */
public class ViewSearch$$ViewBinder<T extends ViewSearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tabs_search, "field 'tabsSearch'");
    target.tabsSearch = finder.castView(view, R.id.tabs_search, "field 'tabsSearch'");
    view = finder.findRequiredView(source, R.id.viewpager_search, "field 'viewPagerSearch'");
    target.viewPagerSearch = finder.castView(view, R.id.viewpager_search, "field 'viewPagerSearch'");
  }

  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.tabsSearch = null;
    target.viewPagerSearch = null;
  }
}
