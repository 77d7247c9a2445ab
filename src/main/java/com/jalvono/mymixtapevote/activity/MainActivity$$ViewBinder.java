/*
 * Binds MainActivity's annotated view fields to the views with matching ids in the given source,
 * and clears them again on unbind. bind looks each view up, casts it to the field's type and
 * assigns it. It then gives the search row a click listener that forwards to clickToSearchView.
 * unbind nulls the six fields but leaves that listener attached.
 */
package com.jalvono.mymixtapevote.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;
import com.google.android.gms.ads.AdView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error Butter Knife reports when a required
    // view is absent from the layout.
    view = finder.findRequiredView(source, R.id.titles, "field 'title'");
    target.title = finder.castView(view, R.id.titles, "field 'title'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.scrimInsetsFrameLayout, "field 'scrimInsetsFrameLayout'");
    target.scrimInsetsFrameLayout = finder.castView(view, R.id.scrimInsetsFrameLayout, "field 'scrimInsetsFrameLayout'");
    view = finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    target.mixTapeAdView = finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    view = finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    target.mixTapeFlurry = finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    // The search row is not kept in a field; only its listener is set, and the debouncing listener
    // suppresses rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.rl_search_view, "method 'clickToSearchView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickToSearchView(p0);
        }
      });
  }

  /**
   * Only the fields are released here; the search row keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.container = null;
    target.drawer = null;
    target.scrimInsetsFrameLayout = null;
    target.mixTapeAdView = null;
    target.mixTapeFlurry = null;
  }
}
