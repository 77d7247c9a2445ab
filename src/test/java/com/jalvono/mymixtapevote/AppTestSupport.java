package com.jalvono.mymixtapevote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.utils.Constant;

import java.lang.reflect.Field;
import java.time.Duration;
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
