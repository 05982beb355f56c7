/*
 * Keeps a local table of pathogen alerts near the user's last known location and exposes their
 * pathogen ids as LiveData. getPathogenIdsForAlert schedules updatePathogenAlerts on the network
 * executor and returns a query that re-runs whenever pathogen_alert changes, so rows inserted by
 * the update reach observers without another call. updatePathogenAlerts prunes old rows and counts
 * what is left. Only when the table is empty does it call fetchPathogenAlerts, which blocks on a
 * request wrapped in GetPathogenAlertsTask, and then it inserts the observations in one
 * transaction. compareBySeverity orders alerts the same way as the id query.
 */
package com.lanrotro.plantix.repositories.pathogen;

import android.database.Cursor;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.Observation;
import com.lanrotro.plantix.data.api.models.ape.PathogenAlertResponse;
import com.lanrotro.plantix.data.database.room.daos.PathogenAlertDao;
import com.lanrotro.plantix.data.database.room.daos.PathogenAlertDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PathogenAlertDao_Impl$4;
import com.lanrotro.plantix.data.database.room.entities.PathogenAlertEntity;
import com.lanrotro.plantix.domain.PathogenAlert;
import com.lanrotro.plantix.domain.PathogenAlertRepository;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.location.LocationProvider;
import com.lanrotro.plantix.remote_config.RemoteValue;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class PathogenAlertRepositoryImpl implements PathogenAlertRepository {

    /**
     * Two days, 172,800,000 ms; rows synced before now minus this span are removed on each update.
     */
    public static final long MAX_TIME_CACHING = TimeUnit.DAYS.toMillis(2);
    public static PathogenAlertRepository instance;

    public final AppExecutors executors;
    public final PathogenAlertDao dao;
    public final UserRepository userRepo;
    public final RemoteValue<Integer> minQualityValue;
    public final ApeAPIService api;

    public PathogenAlertRepositoryImpl(AppExecutors executors, PathogenAlertDao dao, ApeAPIService api, UserRepository userRepo, RemoteValue<Integer> minQualityValue) {
        this.executors = executors;
        this.dao = dao;
        this.api = api;
        this.userRepo = userRepo;
        this.minQualityValue = minQualityValue;
    }

    @NonNull
    @Override
    public LiveData<List<Integer>> getPathogenIdsForAlert() {
        // The prune-and-fetch work blocks on disk and network, so it runs on the network executor
        // while the LiveData below is returned at once.
        executors.networkIO.execute(this::updatePathogenAlerts);
        PathogenAlertDao_Impl daoImpl = (PathogenAlertDao_Impl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT pathogen_id FROM pathogen_alert ORDER BY severity DESC, count DESC", 0);
        // Room's invalidation tracker re-runs the query whenever pathogen_alert changes, giving
        // ids with the highest severity first and ties broken by the higher count.
        return daoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"pathogen_alert"}, false,
                new PathogenAlertDao_Impl$4(daoImpl, query));
    }

    public final void updatePathogenAlerts() {
        // Remove outdated alerts.
        long maxSyncTime = System.currentTimeMillis() - MAX_TIME_CACHING;
        PathogenAlertDao_Impl daoImpl = (PathogenAlertDao_Impl) dao;
        daoImpl.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = daoImpl.__preparedStmtOfDeleteNotSyncedSince;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Binds the cutoff as the statement's only parameter; for example, at now =
        // 1,000,000,000,000 ms the cutoff is 999,827,200,000.
        statement.bindLong(1, maxSyncTime);
        daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
            // The shared statement is released even when the delete throws, so it can be acquired
            // again later.
            deleteStatement.release(statement);
        }

        int alertCount;
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pathogen_alert", 0);
        daoImpl.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.__db, countQuery, false, null);
        try {
            // An empty cursor counts as zero alerts, which leads to a fetch.
            alertCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            countQuery.release();
        }

        // A fetch happens only when no row survived pruning; rows inserted here share one
        // syncTime, so such a batch expires together two days later and is then refetched as a
        // whole.
        if (alertCount == 0) {
            // A null response, from a missing location or a failed request, leaves the table
            // empty, so the next update tries again.
            PathogenAlertResponse response = fetchPathogenAlerts(true);
            if (response != null) {
                long syncTime = System.currentTimeMillis();
                List<PathogenAlertEntity> alertEntities = new ArrayList<>();
                for (Observation observation : response.getObservations()) {
                    // The image URL is stored after passing through prefixUrl; the other
                    // observation fields are copied as they are.
                    String image = ABTestUtils.TabsColoring.prefixUrl(observation.getDefaultImage());
                    alertEntities.add(new PathogenAlertEntity(
                            observation.getPathogenId(),
                            observation.getCount(),
                            observation.getSeverity(),
                            observation.getName(),
                            image,
                            syncTime
                    ));
                }
                daoImpl.__db.assertNotSuspendingTransaction();
                daoImpl.__db.beginTransaction();
                try {
                    daoImpl.__insertionAdapterOfPathogenAlertEntity.insertAndReturnIdsList(alertEntities);
                    daoImpl.__db.setTransactionSuccessful();
                } finally {
                    daoImpl.__db.endTransaction();
                }
            }
        }
    }

    public final PathogenAlertResponse fetchPathogenAlerts(boolean useLibraryRoute) {
        PathogenAlertResponse result = null;

        // When this returns null, no request is made and the method returns null.
        Location location = LocationProvider.getLastKnownLocation(7, TimeUnit.DAYS);
        if (location != null) {
            String isoLang = userRepo.getUserLanguage();
            GetPathogenAlertsTask request = new GetPathogenAlertsTask(api, location, isoLang, useLibraryRoute);
            // A new request has no task yet, so this branch always runs: it takes the task from
            // the source and enqueues either the library route or the plain alert route with the
            // request as its callback.
            if (request.task == null) {
                request.task = request.source.getTask();
                Call<PathogenAlertResponse> call = request.useLibraryRoute
                        ? request.apiService.getLibraryPathogenAlert(request.isoLang, request.location.getLatitude(), request.location.getLongitude())
                        : request.apiService.getPathogenAlert(request.isoLang, request.location.getLatitude(), request.location.getLongitude());
                call.enqueue(request);
            }
            Task<PathogenAlertResponse> task = request.task;

            try {
                // Blocks this thread until the callback completes the task, so this method must
                // run on a background thread, as the network executor in getPathogenIdsForAlert
                // provides; on any failure the exception goes to Budgie.e and the result stays
                // null.
                Tasks.await(task);
                if (task.isSuccessful()) {
                    result = task.getResult();
                } else {
                    Budgie.e(task.getException());
                }
            } catch (ExecutionException | InterruptedException e) {
                Budgie.e(e);
            }
        }

        return result;
    }

    /**
     * Higher severity sorts first and, on equal severity, higher count; for example severity 3
     * count 1 precedes severity 2 count 9, which precedes severity 2 count 4.
     */
    public static int compareBySeverity(PathogenAlert o1, PathogenAlert o2) {
        int severityCompare = Integer.compare(o2.getSeverity(), o1.getSeverity());
        if (severityCompare != 0) {
            return severityCompare;
        }
        return Integer.compare(o2.getCount(), o1.getCount());
    }

}
