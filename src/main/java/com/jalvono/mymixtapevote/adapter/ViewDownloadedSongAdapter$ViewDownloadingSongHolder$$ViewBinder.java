/*
 * Fills the six view fields of a ViewDownloadingSongHolder from its inflated row, and clears them
 * on unbind. bind finds each required id in the source view and casts it where the field has a
 * narrower type; unbind nulls the same fields. Any field added to the holder needs a line in both
 * methods.
 */
package com.jalvono.mymixtapevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

public class ViewDownloadedSongAdapter$ViewDownloadingSongHolder$$ViewBinder<T extends ViewDownloadedSongAdapter.ViewDownloadingSongHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing or the view has the wrong type, ButterKnife throws, with the quoted field
   * name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_download_song, "field 'imgDownloadSong'");
    target.imgDownloadSong = finder.castView(view, R.id.img_download_song, "field 'imgDownloadSong'");
    view = finder.findRequiredView(source, R.id.txt_download_song_name, "field 'txtDownloadSongName'");
    target.txtDownloadSongName = finder.castView(view, R.id.txt_download_song_name, "field 'txtDownloadSongName'");
    view = finder.findRequiredView(source, R.id.rl_download_song, "field 'rlDownloadSong'");
    target.rlDownloadSong = finder.castView(view, R.id.rl_download_song, "field 'rlDownloadSong'");
    // Both frame fields are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_frame_downloaded_song, "field 'viewFrameDownloadedSong'");
    target.viewFrameDownloadedSong = view;
    view = finder.findRequiredView(source, R.id.view_frame_download_song, "field 'viewFrameDownloadSong'");
    target.viewFrameDownloadSong = view;
    view = finder.findRequiredView(source, R.id.ripple_download_song, "field 'rippleDownloadSong'");
    target.rippleDownloadSong = finder.castView(view, R.id.ripple_download_song, "field 'rippleDownloadSong'");
  }

  @Override public void unbind(T target) {
    target.imgDownloadSong = null;
    target.txtDownloadSongName = null;
    target.rlDownloadSong = null;
    target.viewFrameDownloadedSong = null;
    target.viewFrameDownloadSong = null;
    target.rippleDownloadSong = null;
  }
}
