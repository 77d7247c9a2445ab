/*
 * Fills the seven view fields of a ViewArtistsMixTapeHolder from its inflated row, and clears them
 * again when it is done. bind looks up each id in the source view, casts the view to the field's
 * declared type and stores it; unbind sets the same seven fields to null. The holder's constructor
 * calls ButterKnife.bind, which leads here, so any field added to the holder needs a matching pair
 * of lines in both methods.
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

public class ViewArtistsMixTapeAdapter$ViewArtistsMixTapeHolder$$ViewBinder<T extends ViewArtistsMixTapeAdapter.ViewArtistsMixTapeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup followed by a cast. If the id is missing from the row layout, or the
   * view there has another type, ButterKnife throws, and the quoted field description goes into
   * its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_view_artists_mix_tape, "field 'imgViewArtistsMixTape'");
    target.imgViewArtistsMixTape = finder.castView(view, R.id.img_view_artists_mix_tape, "field 'imgViewArtistsMixTape'");
    view = finder.findRequiredView(source, R.id.txt_artists_mix_tape_name, "field 'txtArtistsMixTapeName'");
    target.txtArtistsMixTapeName = finder.castView(view, R.id.txt_artists_mix_tape_name, "field 'txtArtistsMixTapeName'");
    view = finder.findRequiredView(source, R.id.txt_mix_tape_artist_name, "field 'txtMixTapeArtistName'");
    target.txtMixTapeArtistName = finder.castView(view, R.id.txt_mix_tape_artist_name, "field 'txtMixTapeArtistName'");
    view = finder.findRequiredView(source, R.id.card_view_artists_mix_tape, "field 'cardViewArtistsMixTape'");
    target.cardViewArtistsMixTape = finder.castView(view, R.id.card_view_artists_mix_tape, "field 'cardViewArtistsMixTape'");
    view = finder.findRequiredView(source, R.id.ripple_view_artists_mix_tape, "field 'rippleViewArtistsMixTape'");
    target.rippleViewArtistsMixTape = finder.castView(view, R.id.ripple_view_artists_mix_tape, "field 'rippleViewArtistsMixTape'");
    view = finder.findRequiredView(source, R.id.txt_mix_tape_album_rate, "field 'txtMixTapeAlbumRate'");
    target.txtMixTapeAlbumRate = finder.castView(view, R.id.txt_mix_tape_album_rate, "field 'txtMixTapeAlbumRate'");
    view = finder.findRequiredView(source, R.id.ll_mix_tape_album_rate, "field 'llMixTapeAlbumRate'");
    target.llMixTapeAlbumRate = finder.castView(view, R.id.ll_mix_tape_album_rate, "field 'llMixTapeAlbumRate'");
  }

  /**
   * Nulling the fields leaves the holder with no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgViewArtistsMixTape = null;
    target.txtArtistsMixTapeName = null;
    target.txtMixTapeArtistName = null;
    target.cardViewArtistsMixTape = null;
    target.rippleViewArtistsMixTape = null;
    target.txtMixTapeAlbumRate = null;
    target.llMixTapeAlbumRate = null;
  }
}
