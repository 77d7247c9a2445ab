/*
 * Wires the views of ViewAllVoterChoice's layout into its fields for Butter Knife. bind looks up
 * each required view by resource id in source, casts it to the field's type and stores it on
 * target. unbind sets the same six fields back to null. The text passed with each lookup names the
 * field, so a missing or mistyped view fails with a message pointing at that field. bind must run
 * before the activity reads any of these fields.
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

public class ViewAllVoterChoice$$ViewBinder<T extends ViewAllVoterChoice> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in onCreate after setContentView, so source already
   * holds the inflated layout. findRequiredView throws instead of returning null when an id is
   * absent, and castView throws when the view is not of the field's type, so no field is left
   * silently null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = (MixTapeTextView) finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_voter_choice_view_all, "field 'recyclerViewVoterChoiceViewAll'");
    target.recyclerViewVoterChoiceViewAll = (RecyclerView) finder.castView(view, R.id.recyclerView_voter_choice_view_all, "field 'recyclerViewVoterChoiceViewAll'");
    view = finder.findRequiredView(source, R.id.progress_voter_choice_view_all, "field 'progressVoterChoiceViewAll'");
    target.progressVoterChoiceViewAll = (ProgressBar) finder.castView(view, R.id.progress_voter_choice_view_all, "field 'progressVoterChoiceViewAll'");
    view = finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    target.mixTapeAdView = (AdView) finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    view = finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    target.mixTapeFlurry = (RelativeLayout) finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    view = finder.findRequiredView(source, R.id.co_ordinate_voter_choice_view_all, "field 'coOrdinateVoterChoiceViewAll'");
    target.coOrdinateVoterChoiceViewAll = (CoordinatorLayout) finder.castView(view, R.id.co_ordinate_voter_choice_view_all, "field 'coOrdinateVoterChoiceViewAll'");
  }

  /**
   * Clears exactly the six fields that bind set, so the views can be released; any read of them
   * afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.recyclerViewVoterChoiceViewAll = null;
    target.progressVoterChoiceViewAll = null;
    target.mixTapeAdView = null;
    target.mixTapeFlurry = null;
    target.coOrdinateVoterChoiceViewAll = null;
  }
}
