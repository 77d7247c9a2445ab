/*
 * Fills the seven view fields of an IndependentVoterChoiceAdapter row holder from the row's
 * inflated layout, and clears them again on unbind. bind looks up each view by id in the source
 * and casts it to the field's type. unbind nulls exactly the same seven fields that bind set.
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
 * Bounding T to IndependentVoterChoiceHolder lets this binder assign the holder's package-private
 * fields directly, so those fields cannot be made private.
 */
public class IndependentVoterChoiceAdapter$IndependentVoterChoiceHolder$$ViewBinder<T extends
        IndependentVoterChoiceAdapter.IndependentVoterChoiceHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up in source, which is the row view passed to ButterKnife.bind, and the
     * results are written into target.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView throws if source has no view with the id,
        // then castView throws if that view is not of the field's type. The quoted field name is
        // what either failure reports.
        view = (View) finder.findRequiredView(source, R.id.img_independent_voter_choice, "field "
                + "'imgIndependentVoterChoice'");
        target.imgIndependentVoterChoice = (ImageView) finder.castView(view, R.id
                .img_independent_voter_choice, "field 'imgIndependentVoterChoice'");
        view = (View) finder.findRequiredView(source, R.id.txt_independent_voter_choice_name,
                "field 'txtIndependentVoterChoiceName'");
        target.txtIndependentVoterChoiceName = (MixTapeTextView) finder.castView(view, R.id
                .txt_independent_voter_choice_name, "field 'txtIndependentVoterChoiceName'");
        view = (View) finder.findRequiredView(source, R.id.txt_independent_voter_choice_artist_name,
                "field 'txtIndependentVoterChoiceArtistName'");
        target.txtIndependentVoterChoiceArtistName = (MixTapeTextView) finder.castView(view, R.id
                .txt_independent_voter_choice_artist_name, "field 'txtIndependentVoterChoiceArtistName'");
        view = (View) finder.findRequiredView(source, R.id.ripple_independent_voters_choice, "field "
                + "'rippleIndependentVotersChoice'");
        target.rippleIndependentVotersChoice = (MaterialRippleLayout) finder.castView(view, R.id
                .ripple_independent_voters_choice, "field 'rippleIndependentVotersChoice'");
        view = (View) finder.findRequiredView(source, R.id.card_independent_voter_choice, "field "
                + "'cardIndependentVoterChoice'");
        target.cardIndependentVoterChoice = (CardView) finder.castView(view, R.id
                .card_independent_voter_choice, "field 'cardIndependentVoterChoice'");
        view = (View) finder.findRequiredView(source, R.id.txt_independent_voter_choice_album_rate,
                "field 'txtIndependentVoterChoiceAlbumRate'");
        target.txtIndependentVoterChoiceAlbumRate = (MixTapeTextView) finder.castView(view, R.id
                .txt_independent_voter_choice_album_rate, "field 'txtIndependentVoterChoiceAlbumRate'");
        view = (View) finder.findRequiredView(source, R.id.ll_independent_voter_choice_album_rate,
                "field 'llIndependentVoterChoiceAlbumRate'");
        target.llIndependentVoterChoiceAlbumRate = (LinearLayout) finder.castView(view, R.id
                .ll_independent_voter_choice_album_rate, "field 'llIndependentVoterChoiceAlbumRate'");
    }

    /**
     * Dropping the references lets the row's views be released while the holder object itself may
     * still be referenced.
     */
    @Override
    public void unbind(T target) {
        target.imgIndependentVoterChoice = null;
        target.txtIndependentVoterChoiceName = null;
        target.txtIndependentVoterChoiceArtistName = null;
        target.rippleIndependentVotersChoice = null;
        target.cardIndependentVoterChoice = null;
        target.txtIndependentVoterChoiceAlbumRate = null;
        target.llIndependentVoterChoiceAlbumRate = null;
    }
}
