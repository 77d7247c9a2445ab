/*
 * Finds each view that ViewPlaylistSong's fields need by resource id in the given source, casts it
 * to the field's type and assigns it to the target. It also gives the play button a click handler
 * that forwards to clickToPlayPlaylistSong. unbind clears the same eight fields, so bind must run
 * before any of them is read, and they are null again afterwards.
 */
package com.jalvono.mymixtapevote.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.google.android.gms.ads.AdView;

/**
 * Bind View.
 */
public class ViewPlaylistSong$$ViewBinder<T extends ViewPlaylistSong> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and assignment must follow its own
    // findRequiredView.
    View view;
    // The description string only labels what needs the view; a missing id makes findRequiredView
    // fail instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.img_favourite, "field 'imgPlayLists'");
    //noinspection ConstantConditions
    target.imgPlayLists = (ImageView) finder.castView(view, R.id.img_favourite, "field 'imgPlayLists'");
    // The description names both the field and the method, because this one view backs the fab
    // field and the click handler attached below.
    view = (View) finder.findRequiredView(source, R.id.fab_playlists, "field 'fabPlayLists' and method 'clickToPlayPlaylistSong'");
    //noinspection ConstantConditions
    target.fabPlayLists = (FloatingActionButton) finder.castView(view, R.id.fab_playlists, "field 'fabPlayLists'");
    // The listener goes on the same view just cast to the fab; the debouncing base class drops
    // clicks that come in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToPlayPlaylistSong(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_playlists_name, "field 'txtPlaylistName'");
    //noinspection ConstantConditions
    target.txtPlaylistName = (MixTapeTextView) finder.castView(view, R.id.txt_playlists_name, "field 'txtPlaylistName'");
    view = (View) finder.findRequiredView(source, R.id.txt_playlists_total_song, "field 'txtPlaylistTotalSong'");
    //noinspection ConstantConditions
    target.txtPlaylistTotalSong = (MixTapeTextView) finder.castView(view, R.id.txt_playlists_total_song, "field 'txtPlaylistTotalSong'");
    view = (View) finder.findRequiredView(source, R.id.txt_playlist_total_minute, "field 'txtPlaylistTotalMinute'");
    //noinspection ConstantConditions
    target.txtPlaylistTotalMinute = (MixTapeTextView) finder.castView(view, R.id.txt_playlist_total_minute, "field 'txtPlaylistTotalMinute'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView_playlists_song, "field 'recyclerViewPlaylistSong'");
    //noinspection ConstantConditions
    target.recyclerViewPlaylistSong = (RecyclerView) finder.castView(view, R.id.recyclerView_playlists_song, "field 'recyclerViewPlaylistSong'");
    view = (View) finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    //noinspection ConstantConditions
    target.mixTapeAdView = (AdView) finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");
    view = (View) finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
    //noinspection ConstantConditions
    target.mixTapeFlurry = (RelativeLayout) finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the view.
    target.imgPlayLists = null;
    target.fabPlayLists = null;
    target.txtPlaylistName = null;
    target.txtPlaylistTotalSong = null;
    target.txtPlaylistTotalMinute = null;
    target.recyclerViewPlaylistSong = null;
    target.mixTapeAdView = null;
    target.mixTapeFlurry = null;
  }
}
