/*
 * Creates the network objects the component chains together: the client, Retrofit, the service
 * interface, and DriverApi.
 */
package net.melmelor.yueche.module;

import dagger.Module;
import dagger.Provides;

import net.melmelor.loginmodule.http.ServerSetting;
import net.melmelor.yueche.http.ApiConstants;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.DriverApiService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The driver API over Retrofit. Its base is ApiConstants.BaseApi, moved onto the melmelor.server
 * setting when that is set. DriverApi.getInstance keeps the first DriverApi built.
 */
@Module
public class HttpModule {

    @Provides
    public OkHttpClient provideOkHttpClient() {
        // A fresh client on every call, with OkHttp's defaults and no interceptors.
        return new OkHttpClient();
    }

    @Provides
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // create() makes synchronous Observables, so the subscribing thread decides where each
        // request runs.
        return new Retrofit.Builder()
                .baseUrl(ServerSetting.apply(ApiConstants.BaseApi))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    public DriverApiService provideDriverApiService(Retrofit retrofit) {
        // Retrofit builds the interface's implementation from its annotations.
        return retrofit.create(DriverApiService.class);
    }

    @Provides
    public DriverApi provideDriverApi(DriverApiService driverApiService) {
        return DriverApi.getInstance(driverApiService);
    }
}
