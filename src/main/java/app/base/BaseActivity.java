/*
 * Base for every screen activity: it wraps the subclass layout in a shared frame with a progress
 * bar, shows snackbars and dialogs, and runs fragment navigation through the injected
 * FragmentNavigator. Before onCreate, attachBaseContext picks the locale from the saved language,
 * or from the system default for registration. onCreate fixes the orientation, registers the
 * network and data-update receivers with this activity as their listener, and hands the launching
 * intent to the presenter before attaching to it. onDestroy undoes the presenter and receiver
 * setup in reverse, and while loading is true all touches are dropped.
 */
package app.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity;
import com.fenlerel.solarmangerenduser.ui.registration.RegistrationActivity;
import com.fenlerel.solarmangerenduser.utils.DataUpdateReceiver;
import com.fenlerel.solarmangerenduser.utils.NetworkChangeReceiver;

import java.util.Locale;

import javax.inject.Inject;

import app.ui.dialog.LimitReachedDialogFragment;
import app.ui.dialog.PremiumFeatureDialogFragment;
import app.ui.error.ErrorDialogFragment;
import navigation.FragmentNavigator;
import helpers.ViewUtils;
import status.ServiceStatus;

/**
 * T is the presenter type; both injected fields must be set before onCreate runs, because onCreate
 * and every navigation helper use them directly.
 */
