/*
 * Builds the drawer's section list and passes taps and drawer movement to the host activity
 * through NavigationDrawerCallbacks. onAttach stores the host as the callback, and onCreateView
 * fills a ListView with six titles. The host must call setup after the fragment is attached; setup
 * wires the DrawerLayout and toolbar toggle, then selects section 0. closeDrawer and isDrawerOpen
 * act on the start-side drawer and rely on setup having stored mDrawerLayout.
 */
package com.jalvono.mymixtapevote.slider;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvono.mymixtapevote.R;

/**
 * The drawer's list of sections. It is a framework Fragment, because the host finds it with
 * getFragmentManager(). The host must implement NavigationDrawerCallbacks.
 */
public class NavigationDrawerFragment extends Fragment {

    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement
        // NavigationDrawerCallbacks, so a wrong host fails when the fragment is attached rather
        // than on the first tap.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // The order gives the positions that the host's onNavigationDrawerItemSelected switches on.
        String[] items = {getString(R.string.home_page_title), getString(R.string.drawer_download),
                getString(R.string.drawer_favourite), getString(R.string.drawer_playlist),
                getString(R.string.drawer_more), getString(R.string.drawer_logout)};
        mDrawerList.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.row_drawer, R.id.txt_drawer_item, items));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return mDrawerList;
    }

    /**
     * Hooks the drawer to the toolbar's toggle and shows the first section, since the host shows
     * none itself.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                mCallbacks.onNavigationDrawerMoveFactor(slideOffset);
            }
        };
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        // syncState is posted so it runs after the pending layout pass, when the drawer's open or
        // closed state is settled and the toggle icon can match it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mActionBarDrawerToggle.syncState();
            }
        });
        selectItem(0);
    }

    private void selectItem(int position) {
        // The drawer is closed before the host is told, so it ends up shut whichever section the
        // host then shows. The selectItem(0) call in setup closes it too, which has no effect when
        // it is already closed.
        closeDrawer();
        mCallbacks.onNavigationDrawerItemSelected(position);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }
}
