/*
 * Builds the app-wide singleton graph lazily. The constructor stores nine module objects and gives
 * each of sixty fields a numbered SwitchProvider wrapped in DoubleCheck. The matching case in
 * SwitchProvider.get() then builds that field's object by reading other fields. Reading one field
 * therefore builds only that object and the chain it needs, once, and hands out the same instance
 * afterwards. Chains run from the preferences (ids 0 and 1) through the interceptors and shared
 * OkHttpClient (ids 6 to 10), then to dev/prod Retrofit services grouped into holders (ids 4, 14,
 * 27), and on to repositories and use cases. No case may read a field whose own case reads it
 * back, or the builds would recurse without end.
 */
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

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import app.api.ApiService;
import app.api.FenleRelApi;
import app.api.PaymentActionsApi;
import app.api.SimpleGetApi;
import app.domain.auth.AuthRepositoryHolder;
import app.domain.auth.DemoLoginUseCase;
import app.domain.auth.ForgotPasswordRequestUseCase;
import app.domain.auth.LoginRepositoryHolder;
import app.domain.auth.PasswordLoginUseCase;
import app.domain.auth.SaveJwtTokenUseCase;
import kotlin.jvm.internal.Intrinsics;
import app.data.AuthRepository;
import retrofit2.converter.gson.GsonConverterFactory;
import energy.util.LoadState;
import app.ui.holder.ProviderHolder;
import app.ui.holder.ProviderPairHolder;
import okhttp3.OkHttpClient;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import app.network.interceptors.AppVersionInterceptor;
import app.network.interceptors.AuthInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import app.di2.SingletonModuleH;
import app.di2.SingletonModuleB;
import app.di2.SingletonModuleA;
import app.di2.SingletonModuleG;
import app.di2.SingletonModuleF;
import app.di2.SingletonModuleD;
import app.di2.SingletonModuleE;
import app.di2.SingletonModuleC;
import navigation.FragmentNavigator;
import widget.ordering.WidgetListBuilder;
import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;
import app.util.pairs.ValuePair;
import app.preferences.PreferenceHelperHolder;
import app.prefs.AppPreferences;
import app.prefs.SharedAppPreferences;
import app.pricing.DynamicPricesLoader;
import usecase.ConfigHolder;
import app.store.TagStore;
import remote.api.AuthApi;
import remote.api.DynamicPricesApi;
import remote.api.FieldsApi;
import remote.api.LicenseApi;
import remote.api.MeApi;
import app.repository.ChargingSettingsRepository;
import app.repository.EndUserRepository;
import app.repository.FenleRelRepository;
import app.repository.LocaleTranslator;
import app.repository.QueryParams;
import app.repository.SensorRepository;
import app.repository.SensorTagRepository;
import app.repository.ViewerRepository;
import retrofit2.Retrofit;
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
import dagger.internal.DoubleCheck;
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
 * types: appPreferences holds an AuthRepository and preferenceHelper holds the
 * AppPreferences, so go by the type.
 */
public final class AppComponent extends SingletonComponentBase {

    /**
     * Supplies the application Context and Application object. Ids 0, 2, 8, 18, 25, 32 and 35 and
     * newSettingsPresenter fetch the Context through the provider factory each time they build. Id
     * 9 fetches the Application the same way.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Only passed to requireNonNull, by ids 0 and 1, and none of its methods is called here. A
     * null module passed to the constructor therefore fails at the first build of either id, not
     * when the component is created.
     */
    public final SingletonModuleA interactorModule;
    /**
     * Null-checked the same way by ids 2, 18, 22, 23, 25, 32, 35 and 37.
     */
    public final SingletonModuleC viewModelModule;
    /**
     * Null-checked by ids 5 through 13, 15, 16, 28 and 29, which are the interceptor, client and
     * Retrofit builds.
     */
    public final SingletonModuleD retrofitModule;
    /**
     * Null-checked by ids 19 and 21 only.
     */
    public final SingletonModuleE useCaseModule;
    /**
     * Null-checked by ids 39, 42, 45, 49 and 54, the repository-implementation builds.
     */
    public final SingletonModuleF repositoryModule;
    /**
     * Null-checked by ids 40, 43, 46, 50 and 55, the remote data source builds.
     */
    public final SingletonModuleB dataSourceModule;
    /**
     * Null-checked by ids 3, 17, 20, 24, 26, 31, 33, 34, 36, 38, 41, 44, 47, 48, 51, 52, 53, 56,
     * 57, 58 and 59.
     */
    public final SingletonModuleG networkModule;
    /**
     * Null-checked by ids 4, 14, 27 and 30.
     */
    public final SingletonModuleH apiModule;
    /**
     * Id 1, which reads no other field. Ids 0 and 8 read it, and id 0 reads it before
     * constructing, so it always exists before the AppPreferences of id 0.
     */
    public Provider<AuthRepository> appPreferences;
    /**
     * Id 0, the SharedAppPreferences. Ids 8, 17, 25, 26, 35, 52, 54, 56, 57 and 58 read it, as
     * does newSettingsPresenter, so all of them share one preferences object.
     */
    public Provider<AppPreferences> preferenceHelper;
    /**
     * Id 7. One logging interceptor instance goes into the shared client of id 6 and also into the
     * two standalone clients of ids 28 and 29.
     */
    public Provider<HttpLoggingInterceptor> loggingInterceptor;
    /**
     * Id 8. The instance added to the shared client is the same one that ids 25, 26, 35, 52, 56
     * and 57 receive directly.
     */
    public Provider<AuthInterceptor> tokenInterceptor;
    public Provider<ChuckerInterceptor> chuckerInterceptor;
    public Provider<AppVersionInterceptor> headersInterceptor;
    /**
     * Id 6, the single client behind ids 5, 11, 12, 13, 15 and 16. Those six services share its
     * interceptors, timeouts and connection pool. Ids 28 and 29 build clients of their own
     * instead.
     */
    public Provider<OkHttpClient> okHttpClient;
    /**
     * Ids 5 and 11 are the dev and prod REST services. Both are created from ApiService and differ
     * only in their default base URL.
     */
    public Provider<ApiService> devRestApiService;
    public Provider<ApiService> prodRestApiService;
    /**
     * Ids 12 and 13 are the dev and prod payment services, created from PaymentActionsApi over the
     * same shared client.
     */
    public Provider<PaymentActionsApi> devPaymentRetrofitService;
    public Provider<PaymentActionsApi> prodPaymentRetrofitService;
    /**
     * Id 4 holds ids 5, 11, 12 and 13 in that order. Ids 3, 26, 33, 36, 46, 50 and 55 read it.
     */
    public Provider<QuadHolder> retrofitProviderFactory;
    /**
     * Ids 15 and 16 are the dev and prod main-API services, which id 14 groups as a pair.
     */
    public Provider<FenleRelApi> devMainApiRetrofitService;
    public Provider<FenleRelApi> prodMainApiRetrofitService;
    /**
     * Id 14. Ids 3, 26, 33, 36, 40 and 43 read it.
     */
    public Provider<BoundPair> mainApiRetrofitProviderFactory;
    /**
     * Id 3 is built from ids 4 and 14, so its first read builds all six Retrofit services those
     * holders contain, plus the shared client. Ids 2, 18, 20 and 25 read it.
     */
    public Provider<LocalCache> sensorsApiUseCase;
    public Provider<UserLocalUseCase> userLocalUseCase;
    /**
     * Id 19 is built with no inputs, and only id 18 reads it.
     */
    public Provider<TagStore> tagProvider;
    /**
     * Id 18. Ids 2, 31 and 34 read it.
     */
    public Provider<SensorTagView> tagInteractor;
    /**
     * Id 20 is built from id 3. Ids 2, 25 and 35 read it.
     */
    public Provider<LoadState> sensorEnergyTodayUpdate;
    /**
     * Id 21 is built with no inputs, and only id 2 reads it.
     */
    public Provider<ConfigHolder> realtimeDataProvider;
    /**
     * Id 22 is built from id 17, and only id 2 reads it.
     */
    public Provider<EnergyView> mobileLocaleInteractor;
    /**
     * Id 2, the repository that combines ids 3, 17, 18, 20, 21 and 22. It is also passed to
     * newSettingsPresenter.
     */
    public Provider<ApiView> subscriptionInteractor;
    /**
     * Id 24 is built from id 17. Ids 23 and 41 read it, as does newSettingsPresenter.
     */
    public Provider<SubscriptionStatus> subscriptionInfoUseCase;
    /**
     * Id 23, built from id 24.
     */
    public Provider<SensorConfigRepository> subscriptionUseCase;
    /**
     * Ids 28 and 29 are the SimpleGetApi pair, each sitting on its own client rather than the
     * shared one. Id 27 groups them.
     */
    public Provider<SimpleGetApi> devAuthRestApiService;
    public Provider<SimpleGetApi> prodAuthRestApiService;
    /**
     * Id 27, and only id 26 reads it.
     */
    public Provider<ValuePair> downloadRetrofitProviderFactory;
    /**
     * Id 26 bundles ids 4, 27, 14, 0 and 8. Ids 25 and 35 read it.
     */
    public Provider<RemoteDataSources> userApiUseCase;
    /**
     * Id 25, which is also passed to newSettingsPresenter.
     */
    public Provider<UserView> viewerRetrofitProvider;
    /**
     * Id 30, built with no inputs.
     */
    public Provider<FragmentNavigator> dateFormatter;
    /**
     * Id 31, built from id 18.
     */
    public Provider<WidgetListBuilder> tagApiInteractor;
    /**
     * Id 33 is built from ids 4 and 14, and the subUserView field (id 32) wraps it.
     */
    public Provider<SubUserApiUseCase> subUserApiUseCase;
    public Provider<SubUserView> subUserView;
    /**
     * Id 34, built from id 18.
     */
    public Provider<CarChargerWidgetMapper> tagLocalInteractor;
    /**
     * Id 36 is built from ids 4 and 14. Id 35 reads it together with ids 8, 0, 17, 26 and 20.
     */
    public Provider<ViewerApiUseCase> viewerApiUseCase;
    public Provider<DashboardViewerView> viewerInteractor;
    /**
     * Id 37, built with no inputs.
     */
    public Provider<SettingsView> mobileLocaleRepository;
    /**
     * Dynamic prices chain: id 40 is built from id 14 and feeds id 39, which in turn feeds id 38.
     */
    public Provider<DynamicPricesDataSource> dynamicPricesDataSource;
    public Provider<DynamicPricesApi> dynamicPricesRepository;
    public Provider<DynamicPricesLoader> dynamicPricesUseCase;
    /**
     * Sensor fields chain: id 43 is built from id 14 and feeds id 42. Id 41 then takes id 42
     * together with id 24.
     */
    public Provider<SensorFieldsRemoteDataSource> sensorFieldsRemoteDataSource;
    public Provider<FieldsApi> sensorFieldsRepository;
    public Provider<DependencyHolder> sensorFieldsUseCase;
    /**
     * License chain: id 46 is built from id 4 and feeds id 45. Ids 44 and 47 share that single id
     * 45 instance, and id 47 also takes id 17.
     */
    public Provider<LicenseRemoteDataSource> licenseRemoteDataSource;
    public Provider<LicenseApi> licenseRepository;
    public Provider<ProviderHolder> licenseUseCase;
    public Provider<ProviderPairHolder> licenseLocalUseCase;
    /**
     * Auth chain: id 50 is built from id 4 and feeds id 49. Ids 48, 51, 56, 57 and 59 all read
     * that one id 49 instance.
     */
    public Provider<AuthRemoteDataSource> authRemoteDataSource;
    public Provider<AuthApi> authRepository;
    public Provider<ForgotPasswordRequestUseCase> authUseCase;
    public Provider<AuthRepositoryHolder> authRepositoryUseCase;
    /**
     * User chain: ids 55 and 0 feed id 54, and id 54 feeds id 53. Id 52 then takes id 53 together
     * with ids 0 and 8.
     */
    public Provider<UserRemoteDataSource> userRemoteDataSource;
    public Provider<MeApi> userRepository;
    public Provider<ValueFetcher> getMeUseCase;
    public Provider<SaveJwtTokenUseCase> userSessionUseCase;
    public Provider<PasswordLoginUseCase> userAuthUseCase;
    public Provider<DemoLoginUseCase> userTokenUseCase;
    /**
     * Id 58, built from id 0 alone.
     */
    public Provider<PreferenceHelperHolder> userPreferenceUseCase;
    /**
     * Id 59, built from id 49.
     */
    public Provider<LoginRepositoryHolder> authSessionUseCase;
    /**
     * A final reference to this instance. retainedComponentBuilder and serviceComponentBuilder
     * pass it to the builders they create.
     */
    public final AppComponent self = this;

