/*
 * Pairs a WebView with its enclosing constraint layout so a screen reaches both from one object.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding {

  public final ConstraintLayout layout;

  public final WebView webView;

  public WebViewBinding(ConstraintLayout layout, WebView webView) {
    this.layout = layout;
    this.webView = webView;
  }
}
