/*
 * Abstract base activity for screens that show a mini-player tab. It finds the tab's buttons,
 * sends their clicks to PlayerControl and, on resume, refreshes the tab through PlayerCommon when
 * the player service is running. It also provides shared helpers: snackbars, a blocking progress
 * dialog, a click throttle, and reading and decrypting a Retrofit response body.
 */
package com.jalvono.mymixtapevote.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerControl;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.client.Response;

import timber.log.Timber;

public abstract class MixTapeMusicPlayerTab extends AppCompatActivity implements View.OnClickListener {

    public ImageButton btnPlayerPrev, btnPlayerNext, btnPlayerPlay, btnPlayerPause;
    public RelativeLayout rlPlayerTabs;
    private PlayerCommon mPlayerCommon;
    private Dialog dialog;
    private PlayerControl mPlayerControl;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that calls setContentView after super.onCreate replaces this layout.
        setContentView(R.layout.mixtape_music_player_tab);

        init();
    }

    private void init() {

        rlPlayerTabs = (RelativeLayout) findViewById(R.id.rl_player_tab);
        btnPlayerPrev = (ImageButton) findViewById(R.id.imgbtn_player_tab_prev);
        btnPlayerNext = (ImageButton) findViewById(R.id.imgbtn_player_tab_next);
        btnPlayerPlay = (ImageButton) findViewById(R.id.imgbtn_player_tab_play);
        btnPlayerPause = (ImageButton) findViewById(R.id.imgbtn_player_tab_pause);
        mPlayerCommon = new PlayerCommon();
        mPlayerControl = new PlayerControl();

        // The first progress update is delayed 3000 ms and runs on the thread that created the
        // Handler.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                mPlayerCommon.playerTabSongProgress(MixTapeMusicPlayerTab.this);
            }
        }, 3000);
    }

    /**
     * Previous and next are ignored while a song is buffering; play and pause are not gated.
     */
    public void btnTabPrev(View v) {

        if (!PlayerCommon.SONG_BUFFER)
            mPlayerControl.previousControl(MixTapeMusicPlayerTab.this);
    }

    /**
     * The player screen opens only if isClickEnable lets the click through.
     */
    public void rlPlayerTab(View v) {

        if (isClickEnable())
            startActivity(new Intent(MixTapeMusicPlayerTab.this, MixTapeMusicPlayer.class));
    }

    public void btnTabPause(View v) {

        mPlayerControl.pauseControl(MixTapeMusicPlayerTab.this);
    }

    public void btnTabNext(View v) {

        if (!PlayerCommon.SONG_BUFFER)
            mPlayerControl.nextControl(MixTapeMusicPlayerTab.this);
    }

    public void btnTabPlay(View v) {

        mPlayerControl.playControl(MixTapeMusicPlayerTab.this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Progress, artwork, song name and buttons refresh only when the service runs, but
        // playerTabView is called either way.
        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(), getApplicationContext());
        if (PlayerCommon.isServiceRunning) {
            mPlayerCommon.playerTabSongProgress(MixTapeMusicPlayerTab.this);
            mPlayerCommon.playerTabAlbumImage(MixTapeMusicPlayerTab.this);
            mPlayerCommon.playerTabSongName(MixTapeMusicPlayerTab.this);
            mPlayerCommon.playerTabUpdateButton(MixTapeMusicPlayerTab.this);
        }
        mPlayerCommon.playerTabView(MixTapeMusicPlayerTab.this);

    }

    @Override
    public void onClick(View v) {

        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.rl_player_tab:
                rlPlayerTab(v);
                break;
            case R.id.imgbtn_player_tab_prev:
                btnTabPrev(v);
                break;
            case R.id.imgbtn_player_tab_play:
                btnTabPlay(v);
                break;
            case R.id.imgbtn_player_tab_pause:
                btnTabPause(v);
                break;
            case R.id.imgbtn_player_tab_next:
                btnTabNext(v);
                break;
        }
    }

    /**
     * The Login now action stops any running player and clears its flags. It also sets IS_SKIPPED
     * to false, then opens the login screen in a cleared task so Back cannot return.
     */
    public void showSnackBarWIthLoginOption(View view) {
        Snackbar.make(view, R.string.logged_in, Snackbar.LENGTH_LONG)
                .setAction(R.string.login_now, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning
                                (PlayerService.class.getName(), getApplicationContext());
                        if (PlayerCommon.isServiceRunning) {
                            Intent i = new Intent(MixTapeMusicPlayerTab.this, PlayerService.class);
                            stopService(i);
                            PlayerCommon.SONG_PLAYING = false;
                            PlayerCommon.SONG_BUFFER = false;
                        }

                        PrefrenceValue.setPreference(MixTapeMusicPlayerTab.this, Constant.IS_SKIPPED, false);
                        startActivity(new Intent(MixTapeMusicPlayerTab.this, ViewLogin.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                })
                .show();
    }

    /**
     * Each call makes a new dialog and overwrites the field, so hideProgressDialog dismisses only
     * the latest one.
     */
    public Dialog showProgressDialog(Context context) {
        dialog = new Dialog(context, R.style.TransparentProgressDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.show();
        // The window's gravity is set after show.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void hideProgressDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Despite the name, this shows a short Snackbar, and its Action label has no listener.
     */
    public void showShortToast(View view, String msg) {

        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
                .setAction("Action", null).show();
    }

    /**
     * The throttle uses one static timestamp shared by all screens. Clicks at 1000 and 1400 ms
     * differ by 400, which is under 600, so the second is rejected and the stamp stays at 1000. A
     * click at 1700 passes and sets the stamp to 1700.
     */
    public boolean isClickEnable() {

        int timeBetweenClick = 600;
        if ((SystemClock.elapsedRealtime() - Constant.mLastClickTime) < timeBetweenClick) {
            return false;
        }
        Constant.mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Returns null if reading the body fails. If the body has no stream, the empty text is passed
     * on to decryption.
     */
    public String getJsonFromResponse(Response response, EncryptDecrypt encryptDecrypt) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            if (response.getBody().in() != null) {
                reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
            }
            String line;
            try {
                // Lines are joined without separators, so line breaks in the body are dropped.
                while (reader != null && (line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                if (reader != null)
                    reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A body that could not be read in full is not decrypted.
            return null;
        }

        String jsonResponse = sb.toString();

        // If decryption throws, the raw joined text is returned instead.
        try {
            jsonResponse = encryptDecrypt.AESDecryptEntity(jsonResponse);
            Timber.e("jsonResponse" + jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonResponse;
    }
}
