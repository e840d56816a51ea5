/*
 * Hosts two WebViews and a toolbar whose look depends on the ScreenType given to newInstance.
 * onCreateView binds the views, wires the click listeners, recovers the type from saved state or
 * arguments, and sets the toolbar, close icon and requested orientation for that type.
 * onViewCreated then asks the presenter to load the page, and the presenter answers through
 * displayWebPage or loadBrowserContent. onSaveInstanceState writes the type back under the same
 * "type" key, so a recreated fragment takes the same branch.
 */
package webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.WebViewToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import app.addcar.DispatchClickListener;

import app.selectcar.ClickDispatcher;
import app.selectcar.ClickDispatcher2;

import app.ui.dialogs.SolarPredictionDialog;

import screen.ScreenType;

import kotlin.jvm.internal.Intrinsics;

/** This fragment shows a web page in a Solar WebView. */
@AndroidEntryPoint
public final class WebViewFragment extends HiltBaseFragment<WebViewPresenter> implements WebViewView {

  public static final int DEFAULT_FLAG = 0;
  public ScreenType pageType;
  public WebViewToolbar webViewToolbar;
  public ImageView closeImageView;
  /**
   * Receives HTML markup through loadBrowserContent, while webView below receives URLs through
   * displayWebPage.
   */
  public WebView webBrowseView;
  public WebView webView;
  /**
   * Assigned in onAttach only when an activity is already present. The cast there is unchecked, so
   * the host activity has to implement HostActivityCallback.
   */
  public HostActivityCallback hostActivity;

