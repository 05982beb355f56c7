/*
 * Shows the info cards in a vertical list under a SecondLevelActivity toolbar. The adapter is
 * created once in onCreate. The cards are loaded from the app's data controller on each onResume
 * and dropped in onPause. The load runs on an IO thread, results are delivered on the main thread,
 * and the adapter itself subscribes as the observer.
 */
package com.lanrotro.plantix.activities;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.adapters.InfoCardAdapter;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.VerticalItemDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoActivity extends SecondLevelActivity {
    private InfoCardAdapter recyclerAdapter;
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_cards);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Tells RecyclerView that its own size does not depend on the adapter's content, so
        // changes in the cards do not force the list to be measured again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        int padding = getResources().getDimensionPixelSize(R.dimen.card_margin);
        // The card_margin dimension is used as the spacing between cards.
        recyclerView.addItemDecoration(new VerticalItemDecoration(padding));

        recyclerAdapter = new InfoCardAdapter(this);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @StringRes
    @Override
    protected int getToolbarTitleRes() {
        return R.string.menu_wordbook;
    }

    @IdRes
    @Override
    protected int getToolbarIdResource() {
        return R.id.activity_info_cards_toolbar;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.sendScreenEvent(getClass().getSimpleName());
        // A new subscription is made on every resume, and an analytics screen event is sent each
        // time. recyclerAdapter must already exist from onCreate because it is the subscriber.
        subscription = App.get().getDataController().getInfoCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recyclerAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Depends on onResume having set subscription. This stops delivery to the adapter while
        // the screen is not in the foreground.
        subscription.unsubscribe();
    }
}
