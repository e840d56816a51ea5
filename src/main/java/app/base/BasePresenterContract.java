/*
 * Contract a presenter offers to BaseActivity and BaseFragment: attaching a view, handling the
 * launching intent, lifecycle notices and session flags.
 */
package app.base;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface BasePresenterContract {

    <T extends BaseView> void attachView(@NonNull T view);

    void handleIntent(Intent intent);

    boolean isAuthorized();

    void onViewDestroyed();

    void onViewDetached();

    void setOfflineMode(boolean flag);

    void onDetach2();

    boolean isGermanLocale();
}
