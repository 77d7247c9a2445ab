package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;

/**
 * Wires the views of ViewSelectPlaylist. findRequiredView throws if an id is missing from the
 * layout, and the quoted text names the field in that error.
 */
public class ViewSelectPlaylist$$ViewBinder<T extends ViewSelectPlaylist> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
    target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_select_playlist, "field 'recyclerViewSelectPlaylist'");
    target.recyclerViewSelectPlaylist = finder.castView(view, R.id.recyclerView_select_playlist, "field 'recyclerViewSelectPlaylist'");
    view = finder.findRequiredView(source, R.id.coordinate_select_playlist, "field 'coordinateSelectPlaylist'");
    target.coordinateSelectPlaylist = finder.castView(view, R.id.coordinate_select_playlist, "field 'coordinateSelectPlaylist'");
  }

  @Override public void unbind(T target) {
    target.viewAllTitle = null;
    target.recyclerViewSelectPlaylist = null;
    target.coordinateSelectPlaylist = null;
  }
}
