/*
 * Finds the info image view of a WebViewToolbar by id when invoked. It returns null before the
 * layout is inflated, and the cast throws if the view is not an ImageView.
 */
package toolbar;

import android.view.View;
import android.widget.ImageView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.WebViewToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewInfoLookup extends Lambda implements Function0 {

    public final WebViewToolbar toolbar;

    /**
     * Arity 0, matching Function0.
     */
    public WebViewInfoLookup(WebViewToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        View view = this.toolbar.findViewById(R.id.toolbar_webview_info_iv);
        ImageView infoView = (ImageView)view;
        return infoView;
    }
}
