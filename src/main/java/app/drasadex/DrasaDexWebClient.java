/*
 * Watches WebView navigation during a brand's web login. When a page heads to the model's redirect
 * URL, it builds the URL to keep, stores it in the car model and asks the presenter to
 * authenticate it. It then closes the web flow the way the fragment's cancel does: it hides and
 * stops the WebView, tells callbacks the login is done and restores the host toolbar.
 */
package app.drasadex;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DrasaDexWebClient extends WebViewClient {
    private final CarModel model;
    private final String authType;
    private final DrasaDexFragment fragment;

    public DrasaDexWebClient(CarModel model, String authType, DrasaDexFragment fragment) {
        this.model = model;
        this.authType = authType;
        this.fragment = fragment;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest interceptedRequest) {
        Collection querySplit;
        String[] params;
        String urlStr = interceptedRequest.getUrl().toString();
        String redirectUrl = this.model.getRedirectUrl();
        // Case-sensitive prefix match; returning false lets the WebView load every other URL
        // itself.
        if (!StringsKt.startsWith(urlStr, redirectUrl, false)) {
            return false;
        }
        String link = "";
        // For plain webview, the link is rebuilt as the redirect URL plus only the query
        // parameters that contain "code" or "issuer", tested by substring in name or value. For
        // example, state=x&code=abc&issuer=i becomes redirect?code=abc&issuer=i. Other auth types
        // keep the whole intercepted URL.
        if (Intrinsics.areEqual(this.authType, "webview")) {
            StringBuilder stringBuilder = new StringBuilder(this.model.getRedirectUrl());
            stringBuilder.append("?");
            String[] keys = new String[]{"code", "issuer"};
            String query = interceptedRequest.getUrl().getQuery();
            if (query != null) {
                List<String> splitList = new Regex("&").split(query, 0);
                // drop trailing empty parts of the split query
                trimTrailingEmpty:
                {
                    // Keeps the parts up to the last non-empty one, so trailing empty parts are
                    // dropped. For example, "code=1&&" splits into [code=1, "", ""] and keeps
                    // [code=1]; a list of only empty parts becomes empty.
                    if (!splitList.isEmpty()) {
                        ListIterator<String> listIterator = splitList.listIterator(splitList.size());
                        while (listIterator.hasPrevious()) {
                            if (!(listIterator.previous().length() == 0)) {
                                querySplit = CollectionsKt.take(splitList, listIterator.nextIndex() + 1);
                                break trimTrailingEmpty;
                            }
                        }
                    }
                    querySplit = CollectionsKt.emptyList();
                }
                params = (String[]) querySplit.toArray(new String[0]);
            } else {
                params = null;
            }
            if (params != null) {
                for (String param : params) {
                    int length = keys.length;
                    int i = 0;
                    while (i < length) {
                        String key = keys[i];
                        if (StringsKt.contains(param, key, false)) {
                            stringBuilder.append(param);
                            stringBuilder.append("&");
                        }
                        i++;
                    }
                }
            }
            // Removes the last '&', which after any match is the separator trailing the final
            // appended parameter.
            int lastAmpersand = stringBuilder.lastIndexOf("&");
            if (lastAmpersand >= 0) {
                stringBuilder.deleteCharAt(lastAmpersand);
            }
            link = stringBuilder.toString();
        } else {
            String uri = interceptedRequest.getUrl().toString();
            link = uri;
        }
        // The built link replaces the model's URL, which is then read back for showSensorInfo.
        this.model.setUrl(link);
        if (this.fragment.presenter != null) {
            SensorActionView sensorActionView = this.fragment.presenter;
            String linkId = this.model.getLinkId();
            String url = this.model.getUrl();
            sensorActionView.showSensorInfo(linkId, url, this.fragment.brandId);
        }
        WebView webView = this.fragment.webView;
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        WebView webView2 = this.fragment.webView;
        if (webView2 != null) {
            webView2.stopLoading();
        }
        DrasaDexFragment.DrasaDexCallbacks drasaDexCallbacks = this.fragment.callbacks;
        if (drasaDexCallbacks != null) {
            drasaDexCallbacks.onLoginCompleted();
        }
        DrasaDexFragment.DrasaDexHost drasaDexHost = this.fragment.host;
        if (drasaDexHost != null) {
            View toolbar = ((EditSensorActivity) drasaDexHost).toolbar;
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
        // Returning true stops the WebView from loading the redirect URL itself.
        return true;
    }
}