  public static final WebViewFragment newInstance(ScreenType pageType) {
    WebViewFragment fragment = new WebViewFragment();
    Bundle args = new Bundle();
    // The "type" key is shared with onSaveInstanceState and onCreateView; renaming it in only one
    // place would stop the page type from being restored.
    args.putSerializable("type", pageType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void displayWebPage(String pageUrl) {
    // webView is bound in onCreateView, so a call that arrives before the view exists throws the
    // uninitialized-property exception instead of loading.
    if (webView != null) {
      webView.loadUrl(pageUrl);
      webView.setWebChromeClient(new WebChromeClient());

      // The client reports each finished page to the presenter, which saves part of its URL for
      // the next dashboard load, and hands the help article link to the presenter instead of
      // loading it.
      webView.setWebViewClient(new SolarWebViewClient(this));
      WebSettings webSettings = webView.getSettings();
      // Wide viewport together with overview mode makes the page lay out at its declared width and
      // then zoom out to fit the view.
      webSettings.setUseWideViewPort(true);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      webSettings.setDomStorageEnabled(true);

      webView.setBackgroundColor(Color.TRANSPARENT);

      webView.setVerticalScrollBarEnabled(true);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
      throw null;
    }
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void loadBrowserContent(String link) {
    Intrinsics.checkNotNullParameter(link, "link");
    if (webBrowseView != null) {
      WebSettings webSettings = webBrowseView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      if (webBrowseView != null) {
        // The markup is encoded as UTF-8 Base64 without line breaks and flagged "base64", so
        // characters such as '#' or '%' in the HTML are not read by loadData as URL syntax.
        webBrowseView.loadData(
            Base64.encodeToString(link.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
            "text/html; charset=utf-8",
            "base64");
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("webBrowseView");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("webBrowseView");
      throw null;
    }
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // getActivity() may still be null here, in which case hostActivity stays unset; it is captured
    // before the base class runs its injection.
    if (getActivity() != null) {
      hostActivity = (HostActivityCallback) getActivity();
    }
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Each lookup below is null-checked before its cast, so a layout missing any of these ids
    // throws before any listener is wired.
    View view = inflater.inflate(R.layout.fragment_solar_webview, container, false);
    View findViewById0 = view.findViewById(R.id.fragment_solar_webview_container);
    Intrinsics.checkNotNullExpressionValue(findViewById0, "view.findViewById(R.id.f…_solar_webview_container)");
    ConstraintLayout webViewContainer = (ConstraintLayout) findViewById0;
    View findViewById = view.findViewById(R.id.fragment_solar_webview_toolbar);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f…nt_solar_webview_toolbar)");
    webViewToolbar = (WebViewToolbar) findViewById;
    View findViewById2 = view.findViewById(R.id.fragment_solar_webview_close_iv);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.f…t_solar_webview_close_iv)");
    closeImageView = (ImageView) findViewById2;
    View findViewById3 = view.findViewById(R.id.fragment_solar_browser_webview_wv);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.f…solar_browser_webview_wv)");
    webBrowseView = (WebView) findViewById3;

    View findViewById4 = view.findViewById(R.id.fragment_solar_webview_wv);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.fragment_solar_webview_wv)");
    webView = (WebView) findViewById4;

    if (webViewToolbar != null) {
      // Listeners are attached before the page type is known, so they are wired the same way for
      // every type, even where the toolbar is later hidden.
      webViewToolbar.setOnInfoClickListener(new DispatchClickListener(27, this));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
      throw null;
    }

    if (webViewToolbar != null) {
      webViewToolbar.setOnBackClickListener(new ClickDispatcher(21, this));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
      throw null;
    }

    // This lookup uses the same id as closeImageView, so the listener lands on that same view.
    view.findViewById(R.id.fragment_solar_webview_close_iv).setOnClickListener(new ClickDispatcher2(19, this));

    // Saved state takes precedence over the arguments. If neither holds a type, pageType stays
    // null, no branch below runs, and loadPage later returns without loading anything.
    if (savedInstanceState != null) {
      Serializable obj = savedInstanceState.getSerializable("type");
      pageType = (ScreenType) obj;
    } else if (getArguments() != null) {
      Bundle args = getArguments();
      Serializable obj = args != null ? args.getSerializable("type") : null;
      pageType = (ScreenType) obj;
    }

    // The switch has no default branch, so any other ScreenType leaves the close icon and toolbar
    // as they were inflated.
    if (getActivity() != null) {
      ScreenType type = pageType;
      if (type != null) {
        switch (type) {
          case END_USER_DASHBOARD:
            if (closeImageView != null) {
              closeImageView.setVisibility(View.VISIBLE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("closeIv");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.setVisibility(View.GONE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (getActivity() != null) {
              Activity activity = getActivity();
              if (activity != null) {
                // 0 is ActivityInfo's landscape value, so the dashboard is forced into landscape.
                activity.setRequestedOrientation(0);
              }
            }
            break;
          case SOLAR_PREDICTION:
            if (closeImageView != null) {
              closeImageView.setVisibility(View.GONE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("closeIv");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.setTitle(R.string.solar_prediction);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.setVisibility(View.VISIBLE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.showInfoButton();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            // The dialog is shown only when a presenter exists and its isUserLoggedIn returns
            // false; in WebViewPresenterImpl that value is the prediction-dialog preference flag.
            boolean isShowDialog = presenter != null && !presenter.isUserLoggedIn() ? true : false;
            if (isShowDialog) {
              SolarPredictionDialog dialog = new SolarPredictionDialog();
              dialog.show(requireFragmentManager(), SolarPredictionDialog.class.getSimpleName());
              if (presenter != null) {
                // After the dialog is shown, the presenter calls setPredictionDialogShown on its
                // preferences.
                presenter.clearPreference();
              }
            } else if (getActivity() != null) {
              Activity activity = getActivity();
              if (activity != null) {
                // 10 is ActivityInfo's full-sensor rotation, which is requested only on the path
                // where no dialog was shown.
                activity.setRequestedOrientation(10);
              }
            }
            break;
          case SOLAR_PREDICTION_ERROR:
            if (closeImageView != null) {
              closeImageView.setVisibility(View.GONE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("closeIv");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.setTitle(R.string.solar_prediction);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.setVisibility(View.VISIBLE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.showInfoButton();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (!isTablet() && getActivity() != null) {
              Activity activity = getActivity();
              if (activity != null) {
                // 1 is the portrait value, so phones are locked to portrait while tablets keep
                // their current orientation.
                activity.setRequestedOrientation(1);
              }
            }
            break;
          case POWER_FLOW_DETAILS:
            if (closeImageView != null) {
              closeImageView.setVisibility(View.GONE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("closeIv");
              throw null;
            }

            if (webViewToolbar != null) {
              // This type swaps the back icon for a close icon, and unlike the prediction branches
              // it sets no title and shows no info button.
              webViewToolbar.setBackButtonIcon(R.drawable.ic_close);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (webViewToolbar != null) {
              webViewToolbar.setVisibility(View.VISIBLE);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
              throw null;
            }

            if (!isTablet() && getActivity() != null) {
              Activity activity = getActivity();
              if (activity != null) {
                activity.setRequestedOrientation(1);
              }
            }
        }
      }
    }

    return view;
  }

  @Override
  public void onDetach() {
    // 2 is ActivityInfo's user-preferred orientation, and only tablets are reset, so orientations
    // requested above on phones are not undone here.
    if (isTablet() && getActivity() != null) {
      Activity activity = getActivity();
      if (activity != null) {
        activity.setRequestedOrientation(2);
      }
    }

    super.onDetach();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    super.onSaveInstanceState(outState);
    // This is read back in onCreateView after recreation; a null pageType is stored as null, and
    // the restored fragment then skips every branch.
    outState.putSerializable("type", pageType);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has resolved pageType, so the presenter receives the type chosen
    // there; without a presenter nothing is loaded.
    if (presenter != null) {
      presenter.loadPage(pageType);
    }
  }

  /**
   * The contract behind the unchecked cast in onAttach.
   */
  public interface HostActivityCallback {
    void onNavigateBack();
  }
}
