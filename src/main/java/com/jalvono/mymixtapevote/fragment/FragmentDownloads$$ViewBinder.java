/*
 * Connects FragmentDownloads's five views to its fields by id and sends floating-button clicks to
 * clickToPlaySong. unbind clears all five fields, which FragmentDownloads.onDestroyView triggers
 * through ButterKnife.unbind. Every id must be present in fragment_downloads, as each lookup is a
 * required one.
 */
package com.jalvono.mymixtapevote.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

public class FragmentDownloads$$ViewBinder<T extends FragmentDownloads> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_downloads_song_count, "field 'txtDownloadsSongCount'");
    target.txtDownloadsSongCount = finder.castView(view, R.id.txt_downloads_song_count, "field 'txtDownloadsSongCount'");
    view = finder.findRequiredView(source, R.id.txt_downloads_song_time, "field 'txtDownloadsSongTime'");
    target.txtDownloadsSongTime = finder.castView(view, R.id.txt_downloads_song_time, "field 'txtDownloadsSongTime'");
    // The one view lookup serves two purposes: it is stored in fabDownloadsSongList and receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.fab_downloads_song_list, "field 'fabDownloadsSongList' and method 'clickToPlaySong'");
    target.fabDownloadsSongList = finder.castView(view, R.id.fab_downloads_song_list, "field 'fabDownloadsSongList'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not call clickToPlaySong twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickToPlaySong(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview_downloads_song, "field 'recyclerViewDownloadsSong'");
    target.recyclerViewDownloadsSong = finder.castView(view, R.id.recyclerview_downloads_song, "field 'recyclerViewDownloadsSong'");
    view = finder.findRequiredView(source, R.id.coridnate_view_download_song, "field 'coordinateViewDownloadSong'");
    target.coordinateViewDownloadSong = finder.castView(view, R.id.coridnate_view_download_song, "field 'coordinateViewDownloadSong'");
  }

  /**
   * Nulls all five fields, so the fragment keeps no view references once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.txtDownloadsSongCount = null;
    target.txtDownloadsSongTime = null;
    target.fabDownloadsSongList = null;
    target.recyclerViewDownloadsSong = null;
    target.coordinateViewDownloadSong = null;
  }
}
