/*
 * Fills the seven view fields of a RecentlyAddedAdapter row holder from the row's layout, and sets
 * the same seven fields back to null on unbind. Each bind step finds a view by id in the source
 * and casts it to the field's type.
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
 * Bounding T to RecentlyAddedHolder lets this binder write the holder's package-private fields.
 */
public class RecentlyAddedAdapter$RecentlyAddedHolder$$ViewBinder<T extends RecentlyAddedAdapter
        .RecentlyAddedHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView throws if source lacks the id, then
        // castView throws if the view is not of the field's type. The quoted text names the field
        // in either error.
        view = (View) finder.findRequiredView(source, R.id.img_recently_added, "field "
                + "'imgRecentlyAdded'");
        target.imgRecentlyAdded = (ImageView) finder.castView(view, R.id.img_recently_added, "field"
                + " 'imgRecentlyAdded'");
        view = (View) finder.findRequiredView(source, R.id.txt_recently_added_name, "field "
                + "'txtRecentlyAddedName'");
        target.txtRecentlyAddedName = (MixTapeTextView) finder.castView(view, R.id
                .txt_recently_added_name, "field 'txtRecentlyAddedName'");
        view = (View) finder.findRequiredView(source, R.id.txt_recently_added_artist_name, "field "
                + "'txtRecentlyAddedArtistName'");
        target.txtRecentlyAddedArtistName = (MixTapeTextView) finder.castView(view, R.id
                .txt_recently_added_artist_name, "field 'txtRecentlyAddedArtistName'");
        // The card's id is card_view rather than carrying the recently_added prefix, so the row
        // layout must use exactly that id.
        view = (View) finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
        view = (View) finder.findRequiredView(source, R.id.ripple_recently_added, "field "
                + "'rippleRecentlyAdded'");
        target.rippleRecentlyAdded = (MaterialRippleLayout) finder.castView(view, R.id
                .ripple_recently_added, "field 'rippleRecentlyAdded'");
        view = (View) finder.findRequiredView(source, R.id.txt_recently_added_album_rate, "field "
                + "'txtRecentlyAddedAlbumRate'");
        target.txtRecentlyAddedAlbumRate = (MixTapeTextView) finder.castView(view, R.id
                .txt_recently_added_album_rate, "field 'txtRecentlyAddedAlbumRate'");
        view = (View) finder.findRequiredView(source, R.id.ll_recently_added_rate, "field "
                + "'llRecentlyAddedRate'");
        target.llRecentlyAddedRate = (LinearLayout) finder.castView(view, R.id.ll_recently_added_rate, "field " +
                "'llRecentlyAddedRate'");
    }

    /**
     * Clearing the fields releases the row's views while the holder object may still be
     * referenced.
     */
    @Override
    public void unbind(T target) {
        target.imgRecentlyAdded = null;
        target.txtRecentlyAddedName = null;
        target.txtRecentlyAddedArtistName = null;
        target.cardView = null;
        target.rippleRecentlyAdded = null;
        target.txtRecentlyAddedAlbumRate = null;
        target.llRecentlyAddedRate = null;
    }
}
