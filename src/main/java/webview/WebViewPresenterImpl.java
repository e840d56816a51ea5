/*
 * Builds the web page URL for each ScreenType and hands it to the attached WebViewView, and saves
 * part of each finished dashboard URL so the next dashboard load resumes there. When
 * userLocalUseCase has no selected user, the URL is composed at once from stored tokens; otherwise
 * fetchUserToken reloads the token and verifies the selected user, passing a callback instead. The
 * base URL comes from the backend.url system property, with a fixed default as fallback. Every
 * view access is null-checked, so nothing is displayed while no view is attached.
 */
package webview;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;

import app.callbacks3.DispatchingCallback;
import app.callbacks3.TaskCallback;

import app.task.TaskDispatcher;


import app.ui.adddevice.SensorCallback;

import app.view.ApiView;
import app.view.UserView;

import app.network.interceptors.AuthInterceptor;

import app.prefs.AppPreferences;

import usecase.UserLocalUseCase;

import javax.inject.Inject;

import app.api.DeviceCallback;

import screen.ScreenType;


import kotlin.jvm.internal.Intrinsics;

public final class WebViewPresenterImpl extends BasePresenter<WebViewView> implements WebViewPresenter {

  public final UserView userInteractor;
  public final ApiView sensorsInteractor;
  public final AuthInterceptor tokenInterceptor;
  public final UserLocalUseCase userLocalUseCase;

  public final AppPreferences preferenceHelper;

  @Inject
  public WebViewPresenterImpl(
    @ApplicationContext Context appContext,
    AppPreferences mPreferenceHelper,
    UserView mUserInteractor,
    UserLocalUseCase mUserLocalUC,
    AuthInterceptor mTokenInterceptor,
    ApiView mSensorsInteractor
  ) {
    super(appContext, mPreferenceHelper);
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    Intrinsics.checkNotNullParameter(mPreferenceHelper, "mPreferenceHelper");
    Intrinsics.checkNotNullParameter(mUserInteractor, "mUserInteractor");
    Intrinsics.checkNotNullParameter(mUserLocalUC, "mUserLocalUC");
    Intrinsics.checkNotNullParameter(mTokenInterceptor, "mTokenInterceptor");
    Intrinsics.checkNotNullParameter(mSensorsInteractor, "mSensorsInteractor");
    this.preferenceHelper = mPreferenceHelper;
    this.userInteractor = mUserInteractor;
    this.userLocalUseCase = mUserLocalUC;
    this.tokenInterceptor = mTokenInterceptor;
    this.sensorsInteractor = mSensorsInteractor;
  }

  @Override
  public boolean isUserLoggedIn() {
    // Returns the prediction-dialog flag rather than a login state; WebViewFragment shows its
    // dialog when this is false.
    return preferenceHelper.isPredictionDialogShown();
  }

  @Override
  public void openHelpArticle(String url) {
    WebViewView webViewView = (WebViewView) this.view;
    if (webViewView != null) {
      webViewView.showLoading();
    }

    // The loading indicator is shown first, then the URL goes to fetchWidgets together with a task
    // dispatcher and the presenter's shared error handler.
    TaskDispatcher callback = new TaskDispatcher(7, this);
    PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
    sensorsInteractor.fetchWidgets(url,
        callback, errorHandler);
  }

  @Override
  public void saveLastPageSegment(String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    // Stores everything after the sixth '/' of the url for the current user.
    char segmentToCapture = 6;
    int countSegment = 0;
    int startPos = -1;
    int index = 0;

    for(int length = url.length(); index < length; ++index) {
      if (url.charAt(index) == '/') {
        ++countSegment;
      }

      if (countSegment == segmentToCapture) {
        startPos = index;
        break;
      }
    }

    if (startPos == -1) {
      return;
    }

    StringBuilder segmentToStore = new StringBuilder();
    int startCapturePos = startPos + 1;
    if (startCapturePos < url.length()) {
      startPos = startCapturePos;

      for(int end = url.length(); startPos < end; ++startPos) {
        segmentToStore.append(url.charAt(startPos));
      }
    }

    String segmentToStoreStr = segmentToStore.toString();
    Intrinsics.checkNotNullExpressionValue(segmentToStoreStr, "grouping.toString()");
    // getCurrentUser is used without a null check, so a current user has to exist when a page
    // finishes.
    String dashboardUserId = this.userInteractor.getCurrentUser().id();
    AppPreferences preferences = this.preferenceHelper;
    // Keyed by the current user's id; loadPage reads it back for END_USER_DASHBOARD.
    preferences.setStoredString(dashboardUserId, segmentToStoreStr);
  }

