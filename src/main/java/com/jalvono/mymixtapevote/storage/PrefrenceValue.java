package com.jalvono.mymixtapevote.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: login state, user data and the album being played.
 */
public class PrefrenceValue {

    private static final String PREFERENCE_NAME = "mix_tape_preference";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPreference_boolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setPreferenceString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A missing value reads as "", never null: the user id is bound into SQL arguments even for a
     * guest.
     */
    public static String getPreferenceString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setPreferenceInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getPreferenceInteger(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void clearAllPrefrenceValue(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
