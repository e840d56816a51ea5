/*
 * Builds the service-level component. service(...) must be given a non-null Service before
 * build(); build() checks that it was set and then returns a ServiceInjector built only from the
 * app-wide AppComponent.
 */
package app.injection;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;


public final class ServiceComponentBuilder2 implements ServiceComponentBuilder {
  public Service service;

  public final AppComponent singletonComponent;

  public ServiceComponentBuilder2(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceInjector(singletonComponent);
  }
}
