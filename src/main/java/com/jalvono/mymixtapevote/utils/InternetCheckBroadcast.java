package com.jalvono.mymixtapevote.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the connectivity changes and keeps CommonUtils.IS_CONNECTED up to date.
 */
public class InternetCheckBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtils.IS_CONNECTED = CommonUtils.isInternetAvailable(context);
    }
}
