/*
 * Registers a new account. The password field's Done or Enter key and the sign-up button both run
 * isValid and then signUpUser, which builds a signup command as JSON text and runs getSignUpTask.
 * The task shows a progress dialog, encrypts the command, sends it through RestClient and reads
 * the reply. On status "1" it stores the login flag, name, email and user id in preferences.
 * onPostExecute then either opens MainActivity in a fresh task or shows the reply's message.
 */
package com.jalvono.mymixtapevote.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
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

import org.json.JSONObject;

import retrofit.client.Response;

import timber.log.Timber;

/**
 * Creates an account: user name, email and password are validated and sent as an encrypted signup
 * command. On success the account is stored as the login, as ViewLogin does, and the home screen
 * opens; otherwise the server's message is shown.
 */
public class ViewSignUp extends MixTapeMusicPlayerTab {
    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;
    @Bind(R.id.edt_sign_up_user_name)
    MixTapeEditText edtSignUpUserName;
    @Bind(R.id.edt_sign_up_email)
    MixTapeEditText edtSignUpEmail;
    @Bind(R.id.edt_sign_up_password)
    MixTapeEditText edtSignUpPassword;
    @Bind(R.id.btn_sign_up)
    MixTapeButton btnSignUp;
    @Bind(R.id.coordinatesignup)
    CoordinatorLayout coordinateSignUp;
    /**
     * Created in onCreate and used on getSignUpTask's background thread both to encrypt the
     * request and to read the reply.
     */
    private EncryptDecrypt encryptDecrypt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sign_up);
        ButterKnife.bind(this);
        setSignUpToolbar();
        encryptDecrypt = new EncryptDecrypt();
        edtSignUpPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers a hardware Enter key, where event is set, and the soft keyboard's Done
                // action, where event can be null; the null check comes first so getKeyCode is
                // never called on null.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (isValid()) {
                        signUpUser(edtSignUpUserName.getText().toString(), edtSignUpEmail.getText().toString(),
                                edtSignUpPassword.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the system still applies its
                // default handling.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.btn_sign_up)
    void clickToSignUp(View v) {
        // Unlike the keyboard path, the button also needs isClickEnable to agree before
        // validating.
        if (isClickEnable())
            if (isValid()) {
                signUpUser(edtSignUpUserName.getText().toString(), edtSignUpEmail.getText().toString(),
                        edtSignUpPassword.getText().toString());
            }
    }

    private void setSignUpToolbar() {
        Toolbar mSignUpToolbar = (Toolbar) findViewById(R.id.toolbar_view_sign_up);
        setSupportActionBar(mSignUpToolbar);
        mSignUpToolbar.setNavigationIcon(R.drawable.back_arrow);
        viewAllTitle.setText(R.string.sign_up);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSignUpToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * The checks run in order and only the first failure shows its message.
     */
    private boolean isValid() {
        // A name of only spaces passes this empty check but fails the next one: " " and "  bob"
        // both get the proper-name message.
        if (edtSignUpUserName.getText().toString().equals("")) {
            showShortToast(coordinateSignUp, getResources().getString(R.string.insert_user_name));
        } else if (edtSignUpUserName.getText().toString().startsWith(" ")) {
            showShortToast(coordinateSignUp, getResources().getString(R.string.insert_proper_user_name));
        } else if (edtSignUpEmail.getText().toString().equals("")) {
            showShortToast(coordinateSignUp, getResources().getString(R.string.insert_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtSignUpEmail.getText().toString()).matches()) {
            showShortToast(coordinateSignUp, getResources().getString(R.string.err_msg_email));
        } else if (edtSignUpPassword.getText().toString().equals("")) {
            showShortToast(coordinateSignUp, getResources().getString(R.string.insert_password));
        } else if (!CommonUtils.isInternetAvailable(this)) {
            showShortToast(coordinateSignUp, getResources().getString(R.string.internet_connection));
        } else
            return true;
        return false;
    }

    private void signUpUser(String username, String email, String password) {
        new getSignUpTask().execute("{\"cmd\":\"signup\",\"params\":[{\"username\":" + JSONObject.quote(username)
                + ",\"email\":" + JSONObject.quote(email) + ",\"password\":" + JSONObject.quote(password) + "}]}");
    }

    /**
     * Results pass from doInBackground to onPostExecute through the two fields below; AsyncTask
     * makes the background writes visible on the main thread by the time onPostExecute runs.
     */
    private class getSignUpTask extends AsyncTask<String, Void, Void> {
        /**
         * A failed request keeps the general error text and never counts as status "1".
         */
        String signUpStatus = "", responseMessage = getResources().getString(R.string.error);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(ViewSignUp.this);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The whole JSON command is encrypted, and only the encrypted text is sent as the
                // second argument.
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);
                // Any other HTTP status leaves both fields at their defaults, so the general error
                // text is shown.
                if (response.getStatus() == 200) {
                    String signUpResponse = getJsonFromResponse(response, encryptDecrypt);
                    Timber.d("signUpResponse-->" + signUpResponse);
                    JSONObject jsonObject = new JSONObject(signUpResponse);
                    signUpStatus = jsonObject.getString("status");
                    responseMessage = jsonObject.getString("message");
                    // Preferences are written here in the background, so they are stored before
                    // onPostExecute starts MainActivity.
                    if (signUpStatus.equals("1")) {
                        JSONObject signUpSuccess = jsonObject.getJSONObject("response");
                        PrefrenceValue.setPreference(ViewSignUp.this, Constant.IS_LOGIN, true);
                        PrefrenceValue.setPreferenceString(ViewSignUp.this, Constant.USER_NAME, signUpSuccess.getString("username"));
                        PrefrenceValue.setPreferenceString(ViewSignUp.this, Constant.USER_EMAIL, signUpSuccess.getString("email"));
                        PrefrenceValue.setPreferenceString(ViewSignUp.this, Constant.USER_ID, signUpSuccess.getString("user_id"));
                    }
                }
            } catch (Exception e) {
                // Errors are only printed; the user then sees responseMessage, which is the
                // general error text unless the reply's message was already read.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
            // On success the login screen below is dropped too, so Back from home leaves the app.
            if (signUpStatus.equals("1")) {
                startActivity(new Intent(ViewSignUp.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // Shown for any status other than "1", with whatever message the reply carried.
                showShortToast(coordinateSignUp, responseMessage);
            }
        }
    }
}
