/*
 * Connects the seven view fields of a TopVotedAdapter row holder to views in the row layout, and
 * disconnects them again. bind looks up each resource id in source through the Finder, then casts
 * the found view to the type of the field it is assigned to. The quoted field name is passed along
 * so that a missing view or a mismatched type can be reported against that field. unbind sets the
 * same seven fields back to null.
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

public class TopVotedAdapter$TopVotedHolder$$ViewBinder<T extends com.jalvono.mymixtapevote.adapter.TopVotedAdapter.TopVotedHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The target's fields are assigned directly, which is why the holder declares them without
   * private. source is the row's item view, handed over by the holder constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_top_voted, "field 'imgTopVoted'");
    target.imgTopVoted = finder.castView(view, R.id.img_top_voted, "field 'imgTopVoted'");
    view = finder.findRequiredView(source, R.id.txt_top_voted_name, "field 'txtTopVotedName'");
    target.txtTopVotedName = finder.castView(view, R.id.txt_top_voted_name, "field 'txtTopVotedName'");
    view = finder.findRequiredView(source, R.id.txt_top_voted_artist_name, "field 'txtTopVotedArtistName'");
    target.txtTopVotedArtistName = finder.castView(view, R.id.txt_top_voted_artist_name, "field 'txtTopVotedArtistName'");
    view = finder.findRequiredView(source, R.id.card_view_top_voted, "field 'cardViewTopVoted'");
    target.cardViewTopVoted = finder.castView(view, R.id.card_view_top_voted, "field 'cardViewTopVoted'");
    view = finder.findRequiredView(source, R.id.ripple_top_voted, "field 'rippleTopVoted'");
    target.rippleTopVoted = finder.castView(view, R.id.ripple_top_voted, "field 'rippleTopVoted'");
    view = finder.findRequiredView(source, R.id.txt_top_voted_album_rate, "field 'txtTopVotedAlbumRate'");
    target.txtTopVotedAlbumRate = finder.castView(view, R.id.txt_top_voted_album_rate, "field 'txtTopVotedAlbumRate'");
    view = finder.findRequiredView(source, R.id.ll_top_voted_album_rate, "field 'llTopVotedAlbumRate'");
    target.llTopVotedAlbumRate = finder.castView(view, R.id.ll_top_voted_album_rate, "field 'llTopVotedAlbumRate'");
  }

  /**
   * After this the holder keeps no reference to its row's views, and reading any of the seven
   * fields gives null.
   */
  @Override public void unbind(T target) {
    target.imgTopVoted = null;
    target.txtTopVotedName = null;
    target.txtTopVotedArtistName = null;
    target.cardViewTopVoted = null;
    target.rippleTopVoted = null;
    target.txtTopVotedAlbumRate = null;
    target.llTopVotedAlbumRate = null;
  }
}
