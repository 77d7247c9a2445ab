/*
 * Routes media-button key presses and the app's own player actions to a PlayerControl, reading and
 * writing the static flags in PlayerCommon. Media keys act only on key-down: play/pause toggles on
 * SONG_PAUSED, and next/previous are ignored while SONG_BUFFER is set. The close action stops
 * PlayerService and clears the playing, buffering and downloaded-playing flags. It then either
 * opens MainActivity or hides the static player view of whichever screen PlayerCommon.mContext
 * holds.
 */
package com.jalvono.mymixtapevote.mixtapeplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.jalvono.mymixtapevote.activity.MainActivity;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayer;
import com.jalvono.mymixtapevote.activity.ViewAllIndependentVoterChoice;
import com.jalvono.mymixtapevote.activity.ViewAllRecentlyAdded;
import com.jalvono.mymixtapevote.activity.ViewAllTopVoted;
import com.jalvono.mymixtapevote.activity.ViewAllVoterChoice;
import com.jalvono.mymixtapevote.activity.ViewArtistsMixTape;
import com.jalvono.mymixtapevote.activity.ViewDownloadedSong;
import com.jalvono.mymixtapevote.activity.ViewPlaylistSong;
import com.jalvono.mymixtapevote.activity.ViewSearch;
import com.jalvono.mymixtapevote.activity.ViewSongList;

import timber.log.Timber;

/**
 * BroadcastReceiver to receive media button and player notification broadcast messages
 */
public class PlayerBroadcast extends BroadcastReceiver {

    /**
     * @param context This Parameter Define Activity Class
     * @param intent  This Parameter Use to check command selected by user
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new PlayerControl is made per broadcast; it keeps no player state of its own, since
        // the song list, index and handlers it uses are statics in PlayerCommon.
        PlayerControl mPlayerControl = new PlayerControl();

        // Each branch compares the action string in turn; an action matching none of them does
        // nothing.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent key = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // Only ACTION_DOWN is handled, so the ACTION_UP of the same press does not toggle
            // playback a second time.
            if (KeyEvent.ACTION_DOWN == key.getAction()) {
                switch (key.getKeyCode()) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // SONG_PAUSED false means a song is playing, so the hook or play/pause key
                        // pauses it; otherwise the same key resumes it.
                        if (!PlayerCommon.SONG_PAUSED) {
                            mPlayerControl.pauseControl(context);
                        } else {
                            mPlayerControl.playControl(context);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        // Skipped while SONG_BUFFER is set, so a press during loading neither
                        // moves SONG_NUMBER nor posts another song change.
                        if (!PlayerCommon.SONG_BUFFER) {
                            mPlayerControl.nextControl(context);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        if (!PlayerCommon.SONG_BUFFER) {
                            mPlayerControl.previousControl(context);
                        }
                        break;
                }
            }
        } else if (intent.getAction().equals("com.jalvono.mymixtapevote.activity.play")) {
            // Unlike next and previous, play and pause from the notification are sent even while
            // buffering.
            mPlayerControl.playControl(context);
        } else if (intent.getAction().equals("com.jalvono.mymixtapevote.activity.pause")) {
            mPlayerControl.pauseControl(context);
        } else if (intent.getAction().equals("com.jalvono.mymixtapevote.activity.next")) {
            if (!PlayerCommon.SONG_BUFFER) {
                mPlayerControl.nextControl(context);
            }
        } else if (intent.getAction().equals("com.jalvono.mymixtapevote.activity.close")) {
            // The service is stopped first; PlayerControl's next and previous check that
            // PlayerService is running, so after this they do nothing.
            Intent i = new Intent(context, PlayerService.class);
            context.stopService(i);
            // With SONG_PLAYING false, PlayerCommon.playerTabView hides the player tab the next
            // time a screen calls it.
            PlayerCommon.SONG_PLAYING = false;
            PlayerCommon.SONG_BUFFER = false;
            PlayerCommon.SONG_DOWNLOADED_PLAYING = false;
            // Any exception while updating the screen is only printed, so the service stays
            // stopped and the flags stay cleared.
            try {
                // When the player screen was last stored in mContext, MainActivity is opened
                // instead; FLAG_ACTIVITY_NEW_TASK is set because the receiver's context is not an
                // Activity.
                if (PlayerCommon.mContext instanceof MixTapeMusicPlayer) {
                    Timber.d("MixTapePlayer");
                    Intent in = new Intent(context, MainActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                } else if (PlayerCommon.mContext instanceof MainActivity) {
                    // Other screens stay open and only their static player view is set GONE; a
                    // context matching none of these classes leaves the screen unchanged.
                    MainActivity.view.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewAllRecentlyAdded) {
                    ViewAllRecentlyAdded.viewRecentlyAdded.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewAllTopVoted) {
                    ViewAllTopVoted.viewIncTopVoted.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewArtistsMixTape) {
                    ViewArtistsMixTape.viewIncTopArtists.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewSongList) {
                    ViewSongList.viewSongList.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewDownloadedSong) {
                    ViewDownloadedSong.viewDownloadedSong.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewPlaylistSong) {
                    ViewPlaylistSong.viewPlaylistSong.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewAllVoterChoice) {
                    ViewAllVoterChoice.viewIncVoterChoice.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewAllIndependentVoterChoice) {
                    ViewAllIndependentVoterChoice.viewIncIndependentVoterChoice.setVisibility(View.GONE);
                } else if (PlayerCommon.mContext instanceof ViewSearch) {
                    ViewSearch.viewSearch.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals("com.jalvono.mymixtapevote.activity.previous")) {
            // Follows the same buffering rule as next, so previous is ignored while a song is
            // still loading.
            if (!PlayerCommon.SONG_BUFFER) {
                mPlayerControl.previousControl(context);
            }
        }
    }

    /**
     * ComponentName is used to return class name executing
     *
     * @return ComponentName will return executing class name
     */
    public String ComponentName() {
        // Returns the fully qualified runtime class name, e.g.
        // "com.jalvono.mymixtapevote.mixtapeplayer.PlayerBroadcast".
        return getClass().getName();
    }
}
