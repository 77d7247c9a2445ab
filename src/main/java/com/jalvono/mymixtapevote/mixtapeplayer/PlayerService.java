/*
 * Plays songs inside a started Android service. onStartCommand takes the entry at
 * PlayerCommon.SONG_NUMBER from PlayerCommon.SONGS_LIST and streams it through a single
 * MediaPlayer using the playSongBack task. It also installs handlers in PlayerCommon that screens
 * use to seek, change song or play/pause. State is shared through PlayerCommon static flags
 * (SONG_BUFFER, SONG_PAUSED, mContext) and through this class's static progress fields, which a
 * 100 ms timer writes. onPrepared starts playback, clears the buffering flag and rebuilds the
 * foreground notification, whose buttons broadcast the NOTIFY_ actions. When PlayerCommon reports
 * lock-screen support, song metadata also goes to a RemoteControlClient.
 */
package com.jalvono.mymixtapevote.mixtapeplayer;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayer;
import com.jalvono.mymixtapevote.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/***********************************************************************************************************
 * Common Service class for music player,extend with Service
 * & Contain following things
 * 1.onBufferingUpdate -- to set streaming buffering updates detail
 * 2.onPrepared -- player prepared callback
 * 3.onAudioFocusChange -- audio manager audio focus change callback
 * 4.playSongBack -- song streaming aysnc task
 * 5.playSong -- to streaming songs on media player
 ***********************************************************************************************************/

