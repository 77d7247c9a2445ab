/*
 * Shows the splash layout for about three seconds on a background thread, then opens the login
 * screen on the UI thread. It finishes itself so Back does not return to the splash.
 */
package com.jalvono.mymixtapevote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalvono.mymixtapevote.R;

public class SplashScreen extends AppCompatActivity {

    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);


        thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Because this sits in finally, navigation still happens if the sleep is
                    // interrupted, and runOnUiThread moves it onto the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashScreen.this, ViewLogin.class));
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    });
                }
            }
        };
        thread.start();

    }
}
