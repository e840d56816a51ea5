/*
 * Collects the fragment for a fragment-level component and builds an ActivityComponent2 from the
 * application, retained and activity components given at construction. Call fragment(...) before
 * build(). build checks that a fragment was set but passes on only the three parent components.
 */
package app.injection;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
  public final AppComponent applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityComponentImpl activityComponent;

  public Fragment fragment;

  public FragmentComponentBuilderImpl(AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // A null fragment throws NullPointerException here instead of failing later in build.
    this.fragment = Objects.requireNonNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Fails if fragment(...) was never called, so no component is built without a fragment.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new ActivityComponent2(applicationComponent, activityRetainedComponent,
        activityComponent);
  }
}
