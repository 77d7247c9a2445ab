package com.jalvono.mymixtapevote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.utils.Constant;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import mixtapeserver.MixTapeServer;

/** What the tests share: the server stand-in on loopback, click timing and waiting for tasks. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server stand-in on a free loopback port and points the app's server setting at it. */
    public static MixTapeServer startServer() throws Exception {
        MixTapeServer server = MixTapeServer.start(0);
        System.setProperty(RestClient.SERVER_PROPERTY, server.url());
        return server;
    }

    public static void stopServer(MixTapeServer server) {
        System.clearProperty(RestClient.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * isClickEnable refuses clicks within 600 ms of the last one; moves the clock past that.
     * ButterKnife's @OnClick listeners share one static flag that a posted task sets back after
     * each click; a test that ends before that task runs leaves it off for the next test.
     */
    public static void allowClick() {
        Constant.mLastClickTime = 0;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out on a 480 x 800 screen, so that its rows are made and can be clicked. */
    public static RecyclerView layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (RecyclerView) list;
    }

    /** The texts of the Snackbars shown in the activity's window, oldest first. */
    public static List<String> snackbarTexts(Activity activity) {
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectSnackbarTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectSnackbarTexts(View view, List<String> texts) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbarTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** How many stars of a MixTapeRatingBar show filled. */
    public static int filledStars(ViewGroup stars) {
        int filled = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.star_filled) {
                filled++;
            }
        }
        return filled;
    }

    /** Idles the main looper until the condition holds, while AsyncTasks run on their threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }
}
