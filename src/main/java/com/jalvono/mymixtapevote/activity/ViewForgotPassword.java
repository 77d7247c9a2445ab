/*
 * Lets a user ask for a password reset by email. A tap on the submit button, or Enter or Done in
 * the email field, runs isValid, which checks that the field is non-empty, holds an email address
 * and that the device is online. forgetPassword then builds a JSON command and starts
 * getForgotPasswordTask. That task shows a progress dialog, encrypts and posts the command through
 * RestClient, then parses the reply in the background and shows the server's message in a dialog
 * that cannot be cancelled. A status of "1" opens ViewLogin as a new task; any other result just
 * dismisses the dialog.
 */
package com.jalvono.mymixtapevote.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.jalvono.mymixtapevote.utils.CommonUtils;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;
import com.jalvono.mymixtapevote.widget.MixTapeButton;
import com.jalvono.mymixtapevote.widget.MixTapeEditText;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

import org.json.JSONObject;

import retrofit.client.Response;

import timber.log.Timber;

public class ViewForgotPassword extends MixTapeMusicPlayerTab {
    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;
    @Bind(R.id.edt_forgot_email)
    MixTapeEditText edtForgotEmail;
    @Bind(R.id.btn_forgot_password)
    MixTapeButton btnForgotPassword;
    @Bind(R.id.coordinateforgotpassword)
    CoordinatorLayout coordinateForgotPassword;
    /**
     * Created in onCreate; the background task uses it to encrypt the request and passes it to
     * getJsonFromResponse to read the reply.
     */
    private EncryptDecrypt encryptDecrypt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_forgot_password);
        ButterKnife.bind(this);
        setForgotPasswordToolbar();
        encryptDecrypt = new EncryptDecrypt();
        edtForgotEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this means a non-null Enter key event or a Done
                // action; returning false leaves the keyboard's default handling in place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isValid()) {
                        String strEmail = edtForgotEmail.getText().toString();
                        forgetPassword(strEmail);
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.btn_forgot_password)
    void ClickToForgotPassword(View v) {
        // isClickEnable is inherited from the base class; when it returns false the tap is ignored
        // before any validation.
        if (isClickEnable())
            if (isValid()) {
                String strEmail = edtForgotEmail.getText().toString();
                forgetPassword(strEmail);
            }
    }

    private void setForgotPasswordToolbar() {
        Toolbar mForgotPasswordToolbar = (Toolbar) findViewById(R.id.toolbar_view_forgot_password);
        setSupportActionBar(mForgotPasswordToolbar);
        mForgotPasswordToolbar.setNavigationIcon(R.drawable.back_arrow);
        viewAllTitle.setText(R.string.forgot_password);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mForgotPasswordToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * SIMPLE VALIDATION CHECK
     */
    private boolean isValid() {
        // The checks run in order and stop at the first failure, so only one message shows; an
        // empty field reports insert_email without the network ever being checked.
        if (edtForgotEmail.getText().toString().equals("")) {
            showShortToast(coordinateForgotPassword, getResources().getString(R.string.insert_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtForgotEmail.getText().toString()).matches()) {
            showShortToast(coordinateForgotPassword, getResources().getString(R.string.err_msg_email));
        } else if (!CommonUtils.isInternetAvailable(ViewForgotPassword.this)) {
            showShortToast(coordinateForgotPassword, getResources().getString(R.string.internet_connection));
        } else
            return true;
        return false;
    }

    private void forgetPassword(final String email) {
        getForgotPasswordTask getForgotPasswordTask = new getForgotPasswordTask();
        getForgotPasswordTask.execute("{\"cmd\":\"forgotpassword\",\"params\":" + "[{" + "\"email\":\"" + email + "\"" + "}]}");

    }

    private class getForgotPasswordTask extends AsyncTask<String, Void, Void> {
        /**
         * Filled in doInBackground and read in onPostExecute; loginStatus stays empty when the
         * call fails, and the OK handler treats that like any status other than "1".
         */
        String responseMessage = "", loginStatus = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(ViewForgotPassword.this);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                /**
                 * Call the Rest call of get forgot password Here.
                 */
                String str_encrypt_form = encryptDecrypt.AESEncryptEntity(params[0]);

                /**
                 * Call the Webservice
                 */
                Response response = RestClient.getWebServices().GetData("android2015", str_encrypt_form);

                // Only a 200 response is parsed. Another status or any error shows the app's
                // error message.
                if (response.getStatus() == 200) {
                    String passwordResponse = getJsonFromResponse(response, encryptDecrypt);
                    Timber.d("passwordResponse-->" + passwordResponse);
                    JSONObject jsonObject = new JSONObject(passwordResponse);
                    // getString throws if status or message is missing; the catch below then
                    // replaces the message with the generic error.
                    loginStatus = jsonObject.getString("status");
                    Timber.d("loginStatus-->" + loginStatus);

                    // Both branches take the server's message; the status matters only later, in
                    // the OK handler.
                    if (loginStatus.equals("1")) {
                        responseMessage = jsonObject.getString("message");

                        Timber.d(responseMessage);
                    } else {

                        responseMessage = jsonObject.getString("message");

                        Timber.d(responseMessage);
                    }

                } else {
                    hideProgressDialog();
                    responseMessage = getString(R.string.error);
                }


            } catch (Exception e) {
                e.printStackTrace();
                responseMessage = getString(R.string.error);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The 200 path and the exception path never hide the dialog in the background, so it
            // is hidden here for every outcome.
            hideProgressDialog();
            final AlertDialog alertDialog = new AlertDialog.Builder(ViewForgotPassword.this).create();

            // Setting Dialog Message
            alertDialog.setCancelable(false);
            // With cancelling turned off, the OK button is the only way to close this dialog.
            alertDialog.setMessage(responseMessage);

            // Setting OK Button
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {


                    if (loginStatus.equals("1")) {

                        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so login
                        // starts fresh and back cannot return to this screen.
                        startActivity(new Intent(ViewForgotPassword.this, ViewLogin.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));

                    } else {
                        alertDialog.dismiss();

                    }
                }
            });


            alertDialog.show();

        }

    }
}