    /**
     * Only stores the modules and assigns the sixty lazy fields; nothing is built here and no
     * module is null-checked yet. Each SwitchProvider reads fields only inside get(), so the
     * assignment order below does not matter. However, no get() may run before the constructor
     * returns, or it could read a field that is still null.
     */
    public AppComponent(SingletonModuleA interactorModule, ApplicationContextModule applicationContextModule, SingletonModuleB dataSourceModule, SingletonModuleC viewModelModule, SingletonModuleD retrofitModule, SingletonModuleE useCaseModule, SingletonModuleF repositoryModule, SingletonModuleG networkModule, SingletonModuleH apiModule) {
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
        this.appPreferences = DoubleCheck.provider(new SwitchProvider<>(this, 1));
        // The DoubleCheck wrapping is what makes each id a singleton. For example, ids 8 and 17
        // both call preferenceHelper.get(), and both receive the single SharedAppPreferences built
        // by whichever call came first.
        this.preferenceHelper = DoubleCheck.provider(new SwitchProvider<>(this, 0));
        this.loggingInterceptor = DoubleCheck.provider(new SwitchProvider<>(this, 7));
        this.tokenInterceptor = DoubleCheck.provider(new SwitchProvider<>(this, 8));
        this.chuckerInterceptor = DoubleCheck.provider(new SwitchProvider<>(this, 9));
        this.headersInterceptor = DoubleCheck.provider(new SwitchProvider<>(this, 10));
        // Every Retrofit service field leads here. Id 6 pulls ids 7, 8, 9 and 10, and id 8 pulls
        // ids 0 and 1, so the first read of any service can also create the preferences objects.
        this.okHttpClient = DoubleCheck.provider(new SwitchProvider<>(this, 6));
        this.devRestApiService = DoubleCheck.provider(new SwitchProvider<>(this, 5));
        this.prodRestApiService = DoubleCheck.provider(new SwitchProvider<>(this, 11));
        this.devPaymentRetrofitService = DoubleCheck.provider(new SwitchProvider<>(this, 12));
        this.prodPaymentRetrofitService = DoubleCheck.provider(new SwitchProvider<>(this, 13));
        // Reading id 4 builds ids 5, 11, 12 and 13 in that order. Each of them makes its own
        // Retrofit instance over the one client from id 6.
        this.retrofitProviderFactory = DoubleCheck.provider(new SwitchProvider<>(this, 4));
        this.devMainApiRetrofitService = DoubleCheck.provider(new SwitchProvider<>(this, 15));
        this.prodMainApiRetrofitService = DoubleCheck.provider(new SwitchProvider<>(this, 16));
        // Ids 15 and 16 must both finish building before id 14 can return its pair.
        this.mainApiRetrofitProviderFactory = DoubleCheck.provider(new SwitchProvider<>(this, 14));
        this.sensorsApiUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 3));
        this.userLocalUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 17));
        this.tagProvider = DoubleCheck.provider(new SwitchProvider<>(this, 19));
        this.tagInteractor = DoubleCheck.provider(new SwitchProvider<>(this, 18));
        this.sensorEnergyTodayUpdate = DoubleCheck.provider(new SwitchProvider<>(this, 20));
        this.realtimeDataProvider = DoubleCheck.provider(new SwitchProvider<>(this, 21));
        this.mobileLocaleInteractor = DoubleCheck.provider(new SwitchProvider<>(this, 22));
        // Id 2 is the widest build here. On first read it pulls ids 3, 17, 18, 20, 21 and 22,
        // which together reach the whole shared network stack.
        this.subscriptionInteractor = DoubleCheck.provider(new SwitchProvider<>(this, 2));
        this.subscriptionInfoUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 24));
        this.subscriptionUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 23));
        this.devAuthRestApiService = DoubleCheck.provider(new SwitchProvider<>(this, 28));
        this.prodAuthRestApiService = DoubleCheck.provider(new SwitchProvider<>(this, 29));
        this.downloadRetrofitProviderFactory = DoubleCheck.provider(new SwitchProvider<>(this, 27));
        this.userApiUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 26));
        // Id 25 fetches id 26, which reads ids 4, 27, 14, 0 and 8. Its first read therefore also
        // builds the two standalone SimpleGetApi clients through id 27.
        this.viewerRetrofitProvider = DoubleCheck.provider(new SwitchProvider<>(this, 25));
        this.dateFormatter = DoubleCheck.provider(new SwitchProvider<>(this, 30));
        this.tagApiInteractor = DoubleCheck.provider(new SwitchProvider<>(this, 31));
        this.subUserApiUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 33));
        this.subUserView = DoubleCheck.provider(new SwitchProvider<>(this, 32));
        this.tagLocalInteractor = DoubleCheck.provider(new SwitchProvider<>(this, 34));
        this.viewerApiUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 36));
        this.viewerInteractor = DoubleCheck.provider(new SwitchProvider<>(this, 35));
        this.mobileLocaleRepository = DoubleCheck.provider(new SwitchProvider<>(this, 37));
        this.dynamicPricesDataSource = DoubleCheck.provider(new SwitchProvider<>(this, 40));
        this.dynamicPricesRepository = DoubleCheck.provider(new SwitchProvider<>(this, 39));
        this.dynamicPricesUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 38));
        this.sensorFieldsRemoteDataSource = DoubleCheck.provider(new SwitchProvider<>(this, 43));
        this.sensorFieldsRepository = DoubleCheck.provider(new SwitchProvider<>(this, 42));
        this.sensorFieldsUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 41));
        this.licenseRemoteDataSource = DoubleCheck.provider(new SwitchProvider<>(this, 46));
        this.licenseRepository = DoubleCheck.provider(new SwitchProvider<>(this, 45));
        this.licenseUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 44));
        this.licenseLocalUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 47));
        this.authRemoteDataSource = DoubleCheck.provider(new SwitchProvider<>(this, 50));
        this.authRepository = DoubleCheck.provider(new SwitchProvider<>(this, 49));
        this.authUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 48));
        this.authRepositoryUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 51));
        this.userRemoteDataSource = DoubleCheck.provider(new SwitchProvider<>(this, 55));
        this.userRepository = DoubleCheck.provider(new SwitchProvider<>(this, 54));
        this.getMeUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 53));
        this.userSessionUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 52));
        this.userAuthUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 56));
        this.userTokenUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 57));
        this.userPreferenceUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 58));
        this.authSessionUseCase = DoubleCheck.provider(new SwitchProvider<>(this, 59));
    }

    /**
     * Empty body: this method injects nothing into the application object, and objects still come
     * into being only through the provider fields.
     */
    @Override
    public final void inject() {
    }

    /**
     * Returns an immutable empty set, so no Boolean value is bound for this flag. Adding to the
     * returned set throws UnsupportedOperationException.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Builds a new presenter on every call; unlike the field-backed objects, the presenter itself
     * is not cached. Its first call triggers ids 0, 25, 2 and 24 and, through them, the
     * preferences, the shared client and the Retrofit holders.
     */
    public static SettingsPresenter newSettingsPresenter(AppComponent appComponent) {
        // The Context is fetched from the module on each call rather than kept in a field.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
        // Arguments are evaluated left to right: Context, then id 0, id 25, id 2 and id 24. Id 0
        // is therefore already built and cached when ids 25 and 2 ask for it.
        return new SettingsPresenter(context, appComponent.preferenceHelper.get(), appComponent.viewerRetrofitProvider.get(), appComponent.subscriptionInteractor.get(), appComponent.subscriptionInfoUseCase.get());
    }

    /**
     * Each call hands out a new builder that is bound to this component through self.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(this.self);
    }

    /**
     * Same pattern for service components: a new builder on each call, bound to self.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder2(this.self);
    }

    // Builds the dependency selected by id on each call
    public static final class SwitchProvider<T> implements Provider<T> {
        /**
         * The component whose fields supply this provider's inputs. get() reads those fields when
         * it runs, not when the provider is constructed.
         */
        public final AppComponent component;

        /**
         * Selects the case in get(). Values 0 to 59 each have a case; any other value reaches the
         * default branch and throws AssertionError.
         */
        public final int id;

        /**
         * Created only in the AppComponent constructor, once per id, and each instance is wrapped
         * in DoubleCheck straight away.
         */
        public SwitchProvider(AppComponent appComponent, int id) {
            this.component = appComponent;
            this.id = id;
        }

        /**
         * Most cases follow the same steps: fetch inputs from other fields (building them if
         * needed), null-check the module with requireNonNull, check the inputs with Kotlin's
         * checkNotNullParameter, then construct and return. The return goes through an unchecked
         * cast to T. Because of erasure, a case that returns the wrong class still compiles and
         * only fails with ClassCastException where the caller receives the value.
         */
        @Override
        public final T get() {
            // Cases read other component fields, never other SwitchProviders directly. A read of
            // one id from inside another case therefore also passes through that field's
            // DoubleCheck, so a shared input is built at most once.
            switch (this.id) {
                // Id 0 builds the AppPreferences from the application Context and the
                // AuthRepository of id 1.
                case 0:
                    SingletonModuleA interactorModule = this.component.interactorModule;
                    // SharedAppPreferences needs the object from id 1, so id 1 must never read id 0.
                    AuthRepository activityRetainedCBuilder2 = this.component.appPreferences.get();
                    // The Context is fetched again here rather than shared. DoubleCheck ensures
                    // this case runs only once anyway.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    // Throws NullPointerException if the constructor received a null interactor
                    // module.
                    Objects.requireNonNull(interactorModule);
                    // The unchecked cast is correct only because preferenceHelper, typed
                    // AppPreferences, is the field wired to id 0. Rewiring it to another field
                    // would break the callers at runtime.
                    return (T) new SharedAppPreferences(context, activityRetainedCBuilder2);
                // Id 1, the object behind the appPreferences field.
                case 1:
                    SingletonModuleA interactorModule2 = this.component.interactorModule;
                    Objects.requireNonNull(interactorModule2);
                    // Needs no other id, so id 1 can be built at any time without triggering other
                    // builds.
                    // Tokens stay in the private preferences, the interface's own storage.
                    return (T) new AuthRepository() { };
                // Id 2 builds the repository held by the subscriptionInteractor field, which is
                // typed ApiView.
                case 2:
                    SingletonModuleC viewModelModule = this.component.viewModelModule;
                    Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    // Reading id 3 first is what pulls in the Retrofit holders and the shared
                    // client on a cold start.
                    LocalCache localCache = this.component.sensorsApiUseCase.get();
                    UserLocalUseCase userLocalUseCase = this.component.userLocalUseCase.get();
                    SensorTagView sensorTagView = this.component.tagInteractor.get();
                    LoadState loadState = this.component.sensorEnergyTodayUpdate.get();
                    ConfigHolder realtimeDataProvider = this.component.realtimeDataProvider.get();
                    EnergyView energyView = this.component.mobileLocaleInteractor.get();
                    // All six inputs and the Context are fetched before any check runs. A null
                    // input therefore still leaves the others built and cached, and the check that
                    // follows throws NullPointerException naming the parameter.
                    Objects.requireNonNull(viewModelModule);
                    Intrinsics.checkNotNullParameter(context2, "context");
                    Intrinsics.checkNotNullParameter(localCache, "sensorsAPIUC");
                    Intrinsics.checkNotNullParameter(userLocalUseCase, "userLocalUC");
                    Intrinsics.checkNotNullParameter(sensorTagView, "tagInteractor");
                    Intrinsics.checkNotNullParameter(loadState, "sensorEnergyTodayUpdate");
                    Intrinsics.checkNotNullParameter(realtimeDataProvider, "realtimeDataProvider");
                    Intrinsics.checkNotNullParameter(energyView, "mobileLocaleInteractor");
                    // The constructor order matches the fetch order: ids 3, 17, 18, 20, 21 and 22.
                    FenleRelRepository energyRepository = new FenleRelRepository(localCache, userLocalUseCase, sensorTagView, loadState, realtimeDataProvider, energyView);
                    return (T) energyRepository;
                // Id 3 wraps the REST/payment holder of id 4 and the main-API pair of id 14.
                case 3:
                    SingletonModuleG networkModule = this.component.networkModule;
                    QuadHolder quadHolder = this.component.retrofitProviderFactory.get();
                    BoundPair boundPair = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(networkModule);
                    // checkNotNullParameter throws NullPointerException with the given name in its
                    // message, for example retrofitProviderFactory when id 4 yields null.
                    Intrinsics.checkNotNullParameter(quadHolder, "retrofitProviderFactory");
                    Intrinsics.checkNotNullParameter(boundPair, "mainApiRetrofitProviderFactory");
                    LocalCache localCache2 = new LocalCache(quadHolder, boundPair);
                    return (T) localCache2;
                // Id 4 stores its four services in a fixed order: dev REST, prod REST, dev
                // payment, prod payment. Swapping two arguments of the same type would still
                // compile but route calls to the other backend.
                case 4:
                    SingletonModuleH apiModule = this.component.apiModule;
                    ApiService apiService = this.component.devRestApiService.get();
                    ApiService apiService2 = this.component.prodRestApiService.get();
                    PaymentActionsApi paymentActionsApi = this.component.devPaymentRetrofitService.get();
                    PaymentActionsApi paymentActionsApi2 = this.component.prodPaymentRetrofitService.get();
                    Objects.requireNonNull(apiModule);
                    Intrinsics.checkNotNullParameter(apiService, "devRestApiService");
                    Intrinsics.checkNotNullParameter(apiService2, "prodRestApiService");
                    Intrinsics.checkNotNullParameter(paymentActionsApi, "devPaymentRetrofitService");
                    Intrinsics.checkNotNullParameter(paymentActionsApi2, "prodPaymentRetrofitService");
                    QuadHolder quadHolder2 = new QuadHolder(apiService, apiService2, paymentActionsApi, paymentActionsApi2);
                    return (T) quadHolder2;
                // Id 5, the dev REST service.
                case 5:
                    SingletonModuleD retrofitModule = this.component.retrofitModule;
                    OkHttpClient httpClient = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule);
                    Intrinsics.checkNotNullParameter(httpClient, "okHttpClient");
                    // A lenient Gson accepts some malformed JSON, such as unquoted names, instead
                    // of failing the parse. Each Retrofit case creates its own Gson instance.
                    Gson gson = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The backend.url JVM system property replaces the literal default when it is
                    // set. Retrofit rejects a base URL whose path does not end in '/', so an
                    // override must keep the trailing slash or this build throws
                    // IllegalArgumentException.
                    builder.baseUrl(System.getProperty("backend.url", "https://dev-main-api.backend.example/"));
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    // Lets ApiService methods return RxJava 2 types such as Single or Observable.
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    // Uses the shared client from id 6, so every request from this service passes
                    // through its four interceptors.
                    builder.client(httpClient);
                    Retrofit restClient = builder.build();
                    // Retrofit returns a dynamic proxy implementing the interface. The text passed
                    // to the check below only labels the exception it would throw.
                    Object service = restClient.create(ApiService.class);
                    Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service;
                // Id 6, the shared client that ids 5, 11, 12, 13, 15 and 16 read.
                case 6:
                    SingletonModuleD retrofitModule2 = this.component.retrofitModule;
                    HttpLoggingInterceptor loggingInterceptor = this.component.loggingInterceptor.get();
                    AuthInterceptor authInterceptor = this.component.tokenInterceptor.get();
                    ChuckerInterceptor inspectorInterceptor = this.component.chuckerInterceptor.get();
                    AppVersionInterceptor appVersionInterceptor = this.component.headersInterceptor.get();
                    Objects.requireNonNull(retrofitModule2);
                    Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                    Intrinsics.checkNotNullParameter(authInterceptor, "tokenInterceptor");
                    Intrinsics.checkNotNullParameter(inspectorInterceptor, "chuckerInterceptor");
                    Intrinsics.checkNotNullParameter(appVersionInterceptor, "headersInterceptor");
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit, "unit");
                    // Connect and read timeouts are 60 seconds each, so a read stalled for longer
                    // fails the call with a timeout exception.
                    clientBuilder.connectTimeout(60L, timeUnit);
                    clientBuilder.readTimeout(60L, timeUnit);
                    // Application interceptors run in the order they are added. Each request meets
                    // the auth interceptor first, then the app-version one, then the logger, so
                    // the logger sees the request as the first two left it.
                    clientBuilder.addInterceptor(authInterceptor);
                    clientBuilder.addInterceptor(appVersionInterceptor);
                    clientBuilder.addInterceptor(loggingInterceptor);
                    // A network interceptor sits below OkHttp's own retry, redirect and cache
                    // handling. Chucker therefore records what actually goes over the wire, once
                    // per network attempt.
                    clientBuilder.addNetworkInterceptor(inspectorInterceptor);
                    OkHttpClient httpClient2 = clientBuilder.build();
                    return (T) httpClient2;
                // Id 7, the logger shared by ids 6, 28 and 29.
                case 7:
                    Objects.requireNonNull(this.component.retrofitModule);
                    HttpLoggingInterceptor loggingInterceptor2 = new HttpLoggingInterceptor();
                    // BASIC logs only the request line and the response status, duration and body
                    // size, not headers or bodies.
                    loggingInterceptor2.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    return (T) loggingInterceptor2;
                // Id 8 needs ids 0 and 1. For that reason neither preferences case may read id 6
                // or anything built on it, since that would form the loop 6 → 8 → 0 → 6.
                case 8:
                    SingletonModuleD retrofitModule3 = this.component.retrofitModule;
                    AppPreferences appPreferences2 = this.component.preferenceHelper.get();
                    AuthRepository activityRetainedCBuilder = this.component.appPreferences.get();
                    Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    Objects.requireNonNull(retrofitModule3);
                    Intrinsics.checkNotNullParameter(appPreferences2, "preferenceHelper");
                    AuthInterceptor authInterceptor2 = new AuthInterceptor(appPreferences2, activityRetainedCBuilder, context3);
                    return (T) authInterceptor2;
                // Id 9: ChuckerInterceptor takes the Application object rather than a plain
                // Context.
                case 9:
                    SingletonModuleD retrofitModule4 = this.component.retrofitModule;
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.applicationContextModule);
                    Objects.requireNonNull(retrofitModule4);
                    Intrinsics.checkNotNullParameter(application, "application");
                    ChuckerInterceptor inspectorInterceptor2 = new ChuckerInterceptor(application);
                    return (T) inspectorInterceptor2;
                // Id 10, built with no inputs.
                case 10:
                    Objects.requireNonNull(this.component.retrofitModule);
                    AppVersionInterceptor appVersionInterceptor2 = new AppVersionInterceptor();
                    return (T) appVersionInterceptor2;
                // Id 11, the prod REST service. It reads the same backend.url property as id 5, so
                // when the property is set, dev and prod services both use its value; the
                // differing defaults apply only when it is unset.
                case 11:
                    SingletonModuleD retrofitModule5 = this.component.retrofitModule;
                    OkHttpClient httpClient3 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule5);
                    Intrinsics.checkNotNullParameter(httpClient3, "okHttpClient");
                    Gson gson2 = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder2 = new Retrofit.Builder();
                    builder2.baseUrl(System.getProperty("backend.url", "https://main-api.backend.example/"));
                    builder2.addConverterFactory(GsonConverterFactory.create(gson2));
                    builder2.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder2.client(httpClient3);
                    Retrofit restClient2 = builder2.build();
                    Object service2 = restClient2.create(ApiService.class);
                    Intrinsics.checkNotNullExpressionValue(service2, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service2;
                // Id 12, the dev payment service. Its setup matches id 5 except that it is created
                // from PaymentActionsApi.
                case 12:
                    SingletonModuleD retrofitModule6 = this.component.retrofitModule;
                    OkHttpClient httpClient4 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule6);
                    Intrinsics.checkNotNullParameter(httpClient4, "okHttpClient");
                    Gson gson3 = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder3 = new Retrofit.Builder();
                    builder3.baseUrl(System.getProperty("backend.url", "https://dev-main-api.backend.example/"));
                    builder3.addConverterFactory(GsonConverterFactory.create(gson3));
                    builder3.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder3.client(httpClient4);
                    Retrofit restClient3 = builder3.build();
                    Object service3 = restClient3.create(PaymentActionsApi.class);
                    Intrinsics.checkNotNullExpressionValue(service3, "Builder()\n            .b\u2026ntApiService::class.java)");
                    return (T) service3;
                // Id 13, the prod payment service, paired with id 12 inside id 4.
                case 13:
                    SingletonModuleD retrofitModule7 = this.component.retrofitModule;
                    OkHttpClient httpClient5 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule7);
                    Intrinsics.checkNotNullParameter(httpClient5, "okHttpClient");
                    Gson gson4 = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder4 = new Retrofit.Builder();
                    builder4.baseUrl(System.getProperty("backend.url", "https://main-api.backend.example/"));
                    builder4.addConverterFactory(GsonConverterFactory.create(gson4));
                    builder4.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder4.client(httpClient5);
                    Retrofit restClient4 = builder4.build();
                    Object service4 = restClient4.create(PaymentActionsApi.class);
                    Intrinsics.checkNotNullExpressionValue(service4, "Builder()\n            .b\u2026ntApiService::class.java)");
                    return (T) service4;
                // Id 14 takes dev first and prod second, the same dev-before-prod order that id 4
                // uses.
                case 14:
                    SingletonModuleH apiModule2 = this.component.apiModule;
                    FenleRelApi mainApi = this.component.devMainApiRetrofitService.get();
                    FenleRelApi mainApi2 = this.component.prodMainApiRetrofitService.get();
                    Objects.requireNonNull(apiModule2);
                    Intrinsics.checkNotNullParameter(mainApi, "devRestApiService");
                    Intrinsics.checkNotNullParameter(mainApi2, "prodRestApiService");
                    BoundPair boundPair2 = new BoundPair(mainApi, mainApi2);
                    return (T) boundPair2;
                // Id 15, the dev main-API service over the shared client.
                case 15:
                    SingletonModuleD retrofitModule8 = this.component.retrofitModule;
                    OkHttpClient httpClient6 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule8);
                    Intrinsics.checkNotNullParameter(httpClient6, "okHttpClient");
                    Gson gson5 = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder5 = new Retrofit.Builder();
                    builder5.baseUrl(System.getProperty("backend.url", "https://dev-main-api.backend.example/"));
                    builder5.addConverterFactory(GsonConverterFactory.create(gson5));
                    builder5.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder5.client(httpClient6);
                    Retrofit restClient5 = builder5.build();
                    Object service5 = restClient5.create(FenleRelApi.class);
                    Intrinsics.checkNotNullExpressionValue(service5, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service5;
                // Id 16, the prod main-API service over the shared client.
                case 16:
                    SingletonModuleD retrofitModule9 = this.component.retrofitModule;
                    OkHttpClient httpClient7 = this.component.okHttpClient.get();
                    Objects.requireNonNull(retrofitModule9);
                    Intrinsics.checkNotNullParameter(httpClient7, "okHttpClient");
                    Gson gson6 = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder6 = new Retrofit.Builder();
                    builder6.baseUrl(System.getProperty("backend.url", "https://main-api.backend.example/"));
                    builder6.addConverterFactory(GsonConverterFactory.create(gson6));
                    builder6.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder6.client(httpClient7);
                    Retrofit restClient6 = builder6.build();
                    Object service6 = restClient6.create(FenleRelApi.class);
                    Intrinsics.checkNotNullExpressionValue(service6, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service6;
                // Id 17 wraps the AppPreferences of id 0 and nothing else.
                case 17:
                    Objects.requireNonNull(this.component.networkModule);
                    // Keeps the user in the preferences. Cases 2, 22, 24, 25, 35 and 47 all read this id.
                    UserLocalUseCase userLocalUseCase2 = new UserLocalUseCase(this.component.preferenceHelper.get());
                    return (T) userLocalUseCase2;
                // Id 18 reads id 3, so even this tag repository pulls in the whole network stack
                // the first time it is used.
                case 18:
                    SingletonModuleC viewModelModule2 = this.component.viewModelModule;
                    Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    TagStore tagProvider = this.component.tagProvider.get();
                    LocalCache localCache3 = this.component.sensorsApiUseCase.get();
                    Objects.requireNonNull(viewModelModule2);
                    Intrinsics.checkNotNullParameter(context4, "context");
                    Intrinsics.checkNotNullParameter(tagProvider, "tagProvider");
                    Intrinsics.checkNotNullParameter(localCache3, "sensorsAPIUC");
                    SensorTagRepository sensorTagRepository = new SensorTagRepository(tagProvider, localCache3);
                    return (T) sensorTagRepository;
                // Id 19, built with no inputs.
                case 19:
                    Objects.requireNonNull(this.component.useCaseModule);
                    TagStore tagProvider2 = new TagStore();
                    return (T) tagProvider2;
                // Id 20 is one LoadState over the shared LocalCache of id 3. Ids 2, 25 and 35 all
                // see this same instance.
                case 20:
                    SingletonModuleG networkModule2 = this.component.networkModule;
                    LocalCache localCache4 = this.component.sensorsApiUseCase.get();
                    Objects.requireNonNull(networkModule2);
                    Intrinsics.checkNotNullParameter(localCache4, "sensorsAPIUC");
                    LoadState loadState2 = new LoadState(localCache4);
                    return (T) loadState2;
                // Id 21, built with no inputs.
                case 21:
                    Objects.requireNonNull(this.component.useCaseModule);
                    ConfigHolder realtimeDataProvider2 = new ConfigHolder();
                    return (T) realtimeDataProvider2;
                // Id 22, built from the UserLocalUseCase of id 17.
                case 22:
                    SingletonModuleC viewModelModule3 = this.component.viewModelModule;
                    UserLocalUseCase userLocalUseCase3 = this.component.userLocalUseCase.get();
                    Objects.requireNonNull(viewModelModule3);
                    Intrinsics.checkNotNullParameter(userLocalUseCase3, "userLocalUC");
                    LocaleTranslator localeTranslator = new LocaleTranslator(userLocalUseCase3);
                    return (T) localeTranslator;
                // Id 23, built from the SubscriptionStatusImpl of id 24.
                case 23:
                    SingletonModuleC viewModelModule4 = this.component.viewModelModule;
                    SubscriptionStatus subscriptionStatus = this.component.subscriptionInfoUseCase.get();
                    Objects.requireNonNull(viewModelModule4);
                    Intrinsics.checkNotNullParameter(subscriptionStatus, "subscriptionsInfoUseCase");
                    SensorRepository sensorRepository = new SensorRepository(subscriptionStatus);
                    return (T) sensorRepository;
                // Id 24 takes only id 17. This is the object behind the subscriptionInfoUseCase
                // field used by ids 23 and 41.
                case 24:
                    SingletonModuleG networkModule3 = this.component.networkModule;
                    UserLocalUseCase userLocalUseCase4 = this.component.userLocalUseCase.get();
                    Objects.requireNonNull(networkModule3);
                    Intrinsics.checkNotNullParameter(userLocalUseCase4, "userLocalUC");
                    SubscriptionStatusImpl subscriptionStatusImpl = new SubscriptionStatusImpl(userLocalUseCase4);
                    return (T) subscriptionStatusImpl;
                // Id 25 fetches six singletons plus the Context before running any check.
                case 25:
                    SingletonModuleC viewModelModule5 = this.component.viewModelModule;
                    Context context5 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    RemoteDataSources remoteDataSources = this.component.userApiUseCase.get();
                    AuthInterceptor authInterceptor3 = this.component.tokenInterceptor.get();
                    UserLocalUseCase userLocalUseCase5 = this.component.userLocalUseCase.get();
                    AppPreferences appPreferences3 = this.component.preferenceHelper.get();
                    LocalCache localCache5 = this.component.sensorsApiUseCase.get();
                    LoadState loadState3 = this.component.sensorEnergyTodayUpdate.get();
                    Objects.requireNonNull(viewModelModule5);
                    Intrinsics.checkNotNullParameter(context5, "context");
                    Intrinsics.checkNotNullParameter(remoteDataSources, "userApiUC");
                    Intrinsics.checkNotNullParameter(authInterceptor3, "tokenInterceptor");
                    Intrinsics.checkNotNullParameter(userLocalUseCase5, "userLocalUC");
                    Intrinsics.checkNotNullParameter(appPreferences3, "preferenceHelper");
                    Intrinsics.checkNotNullParameter(localCache5, "sensorsAPIUC");
                    Intrinsics.checkNotNullParameter(loadState3, "sensorEnergyTodayUpdate");
                    // The constructor order differs from the fetch order above: interceptor,
                    // preferences, LocalCache, RemoteDataSources, UserLocalUseCase, LoadState.
                    // When editing, match the arguments by type rather than by position.
                    EndUserRepository endUserRepository = new EndUserRepository(authInterceptor3, appPreferences3, localCache5, remoteDataSources, userLocalUseCase5, loadState3);
                    return (T) endUserRepository;
                // Id 26 bundles three holders (ids 4, 27 and 14) with ids 0 and 8. Its first read
                // builds both standalone SimpleGetApi clients through id 27.
                case 26:
                    SingletonModuleG networkModule4 = this.component.networkModule;
                    QuadHolder quadHolder3 = this.component.retrofitProviderFactory.get();
                    ValuePair valuePair = this.component.downloadRetrofitProviderFactory.get();
                    BoundPair boundPair3 = this.component.mainApiRetrofitProviderFactory.get();
                    AppPreferences appPreferences4 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor4 = this.component.tokenInterceptor.get();
                    Objects.requireNonNull(networkModule4);
                    Intrinsics.checkNotNullParameter(quadHolder3, "retrofitProviderFactory");
                    Intrinsics.checkNotNullParameter(valuePair, "downloadRetrofitProviderFactory");
                    Intrinsics.checkNotNullParameter(boundPair3, "mainApiRetrofitProviderFactory");
                    Intrinsics.checkNotNullParameter(appPreferences4, "preferenceHelper");
                    Intrinsics.checkNotNullParameter(authInterceptor4, "tokenInterceptor");
                    RemoteDataSources remoteDataSources2 = new RemoteDataSources(quadHolder3, valuePair, boundPair3, appPreferences4, authInterceptor4);
                    return (T) remoteDataSources2;
                // Id 27 holds the dev SimpleGetApi first and the prod one second.
                case 27:
                    SingletonModuleH apiModule3 = this.component.apiModule;
                    SimpleGetApi simpleGetApi = this.component.devAuthRestApiService.get();
                    SimpleGetApi simpleGetApi2 = this.component.prodAuthRestApiService.get();
                    Objects.requireNonNull(apiModule3);
                    Intrinsics.checkNotNullParameter(simpleGetApi, "devRestApiService");
                    Intrinsics.checkNotNullParameter(simpleGetApi2, "prodRestApiService");
                    ValuePair valuePair2 = new ValuePair(simpleGetApi, simpleGetApi2);
                    return (T) valuePair2;
                // Id 28: unlike ids 5 to 16, it builds its own OkHttpClient with only the logging
                // interceptor. Its requests therefore skip the auth, app-version and Chucker
                // interceptors and use a separate connection pool.
                case 28:
                    SingletonModuleD retrofitModule10 = this.component.retrofitModule;
                    HttpLoggingInterceptor loggingInterceptor3 = this.component.loggingInterceptor.get();
                    Objects.requireNonNull(retrofitModule10);
                    Intrinsics.checkNotNullParameter(loggingInterceptor3, "loggingInterceptor");
                    OkHttpClient.Builder clientBuilder2 = new OkHttpClient.Builder();
                    TimeUnit timeUnit2 = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit2, "unit");
                    clientBuilder2.connectTimeout(60L, timeUnit2);
                    clientBuilder2.readTimeout(60L, timeUnit2);
                    clientBuilder2.addInterceptor(loggingInterceptor3);
                    Gson gson7 = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder7 = new Retrofit.Builder();
                    builder7.baseUrl(System.getProperty("backend.url", "https://dev-main-api.backend.example/"));
                    builder7.addConverterFactory(GsonConverterFactory.create(gson7));
                    builder7.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    // The client is built inline and not stored in any field, so ids 28 and 29
                    // each hold their own client.
                    builder7.client(clientBuilder2.build());
                    Retrofit restClient7 = builder7.build();
                    Object service7 = restClient7.create(SimpleGetApi.class);
                    Intrinsics.checkNotNullExpressionValue(service7, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service7;
                // Id 29, the prod twin of id 28 with the same standalone client setup.
                case 29:
                    SingletonModuleD retrofitModule11 = this.component.retrofitModule;
                    HttpLoggingInterceptor loggingInterceptor4 = this.component.loggingInterceptor.get();
                    Objects.requireNonNull(retrofitModule11);
                    Intrinsics.checkNotNullParameter(loggingInterceptor4, "loggingInterceptor");
                    OkHttpClient.Builder clientBuilder3 = new OkHttpClient.Builder();
                    TimeUnit timeUnit3 = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit3, "unit");
                    clientBuilder3.connectTimeout(60L, timeUnit3);
                    clientBuilder3.readTimeout(60L, timeUnit3);
                    clientBuilder3.addInterceptor(loggingInterceptor4);
                    Gson gson8 = new GsonBuilder().setLenient().create();
                    Retrofit.Builder builder8 = new Retrofit.Builder();
                    builder8.baseUrl(System.getProperty("backend.url", "https://main-api.backend.example/"));
                    builder8.addConverterFactory(GsonConverterFactory.create(gson8));
                    builder8.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder8.client(clientBuilder3.build());
                    Retrofit restClient8 = builder8.build();
                    Object service8 = restClient8.create(SimpleGetApi.class);
                    Intrinsics.checkNotNullExpressionValue(service8, "Builder()\n            .b\u2026stApiService::class.java)");
                    return (T) service8;
                // Id 30, built with no inputs.
                case 30:
                    Objects.requireNonNull(this.component.apiModule);
                    FragmentNavigator fragmentNavigator = new FragmentNavigator();
                    return (T) fragmentNavigator;
                // Id 31, built over the tag repository of id 18.
                case 31:
                    SingletonModuleG networkModule5 = this.component.networkModule;
                    SensorTagView sensorTagView2 = this.component.tagInteractor.get();
                    Objects.requireNonNull(networkModule5);
                    Intrinsics.checkNotNullParameter(sensorTagView2, "tagInteractor");
                    WidgetListBuilder widgetListBuilder = new WidgetListBuilder(sensorTagView2);
                    return (T) widgetListBuilder;
                // Id 32 wraps id 33. The Context is fetched and checked but does not reach the
                // constructor.
                case 32:
                    SingletonModuleC viewModelModule6 = this.component.viewModelModule;
                    Context context6 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    SubUserApiUseCase subUserApiUseCase = this.component.subUserApiUseCase.get();
                    Objects.requireNonNull(viewModelModule6);
                    Intrinsics.checkNotNullParameter(context6, "context");
                    Intrinsics.checkNotNullParameter(subUserApiUseCase, "subUserApiUC");
                    ChargingSettingsRepository chargingSettingsRepository = new ChargingSettingsRepository(subUserApiUseCase);
                    return (T) chargingSettingsRepository;
                // Id 33 takes the two holders of ids 4 and 14.
                case 33:
                    SingletonModuleG networkModule6 = this.component.networkModule;
                    QuadHolder quadHolder4 = this.component.retrofitProviderFactory.get();
                    BoundPair boundPair4 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(networkModule6);
                    Intrinsics.checkNotNullParameter(quadHolder4, "retrofitProviderFactory");
                    Intrinsics.checkNotNullParameter(boundPair4, "mainApiRetrofitProviderFactory");
                    SubUserApiUseCase subUserApiUseCase2 = new SubUserApiUseCase(quadHolder4, boundPair4);
                    return (T) subUserApiUseCase2;
                // Id 34 shares the same id 18 instance with id 31.
                case 34:
                    SingletonModuleG networkModule7 = this.component.networkModule;
                    SensorTagView sensorTagView3 = this.component.tagInteractor.get();
                    Objects.requireNonNull(networkModule7);
                    Intrinsics.checkNotNullParameter(sensorTagView3, "tagInteractor");
                    CarChargerWidgetMapper carChargerWidgetMapper = new CarChargerWidgetMapper(sensorTagView3);
                    return (T) carChargerWidgetMapper;
                // Id 35 has the same shape as id 25, with id 36 in place of id 3.
                case 35:
                    SingletonModuleC viewModelModule7 = this.component.viewModelModule;
                    Context context7 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                    ViewerApiUseCase viewerApiUseCase = this.component.viewerApiUseCase.get();
                    AuthInterceptor authInterceptor5 = this.component.tokenInterceptor.get();
                    AppPreferences appPreferences5 = this.component.preferenceHelper.get();
                    UserLocalUseCase userLocalUseCase6 = this.component.userLocalUseCase.get();
                    RemoteDataSources remoteDataSources3 = this.component.userApiUseCase.get();
                    LoadState loadState4 = this.component.sensorEnergyTodayUpdate.get();
                    Objects.requireNonNull(viewModelModule7);
                    Intrinsics.checkNotNullParameter(context7, "context");
                    Intrinsics.checkNotNullParameter(viewerApiUseCase, "viewerApiUC");
                    Intrinsics.checkNotNullParameter(authInterceptor5, "tokenInterceptor");
                    Intrinsics.checkNotNullParameter(appPreferences5, "preferenceHelper");
                    Intrinsics.checkNotNullParameter(userLocalUseCase6, "userLocalUC");
                    Intrinsics.checkNotNullParameter(remoteDataSources3, "userApiUC");
                    Intrinsics.checkNotNullParameter(loadState4, "sensorEnergyTodayUpdate");
                    // Unlike id 25, the constructor order here matches the fetch order.
                    ViewerRepository viewerRepository = new ViewerRepository(viewerApiUseCase, authInterceptor5, appPreferences5, userLocalUseCase6, remoteDataSources3, loadState4);
                    return (T) viewerRepository;
                // Id 36 takes the two holders of ids 4 and 14, like id 33.
                case 36:
                    SingletonModuleG networkModule8 = this.component.networkModule;
                    QuadHolder quadHolder5 = this.component.retrofitProviderFactory.get();
                    BoundPair boundPair5 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(networkModule8);
                    Intrinsics.checkNotNullParameter(quadHolder5, "retrofitProviderFactory");
                    Intrinsics.checkNotNullParameter(boundPair5, "mainApiRetrofitProviderFactory");
                    ViewerApiUseCase viewerApiUseCase2 = new ViewerApiUseCase(quadHolder5, boundPair5);
                    return (T) viewerApiUseCase2;
                // Id 37, built with no inputs.
                case 37:
                    Objects.requireNonNull(this.component.viewModelModule);
                    QueryParams queryParams = new QueryParams();
                    return (T) queryParams;
                // Id 38, the top of the dynamic-prices chain. Its first read builds ids 39 and 40
                // and, through id 14, the main-API services.
                case 38:
                    SingletonModuleG networkModule9 = this.component.networkModule;
                    DynamicPricesApi dynamicPricesApi = this.component.dynamicPricesRepository.get();
                    Objects.requireNonNull(networkModule9);
                    Intrinsics.checkNotNullParameter(dynamicPricesApi, "dynamicPricesRepository");
                    DynamicPricesLoader dynamicPricesLoader = new DynamicPricesLoader(dynamicPricesApi);
                    return (T) dynamicPricesLoader;
                // Id 39 wraps the data source of id 40.
                case 39:
                    SingletonModuleF repositoryModule = this.component.repositoryModule;
                    DynamicPricesDataSource dynamicPricesDataSource2 = this.component.dynamicPricesDataSource.get();
                    Objects.requireNonNull(repositoryModule);
                    Intrinsics.checkNotNullParameter(dynamicPricesDataSource2, "dynamicPricesDataSource");
                    return (T) new DynamicPricesRepositoryImpl(dynamicPricesDataSource2);
                // Id 40 takes only the main-API pair of id 14, not the REST holder of id 4.
                case 40:
                    SingletonModuleB dataSourceModule = this.component.dataSourceModule;
                    BoundPair boundPair6 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule);
                    Intrinsics.checkNotNullParameter(boundPair6, "retrofitProviderFactory");
                    return (T) new DynamicPricesDataSourceImpl(boundPair6);
                // Id 41 combines id 42 with the subscription status of id 24.
                case 41:
                    SingletonModuleG networkModule10 = this.component.networkModule;
                    FieldsApi fieldsApi2 = this.component.sensorFieldsRepository.get();
                    SubscriptionStatus subscriptionStatus2 = this.component.subscriptionInfoUseCase.get();
                    Objects.requireNonNull(networkModule10);
                    Intrinsics.checkNotNullParameter(fieldsApi2, "getSensorFieldsRepository");
                    Intrinsics.checkNotNullParameter(subscriptionStatus2, "subscriptionInfoUseCase");
                    DependencyHolder dependencyHolder = new DependencyHolder(fieldsApi2, subscriptionStatus2);
                    return (T) dependencyHolder;
                // Id 42 wraps the remote source of id 43.
                case 42:
                    SingletonModuleF repositoryModule2 = this.component.repositoryModule;
                    SensorFieldsRemoteDataSource sensorFieldsRemoteDataSource2 = this.component.sensorFieldsRemoteDataSource.get();
                    Objects.requireNonNull(repositoryModule2);
                    Intrinsics.checkNotNullParameter(sensorFieldsRemoteDataSource2, "sensorFieldsRemoteDataSource");
                    return (T) new SensorFieldsRepositoryImpl(sensorFieldsRemoteDataSource2);
                // Id 43, like id 40, is built on the main-API pair of id 14.
                case 43:
                    SingletonModuleB dataSourceModule2 = this.component.dataSourceModule;
                    BoundPair boundPair7 = this.component.mainApiRetrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule2);
                    Intrinsics.checkNotNullParameter(boundPair7, "retrofitProviderFactory");
                    return (T) new SensorFieldsRemoteDataSourceImpl(boundPair7);
                // Id 44 wraps the LicenseApi of id 45.
                case 44:
                    SingletonModuleG networkModule11 = this.component.networkModule;
                    LicenseApi licenseApi = this.component.licenseRepository.get();
                    Objects.requireNonNull(networkModule11);
                    Intrinsics.checkNotNullParameter(licenseApi, "licenseRepository");
                    ProviderHolder providerHolder = new ProviderHolder(licenseApi);
                    return (T) providerHolder;
                // Id 45 wraps the remote source of id 46.
                case 45:
                    SingletonModuleF repositoryModule3 = this.component.repositoryModule;
                    LicenseRemoteDataSource licenseRemoteDataSource2 = this.component.licenseRemoteDataSource.get();
                    Objects.requireNonNull(repositoryModule3);
                    Intrinsics.checkNotNullParameter(licenseRemoteDataSource2, "licenseRemoteDataSource");
                    return (T) new LicenseRepositoryImpl(licenseRemoteDataSource2);
                // Id 46 is built on the REST/payment holder of id 4, unlike ids 40 and 43.
                case 46:
                    SingletonModuleB dataSourceModule3 = this.component.dataSourceModule;
                    QuadHolder quadHolder6 = this.component.retrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule3);
                    Intrinsics.checkNotNullParameter(quadHolder6, "retrofitProviderFactory");
                    return (T) new LicenseRemoteDataSourceImpl(quadHolder6);
                // Id 47 uses the same LicenseApi instance as id 44, plus id 17.
                case 47:
                    SingletonModuleG networkModule12 = this.component.networkModule;
                    LicenseApi licenseApi2 = this.component.licenseRepository.get();
                    UserLocalUseCase userLocalUseCase7 = this.component.userLocalUseCase.get();
                    Objects.requireNonNull(networkModule12);
                    Intrinsics.checkNotNullParameter(licenseApi2, "licenseRepository");
                    Intrinsics.checkNotNullParameter(userLocalUseCase7, "userLocalUC");
                    ProviderPairHolder providerPairHolder = new ProviderPairHolder(licenseApi2, userLocalUseCase7);
                    return (T) providerPairHolder;
                // Id 48 wraps the AuthApi of id 49.
                case 48:
                    SingletonModuleG networkModule13 = this.component.networkModule;
                    AuthApi authApi = this.component.authRepository.get();
                    Objects.requireNonNull(networkModule13);
                    Intrinsics.checkNotNullParameter(authApi, "authRepository");
                    ForgotPasswordRequestUseCase forgotPasswordRequestUseCase = new ForgotPasswordRequestUseCase(authApi);
                    return (T) forgotPasswordRequestUseCase;
                // Id 49, the single AuthApi that five auth use cases share.
                case 49:
                    SingletonModuleF repositoryModule4 = this.component.repositoryModule;
                    AuthRemoteDataSource authRemoteDataSource2 = this.component.authRemoteDataSource.get();
                    Objects.requireNonNull(repositoryModule4);
                    Intrinsics.checkNotNullParameter(authRemoteDataSource2, "authRemoteDataSource");
                    return (T) new AuthRepositoryImpl(authRemoteDataSource2);
                // Id 50 is built on the REST/payment holder of id 4.
                case 50:
                    SingletonModuleB dataSourceModule4 = this.component.dataSourceModule;
                    QuadHolder quadHolder7 = this.component.retrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule4);
                    Intrinsics.checkNotNullParameter(quadHolder7, "retrofitProviderFactory");
                    return (T) new AuthRemoteDataSourceImpl(quadHolder7);
                // Id 51 also wraps the AuthApi of id 49.
                case 51:
                    SingletonModuleG networkModule14 = this.component.networkModule;
                    AuthApi authApi2 = this.component.authRepository.get();
                    Objects.requireNonNull(networkModule14);
                    Intrinsics.checkNotNullParameter(authApi2, "authRepository");
                    AuthRepositoryHolder authRepositoryHolder = new AuthRepositoryHolder(authApi2);
                    return (T) authRepositoryHolder;
                // Id 52: its first read walks 53 → 54 → 55 and 0, then reaches id 8, which is
                // already built if id 0's chain went through the client.
                case 52:
                    SingletonModuleG networkModule15 = this.component.networkModule;
                    AppPreferences appPreferences6 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor6 = this.component.tokenInterceptor.get();
                    ValueFetcher valueFetcher = this.component.getMeUseCase.get();
                    Objects.requireNonNull(networkModule15);
                    Intrinsics.checkNotNullParameter(appPreferences6, "preferenceHelper");
                    Intrinsics.checkNotNullParameter(authInterceptor6, "tokenInterceptor");
                    Intrinsics.checkNotNullParameter(valueFetcher, "getMeUseCase");
                    SaveJwtTokenUseCase saveJwtTokenUseCase = new SaveJwtTokenUseCase(appPreferences6, authInterceptor6, valueFetcher);
                    return (T) saveJwtTokenUseCase;
                // Id 53 wraps the MeApi of id 54.
                case 53:
                    SingletonModuleG networkModule16 = this.component.networkModule;
                    MeApi meApi = this.component.userRepository.get();
                    Objects.requireNonNull(networkModule16);
                    Intrinsics.checkNotNullParameter(meApi, "userRepository");
                    ValueFetcher valueFetcher2 = new ValueFetcher(meApi);
                    return (T) valueFetcher2;
                // Id 54 reads both the remote source of id 55 and the preferences of id 0.
                case 54:
                    SingletonModuleF repositoryModule5 = this.component.repositoryModule;
                    UserRemoteDataSource userRemoteDataSource2 = this.component.userRemoteDataSource.get();
                    AppPreferences appPreferences7 = this.component.preferenceHelper.get();
                    Objects.requireNonNull(repositoryModule5);
                    Intrinsics.checkNotNullParameter(userRemoteDataSource2, "userRemoteDataSource");
                    Intrinsics.checkNotNullParameter(appPreferences7, "preferenceHelper");
                    return (T) new UserRepositoryImpl(userRemoteDataSource2, appPreferences7);
                // Id 55 is built on the REST/payment holder of id 4.
                case 55:
                    SingletonModuleB dataSourceModule5 = this.component.dataSourceModule;
                    QuadHolder quadHolder8 = this.component.retrofitProviderFactory.get();
                    Objects.requireNonNull(dataSourceModule5);
                    Intrinsics.checkNotNullParameter(quadHolder8, "retrofitProviderFactory");
                    return (T) new UserRemoteDataSourceImpl(quadHolder8);
                // Id 56 takes the same three inputs as id 57, so the two login use cases here
                // differ only in the class that is built.
                case 56:
                    SingletonModuleG networkModule17 = this.component.networkModule;
                    AuthApi authApi3 = this.component.authRepository.get();
                    AppPreferences appPreferences8 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor7 = this.component.tokenInterceptor.get();
                    Objects.requireNonNull(networkModule17);
                    Intrinsics.checkNotNullParameter(authApi3, "authRepository");
                    Intrinsics.checkNotNullParameter(appPreferences8, "preferenceHelper");
                    Intrinsics.checkNotNullParameter(authInterceptor7, "tokenInterceptor");
                    PasswordLoginUseCase passwordLoginUseCase = new PasswordLoginUseCase(authApi3, appPreferences8, authInterceptor7);
                    return (T) passwordLoginUseCase;
                case 57:
                    SingletonModuleG networkModule18 = this.component.networkModule;
                    AuthApi authApi4 = this.component.authRepository.get();
                    AppPreferences appPreferences9 = this.component.preferenceHelper.get();
                    AuthInterceptor authInterceptor8 = this.component.tokenInterceptor.get();
                    Objects.requireNonNull(networkModule18);
                    Intrinsics.checkNotNullParameter(authApi4, "authRepository");
                    Intrinsics.checkNotNullParameter(appPreferences9, "preferenceHelper");
                    Intrinsics.checkNotNullParameter(authInterceptor8, "tokenInterceptor");
                    DemoLoginUseCase demoLoginUseCase = new DemoLoginUseCase(authApi4, appPreferences9, authInterceptor8);
                    return (T) demoLoginUseCase;
                // Id 58 wraps the AppPreferences of id 0.
                case 58:
                    SingletonModuleG networkModule19 = this.component.networkModule;
                    AppPreferences appPreferences10 = this.component.preferenceHelper.get();
                    Objects.requireNonNull(networkModule19);
                    Intrinsics.checkNotNullParameter(appPreferences10, "preferenceHelper");
                    PreferenceHelperHolder preferenceHelperHolder = new PreferenceHelperHolder(appPreferences10);
                    return (T) preferenceHelperHolder;
                // Id 59 wraps the AuthApi of id 49.
                case 59:
                    SingletonModuleG networkModule20 = this.component.networkModule;
                    AuthApi authApi5 = this.component.authRepository.get();
                    Objects.requireNonNull(networkModule20);
                    Intrinsics.checkNotNullParameter(authApi5, "authRepository");
                    LoginRepositoryHolder loginRepositoryHolder = new LoginRepositoryHolder(authApi5);
                    return (T) loginRepositoryHolder;
                // Reached only by an id outside 0 to 59. AssertionError carries the boxed id as
                // its message, so an id of 60 gives the message 60.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
