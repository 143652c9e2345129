/*
 * Dagger component built from ApplicationModule and HttpModule that exposes the application
 * object, the DriverApi client and a Context, so that a dependent component can draw on them.
 */
package net.melmelor.yueche.component;

import android.content.Context;

import dagger.Component;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.module.ApplicationModule;
import net.melmelor.yueche.module.HttpModule;

@Component(modules = {ApplicationModule.class, HttpModule.class})
public interface ApplicationComponent {
    MyApp getApplication();
    DriverApi getDriverApi();
    Context getContext();
}
