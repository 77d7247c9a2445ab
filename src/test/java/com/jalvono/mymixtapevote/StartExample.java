package com.jalvono.mymixtapevote;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvono.mymixtapevote.activity.SplashScreen;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;

import mixtapeserver.MixTapeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the host: launches SplashScreen against the server stand-in and
 * prints the screen it lands on. Run option -Dstart.as=login (default) or skip (a stored skip).
 * Not a test: README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        MixTapeServer server = AppTestSupport.startServer();
        try {
            if ("skip".equals(System.getProperty("start.as"))) {
                PrefrenceValue.setPreference(RuntimeEnvironment.getApplication(), Constant.IS_SKIPPED, true);
            }
            Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // The splash waits 3 s on its own thread before it opens the next screen.
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(100);
            }
            // The host launches each screen the app asks for, until one stays.
            do {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(getMainLooper()).idle();
            } while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null);

            final View content = activity.findViewById(android.R.id.content);
            if (activity.findViewById(R.id.container) != null) {
                AppTestSupport.waitFor(() -> ((RecyclerView) content.findViewById(R.id.recyclerView_independent_voter_list)).getChildCount() > 0);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(content);
        } finally {
            AppTestSupport.stopServer(server);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
