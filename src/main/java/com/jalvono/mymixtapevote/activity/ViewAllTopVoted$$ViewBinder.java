/*
 * Connects six views of the top-voted screen's layout to fields of a ViewAllTopVoted activity, and
 * later releases them. bind looks up each view by its id in the source, casts it to the field's
 * type and stores it in the target. unbind sets the same six fields back to null. The activity
 * must call bind before it touches any of these fields.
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

public class ViewAllTopVoted$$ViewBinder<T extends com.jalvono.mymixtapevote.activity.ViewAllTopVoted> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout rather than leaving the field
    // null, and the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_top_voted_view_all, "field 'recyclerViewTopVotedViewAll'");
    target.recyclerViewTopVotedViewAll = finder.castView(view, R.id.recyclerView_top_voted_view_all, "field 'recyclerViewTopVotedViewAll'");
    view = finder.findRequiredView(source, R.id.progress_top_voted_view_all, "field 'progressTopVotedViewAll'");
    target.progressTopVotedViewAll = finder.castView(view, R.id.progress_top_voted_view_all, "field 'progressTopVotedViewAll'");
    view = finder.findRequiredView(source, R.id.coridnate_top_voted_view_all, "field 'coordinateTopVotedViewAll'");
    target.coordinateTopVotedViewAll = finder.castView(view, R.id.coridnate_top_voted_view_all, "field 'coordinateTopVotedViewAll'");
    view = finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    target.mixTapeAdView = finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    view = finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    target.mixTapeFlurry = finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
  }

  /**
   * Clears every field that bind assigned, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.recyclerViewTopVotedViewAll = null;
    target.progressTopVotedViewAll = null;
    target.coordinateTopVotedViewAll = null;
    target.mixTapeAdView = null;
    target.mixTapeFlurry = null;
  }
}
