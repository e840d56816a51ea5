/*
 * Base application that owns the app-wide dependency container. A component manager builds the
 * singleton component from the application context module and eight singleton modules when it is
 * first asked for it. onCreate then injects through ApplicationEntryPoint before the platform
 * onCreate runs, so a subclass that calls super.onCreate gets injection first.
 */
package app.injection;

import android.app.Application;

import com.fenlerel.solarmangerenduser.FenleRelEndUserApp;

import app.di2.SingletonModuleA;
import app.di2.SingletonModuleB;
import app.di2.SingletonModuleC;
import app.di2.SingletonModuleD;
import app.di2.SingletonModuleE;
import app.di2.SingletonModuleF;
import app.di2.SingletonModuleG;
import app.di2.SingletonModuleH;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The manager runs this supplier on the first component request and keeps the result, so the
   * modules below are created once per application instance.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      ApplicationContextModule applicationContextModule = new ApplicationContextModule(BaseApplication.this);
      SingletonModuleA singletonModuleA = new SingletonModuleA();
      SingletonModuleB singletonModuleB = new SingletonModuleB();
      SingletonModuleC singletonModuleC = new SingletonModuleC();
      SingletonModuleD singletonModuleD = new SingletonModuleD();
      SingletonModuleE singletonModuleE = new SingletonModuleE();
      SingletonModuleF singletonModuleF = new SingletonModuleF();
      SingletonModuleG singletonModuleG = new SingletonModuleG();
      SingletonModuleH singletonModuleH = new SingletonModuleH();
      // The constructor takes module A first and the context module second; the parameters are
      // typed, so a wrong order fails to compile.
      return new AppComponent(singletonModuleA, applicationContextModule, singletonModuleB, singletonModuleC, singletonModuleD, singletonModuleE, singletonModuleF, singletonModuleG, singletonModuleH);
    }
  });

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Stops injection from running twice if onCreate is called more than once on this instance.
   */
  public boolean injected = false;

  @Override
  public void onCreate() {
    if (injected == false) {
      injected = true;
      // Calling generatedComponent here triggers the supplier above on first use; the cast relies
      // on the returned component implementing ApplicationEntryPoint, as SingletonComponentBase
      // does.
      ApplicationEntryPoint applicationEntryPointEntryPoint = (ApplicationEntryPoint)generatedComponent();
      FenleRelEndUserApp daggerEndUserApp = UnsafeCasts.unsafeCast(this);

      applicationEntryPointEntryPoint.inject();

    }
    // Injection comes first so that injected state is ready before the platform onCreate returns
    // to the subclass.
    super.onCreate();
  }
}
