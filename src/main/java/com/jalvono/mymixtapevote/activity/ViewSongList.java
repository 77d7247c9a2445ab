/*
 * Shows one mixtape's tracks and drives playback, downloading and rating for it. onCreate binds
 * the views and sets up the toolbar, then init copies intent extras into the header and into
 * Constant's static album fields, and starts a background fetch of up to 100 tracks. The fetch
 * task encrypts a JSON command, decodes the reply with Gson, tags each track with its local
 * download status and builds a second list with ad placeholders. Its completion then creates the
 * adapter from both lists. The play button publishes the list and album details through
 * PlayerCommon statics and preferences before it starts or signals PlayerService. A rating dialog
 * sends the user's stars through a second task.
 */
package com.jalvono.mymixtapevote.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.adapter.ViewSongListAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.songlist.SongListAlbums;
import com.jalvono.mymixtapevote.model.songlist.SongListModel;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;
import com.jalvono.mymixtapevote.widget.MixTapeButton;
import com.jalvono.mymixtapevote.widget.MixTapeRatingBar;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.client.Response;

import timber.log.Timber;

public class ViewSongList extends MixTapeMusicPlayerTab {

    @Bind(R.id.fab_playlists)
    FloatingActionButton fabSongList;
    @Bind(R.id.rl_song_header)
    RelativeLayout rlSongHeader;
    @Bind(R.id.img_favourite)
    ImageView imgSongList;
    @Bind(R.id.txt_playlists_name)
    MixTapeTextView txtSongListName;
    @Bind(R.id.txt_playlists_total_song)
    MixTapeTextView txtSongListArtistName;
    @Bind(R.id.txt_song_list_total)
    MixTapeTextView txtSongListTotal;
    @Bind(R.id.img_song_list_vote)
    ImageView imgSongListVote;
    @Bind(R.id.txt_song_list_total_votes)
    MixTapeTextView txtSongListTotalVotes;
    @Bind(R.id.recyclerView_song_list)
    RecyclerView recyclerViewSongList;
    @Bind(R.id.txt_song_list_minute)
    MixTapeTextView txtSongListMinute;
    @Bind(R.id.rb_song_list)
    MixTapeRatingBar rbSongList;
    @Bind(R.id.rlbtn_download_song)
    RelativeLayout rlBtnDownloadSong;

