/*
 * Debug screen for trying Remote Config by hand. onCreate shows the current value of the a_test
 * parameter. The button sets a zero fetch interval, installs "default" as that parameter's
 * default, and fetches; on success the result is activated and the value is shown again. The
 * activity itself is the success and failure listener of the fetch task, and failures are logged
 * and shown in a debug toast.
 */
package com.lanrotro.plantix.remote_config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.BaseActivity;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Toaster;

import java.util.HashMap;

public class RemoteConfigTestActivity extends BaseActivity implements OnSuccessListener<Void>, OnFailureListener {
    private static final PLogger LOG = PLogger.forClass(RemoteConfigTestActivity.class);

    /**
     * This is the shared default instance, the same one RemoteConfigInit configures, so settings
     * and activations made here affect what the rest of the app reads.
     */
    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private TextView tvValueAtest;

    private static final String VALUE_NAME_A_TEST = "a_test";
    private static final String defaultValue_a_test = "default";


    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, RemoteConfigTestActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.t("onCreate()");

        setContentView(R.layout.activity_test_remote_config);

        initViews();

        LOG.d("enabled developer mode");
        // Runs before any fetch from this screen, so it shows whatever config is active at that
        // moment.
        updateFields();
    }

    private void initViews() {
        LOG.t("initViews()");
        this.tvValueAtest = (TextView) findViewById(R.id.activity_test_rc_value_a_test);
        findViewById(R.id.activity_test_rc_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.t("Button onClick()");
                fetch();
            }
        });
    }

    private void fetch(){
        LOG.t("fetch()");
        // A minimum fetch interval and a cache expiration of 0 let each button press reach the
        // server instead of reusing a cached fetch.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build());

        LOG.d("setting defaults as hashmap (xml would also be possible)");

        // Defaults come from a map here, not from the XML resource used at app start.
        HashMap<String, Object> rcDefaultsMap = new HashMap<>();
        rcDefaultsMap.put(VALUE_NAME_A_TEST, defaultValue_a_test);

        remoteConfig.setDefaultsAsync(rcDefaultsMap);

        LOG.d("fetching parameters");
        Task<Void> task = remoteConfig.fetch(0);
        // The activity-scoped overloads remove the listeners when the activity stops, so a fetch
        // that finishes later updates no views.
        task.addOnSuccessListener(this, this);
        task.addOnFailureListener(this, this);
    }

    @Override
    public void onSuccess(Void aVoid) {
        LOG.i("onSuccess - fetch");
        // Values are read only after activation completes, and updateFields runs in the completion
        // callback whether activation succeeded or not.
        remoteConfig.activate().addOnCompleteListener(this, task -> updateFields());
    }

    private void updateFields() {
        LOG.t("updateFields()");
        String gotValue = remoteConfig.getString(VALUE_NAME_A_TEST);
        LOG.d("fetched value a_test is: "+gotValue);
        tvValueAtest.setText(gotValue);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        LOG.e("Excepetion : "+e.getMessage());
        e.printStackTrace();
        Toaster.showLongDebugText("failure: "+e.getMessage());
    }
}
