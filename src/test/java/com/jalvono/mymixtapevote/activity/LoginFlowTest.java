/*
 * Drives the login screens under Robolectric against a test server that setUp starts and tearDown
 * stops for each test. Each test builds a real activity, fills its fields, taps its buttons, and
 * then checks the results: the activity it started, whether it is finishing, the shared
 * preferences it wrote, and any dialog or Snackbar text. The private helpers do the repeated taps
 * and lookups. Preferences written by one step are read by later steps of the same test, so the
 * order of steps within a test matters. tearDown also clears the email system property that the
 * Facebook tests set.
 */
package com.jalvono.mymixtapevote.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvono.mymixtapevote.AppTestSupport;
import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerCommon;
import com.jalvono.mymixtapevote.mixtapeplayer.PlayerService;
import com.jalvono.mymixtapevote.model.database.DownloadedSong;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.Constant;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import mixtapeserver.MixTapeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Splash, password, skip, forgot-password and Facebook sign-in, and logout from the drawer, through
 * the real screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * Started in setUp and stopped in tearDown, so each test talks to a server started for it
     * alone.
     */
    private MixTapeServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.allowClick();
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so an email set by one sign-in test does not carry into
        // the next test run in the same JVM.
        System.clearProperty("simplefb.email");
        AppTestSupport.stopServer(server);
    }

    @Test
    public void splashOpensLoginAfterThreeSecondsAndStoredLoginForwardsToMain() throws Exception {
        // With nothing stored the login screen stays (this also loads the screen classes, so the
        // splash below is timed from a quick start).
        ViewLogin login = Robolectric.buildActivity(ViewLogin.class).setup().get();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());

        // Timed from just before the splash is built. The check below needs at least 3,000,000,000
        // ns, which is three seconds, between building the splash and its finishing.
        long start = System.nanoTime();
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AppTestSupport.waitFor(() -> splash.isFinishing());
        assertTrue(System.nanoTime() - start >= 3000000000L);
        // getNextStartedActivity removes the intent from the shadow's queue, unlike
        // peekNextStartedActivity. The same intent is then reused to build the second login
        // screen.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewLogin.class.getName(), intent.getComponent().getClassName());

        // With IS_LOGIN stored as true, a newly built login screen forwards straight to
        // MainActivity and finishes itself without any tap.
        PrefrenceValue.setPreference(RuntimeEnvironment.getApplication(), Constant.IS_LOGIN, true);
        ViewLogin again = Robolectric.buildActivity(ViewLogin.class, intent).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void passwordLoginStoresUserAndOpensMain() throws Exception {
        final ViewLogin activity = Robolectric.buildActivity(ViewLogin.class).setup().get();
        login(activity, "lena", "beats456");

        // The task's progress dialog goes once the task has ended.
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The name, email and id stored here are the ones the test server sends back for this
        // account.
        assertTrue(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN));
        assertEquals("lena", PrefrenceValue.getPreferenceString(activity, Constant.USER_NAME));
        assertEquals("lena@example.com", PrefrenceValue.getPreferenceString(activity, Constant.USER_EMAIL));
        assertEquals("2", PrefrenceValue.getPreferenceString(activity, Constant.USER_ID));
    }

    @Test
    public void wrongPasswordShowsServersMessageAndClearsPassword() throws Exception {
        final ViewLogin activity = Robolectric.buildActivity(ViewLogin.class).setup().get();
        // The server rejects this password. The screen empties the password field once the reply
        // is handled, so an empty field marks the end of the request.
        login(activity, "lena", "wrong");

        final EditText password = (EditText) activity.findViewById(R.id.edt_login_password);
        AppTestSupport.waitFor(() -> password.getText().length() == 0);
        assertEquals("Invalid username or password", snackbarText(activity));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN));
    }

    @Test
    public void loginValidationShowsItsMessageAndSendsNothing() {
        ViewLogin activity = Robolectric.buildActivity(ViewLogin.class).setup().get();
        // Each bad entry is caught on the screen before any request: an empty name, a name
        // beginning with a space, and an empty password each show their own string.
        login(activity, "", "beats456");
        assertEquals(activity.getString(R.string.insert_user_name), snackbarText(activity));
        login(activity, " lena", "beats456");
        assertEquals(activity.getString(R.string.insert_proper_user_name), snackbarText(activity));
        login(activity, "lena", "");
        assertEquals(activity.getString(R.string.insert_password), snackbarText(activity));

        // No dialog was ever created, so the progress dialog of a login request never appeared.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void skipStoresSkippedAndOpensMain() {
        ViewLogin activity = Robolectric.buildActivity(ViewLogin.class).setup().get();
        // Skip needs no server reply: the preference and the start of MainActivity are checked at
        // once, with no wait.
        activity.findViewById(R.id.btn_login_skip).performClick();

        assertTrue(PrefrenceValue.getPreference_boolean(activity, Constant.IS_SKIPPED));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordForKnownEmailShowsMessageAndOkOpensLogin() throws Exception {
        ViewForgotPassword activity = Robolectric.buildActivity(ViewForgotPassword.class).setup().get();
        // forgotPassword waits for the reply dialog. For a known address, the message quotes the
        // address back.
        AlertDialog dialog = forgotPassword(activity, "marco@example.com");

        assertEquals("Password reset instructions were sent to marco@example.com", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted to the main looper, so the started activity
        // can be read afterwards.
        shadowOf(getMainLooper()).idle();
        assertEquals(ViewLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordForUnknownEmailShowsMessageAndOkOnlyDismisses() throws Exception {
        ViewForgotPassword activity = Robolectric.buildActivity(ViewForgotPassword.class).setup().get();
        AlertDialog dialog = forgotPassword(activity, "nobody@example.com");

        assertEquals("No account uses this email", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // For an unknown address, OK only closes the dialog: nothing is started and the
        // forgot-password screen stays open.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordValidationShowsItsMessageAndSendsNothing() {
        ViewForgotPassword activity = Robolectric.buildActivity(ViewForgotPassword.class).setup().get();
        EditText email = (EditText) activity.findViewById(R.id.edt_forgot_email);
        // First an empty address and then an incomplete one. Each is rejected on the screen with a
        // different string, and no request is sent.
        email.setText("");
        activity.findViewById(R.id.btn_forgot_password).performClick();
        assertEquals(activity.getString(R.string.insert_email), snackbarText(activity));

        // Called again before the second tap on the same screen, as setUp does before the first.
        AppTestSupport.allowClick();
        email.setText("marco@example");
        activity.findViewById(R.id.btn_forgot_password).performClick();
        assertEquals(activity.getString(R.string.err_msg_email), snackbarText(activity));

        // No dialog exists, so neither attempt produced a reply dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void facebookLoginComesBackToLoginAndOpensMain() throws Exception {
        // Set before the login screen is built and cleared in tearDown. The name and id checked at
        // the end are those the test server holds for this address.
        System.setProperty("simplefb.email", "rae@example.com");
        final ViewLogin activity = Robolectric.buildActivity(ViewLogin.class).setup().get();
        // Backing out of the sign-in stores nothing, starts nothing and sends nothing.
        signInWithFacebook(activity, Activity.RESULT_CANCELED);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The activity's task field is still null after a cancelled result, which shows that no
        // sign-in request was started.
        assertNull(activity.getLoginWithFacebookTask);
        assertFalse(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN));
        assertFalse(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN_FACEBOOK));

        // Needed before the second tap on the button.
        AppTestSupport.allowClick();
        signInWithFacebook(activity, Activity.RESULT_OK);

        // Waiting for the screen to finish covers the round trip to the server that follows the OK
        // result.
        AppTestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN));
        assertTrue(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN_FACEBOOK));
        assertEquals("rae", PrefrenceValue.getPreferenceString(activity, Constant.USER_NAME));
        assertEquals("4", PrefrenceValue.getPreferenceString(activity, Constant.USER_ID));
    }

    @Test
    public void facebookAccountUnknownToServerShowsItsMessageAndStaysOnLogin() throws Exception {
        // An address the test server has no account for. Its reply text is shown and neither login
        // preference is written.
        System.setProperty("simplefb.email", "stranger@example.com");
        final ViewLogin activity = Robolectric.buildActivity(ViewLogin.class).setup().get();
        signInWithFacebook(activity, Activity.RESULT_OK);

        // snackbarText returns null until a Snackbar has appeared, so this waits for the server's
        // reply.
        AppTestSupport.waitFor(() -> snackbarText(activity) != null);
        assertEquals("No account uses this email", snackbarText(activity));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN));
        assertFalse(PrefrenceValue.getPreference_boolean(activity, Constant.IS_LOGIN_FACEBOOK));
    }

    @Test
    public void logoutStopsThePlayerClearsPrefsAndUsersPendingDownloadsAndOpensLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A logged-in user with id 3, written straight into preferences instead of going through
        // the login screen.
        PrefrenceValue.setPreference(app, Constant.IS_LOGIN, true);
        PrefrenceValue.setPreferenceString(app, Constant.USER_ID, "3");
        PrefrenceValue.setPreferenceString(app, Constant.USER_NAME, "marco");
        // The user's running download, a finished one, and another user's running download.
        download("3", 0);
        download("3", 1);
        download("2", 0);

        MainActivity activity = openMain();
        // Makes the player look active: the shadowed ActivityManager lists PlayerService among the
        // running services, and the shared SONG_PLAYING flag is set.
        ActivityManager.RunningServiceInfo player = new ActivityManager.RunningServiceInfo();
        player.service = new ComponentName(app, PlayerService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(player));
        PlayerCommon.SONG_PLAYING = true;
        // Drawer row 5 is logout. The click shows a confirmation dialog, and its positive button
        // carries out the logout.
        shadowOf((ListView) activity.findViewById(R.id.fragment_drawer)).performItemClick(5);
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // The stopped service, the cleared flag and the emptied preferences together show that the
        // whole logout ran.
        assertEquals(PlayerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(PlayerCommon.SONG_PLAYING);
        assertFalse(PrefrenceValue.getPreference_boolean(app, Constant.IS_LOGIN));
        assertEquals("", PrefrenceValue.getPreferenceString(app, Constant.USER_ID));
        assertEquals("", PrefrenceValue.getPreferenceString(app, Constant.USER_NAME));
        // Of the three rows, only the user's running download (user 3, status 0) may go. The
        // finished row and the other user's row stay, so 2 rows are left.
        List<DownloadedSong> left = DownloadedSong.listAll(DownloadedSong.class);
        assertEquals(2, left.size());
        for (DownloadedSong song : left) {
            assertFalse(song.getUserId().equals("3") && song.getStatus() == 0);
        }
        // download() enqueued 3 requests and 2 remain, so one request was removed along with the
        // deleted row.
        assertEquals(2, shadowOf(downloadManager()).getRequestCount());
        assertEquals(ViewLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestLogoutAsksToLogInAndClearsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A guest: IS_SKIPPED is set and no user id is stored, with one running download whose
        // user id is empty.
        PrefrenceValue.setPreference(app, Constant.IS_SKIPPED, true);
        download("", 0);

        MainActivity activity = openMain();
        // For a guest, the same logout row shows the logged_in Snackbar instead of a dialog. It
        // leaves the preference, the song row and its request untouched.
        shadowOf((ListView) activity.findViewById(R.id.fragment_drawer)).performItemClick(5);

        assertEquals(activity.getString(R.string.logged_in), snackbarText(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(PrefrenceValue.getPreference_boolean(app, Constant.IS_SKIPPED));
        assertEquals(1, DownloadedSong.count(DownloadedSong.class));
        assertEquals(1, shadowOf(downloadManager()).getRequestCount());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** MainActivity once its home page has come from the server stand-in. */
    private static MainActivity openMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page load shows a progress dialog, and the dialog being hidden marks the end of
        // that load.
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void login(ViewLogin activity, String userName, String password) {
        // Called before every tap, including the repeated logins within a single test.
        AppTestSupport.allowClick();
        ((EditText) activity.findViewById(R.id.edt_login_user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Taps "Login with Facebook" and, as the host, answers the sign-in screen that the tap started. */
    private static void signInWithFacebook(ViewLogin activity, int resultCode) {
        activity.findViewById(R.id.btn_login_facebook).performClick();
        // The start of the sign-in is queued both as a start for a result and as a plain start, so
        // both queues are read here. The peek then proves that the tap started nothing more.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The tap started the sign-in and nothing else.
        assertEquals(signIn, shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Delivers the result as if the sign-in screen had returned it, with no data intent.
        shadowOf(activity).receiveResult(signIn, resultCode, null);
    }

    private static AlertDialog forgotPassword(ViewForgotPassword activity, String email) throws Exception {
        ((EditText) activity.findViewById(R.id.edt_forgot_email)).setText(email);
        activity.findViewById(R.id.btn_forgot_password).performClick();
        // Waits until the server's reply has put up an alert dialog, then returns that dialog.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static DownloadManager downloadManager() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** A song row with its DownloadManager entry, which the home screen checks on start. */
    private static void download(String userId, int status) {
        // The enqueued request's id is saved in the row as its reference. This ties each row to a
        // DownloadManager entry whose count the logout tests check.
        long refId = downloadManager().enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/first.mp3")));
        // Only the user id and status vary between calls; all the other song fields are fixed.
        new DownloadedSong(userId, "Loop Theory", "http://127.0.0.1/loop.png", "DJ Loopback", "First Loop",
                "", "http://127.0.0.1/first.mp3", "31", 215, refId, status, "12", 4).save();
    }

    /** The text of the newest Snackbar on the screen, once it has come in. */
    private static String snackbarText(Activity activity) {
        // Half a second of looper time lets a posted Snackbar appear before its text is read. An
        // empty list gives null, which callers use when waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> texts = AppTestSupport.snackbarTexts(activity);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }
}
