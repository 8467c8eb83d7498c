/*
 * Dagger component declaring the app's object graph from the API, resource and service modules,
 * scoped @Singleton so singleton bindings live as long as the component. Each inject method fills
 * the @Inject members of an object that already exists, so those fields are usable only after the
 * call; CongratulationActivity makes it from doInjectComponents.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.App;
import com.dalvodex.android.notification.NotificationService;
import com.dalvodex.android.push.PushSubscribeWorker;
import com.dalvodex.android.ui.activities.CongratulationActivity;
import com.dalvodex.android.ui.activities.LoginActivity;
import com.dalvodex.android.ui.activities.PurchaseActivity;
import com.dalvodex.android.ui.activities.StartActivity;
import com.dalvodex.android.web.WebActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's object graph; DaggerApplicationComponent is its committed implementation.
 */
@Singleton
@Component(modules = {ApiModule.class, ResourcesModule.class, ServicesModule.class})
public interface ApplicationComponent {
    void inject(App app);

    void inject(StartActivity startActivity);

    void inject(WebActivity webActivity);

    void inject(LoginActivity loginActivity);

    void inject(PurchaseActivity purchaseActivity);

    void inject(CongratulationActivity congratulationActivity);

    void inject(NotificationService notificationService);

    void inject(PushSubscribeWorker pushSubscribeWorker);
}
