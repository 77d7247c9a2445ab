/*
 * Puts six views from the inflated layout into the matching package-private fields of a
 * ViewAllRecentlyAdded activity, and clears them again. bind must run before the activity touches
 * those fields, and unbind releases the same six.
 */
package com.jalvono.mymixtapevote.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.google.android.gms.ads.AdView;

public class ViewAllRecentlyAdded$$ViewBinder<T extends com.jalvono.mymixtapevote.activity.ViewAllRecentlyAdded> implements ButterKnife.ViewBinder<T> {
   /**
    * Each id is looked up with findRequiredView, which throws with the quoted field description
    * when the id is absent from source. castView then converts the view to the field's declared
    * type. A missing or mistyped view fails here rather than later.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.coridnate_view_all, "field 'coordinateViewAll'");
    target.coordinateViewAll = finder.castView(view, R.id.coridnate_view_all, "field 'coordinateViewAll'");
    view = finder.findRequiredView(source, R.id.recyclerView_view_all, "field 'recyclerViewAll'");
    target.recyclerViewAll = finder.castView(view, R.id.recyclerView_view_all, "field 'recyclerViewAll'");
    view = finder.findRequiredView(source, R.id.progress_view_all, "field 'progressViewAll'");
    target.progressViewAll = finder.castView(view, R.id.progress_view_all, "field 'progressViewAll'");
    view = finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    target.mixTapeAdView = finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    view = finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    target.mixTapeFlurry = finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
  }

  /**
   * Nulls exactly the six fields that bind assigned, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.coordinateViewAll = null;
    target.recyclerViewAll = null;
    target.progressViewAll = null;
    target.mixTapeAdView = null;
    target.mixTapeFlurry = null;
  }
}
