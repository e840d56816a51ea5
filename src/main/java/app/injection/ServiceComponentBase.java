/*
 * Declares the service-level component, scoped per service instance and built under the singleton
 * component; it combines the three service injector interfaces with the service component
 * interfaces.
 */
package app.injection;

import app.service.hilt.FcmServiceInjector;
import app.service.hilt.RealtimeDataServiceInjector;
import app.service.hilt.SendActionServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@ServiceScoped
public abstract class ServiceComponentBase implements FcmServiceInjector, RealtimeDataServiceInjector, SendActionServiceInjector, ServiceComponent, GeneratedComponent {}
