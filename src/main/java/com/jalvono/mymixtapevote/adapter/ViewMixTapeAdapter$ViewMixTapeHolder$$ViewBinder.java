/*
 * Binds the seven row views of a mix tape list item to the fields of a
 * ViewMixTapeAdapter.ViewMixTapeHolder. bind looks each view up by its id in the given source and
 * casts it to the field's type. unbind clears the same seven fields. ButterKnife.bind in the
 * holder's constructor is what reaches this binder.
 */
package com.jalvono.mymixtapevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

public class ViewMixTapeAdapter$ViewMixTapeHolder$$ViewBinder<T extends ViewMixTapeAdapter.ViewMixTapeHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found and then cast, in layout order. The quoted field text goes into the error
     * that ButterKnife raises when a required id is missing from the row layout or the view has
     * the wrong type. That makes a mismatch fail at bind time rather than later at first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_view_mix_tape, "field 'imgViewMixTape'");
        target.imgViewMixTape = finder.castView(view, R.id.img_view_mix_tape, "field 'imgViewMixTape'");
        view = finder.findRequiredView(source, R.id.txt_view_mix_tape_name, "field 'txtViewMixTapeName'");
        target.txtViewMixTapeName = finder.castView(view, R.id.txt_view_mix_tape_name, "field 'txtViewMixTapeName'");
        view = finder.findRequiredView(source, R.id.txt_view_mix_tape_artist_name, "field 'txtViewMixTapeArtistName'");
        target.txtViewMixTapeArtistName = finder.castView(view, R.id.txt_view_mix_tape_artist_name, "field 'txtViewMixTapeArtistName'");
        view = finder.findRequiredView(source, R.id.ripple_view_mix_tape, "field 'rippleViewMixTape'");
        target.rippleViewMixTape = finder.castView(view, R.id.ripple_view_mix_tape, "field 'rippleViewMixTape'");
        view = finder.findRequiredView(source, R.id.ll_view_mix_tape, "field 'llViewMixTape'");
        target.llViewMixTape = finder.castView(view, R.id.ll_view_mix_tape, "field 'llViewMixTape'");
        view = finder.findRequiredView(source, R.id.txt_view_mix_tape_album_rate, "field 'txtViewMixTapeAlbumRate'");
        target.txtViewMixTapeAlbumRate = finder.castView(view, R.id.txt_view_mix_tape_album_rate, "field 'txtViewMixTapeAlbumRate'");
        view = finder.findRequiredView(source, R.id.ll_view_mix_tape_album_rate, "field 'llViewMixTapeAlbumRate'");
        target.llViewMixTapeAlbumRate = finder.castView(view, R.id.ll_view_mix_tape_album_rate, "field 'llViewMixTapeAlbumRate'");
    }

    /**
     * Sets every field that bind filled back to null, so the holder stops holding the row's views.
     * Any field added to bind must also be cleared here.
     */
    @Override public void unbind(T target) {
        target.imgViewMixTape = null;
        target.txtViewMixTapeName = null;
        target.txtViewMixTapeArtistName = null;
        target.rippleViewMixTape = null;
        target.llViewMixTape = null;
        target.txtViewMixTapeAlbumRate = null;
        target.llViewMixTapeAlbumRate = null;
    }
}
