/*
 * Runs the full-screen player: it shows the current song's album art, name, artist, rating, vote
 * count, elapsed and total time and seek bar, and passes play, pause, next and previous clicks to
 * PlayerControl. Playback state lives in static fields: PlayerCommon holds the song list, index,
 * buffer/pause/shuffle/repeat flags and handlers, and PlayerService holds progress, position and
 * duration. This activity reads those fields on create and resume and writes the shuffle and
 * repeat flags when they are toggled. Progress arrives as messages on the PROGRESSBAR_HANDLER that
 * init installs, and user seeks leave as messages on SEEK_BAR_HANDLER. A Flurry banner is fetched
 * on each resume and trades visibility with the AdMob view depending on whether the fetch
 * succeeds.
 */
package com.jalvono.mymixtapevote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerControl;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerModel;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.widget.MixTapeRatingBar;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import timber.log.Timber;

public class MixTapeMusicPlayer extends AppCompatActivity {
    /**
     * These view fields are filled by the generated binder during ButterKnife.bind in onCreate.
     * They are null before that and after unbind, and they must stay non-private so the binder can
     * assign them.
     */
    @Bind(R.id.imgbtn_player_shuffle)
    ImageButton imgBtnPlayerShuffle;
    @Bind(R.id.imgbtn_player_prev)
    ImageButton imgBtnPlayerPrev;
    @Bind(R.id.imgbtn_player_play)
    ImageButton imgBtnPlayerPlay;
    @Bind(R.id.imgbtn_player_pause)
    ImageButton imgBtnPlayerPause;
    @Bind(R.id.imgbtn_player_next)
    ImageButton imgBtnPlayerNext;
    @Bind(R.id.imgbtn_player_repeat)
    ImageButton imgBtnPlayerRepeat;
    @Bind(R.id.ll_player_control)
    LinearLayout llPlayerControl;
    @Bind(R.id.txt_player_song_time)
    MixTapeTextView txtPlayerSongTime;
    @Bind(R.id.txt_player_song_total_time)
    MixTapeTextView txtPlayerSongTotalTime;
    @Bind(R.id.seekbar_player)
    SeekBar seekBarPlayer;
    @Bind(R.id.rb_player)
    MixTapeRatingBar rbPlayer;
    @Bind(R.id.txt_player_vote)
    MixTapeTextView txtPlayerVote;
    @Bind(R.id.img_player_toolbar_album_image)
    ImageView imgPlayerToolbarAlbumImage;
    @Bind(R.id.txt_player_toolbar_album_name)
    MixTapeTextView txtPlayerToolbarAlbumName;
    @Bind(R.id.img_player_album_image)
    ImageView imgPlayerAlbumImage;
    @Bind(R.id.coridnate_music_player)
    CoordinatorLayout coordinateMusicPlayer;
    @Bind(R.id.txt_player_toolbar_album_artist)
    MixTapeTextView txtPlayerToolbarAlbumArtist;
    @Bind(R.id.rl_player_toolbar)
    RelativeLayout rlPlayerToolbar;
    @Bind(R.id.progress_music_player)
    ProgressBar progressMusicPlayer;
    /**
     * AdMob banner, loaded in init; it is hidden while a Flurry ad is shown and shown again when
     * Flurry reports an error.
     */
    @Bind(R.id.mix_tape_adView)
    AdView mixTapeAdView;
    /**
     * Container the Flurry banner renders into.
     */
    @Bind(R.id.mix_tape_flurry)
    RelativeLayout mixTapeFlurry;

    /**
     * Created anew in each onResume and destroyed in onStop; it stays null until the first resume.
     */
    private FlurryAdBanner mFlurryAdBanner = null;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    /**
     * Song at PlayerCommon.SONG_NUMBER, read in init and read again by setMixTapePlayerToolbar.
     */
    private PlayerModel playerModel;
    private PlayerCommon mPlayerCommon;
    /**
     * Receives the play, pause, next and previous commands, each call given this activity.
     */
    private PlayerControl mPlayerControl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and precede init, because init writes into the bound
        // views at once.
        setContentView(R.layout.mixpate_music_player);
        ButterKnife.bind(this);
        init();
        // isRepeat and isShuffle only paint the icons for the current flags; they leave the flag
        // values unchanged.
        isRepeat();
        isShuffle();

