/*
 * Operations that WebViewFragment and SolarWebViewClient call on the presenter to load pages,
 * store progress and handle the prediction dialog.
 */
package webview;

import app.base.BasePresenterContract;

import screen.ScreenType;

public interface WebViewPresenter extends BasePresenterContract {

  boolean isUserLoggedIn();

  void openHelpArticle(String url);

  void saveLastPageSegment(String url);

  void clearPreference();

  void loadPage(ScreenType pageType);
}
