/*
 * Builds the component for views tied to a fragment; callers must pass the view through view
 * before calling build.
 */
package app.injection;

import dagger.internal.Preconditions;
import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

public final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
  public View view;


  public ViewWithFragmentCBuilder(AppComponent appComponentImpl, ActivityRetainedComponentImpl activityRetainedCBuilder, ActivityComponentImpl fragmentCImpl, ActivityComponent2 viewCImpl) {

  }

  @Override
  public final ViewWithFragmentComponentBuilder view(View view) {
    // A null view fails here, at the call, rather than later at build.
    this.view=Objects.requireNonNull(view);
    return this;
  }

  @Override
  public final ViewWithFragmentComponent build() {
    // Throws if view was never called, which enforces the view-then-build order.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewWithFragmentCImpl();
  }
}
