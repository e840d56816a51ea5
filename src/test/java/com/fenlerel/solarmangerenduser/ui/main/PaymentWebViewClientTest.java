/*
 * Checks how PaymentWebViewClient routes addresses, calling shouldOverrideUrlLoading directly on a
 * WebView built on a plain Robolectric Activity. A payment page returns false, is loaded into the
 * web view and starts no activity. A partner shop and a TWINT address return true and go to
 * ACTION_VIEW intents instead.
 */
package com.fenlerel.solarmangerenduser.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payment web view keeps the payment pages and hands partner sites and TWINT to other apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the web view client alone: no app start needed
public class PaymentWebViewClientTest {

    @Test
    public void paymentPageStaysInTheWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        assertFalse(new PaymentWebViewClient().shouldOverrideUrlLoading(webView, "https://pay.example/checkout/1"));
        // Nothing loads unless the client itself calls loadUrl, so this shows it did.
        assertEquals("https://pay.example/checkout/1", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void partnerSiteAndTwintOpenOutside() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        assertTrue(new PaymentWebViewClient().shouldOverrideUrlLoading(webView, "https://www.helion.ch/shop"));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // TWINT intent.
        Intent partner = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals("https://www.helion.ch/shop", partner.getDataString());
        // This address is on the payment host, yet its TWINT path still sends it outside.
        assertTrue(new PaymentWebViewClient().shouldOverrideUrlLoading(webView, "https://app-wallee.com/s/1/twint/pay"));
        assertEquals("https://app-wallee.com/s/1/twint/pay", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
