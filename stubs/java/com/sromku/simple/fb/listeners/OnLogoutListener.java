/*
 * Stand-in for the android-simple-facebook library (com.sromku.simple.fb), which is not served:
 * the listener of SimpleFacebook.logout.
 */
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {

    void onLogout();
}
