/*
 * Binds the home fragment's views and click handlers from a layout root. bind looks up seven
 * required views and stores them in the fragment's fields, then attaches a click listener to four
 * more views, each forwarding to one of the fragment's view-all methods. unbind clears only the
 * stored fields; the listeners stay on the views.
 */
package com.jalvono.mymixtapevote.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvono.mymixtapevote.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides whether source is an Activity, a View or a Dialog. Each quoted description is
   * put into the error that findRequiredView throws when an id is absent from the inflated layout,
   * so a missing view fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the type of the target field, and that type is inferred
    // from the assignment.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_top, "field 'recyclerViewTop'");
    target.recyclerViewTop = finder.castView(view, R.id.recyclerView_top, "field 'recyclerViewTop'");
    view = finder.findRequiredView(source, R.id.ll_home_main, "field 'llHomeMain'");
    target.llHomeMain = finder.castView(view, R.id.ll_home_main, "field 'llHomeMain'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_home, "field 'swipeRefreshHome'");
    target.swipeRefreshHome = finder.castView(view, R.id.swipe_refresh_home, "field 'swipeRefreshHome'");
    view = finder.findRequiredView(source, R.id.coordinate_home, "field 'coordinateHome'");
    target.coordinateHome = finder.castView(view, R.id.coordinate_home, "field 'coordinateHome'");
    view = finder.findRequiredView(source, R.id.recycler_view_voter_list, "field 'recyclerViewVoterList'");
    target.recyclerViewVoterList = finder.castView(view, R.id.recycler_view_voter_list, "field 'recyclerViewVoterList'");
    view = finder.findRequiredView(source, R.id.recyclerView_independent_voter_list, "field 'recyclerViewIndependentVoterList'");
    target.recyclerViewIndependentVoterList = finder.castView(view, R.id.recyclerView_independent_voter_list, "field 'recyclerViewIndependentVoterList'");
    // These four views are looked up only to attach listeners and are never stored on the
    // fragment, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.txt_recent_add_view, "method 'clickRecentlyAddedViewAll'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap opens the view-all screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRecentlyAddedViewAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_top_voted_view, "method 'clickTopVotedViewAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopVotedViewAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_voter_list_view, "method 'clickToVoterChoiceViewAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToVoterChoiceViewAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_independent_voter_list_view, "method 'clickToIndependentVoterChoiceViewAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToIndependentVoterChoiceViewAll(p0);
      }
    });
  }

  /**
   * Nulls the seven bound fields so the fragment does not hold the old view tree after its view is
   * destroyed; any code touching these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.recyclerViewTop = null;
    target.llHomeMain = null;
    target.swipeRefreshHome = null;
    target.coordinateHome = null;
    target.recyclerViewVoterList = null;
    target.recyclerViewIndependentVoterList = null;
  }
}
