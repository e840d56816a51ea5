/*
 * Page-display callbacks the presenter uses to drive WebViewFragment's two WebViews.
 */
package webview;

import app.base.BaseView;

public interface WebViewView extends BaseView {

  void loadBrowserContent(String link);

  void displayWebPage(String url);
}
