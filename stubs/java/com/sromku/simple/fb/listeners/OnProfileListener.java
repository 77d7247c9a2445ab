/*
 * Stand-in for the android-simple-facebook library (com.sromku.simple.fb), which is not served:
 * the listener of SimpleFacebook.getProfile. The stand-in calls onComplete or onFail.
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public interface OnProfileListener {

    void onThinking();

    void onException(Throwable throwable);

    void onFail(String reason);

    void onComplete(Profile response);
}
