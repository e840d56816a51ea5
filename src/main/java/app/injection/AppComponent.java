package app.injection;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlerel.solarmangerenduser.newdata.datasource.implementations.AuthRemoteDataSourceImpl;
import com.fenlerel.solarmangerenduser.newdata.datasource.implementations.DynamicPricesDataSourceImpl;
import com.fenlerel.solarmangerenduser.newdata.datasource.implementations.LicenseRemoteDataSourceImpl;
import com.fenlerel.solarmangerenduser.newdata.datasource.implementations.SensorFieldsRemoteDataSourceImpl;
import com.fenlerel.solarmangerenduser.newdata.datasource.implementations.UserRemoteDataSourceImpl;
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.AuthRemoteDataSource;
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.DynamicPricesDataSource;
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.LicenseRemoteDataSource;
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.SensorFieldsRemoteDataSource;
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.UserRemoteDataSource;
import com.fenlerel.solarmangerenduser.newdata.repository.AuthRepositoryImpl;
import com.fenlerel.solarmangerenduser.newdata.repository.DynamicPricesRepositoryImpl;
import com.fenlerel.solarmangerenduser.newdata.repository.LicenseRepositoryImpl;
import com.fenlerel.solarmangerenduser.newdata.repository.SensorFieldsRepositoryImpl;
import com.fenlerel.solarmangerenduser.newdata.repository.UserRepositoryImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import adapter.ResponseAdapterFactory;
import app.api.ApiService;
import api.MainApi;
import app.api.PaymentActionsApi;
import app.api.SimpleGetApi;
import app.domain.auth.AuthRepositoryHolder;
import app.domain.auth.DemoLoginUseCase;
import app.domain.auth.ForgotPasswordRequestUseCase;
import app.domain.auth.LoginRepositoryHolder;
import app.domain.auth.PasswordLoginUseCase;
import app.domain.auth.SaveJwtTokenUseCase;
import checks.NullChecks;
import config.ActivityRetainedCBuilder;
import config.ActivityRetainedCBuilderImpl;
import config.PrimaryDelegate;
import config.SecondaryDelegate;
import converter.GsonConverter;
import energy.util.LoadState;
import app.ui.holder.ProviderHolder;
import app.ui.holder.ProviderPairHolder;
import httpclient.HttpClient;
import httputil.Timeouts;
import inspector.InspectorInterceptor;
import app.network.interceptors.AppVersionInterceptor;
import app.network.interceptors.AuthInterceptor;
import logging.LoggingInterceptor;
import modules.ApiModule;
import modules.DataSourceModule;
import modules.InteractorModule;
import modules.NetworkModule;
import modules.RepositoryModule;
import modules.RetrofitModule;
import modules.UseCaseModule;
import modules.ViewModelModule;
import navigation.FragmentNavigator;
import widget.ordering.WidgetListBuilder;
import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;
import app.util.pairs.ValuePair;
import app.preferences.PreferenceHelperHolder;
import app.prefs.AppPreferences;
import prefs.AppPreferencesImpl;
import app.pricing.DynamicPricesLoader;
import providers.RealtimeDataProvider;
import providers.TagProvider;
import remote.api.AuthApi;
import remote.api.DynamicPricesApi;
import remote.api.FieldsApi;
import remote.api.LicenseApi;
import remote.api.MeApi;
import app.repository.ChargingSettingsRepository;
import app.repository.EndUserRepository;
import repository.EnergyRepository;
import app.repository.LocaleTranslator;
import app.repository.QueryParams;
import app.repository.SensorRepository;
import app.repository.SensorTagRepository;
import app.repository.ViewerRepository;
import restclient.RestClient;
import app.session3.DependencyHolder;
import app.settings.SettingsPresenter;
import app.subscription.SubscriptionStatus;
import subscriptioninfo.SubscriptionStatusImpl;
import app.widget.switches.CarChargerWidgetMapper;
import usecase.LocalCache;
import usecase.RemoteDataSources;
import usecase.SubUserApiUseCase;
import usecase.UserLocalUseCase;
import usecase.ViewerApiUseCase;
import app.domain.user.ValueFetcher;
import util.StringUtils;
import app.view.ApiView;
import app.view.DashboardViewerView;
import app.view.EnergyView;
import app.view.SensorConfigRepository;
import app.view.SensorTagView;
import app.view.SettingsView;
import app.view.SubUserView;
import app.view.UserView;

/**
 * Holds the app-wide object graph. Each Provider field below is tied to one SwitchProvider id, and
 * the object is built only when get() is first called on it. Some field names don't match their
 * types: appPreferences holds an ActivityRetainedCBuilder and preferenceHelper holds the
 * AppPreferences, so go by the type.
 */
public final class AppComponent extends SingletonComponentBase {

