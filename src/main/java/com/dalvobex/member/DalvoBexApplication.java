/*
 * The application entry point. onCreate publishes this instance through three static fields and
 * builds the AppComponent that the static getters and later calls rely on. It then sets up
 * logging, analytics and member state, in that order. WorkManager's configuration and the secure
 * preferences are also drawn from the component.
 */
package com.dalvobex.member;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.di.AppComponent;
import app.logging.ActivityLogLifecycleCallbacks;
import app.logging.LogTree;
import app.secure.SecureStorage;
import com.dalvobex.member.util.account.MemberManager;
import timber.log.Timber;

/**
 * The application: builds the app's object graph before anything else runs and restores the
 * signed-in member.
 */
public class DalvoBexApplication extends Application implements Configuration.Provider {

    /**
     * application, app and instance hold the same object; they are set together in onCreate and
     * are null before it runs.
     */
    public static DalvoBexApplication application;
    public static DalvoBexApplication app;
    public static DalvoBexApplication instance;
    public static AppComponent appComponent;

    /** True while the messages screen is showing, so message notifications are not raised. */
    private boolean initialized;

    public static DalvoBexApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: ApiModule and the device details read them when they are first loaded.
        application = this;
        app = this;
        instance = this;
        // Built before the steps below because each of them fetches its object from the component.
        appComponent = new AppComponent(this);

        // Timber drops logs until a tree is planted, so anything logged while the component is
        // being built does not reach LogTree.
        Timber.plant(new LogTree());
        registerActivityLifecycleCallbacks(appComponent.get(ActivityLogLifecycleCallbacks.class));
        appComponent.get(AnalyticsManager.class).trackEvent(AnalyticsEvent.APPLICATION_CREATED);
        appComponent.get(MemberManager.class).onApplicationCreated();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        appComponent.get(AnalyticsManager.class).trackEvent(AnalyticsEvent.APPLICATION_LOW_MEMORY);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public SecureStorage getAppPreferences() {
        return appComponent.get(SecureStorage.class);
    }

    /** WorkManager starts on demand with the app's worker factory (token renewal). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // This reads appComponent, so WorkManager must not ask for its configuration before
        // onCreate has built the component.
        return new Configuration.Builder().setWorkerFactory(appComponent.getWorkerFactory()).build();
    }
}
