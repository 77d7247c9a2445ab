/*
 * Hosts a two-tab search, with an artist page and a mixtape page in a ViewPager and the tab strip
 * built from that pager. Every change to the search box passes the whole current text to both
 * pages at once, so both match whichever tab is showing. It also shows or hides the included
 * player strip by whether PlayerService is running. That check runs in onCreate and again in
 * onResume, and each time this screen registers itself as PlayerCommon's shared context.
 */
package com.jalvono.mymixtapevote.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.fragment.ViewArtist;
import com.jalvono.mymixtapevote.fragment.ViewMixTape;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.widget.MixTapeEditText;

/**
 * Search screen: the typed text goes to both tabs, the artists and the mixtapes, and each starts
 * its own search from two characters on.
 */
public class ViewSearch extends MixTapeMusicPlayerTab {
    @Bind(R.id.edt_search)
    MixTapeEditText edtSearch;
    @Bind(R.id.tabs_search)
    TabLayout tabsSearch;
    @Bind(R.id.viewpager_search)
    ViewPager viewPagerSearch;

    /**
     * The player strip of the latest instance; PlayerBroadcast hides it when the notification is
     * closed.
     */
    public static View viewSearch;
    /**
     * Used only to ask whether the player service is running.
     */
    private PlayerCommon mPlayerCommon;
    /**
     * Kept in fields so the text watcher reaches the same two instances the pager shows.
     */
    private ViewArtist mViewArtist;
    private ViewMixTape mViewMixTape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_search);
        ButterKnife.bind(this);
        setSearchToolbar();
        init();
    }

    private void init() {
        // The static context points at whichever screen was created or resumed last; onResume sets
        // it again so coming back here restores it.
        PlayerCommon.mContext = this;
        mPlayerCommon = new PlayerCommon();
        viewSearch = findViewById(R.id.inc_player_view_search);
        // The result also goes into the static flag, so anything reading
        // PlayerCommon.isServiceRunning sees this latest check.
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
        viewSearch.setVisibility(PlayerCommon.isServiceRunning ? View.VISIBLE : View.GONE);

        mViewArtist = new ViewArtist(this);
        mViewMixTape = new ViewMixTape(this);
        // The adapter returns these same two instances for positions 0 and 1 and never builds new
        // ones; titles is read by the same position, so both arrays must keep the same length and
        // order.
        final Fragment[] fragments = {mViewArtist, mViewMixTape};
        final String[] titles = {getResources().getString(R.string.search_artists), getResources().getString(R.string.search_mixtapes)};
        viewPagerSearch.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must follow setAdapter, because the tabs are created from the adapter's count and page
        // titles.
        tabsSearch.setupWithViewPager(viewPagerSearch);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, deletions included, with the full text: typing "ab" sends
                // "a" then "ab", and clearing the box sends "".
                mViewArtist.viewArtistString(s.toString());
                mViewMixTape.mixTapeString(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setSearchToolbar() {
        Toolbar mSearchToolbar = (Toolbar) findViewById(R.id.toolbar_view_search);
        setSupportActionBar(mSearchToolbar);
        mSearchToolbar.setNavigationIcon(R.drawable.back_arrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSearchToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerCommon.mContext = this;
        // Rechecked here because the service can start or stop while another screen is in front.
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
        viewSearch.setVisibility(PlayerCommon.isServiceRunning ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
