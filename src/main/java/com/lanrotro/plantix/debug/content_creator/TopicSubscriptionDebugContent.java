/*
 * Adds two debug buttons that subscribe or unsubscribe the device from Firebase Cloud Messaging
 * topics, one topic per focus crop. Both buttons call changeFocusCropSubscriptions, which reads
 * the focus crops once from the repository's LiveData. It then applies the chosen action to every
 * crop key and reports the count in a debug toast.
 */
package com.lanrotro.plantix.debug.content_creator;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugButtonItem;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.FocusCrop;
import com.lanrotro.plantix.repositories.crop.FocusCropRepositoryImpl;
import com.lanrotro.plantix.util.Toaster;

import java.util.List;

public class TopicSubscriptionDebugContent extends DebugContentCreator {
    public TopicSubscriptionDebugContent(QaDebugActivity qaDebugActivity) {
        super(qaDebugActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity activity) {
        DebugItemListBuilder builder = new DebugItemListBuilder();

        builder.addHead1("Topic subscriptions", "topic notifications subscriptions");

        builder.addHideableText("Subscribe here to specific topcis.", "topic notifications subscriptions");

        builder.addHead2("Focus crops", "topic notifications subscriptions");
        // The two listeners differ only in the flag passed: true subscribes, false unsubscribes.
        View.OnClickListener subscribeToFocusCropListener = (view) -> changeFocusCropSubscriptions(true);
        List<DebugItem> itemList = builder.itemList;
        itemList.add(new DebugButtonItem(itemList.size(), "Subscribe to FocusCrops",
                subscribeToFocusCropListener, "topic notifications subscriptions"));

        View.OnClickListener unsubscribeFromFocusCropListener = (view) -> changeFocusCropSubscriptions(false);
        itemList.add(new DebugButtonItem(itemList.size(), "Unsubscribe from FocusCrops",
                unsubscribeFromFocusCropListener, "topic notifications subscriptions"));

        return builder.build();
    }

    public final void changeFocusCropSubscriptions(boolean subscribe) {
        // The cast to FocusCropRepositoryImpl throws ClassCastException if the injector returns a
        // different implementation.
        FocusCropRepositoryImpl focusCropRepository = (FocusCropRepositoryImpl) InjectorUtils.getFocusCropRepo();

        LiveData<List<FocusCrop>> focusCropsLiveData = focusCropRepository.getFocusCrops();

        // observeForever has no lifecycle owner, so the observer removes itself on its first
        // callback. This makes each tap a one-shot read, whatever value arrives.
        focusCropsLiveData.observeForever(new Observer<List<FocusCrop>>() {
            @Override
            public void onChanged(@Nullable List<FocusCrop> universalCrops) {
                focusCropsLiveData.removeObserver(this);
                // A null or empty list counts as failure and shows "Failed to subscribe." in both
                // directions. Otherwise the toast gives the count: with 3 crops and subscribe true
                // it reads "Subscribed to 3 crops."
                if(universalCrops != null && ! universalCrops.isEmpty()) {
                    for (FocusCrop crop : universalCrops) {
                        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                        if (subscribe) {
                            // Each crop key is used directly as the topic name. The calls return
                            // tasks that are not awaited, so the toast reports the requested count
                            // before the subscriptions complete.
                            firebaseMessaging.subscribeToTopic(crop.getCropKey());
                        } else {
                            firebaseMessaging.unsubscribeFromTopic(crop.getCropKey());
                        }
                    }
                    Toaster.showShortDebugText((subscribe ? "Subscribed to" : "Unsubscribed from") + " " + universalCrops.size() + " crops.");
                }
                else {
                    Toaster.showShortDebugText("Failed to subscribe.");
                }
            }
        });
    }
}
