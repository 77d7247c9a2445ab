/*
 * Finds each view of a favourite-song row by its resource id and assigns it, cast to its declared
 * type, to the matching field of a FragmentFavouriteHolder. When the holder is unbound, it clears
 * those same fields. ButterKnife.bind in the holder's constructor runs bind. The seven fields set
 * in bind are the seven cleared in unbind, so the two methods must stay in step.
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

public class FragmentFavouriteAdapter$FragmentFavouriteHolder$$ViewBinder<T extends FragmentFavouriteAdapter.FragmentFavouriteHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_favourite, "field 'imgFavourite'");
        target.imgFavourite = (ImageView) finder.castView(view, R.id.img_favourite, "field 'imgFavourite'");
        view = (View) finder.findRequiredView(source, R.id.txt_favourite_name, "field 'txtFavouriteName'");
        target.txtFavouriteName = (MixTapeTextView) finder.castView(view, R.id.txt_favourite_name, "field 'txtFavouriteName'");
        view = (View) finder.findRequiredView(source, R.id.txt_favourite_song_length, "field 'txtFavouriteSongLength'");
        target.txtFavouriteSongLength = (MixTapeTextView) finder.castView(view, R.id.txt_favourite_song_length, "field 'txtFavouriteSongLength'");
        view = (View) finder.findRequiredView(source, R.id.rl_favourite_more, "field 'rlFavouriteMore'");
        target.rlFavouriteMore = (RelativeLayout) finder.castView(view, R.id.rl_favourite_more, "field 'rlFavouriteMore'");
        view = (View) finder.findRequiredView(source, R.id.ll_fragment_favourite, "field 'llFragmentFavourite'");
        target.llFragmentFavourite = (LinearLayout) finder.castView(view, R.id.ll_fragment_favourite, "field 'llFragmentFavourite'");
        view = (View)finder.findRequiredView(source,R.id.ripple_favourite_song,"field 'rippleFavouriteSong'");
        target.rippleFavouriteSong=(MaterialRippleLayout) finder.castView(view,R.id.ripple_favourite_song,"field 'rippleFavouriteSong'");
        view = (View)finder.findRequiredView(source,R.id.ripple_rl_favourite_more,"field 'rippleRlFavouriteMore'");
        target.rippleRlFavouriteMore=(MaterialRippleLayout) finder.castView(view,R.id.ripple_rl_favourite_more,"field 'rippleRlFavouriteMore'");
    }

    @Override
    public void unbind(T target) {
        target.imgFavourite = null;
        target.txtFavouriteName = null;
        target.txtFavouriteSongLength = null;
        target.rlFavouriteMore = null;
        target.llFragmentFavourite = null;
        target.rippleFavouriteSong = null;
        target.rippleRlFavouriteMore = null;
    }
}
