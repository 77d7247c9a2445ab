package com.jalvono.mymixtapevote.slider;

/**
 * Implemented by the activity that hosts NavigationDrawerFragment, which reports to it the tapped
 * entry and how far the drawer is open.
 */
public interface NavigationDrawerCallbacks {

    /**
     * Position of the tapped entry: 0 Home, 1 Downloads, 2 Favourite, 3 Playlist, 4 More, 5 Logout.
     */
    void onNavigationDrawerItemSelected(int position);

    /**
     * How far the drawer is open, from 0 (closed) to 1 (open).
     */
    void onNavigationDrawerMoveFactor(float slideOffset);
}