    public final ApplicationContextModule applicationContextModule;
    public final InteractorModule interactorModule;
    public final ViewModelModule viewModelModule;
    public final RetrofitModule retrofitModule;
    public final UseCaseModule useCaseModule;
    public final RepositoryModule repositoryModule;
    public final DataSourceModule dataSourceModule;
    public final NetworkModule networkModule;
    public final ApiModule apiModule;
    /**
     * Id 1. This is a leaf: its case reads nothing from the graph, and ids 0 and 8 both depend on
     * it.
     */
    public Provider<ActivityRetainedCBuilder> appPreferences;
    /**
     * Id 0. Nine other cases read this, including the auth interceptor (8), so changing what it
     * builds affects most network objects.
     */
    public Provider<AppPreferences> preferenceHelper;
    public Provider<LoggingInterceptor> loggingInterceptor;
    public Provider<AuthInterceptor> tokenInterceptor;
    public Provider<InspectorInterceptor> chuckerInterceptor;
    public Provider<AppVersionInterceptor> headersInterceptor;
    public Provider<HttpClient> okHttpClient;
    public Provider<ApiService> devRestApiService;
    public Provider<ApiService> prodRestApiService;
    public Provider<PaymentActionsApi> devPaymentRetrofitService;
    public Provider<PaymentActionsApi> prodPaymentRetrofitService;
    public Provider<QuadHolder> retrofitProviderFactory;
    public Provider<MainApi> devMainApiRetrofitService;
    public Provider<MainApi> prodMainApiRetrofitService;
    public Provider<BoundPair> mainApiRetrofitProviderFactory;
    public Provider<LocalCache> sensorsApiUseCase;
    public Provider<UserLocalUseCase> userLocalUseCase;
    public Provider<TagProvider> tagProvider;
    public Provider<SensorTagView> tagInteractor;
    public Provider<LoadState> sensorEnergyTodayUpdate;
    public Provider<RealtimeDataProvider> realtimeDataProvider;
    public Provider<EnergyView> mobileLocaleInteractor;
    public Provider<ApiView> subscriptionInteractor;
    public Provider<SubscriptionStatus> subscriptionInfoUseCase;
    public Provider<SensorConfigRepository> subscriptionUseCase;
    public Provider<SimpleGetApi> devAuthRestApiService;
    public Provider<SimpleGetApi> prodAuthRestApiService;
    public Provider<ValuePair> downloadRetrofitProviderFactory;
    public Provider<RemoteDataSources> userApiUseCase;
    public Provider<UserView> viewerRetrofitProvider;
    public Provider<FragmentNavigator> dateFormatter;
    public Provider<WidgetListBuilder> tagApiInteractor;
    public Provider<SubUserApiUseCase> subUserApiUseCase;
    public Provider<SubUserView> subUserView;
    public Provider<CarChargerWidgetMapper> tagLocalInteractor;
    public Provider<ViewerApiUseCase> viewerApiUseCase;
    public Provider<DashboardViewerView> viewerInteractor;
    public Provider<SettingsView> mobileLocaleRepository;
    public Provider<DynamicPricesDataSource> dynamicPricesDataSource;
    public Provider<DynamicPricesApi> dynamicPricesRepository;
    public Provider<DynamicPricesLoader> dynamicPricesUseCase;
    public Provider<SensorFieldsRemoteDataSource> sensorFieldsRemoteDataSource;
    public Provider<FieldsApi> sensorFieldsRepository;
    public Provider<DependencyHolder> sensorFieldsUseCase;
    public Provider<LicenseRemoteDataSource> licenseRemoteDataSource;
    public Provider<LicenseApi> licenseRepository;
    public Provider<ProviderHolder> licenseUseCase;
    public Provider<ProviderPairHolder> licenseLocalUseCase;
    public Provider<AuthRemoteDataSource> authRemoteDataSource;
    public Provider<AuthApi> authRepository;
    public Provider<ForgotPasswordRequestUseCase> authUseCase;
    public Provider<AuthRepositoryHolder> authRepositoryUseCase;
    public Provider<UserRemoteDataSource> userRemoteDataSource;
    public Provider<MeApi> userRepository;
    public Provider<ValueFetcher> getMeUseCase;
    public Provider<SaveJwtTokenUseCase> userSessionUseCase;
    public Provider<PasswordLoginUseCase> userAuthUseCase;
    public Provider<DemoLoginUseCase> userTokenUseCase;
    public Provider<PreferenceHelperHolder> userPreferenceUseCase;
    public Provider<LoginRepositoryHolder> authSessionUseCase;
    /**
     * Set by the field initializer before the constructor body runs, so it always equals this. The
     * two builder methods pass it on.
     */
    public final AppComponent self = this;

    /**
     * Stores the modules and wires the providers, but builds nothing, because no get() runs here.
     * A null module is not rejected at this point. It surfaces as a NullPointerException the first
     * time an id whose case checks that module is requested. The parameter order differs from the
     * order the fields are assigned, so callers must match the signature, not the field list.
     */
    public AppComponent(InteractorModule interactorModule, ApplicationContextModule applicationContextModule, DataSourceModule dataSourceModule, ViewModelModule viewModelModule, RetrofitModule retrofitModule, UseCaseModule useCaseModule, RepositoryModule repositoryModule, NetworkModule networkModule, ApiModule apiModule) {
        this.applicationContextModule = applicationContextModule;
        this.interactorModule = interactorModule;
        this.viewModelModule = viewModelModule;
        this.networkModule = networkModule;
        this.apiModule = apiModule;
        this.retrofitModule = retrofitModule;
        this.useCaseModule = useCaseModule;
        this.repositoryModule = repositoryModule;
        this.dataSourceModule = dataSourceModule;
        // Each id is resolved by SwitchProvider.get()
        this.appPreferences = StringUtils.provider(this, 1);
        // The order of these assignments doesn't matter, since the providers only read each
        // other's fields inside get(), after the constructor has returned. Every id used here must
        // have a case in SwitchProvider.get(). An unknown id is not caught here; it throws
        // AssertionError on the first get().
        this.preferenceHelper = StringUtils.provider(this, 0);
        this.loggingInterceptor = StringUtils.provider(this, 7);
        this.tokenInterceptor = StringUtils.provider(this, 8);
        this.chuckerInterceptor = StringUtils.provider(this, 9);
        this.headersInterceptor = StringUtils.provider(this, 10);
        // Id 6 is the one client with all four interceptors. The dev and prod services built by
        // cases 5, 11, 12, 13, 15 and 16 all take it. Cases 28 and 29 build their own client
        // instead.
        this.okHttpClient = StringUtils.provider(this, 6);
        this.devRestApiService = StringUtils.provider(this, 5);
        this.prodRestApiService = StringUtils.provider(this, 11);
        this.devPaymentRetrofitService = StringUtils.provider(this, 12);
        this.prodPaymentRetrofitService = StringUtils.provider(this, 13);
        // Id 4 bundles four services. Building it calls get() on ids 5, 11, 12 and 13, and each of
        // those reads id 6, so the dev and prod services are always built together.
        this.retrofitProviderFactory = StringUtils.provider(this, 4);
        this.devMainApiRetrofitService = StringUtils.provider(this, 15);
        this.prodMainApiRetrofitService = StringUtils.provider(this, 16);
        // Id 14 pairs the dev and prod MainApi services (ids 15 and 16), so both are built even if
        // only one is later used.
        this.mainApiRetrofitProviderFactory = StringUtils.provider(this, 14);
        this.sensorsApiUseCase = StringUtils.provider(this, 3);
        this.userLocalUseCase = StringUtils.provider(this, 17);
        this.tagProvider = StringUtils.provider(this, 19);
        this.tagInteractor = StringUtils.provider(this, 18);
        this.sensorEnergyTodayUpdate = StringUtils.provider(this, 20);
        this.realtimeDataProvider = StringUtils.provider(this, 21);
        this.mobileLocaleInteractor = StringUtils.provider(this, 22);
        this.subscriptionInteractor = StringUtils.provider(this, 2);
        this.subscriptionInfoUseCase = StringUtils.provider(this, 24);
        this.subscriptionUseCase = StringUtils.provider(this, 23);
        this.devAuthRestApiService = StringUtils.provider(this, 28);
        this.prodAuthRestApiService = StringUtils.provider(this, 29);
        // Id 27 pairs two SimpleGetApi services whose clients carry only the logging interceptor.
        this.downloadRetrofitProviderFactory = StringUtils.provider(this, 27);
        this.userApiUseCase = StringUtils.provider(this, 26);
        this.viewerRetrofitProvider = StringUtils.provider(this, 25);
        this.dateFormatter = StringUtils.provider(this, 30);
        this.tagApiInteractor = StringUtils.provider(this, 31);
        this.subUserApiUseCase = StringUtils.provider(this, 33);
        this.subUserView = StringUtils.provider(this, 32);
        this.tagLocalInteractor = StringUtils.provider(this, 34);
        this.viewerApiUseCase = StringUtils.provider(this, 36);
        this.viewerInteractor = StringUtils.provider(this, 35);
        this.mobileLocaleRepository = StringUtils.provider(this, 37);
        this.dynamicPricesDataSource = StringUtils.provider(this, 40);
        this.dynamicPricesRepository = StringUtils.provider(this, 39);
        this.dynamicPricesUseCase = StringUtils.provider(this, 38);
        this.sensorFieldsRemoteDataSource = StringUtils.provider(this, 43);
        this.sensorFieldsRepository = StringUtils.provider(this, 42);
        this.sensorFieldsUseCase = StringUtils.provider(this, 41);
        this.licenseRemoteDataSource = StringUtils.provider(this, 46);
        this.licenseRepository = StringUtils.provider(this, 45);
        this.licenseUseCase = StringUtils.provider(this, 44);
        this.licenseLocalUseCase = StringUtils.provider(this, 47);
        this.authRemoteDataSource = StringUtils.provider(this, 50);
        this.authRepository = StringUtils.provider(this, 49);
        this.authUseCase = StringUtils.provider(this, 48);
        this.authRepositoryUseCase = StringUtils.provider(this, 51);
        this.userRemoteDataSource = StringUtils.provider(this, 55);
        this.userRepository = StringUtils.provider(this, 54);
        this.getMeUseCase = StringUtils.provider(this, 53);
        this.userSessionUseCase = StringUtils.provider(this, 52);
        this.userAuthUseCase = StringUtils.provider(this, 56);
        this.userTokenUseCase = StringUtils.provider(this, 57);
        this.userPreferenceUseCase = StringUtils.provider(this, 58);
        this.authSessionUseCase = StringUtils.provider(this, 59);
    }

