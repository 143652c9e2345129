/*
 * Hands Dagger the one MyApp it was built with, typed either as MyApp or as Context.
 */
package net.melmelor.yueche.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.melmelor.yueche.MyApp;

/**
 * Provides the application, as MyApp and as Context.
 */
@Module
public class ApplicationModule {
    private final MyApp mApplication;

    public ApplicationModule(MyApp application) {
        this.mApplication = application;
    }

    @Provides
    public MyApp provideApplication() {
        return mApplication;
    }

    @Provides
    public Context provideContext() {
        // Returns the same object as provideApplication, upcast; no other Context is created.
        return mApplication;
    }
}
