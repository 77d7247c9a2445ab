/*
 * Binds the seven views of one recently-added row to the fields of a RecentlyAddedViewAllHolder by
 * resource id, and releases them again. ButterKnife.bind in the holder's constructor ends up
 * calling bind. After that call every field is set, so the adapter can use them at once. unbind
 * sets the same seven fields back to null.
 */
package com.jalvono.mymixtapevote.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.balysv.materialripple.MaterialRippleLayout;

/**
 * The type bound T ties this binder to RecentlyAddedViewAllHolder. The fields it writes are
 * package-private in that holder, which is why this class sits in the same package.
 */
public class ViewAllRecentlyAddedAdapter$RecentlyAddedViewAllHolder$$ViewBinder<T extends ViewAllRecentlyAddedAdapter.RecentlyAddedViewAllHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view only carries each lookup to its cast and is reused for all seven pairs.
        view = (View) finder.findRequiredView(source, R.id.img_view_all, "field 'imgViewAll'");
        target.imgViewAll = (ImageView) finder.castView(view, R.id.img_view_all, "field 'imgViewAll'");
        view = (View) finder.findRequiredView(source, R.id.txt_view_all_name, "field 'txtViewAllName'");
        target.txtViewAllName = (MixTapeTextView) finder.castView(view, R.id.txt_view_all_name, "field 'txtViewAllName'");
        view = (View) finder.findRequiredView(source, R.id.txt_view_all_artist_name, "field 'txtViewAllArtistName'");
        target.txtViewAllArtistName = (MixTapeTextView) finder.castView(view, R.id.txt_view_all_artist_name, "field 'txtViewAllArtistName'");
        view = (View) finder.findRequiredView(source, R.id.card_view_all, "field 'cardViewAll'");
        target.cardViewAll = (CardView) finder.castView(view, R.id.card_view_all, "field 'cardViewAll'");
        view = (View) finder.findRequiredView(source, R.id.ripple_recently_added_view_all, "field 'rippleRecentlyAddedViewAll'");
        target.rippleRecentlyAddedViewAll = (MaterialRippleLayout) finder.castView(view, R.id.ripple_recently_added_view_all, "field 'rippleRecentlyAddedViewAll'");
        view = (View) finder.findRequiredView(source, R.id.txt_view_all_album_rate, "field 'txtViewAllAlbumRate'");
        target.txtViewAllAlbumRate = (MixTapeTextView) finder.castView(view, R.id.txt_view_all_album_rate, "field 'txtViewAllAlbumRate'");
        view = (View) finder.findRequiredView(source, R.id.ll_view_all_album_rate, "field 'llViewAllAlbumRate'");
        target.llViewAllAlbumRate = (LinearLayout) finder.castView(view, R.id.ll_view_all_album_rate, "field 'llViewAllAlbumRate'");
    }

    @Override
    public void unbind(T target) {
        target.imgViewAll = null;
        target.txtViewAllName = null;
        target.txtViewAllArtistName = null;
        target.cardViewAll = null;
        target.rippleRecentlyAddedViewAll = null;
        target.txtViewAllAlbumRate = null;
        target.llViewAllAlbumRate = null;
    }
}
