/*
 * Wires the seven views of a voter-choice row into a VoterChoiceHolder's fields and clears them
 * again. bind looks each view up by id in the source view and casts it to its field's type. The
 * quoted field name is used in the error raised when a view is missing or of the wrong type.
 * ButterKnife.bind, called from VoterChoiceHolder's constructor, runs bind, so every field is set
 * before the adapter first touches the holder.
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

public class VoterChoiceAdapter$VoterChoiceHolder$$ViewBinder<T extends VoterChoiceAdapter.VoterChoiceHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All seven ids must exist in the inflated row layout, since each one goes through
   * findRequiredView rather than an optional lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_voters_choice, "field 'imgVotersChoice'");
    target.imgVotersChoice = finder.castView(view, R.id.img_voters_choice, "field 'imgVotersChoice'");
    view = finder.findRequiredView(source, R.id.txt_voters_choice_name, "field 'txtVotersChoiceName'");
    target.txtVotersChoiceName = finder.castView(view, R.id.txt_voters_choice_name, "field 'txtVotersChoiceName'");
    view = finder.findRequiredView(source, R.id.txt_voters_choice_artist_name, "field 'txtVotersChoiceArtistName'");
    target.txtVotersChoiceArtistName = finder.castView(view, R.id.txt_voters_choice_artist_name, "field 'txtVotersChoiceArtistName'");
    view = finder.findRequiredView(source, R.id.ripple_voters_choice, "field 'rippleVotersChoice'");
    target.rippleVotersChoice = finder.castView(view, R.id.ripple_voters_choice, "field 'rippleVotersChoice'");
    view = finder.findRequiredView(source, R.id.card_view_voters_choice, "field 'cardViewVotersChoice'");
    target.cardViewVotersChoice = finder.castView(view, R.id.card_view_voters_choice, "field 'cardViewVotersChoice'");
    view = finder.findRequiredView(source, R.id.txt_independent_voter_choice_album_rate, "field 'txtIndependentVoterChoiceAlbumRate'");
    target.txtIndependentVoterChoiceAlbumRate = finder.castView(view, R.id.txt_independent_voter_choice_album_rate, "field 'txtIndependentVoterChoiceAlbumRate'");
    view = finder.findRequiredView(source, R.id.ll_txt_independent_voter_choice_rate, "field 'llTxtIndependentVoterChoiceRate'");
    target.llTxtIndependentVoterChoiceRate = finder.castView(view, R.id.ll_txt_independent_voter_choice_rate, "field 'llTxtIndependentVoterChoiceRate'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer holds references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgVotersChoice = null;
    target.txtVotersChoiceName = null;
    target.txtVotersChoiceArtistName = null;
    target.rippleVotersChoice = null;
    target.cardViewVotersChoice = null;
    target.txtIndependentVoterChoiceAlbumRate = null;
    target.llTxtIndependentVoterChoiceRate = null;
  }
}
