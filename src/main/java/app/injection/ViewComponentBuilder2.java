/*
 * Builds the view-level component. view(...) throws NullPointerException on a null View, and
 * build() throws IllegalStateException if view(...) was never called, then returns a new
 * ViewComponent2.
 */
package app.injection;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;


public final class ViewComponentBuilder2 implements ViewComponentBuilder {

  public View view;

  public ViewComponentBuilder2(AppComponent singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponentBuilder) {
  }

  @Override
  public ViewComponentBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponent2();
  }
}
