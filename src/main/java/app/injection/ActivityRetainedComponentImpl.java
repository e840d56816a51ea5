/*
 * Retained-level component that holds one lazily created ActivityRetainedLifecycle and makes
 * activity component builders that share the application component and this instance. The
 * constructor calls initialize before returning, so the lifecycle provider is set before
 * getActivityRetainedLifecycle can be used.
 */
package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final AppComponent applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent = this;

  public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;

    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck calls LifecycleProvider at most once and returns that same lifecycle on every
    // later get.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new LifecycleProvider<>());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder, and every activity component built from it shares this
    // retained component.
    return new ActivityComponentBuilderImpl(applicationComponent, activityRetainedComponent);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return activityRetainedLifecycleProvider.get();
  }

  @SuppressWarnings("unchecked")
  public static final class LifecycleProvider<T> implements Provider<T> {
    @Override
    public T get() {
      // Casts the Hilt-provided lifecycle to T unchecked; it matches the ActivityRetainedLifecycle
      // type of the field it is wrapped into.
      return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
  }
}