public abstract class BaseActivity<T extends BasePresenterContract>
        extends AppCompatActivity
        implements BaseView, NetworkChangeReceiver.ConnectionListener,
        DataUpdateReceiver.DataUpdateListener {

    @Inject public T presenter;
    @Inject public FragmentNavigator navigator;
    public DataUpdateReceiver dataUpdateReceiver;
    public NetworkChangeReceiver networkReceiver;

    /**
     * Only showLoading and hideLoading change this flag, and dispatchTouchEvent reads it to block
     * input.
     */
    public boolean loading;
    public ProgressBar progressBar;
    public View contentView;

    /**
     * Final so every subclass layout ends up inside activity_base's FrameLayout. progressBar is
     * assigned only here, so showLoading and hideLoading need this call to have happened first.
     */
    @Override
    public final void setContentView(@LayoutRes int layoutInt) {
        View view = View.inflate(this, R.layout.activity_base, null);
        super.setContentView(view);
        FrameLayout baseLayout = view.findViewById(R.id.activity_base_layout);
        getLayoutInflater().inflate(layoutInt, baseLayout);
        progressBar = findViewById(R.id.activity_base_progress);
    }

    @Override
    public final void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        // The snackbar's colours are overridden on the view after it is made, so every snackbar in
        // the app looks the same.
        int backgroundColor = getColor(R.color.background1);
        snackbar.getView().setBackgroundColor(backgroundColor);

        int textColor = ContextCompat.getColor(this, R.color.base);
        // Reaches into the Material snackbar's own text view by id to recolour the message.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(textColor);

        snackbar.show();
    }

    @Override
    public final void showSnackBar(int message, Object... args) {
        showSnackBar(getString(message, args));
    }

    @Override
    public final void showRatingDialog(ServiceStatus serviceStatus, ErrorDialogFragment.Listener listener) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle arguments = new Bundle();
        // The dialog reads the status from its arguments under "type_key", so the dialog must use
        // the same key.
        arguments.putSerializable("type_key", serviceStatus);
        dialog.setArguments(arguments);
        // Not cancelable, so back presses and outside taps do not dismiss it; the user has to act
        // through the dialog.
        dialog.setCancelable(false);
        dialog.listener = listener;
        dialog.show(getSupportFragmentManager(), ErrorDialogFragment.class.getSimpleName());
    }

    @Override
    public void openPaymentScreen(String url) {
        PaymentWebActivity.UrlLauncher.start(this, url);
    }

    @Override
    public final void showLimitReachedDialog() {
        LimitReachedDialogFragment dialog = new LimitReachedDialogFragment();
        dialog.show(getSupportFragmentManager(), "upgrade_subscription_dialog");
    }

    @Override
    public final void showPremiumFeatureDialog() {
        PremiumFeatureDialogFragment dialog = new PremiumFeatureDialogFragment();
        dialog.show(getSupportFragmentManager(), "upgrade_subscription_info_dialog");
    }

    public void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The window token is null while the decor view is not attached to a window. The call is
     * skipped then, and also when the input service is missing.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        IBinder windowToken = getWindow().getDecorView().getWindowToken();

        if (windowToken != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * BackStackListener and fragments use this to find the top fragment; the navigator decides
     * which fragment that is.
     */
    public final Fragment getCurrentFragment() {
        return navigator.getCurrentFragment(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading = false;
        progressBar.setVisibility(View.GONE);
    }

    // touches are ignored while the loading indicator is shown
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely, so no view, not even the progress bar, receives
        // the event.
        return !loading && super.dispatchTouchEvent(ev);
    }

    @Override
    public final void attachBaseContext(Context base) {
        ContextWrapper contextWrapper;
        // RegistrationActivity takes Locale.getDefault(). That may already be the app language if
        // getLocalizedContext set the process default earlier.
        if (this instanceof RegistrationActivity) {
            Locale locale = Locale.getDefault();
            contextWrapper = new ContextWrapper(getLocalizedContext(base, locale));
        } else {
            SharedPreferences preferences = base.getSharedPreferences("helion_solar_manager",
                    Context.MODE_PRIVATE);
            // A missing language key, or one AppLang does not recognise, leaves appLang null, and
            // base is then wrapped unchanged with the device locale.
            String sharedPreferencesLanguage = preferences.getString("helion_language",
                    null);
            AppLang appLang = null;
            if (sharedPreferencesLanguage != null) {
                appLang = AppLang.getLanguageByApiKey(sharedPreferencesLanguage);
            }
            Locale locale = appLang == null ? null : new Locale(appLang.getLanguageKey());
            if (locale != null) {
                // DE_DE is the one language that is swapped for a locale built from DE's language
                // key and DE's code; every other AppLang uses only its language key.
                if (appLang == AppLang.DE_DE) {
                    locale = new Locale(AppLang.DE.getLanguageKey(), AppLang.DE.getCode());
                }
                base = getLocalizedContext(base, locale);
            }
            contextWrapper = new ContextWrapper(base);
        }
        super.attachBaseContext(contextWrapper);
    }

    /**
     * It writes the locale into the context's configuration and builds a new context from it.
     * LocaleList.setDefault also changes the process-wide default, which later Locale.getDefault()
     * calls see.
     */
    private Context getLocalizedContext(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = getResources();
        // On tablets the user may rotate freely; everywhere else the screen stays in portrait.
        if (resources.getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The listener is set before registering, so the first broadcast already has a target;
        // onDestroy clears it again.
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.listener = this;
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        // The flag overload of registerReceiver exists only from API 33, so older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(networkReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, intentFilter);
        }
        dataUpdateReceiver = new DataUpdateReceiver();
        dataUpdateReceiver.listener = this;
        // Data refreshes arrive as broadcasts with this action and are passed to this activity as
        // the DataUpdateListener.
        IntentFilter dataUpdateFilter = new IntentFilter("com.fenlerel.solarmangerenduser.intent.dataupdate");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(dataUpdateReceiver, dataUpdateFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dataUpdateReceiver, dataUpdateFilter);
        }
        // The intent is handled before attachView, so any session data it carries is stored before
        // the view is connected.
        presenter.handleIntent(getIntent());
        if (presenter != null) {
            presenter.attachView(this);
        }
        // A new listener is added for each activity instance, and it holds that instance for the
        // FragmentManager's lifetime.
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
    }

    /**
     * These four final overrides only call super, and being final they stop subclasses from
     * hooking these lifecycle steps.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // In BasePresenter, onViewDetached clears the view reference and runs onDetach2 itself.
        if (presenter != null) {
            presenter.onDetach2();
            presenter.onViewDetached();
        }
        if (networkReceiver != null) {
            // The listener is cleared before unregistering, so a broadcast still being delivered
            // does not call back into this destroyed activity.
            networkReceiver.listener = null;
            unregisterReceiver(networkReceiver);
        }
        if (dataUpdateReceiver != null) {
            dataUpdateReceiver.listener = null;
            unregisterReceiver(dataUpdateReceiver);
        }
        super.onDestroy();
    }

    /**
     * After this the presenter field is null, and onDestroy's null check lets it run in either
     * order with this method.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onViewDestroyed();
        presenter = null;
    }

    public final void addFragmentAnimated(Fragment fragment, int containerViewId,
                                          int animationType, boolean allowStateLoss) {
        navigator.addFragmentAnimated(containerViewId, animationType, fragment, getSupportFragmentManager(), allowStateLoss, false);
    }

    /**
     * A null view is ignored. The view's layout params must be ConstraintLayout.LayoutParams, or
     * the cast throws.
     */
    public final void expandView(View expandedView) {
        if (expandedView == null) {
            return;
        }

        expandedView.bringToFront();
        expandedView.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) expandedView.getLayoutParams();

        // The available width is the decor width minus the view's left and right margins, used as
        // an AT_MOST bound when measuring.
        int windowWidth = getWindow().getDecorView().getWidth()
                - params.leftMargin - params.rightMargin;

        expandedView.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST));
        // The animation's end height is fixed at 50dp converted to pixels; the measured height is
        // not used for it.
        int targetHeight = (int) ViewUtils.dpToPx(50.0F, this);
        // The height starts at 0 so the view grows from nothing on the first frame.
        expandedView.getLayoutParams().height = 0;

        // Over 300 ms ExpandAnimation sets the height to targetHeight times the interpolated time,
        // so halfway it is half of the 50dp in pixels.
        Animation expandAnimation = new ExpandAnimation(expandedView, targetHeight);
        expandAnimation.setDuration(300);
        expandedView.startAnimation(expandAnimation);
    }

    /**
     * A transaction is not started once the activity is finishing or destroyed; replaceFragment
     * and addFragment both return silently then.
     */
    public final void replaceFragment(int containerViewId, Fragment fragment, boolean allowStateLoss) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        navigator.replaceFragment(getSupportFragmentManager(), fragment, containerViewId, allowStateLoss);
    }

    public final void addFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        navigator.addFragment(getSupportFragmentManager(), fragment, containerViewId, addToBackStack);
    }

    public final void pushFragment(BaseFragment fragment, int containerViewId,
                                   int animationType, boolean commitNow) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The simple class name is both the fragment tag and the back-stack entry name, so the
        // fragment can be found or popped by that name.
        String fragmentTag = fragment.getClass().getSimpleName();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With 1 it slides one way, with 2 the other way, and with 3 it uses the bottom and up
        // slides; any other value leaves the default transitions.
        if (animationType == 1) {
            transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit,
                    R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
        } else if (animationType == 2) {
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        } else if (animationType == 3) {
            transaction.setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit,
                    R.anim.fragment_slide_up_enter, R.anim.fragment_slide_up_exit);
        }
        // A zero container id throws after the transaction has begun but before anything is
        // committed, so the transaction is simply dropped.
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.replace(containerViewId, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        // When true it uses commitAllowingStateLoss, which does not throw after state has been
        // saved; commit throws in that case.
        if (commitNow) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
