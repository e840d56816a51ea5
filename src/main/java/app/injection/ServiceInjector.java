/*
 * Fills dependency fields on three app services from providers on the app-wide AppComponent, one
 * inject overload per service type. Each call reads the providers again and overwrites the fields.
 */
package app.injection;

import com.fenlerel.solarmangerenduser.data.services.FCMService;
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataService;
import com.fenlerel.solarmangerenduser.data.services.SendActionService;

public final class ServiceInjector extends ServiceComponentBase {
  public final AppComponent singletonComponent;

  public ServiceInjector(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public void inject(RealtimeDataService service){
    service.sensorInteractor = singletonComponent.subscriptionInteractor.get();
  }

  @Override
  public void inject(SendActionService service){
    service.actionSender = singletonComponent.retrofitProviderFactory.get();
  }

  /**
   * FCMService receives three objects: viewerRetrofitProvider as pushRegistrar, userLocalUseCase
   * as userSession and preferenceHelper as loginState.
   */
  @Override
  public void inject(FCMService service){
    service.pushRegistrar = singletonComponent.viewerRetrofitProvider.get();
    service.userSession = singletonComponent.userLocalUseCase.get();
    service.loginState = singletonComponent.preferenceHelper.get();
  }
}