public class PlayerService extends Service implements
		MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener,
		MediaPlayer.OnBufferingUpdateListener {

	// initilization of common class for mixtape & mixtape class
	private PlayerCommon mPlayerCommon;
	/**
	 * Used only by the completion listener to move on to the next song.
	 */
	private PlayerControl mPlayerControl;
	/**
	 * A separate instance built in onCreate; its update methods are handed the live screen,
	 * PlayerCommon.mContext cast to Activity, and act on that.
	 */
	private MixTapeMusicPlayer mixTapeMusicPlayer;

	/**
	 * Filled once in onCreate from PlayerCommon; every notification and remote-control branch
	 * below checks these flags.
	 */
	private static boolean currentVersionSupportBigNotification = false;
	private static boolean currentVersionSupportLockScreenControls = false;
	/**
	 * The same id is passed to every startForeground call, so each newNotification replaces the
	 * shown notification instead of adding another.
	 */
	int NOTIFICATION_ID = 1111;

	private MediaPlayer mediaPlayer; // define mediaplayer
	private String songPath; // the song path
	/**
	 * Current song entry, re-read from SONGS_LIST at SONG_NUMBER on each start command and each
	 * song change; doInBackground passes it to playSong.
	 */
	PlayerModel playerModel;
	/**
	 * Written by SetImageNotificationTask when a download ends and by UpdateMetadata's icon
	 * fallback; newNotification uses whatever value is held at that moment.
	 */
	Bitmap albumArt = null;
	private AudioManager audioManager;
	private RemoteControlClient remoteControlClient;
	private ComponentName remoteComponentName;

	/**
	 * Actions broadcast by the notification buttons through setListeners.
	 */
	public static final String NOTIFY_CLOSE = "com.jalvono.mymixtapevote.activity.close";
	public static final String NOTIFY_NEXT = "com.jalvono.mymixtapevote.activity.next";
	public static final String NOTIFY_PAUSE = "com.jalvono.mymixtapevote.activity.pause";
	public static final String NOTIFY_PLAY = "com.jalvono.mymixtapevote.activity.play";
	public static final String NOTIFY_PREVIOUS = "com.jalvono.mymixtapevote.activity.previous";

	/**
	 * mProgress is a percentage of position over duration; positions and durations are
	 * milliseconds from MediaPlayer, e.g. 30000 of 120000 ms gives 25.
	 */
	private static Timer timer; //below three are useing for progress bar updation
	public static int mProgress = 0; //here progress status
	public static int mSongDuration = 0; //Current Song Durations and Current position define
	public static int mSongCurrentPostion = 0;

	@Override
	public void onCreate() {
		super.onCreate();

		mPlayerCommon = new PlayerCommon();
		// One player is reused for every song; playSong resets it before each new data source.
		mediaPlayer = new MediaPlayer(); // new object of newmedia player
		mPlayerControl = new PlayerControl();
		mixTapeMusicPlayer = new MixTapeMusicPlayer();

		// Same component is registered for media buttons in RegisterRemoteClient and unregistered
		// in onDestroy.
		remoteComponentName = new ComponentName(getApplicationContext(),
				new PlayerBroadcast().ComponentName());

		// Set Listener
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);

		audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE); //get audio manager reference

		// Check the API level , because corrent version doem't support big notification and lockscreen controls 
		currentVersionSupportBigNotification = mPlayerCommon.currentVersionSupportBigNotification();
		currentVersionSupportLockScreenControls = mPlayerCommon.currentVersionSupportLockScreenControls();

		// Set Timer for progress bar update
		timer = new Timer();

		// On Song Completion next song will be play
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				// Downloaded songs always advance; streamed songs advance only when the network is
				// available, otherwise playback simply ends with the song.
				if (PlayerCommon.SONG_DOWNLOADED_PLAYING)
					mPlayerControl.nextControl(getApplicationContext());
				else {
					if (CommonUtils.isInternetAvailable(getApplicationContext()))
						mPlayerControl.nextControl(getApplicationContext());
				}
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service unbindable; screens reach it only through the
		// PlayerCommon handlers set in onStartCommand.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// SONG_NUMBER must be a valid index; if the lookup throws, the outer catch skips
			// everything below, nothing plays, and START_STICKY is still returned.
			playerModel = PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER);
			songPath = playerModel.getSongPath(); // media path

			// Registered before the task starts, so playSong can push metadata and play state to
			// the client.
			if (currentVersionSupportLockScreenControls)
				RegisterRemoteClient();
			
			Timber.e("songPath -- "+songPath);
			// onPreExecute builds the notification and updates the screen on the main thread, then
			// playSong runs on a worker thread.
			new playSongBack().execute(songPath);
			// mContext must be an Activity; a failed cast lands in the outer catch after playback
			// is already under way, leaving the handlers below uninstalled.
			mPlayerCommon.playerTabView((Activity)PlayerCommon.mContext);
			mPlayerCommon.playerTabUpdateButton((Activity)PlayerCommon.mContext);
			mPlayerCommon.playerTabAlbumImage((Activity)PlayerCommon.mContext);

			// Handler same - seek bar handler and
			// when user interact with seek bar
			PlayerCommon.SEEK_BAR_HANDLER = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					
					// msg.obj is expected to be an Integer[] whose first element is the target
					// position in milliseconds.
					Integer[] values =  (Integer[]) msg.obj;
					try {
						seekSong(values[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			});

			// Handler SONG_CHANGE_HANDLER - when the current song is changed,
			// stop the player and start streaming the selected song
			PlayerCommon.SONG_CHANGE_HANDLER = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// Stops the current song first; playSong later resets the player, so the new
					// source can be set whatever state stop left it in.
					mediaPlayer.stop();
					playerModel = PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER);
					songPath = playerModel.getSongPath();
					// Built while SONG_BUFFER may still be false, so this copy shows play/pause;
					// the copy from playSongBack.onPreExecute, after SONG_BUFFER is set, shows the
					// spinner.
					newNotification();
					PlayerCommon.SONG_BUFFER = true;
					try {
						new playSongBack().execute(songPath);
						// The mixtape screen is refreshed in playSongBack.onPreExecute instead.
						if(! (PlayerCommon.mContext instanceof MixTapeMusicPlayer)){
							mPlayerCommon.playerTabUpdateButton((Activity) PlayerCommon.mContext);
							mPlayerCommon.playerTabAlbumImage((Activity) PlayerCommon.mContext);
							mPlayerCommon.playerTabSongName((Activity) PlayerCommon.mContext);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			});

			// Handler PLAY_PAUSE_HANDLER - when play or pause by user this
			// handler call with message as play or pause
			PlayerCommon.PLAY_PAUSE_HANDLER = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {

					// Compared case-insensitively with the player_play and player_pause strings;
					// any other text changes no state but still rebuilds the notification and
					// buttons.
					String message = (String) msg.obj;

					if (mediaPlayer != null) {
						if(message.equalsIgnoreCase(getResources().getString(R.string.player_play))){	
							PlayerCommon.SONG_PAUSED = false;
							if(currentVersionSupportLockScreenControls)
								remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
							mediaPlayer.start();
						}else if(message.equalsIgnoreCase(getResources().getString(R.string.player_pause))){
							PlayerCommon.SONG_PAUSED = true;
							if(currentVersionSupportLockScreenControls)
								remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
							mediaPlayer.pause();
						}
						// Rebuilt after SONG_PAUSED changes, so the notification now offers the
						// opposite button.
						newNotification();
						try {			
							if (PlayerCommon.mContext instanceof MixTapeMusicPlayer)
								mixTapeMusicPlayer.MixTapePlayerButton((Activity) PlayerCommon.mContext);
							else
								mPlayerCommon.playerTabUpdateButton((Activity) PlayerCommon.mContext);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		// START_STICKY lets the system recreate the service after a kill; the intent is never
		// read, so a restart replays the song at SONG_NUMBER.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// The player may already be null if onBufferingUpdate released it.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		timer.cancel();
		if (remoteControlClient != null) {
			audioManager.unregisterRemoteControlClient(remoteControlClient);
			audioManager.unregisterMediaButtonEventReceiver(remoteComponentName);
		}
		super.onDestroy();
	}
	
	private void newNotification(){
		
		// Collapsed and expanded layouts get the same listeners, visibility and text below.
		RemoteViews simpleContentView = new RemoteViews(getApplicationContext().getPackageName(),R.layout.mixtape_music_player_small_notification);
		RemoteViews expandedView = new RemoteViews(getApplicationContext().getPackageName(),R.layout.mixtape_music_player_bignotification);

		Notification notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.drawable.music_icon).setContentTitle(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getSongName()).build();

		setListeners(simpleContentView);
		setListeners(expandedView);

		notification.contentView = simpleContentView;

		// bigContentView is attached only under this check, so every later bigContentView access
		// repeats the same condition.
		if (currentVersionSupportBigNotification && android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN) {
			notification.bigContentView = expandedView;
		}

		try {
			// The download runs in the background and is not awaited; the check below sees art
			// from an earlier download or UpdateMetadata's fallback icon.
			new SetImageNotificationTask().execute(PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getSongAlbumImage());

			if (albumArt != null) {
				notification.contentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);

				if (currentVersionSupportBigNotification && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					notification.bigContentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
				}
			} else {
				notification.contentView.setImageViewResource(R.id.imageViewAlbumArt, R.drawable.musicicon);
				if (currentVersionSupportBigNotification && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					notification.bigContentView.setImageViewResource(R.id.imageViewAlbumArt,R.drawable.musicicon);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Three states: buffering shows only the spinner, paused shows the play button, playing
		// shows the pause button.
		if (PlayerCommon.SONG_BUFFER) {
			notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
			notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
			notification.contentView.setViewVisibility(R.id.progress_big_noti, View.VISIBLE);

			if (currentVersionSupportBigNotification&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				notification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
				notification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
				notification.bigContentView.setViewVisibility(R.id.progress_big_noti, View.VISIBLE);
			}

		} else {

			if (PlayerCommon.SONG_PAUSED) {
				notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
				notification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.progress_big_noti, View.GONE);

				if (currentVersionSupportBigNotification
						&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					notification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
					notification.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
					notification.bigContentView.setViewVisibility(R.id.progress_big_noti, View.GONE);
				}

			} else {
				notification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
				notification.contentView.setViewVisibility(R.id.progress_big_noti, View.GONE);

				if (currentVersionSupportBigNotification
						&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					notification.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
					notification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
					notification.bigContentView.setViewVisibility(R.id.progress_big_noti, View.GONE);
				}
			}
		}

		notification.contentView.setTextViewText(R.id.textSongName, PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getSongName());
		notification.contentView.setTextViewText(R.id.textAlbumName, PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getAlbumName());

		if (currentVersionSupportBigNotification && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			notification.bigContentView.setTextViewText(R.id.textSongName, PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getSongName());
			notification .bigContentView.setTextViewText(R.id.textAlbumName, PlayerCommon.SONGS_LIST.get(PlayerCommon.SONG_NUMBER).getAlbumName());
		}

		// The ongoing flag together with startForeground keeps the notification from being swiped
		// away while the service runs in the foreground.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		startForeground(NOTIFICATION_ID, notification);
	}

	public void setListeners(RemoteViews view) {

		Intent previous = new Intent(NOTIFY_PREVIOUS);
		Intent close = new Intent(NOTIFY_CLOSE);
		Intent pause = new Intent(NOTIFY_PAUSE);
		Intent next = new Intent(NOTIFY_NEXT);
		Intent play = new Intent(NOTIFY_PLAY);

		// All use request code 0 but have different actions, so each button gets its own
		// PendingIntent; FLAG_UPDATE_CURRENT updates an existing match instead of creating a new
		// one.
		PendingIntent pPrevious = PendingIntent.getBroadcast(getApplicationContext(),0, previous, PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(R.id.btnPrevious, pPrevious);

		PendingIntent pDelete = PendingIntent.getBroadcast(getApplicationContext(), 0, close,PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(R.id.btnDelete, pDelete);

		PendingIntent pPause = PendingIntent.getBroadcast(getApplicationContext(), 0, pause, PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(R.id.btnPause, pPause);

		PendingIntent pNext = PendingIntent.getBroadcast(getApplicationContext(), 0, next, PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(R.id.btnNext, pNext);

		PendingIntent pPlay = PendingIntent.getBroadcast(getApplicationContext(), 0, play,PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(R.id.btnPlay, pPlay);

	}

	/**
	 * progress is a position in milliseconds, as sent through SEEK_BAR_HANDLER.
	 */
	private void seekSong(int progress) {
		// seek media player to specific position
		try {
			mediaPlayer.seekTo(progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBufferingUpdate(final MediaPlayer mp, int percent) {
			// If the service is no longer listed as running, the player is stopped and released on
			// the UI thread of mContext, which must be an Activity; the field is then nulled so
			// the progress handler and play/pause handler skip it.
			PlayerCommon.isServiceRunning = mPlayerCommon.isServiceRunning(PlayerService.class.getName(),getApplicationContext());
			if(!PlayerCommon.isServiceRunning){
				mp.stop();
				((Activity)PlayerCommon.mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						 mp.release();
					}
				});
				mediaPlayer = null;
			}
	}

	private void playSong(String songPath, PlayerModel data) {

		try {

			// Metadata is pushed before preparing, using whatever albumArt is held right now.
			if (currentVersionSupportLockScreenControls){
				UpdateMetadata(data);
				remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
			}

			if (mediaPlayer != null) {
				// reset returns the player to idle so setDataSource accepts a new path.
				mediaPlayer.reset();

				Timber.d("playSong-->" + songPath);
				mediaPlayer.setDataSource(songPath);
				// Returns at once; onPrepared arrives later on the looper of the thread that
				// created the player, here the main thread.
				mediaPlayer.prepareAsync();
				// Stays true until onPrepared clears it, which makes notifications show the
				// spinner meanwhile.
				PlayerCommon.SONG_BUFFER = true;
			}

		} catch (IOException e) {
			// Only IOException is caught; runtime exceptions from the player propagate into
			// doInBackground.
			e.printStackTrace();
		}
	}

	private void RegisterRemoteClient() {

		try {
			// The client is created and registered once; later calls only reapply the transport
			// flags.
			if (remoteControlClient == null) {
				audioManager.registerMediaButtonEventReceiver(remoteComponentName);
				Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
				mediaButtonIntent.setComponent(remoteComponentName);

				PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0,mediaButtonIntent, 0);
				remoteControlClient = new RemoteControlClient(mediaPendingIntent);

				audioManager.registerRemoteControlClient(remoteControlClient);
			}

			// Enables previous, next, play, pause, stop and play/pause keys.
			remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_STOP | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
		} catch (Exception e) {
		}

	}

	private void UpdateMetadata(PlayerModel data) {
		// Does nothing until RegisterRemoteClient has created the client.
		if (remoteControlClient == null)
			return;

		// Passing true clears earlier values, so each call replaces the whole metadata set.
		RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);

		metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM,data.getAlbumName());
		metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST,data.getAlbumArtist());
		metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE,data.getSongName());

		if (albumArt != null) {
			metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK,albumArt);
		} else {
			// The fallback icon is stored in albumArt, so later notifications show it too until a
			// download result replaces it.
			albumArt = BitmapFactory.decodeResource(getResources(),R.drawable.musicicon);
			metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK,albumArt);
		}
		metadataEditor.apply();
	}

	// When MediaPlayer is prepared this method will call
	// Start the media player
	@Override
	public void onPrepared(MediaPlayer mp) {

		// The media player is done preparing, start playing.
		if (mp != null)
			mp.start();

		// Schedule a timer so we can update the progress bar of
		// the song play time every 100 milliseconds. The
		// MainTask() is a subclass we create below which is
		// called when the timer is ready to fire.
		timer.scheduleAtFixedRate(new MainTask(), 0, 100);
		// Cleared after scheduling, so the newNotification call that follows shows play/pause
		// instead of the spinner.
		PlayerCommon.SONG_BUFFER = false;
		newNotification();
		if (PlayerCommon.mContext instanceof MixTapeMusicPlayer)
			mixTapeMusicPlayer.MixTapePlayerButton((Activity) PlayerCommon.mContext);
		else {
			// SONG_BUFFER was just cleared, so non-mixtape screens get their buffering indicator
			// hidden here.
			if (!PlayerCommon.SONG_BUFFER)
				mPlayerCommon.hideBuffer((Activity) PlayerCommon.mContext);
		}
	}

	// This is the main task which will update the seekbar
	// periodically while the music plays.
	private final Handler handler = new Handler() {

		// Runs on the main thread where the service was built; MainTask only posts here, so the
		// player is queried off the timer thread.
		@Override
		public void handleMessage(Message msg) {

			// Check the media player is in play or not
			if (mediaPlayer == null || !mediaPlayer.isPlaying())
				return;

			// Calculate the percentage and update the progress bar
			int progress = (mediaPlayer.getCurrentPosition() * 100)
					/ mediaPlayer.getDuration();
			// Layout is {position ms, duration ms, percent}; e.g. 45000 and 180000 give 4500000 /
			// 180000 = 25.
			Integer[] values = { mediaPlayer.getCurrentPosition(),
					mediaPlayer.getDuration(), progress };

			mProgress = progress;
			mSongCurrentPostion = values[0];
			mSongDuration = values[1];

			try {
				// Any failure in sending, such as no PROGRESSBAR_HANDLER being set, is silently
				// ignored.
				PlayerCommon.PROGRESSBAR_HANDLER.sendMessage(
						PlayerCommon.PROGRESSBAR_HANDLER.obtainMessage(0, values));
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Audio focus changes are ignored.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {}

	/**
	 * Fires every 100 ms on the Timer thread and only posts an empty message to handler.
	 */
	private class MainTask extends TimerTask {

		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * onPreExecute runs on the main thread; doInBackground uses the passed path together with the
	 * playerModel field.
	 */
	public class playSongBack extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			newNotification();
			// The mixtape screen refreshes its buttons, view and duration; other screens show the
			// song name and a buffering indicator.
			if (PlayerCommon.mContext instanceof MixTapeMusicPlayer) {
				mixTapeMusicPlayer.MixTapePlayerButton((Activity) PlayerCommon.mContext);
				mixTapeMusicPlayer.MixTapePlayerUpdateView((Activity) PlayerCommon.mContext);
				mixTapeMusicPlayer.MixTapeUpdateDuration((Activity) PlayerCommon.mContext);
			} else {
				mPlayerCommon.playerTabSongName((Activity) PlayerCommon.mContext);
				mPlayerCommon.showBuffer((Activity) PlayerCommon.mContext);
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			playSong(params[0], playerModel);
			return null;
		}
	}

	/**
	 * Fetches the album image from the URL in urls[0]; any failure yields null.
	 */
	private class SetImageNotificationTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap albumImage = null;
			try {
				// urls[0] is the song's album image address. Any failure returns null.
				InputStream in = new java.net.URL(urls[0]).openStream();
				albumImage = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return albumImage;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the main thread and only stores the bitmap, a null result included; the
			// notification shows it only when newNotification runs again.
			albumArt = result;
		}
	}

}
