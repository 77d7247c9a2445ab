/*
 * Shows a menu of rows and turns each tap into an outgoing intent. Four rows open
 * MoreWebViewActivity with a fixed address, one opens an email chooser, one opens the app's store
 * page and one shares a line of text. ButterKnife wires the fields and handlers when the view is
 * created and releases them when it is destroyed. onViewCreated stores the host activity in
 * mContext, which every intent builder then uses. Every handler except share first asks the host,
 * cast to MixTapeMusicPlayerTab, whether clicks are enabled, so the fragment works only inside
 * that activity.
 */
package com.jalvono.mymixtapevote.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.activity.MixTapeMusicPlayerTab;
import com.jalvono.mymixtapevote.activity.MoreWebViewActivity;
import com.jalvono.mymixtapevote.utils.Constant;

public class MoreFragment extends Fragment {

    @Bind(R.id.ll_facebook)
    LinearLayout llFacebook;
    @Bind(R.id.ll_faq)
    LinearLayout llFaq;
    @Bind(R.id.ll_blog)
    LinearLayout llBlog;
    @Bind(R.id.ll_contactUs)
    LinearLayout llContactUs;
    @Bind(R.id.ll_privacyPolicy)
    LinearLayout llPrivacyPolicy;
    @Bind(R.id.ll_rateApp)
    LinearLayout llRateApp;
    @Bind(R.id.ll_shareApp)
    LinearLayout llShareApp;

    /**
     * Set in onViewCreated and used to build intents and to read the package name. Handlers can
     * rely on it because taps only arrive once the view exists.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.more_fragment, container, false);
        // Binding before the view is returned makes the fields and listeners ready by the time
        // onViewCreated runs; the matching unbind is in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Init();
    }

    private void Init() {
        mContext = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ll_facebook)
    void clickFacebook(View view) {
        // The host activity decides whether taps count, and when isClickEnable returns false the
        // tap is silently ignored. The cast throws ClassCastException if the fragment is placed in
        // any other activity.
        if (((MixTapeMusicPlayerTab) getActivity()).isClickEnable()) {
            String facebookUrl = "https://www.facebook.com/demoalbum";
            startMoreWebViewActivity(facebookUrl);
        }
    }

    @OnClick(R.id.ll_faq)
    void clickFaq(View view) {
        if (((MixTapeMusicPlayerTab) getActivity()).isClickEnable()) {
            String faqUrl = "http://www.demoalbum.example/faq";
            startMoreWebViewActivity(faqUrl);
        }
    }

    @OnClick(R.id.ll_blog)
    void clickBlog(View view) {
        if (((MixTapeMusicPlayerTab) getActivity()).isClickEnable()) {
            String blogUrl = "http://www.demoalbum.example/EasyBlog/Latest";
            startMoreWebViewActivity(blogUrl);
        }
    }

    @OnClick(R.id.ll_contactUs)
    void clickContactUs(View view) {
        if (((MixTapeMusicPlayerTab) getActivity()).isClickEnable()) {
            emailIntent();
        }
    }

    @OnClick(R.id.ll_privacyPolicy)
    void clickPrivacyPolicy(View view) {
        if (((MixTapeMusicPlayerTab) getActivity()).isClickEnable()) {
            String ppUrl = "http://www.demoalbum.example/privacy-policy";
            startMoreWebViewActivity(ppUrl);
        }
    }

    @OnClick(R.id.ll_rateApp)
    void clickRateApp(View view) {
        if (((MixTapeMusicPlayerTab) getActivity()).isClickEnable()) {
            rateIntent();
        }
    }

    @OnClick(R.id.ll_shareApp)
    void clickShareApp(View view) {
        // Unlike the other handlers, this one does not consult isClickEnable, so sharing still
        // works while the other rows are blocked.
        String shareText = "I'm using this demoalbum app to Listen and download mixtapes ! Download it free Link to the app:";
        shareIntent(shareText + " http://play.google.com/store/apps/details?id=com.example.demoalbum");
    }

    private void startMoreWebViewActivity(String url) {
        // The address travels as a string extra under the key Constant.Int_moreUrl, for
        // MoreWebViewActivity to read.
        startActivity(new Intent(mContext, MoreWebViewActivity.class).putExtra(Constant.Int_moreUrl, url));
        // Called right after startActivity so that the slide-in-from-right animation applies to
        // this transition.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void shareIntent(String shareText) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        // The chooser lists every app that accepts plain text and asks each time instead of using
        // a saved default.
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    private void rateIntent() {
        String appPackageName = mContext.getPackageName();
        try {
            // The package name is read at run time, so the store page always matches the package
            // the app is built as.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // No store app installed, fall back to the browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void emailIntent() {
        String emailAddress = "contact@demoalbum.example";
        // ACTION_SENDTO with a mailto URI limits the matching apps to ones that handle email
        // addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", emailAddress, null));
        String emailSubject = "Subject";
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        String emailBody = "Body";
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
