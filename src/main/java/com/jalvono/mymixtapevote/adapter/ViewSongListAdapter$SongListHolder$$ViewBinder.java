/*
 * Connects a track row holder to its layout. bind looks up six views by resource id within source,
 * casts each to the type of its holder field and stores it. unbind sets the same six fields to
 * null. The holder's fields are usable only after bind, and after unbind they no longer keep the
 * row's views referenced.
 */
package com.jalvono.mymixtapevote.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

public class ViewSongListAdapter$SongListHolder$$ViewBinder<T extends ViewSongListAdapter.SongListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the inflated row. findRequiredView throws otherwise, with the quoted
   * field name in the message, so an id renamed in the layout fails at bind time.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_playlists_song_name, "field 'txtSongName'");
    target.txtSongName = finder.castView(view, R.id.txt_playlists_song_name, "field 'txtSongName'");
    view = finder.findRequiredView(source, R.id.txt_playlists_song_length, "field 'txtSongLength'");
    target.txtSongLength = finder.castView(view, R.id.txt_playlists_song_length, "field 'txtSongLength'");
    view = finder.findRequiredView(source, R.id.rl_playlists_song_list_more, "field 'rlSongListMore'");
    target.rlSongListMore = finder.castView(view, R.id.rl_playlists_song_list_more, "field 'rlSongListMore'");
    view = finder.findRequiredView(source, R.id.ll_view_song_list, "field 'llViewSongList'");
    target.llViewSongList = finder.castView(view, R.id.ll_view_song_list, "field 'llViewSongList'");
    view = finder.findRequiredView(source, R.id.ripple_play_lists_song, "field 'ripplePlayListsSong'");
    target.ripplePlayListsSong = finder.castView(view, R.id.ripple_play_lists_song, "field 'ripplePlayListsSong'");
    // castView checks the found view against the field's declared type, so a view of another class
    // under this id also fails during bind.
    view = finder.findRequiredView(source, R.id.ripple_play_lists_song_list_more, "field 'ripplePlayListsSongListMore'");
    target.ripplePlayListsSongListMore = finder.castView(view, R.id.ripple_play_lists_song_list_more, "field 'ripplePlayListsSongListMore'");
  }

  /**
   * Clears exactly the fields that bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.txtSongName = null;
    target.txtSongLength = null;
    target.rlSongListMore = null;
    target.llViewSongList = null;
    target.ripplePlayListsSong = null;
    target.ripplePlayListsSongListMore = null;
  }
}
