/*
 * Attaches the seven view fields of a ViewAllIndependentVoterChoiceAdapter row holder to views in
 * its row layout, and detaches them again. bind asks the Finder for each required resource id in
 * source and casts the result to the field's type. It passes the quoted field name so that a
 * failure names the field it concerns. The assignments are independent of each other, so their
 * order does not matter, and unbind clears the same seven fields to null.
 */
package com.jalvono.mymixtapevote.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

public class ViewAllIndependentVoterChoiceAdapter$ViewAllIndependentVoterChoiceHolder$$ViewBinder<T extends com.jalvono.mymixtapevote.adapter.ViewAllIndependentVoterChoiceAdapter.ViewAllIndependentVoterChoiceHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * This is reached through ButterKnife.bind in the holder constructor, with the row's item view
   * as source. Every field is therefore set before the adapter resizes the image in
   * onCreateViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in row_independent_voter_choice_view_all, the layout the adapter
    // inflates for these holders, or the Finder fails for that field.
    view = finder.findRequiredView(source, R.id.img_independent_voter_choice_view_all, "field 'imgIndependentVoterChoiceViewAll'");
    target.imgIndependentVoterChoiceViewAll = finder.castView(view, R.id.img_independent_voter_choice_view_all, "field 'imgIndependentVoterChoiceViewAll'");
    view = finder.findRequiredView(source, R.id.txt_independent_voter_choice_view_all_name, "field 'txtIndependentVoterChoiceViewAllName'");
    target.txtIndependentVoterChoiceViewAllName = finder.castView(view, R.id.txt_independent_voter_choice_view_all_name, "field 'txtIndependentVoterChoiceViewAllName'");
    view = finder.findRequiredView(source, R.id.txt_independent_voter_choice_view_all_artist_name, "field 'txtIndependentVoterChoiceViewAllArtistName'");
    target.txtIndependentVoterChoiceViewAllArtistName = finder.castView(view, R.id.txt_independent_voter_choice_view_all_artist_name, "field 'txtIndependentVoterChoiceViewAllArtistName'");
    view = finder.findRequiredView(source, R.id.ripple_independent_voter_choice_view_all, "field 'rippleIndependentVoterChoiceViewAll'");
    target.rippleIndependentVoterChoiceViewAll = finder.castView(view, R.id.ripple_independent_voter_choice_view_all, "field 'rippleIndependentVoterChoiceViewAll'");
    view = finder.findRequiredView(source, R.id.card_independent_voter_choice_view_all, "field 'cardIndependentVoterChoiceViewAll'");
    target.cardIndependentVoterChoiceViewAll = finder.castView(view, R.id.card_independent_voter_choice_view_all, "field 'cardIndependentVoterChoiceViewAll'");
    view = finder.findRequiredView(source, R.id.txt_independent_voter_choice_view_all_album_rate, "field 'txtIndependentVoterChoiceViewAllAlbumRate'");
    target.txtIndependentVoterChoiceViewAllAlbumRate = finder.castView(view, R.id.txt_independent_voter_choice_view_all_album_rate, "field 'txtIndependentVoterChoiceViewAllAlbumRate'");
    view = finder.findRequiredView(source, R.id.ll_independent_voter_choice_view_all_album_rate, "field 'llIndependentVoterChoiceViewAllAlbumRate'");
    target.llIndependentVoterChoiceViewAllAlbumRate = finder.castView(view, R.id.ll_independent_voter_choice_view_all_album_rate, "field 'llIndependentVoterChoiceViewAllAlbumRate'");
  }

  /**
   * Reading any of these fields after unbind gives null, so the holder cannot be filled with data
   * again until it is bound anew.
   */
  @Override public void unbind(T target) {
    target.imgIndependentVoterChoiceViewAll = null;
    target.txtIndependentVoterChoiceViewAllName = null;
    target.txtIndependentVoterChoiceViewAllArtistName = null;
    target.rippleIndependentVoterChoiceViewAll = null;
    target.cardIndependentVoterChoiceViewAll = null;
    target.txtIndependentVoterChoiceViewAllAlbumRate = null;
    target.llIndependentVoterChoiceViewAllAlbumRate = null;
  }
}
