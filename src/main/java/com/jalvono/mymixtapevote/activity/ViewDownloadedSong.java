/*
 * Shows a list of songs handed in by the calling screen, lets the user select songs one at a time
 * or all at once, and queues the chosen ones with the system DownloadManager. onCreate binds the
 * views, then sets up the toolbar, then calls init, which reads the song list from the intent and
 * gives it to the adapter. clickToDownload walks that list and passes each eligible song to
 * startDownload, which enqueues the file and saves a DownloadedSong record. It then returns the
 * updated list to the caller and closes. The public static fields can be reached from other code
 * without an instance, and PlayerCommon.mContext is pointed at this activity.
 */
package com.jalvono.mymixtapevote.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.adapter.ViewDownloadedSongAdapter;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.model.songlist.SongListAlbums;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeButton;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class ViewDownloadedSong extends MixTapeMusicPlayerTab {

    @Bind(R.id.btn_downloading_song)
    MixTapeButton btnDownloadingSong;
    @Bind(R.id.rlbtn_selectall_song)
    RelativeLayout rlBtnSelectAllSong;
    @Bind(R.id.recyclerview_download_song)
    RecyclerView recyclerViewDownloadSong;
    @Bind(R.id.coridnate_view_download_song)
    CoordinatorLayout coordinateViewDownloadSong;
    /**
     * Built in init from listOfSong; clickToDownload calls notifyDataSetChanged on it after it
     * changes a song's status.
     */
    private ViewDownloadedSongAdapter mViewDownloadedSongAdapter;
    private DownloadManager downloadManager;
    /**
     * Replaced in init by the intent's parcelable list, which is null if the caller put no list
     * under Constant.DOWNLOAD_LIST_SONG.
     */
    private ArrayList<SongListAlbums> listOfSong = new ArrayList<SongListAlbums>();
    /**
     * Holds the quoted album image URI from the latest startDownload call whose parse succeeded.
     */
    private URI uriImage = null;
    /**
     * These static fields outlive any one instance, so onCreate sets isSelectAll back to false
     * each time this screen opens.
     */
    public static MixTapeTextView txtSongSelected;
    public static boolean isSelectAll = false;
    public static View viewDownloadedSong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelectAll = false;
        setContentView(R.layout.view_downloaded_song);
        // Must run after setContentView so the bound views exist, and before init, which uses
        // recyclerViewDownloadSong.
        ButterKnife.bind(this);
        setDownloadingSongToolbar();
        init();

    }

    private void init() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Intent i = getIntent();
        listOfSong = i.getParcelableArrayListExtra(Constant.DOWNLOAD_LIST_SONG);
        recyclerViewDownloadSong.setHasFixedSize(false);
        recyclerViewDownloadSong.setLayoutManager(new LinearLayoutManager(this));
        mViewDownloadedSongAdapter = new ViewDownloadedSongAdapter(this, listOfSong);
        recyclerViewDownloadSong.setAdapter(mViewDownloadedSongAdapter);
        // Points the shared player at this activity; onResume sets it again every time the user
        // comes back to this screen.
        PlayerCommon.mContext = this;
        viewDownloadedSong = findViewById(R.id.inc_player_view_downloaded);
        // The included player view shows only while PlayerCommon.SONG_PLAYING is true and is
        // removed from layout with GONE otherwise.
        viewDownloadedSong.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);
    }

    private void setDownloadingSongToolbar() {
        Toolbar mSongDownloadToolbar = (Toolbar) findViewById(R.id.toolbar_view_download_song);
        txtSongSelected = (MixTapeTextView) findViewById(R.id.txt_song_selected);
        setSupportActionBar(mSongDownloadToolbar);
        mSongDownloadToolbar.setNavigationIcon(R.drawable.back_arrow);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSongDownloadToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar reports RESULT_CANCELED with no data, while
                // clickToDownload returns the list with RESULT_OK.
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

    }

    @OnClick(R.id.btn_downloading_song)
    void clickToDownload(View v) {
        // When offline, nothing is queued and the screen stays open; the user only sees the
        // internet-connection message.
        if (CommonUtils.isInternetAvailable(this)) {
            for (int index = 0; index < listOfSong.size(); index++) {
                // Only songs that are both selected and at status 2 are downloaded; if none match,
                // nothing is queued but the screen still returns RESULT_OK.
                if (listOfSong.get(index).isSelected()&& (listOfSong.get(index).getStatus()==2)) {
                    //check if selected
                    try {
                        // The status is changed after the URL is parsed, so a song whose URL
                        // fails to parse still leaves status 2.
                        URL queryUrl = new URL(listOfSong.get(index).getFilename());
                        URI queryUri = new URI(queryUrl.getProtocol(), queryUrl.getUserInfo(), queryUrl.getHost(), queryUrl.getPort(), queryUrl.getPath(), queryUrl.getQuery(), queryUrl.getRef());
                        // The new status 0 goes back to the caller in the result list built after
                        // the loop.
                        listOfSong.get(index).setStatus(0);
                        mViewDownloadedSongAdapter.notifyDataSetChanged();
                        Timber.e("queryUrl --" + queryUri.toString());
                        startDownload(listOfSong.get(index).getName(), queryUri.toString(), listOfSong.get(index).getTrackid(), listOfSong.get(index).getLength());

                    } catch (URISyntaxException | MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent result = new Intent();
            // The caller must read the list under this same "test1" key.
            result.putParcelableArrayListExtra("test1", listOfSong);
            setResult(RESULT_OK, result);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        } else {
            showShortToast(coordinateViewDownloadSong, getResources().getString(R.string.internet_connection));
        }
    }

    @OnClick(R.id.rlbtn_selectall_song)
    void clickSelectAllSong(View v) {
        // Toggles on the static isSelectAll, which onCreate resets, so each opening of the screen
        // starts with select-all.
        if (!isSelectAll) {
            isSelectAll = true;
            // selectAllSongs returns a count that prefixes the label; for 5 songs the text is "5 "
            // followed by the selected string.
            txtSongSelected.setText(String.valueOf(mViewDownloadedSongAdapter.selectAllSongs()) + " " + getResources().getString(R.string.selected));
        } else {
            mViewDownloadedSongAdapter.deSelectAllSongs();
            txtSongSelected.setText(R.string.select_song);
            isSelectAll = false;
        }

    }

    /**
     * Queues one track and records it locally. The file name is the last path segment of
     * trackPath, which is already quoted, so .../a%20b.mp3 is saved as a%20b.mp3 under
     * Constant.downloadPath in the app's external files directory.
     */
    private void startDownload(String trackName, String trackPath, String trackId, long trackLength) {
        Timber.e("startDownload --" + trackPath);
        Uri Download_Uri = Uri.parse(trackPath);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(true);
        //Set the title of this download, to be displayed in notifications
        request.setTitle(trackName);
        //Set a description of this download, to be displayed in notifications
        request.setDescription(trackName);
        File dirPath = new File(Constant.downloadPath);
        if (!dirPath.exists()) {
            dirPath.mkdir();
        }
        //Set the local destination for the downloaded file
        request.setDestinationInExternalFilesDir(this, Constant.downloadPath, FilenameUtils.getName(trackPath));
        //Enqueue a new download and save the referenceId
        long downloadReference = downloadManager.enqueue(request);
        // The %20 to space swap affects only this log line, not the name given to the request.
        Timber.d("downloadpath" + Constant.downloadPath + FilenameUtils.getName(trackPath).replace("%20", " "));
        Timber.e("downloadReference --" + downloadReference);
        try {
            // The album image URL is quoted the same way as the track URL. If this fails, the
            // album image is saved as given.
            URL queryUrl = new URL(Constant.ALBUM_IMAGE);
            uriImage = new URI(queryUrl.getProtocol(), queryUrl.getUserInfo(), queryUrl.getHost(), queryUrl.getPort(), queryUrl.getPath(), queryUrl.getQuery(), queryUrl.getRef());
        } catch (URISyntaxException | MalformedURLException e) {
            e.printStackTrace();
        }
        // Joins the user id from preferences, the album fields held in Constant and this track
        // into one record; the image falls back to the unquoted Constant.ALBUM_IMAGE while
        // uriImage is null.
        new DownloadedSong(PrefrenceValue.getPreferenceString(this, Constant.USER_ID), Constant.ALBUM_NAME, uriImage != null ? uriImage.toString() : Constant.ALBUM_IMAGE, Constant.ALBUM_ARTIST, trackName, "", trackPath, trackId, trackLength, downloadReference, 0, Constant.ALBUM_VOTE,Constant.ALBUM_AVERAGE_RATE).save();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // this is for global player view
        PlayerCommon.mContext = this;
        viewDownloadedSong.setVisibility(PlayerCommon.SONG_PLAYING ? View.VISIBLE : View.GONE);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the slide animation also applies when leaving by
        // the system back button.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
