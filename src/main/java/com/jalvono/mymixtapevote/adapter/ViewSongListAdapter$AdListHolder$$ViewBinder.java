/*
 * Connects an ad row holder to its layout. bind looks up each of five views by resource id inside
 * source, casts it to the type of the matching holder field and stores it there. unbind sets the
 * same five fields back to null. The holder's fields can be read only after bind has run, and
 * after unbind they no longer reference the row's views.
 */
package com.jalvono.mymixtapevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

public class ViewSongListAdapter$AdListHolder$$ViewBinder<T extends ViewSongListAdapter.AdListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so a layout missing any of these ids
   * fails here at bind time rather than at first use. The quoted field name appears in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_sourceName, "field 'txtSourceName'");
    target.txtSourceName = finder.castView(view, R.id.txt_sourceName, "field 'txtSourceName'");
    view = finder.findRequiredView(source, R.id.img_flurry_native, "field 'imgFlurryNative'");
    target.imgFlurryNative = finder.castView(view, R.id.img_flurry_native, "field 'imgFlurryNative'");
    view = finder.findRequiredView(source, R.id.txt_flurry_headline, "field 'txtFlurryHeadline'");
    target.txtFlurryHeadline = finder.castView(view, R.id.txt_flurry_headline, "field 'txtFlurryHeadline'");
    view = finder.findRequiredView(source, R.id.txt_flurry_summary, "field 'txtFlurrySummary'");
    target.txtFlurrySummary = finder.castView(view, R.id.txt_flurry_summary, "field 'txtFlurrySummary'");
    view = finder.findRequiredView(source, R.id.ll_fragment_favourite, "field 'llFragmentFavourite'");
    target.llFragmentFavourite = finder.castView(view, R.id.ll_fragment_favourite, "field 'llFragmentFavourite'");
  }

  @Override public void unbind(T target) {
    target.txtSourceName = null;
    target.imgFlurryNative = null;
    target.txtFlurryHeadline = null;
    target.txtFlurrySummary = null;
    target.llFragmentFavourite = null;
  }
}
