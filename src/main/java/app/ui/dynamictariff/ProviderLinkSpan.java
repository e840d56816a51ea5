/*
 * Clickable text span that opens its stored link with an ACTION_VIEW intent, started from the
 * context of the tapped view.
 */
package app.ui.dynamictariff;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.text.style.ClickableSpan;

public final class ProviderLinkSpan extends ClickableSpan {

    public final String link;

    public ProviderLinkSpan(final String link) {
        this.link = link;
    }

    @Override
    public void onClick(final View widget) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        widget.getContext().startActivity(i);
    }

}
