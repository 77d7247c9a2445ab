/*
 * Connects the six view fields of the voter choice screen to views in its inflated layout and
 * later releases them. bind looks up each id in source through the finder, which treats every one
 * of these views as required, then casts the found view to the field's type and assigns it to
 * target. unbind sets the same six fields back to null so the activity stops holding the views.
 * The quoted field name passed with each call is only a description for the finder's messages.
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

public class ViewAllIndependentVoterChoice$$ViewBinder<T extends com.jalvono.mymixtapevote.activity.ViewAllIndependentVoterChoice> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, and castView gets the id and
    // description again so a wrong view type is reported against the right field.
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_independent_voter_choice_view_all, "field 'recyclerViewIndependentVoterChoiceViewAll'");
    target.recyclerViewIndependentVoterChoiceViewAll = finder.castView(view, R.id.recyclerView_independent_voter_choice_view_all, "field 'recyclerViewIndependentVoterChoiceViewAll'");
    view = finder.findRequiredView(source, R.id.progress_independent_voter_choice_view_all, "field 'progressIndependentVoterChoiceViewAll'");
    target.progressIndependentVoterChoiceViewAll = finder.castView(view, R.id.progress_independent_voter_choice_view_all, "field 'progressIndependentVoterChoiceViewAll'");
    view = finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    target.mixTapeAdView = finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    view = finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    target.mixTapeFlurry = finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    view = finder.findRequiredView(source, R.id.co_ordinate_independent_voter_choice_view_all, "field 'coOrdinateIndependentVoterChoiceViewAll'");
    target.coOrdinateIndependentVoterChoiceViewAll = finder.castView(view, R.id.co_ordinate_independent_voter_choice_view_all, "field 'coOrdinateIndependentVoterChoiceViewAll'");
  }

  /**
   * Clears exactly the fields that bind assigns, so any field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.recyclerViewIndependentVoterChoiceViewAll = null;
    target.progressIndependentVoterChoiceViewAll = null;
    target.mixTapeAdView = null;
    target.mixTapeFlurry = null;
    target.coOrdinateIndependentVoterChoiceViewAll = null;
  }
}
