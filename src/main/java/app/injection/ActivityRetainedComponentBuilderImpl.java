/*
 * Builds an ActivityRetainedComponentImpl tied to the application component. It needs no other
 * input, so build can be called directly, and each call returns a new retained component.
 */
package app.injection;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
  public final AppComponent applicationComponent;

  public ActivityRetainedComponentBuilderImpl(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponentImpl(applicationComponent);
  }
}
