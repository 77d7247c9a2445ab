/*
 * Stand-in for the android-simple-facebook library (com.sromku.simple.fb), which is not served.
 * It holds only the members the app calls and uses no network. It is signed in with the account
 * whose e-mail is the Java system property simplefb.email (no setting: the profile has a null
 * e-mail). login reports onLogin, getProfile answers onComplete with that account's profile,
 * logout reports onLogout, and onActivityResult is accepted.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.util.ArrayList;

public class SimpleFacebook {

    /**
     * The system property that holds the e-mail of the signed-in account.
     */
    private static final String EMAIL_PROPERTY = "simplefb.email";

    private static final String ACCESS_TOKEN = "stand-in-access-token";

    private static final SimpleFacebook INSTANCE = new SimpleFacebook();

    public static SimpleFacebook getInstance() {
        return INSTANCE;
    }

    public static SimpleFacebook getInstance(Activity activity) {
        return INSTANCE;
    }

    public void login(OnLoginListener onLoginListener) {
        onLoginListener.onLogin(ACCESS_TOKEN, new ArrayList<Permission>(), new ArrayList<Permission>());
    }

    public void getProfile(Profile.Properties properties, OnProfileListener onProfileListener) {
        onProfileListener.onComplete(new Profile(System.getProperty(EMAIL_PROPERTY)));
    }

    public void logout(OnLogoutListener onLogoutListener) {
        onLogoutListener.onLogout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
