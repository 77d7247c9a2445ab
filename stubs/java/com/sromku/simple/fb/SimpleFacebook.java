/*
 * Stand-in for the android-simple-facebook library (com.sromku.simple.fb), which is not served.
 * It holds only the members the app calls and uses no network. It is signed in with the account
 * whose e-mail is the Java system property simplefb.email (no setting: the profile has a null
 * e-mail). login starts the sign-in for a result from the activity given to getInstance, with an
 * Intent of the action ACTION_LOGIN; the sign-in screen is the host's part, and the host answers it
 * (under Robolectric: shadowOf(activity).receiveResult(startedIntent, Activity.RESULT_OK, null)).
 * onActivityResult then reports onLogin to the login listener when the result is OK, and onCancel
 * otherwise. getProfile answers onComplete with the account's profile only while a sign-in is
 * accepted (set by an OK result, cleared by any other result and by logout), else onFail; logout
 * reports onLogout.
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
     * The action of the Intent that asks the host for the sign-in screen.
     */
    private static final String ACTION_LOGIN = "com.sromku.simple.fb.action.LOGIN";

    /**
     * The system property that holds the e-mail of the signed-in account.
     */
    private static final String EMAIL_PROPERTY = "simplefb.email";

    private static final String ACCESS_TOKEN = "stand-in-access-token";

    private static final SimpleFacebook INSTANCE = new SimpleFacebook();

    private Activity activity;

    private OnLoginListener onLoginListener;

    private boolean signedIn;

    public static SimpleFacebook getInstance() {
        return INSTANCE;
    }

    public static SimpleFacebook getInstance(Activity activity) {
        INSTANCE.activity = activity;
        return INSTANCE;
    }

    public void login(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
        activity.startActivityForResult(new Intent(ACTION_LOGIN), 0);
    }

    public void getProfile(Profile.Properties properties, OnProfileListener onProfileListener) {
        if (signedIn) {
            onProfileListener.onComplete(new Profile(System.getProperty(EMAIL_PROPERTY)));
        } else {
            onProfileListener.onFail("Not signed in");
        }
    }

    public void logout(OnLogoutListener onLogoutListener) {
        signedIn = false;
        onLogoutListener.onLogout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onLoginListener == null) {
            return;
        }
        OnLoginListener listener = onLoginListener;
        onLoginListener = null;
        signedIn = resultCode == Activity.RESULT_OK;
        if (resultCode == Activity.RESULT_OK) {
            listener.onLogin(ACCESS_TOKEN, new ArrayList<Permission>(), new ArrayList<Permission>());
        } else {
            listener.onCancel();
        }
    }
}
