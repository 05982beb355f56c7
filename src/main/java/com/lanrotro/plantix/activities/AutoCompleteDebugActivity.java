/*
 * A debug screen that loads the disease list once and offers every disease name as a suggestion in
 * a multi-token autocomplete field, where tokens are marked with '#'. Two buttons convert between
 * that typed text and a raw form. onCreate wires the buttons and then starts the load. The loaded
 * list reaches call(), which stores it in the shared diseases field and builds the suggestion
 * adapter. Both buttons read that same field, so a click before loading finishes converts against
 * an empty list. onDestroy releases both Rx handles.
 */
package com.lanrotro.plantix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseInAppLinkConverter;
import com.lanrotro.plantix.forum.ui.inapplink.SimpleTokenizer;
import com.lanrotro.plantix.model.Disease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class AutoCompleteDebugActivity extends Activity implements Action1<List<Disease>> {
    private static final PLogger LOG = PLogger.forClass(AutoCompleteDebugActivity.class);

    /**
     * The tokenizer and both conversions read this one character, so changing it changes all three
     * together.
     */
    private static char token = '#';

    private MultiAutoCompleteTextView userInput;
    private TextView serverInput;
    private TextView userOutput;
    private View progress;
    private View convertToRawBtn;
    private View convertRawToUserBtn;

    /**
     * Starts empty so the buttons work before loading ends; call() replaces this list with the
     * loaded one rather than adding to it.
     */
    private List<Disease> diseases = new ArrayList<>();
    private Subscription subscription;
    private Subscription connection;
    private DiseaseInAppLinkConverter converter = new DiseaseInAppLinkConverter();
    /**
     * Keyed by displayed name, so when two diseases share a name the later one's peatId overwrites
     * the earlier one.
     */
    private Map<String, Integer> diseaseMap = new HashMap<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_complete_debug);

        progress = findViewById(R.id.activity_ac_mutli_progress);
        userInput = (MultiAutoCompleteTextView) findViewById(R.id.activity_ac_multi_tv);
        serverInput = (TextView) findViewById(R.id.activity_ac_mutli_raw_tv);
        userOutput = (TextView) findViewById(R.id.activity_ac_mutli_user_tv);
        convertToRawBtn = findViewById(R.id.activity_ac_mutli_convert_raw_btn);
        convertRawToUserBtn = findViewById(R.id.activity_ac_mutli_convert_read_btn);

        convertToRawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so leading and trailing spaces never reach the raw form.
                serverInput.setText(converter.convertToRaw(
                        token,
                        userInput.getText().toString().trim(),
                        diseases
                ));
            }
        });

        convertRawToUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other button, this call returns nothing here; the converter is given
                // userOutput and writes the readable result into it itself.
                converter.convertRawToReadable(
                        token,
                        serverInput.getText().toString().trim(),
                        diseases,
                        userOutput,
                        true
                );
            }
        });

        subscribeAllDiseases();
    }

    private void initAutoComplete(List<String> entries) {
        LOG.t("initAutoComplete()");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, entries.toArray(new String[entries.size()]));
        SimpleTokenizer tokenizer = new SimpleTokenizer(token);

        userInput.setAdapter(adapter);
        // Suggestions appear as soon as one character follows the token.
        userInput.setThreshold(1);
        userInput.setTokenizer(tokenizer);
        // The spinner is hidden only on this success path; after a load error or a null list it
        // stays visible.
        progress.setVisibility(View.GONE);

    }

    private void subscribeAllDiseases() {
        LOG.d("subscribeAllDiseases()");

        // publish() makes the source wait for connect(). subscribeOn runs the load on the IO
        // scheduler, and observeOn delivers results on the main thread, where call() may touch
        // views.
        final ConnectableObservable<List<Disease>> obs = App.get().getDataController()
                .getDiseases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .publish();

        // The subscriber is attached before connect() so that no emission can be missed.
        subscription = obs.subscribe(this, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.e("loading diseases failed: " + throwable);
            }
        });
        // Connecting starts the load; the returned handle is what stops the upstream work in
        // onDestroy.
        connection = obs.connect();
    }

    @Override
    public void call(List<Disease> diseases) {
        LOG.t("call()");
        if (diseases != null) {
            this.diseases = diseases;

            LOG.d("count diseases: " + diseases.size());

            List<String> entries = new ArrayList<>();

            for (Disease d : diseases) {
                entries.add(d.diseaseName);
                diseaseMap.put(d.diseaseName, d.peatId);

                // The English name becomes a second entry only when it differs. For example, a
                // disease whose two names are equal gives one suggestion, and one whose names
                // differ gives two, both mapped to the same peatId.
                if (!d.getDiseaseName().equals(d.getDiseaseNameEn())) {
                    entries.add(d.diseaseNameEn);
                    diseaseMap.put(d.diseaseNameEn, d.peatId);
                }
            }

            LOG.d("Count auto complete entries: " + entries.size());

            initAutoComplete(entries);

        } else {
            LOG.e("disease list == null");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both handles are guarded by null checks, and each is released separately: the subscriber
        // and the shared connection.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (connection != null) {
            connection.unsubscribe();
        }
    }
}