        // Depends on imageLoader and displayImageOptions, which init creates, so it must run after
        // init.
        setMixTapePlayerToolbar();

        seekBarPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Integer[] seekProgress = null;
                // A seek is sent only when the song is not buffering, not paused, and the change
                // came from the user. The progress that PROGRESSBAR_HANDLER sets in code arrives
                // with fromUser false, so it is not echoed back as a seek.
                if (!PlayerCommon.SONG_BUFFER) {
                    if (!PlayerCommon.SONG_PAUSED) {
                        if (fromUser) {
                            try {
                                // Uses the totalDuration last delivered by PROGRESSBAR_HANDLER.
                                // Until the first message arrives it is 0, so any drag seeks to 0.
                                seekProgress = new Integer[]{progressToTimer(seekBar.getProgress(), totalDuration)};
                                // The message has what 0 and, as obj, a one-element array holding
                                // the target position in milliseconds.
                                PlayerCommon.SEEK_BAR_HANDLER.sendMessage(PlayerCommon.SEEK_BAR_HANDLER.obtainMessage(0, seekProgress));
                            } catch (Exception e) {
                                // Any failure here is printed and the seek is dropped; the seek
                                // bar keeps the position the user dragged to.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Swaps the two ad slots. A fetched Flurry banner is displayed in place of AdMob, and a Flurry
     * error restores AdMob. The remaining callbacks do nothing.
     */
    FlurryAdBannerListener mFlurryAdBannerListener = new FlurryAdBannerListener() {

        @Override
        public void onFetched(FlurryAdBanner flurryAdBanner) {

            Timber.d("onFetched");
            flurryAdBanner.displayAd();
            mixTapeFlurry.setVisibility(View.VISIBLE);
            mixTapeAdView.setVisibility(View.GONE);
        }

        @Override
        public void onRendered(FlurryAdBanner flurryAdBanner) {
        }

        @Override
        public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onAppExit(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onClicked(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

        }

        @Override
        public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
            mixTapeFlurry.setVisibility(View.GONE);
            mixTapeAdView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Requires PlayerCommon.SONGS_LIST to hold an entry at SONG_NUMBER before the screen opens. It
     * fills the screen from that song and the last values PlayerService stored, then installs the
     * progress handler and starts the AdMob load.
     */
    private void init() {
        // Publishes this activity in the shared PlayerCommon.mContext; onResume sets it again each
        // time the screen returns.
        PlayerCommon.mContext = MixTapeMusicPlayer.this;
        mPlayerCommon = new PlayerCommon();
        mPlayerControl = new PlayerControl();
        playerModel = PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER);
        imageLoader = ImageLoader.getInstance();
        // Shows the music icon while an image loads and when it fails, and caches loaded images in
        // memory and on disk.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        imageLoader.displayImage(playerModel.getSongAlbumImage(), imgPlayerAlbumImage, displayImageOptions);

        txtPlayerVote.setText(playerModel.getAlbumVote() + " Votes");
        // Rounds the average to the nearest whole star, so 3.5 shows 4 stars and 3.49 shows 3.
        rbPlayer.setStar(Math.round(playerModel.getAlbumAvarageRate()));
        // The rating is display-only on this screen.
        rbPlayer.setStarClickable(false);
        // Seeds progress and both times from PlayerService so the screen is filled before the next
        // handler message arrives.
        seekBarPlayer.setProgress(PlayerService.mProgress);
        txtPlayerSongTime.setText(mPlayerCommon.getDuration(PlayerService.mSongCurrentPostion));
        txtPlayerSongTotalTime.setText(mPlayerCommon.getDuration(PlayerService.mSongDuration));
        // Created on the main thread in onCreate, so handleMessage runs there and may touch views.
        // It replaces any handler that an earlier instance of the screen installed.
        PlayerCommon.PROGRESSBAR_HANDLER = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // times: current position, total duration, seek bar progress
                Integer[] times = (Integer[]) msg.obj;
                txtPlayerSongTime.setText(mPlayerCommon.getDuration(times[0]));
                txtPlayerSongTotalTime.setText(mPlayerCommon.getDuration(times[1]));
                seekBarPlayer.setProgress(times[2]);
                // Caches the total in milliseconds for progressToTimer to use when the user seeks.
                totalDuration = times[1];
            }
        };

        // Emulator requests are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mixTapeAdView.loadAd(adRequest);
    }

    /**
     * Song length in milliseconds from the latest progress message; it is 0 until one arrives.
     */
    int totalDuration = 0;

    // Converts a seek bar percentage into a position in whole seconds, returned in milliseconds.
    private int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Integer division drops the milliseconds first, so the result is always a whole number of
        // seconds.
        totalDuration = totalDuration / 1000;
        // Treats progress as a share of 100. With progress 50 and 215400 ms, 215 s × 0.5 = 107.5,
        // truncated to 107, and the method returns 107000.
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);
        return currentDuration * 1000;
    }

    /**
     * Refreshes the toolbar art, name and artist from the current song, replacing playerModel with
     * it.
     */
    private void setMixTapePlayerToolbar() {
        this.playerModel = PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER);
        imageLoader.displayImage(playerModel.getSongAlbumImage(), imgPlayerToolbarAlbumImage, displayImageOptions);
        txtPlayerToolbarAlbumName.setText(playerModel.getAlbumName());
        txtPlayerToolbarAlbumArtist.setText(playerModel.getAlbumArtist());
    }

