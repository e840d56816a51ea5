/*
 * Presenter contract for the splash screen: registration, code verification, share-intent
 * handling, logout, state clearing and login status.
 */
package app.splash;

import android.content.Intent;

import app.base.BasePresenterContract;

public interface SplashView extends BasePresenterContract {
    void register(String myInvite, String details);

    void clearState();

    void logout();

    void handleShareIntent(Intent intent);

    void verifyCode(String code);

    boolean isLoggedIn();
}
