/*
 * Stand-in for the android-simple-facebook library (com.sromku.simple.fb), which is not served: the
 * profile of the signed-in account, of which the app reads only the e-mail. Properties names the
 * fields asked for; the stand-in always gives the e-mail.
 */
package com.sromku.simple.fb.entities;

public class Profile {

    private final String mEmail;

    public Profile(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }

    public static class Properties {

        private Properties() {
        }

        public static class Builder {

            public Builder add(String property) {
                return this;
            }

            public Properties build() {
                return new Properties();
            }
        }
    }
}