  public final void fetchUserToken(DeviceCallback<String> listener) {
    // selectedUser.id() is read with no null check here, so loadPage calls this only in branches
    // where a user is selected.
    tokenInterceptor.reloadToken();
    String userId = userLocalUseCase.selectedUser.id();
    DispatchingCallback callback = new DispatchingCallback(11, listener);
    PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
    userInteractor.verifyEmail(userId, callback, errorHandler);
  }

  @Override
  public void clearPreference() {
    preferenceHelper.setPredictionDialogShown();
  }

  public final String getUserToken() {
    String token;
    // The selected user's token takes precedence; without a selected user, the session token from
    // preferences is used.
    if (userLocalUseCase.selectedUser != null) {
      token = userLocalUseCase.selectedUser.getToken();
      Intrinsics.checkNotNullExpressionValue(token, "{\n            mUserLocal…ectedUser.token\n        }");
    } else {
      token = preferenceHelper.getUserSessionToken();
      Intrinsics.checkNotNullExpressionValue(token, "{\n            mPreferenceHelper.token()\n        }");
    }
    return token;
  }

  @Override
  public void loadPage(ScreenType pageType) {
    if (pageType == null) {
      return;
    }
    switch (pageType) {
      case END_USER_DASHBOARD:
        String userId = userInteractor.getCurrentUser().id();
        // This is the segment saved by saveLastPageSegment under the same user id, appended so the
        // dashboard opens at the last visited page.
        String storedSegment = preferenceHelper.getStoredString(userId);
        if (userLocalUseCase.selectedUser == null) {
          AppUserRole role = preferenceHelper.getUserRole();
          String currentUserId = userInteractor.getCurrentUser().id();
          String token;
          // Installers use getSessionToken, while other roles go through getUserToken, which falls
          // through to getUserSessionToken here because selectedUser is null.
          if (role == AppUserRole.INSTALLER) {
            token = preferenceHelper.getSessionToken();
          } else {
            token = getUserToken();
          }

          // For example, user id "42", token "t" and segment "d/rest" give the base URL followed
          // by "42/t/d/rest".
          String pageUrl = System.getProperty("backend.url", "https://portal.example/") + currentUserId + "/" + token + "/" + storedSegment;
          Intrinsics.checkNotNullExpressionValue(pageUrl, "{\n                Const.…          )\n            }");
          WebViewView webViewView = (WebViewView) this.view;
          if (webViewView != null) {
            webViewView.displayWebPage(pageUrl);
          }
        } else {
          // The stored segment travels inside the SensorCallback passed to fetchUserToken instead
          // of being used directly here.
          fetchUserToken(new SensorCallback(this, storedSegment, 4));
        }
        return;
      case SOLAR_PREDICTION:
        if (userLocalUseCase.selectedUser == null) {
          WebViewView view = (WebViewView) this.view;
          if (view != null) {

            // String.format fills %s with the token, so token "t" gives the base URL followed by
            // "prediction-chart/t".
            String url = String.format(System.getProperty("backend.url", "https://portal.example/") + "prediction-chart/%s", getUserToken());
            Intrinsics.checkNotNullExpressionValue(url, "getSolarPredictionUrl(token)");
            view.displayWebPage(url);
          }
        } else {
          fetchUserToken(new app.callbacks2.TaskCallback(11, this));
        }
        return;
      case SOLAR_PREDICTION_ERROR:
        if (userLocalUseCase.selectedUser == null) {
          WebViewView view = (WebViewView) this.view;
          if (view != null) {

            String url = String.format(System.getProperty("backend.url", "https://portal.example/") + "mobile/prediction-chart-error/%s", getUserToken());
            Intrinsics.checkNotNullExpressionValue(url, "getSolarPredictionUrlError(token)");
            view.displayWebPage(url);
          }

        } else {
          fetchUserToken(new TaskCallback(12, this));
        }
        return;
      case POWER_FLOW_DETAILS:
        // POWER_FLOW_DETAILS has no selected-user branch, but getUserToken still prefers the selected
        // user's token.
        WebViewView view = (WebViewView) this.view;
        if (view != null) {

          String url = String.format(System.getProperty("backend.url", "https://portal.example/") + "mobile/powerFlowDetails/info/%s", getUserToken());
          Intrinsics.checkNotNullExpressionValue(url, "getPowerFlowDetailsUrl(token)");
          view.displayWebPage(url);
        }
        return;
    }
  }
}
