/*
 * Clickable text span that, when tapped, opens a fixed web page with an ACTION_VIEW intent started
 * from the tapped view's context.
 */
package app.ui.getaccess;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SolarWebsiteSpan extends ClickableSpan {

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/produkt/"));
        widget.getContext().startActivity(i);
    }
}
