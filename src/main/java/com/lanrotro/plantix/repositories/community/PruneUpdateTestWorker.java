/*
 * Does no real work: it logs its numeric id and returns success or failure exactly as its input
 * flags dictate.
 */
package com.lanrotro.plantix.repositories.community;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lanrotro.plantix.forum.log.Budgie;

public class PruneUpdateTestWorker extends Worker {

    public PruneUpdateTestWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        // Defaults are id -1 and both flags false, so an empty input logs an error and fails.
        int worker = input.getInt("data", -1);
        boolean success = input.getBoolean("succeed", false);
        boolean shouldBeExecuted = input.getBoolean("shouldBeExecuted", false);
        Budgie.i("(" + worker + ") Success: " + success);
        // Only logs; the worker still returns its result below.
        if (!shouldBeExecuted) {
            Budgie.e("This worker with id " + worker + " should NOT execute!");
        }
        if (success) {
            return new Result.Success();
        } else {
            return new Result.Failure();
        }
    }
}
