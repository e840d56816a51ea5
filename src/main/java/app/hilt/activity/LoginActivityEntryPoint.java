/*
 * Entry point installed in the activity component; ActivityInjectionListener casts that component
 * to it and calls inject to fill LoginActivity's injected members.
 */
package app.hilt.activity;

import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = LoginActivity.class)
@GeneratedEntryPoint
public interface LoginActivityEntryPoint {
    void inject(LoginActivity loginActivity);
}
