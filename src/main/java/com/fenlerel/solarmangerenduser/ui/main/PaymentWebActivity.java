/*
 * A full-screen web page for a payment flow. UrlLauncher starts the activity with the page address
 * in the "web_url" extra, and onCreate reads it back. onCreate then sets up a WebView with
 * JavaScript, DOM storage and wide-viewport layout, and loads the page. PaymentWebViewClient then
 * decides about each navigation inside the page.
 */
package com.fenlerel.solarmangerenduser.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

import app.inject.PaymentBaseActivity;
import app.addcar.ActionClickListener;

@AndroidEntryPoint
public final class PaymentWebActivity extends PaymentBaseActivity {
    public static final int NO_RESULT_CODE = 0;

    public static final class UrlLauncher {
        /**
         * Both arguments are null-checked before the explicit intent is built. The URL travels
         * under the same "web_url" key that onCreate reads.
         */
        public static void start(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "url");
            Intent intent = new Intent(context, PaymentWebActivity.class);
            intent.putExtra("web_url", str);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_payment);
        Bundle extras = getIntent().getExtras();
        // -1 is Activity.RESULT_OK. It is set up front, and only when the starter passed
        // "is_activity_result" as true.
        if (extras != null && extras.getBoolean("is_activity_result")) {
            setResult(-1);
        }
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(5, this));
        WebView webView = (WebView) findViewById(R.id.webview);
        Bundle extras2 = getIntent().getExtras();
        String string = extras2 != null ? extras2.getString("web_url") : null;
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Colour 0 is fully transparent, so the layout behind the WebView shows until the page
        // paints.
        webView.setBackgroundColor(0);
        if (string == null) {
            string = "";
        }
        webView.loadUrl(string);
        webView.setWebViewClient(new PaymentWebViewClient());
    }
}
