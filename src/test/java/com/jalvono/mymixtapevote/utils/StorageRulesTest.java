package com.jalvono.mymixtapevote.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.jalvono.mymixtapevote.model.database.Playlist;
import com.jalvono.mymixtapevote.model.database.PlaylistTrack;
import com.jalvono.mymixtapevote.model.database.PlaylistWithCount;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The storage rules the library screens rest on: preference defaults and clearing, the playlist
 * counts and lengths, and the duration text.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {

    @Test
    public void preferencesReadDefaultsWhenMissingAndAfterClearing() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", PrefrenceValue.getPreferenceString(context, Constant.USER_ID));
        assertFalse(PrefrenceValue.getPreference_boolean(context, Constant.IS_LOGIN));
        assertEquals(0, PrefrenceValue.getPreferenceInteger(context, Constant.PREF_ALBUM_AVERAGE_RATE));

        PrefrenceValue.setPreferenceString(context, Constant.USER_ID, "7");
        PrefrenceValue.setPreference(context, Constant.IS_LOGIN, true);
        PrefrenceValue.setPreferenceInteger(context, Constant.PREF_ALBUM_AVERAGE_RATE, 4);
        assertEquals("7", PrefrenceValue.getPreferenceString(context, Constant.USER_ID));
        PrefrenceValue.clearAllPrefrenceValue(context);
        assertEquals("", PrefrenceValue.getPreferenceString(context, Constant.USER_ID));
        assertFalse(PrefrenceValue.getPreference_boolean(context, Constant.IS_LOGIN));
        assertEquals(0, PrefrenceValue.getPreferenceInteger(context, Constant.PREF_ALBUM_AVERAGE_RATE));
    }

    @Test
    public void playlistCountsAndLengthsAreThoseOfTheUsersOwnTracks() {
        Playlist mine = new Playlist("7", "Road trip");
        mine.save();
        Playlist empty = new Playlist("7", "Gym");
        empty.save();
        Playlist theirs = new Playlist("8", "Chill");
        theirs.save();
        saveTrack("7", mine, 215);
        saveTrack("7", mine, 65);
        saveTrack("8", theirs, 100);

        List<PlaylistWithCount> playlists = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllPlayList("7");
        assertEquals(2, playlists.size());
        assertEquals(mine.getId(), playlists.get(0).getId());
        assertEquals(2, playlists.get(0).getTrack_count());
        assertEquals(280L, playlists.get(0).getTrack_length());
        assertEquals("Gym", playlists.get(1).getPlaylist_name());
        assertEquals(0, playlists.get(1).getTrack_count());
        assertEquals(0L, playlists.get(1).getTrack_length());
    }

    @Test
    public void durationIsMinutesAndPaddedSeconds() {
        assertEquals("0:00", CommonUtils.getDuration(0));
        assertEquals("62:05", CommonUtils.getDuration(3725));
    }

    private static void saveTrack(String userId, Playlist playlist, long length) {
        new PlaylistTrack(userId, String.valueOf(playlist.getId()), "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback",
                "First Loop", "http://127.0.0.1/first.mp3", "31", length, "12", 4).save();
    }
}