    private void isShuffle() {
        if (PlayerCommon.IS_SHUFFLE) {
            imgBtnPlayerShuffle.setImageResource(R.drawable.shuffle_highlight);
            // The flag is reassigned to its current value; only the icon changes.
            PlayerCommon.IS_SHUFFLE = true;
        } else {
            imgBtnPlayerShuffle.setImageResource(R.drawable.default_shuffle);
            PlayerCommon.IS_SHUFFLE = false;
        }
    }

    private void isRepeat() {
        if (PlayerCommon.IS_REPEAT) {
            imgBtnPlayerRepeat.setImageResource(R.drawable.repeat_highlight);
            PlayerCommon.IS_REPEAT = true;
        } else {
            imgBtnPlayerRepeat.setImageResource(R.drawable.repeat_default);
            PlayerCommon.IS_REPEAT = false;
        }
    }

    /**
     * Tapping the toolbar closes the screen.
     */
    @OnClick(R.id.rl_player_toolbar)
    void clickPlayerToolbar() {
        finish();
    }

    @OnClick(R.id.imgbtn_player_play)
    void clickPlaySong(View v) {
        mPlayerControl.playControl(MixTapeMusicPlayer.this);
    }

    @OnClick(R.id.imgbtn_player_pause)
    void clickPauseSong(View v) {
        mPlayerControl.pauseControl(MixTapeMusicPlayer.this);
    }

    /**
     * Ignored while a song is buffering. Play and pause have no such guard.
     */
    @OnClick(R.id.imgbtn_player_next)
    void clickNextSong(View v) {
        if (!PlayerCommon.SONG_BUFFER) {
            mPlayerControl.nextControl(MixTapeMusicPlayer.this);
        }
    }

    @OnClick(R.id.imgbtn_player_prev)
    void clickPreviousSong(View v) {
        if (!PlayerCommon.SONG_BUFFER) {
            mPlayerControl.previousControl(MixTapeMusicPlayer.this);
        }
    }

    /**
     * Shuffle and repeat are exclusive: every shuffle click turns repeat off, even when the click
     * turns shuffle off too.
     */
    @OnClick(R.id.imgbtn_player_shuffle)
    void clickShuffle(View v) {

        PlayerCommon.IS_REPEAT = false;
        imgBtnPlayerRepeat.setImageResource(R.drawable.repeat_default);

        if (!PlayerCommon.IS_SHUFFLE) {
            imgBtnPlayerShuffle.setImageResource(R.drawable.shuffle_highlight);
            PlayerCommon.IS_SHUFFLE = true;
        } else {
            imgBtnPlayerShuffle.setImageResource(R.drawable.default_shuffle);
            PlayerCommon.IS_SHUFFLE = false;
        }
    }

