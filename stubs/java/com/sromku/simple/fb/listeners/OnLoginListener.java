/*
 * Stand-in for the android-simple-facebook library (com.sromku.simple.fb), which is not served:
 * the listener of SimpleFacebook.login. The stand-in calls onLogin or onCancel.
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

import java.util.List;

public interface OnLoginListener {

    void onLogin(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions);

    void onCancel();

    void onException(Throwable throwable);

    void onFail(String reason);
}
