/*
 * Looks up the eight row views of a playlist item by resource id and stores each one in the
 * matching field of a FragmentPlaylistAdapter.FragmentPlaylistHolder, then clears those fields on
 * unbind. The holder's constructor calls ButterKnife.bind, which leads to bind here. Every lookup
 * goes through the Finder and carries the field's description, so a missing or wrongly typed view
 * can be traced back to the field that needed it.
 */
package com.jalvono.mymixtapevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

public class FragmentPlaylistAdapter$FragmentPlaylistHolder$$ViewBinder<T extends FragmentPlaylistAdapter.FragmentPlaylistHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row view. findRequiredView fails when no view with the id exists, and
   * castView applies the declared type. A layout that drops or retypes one of these ids therefore
   * fails during binding, not later as a null field in onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_playlists, "field 'imgPlayLists'");
    target.imgPlayLists = finder.<ImageView>castView(view, R.id.img_playlists, "field 'imgPlayLists'");
    view = finder.findRequiredView(source, R.id.txt_playlist_name, "field 'txtPlaylistName'");
    target.txtPlaylistName = finder.<MixTapeTextView>castView(view, R.id.txt_playlist_name, "field 'txtPlaylistName'");
    view = finder.findRequiredView(source, R.id.txt_playlist_song_count, "field 'txtPlaylistSongCount'");
    target.txtPlaylistSongCount = finder.<MixTapeTextView>castView(view, R.id.txt_playlist_song_count, "field 'txtPlaylistSongCount'");
    view = finder.findRequiredView(source, R.id.txt_playlist_song_length, "field 'txtPlaylistSongLength'");
    target.txtPlaylistSongLength = finder.<MixTapeTextView>castView(view, R.id.txt_playlist_song_length, "field 'txtPlaylistSongLength'");
    view = finder.findRequiredView(source, R.id.rl_playlist_more, "field 'rlPlaylistMore'");
    target.rlPlaylistMore = finder.<RelativeLayout>castView(view, R.id.rl_playlist_more, "field 'rlPlaylistMore'");
    view = finder.findRequiredView(source, R.id.ll_fragment_playlist, "field 'llFragmentPlaylist'");
    target.llFragmentPlaylist = finder.<LinearLayout>castView(view, R.id.ll_fragment_playlist, "field 'llFragmentPlaylist'");
    view = finder.findRequiredView(source, R.id.ripple_play_lists, "field 'ripplePlayLists'");
    target.ripplePlayLists = finder.<MaterialRippleLayout>castView(view, R.id.ripple_play_lists, "field 'ripplePlayLists'");
    view = finder.findRequiredView(source, R.id.ripple_rl_playlist_more, "field 'rippleRlPlaylistMore'");
    target.rippleRlPlaylistMore = finder.<MaterialRippleLayout>castView(view, R.id.ripple_rl_playlist_more, "field 'rippleRlPlaylistMore'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referring to the row's views. The holder
   * must be bound again before any of these fields is read.
   */
  @Override public void unbind(T target) {
    target.imgPlayLists = null;
    target.txtPlaylistName = null;
    target.txtPlaylistSongCount = null;
    target.txtPlaylistSongLength = null;
    target.rlPlaylistMore = null;
    target.llFragmentPlaylist = null;
    target.ripplePlayLists = null;
    target.rippleRlPlaylistMore = null;
  }
}
