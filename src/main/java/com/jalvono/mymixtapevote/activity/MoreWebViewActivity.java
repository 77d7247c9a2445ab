/*
 * Opens a web page inside the app under a toolbar titled with the More label. The URL comes from
 * the intent and is loaded once in onCreate. That happens after ButterKnife has bound the title
 * and web view, which setMoreToolbar and the loading steps both use. Leaving by the toolbar arrow
 * or by Back plays the same slide-out animation.
 */
package com.jalvono.mymixtapevote.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvono.mymixtapevote.R;
import com.jalvono.mymixtapevote.utils.Constant;
import com.jalvono.mymixtapevote.widget.MixTapeTextView;

/**
 * Shows a page of the More section, whose URL comes under Constant.Int_moreUrl.
 */
public class MoreWebViewActivity extends AppCompatActivity {
    @Bind(R.id.view_all_title)
    MixTapeTextView viewAllTitle;
    @Bind(R.id.web_view_more)
    WebView webViewMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_web_view);
        // Must run before setMoreToolbar, which writes to viewAllTitle; before bind that field is
        // still null.
        ButterKnife.bind(this);
        setMoreToolbar();
        // Pages that rely on scripts run only with this on, and it holds for every page later
        // loaded in this view.
        webViewMore.getSettings().setJavaScriptEnabled(true);
        // Links and redirects stay in this view instead of opening a browser.
        webViewMore.setWebViewClient(new WebViewClient());
        webViewMore.loadUrl(getIntent().getStringExtra(Constant.Int_moreUrl));
    }

    private void setMoreToolbar() {
        Toolbar mMoreToolbar = (Toolbar) findViewById(R.id.toolbar_more_web_view);
        setSupportActionBar(mMoreToolbar);
        mMoreToolbar.setNavigationIcon(R.drawable.back_arrow);
        viewAllTitle.setText(R.string.drawer_more);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mMoreToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so this screen slides out to the right while the one
                // below slides in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
