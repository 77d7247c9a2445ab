/*
 * Fills ViewSelectPlaylistHolder's three fields from a row view when the holder's constructor
 * calls ButterKnife.bind. findRequiredView throws, naming the field, if the row lacks an id, and
 * castView turns the view into the field's type. unbind sets all three back to null.
 */
package com.jalvono.mymixtapevote.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Binds each ViewSelectPlaylistHolder field to its view in row_select_playlist by resource id.
 */
public class ViewSelectPlaylistAdapter$ViewSelectPlaylistHolder$$ViewBinder<T extends ViewSelectPlaylistAdapter.ViewSelectPlaylistHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_select_playlist_name, "field 'txtSelectPlaylistName'");
    // The type argument sets the cast target, so the row must hold a MixTapeTextView, or a
    // subclass, under this id.
    target.txtSelectPlaylistName = finder.<MixTapeTextView>castView(view, R.id.txt_select_playlist_name, "field 'txtSelectPlaylistName'");
    view = finder.findRequiredView(source, R.id.txt_select_playlist_song_count, "field 'txtSelectPlaylistSongCount'");
    target.txtSelectPlaylistSongCount = finder.<MixTapeTextView>castView(view, R.id.txt_select_playlist_song_count, "field 'txtSelectPlaylistSongCount'");
    view = finder.findRequiredView(source, R.id.ripple_select_playlist, "field 'rippleSelectPlaylist'");
    target.rippleSelectPlaylist = finder.<MaterialRippleLayout>castView(view, R.id.ripple_select_playlist, "field 'rippleSelectPlaylist'");
  }

  @Override public void unbind(T target) {
    target.txtSelectPlaylistName = null;
    target.txtSelectPlaylistSongCount = null;
    target.rippleSelectPlaylist = null;
  }
}
