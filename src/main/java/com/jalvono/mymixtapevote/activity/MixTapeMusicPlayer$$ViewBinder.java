/*
 * Connects the music player screen's layout views to the fields of MixTapeMusicPlayer and sends
 * clicks on seven of them to its handler methods. bind looks up each view by id through the
 * Finder, casts it to the field's type and stores it. For the clickable views it also attaches a
 * DebouncingOnClickListener that calls the matching method on the target. unbind sets to null
 * every field that bind assigned. The description strings passed to the Finder name the field and
 * method that appear in the error thrown when a view is missing or has the wrong type.
 */
package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

/**
 * Works for any MixTapeMusicPlayer subtype. Because fields are assigned directly on the target,
 * they must stay non-private in the activity.
 */
public class MixTapeMusicPlayer$$ViewBinder<T extends MixTapeMusicPlayer> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. Each findRequiredView call throws, quoting
   * its description string, when the id is absent from the layout. castView throws the same way
   * when the view's class does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block finishes with it, including any listener,
    // before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_player_shuffle, "field 'imgBtnPlayerShuffle' and method 'clickShuffle'");
    target.imgBtnPlayerShuffle = finder.castView(view, R.id.imgbtn_player_shuffle, "field 'imgBtnPlayerShuffle'");
    // The debouncing listener drops further clicks on any bound view until the main thread has run
    // the re-enable that the first click posted, so a quick double tap calls clickShuffle only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is forwarded as the handler's argument; the handlers shown do not read
        // it.
        target.clickShuffle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_player_prev, "field 'imgBtnPlayerPrev' and method 'clickPreviousSong'");
    target.imgBtnPlayerPrev = finder.castView(view, R.id.imgbtn_player_prev, "field 'imgBtnPlayerPrev'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPreviousSong(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_player_play, "field 'imgBtnPlayerPlay' and method 'clickPlaySong'");
    target.imgBtnPlayerPlay = finder.castView(view, R.id.imgbtn_player_play, "field 'imgBtnPlayerPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPlaySong(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_player_pause, "field 'imgBtnPlayerPause' and method 'clickPauseSong'");
    target.imgBtnPlayerPause = finder.castView(view, R.id.imgbtn_player_pause, "field 'imgBtnPlayerPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPauseSong(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_player_next, "field 'imgBtnPlayerNext' and method 'clickNextSong'");
    target.imgBtnPlayerNext = finder.castView(view, R.id.imgbtn_player_next, "field 'imgBtnPlayerNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNextSong(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_player_repeat, "field 'imgBtnPlayerRepeat' and method 'clickRepeat'");
    target.imgBtnPlayerRepeat = finder.castView(view, R.id.imgbtn_player_repeat, "field 'imgBtnPlayerRepeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRepeat(p0);
      }
    });
    // From here on views are only stored in fields, with the toolbar below as the one exception
    // that also gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_player_control, "field 'llPlayerControl'");
    target.llPlayerControl = finder.castView(view, R.id.ll_player_control, "field 'llPlayerControl'");
    view = finder.findRequiredView(source, R.id.txt_player_song_time, "field 'txtPlayerSongTime'");
    target.txtPlayerSongTime = finder.castView(view, R.id.txt_player_song_time, "field 'txtPlayerSongTime'");
    view = finder.findRequiredView(source, R.id.txt_player_song_total_time, "field 'txtPlayerSongTotalTime'");
    target.txtPlayerSongTotalTime = finder.castView(view, R.id.txt_player_song_total_time, "field 'txtPlayerSongTotalTime'");
    // The seek bar gets no listener here; the activity sets its own change listener in onCreate
    // after binding.
    view = finder.findRequiredView(source, R.id.seekbar_player, "field 'seekBarPlayer'");
    target.seekBarPlayer = finder.castView(view, R.id.seekbar_player, "field 'seekBarPlayer'");
    view = finder.findRequiredView(source, R.id.rb_player, "field 'rbPlayer'");
    target.rbPlayer = finder.castView(view, R.id.rb_player, "field 'rbPlayer'");
    view = finder.findRequiredView(source, R.id.txt_player_vote, "field 'txtPlayerVote'");
    target.txtPlayerVote = finder.castView(view, R.id.txt_player_vote, "field 'txtPlayerVote'");
    view = finder.findRequiredView(source, R.id.img_player_toolbar_album_image, "field 'imgPlayerToolbarAlbumImage'");
    target.imgPlayerToolbarAlbumImage = finder.castView(view, R.id.img_player_toolbar_album_image, "field 'imgPlayerToolbarAlbumImage'");
    view = finder.findRequiredView(source, R.id.txt_player_toolbar_album_name, "field 'txtPlayerToolbarAlbumName'");
    target.txtPlayerToolbarAlbumName = finder.castView(view, R.id.txt_player_toolbar_album_name, "field 'txtPlayerToolbarAlbumName'");
    view = finder.findRequiredView(source, R.id.img_player_album_image, "field 'imgPlayerAlbumImage'");
    target.imgPlayerAlbumImage = finder.castView(view, R.id.img_player_album_image, "field 'imgPlayerAlbumImage'");
    view = finder.findRequiredView(source, R.id.coridnate_music_player, "field 'coordinateMusicPlayer'");
    target.coordinateMusicPlayer = finder.castView(view, R.id.coridnate_music_player, "field 'coordinateMusicPlayer'");
    view = finder.findRequiredView(source, R.id.txt_player_toolbar_album_artist, "field 'txtPlayerToolbarAlbumArtist'");
    target.txtPlayerToolbarAlbumArtist = finder.castView(view, R.id.txt_player_toolbar_album_artist, "field 'txtPlayerToolbarAlbumArtist'");
    // The toolbar is both stored and made clickable, so tapping anywhere on it reaches
    // clickPlayerToolbar.
    view = finder.findRequiredView(source, R.id.rl_player_toolbar, "field 'rlPlayerToolbar' and method 'clickPlayerToolbar'");
    target.rlPlayerToolbar = finder.castView(view, R.id.rl_player_toolbar, "field 'rlPlayerToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // clickPlayerToolbar takes no parameter, so the clicked view is not passed on.
        target.clickPlayerToolbar();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_music_player, "field 'progressMusicPlayer'");
    target.progressMusicPlayer = finder.castView(view, R.id.progress_music_player, "field 'progressMusicPlayer'");
    // Both ad containers are required lookups, so the layout must contain them even if no ad ever
    // loads.
    view = finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    target.mixTapeAdView = finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    view = finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    target.mixTapeFlurry = finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
  }

  /**
   * Clears every field that bind assigned, in the same order. The click listeners set in bind stay
   * attached to the views, which this method does not touch.
   */
  @Override public void unbind(T target) {
    target.imgBtnPlayerShuffle = null;
    target.imgBtnPlayerPrev = null;
    target.imgBtnPlayerPlay = null;
    target.imgBtnPlayerPause = null;
    target.imgBtnPlayerNext = null;
    target.imgBtnPlayerRepeat = null;
    target.llPlayerControl = null;
    target.txtPlayerSongTime = null;
    target.txtPlayerSongTotalTime = null;
    target.seekBarPlayer = null;
    target.rbPlayer = null;
    target.txtPlayerVote = null;
    target.imgPlayerToolbarAlbumImage = null;
    target.txtPlayerToolbarAlbumName = null;
    target.imgPlayerAlbumImage = null;
    target.coordinateMusicPlayer = null;
    target.txtPlayerToolbarAlbumArtist = null;
    target.rlPlayerToolbar = null;
    target.progressMusicPlayer = null;
    target.mixTapeAdView = null;
    target.mixTapeFlurry = null;
  }
}
