package com.fenlerel.solarmangerenduser.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Decides for each navigation whether the URL stays in this WebView or goes to another app through
 * ACTION_VIEW.
 */
public final class PaymentWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Each entry is checked against the URL with StringsKt.contains; one hit is enough to send the URL
        // outside.
        List externalUrls = CollectionsKt.listOf(new String[]{"https://www.helion.ch/", "https://www.fenlerel.ch/", "https://www.ckw.ch/", "https://b2b.ezee-energy.de/", "https://rennergy.de/", "https://febesol.de/"});
        if (str != null) {
            boolean matches = false;
            if (true ^ externalUrls.isEmpty()) {
                Iterator it = externalUrls.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (StringsKt.contains(str, (String) it.next(), false)) {
                        matches = true;
                        break;
                    }
                }
            }
            // Known sites are opened outside of the web view
            if (matches) {
                Context context = webView != null ? webView.getContext() : null;
                if (context == null) {
                    // Without a context nothing can be started, but true is still returned, so the
                    // WebView does not load the URL either.
                    return true;
                }
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                return true;
            }
        }
        // Only a URL that passes both contains checks, against the wallee host and the /twint/
        // segment, is handed out. Every other URL, including null, is loaded in this WebView.
        if (str == null || !StringsKt.contains(str, "https://app-wallee.com", false) || !StringsKt.contains(str, "/twint/", false)) {
            if (webView != null) {
                if (str == null) {
                    str = "";
                }
                webView.loadUrl(str);
            }
            return false;
        } else {
            Context context2 = webView != null ? webView.getContext() : null;
            if (context2 == null) {
                return true;
            }
            context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            return true;
        }
    }
}