    /**
     * Intentionally empty. This component has no members of its own to inject.
     */
    @Override
    public final void inject() {
    }

    /**
     * Always returns the same empty set. Collections.emptySet() is immutable, so a caller that
     * tries to add to it gets UnsupportedOperationException.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Builds a new SettingsPresenter on every call and keeps no reference to it. The four
     * providers are called in argument order. viewerRetrofitProvider (id 25) also reads
     * preferenceHelper and subscriptionInteractor's inputs, so one call can build a large part of
     * the network graph.
     */
    public static SettingsPresenter createViewerHelper(AppComponent appComponent) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
        return new SettingsPresenter(context, appComponent.preferenceHelper.get(), appComponent.viewerRetrofitProvider.get(), appComponent.subscriptionInteractor.get(), appComponent.subscriptionInfoUseCase.get());
    }

    /**
     * Returns a new builder on every call, bound to this component through self.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder2(this.self);
    }

    /**
     * Returns a new builder on every call, bound to this component through self.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder2(this.self);
    }

    // Builds the dependency selected by id on each call
    public static final class SwitchProvider<T> implements Provider<T> {
        /**
         * Cases read the other providers through this reference, so a SwitchProvider only works
         * once the component constructor has assigned every field.
         */
        public final AppComponent component;

        /**
         * Chooses the case in get(). Only 0 to 59 are handled. Any other value is accepted at
         * construction and fails later in get().
         */
        public final int id;

        /**
         * Stores both values without checking them.
         */
        public SwitchProvider(AppComponent appComponent, int id) {
            this.component = appComponent;
            this.id = id;
        }

        /**
         * Each case first calls get() on the providers it needs, in the order its locals are read,
         * so one request builds its whole dependency chain depth-first. For example, id 52 reads
         * 0, 8 and 53. 53 reads 54, 54 reads 55, 55 reads 4, 4 reads 5, 11, 12 and 13, and those
         * read 6, which reads 7 through 10. The ids must stay acyclic: a case that reaches itself
         * through these calls recurses without end. The (T) casts are unchecked. If a field's
         * declared type doesn't match what its case returns, the ClassCastException is raised
         * where the caller assigns the result, not in this method. Whether repeated get() calls
         * share one instance is decided by the Provider stored in the field, not by this switch.
         */
        @Override
        public final T get() {
            switch (this.id) {
                case 0:
                    InteractorModule interactorModule = this.component.interactorModule;
                    // AppPreferencesImpl needs the object from id 1, so id 1 must never read id 0.
                    ActivityRetainedCBuilder activityRetainedCBuilder2 = this.component.appPreferences.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    // The module takes no part in building the object. This check only makes a
                    // null module fail here. Every case below repeats this pattern with its own
                    // module.
                    Objects.requireNonNull(interactorModule);
                    return (T) new AppPreferencesImpl(context, activityRetainedCBuilder2);
                case 1:
                    InteractorModule interactorModule2 = this.component.interactorModule;
                    Objects.requireNonNull(interactorModule2);
                    // Needs no other id, so id 1 can be built at any time without triggering other
                    // builds.
                    return (T) new ActivityRetainedCBuilderImpl(new PrimaryDelegate(), new SecondaryDelegate());
                case 2:
                    ViewModelModule viewModelModule = this.component.viewModelModule;
                    Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    // All six inputs are built before any null check runs, so a null input is
                    // reported only after every earlier get() has completed.
                    LocalCache localCache = this.component.sensorsApiUseCase.get();
                    UserLocalUseCase userLocalUseCase = this.component.userLocalUseCase.get();
                    SensorTagView sensorTagView = this.component.tagInteractor.get();
                    LoadState loadState = this.component.sensorEnergyTodayUpdate.get();
                    RealtimeDataProvider realtimeDataProvider = this.component.realtimeDataProvider.get();
                    EnergyView energyView = this.component.mobileLocaleInteractor.get();
                    Objects.requireNonNull(viewModelModule);
                    // The label only names the value in the failure message. It does not have to
                    // match the field or local name.
                    NullChecks.checkParameter(context2, "context");
                    NullChecks.checkParameter(localCache, "sensorsAPIUC");
                    NullChecks.checkParameter(userLocalUseCase, "userLocalUC");
                    NullChecks.checkParameter(sensorTagView, "tagInteractor");
                    NullChecks.checkParameter(loadState, "sensorEnergyTodayUpdate");
                    NullChecks.checkParameter(realtimeDataProvider, "realtimeDataProvider");
                    NullChecks.checkParameter(energyView, "mobileLocaleInteractor");
                    EnergyRepository energyRepository = new EnergyRepository(localCache, userLocalUseCase, sensorTagView, loadState, realtimeDataProvider, energyView);
                    return (T) energyRepository;
                case 3:
                    NetworkModule networkModule = this.component.networkModule;
                    // Reading ids 4 and 14 builds six services: four REST and payment services and
                    // two MainApi services.
                    QuadHolder quadHolder = this.component.retrofitProviderFactory.get();
                    BoundPair boundPair = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(networkModule);
                    NullChecks.checkParameter(quadHolder, "retrofitProviderFactory");
                    NullChecks.checkParameter(boundPair, "mainApiRetrofitProviderFactory");
                    LocalCache localCache2 = new LocalCache(quadHolder, boundPair);
                    return (T) localCache2;
                case 4:
                    ApiModule apiModule = this.component.apiModule;
                    ApiService apiService = this.component.devRestApiService.get();
                    ApiService apiService2 = this.component.prodRestApiService.get();
                    PaymentActionsApi paymentActionsApi = this.component.devPaymentRetrofitService.get();
                    PaymentActionsApi paymentActionsApi2 = this.component.prodPaymentRetrofitService.get();
                    Objects.requireNonNull(apiModule);
                    NullChecks.checkParameter(apiService, "devRestApiService");
                    NullChecks.checkParameter(apiService2, "prodRestApiService");
                    NullChecks.checkParameter(paymentActionsApi, "devPaymentRetrofitService");
                    NullChecks.checkParameter(paymentActionsApi2, "prodPaymentRetrofitService");
                    // The constructor position sets the role: dev REST, prod REST, dev payment,
                    // prod payment. Swapping two arguments of the same type compiles and silently
                    // swaps environments.
                    QuadHolder quadHolder2 = new QuadHolder(apiService, apiService2, paymentActionsApi, paymentActionsApi2);
                    return (T) quadHolder2;
                case 5:
                    RetrofitModule retrofitModule = this.component.retrofitModule;
                    HttpClient httpClient = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule);
                    NullChecks.checkParameter(httpClient, "okHttpClient");
                    // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted
                    // names or single-quoted strings. Every service case builds its own instance
                    // with the same setting, so the cases must be kept in step if all responses
                    // should parse alike.
                    Gson gson = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder = new RestClient.Builder();
                    // The dev cases (5, 12, 15, 28) and prod cases (11, 13, 16, 29) differ only in
                    // this base URL and in the interface passed to create().
                    builder.baseUrl("https://dev-main-api.backend.example/");
                    builder.addConverterFactory(GsonConverter.create(gson));
                    // The call adapter is added per service. A service built without it would
                    // return calls in a different shape from the rest.
                    builder.addCallAdapterFactory(new ResponseAdapterFactory());
                    // Sharing id 6 means every request from this service passes through the auth,
                    // app version, logging and inspector interceptors.
                    builder.client(httpClient);
                    RestClient restClient = builder.build();
                    Object service = restClient.create(ApiService.class);
                    // Throws with this label if create() returns null. The text is only a message
                    // and is not checked against the interface.
                    NullChecks.checkExpression(service, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service;
                case 6:
                    RetrofitModule retrofitModule2 = this.component.retrofitModule;
                    LoggingInterceptor loggingInterceptor = this.component.loggingInterceptor.get();
                    AuthInterceptor authInterceptor = this.component.tokenInterceptor.get();
                    InspectorInterceptor inspectorInterceptor = this.component.chuckerInterceptor.get();
                    AppVersionInterceptor appVersionInterceptor = this.component.headersInterceptor.get();
                    Objects.requireNonNull(retrofitModule2);
                    NullChecks.checkParameter(loggingInterceptor, "loggingInterceptor");
                    NullChecks.checkParameter(authInterceptor, "tokenInterceptor");
                    NullChecks.checkParameter(inspectorInterceptor, "chuckerInterceptor");
                    NullChecks.checkParameter(appVersionInterceptor, "headersInterceptor");
                    // Each build of id 6 creates a new builder and a new client from it. Nothing
                    // from an earlier build is reused here.
                    HttpClient.Builder clientBuilder = new HttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // TimeUnit.SECONDS is a constant, so this check cannot fail.
                    NullChecks.checkParameter(timeUnit, "unit");
                    // Connect and read timeouts come from the same call. A write timeout is not
                    // set here, so it stays at the builder's own value.
                    clientBuilder.connectTimeout = Timeouts.defaultMillis(timeUnit);
                    clientBuilder.readTimeout = Timeouts.defaultMillis(timeUnit);
                    // Application interceptors are kept in the order they are added: auth, then
                    // app version, then logging.
                    clientBuilder.interceptors.add(authInterceptor);
                    clientBuilder.interceptors.add(appVersionInterceptor);
                    clientBuilder.interceptors.add(loggingInterceptor);
                    // The inspector goes into the separate network interceptor list, not the
                    // application list.
                    clientBuilder.networkInterceptors.add(inspectorInterceptor);
                    HttpClient httpClient2 = new HttpClient(clientBuilder);
                    return (T) httpClient2;
                case 7:
                    Objects.requireNonNull(this.component.retrofitModule);
                    // The level field is overwritten on the next line, so the held value is 1
                    // whatever the constructor argument set.
                    LoggingInterceptor loggingInterceptor2 = new LoggingInterceptor(0);
                    loggingInterceptor2.level = 1;
                    return (T) loggingInterceptor2;
                case 8:
                    RetrofitModule retrofitModule3 = this.component.retrofitModule;
                    // AuthInterceptor reads id 0 and id 1, and id 0 itself reads id 1. So one
                    // build here calls appPreferences.get() twice.
                    AppPreferences appPreferences2 = this.component.preferenceHelper.get();
                    // Not null-checked here, unlike the other inputs. Case 1 always returns a new
                    // object, so the switch itself never yields null for this id.
                    ActivityRetainedCBuilder activityRetainedCBuilder = this.component.appPreferences.get();
                    Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    Objects.requireNonNull(retrofitModule3);
                    NullChecks.checkParameter(appPreferences2, "preferenceHelper");
                    AuthInterceptor authInterceptor2 = new AuthInterceptor(appPreferences2, activityRetainedCBuilder, context3);
                    return (T) authInterceptor2;
                case 9:
                    RetrofitModule retrofitModule4 = this.component.retrofitModule;
                    // The inspector receives the Application itself, not the plain Context the
                    // other cases use.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationContextModule);
                    Objects.requireNonNull(retrofitModule4);
                    NullChecks.checkParameter(application, "application");
                    InspectorInterceptor inspectorInterceptor2 = new InspectorInterceptor(application);
                    return (T) inspectorInterceptor2;
                case 10:
                    Objects.requireNonNull(this.component.retrofitModule);
                    AppVersionInterceptor appVersionInterceptor2 = new AppVersionInterceptor();
                    return (T) appVersionInterceptor2;
                case 11:
                    RetrofitModule retrofitModule5 = this.component.retrofitModule;
                    HttpClient httpClient3 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule5);
                    NullChecks.checkParameter(httpClient3, "okHttpClient");
                    Gson gson2 = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder2 = new RestClient.Builder();
                    builder2.baseUrl("https://main-api.backend.example/");
                    builder2.addConverterFactory(GsonConverter.create(gson2));
                    builder2.addCallAdapterFactory(new ResponseAdapterFactory());
                    builder2.client(httpClient3);
                    RestClient restClient2 = builder2.build();
                    Object service2 = restClient2.create(ApiService.class);
                    NullChecks.checkExpression(service2, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service2;
                case 12:
                    RetrofitModule retrofitModule6 = this.component.retrofitModule;
                    HttpClient httpClient4 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule6);
                    NullChecks.checkParameter(httpClient4, "okHttpClient");
                    Gson gson3 = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder3 = new RestClient.Builder();
                    builder3.baseUrl("https://dev-main-api.backend.example/");
                    builder3.addConverterFactory(GsonConverter.create(gson3));
                    builder3.addCallAdapterFactory(new ResponseAdapterFactory());
                    builder3.client(httpClient4);
                    RestClient restClient3 = builder3.build();
                    // Uses the same dev base URL as case 5 but creates the payment interface. Only
                    // the interface passed to create() separates the two.
                    Object service3 = restClient3.create(PaymentActionsApi.class);
                    NullChecks.checkExpression(service3, "Builder()\n            .b\u2026ntApiService::class.java)");
                    return (T) service3;
                case 13:
                    RetrofitModule retrofitModule7 = this.component.retrofitModule;
                    HttpClient httpClient5 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule7);
                    NullChecks.checkParameter(httpClient5, "okHttpClient");
                    Gson gson4 = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder4 = new RestClient.Builder();
                    builder4.baseUrl("https://main-api.backend.example/");
                    builder4.addConverterFactory(GsonConverter.create(gson4));
                    builder4.addCallAdapterFactory(new ResponseAdapterFactory());
                    builder4.client(httpClient5);
                    RestClient restClient4 = builder4.build();
                    Object service4 = restClient4.create(PaymentActionsApi.class);
                    NullChecks.checkExpression(service4, "Builder()\n            .b\u2026ntApiService::class.java)");
                    return (T) service4;
                case 14:
                    ApiModule apiModule2 = this.component.apiModule;
                    // The dev service comes first and prod second. The labels below reuse the REST
                    // service names, but they only affect the failure message.
                    MainApi mainApi = this.component.devMainApiRetrofitService.get();
                    MainApi mainApi2 = this.component.prodMainApiRetrofitService.get();
                    Objects.requireNonNull(apiModule2);
                    NullChecks.checkParameter(mainApi, "devRestApiService");
                    NullChecks.checkParameter(mainApi2, "prodRestApiService");
                    // The argument order fixes which side is dev. Both arguments have the same
                    // type, so a swap still compiles.
                    BoundPair boundPair2 = new BoundPair(mainApi, mainApi2);
                    return (T) boundPair2;
                case 15:
                    RetrofitModule retrofitModule8 = this.component.retrofitModule;
                    HttpClient httpClient6 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule8);
                    NullChecks.checkParameter(httpClient6, "okHttpClient");
                    Gson gson5 = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder5 = new RestClient.Builder();
                    builder5.baseUrl("https://dev-main-api.backend.example/");
                    builder5.addConverterFactory(GsonConverter.create(gson5));
                    builder5.addCallAdapterFactory(new ResponseAdapterFactory());
                    builder5.client(httpClient6);
                    RestClient restClient5 = builder5.build();
                    Object service5 = restClient5.create(MainApi.class);
                    NullChecks.checkExpression(service5, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service5;
                case 16:
                    RetrofitModule retrofitModule9 = this.component.retrofitModule;
                    HttpClient httpClient7 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule9);
                    NullChecks.checkParameter(httpClient7, "okHttpClient");
                    Gson gson6 = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder6 = new RestClient.Builder();
                    builder6.baseUrl("https://main-api.backend.example/");
                    builder6.addConverterFactory(GsonConverter.create(gson6));
                    builder6.addCallAdapterFactory(new ResponseAdapterFactory());
                    builder6.client(httpClient7);
                    RestClient restClient6 = builder6.build();
                    Object service6 = restClient6.create(MainApi.class);
                    NullChecks.checkExpression(service6, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service6;
                case 17:
                    Objects.requireNonNull(this.component.networkModule);
                    // Has no inputs. Cases 2, 22, 24, 25, 35 and 47 all read this id.
                    UserLocalUseCase userLocalUseCase2 = new UserLocalUseCase();
                    return (T) userLocalUseCase2;
                case 18:
                    ViewModelModule viewModelModule2 = this.component.viewModelModule;
                    Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    TagProvider tagProvider = this.component.tagProvider.get();
                    LocalCache localCache3 = this.component.sensorsApiUseCase.get();
                    Objects.requireNonNull(viewModelModule2);
                    NullChecks.checkParameter(context4, "context");
                    NullChecks.checkParameter(tagProvider, "tagProvider");
                    NullChecks.checkParameter(localCache3, "sensorsAPIUC");
                    SensorTagRepository sensorTagRepository = new SensorTagRepository(tagProvider, localCache3);
                    return (T) sensorTagRepository;
                case 19:
                    Objects.requireNonNull(this.component.useCaseModule);
                    TagProvider tagProvider2 = new TagProvider();
                    return (T) tagProvider2;
                case 20:
                    NetworkModule networkModule2 = this.component.networkModule;
                    LocalCache localCache4 = this.component.sensorsApiUseCase.get();
                    Objects.requireNonNull(networkModule2);
                    NullChecks.checkParameter(localCache4, "sensorsAPIUC");
                    LoadState loadState2 = new LoadState(localCache4);
                    return (T) loadState2;
                case 21:
                    Objects.requireNonNull(this.component.useCaseModule);
                    RealtimeDataProvider realtimeDataProvider2 = new RealtimeDataProvider();
                    return (T) realtimeDataProvider2;
                case 22:
                    ViewModelModule viewModelModule3 = this.component.viewModelModule;
                    UserLocalUseCase userLocalUseCase3 = this.component.userLocalUseCase.get();
                    Objects.requireNonNull(viewModelModule3);
                    NullChecks.checkParameter(userLocalUseCase3, "userLocalUC");
                    LocaleTranslator localeTranslator = new LocaleTranslator(userLocalUseCase3);
                    return (T) localeTranslator;
                case 23:
                    ViewModelModule viewModelModule4 = this.component.viewModelModule;
                    SubscriptionStatus subscriptionStatus = this.component.subscriptionInfoUseCase.get();
                    Objects.requireNonNull(viewModelModule4);
                    NullChecks.checkParameter(subscriptionStatus, "subscriptionsInfoUseCase");
                    SensorRepository sensorRepository = new SensorRepository(subscriptionStatus);
                    return (T) sensorRepository;
                case 24:
                    NetworkModule networkModule3 = this.component.networkModule;
                    UserLocalUseCase userLocalUseCase4 = this.component.userLocalUseCase.get();
                    Objects.requireNonNull(networkModule3);
                    NullChecks.checkParameter(userLocalUseCase4, "userLocalUC");
                    SubscriptionStatusImpl subscriptionStatusImpl = new SubscriptionStatusImpl(userLocalUseCase4);
                    return (T) subscriptionStatusImpl;
                case 25:
                    ViewModelModule viewModelModule5 = this.component.viewModelModule;
                    Context context5 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    RemoteDataSources remoteDataSources = this.component.userApiUseCase.get();
                    AuthInterceptor authInterceptor3 = this.component.tokenInterceptor.get();
                    UserLocalUseCase userLocalUseCase5 = this.component.userLocalUseCase.get();
                    AppPreferences appPreferences3 = this.component.preferenceHelper.get();
                    LocalCache localCache5 = this.component.sensorsApiUseCase.get();
                    LoadState loadState3 = this.component.sensorEnergyTodayUpdate.get();
                    Objects.requireNonNull(viewModelModule5);
                    NullChecks.checkParameter(context5, "context");
                    NullChecks.checkParameter(remoteDataSources, "userApiUC");
                    NullChecks.checkParameter(authInterceptor3, "tokenInterceptor");
                    NullChecks.checkParameter(userLocalUseCase5, "userLocalUC");
                    NullChecks.checkParameter(appPreferences3, "preferenceHelper");
                    NullChecks.checkParameter(localCache5, "sensorsAPIUC");
                    NullChecks.checkParameter(loadState3, "sensorEnergyTodayUpdate");
                    EndUserRepository endUserRepository = new EndUserRepository(authInterceptor3, appPreferences3, localCache5, remoteDataSources, userLocalUseCase5, loadState3);
                    return (T) endUserRepository;
                case 26:
                    NetworkModule networkModule4 = this.component.networkModule;
                    QuadHolder quadHolder3 = this.component.retrofitProviderFactory.get();
                    // Id 27's services use a client without the auth interceptor, while ids 4 and
                    // 14 use the full client. This object receives both kinds.
                    ValuePair valuePair = this.component.downloadRetrofitProviderFactory.get();
                    BoundPair boundPair3 = this.component.mainApiRetrofitProviderFactory.get();
                    AppPreferences appPreferences4 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor4 = this.component.tokenInterceptor.get();
                    Objects.requireNonNull(networkModule4);
                    NullChecks.checkParameter(quadHolder3, "retrofitProviderFactory");
                    NullChecks.checkParameter(valuePair, "downloadRetrofitProviderFactory");
                    NullChecks.checkParameter(boundPair3, "mainApiRetrofitProviderFactory");
                    NullChecks.checkParameter(appPreferences4, "preferenceHelper");
                    NullChecks.checkParameter(authInterceptor4, "tokenInterceptor");
                    // Five inputs: three service holders (ids 4, 27 and 14), preferences (id 0)
                    // and the auth interceptor (id 8).
                    RemoteDataSources remoteDataSources2 = new RemoteDataSources(quadHolder3, valuePair, boundPair3, appPreferences4, authInterceptor4);
                    return (T) remoteDataSources2;
                case 27:
                    ApiModule apiModule3 = this.component.apiModule;
                    SimpleGetApi simpleGetApi = this.component.devAuthRestApiService.get();
                    SimpleGetApi simpleGetApi2 = this.component.prodAuthRestApiService.get();
                    Objects.requireNonNull(apiModule3);
                    NullChecks.checkParameter(simpleGetApi, "devRestApiService");
                    NullChecks.checkParameter(simpleGetApi2, "prodRestApiService");
                    // Dev first, prod second. The types match, so a swap still compiles and
                    // silently swaps environments.
                    ValuePair valuePair2 = new ValuePair(simpleGetApi, simpleGetApi2);
                    return (T) valuePair2;
                case 28:
                    RetrofitModule retrofitModule10 = this.component.retrofitModule;
                    LoggingInterceptor loggingInterceptor3 = this.component.loggingInterceptor.get();
                    Objects.requireNonNull(retrofitModule10);
                    NullChecks.checkParameter(loggingInterceptor3, "loggingInterceptor");
                    // This client is built inline for this service only and is never shared with
                    // id 6. Its only interceptor is logging, so SimpleGetApi requests don't pass
                    // through AuthInterceptor, AppVersionInterceptor or InspectorInterceptor.
                    HttpClient.Builder clientBuilder2 = new HttpClient.Builder();
                    TimeUnit timeUnit2 = TimeUnit.SECONDS;
                    NullChecks.checkParameter(timeUnit2, "unit");
                    clientBuilder2.connectTimeout = Timeouts.defaultMillis(timeUnit2);
                    clientBuilder2.readTimeout = Timeouts.defaultMillis(timeUnit2);
                    // Logging is the only interceptor added, so nothing else in this client
                    // changes or records the request.
                    clientBuilder2.interceptors.add(loggingInterceptor3);
                    Gson gson7 = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder7 = new RestClient.Builder();
                    builder7.baseUrl("https://dev-main-api.backend.example/");
                    builder7.addConverterFactory(GsonConverter.create(gson7));
                    builder7.addCallAdapterFactory(new ResponseAdapterFactory());
                    // A new client is created on every build of this id, separate from the one in
                    // case 29.
                    builder7.client(new HttpClient(clientBuilder2));
                    RestClient restClient7 = builder7.build();
                    Object service7 = restClient7.create(SimpleGetApi.class);
                    NullChecks.checkExpression(service7, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service7;
                case 29:
                    RetrofitModule retrofitModule11 = this.component.retrofitModule;
                    LoggingInterceptor loggingInterceptor4 = this.component.loggingInterceptor.get();
                    Objects.requireNonNull(retrofitModule11);
                    NullChecks.checkParameter(loggingInterceptor4, "loggingInterceptor");
                    HttpClient.Builder clientBuilder3 = new HttpClient.Builder();
                    TimeUnit timeUnit3 = TimeUnit.SECONDS;
                    NullChecks.checkParameter(timeUnit3, "unit");
                    clientBuilder3.connectTimeout = Timeouts.defaultMillis(timeUnit3);
                    clientBuilder3.readTimeout = Timeouts.defaultMillis(timeUnit3);
                    clientBuilder3.interceptors.add(loggingInterceptor4);
                    Gson gson8 = new GsonBuilder().setLenient().create();
                    RestClient.Builder builder8 = new RestClient.Builder();
                    builder8.baseUrl("https://main-api.backend.example/");
                    builder8.addConverterFactory(GsonConverter.create(gson8));
                    builder8.addCallAdapterFactory(new ResponseAdapterFactory());
                    builder8.client(new HttpClient(clientBuilder3));
                    RestClient restClient8 = builder8.build();
                    Object service8 = restClient8.create(SimpleGetApi.class);
                    NullChecks.checkExpression(service8, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service8;
                case 30:
                    Objects.requireNonNull(this.component.apiModule);
                    FragmentNavigator fragmentNavigator = new FragmentNavigator();
                    return (T) fragmentNavigator;
                case 31:
                    NetworkModule networkModule5 = this.component.networkModule;
                    SensorTagView sensorTagView2 = this.component.tagInteractor.get();
                    Objects.requireNonNull(networkModule5);
                    NullChecks.checkParameter(sensorTagView2, "tagInteractor");
                    WidgetListBuilder widgetListBuilder = new WidgetListBuilder(sensorTagView2);
                    return (T) widgetListBuilder;
                case 32:
                    ViewModelModule viewModelModule6 = this.component.viewModelModule;
                    Context context6 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    SubUserApiUseCase subUserApiUseCase = this.component.subUserApiUseCase.get();
                    Objects.requireNonNull(viewModelModule6);
                    NullChecks.checkParameter(context6, "context");
                    NullChecks.checkParameter(subUserApiUseCase, "subUserApiUC");
                    ChargingSettingsRepository chargingSettingsRepository = new ChargingSettingsRepository(subUserApiUseCase);
                    return (T) chargingSettingsRepository;
                case 33:
                    NetworkModule networkModule6 = this.component.networkModule;
                    QuadHolder quadHolder4 = this.component.retrofitProviderFactory.get();
                    BoundPair boundPair4 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(networkModule6);
                    NullChecks.checkParameter(quadHolder4, "retrofitProviderFactory");
                    NullChecks.checkParameter(boundPair4, "mainApiRetrofitProviderFactory");
                    SubUserApiUseCase subUserApiUseCase2 = new SubUserApiUseCase(quadHolder4, boundPair4);
                    return (T) subUserApiUseCase2;
                case 34:
                    NetworkModule networkModule7 = this.component.networkModule;
                    SensorTagView sensorTagView3 = this.component.tagInteractor.get();
                    Objects.requireNonNull(networkModule7);
                    NullChecks.checkParameter(sensorTagView3, "tagInteractor");
                    CarChargerWidgetMapper carChargerWidgetMapper = new CarChargerWidgetMapper(sensorTagView3);
                    return (T) carChargerWidgetMapper;
                case 35:
                    ViewModelModule viewModelModule7 = this.component.viewModelModule;
                    Context context7 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    ViewerApiUseCase viewerApiUseCase = this.component.viewerApiUseCase.get();
                    AuthInterceptor authInterceptor5 = this.component.tokenInterceptor.get();
                    AppPreferences appPreferences5 = this.component.preferenceHelper.get();
                    UserLocalUseCase userLocalUseCase6 = this.component.userLocalUseCase.get();
                    RemoteDataSources remoteDataSources3 = this.component.userApiUseCase.get();
                    LoadState loadState4 = this.component.sensorEnergyTodayUpdate.get();
                    Objects.requireNonNull(viewModelModule7);
                    NullChecks.checkParameter(context7, "context");
                    NullChecks.checkParameter(viewerApiUseCase, "viewerApiUC");
                    NullChecks.checkParameter(authInterceptor5, "tokenInterceptor");
                    NullChecks.checkParameter(appPreferences5, "preferenceHelper");
                    NullChecks.checkParameter(userLocalUseCase6, "userLocalUC");
                    NullChecks.checkParameter(remoteDataSources3, "userApiUC");
                    NullChecks.checkParameter(loadState4, "sensorEnergyTodayUpdate");
                    ViewerRepository viewerRepository = new ViewerRepository(viewerApiUseCase, authInterceptor5, appPreferences5, userLocalUseCase6, remoteDataSources3, loadState4);
                    return (T) viewerRepository;
                case 36:
                    NetworkModule networkModule8 = this.component.networkModule;
                    QuadHolder quadHolder5 = this.component.retrofitProviderFactory.get();
                    BoundPair boundPair5 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(networkModule8);
                    NullChecks.checkParameter(quadHolder5, "retrofitProviderFactory");
                    NullChecks.checkParameter(boundPair5, "mainApiRetrofitProviderFactory");
                    ViewerApiUseCase viewerApiUseCase2 = new ViewerApiUseCase(quadHolder5, boundPair5);
                    return (T) viewerApiUseCase2;
                case 37:
                    Objects.requireNonNull(this.component.viewModelModule);
                    QueryParams queryParams = new QueryParams();
                    return (T) queryParams;
                case 38:
                    NetworkModule networkModule9 = this.component.networkModule;
                    // Reads id 39, which reads 40, which reads 14. So one loader build creates
                    // both MainApi services.
                    DynamicPricesApi dynamicPricesApi = this.component.dynamicPricesRepository.get();
                    Objects.requireNonNull(networkModule9);
                    NullChecks.checkParameter(dynamicPricesApi, "dynamicPricesRepository");
                    DynamicPricesLoader dynamicPricesLoader = new DynamicPricesLoader(dynamicPricesApi);
                    return (T) dynamicPricesLoader;
                case 39:
                    RepositoryModule repositoryModule = this.component.repositoryModule;
                    DynamicPricesDataSource dynamicPricesDataSource2 = this.component.dynamicPricesDataSource.get();
                    Objects.requireNonNull(repositoryModule);
                    NullChecks.checkParameter(dynamicPricesDataSource2, "dynamicPricesDataSource");
                    return (T) new DynamicPricesRepositoryImpl(dynamicPricesDataSource2);
                case 40:
                    DataSourceModule dataSourceModule = this.component.dataSourceModule;
                    // This data source gets the MainApi pair (id 14), not the REST and payment
                    // holder. Its label still names retrofitProviderFactory.
                    BoundPair boundPair6 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule);
                    NullChecks.checkParameter(boundPair6, "retrofitProviderFactory");
                    return (T) new DynamicPricesDataSourceImpl(boundPair6);
                case 41:
                    NetworkModule networkModule10 = this.component.networkModule;
                    FieldsApi fieldsApi2 = this.component.sensorFieldsRepository.get();
                    SubscriptionStatus subscriptionStatus2 = this.component.subscriptionInfoUseCase.get();
                    Objects.requireNonNull(networkModule10);
                    NullChecks.checkParameter(fieldsApi2, "getSensorFieldsRepository");
                    NullChecks.checkParameter(subscriptionStatus2, "subscriptionInfoUseCase");
                    DependencyHolder dependencyHolder = new DependencyHolder(fieldsApi2, subscriptionStatus2);
                    return (T) dependencyHolder;
                case 42:
                    RepositoryModule repositoryModule2 = this.component.repositoryModule;
                    SensorFieldsRemoteDataSource sensorFieldsRemoteDataSource2 = this.component.sensorFieldsRemoteDataSource.get();
                    Objects.requireNonNull(repositoryModule2);
                    NullChecks.checkParameter(sensorFieldsRemoteDataSource2, "sensorFieldsRemoteDataSource");
                    return (T) new SensorFieldsRepositoryImpl(sensorFieldsRemoteDataSource2);
                case 43:
                    DataSourceModule dataSourceModule2 = this.component.dataSourceModule;
                    BoundPair boundPair7 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule2);
                    NullChecks.checkParameter(boundPair7, "retrofitProviderFactory");
                    return (T) new SensorFieldsRemoteDataSourceImpl(boundPair7);
                case 44:
                    NetworkModule networkModule11 = this.component.networkModule;
                    // Ids 44 and 47 both read id 45. Each build of either one triggers a get() on
                    // it.
                    LicenseApi licenseApi = this.component.licenseRepository.get();
                    Objects.requireNonNull(networkModule11);
                    NullChecks.checkParameter(licenseApi, "licenseRepository");
                    ProviderHolder providerHolder = new ProviderHolder(licenseApi);
                    return (T) providerHolder;
                case 45:
                    RepositoryModule repositoryModule3 = this.component.repositoryModule;
                    LicenseRemoteDataSource licenseRemoteDataSource2 = this.component.licenseRemoteDataSource.get();
                    Objects.requireNonNull(repositoryModule3);
                    NullChecks.checkParameter(licenseRemoteDataSource2, "licenseRemoteDataSource");
                    return (T) new LicenseRepositoryImpl(licenseRemoteDataSource2);
                case 46:
                    DataSourceModule dataSourceModule3 = this.component.dataSourceModule;
                    QuadHolder quadHolder6 = this.component.retrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule3);
                    NullChecks.checkParameter(quadHolder6, "retrofitProviderFactory");
                    return (T) new LicenseRemoteDataSourceImpl(quadHolder6);
                case 47:
                    NetworkModule networkModule12 = this.component.networkModule;
                    // Besides the license API, this also needs the user local use case (id 17).
                    LicenseApi licenseApi2 = this.component.licenseRepository.get();
                    UserLocalUseCase userLocalUseCase7 = this.component.userLocalUseCase.get();
                    Objects.requireNonNull(networkModule12);
                    NullChecks.checkParameter(licenseApi2, "licenseRepository");
                    NullChecks.checkParameter(userLocalUseCase7, "userLocalUC");
                    ProviderPairHolder providerPairHolder = new ProviderPairHolder(licenseApi2, userLocalUseCase7);
                    return (T) providerPairHolder;
                case 48:
                    NetworkModule networkModule13 = this.component.networkModule;
                    // Ids 48, 51, 56, 57 and 59 all read id 49, which reads 50, which reads id 4.
                    // Each of these builds therefore reaches the four REST and payment services.
                    AuthApi authApi = this.component.authRepository.get();
                    Objects.requireNonNull(networkModule13);
                    NullChecks.checkParameter(authApi, "authRepository");
                    ForgotPasswordRequestUseCase forgotPasswordRequestUseCase = new ForgotPasswordRequestUseCase(authApi);
                    return (T) forgotPasswordRequestUseCase;
                case 49:
                    RepositoryModule repositoryModule4 = this.component.repositoryModule;
                    AuthRemoteDataSource authRemoteDataSource2 = this.component.authRemoteDataSource.get();
                    Objects.requireNonNull(repositoryModule4);
                    NullChecks.checkParameter(authRemoteDataSource2, "authRemoteDataSource");
                    return (T) new AuthRepositoryImpl(authRemoteDataSource2);
                case 50:
                    DataSourceModule dataSourceModule4 = this.component.dataSourceModule;
                    QuadHolder quadHolder7 = this.component.retrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule4);
                    NullChecks.checkParameter(quadHolder7, "retrofitProviderFactory");
                    return (T) new AuthRemoteDataSourceImpl(quadHolder7);
                case 51:
                    NetworkModule networkModule14 = this.component.networkModule;
                    AuthApi authApi2 = this.component.authRepository.get();
                    Objects.requireNonNull(networkModule14);
                    NullChecks.checkParameter(authApi2, "authRepository");
                    AuthRepositoryHolder authRepositoryHolder = new AuthRepositoryHolder(authApi2);
                    return (T) authRepositoryHolder;
                case 52:
                    NetworkModule networkModule15 = this.component.networkModule;
                    AppPreferences appPreferences6 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor6 = this.component.tokenInterceptor.get();
                    // Id 53 reads 54, and 54 reads both 55 and 0. So a single token use case also
                    // pulls in the full client chain through id 4.
                    ValueFetcher valueFetcher = this.component.getMeUseCase.get();
                    Objects.requireNonNull(networkModule15);
                    NullChecks.checkParameter(appPreferences6, "preferenceHelper");
                    NullChecks.checkParameter(authInterceptor6, "tokenInterceptor");
                    NullChecks.checkParameter(valueFetcher, "getMeUseCase");
                    SaveJwtTokenUseCase saveJwtTokenUseCase = new SaveJwtTokenUseCase(appPreferences6, authInterceptor6, valueFetcher);
                    return (T) saveJwtTokenUseCase;
                case 53:
                    NetworkModule networkModule16 = this.component.networkModule;
                    MeApi meApi = this.component.userRepository.get();
                    Objects.requireNonNull(networkModule16);
                    NullChecks.checkParameter(meApi, "userRepository");
                    ValueFetcher valueFetcher2 = new ValueFetcher(meApi);
                    return (T) valueFetcher2;
                case 54:
                    RepositoryModule repositoryModule5 = this.component.repositoryModule;
                    UserRemoteDataSource userRemoteDataSource2 = this.component.userRemoteDataSource.get();
                    AppPreferences appPreferences7 = this.component.preferenceHelper.get();
                    Objects.requireNonNull(repositoryModule5);
                    NullChecks.checkParameter(userRemoteDataSource2, "userRemoteDataSource");
                    NullChecks.checkParameter(appPreferences7, "preferenceHelper");
                    return (T) new UserRepositoryImpl(userRemoteDataSource2, appPreferences7);
                case 55:
                    DataSourceModule dataSourceModule5 = this.component.dataSourceModule;
                    QuadHolder quadHolder8 = this.component.retrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule5);
                    NullChecks.checkParameter(quadHolder8, "retrofitProviderFactory");
                    return (T) new UserRemoteDataSourceImpl(quadHolder8);
                case 56:
                    NetworkModule networkModule17 = this.component.networkModule;
                    AuthApi authApi3 = this.component.authRepository.get();
                    AppPreferences appPreferences8 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor7 = this.component.tokenInterceptor.get();
                    Objects.requireNonNull(networkModule17);
                    NullChecks.checkParameter(authApi3, "authRepository");
                    NullChecks.checkParameter(appPreferences8, "preferenceHelper");
                    NullChecks.checkParameter(authInterceptor7, "tokenInterceptor");
                    PasswordLoginUseCase passwordLoginUseCase = new PasswordLoginUseCase(authApi3, appPreferences8, authInterceptor7);
                    return (T) passwordLoginUseCase;
                case 57:
                    NetworkModule networkModule18 = this.component.networkModule;
                    AuthApi authApi4 = this.component.authRepository.get();
                    AppPreferences appPreferences9 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor8 = this.component.tokenInterceptor.get();
                    Objects.requireNonNull(networkModule18);
                    NullChecks.checkParameter(authApi4, "authRepository");
                    NullChecks.checkParameter(appPreferences9, "preferenceHelper");
                    NullChecks.checkParameter(authInterceptor8, "tokenInterceptor");
                    DemoLoginUseCase demoLoginUseCase = new DemoLoginUseCase(authApi4, appPreferences9, authInterceptor8);
                    return (T) demoLoginUseCase;
                case 58:
                    NetworkModule networkModule19 = this.component.networkModule;
                    AppPreferences appPreferences10 = this.component.preferenceHelper.get();
                    Objects.requireNonNull(networkModule19);
                    NullChecks.checkParameter(appPreferences10, "preferenceHelper");
                    PreferenceHelperHolder preferenceHelperHolder = new PreferenceHelperHolder(appPreferences10);
                    return (T) preferenceHelperHolder;
                case 59:
                    NetworkModule networkModule20 = this.component.networkModule;
                    AuthApi authApi5 = this.component.authRepository.get();
                    Objects.requireNonNull(networkModule20);
                    NullChecks.checkParameter(authApi5, "authRepository");
                    LoginRepositoryHolder loginRepositoryHolder = new LoginRepositoryHolder(authApi5);
                    return (T) loginRepositoryHolder;
                // Reached only for ids outside 0 to 59. The error message is the id itself.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
