/*
 * Binds the playlists screen's list, add button and coordinator layout into the fragment's fields
 * and sends clicks on the add button to clickToAddPlaylist. unbind sets the same three fields back
 * to null.
 */
package com.jalvono.mymixtapevote.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

public class FragmentPlaylist$$ViewBinder<T extends FragmentPlaylist> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_playlists, "field 'recyclerViewPlaylist'");
    target.recyclerViewPlaylist = finder.castView(view, R.id.recyclerview_playlists, "field 'recyclerViewPlaylist'");
    // The add button is looked up once and used both as the field and as the click source.
    view = finder.findRequiredView(source, R.id.fab_playlists, "field 'fabPlaylist' and method 'clickToAddPlaylist'");
    target.fabPlaylist = finder.castView(view, R.id.fab_playlists, "field 'fabPlaylist'");
    // Rapid repeated taps reach clickToAddPlaylist only once, so a burst of taps opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickToAddPlaylist(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coridnate_playlists, "field 'coordinatePlaylist'");
    target.coordinatePlaylist = finder.castView(view, R.id.coridnate_playlists, "field 'coordinatePlaylist'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewPlaylist = null;
    target.fabPlaylist = null;
    target.coordinatePlaylist = null;
  }
}
