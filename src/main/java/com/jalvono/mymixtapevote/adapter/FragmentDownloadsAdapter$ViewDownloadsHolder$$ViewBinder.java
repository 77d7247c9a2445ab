/*
 * Finds each view of a downloads row by id in the source, casts it to its field's type and stores
 * it on the holder, and clears those fields again on unbind. Bind must run before the holder's
 * fields are read. Unbind sets all seven fields to null, so the views cannot be used again until
 * the next bind.
 */
package com.jalvono.mymixtapevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

public class FragmentDownloadsAdapter$ViewDownloadsHolder$$ViewBinder<T extends FragmentDownloadsAdapter.ViewDownloadsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found by id and then cast to the declared
    // type of its field. The string names the field in the error the finder reports when a
    // required view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.img_downloads_song, "field 'imgDownloadsSong'");
    target.imgDownloadsSong = finder.castView(view, R.id.img_downloads_song, "field 'imgDownloadsSong'");
    view = finder.findRequiredView(source, R.id.txt_downloads_song_name, "field 'txtDownloadsSongName'");
    target.txtDownloadsSongName = finder.castView(view, R.id.txt_downloads_song_name, "field 'txtDownloadsSongName'");
    view = finder.findRequiredView(source, R.id.txt_downloads_song_length, "field 'txtDownloadsSongLength'");
    target.txtDownloadsSongLength = finder.castView(view, R.id.txt_downloads_song_length, "field 'txtDownloadsSongLength'");
    view = finder.findRequiredView(source, R.id.rl_song_downloads_list_more, "field 'rlSongDownloadsListMore'");
    target.rlSongDownloadsListMore = finder.castView(view, R.id.rl_song_downloads_list_more, "field 'rlSongDownloadsListMore'");
    view = finder.findRequiredView(source, R.id.ll_fragment_songlist, "field 'llFragmentSongList'");
    target.llFragmentSongList = finder.castView(view, R.id.ll_fragment_songlist, "field 'llFragmentSongList'");
    view = finder.findRequiredView(source, R.id.ripple_downloads_song, "field 'rippleDownloadsSong'");
    target.rippleDownloadsSong = finder.castView(view, R.id.ripple_downloads_song, "field 'rippleDownloadsSong'");
    view = finder.findRequiredView(source, R.id.ripple_rl_song_downloads_list_more, "field 'rippleRlSongDownloadsListMore'");
    target.rippleRlSongDownloadsListMore = finder.castView(view, R.id.ripple_rl_song_downloads_list_more, "field 'rippleRlSongDownloadsListMore'");
  }

  /**
   * Unbind clears exactly the fields that bind sets. A field added to bind needs a matching null
   * here, or the holder keeps its view after release.
   */
  @Override
  public void unbind(T target) {
    target.imgDownloadsSong = null;
    target.txtDownloadsSongName = null;
    target.txtDownloadsSongLength = null;
    target.rlSongDownloadsListMore = null;
    target.llFragmentSongList = null;
    target.rippleDownloadsSong = null;
    target.rippleRlSongDownloadsListMore = null;
  }
}
