/*
 * Builds the app's object graph in Dagger's generated form: each binding is a Factory that calls
 * its module's @Provides method and rejects a null result. The API chain runs from OkHttpClient to
 * Retrofit to DriverApiService to DriverApi, and each factory asks the one below it on every
 * get(). Application and Context both come from ApplicationModule. Builder.build() checks the
 * modules, and the constructor wires the factories once.
 */
package net.melmelor.yueche.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.DriverApiService;
import net.melmelor.yueche.module.ApplicationModule;
import net.melmelor.yueche.module.HttpModule;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent on ApplicationModule and HttpModule. No binding is scoped, so
 * every get() calls its module again; DriverApi stays one through DriverApi.getInstance.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<MyApp> provideApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<DriverApiService> provideDriverApiServiceProvider;

  private Provider<DriverApi> provideDriverApiProvider;

  private Provider<Context> provideContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Factories are created in dependency order because each one copies its dependency's provider
    // field when it is built. Creating Retrofit's before OkHttpClient's would capture null and
    // fail on the first get().
    this.provideApplicationProvider = new Factory<MyApp>() {
      // Module references are copied from the builder now, so changing the builder after build()
      // does not reach this component.
      private final ApplicationModule applicationModule = builder.applicationModule;

      @Override
      public MyApp get() {
        // checkNotNull throws NullPointerException with this text when the module returns null.
        return Preconditions.checkNotNull(
            applicationModule.provideApplication(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.provideOkHttpClientProvider = new Factory<OkHttpClient>() {
      private final HttpModule httpModule = builder.httpModule;

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNull(
            httpModule.provideOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.provideRetrofitProvider = new Factory<Retrofit>() {
      private final HttpModule httpModule = builder.httpModule;

      private final Provider<OkHttpClient> okHttpClientProvider = provideOkHttpClientProvider;

      @Override
      public Retrofit get() {
        // Each get() first asks okHttpClientProvider for a client, so every Retrofit gets a new
        // OkHttpClient from the module.
        return Preconditions.checkNotNull(
            httpModule.provideRetrofit(okHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.provideDriverApiServiceProvider = new Factory<DriverApiService>() {
      private final HttpModule httpModule = builder.httpModule;

      private final Provider<Retrofit> retrofitProvider = provideRetrofitProvider;

      @Override
      public DriverApiService get() {
        return Preconditions.checkNotNull(
            httpModule.provideDriverApiService(retrofitProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.provideDriverApiProvider = new Factory<DriverApi>() {
      private final HttpModule httpModule = builder.httpModule;

      private final Provider<DriverApiService> driverApiServiceProvider =
          provideDriverApiServiceProvider;

      @Override
      public DriverApi get() {
        return Preconditions.checkNotNull(
            httpModule.provideDriverApi(driverApiServiceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };

    this.provideContextProvider = new Factory<Context>() {
      private final ApplicationModule applicationModule = builder.applicationModule;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationModule.provideContext(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };
  }

  @Override
  public MyApp getApplication() {
    // Returns the MyApp held by ApplicationModule; getContext returns the same object typed as
    // Context.
    return provideApplicationProvider.get();
  }

  @Override
  public DriverApi getDriverApi() {
    // One call walks the whole chain: provideOkHttpClient, provideRetrofit and
    // provideDriverApiService, then provideDriverApi with the new service.
    return provideDriverApiProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  /**
   * applicationModule(...) must be called before build(); HttpModule is made here when it is not
   * given.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException naming ApplicationModule when this is unset.
     */
    private ApplicationModule applicationModule;

    private HttpModule httpModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        // HttpModule takes no arguments, so build() can make a default one itself.
        this.httpModule = new HttpModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is refused at once with NullPointerException, rather than later at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
