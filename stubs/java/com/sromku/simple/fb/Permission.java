/*
 * Stand-in for the android-simple-facebook library (com.sromku.simple.fb), which is not served: a
 * permission of the signed-in account. The app only names the type in OnLoginListener.onLogin,
 * and the stand-in reports no permission.
 */
package com.sromku.simple.fb;

public class Permission {
}