    /**
     * Stays null until the first successful fetch. Both the fetch task and onActivityResult use
     * it, and onPreExecute checks for null to tell a first load from a reload.
     */
    private ViewSongListAdapter mViewSongListAdapter;
    /**
     * Holds the most recent fetch task so onDestroy can cancel it.
     */
    private getSongListData mGetSongListData;
    private EncryptDecrypt encryptDecrypt;
    /**
     * Holds the encrypted request body. It is overwritten by the background threads of both tasks.
     */
    private String str_encrypt_form;
    private PlayerCommon mPlayerCommon;
    private Intent intent;
    /**
     * Static so the toast and snackbar helpers can reach it, including calls made from task
     * background threads.
     */
    public static CoordinatorLayout coordinateSongList;
    /**
     * The included player bar. It is shown only while PlayerService runs or playback has just been
     * started.
     */
    public static View viewSongList;
    private Dialog mDialog;
    /**
     * Holds the star count the user has chosen in the rating dialog. The dialog's OK button sends
     * this value.
     */
    private int ratingCount;
    /**
     * Holds the tracks without ads. Playback, the download screen and the adapter use this list.
     */
    public List<SongListAlbums> songListAlbum = new ArrayList<>();
    /**
     * Holds the same tracks with native-ad placeholders interleaved. It is rebuilt on the fetch
     * task's background thread.
     */
    public List<SongListAlbums> songListWithAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_song_list);
        // Binding must come before init, because init uses the bound recycler view and text views.
        ButterKnife.bind(this);
        setSongListToolbar();
        init();
        // Any touch on the header stars is undone by resetting them to the album average.
        // Logged-in users get the rating dialog instead, and others get a login snackbar.
        rbSongList.setOnRatingChangeListener(new MixTapeRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                if (PrefrenceValue.getPreference_boolean(ViewSongList.this, Constant.IS_LOGIN)) {
                    rbSongList.setStar(Constant.ALBUM_AVERAGE_RATE);
                    getRatingBarDialog();
                } else {
                    rbSongList.setStar(Constant.ALBUM_AVERAGE_RATE);
                    showSnackBarWIthLoginOption(coordinateSongList);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Returns 2 when the download table has no row for this track and the current user. Otherwise
     * it returns the status of the first matching row. The fetch task calls it on its background
     * thread, once per track, with two queries each time.
     */
    private int getDownloadStatus(String track_id) {
        int status = 2;
        if (DownloadedSong.count(DownloadedSong.class, "track_id= ? and user_id= ?", new String[]{track_id, PrefrenceValue.getPreferenceString(this, Constant.USER_ID)}) != 0L) {
            DownloadedSong downloadedSong = DownloadedSong.findWithQuery(DownloadedSong.class, "Select * from downloaded_song where track_id= ? and user_id= ?",
                    track_id, PrefrenceValue.getPreferenceString(this, Constant.USER_ID)).get(0);
            status = downloadedSong.getStatus();
        }
        return status;
    }

    /**
     * Needs a connection and a non-empty track list. While PlayerCommon.SONG_BUFFER is true,
     * further taps do nothing. The method copies the album details into preferences and resets
     * PlayerCommon to the first song of this list. It then starts PlayerService if it is not
     * running, or otherwise messages SONG_CHANGE_HANDLER so the running service switches to the
     * new list.
     */
    @OnClick(R.id.fab_playlists)
    void clickToPlayButton(View view) {
        if (!CommonUtils.isInternetAvailable(this)) {
            showShortToast(coordinateSongList, getResources().getString(R.string.internet_connection));
        } else {
            if (songListAlbum.size() > 0) {
                if (!PlayerCommon.SONG_BUFFER) {
                    PrefrenceValue.setPreferenceString(this, Constant.PREF_ALBUM_NAME, Constant.ALBUM_NAME);
                    PrefrenceValue.setPreferenceString(this, Constant.PREF_ALBUM_ARTIST, Constant.ALBUM_ARTIST);
                    PrefrenceValue.setPreferenceString(this, Constant.PREF_ALBUM_IMAGE, Constant.ALBUM_IMAGE);
                    PrefrenceValue.setPreferenceString(this, Constant.PREF_ALBUM_VOTE, Constant.ALBUM_VOTE);
                    PrefrenceValue.setPreferenceInteger(this, Constant.PREF_ALBUM_AVERAGE_RATE, Constant.ALBUM_AVERAGE_RATE);
                    PlayerCommon.SONGS_LIST = mPlayerCommon.listOfSongs(this, songListAlbum);
                    Timber.e("total clickToPlayButton -- " + PlayerCommon.SONGS_LIST.size());
                    PlayerCommon.SONG_BUFFER = true;
                    PlayerCommon.SONG_PAUSED = false;
                    PlayerCommon.SONG_NUMBER = 0;
                    PlayerCommon.SONG_DOWNLOADED_PLAYING = false;
                    viewSongList.setVisibility(View.VISIBLE);
                    PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
                    if (!PlayerCommon.isServiceRunning) {
                        startService(new Intent(getApplicationContext(), PlayerService.class));
                        PlayerCommon.SONG_PLAYING = true;
                    } else {
                        PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                    }
                }
            } else {
                showShortToast(coordinateSongList, getResources().getString(R.string.no_song));
            }
        }
    }

    /**
     * The INT_MIX_TAPE_ID extra must hold a numeric string: parseInt throws here when it is
     * missing or not a number. The method also makes this activity PlayerCommon's current context.
     */
    private void init() {
        PlayerCommon.mContext = this;
        intent = getIntent();
        mPlayerCommon = new PlayerCommon();
        coordinateSongList = (CoordinatorLayout) findViewById(R.id.coridnate_song_list);
        encryptDecrypt = new EncryptDecrypt();
        viewSongList = findViewById(R.id.inc_player_view_song_list);
        // Check and get latest status of isServiceRunning
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
        // The player bar starts visible only when PlayerService is already running.
        viewSongList.setVisibility(PlayerCommon.isServiceRunning ? View.VISIBLE : View.GONE);
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        recyclerViewSongList.setLayoutManager(new LinearLayoutManager(this));
        imageLoader.displayImage(intent.getStringExtra(Constant.INT_MIX_TAPE_IMAGE), imgSongList, displayImageOptions);
        txtSongListName.setText(intent.getStringExtra(Constant.INT_MIX_TAPE_NAME));
        // The album name, artist and image are stored in Constant statics. clickToPlayButton later
        // copies them into preferences for the player.
        Constant.ALBUM_NAME = intent.getStringExtra(Constant.INT_MIX_TAPE_NAME);
        txtSongListArtistName.setText(intent.getStringExtra(Constant.INT_ARTIST_NAME));
        Constant.ALBUM_ARTIST = intent.getStringExtra(Constant.INT_ARTIST_NAME);

        Constant.ALBUM_IMAGE = intent.getStringExtra(Constant.INT_MIX_TAPE_IMAGE);

        if (CommonUtils.isInternetAvailable(this)) {
            // Asks for the first 100 tracks, starting from offset 0. Without a connection, only
            // the toast is shown and the list stays empty.
            getResponseSongList(Integer.parseInt(intent.getStringExtra(Constant.INT_MIX_TAPE_ID)), 0, 100);
            Timber.e("mixTapeId --" + intent.getStringExtra(Constant.INT_MIX_TAPE_ID));
        } else {
            showShortToast(coordinateSongList, getResources().getString(R.string.internet_connection));
        }
    }

    /**
     * Another screen may have started or stopped PlayerService in the meantime, so the running
     * state and the player-bar visibility are checked again here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PlayerCommon.mContext = this;
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
        viewSongList.setVisibility(PlayerCommon.isServiceRunning ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the download screen started by clickDownloadAllSong.
        if (requestCode == 1) {
            if (data != null) {
                if (data.hasExtra("test1")) {
                    // A non-empty list under "test1" replaces songListAlbum and refreshes the
                    // adapter. songListWithAds keeps its entries.
                    if (!data.getParcelableArrayListExtra("test1").isEmpty()) {
                        ArrayList<SongListAlbums> listOfSong = data.getParcelableArrayListExtra("test1");
                        songListAlbum.clear();
                        songListAlbum.addAll(listOfSong);
                        mViewSongListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @OnClick(R.id.rlbtn_download_song)
    void clickDownloadAllSong(View view) {
        // isClickEnable must allow the click before anything else happens, and the user must be
        // logged in.
        if (isClickEnable()) {
            if (PrefrenceValue.getPreference_boolean(this, Constant.IS_LOGIN)) {
                // The tracks are copied into an ArrayList because putParcelableArrayListExtra only
                // accepts that type.
                ArrayList<SongListAlbums> listOfSong = new ArrayList<>();
                listOfSong.addAll(songListAlbum);
                PrefrenceValue.setPreferenceString(this, Constant.PREF_ALBUM_CACHE, Constant.ALBUM_IMAGE);
                Intent intent = new Intent(this, ViewDownloadedSong.class);
                intent.putParcelableArrayListExtra(Constant.DOWNLOAD_LIST_SONG, listOfSong);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                showSnackBarWIthLoginOption(coordinateSongList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A task that has not finished is cancelled with interruption. AsyncTask then skips
        // onPostExecute, so no views are touched after destruction.
        if (mGetSongListData != null) {
            if (mGetSongListData.getStatus() != AsyncTask.Status.FINISHED)
                mGetSongListData.cancel(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setSongListToolbar() {
        Toolbar mSongListToolbar = (Toolbar) findViewById(R.id.toolbar_view_song_list);
        setSupportActionBar(mSongListToolbar);
        mSongListToolbar.setNavigationIcon(R.drawable.back_arrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's back arrow finishes the screen with the same slide animation as the system
        // back button.
        mSongListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Builds the command by string concatenation, with every value quoted. For id 12, offset 0 and
     * limit 100 it produces
     * {"cmd":"mixtape_music_list","params":[{"mixtapeid":"12","offset":"0","limit":"100"}]}. The
     * new task replaces mGetSongListData, so onDestroy cancels the latest one.
     */
    private void getResponseSongList(int mixTapeId, int intOffsetLoad, int intLimitLoad) {
        mGetSongListData = new getSongListData();
        String jsonData = "{\"cmd\":\"mixtape_music_list\",\"params\":[{\"mixtapeid\":\"" + mixTapeId + "\",\"offset\":\"" + intOffsetLoad + "\",\"limit\":\"" + intLimitLoad + "\"}]}";
        mGetSongListData.execute(jsonData);
    }

    private class getSongListData extends AsyncTask<String, SongListModel, SongListModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking progress dialog is shown only on the first load, before the adapter
            // exists.
            if (mViewSongListAdapter == null) {
                showProgressDialog(ViewSongList.this);
            } else {
                hideProgressDialog();
            }
        }

        @Override
        public SongListModel doInBackground(String... params) {
            try {
                // The command is AES-encrypted before it is sent. A reply that is not 200 hides
                // the dialog and falls through to return null. Any exception is printed and also
                // yields null, so onPostExecute then only hides the dialog.
                str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);
                if (response.getStatus() == 200) {
                    Gson gson = new Gson();
                    SongListModel model = gson.fromJson(getJsonFromResponse(response, encryptDecrypt), SongListModel.class);
                    List<SongListAlbums> mSongListAlbums = model.getSongListResponse().getAlbumsList();
                    // Each track's status comes from the local download table for the logged-in
                    // user.
                    for (SongListAlbums songListAlbums : mSongListAlbums) {
                        songListAlbums.setStatus(getDownloadStatus(songListAlbums.getTrackid()));
                    }
                    int noOfAds = 0;
                    songListWithAds.clear();
                    int index = 0;
                    // Before every fourth track, counting from index 4, an ad placeholder is
                    // added. With 10 tracks the list is s0–s3, ad(0), s4–s7, ad(1), s8, s9, for 12
                    // entries. No ad follows the last track. Each track's position is its index
                    // among tracks only.
                    int adPosition = 4;
                    // Insert a native ad entry before every adPosition-th song
                    for (SongListAlbums songListAlbums : mSongListAlbums) {
                        if (index > 0 && index % adPosition == 0) {
                            noOfAds++;
                            songListWithAds.add(getNativeAdsModel(noOfAds));
                        }
                        songListAlbums.setPosition(index);
                        songListWithAds.add(songListAlbums);
                        index++;
                    }
                    Timber.e("mSongListAlbums Size -- " + mSongListAlbums.size());
                    Timber.e("songListWithAds Size -- " + songListWithAds.size());
                    Timber.e("noOfAds-- " + noOfAds);
                    return model;
                } else {
                    hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(SongListModel model) {
            super.onPostExecute(model);
            // Tracks are appended to songListAlbum, never replacing what is there. A null model
            // leaves every view unchanged.
            if (model != null) {
                songListAlbum.addAll(model.getSongListResponse().getAlbumsList());
                if (mViewSongListAdapter == null) {
                    mViewSongListAdapter = new ViewSongListAdapter(ViewSongList.this, songListAlbum, songListWithAds, ViewSongList.this);
                    recyclerViewSongList.setAdapter(mViewSongListAdapter);

                    // The header values and the Constant album fields are set only on the first
                    // load, together with the adapter.
                    txtSongListTotal.setText(String.format("%d Songs,", model.getSongListResponse().getTotalCount()));
                    txtSongListTotalVotes.setText(String.format("%s Votes", model.getSongListResponse().getVote()));
                    // The total length goes through String.valueOf and parseLong before
                    // CommonUtils.getDuration formats it as minutes.
                    txtSongListMinute.setText(String.format("%s Mins", CommonUtils.getDuration(Long.parseLong(String.valueOf(model.getSongListResponse().getTotalLength())))));
                    rbSongList.setStar(Math.round(model.getSongListResponse().getAverageRating().floatValue()));

                    Constant.ALBUM_VOTE = model.getSongListResponse().getVote();
                    // The average rating is rounded to the nearest whole star, so 3.6 becomes 4.
                    // The rating dialog uses this value as its preset.
                    Constant.ALBUM_AVERAGE_RATE = Math.round(model.getSongListResponse().getAverageRating().floatValue());
                    hideProgressDialog();

                    if (PrefrenceValue.getPreference_boolean(ViewSongList.this, Constant.IS_LOGIN)) {
                        // The visit counter is bumped on each first load while the user is logged
                        // in. Starting from a stored 0, the prompt appears on visits 1, 6, 11 and
                        // so on, because reaching 6 resets the counter to 1 and shows the prompt.
                        int count = PrefrenceValue.getPreferenceInteger(ViewSongList.this, "rating_dialog_count");
                        PrefrenceValue.setPreferenceInteger(ViewSongList.this, "rating_dialog_count", count + 1);
                        if (PrefrenceValue.getPreferenceInteger(ViewSongList.this, "rating_dialog_count") == 1) {
                            getRatingBarDialog();
                        }
                        if (PrefrenceValue.getPreferenceInteger(ViewSongList.this, "rating_dialog_count") == 6) {
                            PrefrenceValue.setPreferenceInteger(ViewSongList.this, "rating_dialog_count", 1);
                            getRatingBarDialog();
                        }
                    }
                } else {
                    mViewSongListAdapter.notifyDataSetChanged();
                }
            }
            // Runs on every completion, including the null case and reloads.
            hideProgressDialog();
        }
    }

    private void giveRateToPlayList(String UserId, int albumId, int rate) {

        // Builds the command by concatenation with every value quoted. For user "7", album 12 and
        // 4 stars it produces
        // {"cmd":"rate","params":[{"user_id":"7","album_id":"12","points":"4","type":"album"}]}.
        new giveRateToPlaylistTask().execute("{\"cmd\":\"rate\"" + ",\"params\":[{\"user_id\":\"" + UserId + "\",\"album_id\":\"" + albumId + "\",\"points\":\"" + rate + "\",\"type\":\"album\"}]}");
    }

    private class giveRateToPlaylistTask extends AsyncTask<String, Void, Void> {

        /**
         * These fields are written on the background thread and read in onPostExecute.
         * ratingStatus starts empty, so a failed request skips the header update.
         */
        String ratingStatus = "";
        String rateCount = "";
        int rateAvarage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(ViewSongList.this);
        }

        @Override
        protected Void doInBackground(String... param) {
            try {
                str_encrypt_form = encryptDecrypt.AESEncryptEntity(param[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);
                if (response.getStatus() == 200) {
                    String ratingResponse = getJsonFromResponse(response, encryptDecrypt);
                    Timber.d("ratingResponse-->" + ratingResponse);
                    JSONObject jsonObject = new JSONObject(ratingResponse);
                    ratingStatus = jsonObject.getString("status");
                    Timber.d("ratingStatus-->" + ratingStatus);
                    // The server's message is shown whether the status is "1" or not. Only status
                    // "1" carries the new vote count and average.
                    if (ratingStatus.equals("1")) {
                        showShortToast(coordinateSongList, jsonObject.getString("message"));
                        JSONObject ratingSuccess = jsonObject.getJSONObject("response");
                        rateCount = ratingSuccess.getString("vote");
                        // The new average is rounded to whole stars, for example 2.5 to 3.
                        rateAvarage = Math.round((float) ratingSuccess.getDouble("average_rating"));
                    } else {
                        showShortToast(coordinateSongList, jsonObject.getString("message"));
                    }
                } else {
                    hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (ratingStatus.equals("1")) {
                txtSongListTotalVotes.setText(String.format("%s Votes", rateCount));
                rbSongList.setStar(Math.round(rateAvarage));
                // Storing the new average means both a reopened dialog and the header's
                // reset-on-touch use the updated value.
                Constant.ALBUM_AVERAGE_RATE = rateAvarage;
            }
            hideProgressDialog();
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so it closes only through OK or
     * Cancel. It opens preset to the album's rounded average.
     */
    private void getRatingBarDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_rating_bar);
        mDialog.setCancelable(false);
        final MixTapeTextView txtRateText = (MixTapeTextView) mDialog.findViewById(R.id.txt_rate_text);
        MixTapeButton btnOk = (MixTapeButton) mDialog.findViewById(R.id.btn_rating_ok);
        MixTapeButton btnCancel = (MixTapeButton) mDialog.findViewById(R.id.btn_rating_cancel);
        MixTapeRatingBar mixTapeRatingBar = (MixTapeRatingBar) mDialog.findViewById(R.id.rb_dialog);
        mixTapeRatingBar.setStar(Constant.ALBUM_AVERAGE_RATE);
        ratingCount = Constant.ALBUM_AVERAGE_RATE;
        Timber.d("Album value-->" + Constant.ALBUM_AVERAGE_RATE);
        // An average of 0 and an average of 1 both show the hated_it text. A value above 5 leaves
        // the label as the layout sets it.
        if (Constant.ALBUM_AVERAGE_RATE == 0) {
            txtRateText.setText(R.string.hated_it);
        } else if (Constant.ALBUM_AVERAGE_RATE == 1) {
            txtRateText.setText(R.string.hated_it);
        } else if (Constant.ALBUM_AVERAGE_RATE == 2) {
            txtRateText.setText(R.string.disliked_it);
        } else if (Constant.ALBUM_AVERAGE_RATE == 3) {
            txtRateText.setText(R.string.its_ok);
        } else if (Constant.ALBUM_AVERAGE_RATE == 4) {
            txtRateText.setText(R.string.liked_it);
        } else if (Constant.ALBUM_AVERAGE_RATE == 5) {
            txtRateText.setText(R.string.loved_it);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isInternetAvailable(ViewSongList.this)) {
                    // ratingCount starts at the stars the dialog shows and is written only by its
                    // rating listener, and OK sends its current value.
                    giveRateToPlayList(PrefrenceValue.getPreferenceString(ViewSongList.this, Constant.USER_ID), Integer.parseInt(intent.getStringExtra(Constant.INT_MIX_TAPE_ID)), ratingCount);
                } else {
                    showShortToast(coordinateSongList, getResources().getString(R.string.internet_connection));
                }
                // The dialog closes whether or not the rating could be sent.
                mDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Values 1 to 5 update the label. Any other value is stored in ratingCount but leaves the
        // text unchanged.
        mixTapeRatingBar.setOnRatingChangeListener(new MixTapeRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                ratingCount = RatingCount;
                Timber.d("ratingCount-->" + ratingCount);
                if (ratingCount == 1) {
                    txtRateText.setText(R.string.hated_it);
                } else if (ratingCount == 2) {
                    txtRateText.setText(R.string.disliked_it);
                } else if (ratingCount == 3) {
                    txtRateText.setText(R.string.its_ok);
                } else if (ratingCount == 4) {
                    txtRateText.setText(R.string.liked_it);
                } else if (ratingCount == 5) {
                    txtRateText.setText(R.string.loved_it);
                }
            }
        });
        mDialog.show();
    }

    /**
     * Builds a placeholder entry with only the ad flag and a position set. The position is the
     * ad's zero-based order, so the first ad (noOfAds 1) gets position 0.
     */
    private SongListAlbums getNativeAdsModel(int noOfAds) {
        SongListAlbums songListAlbums = new SongListAlbums();
        songListAlbums.setIsNativeAd(true);
        songListAlbums.setPosition(noOfAds - 1);
        return songListAlbums;
    }

}
