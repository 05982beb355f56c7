/*
 * Lets a task run as a continuation of another Tasks-API task: then stores the previous task's
 * result and starts this task through execute, which invokes run once. run treats this object as a
 * WaitingForValueTask and the stored previous result as a DatabaseReference. It arms that task's
 * timeout on its executor, then registers the task as a value listener on the reference. It does
 * this by recording the registration with the database's ZombieEventManager and scheduling the add
 * on the reference's repo.
 */
package com.lanrotro.plantix.taskapi;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.Query$3;
import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.ZombieEventManager;
import com.google.firebase.database.core.view.QuerySpec;
import com.lanrotro.plantix.tasks.community.loading.WaitingForValueTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AbstractAsynchronousContinuableTask<PREV_RESULT,  RESULT> extends AbstractAsynchronousTask<RESULT> implements Continuation<PREV_RESULT, Task<RESULT>> {
    public PREV_RESULT previousResult;

    public AbstractAsynchronousContinuableTask(PREV_RESULT previousResult) {
        this.previousResult = previousResult;
    }

    @Override
    public final void run() throws Exception {
        PREV_RESULT previousResult = this.previousResult;
        WaitingForValueTask waitingTask = (WaitingForValueTask) this;
        Query query = (DatabaseReference) previousResult;
        // arm the timeout, then register the task as value listener on the reference
        waitingTask.timeOutFuture = waitingTask.executorService.schedule(() -> {
            waitingTask.handleTimeout();
        }, waitingTask.timeout, TimeUnit.MILLISECONDS);
        ValueEventRegistration registration = new ValueEventRegistration(query.repo, waitingTask,
                new QuerySpec(query.path, query.params));
        ZombieEventManager zombieManager = ZombieEventManager.defaultInstance;
        synchronized (zombieManager.globalEventRegistrations) {
            List<EventRegistration> registrations = zombieManager.globalEventRegistrations.get(registration);
            if (registrations == null) {
                registrations = new ArrayList<>();
                zombieManager.globalEventRegistrations.put(registration, registrations);
            }
            registrations.add(registration);
            if (!registration.spec.isDefault()) {
                QuerySpec defaultSpec = QuerySpec.defaultQueryAtPath(registration.spec.path);
                ValueEventRegistration defaultRegistration = new ValueEventRegistration(registration.repo,
                        registration.eventListener, defaultSpec);
                List<EventRegistration> defaultRegistrations = zombieManager.globalEventRegistrations.get(defaultRegistration);
                if (defaultRegistrations == null) {
                    defaultRegistrations = new ArrayList<>();
                    zombieManager.globalEventRegistrations.put(defaultRegistration, defaultRegistrations);
                }
                defaultRegistrations.add(registration);
            }
            registration.isUserInitiated = true;
            registration.listener = zombieManager;
        }
        // The listener add itself is handed to the repo's scheduler rather than done on this
        // thread inside run.
        query.repo.scheduleNow(new Query$3(query, registration));
    }

    @Override
    public Task<RESULT> then(Task<PREV_RESULT> task) throws Exception {
        // getResult throws if the previous task did not succeed. Because execute caches its task,
        // a second then call updates previousResult but returns the first task without running
        // again.
        this.previousResult = task.getResult();
        return execute();
    }
}
