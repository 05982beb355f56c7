/*
 * Provides a text input that suggests disease names after '#' and keeps the stored form of disease
 * references separate from what the user sees. The disease list may not be loaded yet when text
 * arrives. In that case the raw text waits in unconvertedtext and is converted later, either on
 * attach or when a DiseaseListLoadedEvent arrives over the EventBus. getConvertedText turns the
 * readable text back into the raw form before it leaves the view. Registration with the EventBus
 * lasts from attach to detach.
 */
package com.lanrotro.plantix.forum.ui.inapplink;

import android.content.Context;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.util.Events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiseaseAutoCompleteEditText extends AppCompatMultiAutoCompleteTextView {

    private static final PLogger LOG = PLogger.forClass(DiseaseAutoCompleteEditText.class);

    // Marks the start of a disease auto completion
    private static final char token = '#';
    private DiseaseInAppLinkConverter converter;
    /**
     * Raw text still waiting for the disease list; empty means nothing is pending. Only the last
     * text set while the list was empty is kept.
     */
    private String unconvertedtext = "";

    public DiseaseAutoCompleteEditText(Context context) {
        super(context);
        converter = new DiseaseInAppLinkConverter();
    }

    public DiseaseAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        converter = new DiseaseInAppLinkConverter();
    }

    public DiseaseAutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        converter = new DiseaseInAppLinkConverter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the bus stops delivering events
        // to the view once it leaves the window.
        EventBus.getDefault().register(this);
        List<Disease> diseases = DiseaseLoadingService.getDiseaseList(getContext());
        // An empty list means loading has not finished; the event handler below then does the same
        // work when the list arrives.
        if (!diseases.isEmpty()) {
            prepareAutoCompleteEntries(diseases);
            if (!unconvertedtext.isEmpty()) {
                setUnconvertedText(unconvertedtext, diseases);
                unconvertedtext = "";
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.DiseaseListLoadedEvent diseasesEvent){
        LOG.d("Diseases loaded. Size: " + diseasesEvent.diseases.size());
        // Copied so the posted runnable works on its own list; the work is queued on the view and
        // runs after the current message.
        final List<Disease> diseases = new ArrayList<>(diseasesEvent.diseases);
        this.post(new Runnable() {
            @Override
            public void run() {
                if (!diseases.isEmpty()) {
                    prepareAutoCompleteEntries(diseases);
                    // Pending raw text is converted directly. Otherwise the text already shown is
                    // turned back into raw and then into readable form with the new list, so the
                    // names follow the list's language.
                    if (!unconvertedtext.isEmpty()) {
                        setUnconvertedText(unconvertedtext, diseases);
                        unconvertedtext = "";
                    } else {
                        reconvertForNewLanguage(diseases);
                    }
                }
            }
        });


    }

    private void reconvertForNewLanguage(List<Disease> diseases) {
        LOG.t("reconvertForNewLanguage()");
        String raw = converter.convertToRaw(token, getText().toString(), diseases);
        // convertToRaw returns its input unchanged when there is no '#', so raw is empty only when
        // the field is empty, and then nothing is rewritten.
        if (!raw.isEmpty()) {
            setUnconvertedText(raw, diseases);
        }
    }


    private void prepareAutoCompleteEntries(List<Disease> diseases) {
        // Each disease adds its localized name and, when it differs, its English name; two
        // diseases whose names differ in both languages give four entries, sorted alphabetically.
        List<String> entries = new ArrayList<>();
        for(Disease d : diseases){
            entries.add(d.diseaseName);
            if (!d.getDiseaseName().equals(d.getDiseaseNameEn())) {
                entries.add(d.diseaseNameEn);
            }
        }
        LOG.d("Count auto complete entries: " + entries.size());
        Collections.sort(entries);
        initAutoComplete(entries);
    }

    private void initAutoComplete(List<String> entries) {
        LOG.t("initAutoComplete()");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, entries.toArray(new String[entries.size()]));
        SimpleTokenizer tokenizer = new SimpleTokenizer(DiseaseAutoCompleteEditText.token);
        setAdapter(adapter);
        // Threshold 1 lets suggestions appear after a single typed character; the tokenizer is
        // built around the same '#' token.
        setThreshold(1);
        setTokenizer(tokenizer);
    }


    public void setUnconvertedText(String rawText) {
        LOG.t("setUncovertedText()");
        // Uses whatever list the loading service holds now; if it is empty, the text is kept
        // pending until the list arrives.
        List<Disease> diseases = DiseaseLoadingService.getDiseaseList(getContext());
        setUnconvertedText(rawText, diseases);

    }

    public void setUnconvertedText(String rawText, List<Disease> diseases) {
        LOG.t("setUnconvertedText()");
        if (diseases != null && !diseases.isEmpty()) {
            // Passes false for links, so the editor shows plain names without clickable spans.
            converter.convertRawToReadable(token, rawText, diseases, this, false);
        } else {
            LOG.w("Could not convert text. Diseases are still not loaded!");
            unconvertedtext = rawText;
        }
    }

    public String getConvertedText() {
        // Returns trimmed text. An empty field returns an empty string without reading the list;
        // if the list is not loaded, the readable text is returned unconverted and a report is
        // sent.
        LOG.t("getConvertedText()");
        String text = getText().toString().trim();
        if (!text.isEmpty()) {
            List<Disease> diseases = DiseaseLoadingService.getDiseaseList(getContext());
            if (diseases.isEmpty()) {
                FirebaseException.printAndReport("Could not getConvertedText() .. Diseases are not loaded!");
            } else {
                text = converter.convertToRaw(token, text, diseases);
            }
        }
        return text;
    }
}
