/*
 * Runs the login screen, and leaves it at once for MainActivity when a saved flag shows the user
 * already logged in or skipped. Otherwise it checks the typed credentials and sends an encrypted
 * JSON "login" command to the web service on a background task. A reply with status "1" stores the
 * user's name, email and id in preferences and opens MainActivity; other replies show the server's
 * message. Facebook login goes through SimpleFacebook: on an activity result the profile email is
 * requested and sent as an "fblogin" command by a second task, which also sets a Facebook flag.
 * The skip, forgot-password and sign-up controls set a flag or open other screens.
 */
package com.jalvono.mymixtapevote.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.rest.RestClient;
import com.jalvono.mymixtapevote.storage.PrefrenceValue;
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;
import com.jalvono.mymixtapevote.widget.MixTapeButton;
import com.jalvono.mymixtapevote.widget.MixTapeEditText;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.util.List;

import org.json.JSONObject;

import retrofit.client.Response;

import timber.log.Timber;

public class ViewLogin extends MixTapeMusicPlayerTab {
    /**
     * Package-private so ViewLogin$$ViewBinder can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.btn_login)
    MixTapeButton btnLogin;
    @Bind(R.id.btn_login_facebook)
    MixTapeButton btnLoginFacebook;
    @Bind(R.id.btn_login_skip)
    MixTapeButton btnLoginSkip;
    @Bind(R.id.coordinatelogin)
    CoordinatorLayout coordinateLogin;
    @Bind(R.id.edt_login_password)
    MixTapeEditText edtLoginPassword;
    @Bind(R.id.edt_login_user_name)
    MixTapeEditText edtLoginUserName;
    @Bind(R.id.txt_login_forgot_password)
    MixTapeTextView txtLoginForgotPassword;
    @Bind(R.id.txt_login_sign_up)
    MixTapeTextView txtLoginSignUp;

    public getLoginTask getLogin;
    public getLoginWithFacebookTask getLoginWithFacebookTask;
    /**
     * The last submitted credentials, read again from the two fields on each submit.
     */
    String strUserName, strPassword;
    /**
     * Shared by both tasks; each doInBackground overwrites it with its encrypted command before
     * sending.
     */
    private String str_encrypt_form = "";
    private EncryptDecrypt encryptDecrypt;
    /**
     * Assigned in onResume, so the Facebook click handler and onActivityResult rely on the
     * activity having resumed first.
     */
    private SimpleFacebook mSimpleFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_login);
        // Must come before any use of the bound fields, such as edtLoginPassword just below.
        ButterKnife.bind(this);

        encryptDecrypt = new EncryptDecrypt();
        // Either saved flag skips this screen, and finish keeps it off the back stack. finish does
        // not return, so the rest of onCreate still runs.
        if (PrefrenceValue.getPreference_boolean(ViewLogin.this, Constant.IS_LOGIN)||PrefrenceValue.getPreference_boolean(ViewLogin.this, Constant.IS_SKIPPED)) {
            startActivity(new Intent(ViewLogin.this, MainActivity.class));
            finish();
        }
        edtLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on a hardware Enter key or the keyboard's Done action. Returning false
                // leaves the framework's default editor-action handling in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (isValid()) {
                        strUserName = edtLoginUserName.getText().toString();
                        strPassword = edtLoginPassword.getText().toString();
                        getLoginUser(strUserName, strPassword);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSimpleFacebook = SimpleFacebook.getInstance(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SimpleFacebook gets the result first so it can finish its login flow. The email profile
        // request below is then made for every activity result, whatever the request code.
        mSimpleFacebook.onActivityResult(requestCode, resultCode, data);
        Profile.Properties prop = new Profile.Properties.Builder()
                .add("email")
                .build();
        SimpleFacebook mSimpleFacebook = SimpleFacebook.getInstance();
        OnProfileListener onProfileListener = new OnProfileListener() {
            @Override
            public void onThinking() {
                // show progress bar or something to the user while login
                showProgressDialog(ViewLogin.this);
            }

            @Override
            public void onException(Throwable throwable) {
                // Error
                hideProgressDialog();
            }

            @Override
            public void onFail(String reason) {
                hideProgressDialog();
            }

            @Override
            public void onComplete(Profile response) {
                // The dialog shown in onThinking stays up until getLoginWithFacebookTask's
                // onPostExecute hides it.
                getLoginWithFacebook(response.getEmail());
            }
        };
        mSimpleFacebook.getProfile(prop, onProfileListener);
    }

    @OnClick(R.id.btn_login_skip)
    void clickToSkipButton(View view) {
        if (isClickEnable()) {
            // With IS_SKIPPED saved, the check in onCreate bypasses this screen on later launches.
            PrefrenceValue.setPreference(ViewLogin.this, Constant.IS_SKIPPED, true);
            startActivity(new Intent(ViewLogin.this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }


    @OnClick(R.id.txt_login_forgot_password)
    void clickToForgotPassword(View view) {
        // Unlike skip or a successful login, this does not finish, so Back returns to the login
        // screen.
        if (isClickEnable()) {
            startActivity(new Intent(ViewLogin.this, ViewForgotPassword.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.btn_login)
    void clickToLoginButton(View view) {
        if (isClickEnable()) {
            // On failure isValid has already shown its own toast, so nothing else is done here.
            if (isValid()) {
                strUserName = edtLoginUserName.getText().toString();
                strPassword = edtLoginPassword.getText().toString();
                getLoginUser(strUserName, strPassword);
            }
        }
    }

    @OnClick(R.id.txt_login_sign_up)
    void clickToSignUpButton(View view) {
        if (isClickEnable()) {
            startActivity(new Intent(ViewLogin.this, ViewSignUp.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.btn_login_facebook)
    void clickToLoginWithFacebook() {
        if (isClickEnable()) {
            // login
            OnLoginListener onLoginListener = new OnLoginListener() {
                @Override
                public void onLogin(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions) {
                    Timber.d("Login");
                }

                @Override
                public void onCancel() {
                    // Cancel operation
                }

                @Override
                public void onException(Throwable throwable) {
                    // Error
                }

                @Override
                public void onFail(String reason) {
                }
            };
            mSimpleFacebook.login(onLoginListener);
        }
    }

    private void getLoginUser(String username, String password) {
        getLogin = new getLoginTask();
        // JSONObject.quote adds quotes and escapes, so the JSON stays well-formed. For example,
        // username bob and password a"b give
        // {"cmd":"login","params":[{"password":"a\"b","username":"bob"}]}.
        new getLoginTask().execute("{\"cmd\":\"login\",\"params\":[{\"password\":" + JSONObject.quote(password) + ",\"username\":" + JSONObject.quote(username) + "}]}");
    }

    private class getLoginTask extends AsyncTask<String, Void, Void> {
        /**
         * Starts empty so onPostExecute still clears the password when no status was read, after a
         * non-200 reply or an exception.
         */
        String loginStatus = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(ViewLogin.this);
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                // The command is AES-encrypted before GetData sends it, and the same
                // EncryptDecrypt instance is passed to getJsonFromResponse to read the reply.
                str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);
                // Only HTTP 200 is parsed; any other status just hides the dialog and leaves
                // loginStatus empty.
                if (response.getStatus() == 200) {
                    String loginResponse = getJsonFromResponse(response, encryptDecrypt);
                    Timber.d("loginResponse-->" + loginResponse);
                    JSONObject jsonObject = new JSONObject(loginResponse);
                    loginStatus = jsonObject.getString("status");
                    Timber.d("loginStatus-->" + loginStatus);
                    if (loginStatus.equals("1")) {
                        // The "response" object must contain username, email and user_id. A
                        // missing key throws JSONException, which lands in the catch below.
                        JSONObject loginSuccess = jsonObject.getJSONObject("response");
                        PrefrenceValue.setPreference(ViewLogin.this, Constant.IS_LOGIN, true);
                        PrefrenceValue.setPreferenceString(ViewLogin.this, Constant.USER_NAME, loginSuccess.getString("username"));
                        PrefrenceValue.setPreferenceString(ViewLogin.this, Constant.USER_EMAIL, loginSuccess.getString("email"));
                        PrefrenceValue.setPreferenceString(ViewLogin.this, Constant.USER_ID, loginSuccess.getString("user_id"));
                        startActivity(new Intent(ViewLogin.this, MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        showShortToast(coordinateLogin, jsonObject.getString("message"));
                    }
                } else {
                    hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(coordinateLogin, getString(R.string.error));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
            // Any outcome other than "1" empties the password so it must be typed again; the user
            // name is kept.
            if (!loginStatus.equals("1")) {
                edtLoginPassword.setText("");
            }

        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. For example, "
     * bob" fails the leading-space check. Only the user name is checked for a leading space, and
     * connectivity is checked last.
     */
    private boolean isValid() {
        boolean isValid = false;
        if (edtLoginUserName.getText().toString().equals("")) {
            showShortToast(coordinateLogin, getResources().getString(R.string.insert_user_name));
        } else if (edtLoginUserName.getText().toString().startsWith(" ")) {
            showShortToast(coordinateLogin, getResources().getString(R.string.insert_proper_user_name));
        } else if (edtLoginPassword.getText().toString().equals("")) {
            showShortToast(coordinateLogin, getResources().getString(R.string.insert_password));
        } else if (!CommonUtils.isInternetAvailable(this)) {
            showShortToast(coordinateLogin, getResources().getString(R.string.internet_connection));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /*
    {
	"cmd": "fblogin", => command
	"params":[
	{
		"email": <user email>

	}]
    }
   */
    private void getLoginWithFacebook(String email) {
        getLoginWithFacebookTask = new getLoginWithFacebookTask();
        // Sends {"cmd":"fblogin","params":[{"email":"<quoted email>"}]} with the email escaped by
        // JSONObject.quote.
        getLoginWithFacebookTask.execute("{\"cmd\":\"fblogin\",\"params\":[{\"email\":" + JSONObject.quote(email) + "}]}");
    }

    /**
     * Handles the request and reply the same way as getLoginTask, but it has no onPreExecute
     * because onThinking already showed the dialog. It also sets IS_LOGIN_FACEBOOK on success and
     * leaves the password field alone on failure.
     */
    private class getLoginWithFacebookTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);
                if (response.getStatus() == 200) {
                    String loginResponse = getJsonFromResponse(response, encryptDecrypt);
                    Timber.d("loginResponse-->" + loginResponse);
                    JSONObject jsonObject = new JSONObject(loginResponse);
                    String loginStatus = jsonObject.getString("status");
                    Timber.d("loginStatus-->" + loginStatus);
                    if (loginStatus.equals("1")) {
                        JSONObject loginSuccess = jsonObject.getJSONObject("response");
                        PrefrenceValue.setPreference(ViewLogin.this, Constant.IS_LOGIN, true);
                        PrefrenceValue.setPreference(ViewLogin.this, Constant.IS_LOGIN_FACEBOOK, true);
                        PrefrenceValue.setPreferenceString(ViewLogin.this, Constant.USER_NAME, loginSuccess.getString("username"));
                        PrefrenceValue.setPreferenceString(ViewLogin.this, Constant.USER_EMAIL, loginSuccess.getString("email"));
                        PrefrenceValue.setPreferenceString(ViewLogin.this, Constant.USER_ID, loginSuccess.getString("user_id"));
                        startActivity(new Intent(ViewLogin.this, MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        showShortToast(coordinateLogin, jsonObject.getString("message"));
                    }
                } else {
                    hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(coordinateLogin, getString(R.string.error));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hides the dialog shown by the profile listener's onThinking, whatever the outcome.
            hideProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Defers entirely to the default Back handling.
        super.onBackPressed();
    }
}