    /**
     * Mirror of clickShuffle: every repeat click turns shuffle off before toggling repeat.
     */
    @OnClick(R.id.imgbtn_player_repeat)
    void clickRepeat(View v) {

        PlayerCommon.IS_SHUFFLE = false;
        imgBtnPlayerShuffle.setImageResource(R.drawable.default_shuffle);

        if (!PlayerCommon.IS_REPEAT) {
            imgBtnPlayerRepeat.setImageResource(R.drawable.repeat_highlight);
            PlayerCommon.IS_REPEAT = true;
        } else {
            imgBtnPlayerRepeat.setImageResource(R.drawable.repeat_default);
            PlayerCommon.IS_REPEAT = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Shows the spinner, play or pause button to match the current buffer and pause flags.
        MixTapePlayerButton(this);
        PlayerCommon.mContext = MixTapeMusicPlayer.this;
        // While buffering, both times show the song_duration string and the seek bar returns to 0
        // until progress messages resume.
        if (PlayerCommon.SONG_BUFFER) {
            txtPlayerSongTime.setText(getResources().getString(R.string.song_duration));
            txtPlayerSongTotalTime.setText(getResources().getString(R.string.song_duration));
            seekBarPlayer.setProgress(0);
        }

        // A new banner is built on every resume, and onStop destroys it.
        mFlurryAdBanner = new FlurryAdBanner(this, mixTapeFlurry, getResources().getString(R.string.flurry_name_space));
        mFlurryAdBanner.setListener(mFlurryAdBannerListener);
        // Starts the analytics session that onStop ends, so the two calls stay paired per visible
        // period.
        FlurryAgent.onStartSession(this);
        mFlurryAdBanner.fetchAndDisplayAd();

        if (mixTapeAdView != null) {
            mixTapeAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mixTapeAdView != null) {
            mixTapeAdView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AdMob view when the activity goes away.
        if (mixTapeAdView != null) {
            mixTapeAdView.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // Assumes onResume has already created the banner; the lifecycle guarantees this before
        // onStop.
        mFlurryAdBanner.destroy();
    }

    /**
     * Looks views up by id on the given activity instead of using bound fields, so it can refresh
     * whichever activity is passed. It uses the song at SONG_NUMBER and builds image options
     * matching those in init.
     */
    public void MixTapePlayerUpdateView(Activity activity) {

        ImageLoader imageLoader;
        DisplayImageOptions displayImageOptions;
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.musicicon)
                .showImageOnFail(R.drawable.musicicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The same album image goes to both the large art view and the toolbar thumbnail.
        imageLoader.displayImage(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getSongAlbumImage(), (ImageView) activity.findViewById(R.id.img_player_album_image), displayImageOptions);
        imageLoader.displayImage(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getSongAlbumImage(), (ImageView) activity.findViewById(R.id.img_player_toolbar_album_image), displayImageOptions);
        ((MixTapeRatingBar) activity.findViewById(R.id.rb_player)).setStar(Math.round(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getAlbumAvarageRate()));
        ((MixTapeTextView) activity.findViewById(R.id.txt_player_vote)).setText(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getAlbumVote() + " Votes");
        ((MixTapeTextView) activity.findViewById(R.id.txt_player_toolbar_album_name)).setText(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getAlbumName());
        ((MixTapeTextView) activity.findViewById(R.id.txt_player_toolbar_album_artist)).setText(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getAlbumArtist());
    }

    /**
     * Buffering is tested first, so it wins over paused: the spinner shows and both buttons hide.
     * Paused shows play, and playing shows pause.
     */
    public void MixTapePlayerButton(Activity activity) {
        if (PlayerCommon.SONG_BUFFER) {
            activity.findViewById(R.id.progress_music_player).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.imgbtn_player_pause).setVisibility(View.GONE);
            activity.findViewById(R.id.imgbtn_player_play).setVisibility(View.GONE);
        } else if (PlayerCommon.SONG_PAUSED) {
            activity.findViewById(R.id.progress_music_player).setVisibility(View.GONE);
            activity.findViewById(R.id.imgbtn_player_pause).setVisibility(View.GONE);
            activity.findViewById(R.id.imgbtn_player_play).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.progress_music_player).setVisibility(View.GONE);
            activity.findViewById(R.id.imgbtn_player_pause).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.imgbtn_player_play).setVisibility(View.GONE);
        }
    }

    /**
     * Resets both time labels to "0:00" and the seek bar to 0 on the given activity.
     */
    public void MixTapeUpdateDuration(Activity activity) {
        ((MixTapeTextView) activity.findViewById(R.id.txt_player_song_time)).setText("0:00");
        ((MixTapeTextView) activity.findViewById(R.id.txt_player_song_total_time)).setText("0:00");
        ((SeekBar) activity.findViewById(R.id.seekbar_player)).setProgress(0);
    }
}
