package com.jalvono.mymixtapevote.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;

import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens: network state, durations, sizes and download status.
 */
public class CommonUtils {

    /**
     * Whether the device is online, kept up to date by InternetCheckBroadcast.
     */
    public static boolean IS_CONNECTED = true;

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Formats a length in seconds as m:ss, e.g. 420 gives "7:00".
     */
    public static String getDuration(long seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Asks DownloadManager about a download of the current user. A finished download gets status
     * 1 and the path of its file; the row of a failed or no longer known one is deleted, so the
     * song can be downloaded again. A download still running keeps status 0.
     */
    public static void updateDownloadStatus(Context context, DownloadManager downloadManager, long downloadReferenceId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadReferenceId);
        Cursor cursor = downloadManager.query(query);
        int status = 2;
        String localPath = "";
        try {
            if (cursor.moveToFirst()) {
                int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                    status = 1;
                    localPath = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                } else if (downloadStatus != DownloadManager.STATUS_FAILED) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        List<DownloadedSong> downloadedSongs = DownloadedSong.find(DownloadedSong.class, "user_id = ? and download_ref_id = ? and status = ?",
                PrefrenceValue.getPreferenceString(context, Constant.USER_ID), String.valueOf(downloadReferenceId), String.valueOf(0));
        for (DownloadedSong downloadedSong : downloadedSongs) {
            if (status == 2) {
                downloadedSong.delete();
                continue;
            }
            downloadedSong.setStatus(status);
            downloadedSong.setTrackFileLocalPath(localPath);
            downloadedSong.save();
        }
    }
}
