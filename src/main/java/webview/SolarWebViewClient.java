/*
 * Passes page events from a WebView to the presenter of the WebViewFragment it was built with.
 * fragment.presenter is read at every callback, so a null presenter simply skips the report.
 */
package webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports finished pages to the presenter and hands the help article link over to it.
 */
public final class SolarWebViewClient extends WebViewClient {

  public final WebViewFragment fragment;

  public SolarWebViewClient(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(url, "url");
    super.onPageFinished(view, url);
    WebViewPresenter webViewPresenter = fragment.presenter;
    if (webViewPresenter != null) {
      webViewPresenter.saveLastPageSegment(url);
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(request, "request");
    // Only an exact match on the full help article string is intercepted. Returning true stops the
    // WebView from loading that page itself, while every other URL, including the same link with a
    // query string, returns false and loads normally.
    if (Intrinsics.areEqual(request.getUrl().toString(),
        "https://support.example/portal/de/kb/articles/wie-ist-das-dashboard-aufgebaut-und-wie-kann-ich-darin-navigieren")) {
      WebViewPresenter webViewPresenter = fragment.presenter;
      if (webViewPresenter != null) {
        webViewPresenter.openHelpArticle("https://support.example/portal/de/kb/articles/wie-ist-das-dashboard-aufgebaut-und-wie-kann-ich-darin-navigieren");
      }
      return true;
    }
    return false;
  }
}
