/*
 * Base presenter holding the attached view, the app context and preferences. A view connects
 * through attachView and goes away through onViewDetached, which also runs the onDetach2 hook.
 * Everything that reaches the view checks isViewAttached first. handleIntent turns an ACTION_SEND
 * intent into saved session and rights flags, and the other helpers read or write those flags.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import android.util.Log;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;

import app.prefs.AppPreferences;
import app.view.UserView;

/**
 * V - view object
 */
public abstract class BasePresenter<V extends BaseView> implements BasePresenterContract {

    public final String tag;
    public V view;
    /**
     * The application context is stored, so keeping it does not hold an Activity alive after its
     * view is gone.
     */
    public final Context context;
    public final AppPreferences settings;
    /**
     * This stays null when the two-argument constructor is used.
     */
    public UserView analytics;

    public BasePresenter(@NonNull Context context, @NonNull AppPreferences settings) {
        this.tag = getClass().getSimpleName();
        this.context = context.getApplicationContext();
        this.settings = settings;
    }
    public BasePresenter(@NonNull Context context, @NonNull AppPreferences settings, @NonNull UserView analytics) {
        this.tag = getClass().getSimpleName();
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.analytics = analytics;
    }

    public final boolean isViewAttached() {
        return view != null;
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails only when it is first used as V.
     */
    @Override
    public final <T extends BaseView> void attachView(@NonNull T view) {
        Log.d(tag, "onViewAttached ----> Was Attached");
        //noinspection unchecked
        this.view = (V) view;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only ACTION_SEND intents are handled; a null intent or any other action leaves the
        // settings unchanged.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SEND)) {
            String apiKey = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Boolean.parseBoolean gives true only for "true", ignoring case, so a missing extra
            // gives false.
            boolean userRole = Boolean.parseBoolean(intent.getStringExtra(Intent.EXTRA_USER));
            String dataSourceId = intent.getStringExtra(Intent.EXTRA_SUBJECT);
            boolean read_only = Boolean.parseBoolean(intent.getStringExtra(Intent.EXTRA_TITLE));

            // The EXTRA_USER flag goes to the read-only rights, EXTRA_TEXT becomes the INSTALLER
            // session key, EXTRA_SUBJECT is saved as the session, and EXTRA_TITLE sets the
            // subscription rights.
            settings.setReadOnlyRights(userRole);
            settings.updateSession(AppUserRole.INSTALLER, apiKey);
            settings.saveSession(dataSourceId);
            settings.setHasSubscriptionRights(read_only);
        }
    }

    @Override
    public final boolean isAuthorized() {
        // It returns the same flag that setOfflineMode and handleIntent write.
        return settings.isReadOnlyRights();
    }

    public final AppLang getAppLang() {
        return settings.getLanguage();
    }

    @Override
    public final void onViewDestroyed() {
        Log.d(tag, "onViewDestroyed ----> mView was destroyed");
    }

    /**
     * After this, isViewAttached is false, so error handlers and showPremiumFeatureDialog do
     * nothing.
     */
    @Override
    public final void onViewDetached() {
        Log.d(tag, "onViewDetached -----> mView was detached");
        view = null;
        onDetach2();
    }

    @Override
    public void onDetach2() {
        // empty by default
    }

    public void showPremiumFeatureDialog() {
        if (!isViewAttached()) {
            return;
        }
        view.showPremiumFeatureDialog();
    }

    @Override
    public final void setOfflineMode(boolean flag) {
        settings.setReadOnlyRights(flag);
    }

    @Override
    public final boolean isGermanLocale() {
        // Only the DE_DE value counts, not DE.
        return getAppLang() == AppLang.DE_DE;
    }

}
