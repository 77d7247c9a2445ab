/*
 * Binds the seven views of one top-voted row to the fields of a ViewAllTopVotedHolder by resource
 * id, and clears them on unbind. The holder's constructor triggers bind through ButterKnife.bind,
 * so the adapter can use every field as soon as the holder exists. Image, name, artist, card,
 * ripple, rating text and rating row are each looked up in the inflated row.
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
 * T is bound to ViewAllTopVotedHolder, whose package-private fields this binder writes directly
 * from the same package.
 */
public class ViewAllTopVotedAdapter$ViewAllTopVotedHolder$$ViewBinder<T extends ViewAllTopVotedAdapter.ViewAllTopVotedHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view is reused to carry each lookup into its cast.
        view = (View) finder.findRequiredView(source, R.id.img_top_voted_view_all, "field 'imgTopVotedViewAll'");
        target.imgTopVotedViewAll = (ImageView) finder.castView(view, R.id.img_top_voted_view_all, "field 'imgTopVotedViewAll'");
        view = (View) finder.findRequiredView(source, R.id.txt_top_voted_view_all_name, "field 'txtTopVotedViewAllName'");
        target.txtTopVotedViewAllName = (MixTapeTextView) finder.castView(view, R.id.txt_top_voted_view_all_name, "field 'txtTopVotedViewAllName'");
        view = (View) finder.findRequiredView(source, R.id.txt_top_voted_view_all_artist_name, "field 'txtTopVotedViewAllArtistName'");
        target.txtTopVotedViewAllArtistName = (MixTapeTextView) finder.castView(view, R.id.txt_top_voted_view_all_artist_name, "field 'txtTopVotedViewAllArtistName'");
        view = (View) finder.findRequiredView(source, R.id.card_top_voted_view_all, "field 'cardTopVotedViewAll'");
        target.cardTopVotedViewAll = (CardView) finder.castView(view, R.id.card_top_voted_view_all, "field 'cardTopVotedViewAll'");
        view = (View) finder.findRequiredView(source, R.id.ripple_top_voted_view_all, "field 'rippleTopVotedViewAll'");
        target.rippleTopVotedViewAll = (MaterialRippleLayout) finder.castView(view, R.id.ripple_top_voted_view_all, "field 'rippleTopVotedViewAll'");
        view = (View) finder.findRequiredView(source, R.id.txt_top_voted_view_all_album_rate, "field 'txtTopVotedViewAllAlbumRate'");
        target.txtTopVotedViewAllAlbumRate = (MixTapeTextView) finder.castView(view, R.id.txt_top_voted_view_all_album_rate, "field 'txtTopVotedViewAllAlbumRate'");
        view = (View) finder.findRequiredView(source, R.id.ll_top_voted_view_all_album_rate, "field 'llTopVotedViewAllAlbumRate'");
        target.llTopVotedViewAllAlbumRate = (LinearLayout) finder.castView(view, R.id.ll_top_voted_view_all_album_rate, "field 'llTopVotedViewAllAlbumRate'");
    }

    @Override
    public void unbind(T target)
    {
        target.imgTopVotedViewAll = null;
        target.txtTopVotedViewAllName = null;
        target.txtTopVotedViewAllArtistName = null;
        target.cardTopVotedViewAll = null;
        target.rippleTopVotedViewAll = null;
        target.txtTopVotedViewAllAlbumRate = null;
        target.llTopVotedViewAllAlbumRate = null;
    }
}
