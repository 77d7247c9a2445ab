package com.jalvono.mymixtapevote.mixtapeplayer;

import android.content.Context;

import com.jalvono.mymixtapevote.R;

import timber.log.Timber;

/**
 * This Class Handles All Operations For Player.
 * Controls Like NEXT,PREVIOUS,PLAY,PAUSE Handle By Separate Methods In This Class
 */
public class PlayerControl {

    /**
     * Object Of PlayerCommon.java
     */
    private PlayerCommon mPlayerCommon = new PlayerCommon();

    /**
     * playControl Sends The Play Message To The Play/Pause Handler
     *
     * @param context Defines Context Value .
     */
    public void playControl(Context context) {
        // The handler receives the string resource text as msg.obj, with what = 0.
        sendMessage(context.getResources().getString(R.string.player_play));
    }

    /**
     * pauseControl Sends The Pause Message To The Play/Pause Handler
     *
     * @param context Defines Context Value .
     */
    public void pauseControl(Context context) {
        sendMessage(context.getResources().getString(R.string.player_pause));
    }

    /**
     * nextControl is Used To Perform Operations For Next Button Click In Player
     * nextControl Handles Shuffle,Repeat,Normal Mode Operations
     *
     * @param context Defines Context Value .
     */
    public void nextControl(Context context) {
        // Acts only while PlayerService is running; otherwise nothing changes, not even
        // SONG_PAUSED.
        boolean isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), context);
        if (isServiceRunning) {
            if (PlayerCommon.SONGS_LIST.size() > 0) {
                if (PlayerCommon.IS_SHUFFLE) {
                    Timber.d("if-->suffle");
                    // SHUFFLE
                    PlayerCommon.SONG_NUMBER = PlayerCommon.rand.nextInt((PlayerCommon.SONGS_LIST.size()));
                    Timber.d("number" + PlayerCommon.SONG_NUMBER);
                    // SONG_CHANGE_HANDLER must be assigned before this runs; unlike sendMessage,
                    // this call has no catch.
                    PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                } else if (PlayerCommon.IS_REPEAT) {
                    Timber.d("if-->repeat");
                    // Repeat keeps the index and still sends a change message, so the same song is
                    // requested again.
                    PlayerCommon.SONG_NUMBER = PlayerCommon.SONG_NUMBER;
                    Timber.d("number" + PlayerCommon.SONG_NUMBER);
                    PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                } else {
                    Timber.d("elsenot-->suffle");
                    // Wraps from the last song to the first: with 5 songs, index 4 goes to 0.
                    if (PlayerCommon.SONG_NUMBER < (PlayerCommon.SONGS_LIST.size() - 1)) {
                        PlayerCommon.SONG_NUMBER = PlayerCommon.SONG_NUMBER + 1;
                        Timber.d("number" + PlayerCommon.SONG_NUMBER);
                        PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                    } else {
                        PlayerCommon.SONG_NUMBER = 0;
                        PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                    }
                }
            }
            // Cleared whenever the service runs, even if the queue is empty and no change was
            // sent.
            PlayerCommon.SONG_PAUSED = false;
        }
    }

    /**
     * previousControl is Used To Perform Operations For Previous Button Click In Player
     * previousControl Handles Shuffle,Repeat,Normal Mode Operations
     *
     * @param context Defines Context Value .
     */
    public void previousControl(Context context) {
        boolean isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), context);
        if (isServiceRunning) {
            if (PlayerCommon.SONGS_LIST.size() > 0) {
                if (PlayerCommon.IS_SHUFFLE) {
                    Timber.d("preif-->suffle");
                    //SHUFFLE
                    PlayerCommon.SONG_NUMBER = PlayerCommon.rand.nextInt((PlayerCommon.SONGS_LIST.size()));
                    Timber.d("prenumber" + PlayerCommon.SONG_NUMBER);
                    PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                } else if (PlayerCommon.IS_REPEAT) {
                    Timber.d("preif-->repeat");
                    PlayerCommon.SONG_NUMBER = PlayerCommon.SONG_NUMBER;
                    Timber.d("number" + PlayerCommon.SONG_NUMBER);
                    PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                } else {
                    Timber.d("preelsenot-->suffle");
                    // Wraps from the first song to the last: with 5 songs, index 0 goes to 4.
                    if (PlayerCommon.SONG_NUMBER > 0) {
                        PlayerCommon.SONG_NUMBER = PlayerCommon.SONG_NUMBER - 1;
                        Timber.d("prenumber" + PlayerCommon.SONG_NUMBER);
                        PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                    } else {
                        PlayerCommon.SONG_NUMBER = PlayerCommon.SONGS_LIST.size() - 1;
                        PlayerCommon.SONG_CHANGE_HANDLER.sendMessage(PlayerCommon.SONG_CHANGE_HANDLER.obtainMessage());
                    }
                }
            }
            PlayerCommon.SONG_PAUSED = false;
        }
    }

    /**
     * sendMessage To Pass Message Using Handler
     * Using try Catch To Handle "Handlers Not Created" Error
     *
     * @param message Defines Message Value Which specify Operation.
     */
    private void sendMessage(String message) {
        // If PLAY_PAUSE_HANDLER is unassigned, the exception is discarded and the command does
        // nothing.
        try {
            PlayerCommon.PLAY_PAUSE_HANDLER.sendMessage(PlayerCommon.PLAY_PAUSE_HANDLER.obtainMessage(0,
                    message));
        } catch (Exception e) {

        }
    }

}
