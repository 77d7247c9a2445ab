/*
 * Connects each view field of ViewArtistsMixTape to its view in the layout and later releases
 * those fields. bind looks up each id in source through the Finder with findRequiredView, then
 * casts the result to the field's type; the quoted field name labels the error the Finder reports
 * for that lookup. unbind sets the same seven fields back to null, so afterwards the activity
 * holds no references to those views.
 */
package com.jalvono.mymixtapevote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;

public class ViewArtistsMixTape$$ViewBinder<T extends ViewArtistsMixTape> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view is reused for every lookup. Each find and cast pair must use the same id and field
        // name, so that an error names the field that actually failed.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_top_artists, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar_top_artists, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.view_all_title, "field 'viewAllTitle'");
        target.viewAllTitle = finder.castView(view, R.id.view_all_title, "field 'viewAllTitle'");

        view = finder.findRequiredView(source, R.id.recyclerView_top_artists_mix_tape, "field 'recyclerViewTopArtistsMixTape'");
        target.recyclerViewTopArtistsMixTape = finder.castView(view, R.id.recyclerView_top_artists_mix_tape, "field 'recyclerViewTopArtistsMixTape'");

        view = finder.findRequiredView(source, R.id.co_ordinate_view_top_artists, "field 'coOrdinateViewTopArtists'");
        target.coOrdinateViewTopArtists = finder.castView(view, R.id.co_ordinate_view_top_artists, "field 'coOrdinateViewTopArtists'");

        view = finder.findRequiredView(source, R.id.progress_artists_mix_tape, "field 'progressArtistsMixTape'");
        target.progressArtistsMixTape = finder.castView(view, R.id.progress_artists_mix_tape, "field 'progressArtistsMixTape'");

        view = finder.findRequiredView(source, R.id.mix_tape_adView, "field 'mixTapeAdView'");
        target.mixTapeAdView = finder.castView(view, R.id.mix_tape_adView, "field 'mixTapeAdView'");

        view = finder.findRequiredView(source, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");
        target.mixTapeFlurry = finder.castView(view, R.id.mix_tape_flurry, "field 'mixTapeFlurry'");

    }

    /**
     * Clears exactly the fields that bind sets. A field added to bind needs a matching null
     * assignment here.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.viewAllTitle = null;
        target.recyclerViewTopArtistsMixTape = null;
        target.coOrdinateViewTopArtists = null;
        target.progressArtistsMixTape = null;
        target.mixTapeAdView = null;
        target.mixTapeFlurry = null;

    }
}
