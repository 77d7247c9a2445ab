/*
 * Binds the song-list screen's widgets to a ViewSongList instance. bind looks up each required
 * view by id inside source, casts it to its field's type and stores it on the target. It also
 * wires the play button and the download button to the target's click methods. unbind afterwards
 * sets every bound field back to null, so the screen's view fields are only usable between the two
 * calls.
 */
package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

/**
 * Takes the target type as a generic parameter, so the same binding works for ViewSongList and any
 * subclass of it.
 */
public class ViewSongList$$ViewBinder<T extends ViewSongList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method. ButterKnife puts that text
    // in the exception it throws when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.fab_playlists, "field 'fabSongList' and method 'clickToPlayButton'");
    target.fabSongList = finder.castView(view, R.id.fab_playlists, "field 'fabSongList'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts playback only once. Each click that gets through is forwarded to the target's method
    // along with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToPlayButton(p0);
      }
    });
    // Each remaining view is found and then cast. A missing view or a view of the wrong class
    // fails here, during bind, rather than later when the field is first used.
    view = finder.findRequiredView(source, R.id.rl_song_header, "field 'rlSongHeader'");
    target.rlSongHeader = finder.castView(view, R.id.rl_song_header, "field 'rlSongHeader'");
    view = finder.findRequiredView(source, R.id.img_favourite, "field 'imgSongList'");
    target.imgSongList = finder.castView(view, R.id.img_favourite, "field 'imgSongList'");
    view = finder.findRequiredView(source, R.id.txt_playlists_name, "field 'txtSongListName'");
    target.txtSongListName = finder.castView(view, R.id.txt_playlists_name, "field 'txtSongListName'");
    view = finder.findRequiredView(source, R.id.txt_playlists_total_song, "field 'txtSongListArtistName'");
    target.txtSongListArtistName = finder.castView(view, R.id.txt_playlists_total_song, "field 'txtSongListArtistName'");
    view = finder.findRequiredView(source, R.id.txt_song_list_total, "field 'txtSongListTotal'");
    target.txtSongListTotal = finder.castView(view, R.id.txt_song_list_total, "field 'txtSongListTotal'");
    view = finder.findRequiredView(source, R.id.img_song_list_vote, "field 'imgSongListVote'");
    target.imgSongListVote = finder.castView(view, R.id.img_song_list_vote, "field 'imgSongListVote'");
    view = finder.findRequiredView(source, R.id.txt_song_list_total_votes, "field 'txtSongListTotalVotes'");
    target.txtSongListTotalVotes = finder.castView(view, R.id.txt_song_list_total_votes, "field 'txtSongListTotalVotes'");
    view = finder.findRequiredView(source, R.id.recyclerView_song_list, "field 'recyclerViewSongList'");
    target.recyclerViewSongList = finder.castView(view, R.id.recyclerView_song_list, "field 'recyclerViewSongList'");
    view = finder.findRequiredView(source, R.id.txt_song_list_minute, "field 'txtSongListMinute'");
    target.txtSongListMinute = finder.castView(view, R.id.txt_song_list_minute, "field 'txtSongListMinute'");
    view = finder.findRequiredView(source, R.id.rb_song_list, "field 'rbSongList'");
    target.rbSongList = finder.castView(view, R.id.rb_song_list, "field 'rbSongList'");
    // The download button is both a bound field and a click source, so it gets the same debounced
    // forwarding as the play button.
    view = finder.findRequiredView(source, R.id.rlbtn_download_song, "field 'rlBtnDownloadSong' and method 'clickDownloadAllSong'");
    target.rlBtnDownloadSong = finder.castView(view, R.id.rlbtn_download_song, "field 'rlBtnDownloadSong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickDownloadAllSong(p0);
      }
    });
  }

  /**
   * Only clears the field references. The click listeners installed by bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.fabSongList = null;
    target.rlSongHeader = null;
    target.imgSongList = null;
    target.txtSongListName = null;
    target.txtSongListArtistName = null;
    target.txtSongListTotal = null;
    target.imgSongListVote = null;
    target.txtSongListTotalVotes = null;
    target.recyclerViewSongList = null;
    target.txtSongListMinute = null;
    target.rbSongList = null;
    target.rlBtnDownloadSong = null;
  }
}
