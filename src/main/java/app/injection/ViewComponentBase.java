/*
 * Declares the view-scoped component used for views hosted directly by an activity.
 */
package app.injection;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@ViewScoped
public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent {}
