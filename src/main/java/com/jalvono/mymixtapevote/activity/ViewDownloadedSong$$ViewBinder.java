/*
 * Binds the downloaded-songs screen's four views to the activity's fields by id, and wires two
 * click handlers, select-all and download, to its methods. bind finds each view in the given
 * source and casts it into the target field. For the two clickable views it attaches a
 * DebouncingOnClickListener that passes the clicked view on. unbind clears the same four fields,
 * so it belongs after a bind on the same target.
 */
package com.jalvono.mymixtapevote.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeButton;

public class ViewDownloadedSong$$ViewBinder<T extends ViewDownloadedSong> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so a
    // renamed id shows up at bind time and not later as a null field.
    view = finder.findRequiredView(source, R.id.rlbtn_selectall_song, "field 'rlBtnSelectAllSong' and method 'clickSelectAllSong'");
    target.rlBtnSelectAllSong = finder.castView(view, R.id.rlbtn_selectall_song, "field 'rlBtnSelectAllSong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSelectAllSong(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coridnate_view_download_song, "field 'coordinateViewDownloadSong'");
    target.coordinateViewDownloadSong = finder.castView(view, R.id.coridnate_view_download_song, "field 'coordinateViewDownloadSong'");
    view = finder.findRequiredView(source, R.id.recyclerview_download_song, "field 'recyclerViewDownloadSong'");
    target.recyclerViewDownloadSong = finder.castView(view, R.id.recyclerview_download_song, "field 'recyclerViewDownloadSong'");
    view = finder.findRequiredView(source, R.id.btn_downloading_song, "field 'btnDownloadingSong' and method 'clickToDownload'");
    target.btnDownloadingSong = finder.castView(view, R.id.btn_downloading_song, "field 'btnDownloadingSong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickToDownload(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.rlBtnSelectAllSong = null;
    target.coordinateViewDownloadSong = null;
    target.recyclerViewDownloadSong = null;
    target.btnDownloadingSong = null;
  }
}
