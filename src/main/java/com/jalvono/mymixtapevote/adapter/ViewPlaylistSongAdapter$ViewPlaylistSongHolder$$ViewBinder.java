/*
 * Binds the seven views of a playlist song row to the fields of a
 * ViewPlaylistSongAdapter.ViewPlaylistSongHolder. bind finds each view by id in the source and
 * casts it to the field's type. unbind nulls the same seven fields. The holder's constructor
 * reaches this class through ButterKnife.bind.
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

public class ViewPlaylistSongAdapter$ViewPlaylistSongHolder$$ViewBinder<T extends ViewPlaylistSongAdapter.ViewPlaylistSongHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Required lookups: a missing id or a view of the wrong type raises an error naming the quoted
     * field. The two MaterialRippleLayout fields and the RelativeLayout get their own casts, just
     * as the text views do.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_playlists_song_name, "field 'txtPlayListsSongName'");
        target.txtPlayListsSongName = finder.castView(view, R.id.txt_playlists_song_name, "field 'txtPlayListsSongName'");
        view = finder.findRequiredView(source, R.id.txt_playlists_song_length, "field 'txtPlayListsSongLength'");
        target.txtPlayListsSongLength = finder.castView(view, R.id.txt_playlists_song_length, "field 'txtPlayListsSongLength'");
        view = finder.findRequiredView(source, R.id.img_playlists_song_list_more, "field 'imgPlayListsSongListMore'");
        target.imgPlayListsSongListMore = finder.castView(view, R.id.img_playlists_song_list_more, "field 'imgPlayListsSongListMore'");
        view = finder.findRequiredView(source, R.id.rl_playlists_song_list_more, "field 'rlPlayListsSongListMore'");
        target.rlPlayListsSongListMore = finder.castView(view, R.id.rl_playlists_song_list_more, "field 'rlPlayListsSongListMore'");
        view = finder.findRequiredView(source, R.id.ll_playlist_song, "field 'llPlaylistSong'");
        target.llPlaylistSong = finder.castView(view, R.id.ll_playlist_song, "field 'llPlaylistSong'");
        view = finder.findRequiredView(source, R.id.ripple_play_lists_song_name, "field 'ripplePlayListsSongName'");
        target.ripplePlayListsSongName = finder.castView(view, R.id.ripple_play_lists_song_name, "field 'ripplePlayListsSongName'");
        view = finder.findRequiredView(source, R.id.ripple_rl_play_lists_song_list_more, "field 'rippleRlPlayListsSongListMore'");
        target.rippleRlPlayListsSongListMore = finder.castView(view, R.id.ripple_rl_play_lists_song_list_more, "field 'rippleRlPlayListsSongListMore'");
    }

    /**
     * Clears exactly the fields assigned in bind, releasing the row's views from the holder.
     * Adding a field to bind means adding it here as well.
     */
    @Override public void unbind(T target) {
        target.txtPlayListsSongName = null;
        target.txtPlayListsSongLength = null;
        target.imgPlayListsSongListMore = null;
        target.rlPlayListsSongListMore = null;
        target.llPlaylistSong = null;
        target.ripplePlayListsSongName = null;
        target.rippleRlPlayListsSongListMore = null;
    }
}
