/*
 * Builds the object graph behind ApplicationComponent with Dagger and fills the injectable fields
 * of the app, its activities, the notification service and the push worker. Builder collects the
 * modules. It requires an ApiModule and creates a default ResourcesModule and ServicesModule when
 * none are given, then build() hands all three to ApplicationComponentImpl. Its initialize()
 * chains factories in dependency order: Gson and a header-configured OkHttpClient feed Retrofit,
 * Retrofit feeds each resource, and the resources feed the services. Most links are wrapped in
 * DoubleCheck, so each such object is created on first request and then shared by every injection
 * target.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.App;
import com.dalvodex.android.AppRater;
import com.dalvodex.android.App_MembersInjector;
import com.dalvodex.android.SubscriptionChecker;
import com.dalvodex.android.notification.NotificationService;
import com.dalvodex.android.notification.NotificationService_MembersInjector;
import com.dalvodex.android.push.PushSubscribeWorker;
import com.dalvodex.android.push.PushSubscribeWorker_MembersInjector;
import com.dalvodex.android.resources.AuthResource;
import com.dalvodex.android.resources.BigQueryResource;
import com.dalvodex.android.resources.DeviceResource;
import com.dalvodex.android.resources.I18nResource;
import com.dalvodex.android.resources.PurchaseResource;
import com.dalvodex.android.resources.UserResource;
import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.DeviceService;
import com.dalvodex.android.services.I18nService;
import com.dalvodex.android.services.PurchaseService;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.ui.activities.CongratulationActivity;
import com.dalvodex.android.ui.activities.LoginActivity;
import com.dalvodex.android.ui.activities.LoginActivity_MembersInjector;
import com.dalvodex.android.ui.activities.PurchaseActivity;
import com.dalvodex.android.ui.activities.PurchaseActivity_MembersInjector;
import com.dalvodex.android.ui.activities.StartActivity;
import com.dalvodex.android.ui.activities.StartActivity_MembersInjector;
import com.dalvodex.android.web.WebActivity;
import com.dalvodex.android.web.WebActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Serves only as a static entry point; the private constructor stops instantiation, so callers go
 * through builder().
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  /**
   * Returns a new Builder on each call, so modules set on one builder do not affect another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the component exists; nothing is constructed from them until
   * build() runs.
   */
  public static final class Builder {
    /**
     * Mandatory: build() fails while this is still null, because no default ApiModule is ever
     * created.
     */
    private ApiModule apiModule;

    /**
     * Optional; build() substitutes a new ResourcesModule when this is unset.
     */
    private ResourcesModule resourcesModule;

    private ServicesModule servicesModule;

    private Builder() {}

    /**
     * The argument is null-checked and then discarded, because nothing in initialize() reads an
     * ApplicationModule; the call changes nothing but can throw on null.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build(); a second call
     * replaces the earlier module.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder resourcesModule(ResourcesModule resourcesModule) {
      this.resourcesModule = Preconditions.checkNotNull(resourcesModule);
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    /**
     * Validates the required module, fills in the defaults and creates the component; the modules
     * are only wired, not yet asked for any object.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException if apiModule() was never called, since Gson, headers,
      // OkHttpClient and Retrofit all come from that module and have no fallback.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      // Defaults are created only when unset, so a module passed in through resourcesModule() is
      // kept.
      if (resourcesModule == null) {
        this.resourcesModule = new ResourcesModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      return new ApplicationComponentImpl(apiModule, resourcesModule, servicesModule);
    }
  }

  /**
   * Holds one provider per binding; the objects behind the cached providers live as long as this
   * component instance.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Cached, so Retrofit is built with one shared Gson.
     */
    Provider<Gson> provideGsonProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() runs the module method again; in this component it
     * is read only through getHeadersProvider.
     */
    Provider<String> getBasicTokenProvider;

    /**
     * Also uncached; in this component it is passed only to the OkHttpClient factory.
     */
    Provider<Headers> getHeadersProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * The single Retrofit instance from which every resource provider below is built.
     */
    Provider<Retrofit> provideRetrofitProvider;

    /**
     * Each resource provider turns the shared Retrofit into one API resource and caches the
     * result.
     */
    Provider<UserResource> providesUserResourceProvider;

    /**
     * Each service provider wraps its resource and is cached, so every injection target receives
     * the same service instance.
     */
    Provider<UserService> userServiceProvider;

    Provider<BigQueryResource> providesBigQueryResourceProvider;

    Provider<BigQueryService> bigQueryServiceProvider;

    Provider<I18nResource> providesI18nResourceProvider;

    Provider<AuthResource> providesAuthResourceProvider;

    Provider<AuthService> authServiceProvider;

    Provider<I18nService> i18nServiceProvider;

    Provider<PurchaseResource> providesPurchaseResourceProvider;

    Provider<PurchaseService> purchaseServiceProvider;

    /**
     * Built from purchaseServiceProvider, so it shares the cached PurchaseService.
     */
    Provider<SubscriptionChecker> subscriptionCheckerProvider;

    /**
     * Built from userServiceProvider, so it shares the cached UserService.
     */
    Provider<AppRater> appRaterProvider;

    Provider<DeviceResource> providesDeviceResourceProvider;

    Provider<DeviceService> deviceServiceProvider;

    /**
     * Only wires providers; no service, client or Retrofit object exists until the first inject
     * call asks for one.
     */
    ApplicationComponentImpl(ApiModule apiModuleParam,
        ResourcesModule resourcesModuleParam, ServicesModule servicesModuleParam) {

      initialize(apiModuleParam, resourcesModuleParam, servicesModuleParam);

    }

    /**
     * Assigns every provider field once, in dependency order, before any inject method can run.
     */
    private void initialize(final ApiModule apiModuleParam,
        final ResourcesModule resourcesModuleParam, final ServicesModule servicesModuleParam) {
      // Factory create() captures the provider references it is given, so each field must be
      // assigned before a later line passes it on; moving a line above its dependency would pass
      // null.
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModuleParam));
      // Left unwrapped, so the token is computed again whenever headers are requested.
      this.getBasicTokenProvider = ApiModule_GetBasicTokenFactory.create(apiModuleParam);
      this.getHeadersProvider = ApiModule_GetHeadersFactory.create(apiModuleParam, getBasicTokenProvider);
      this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam, getHeadersProvider));
      // Retrofit depends on both Gson and OkHttpClient, so both providers are assigned on the
      // lines above.
      this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModuleParam, provideGsonProvider, provideOkHttpClientProvider));
      this.providesUserResourceProvider = DoubleCheck.provider(ResourcesModule_ProvidesUserResourceFactory.create(resourcesModuleParam, provideRetrofitProvider));
      this.userServiceProvider = DoubleCheck.provider(ServicesModule_UserServiceFactory.create(servicesModuleParam, providesUserResourceProvider));
      this.providesBigQueryResourceProvider = DoubleCheck.provider(ResourcesModule_ProvidesBigQueryResourceFactory.create(resourcesModuleParam, provideRetrofitProvider));
      this.bigQueryServiceProvider = DoubleCheck.provider(ServicesModule_BigQueryServiceFactory.create(servicesModuleParam, providesBigQueryResourceProvider));
      this.providesI18nResourceProvider = DoubleCheck.provider(ResourcesModule_ProvidesI18nResourceFactory.create(resourcesModuleParam, provideRetrofitProvider));
      this.providesAuthResourceProvider = DoubleCheck.provider(ResourcesModule_ProvidesAuthResourceFactory.create(resourcesModuleParam, provideRetrofitProvider));
      this.authServiceProvider = DoubleCheck.provider(ServicesModule_AuthServiceFactory.create(servicesModuleParam, providesAuthResourceProvider));
      // Needs authServiceProvider, which is why AuthResource and AuthService are set up on the two
      // lines above.
      this.i18nServiceProvider = DoubleCheck.provider(ServicesModule_I18nServiceFactory.create(servicesModuleParam, providesI18nResourceProvider, authServiceProvider));
      this.providesPurchaseResourceProvider = DoubleCheck.provider(ResourcesModule_ProvidesPurchaseResourceFactory.create(resourcesModuleParam, provideRetrofitProvider));
      this.purchaseServiceProvider = DoubleCheck.provider(ServicesModule_PurchaseServiceFactory.create(servicesModuleParam, providesPurchaseResourceProvider));
      // Takes the cached PurchaseService provider rather than building its own PurchaseService.
      this.subscriptionCheckerProvider = DoubleCheck.provider(ServicesModule_SubscriptionCheckerFactory.create(servicesModuleParam, purchaseServiceProvider));
      this.appRaterProvider = DoubleCheck.provider(ServicesModule_AppRaterFactory.create(servicesModuleParam, userServiceProvider));
      this.providesDeviceResourceProvider = DoubleCheck.provider(ResourcesModule_ProvidesDeviceResourceFactory.create(resourcesModuleParam, provideRetrofitProvider));
      this.deviceServiceProvider = DoubleCheck.provider(ServicesModule_DeviceServiceFactory.create(servicesModuleParam, providesDeviceResourceProvider));
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(StartActivity startActivity) {
      injectStartActivity(startActivity);
    }

    @Override
    public void inject(WebActivity webActivity) {
      injectWebActivity(webActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(PurchaseActivity purchaseActivity) {
      injectPurchaseActivity(purchaseActivity);
    }

    /**
     * This activity takes nothing from the graph, so no provider is touched and nothing is
     * created.
     */
    @Override
    public void inject(CongratulationActivity congratulationActivity) {
      // do nothing
    }

    @Override
    public void inject(NotificationService notificationService) {
      injectNotificationService(notificationService);
    }

    @Override
    public void inject(PushSubscribeWorker pushSubscribeWorker) {
      injectPushSubscribeWorker(pushSubscribeWorker);
    }

    /**
     * If App is injected first, userServiceProvider.get() builds UserResource, which builds
     * Retrofit, Gson, headers and OkHttpClient. The later gets reuse that Retrofit and add only
     * their own resource and service.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectUserService(instance, userServiceProvider.get());
      App_MembersInjector.injectBigQueryService(instance, bigQueryServiceProvider.get());
      // Creating I18nService first creates AuthService as its dependency, so the next line
      // receives that same cached AuthService.
      App_MembersInjector.injectI18nService(instance, i18nServiceProvider.get());
      App_MembersInjector.injectAuthService(instance, authServiceProvider.get());
      return instance;
    }

    private StartActivity injectStartActivity(StartActivity instance) {
      StartActivity_MembersInjector.injectI18nService(instance, i18nServiceProvider.get());
      return instance;
    }

    /**
     * SubscriptionChecker and AppRater are built on the PurchaseService and UserService passed on
     * the lines around them, so each field here points at one shared instance.
     */
    private WebActivity injectWebActivity(WebActivity instance) {
      WebActivity_MembersInjector.injectBigQueryService(instance, bigQueryServiceProvider.get());
      WebActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
      WebActivity_MembersInjector.injectPurchaseService(instance, purchaseServiceProvider.get());
      WebActivity_MembersInjector.injectSubscriptionChecker(instance, subscriptionCheckerProvider.get());
      WebActivity_MembersInjector.injectAppRater(instance, appRaterProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
      LoginActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
      return instance;
    }

    /**
     * Receives the same cached PurchaseService, UserService and BigQueryService that WebActivity
     * and App get.
     */
    private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
      PurchaseActivity_MembersInjector.injectPurchaseService(instance, purchaseServiceProvider.get());
      PurchaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
      PurchaseActivity_MembersInjector.injectBigQueryService(instance, bigQueryServiceProvider.get());
      return instance;
    }

    private NotificationService injectNotificationService(NotificationService instance) {
      NotificationService_MembersInjector.injectBigQueryService(instance, bigQueryServiceProvider.get());
      NotificationService_MembersInjector.injectUserService(instance, userServiceProvider.get());
      return instance;
    }

    /**
     * The only path here that requests DeviceService, so DeviceResource and DeviceService are
     * first created on this call, reusing Retrofit if it already exists.
     */
    private PushSubscribeWorker injectPushSubscribeWorker(PushSubscribeWorker instance) {
      PushSubscribeWorker_MembersInjector.injectDeviceService(instance, deviceServiceProvider.get());
      return instance;
    }
  }
}
