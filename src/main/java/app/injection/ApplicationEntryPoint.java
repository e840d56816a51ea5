/*
 * Defines the singleton-level entry point the application uses to inject itself at startup.
 */
package app.injection;

import com.fenlerel.solarmangerenduser.FenleRelEndUserApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = FenleRelEndUserApp.class
)
public interface ApplicationEntryPoint {
  /**
   * BaseApplication calls this once, guarded by its injected flag, before the platform onCreate
   * runs.
   */
  void inject();
}
