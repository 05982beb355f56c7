/*
 * Keeps one disease list in a static field shared by every caller, filling it through a started
 * service. A load subscribes to the data controller's RxJava observable on the IO scheduler and
 * receives the result on the main thread. The result arrives in `call`, which replaces the shared
 * list's contents, posts a `DiseaseListLoadedEvent` carrying a copy, and ends the subscription.
 * `reload` clears the list and restarts the service. A `LanguageChangeEvent` starts a new load.
 */
package com.lanrotro.plantix.forum.ui.inapplink;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.util.Events;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class DiseaseLoadingService extends Service implements Action1<List<Disease>> {

    private static final PLogger LOG = PLogger.forClass(DiseaseLoadingService.class);
    /**
     * Static and mutated in place with `clear`/`addAll`, so anyone holding the reference from
     * `getDiseaseList` sees updates; empty means not loaded yet.
     */
    private static List<Disease> diseaseList = new ArrayList<>();
    /**
     * Non-null only while a load is in flight, which is what lets `loadDiseases` skip starting a
     * second parallel load.
     */
    private Subscription subscription;

    public static void start(Context context) {
        LOG.t("start");
        context.startService(new Intent(context, DiseaseLoadingService.class));
    }

    public static void stop(Context context) {
        LOG.t("stop()");
        context.stopService(new Intent(context, DiseaseLoadingService.class));
    }

    public static void reload(Context context) {
        LOG.t("reload");
        // Emptying the list first makes `onStartCommand` see it as unloaded and fetch it again.
        diseaseList.clear();
        context.startService(new Intent(context, DiseaseLoadingService.class));
    }

    @NonNull
    public static List<Disease> getDiseaseList(Context context) {
        LOG.t("getDiseaseList()");
        if (diseaseList.isEmpty()) {
            start(context);
        }
        return diseaseList;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // `onStartCommand` runs on every `start`, but a load happens only while the list is empty.
        if (diseaseList.isEmpty()) {
            loadDiseases();
        }
        // Guarded because repeated starts would otherwise register the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // `START_STICKY` asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    private void loadDiseases() {
        LOG.t("loadDiseases()");
        if (subscription == null || subscription.isUnsubscribed()) {
            LOG.d("Will now load diseases.");
            // `publish` makes the observable connectable: the subscriber is attached before
            // `connect` starts the work, so the first emission cannot be missed.
            ConnectableObservable<List<Disease>> obs = App.get().getDataController().getDiseases()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .publish();
            subscription = obs.subscribe(this, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LOG.e("loading diseases failed: " + throwable);
                }
            });
            obs.connect();
        }
    }

    @Override
    public void call(List<Disease> diseases) {
        if (diseases != null) {
            LOG.d("Disease loaded. Will copy and send event.");
            diseaseList.clear();
            diseaseList.addAll(diseases);
            // The event gets its own copy, so a later `clear` on the shared list does not empty
            // what receivers hold.
            List<Disease> diseaseListCopy = new ArrayList<>();
            diseaseListCopy.addAll(diseaseList);
            new Events.DiseaseListLoadedEvent(diseaseListCopy).post();
        } else {
            LOG.e("disease list == null");
        }
        // Only the first emitted list is taken; nulling the field lets the next `loadDiseases`
        // call start a fresh load.
        subscription.unsubscribe();
        subscription = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.LanguageChangeEvent languageChangeEvent) {
        LOG.d("language changed, reload diseases.");
        // Loads even when the list is non-empty; the old contents stay visible until the
        // replacement arrives in `call`.
        loadDiseases();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a load still in flight so its result is not delivered after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
