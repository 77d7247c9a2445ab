/*
 * Binds the favourite-songs screen's five views from an inflated layout into the fragment's fields
 * and sends clicks on the play button to clickToPlaySong. bind looks up each id under source,
 * casts it and stores it. unbind clears the same five fields.
 */
package com.jalvono.mymixtapevote.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

public class FragmentFavourite$$ViewBinder<T extends FragmentFavourite> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.txt_favourite_song_count, "field 'txtFavouriteSongCount'");
    target.txtFavouriteSongCount = finder.castView(view, R.id.txt_favourite_song_count, "field 'txtFavouriteSongCount'");
    view = finder.findRequiredView(source, R.id.txt_favourite_song_time, "field 'txtFavouriteSongTime'");
    target.txtFavouriteSongTime = finder.castView(view, R.id.txt_favourite_song_time, "field 'txtFavouriteSongTime'");
    // One lookup serves both the field and the click handler, so its text names both.
    view = finder.findRequiredView(source, R.id.fab_favourite_song_list, "field 'fabFavouriteSongList' and method 'clickToPlaySong'");
    target.fabFavouriteSongList = finder.castView(view, R.id.fab_favourite_song_list, "field 'fabFavouriteSongList'");
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so rapid taps give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToPlaySong(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview_favourite_song, "field 'recyclerViewFavouriteSong'");
    target.recyclerViewFavouriteSong = finder.castView(view, R.id.recyclerview_favourite_song, "field 'recyclerViewFavouriteSong'");
    view = finder.findRequiredView(source, R.id.coridnate_favourite_song, "field 'coordinateFavouriteSong'");
    target.coordinateFavouriteSong = finder.castView(view, R.id.coridnate_favourite_song, "field 'coordinateFavouriteSong'");
  }

  /**
   * Sets every field bound above back to null so the fragment keeps no views once its view is
   * gone; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.txtFavouriteSongCount = null;
    target.txtFavouriteSongTime = null;
    target.fabFavouriteSongList = null;
    target.recyclerViewFavouriteSong = null;
    target.coordinateFavouriteSong = null;
  }
}
