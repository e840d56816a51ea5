/*
 * Declares the component type for views inside fragments; it shares the view scope with
 * ViewComponentBase.
 */
package app.injection;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@ViewScoped
public abstract class ViewWithFragmentComponentBase implements ViewWithFragmentComponent, GeneratedComponent {}
