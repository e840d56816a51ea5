/*
 * Declares the activity-level dependency component as one abstract, activity-scoped class. It
 * gathers the injector and entry-point interfaces of the app's activities together with the
 * activity interfaces of Hilt, so one object meets the injection needs of all of them.
 */
package app.injection;

import app.ui.adddevice.AddDeviceActivityInjector;
import app.editsensor.EditSensorEntryPoint;
import app.evtazo.SwitchingTimesActivityEntryPoint;
import app.hilt.activity.LoginActivityEntryPoint;
import app.inject.MainActivityEntryPoint;
import app.inject.PaymentWebEntryPoint;
import hostactivity.HostActivityInjector;
import screenactivity.ScreenActivityInjector;
import app.splash.SplashEntryPoint;
import containeractivity.ContainerActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-scoped bindings live once per activity instance. Because this class implements every
 * interface listed, the component can be cast to any of them. Through the Hilt entry points at the
 * end of the list it also hands out default view-model factories and builders for fragment and
 * view components.
 */
@ActivityScoped
public abstract class ActivityComponentBase implements AddDeviceActivityInjector, EditSensorEntryPoint, SwitchingTimesActivityEntryPoint, LoginActivityEntryPoint, MainActivityEntryPoint, PaymentWebEntryPoint, HostActivityInjector, ScreenActivityInjector, SplashEntryPoint, ContainerActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {}
