/*
 * Shows text whose `#`-marked disease references are turned into readable form by
 * `DiseaseInAppLinkConverter`, but only once a disease list is available. Text set before the
 * diseases are loaded is parked in `unconvertedtext` and converted later, either when the view
 * attaches and the shared list is already filled, or when a `DiseaseListLoadedEvent` arrives. The
 * view is subscribed to `EventBus` only while attached to a window. An event that finds no parked
 * text turns the displayed text back into raw form and renders it again with the new list.
 */
package com.lanrotro.plantix.forum.ui.inapplink;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.util.Events;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiseaseInAppTextView extends AppCompatTextView {

    private static final PLogger LOG = PLogger.forClass(DiseaseAutoCompleteEditText.class);
    private static final char token = '#';
    private DiseaseInAppLinkConverter converter = new DiseaseInAppLinkConverter();
    /**
     * Raw text waiting for the disease list; empty means nothing is pending, and each conversion
     * attempt that succeeds resets it to empty.
     */
    String unconvertedtext = "";

    /**
     * Passed straight to the converter on every conversion, so it must be set before
     * `setUnconvertedText` to take effect.
     */
    private boolean linkyfied = true;

    public DiseaseInAppTextView(Context context) {
        super(context);
    }

    public DiseaseInAppTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiseaseInAppTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration is undone in `onDetachedFromWindow`. `getDiseaseList` also starts the
        // loading service when the shared list is still empty, so attaching alone triggers a load.
        EventBus.getDefault().register(this);
        List<Disease> diseaseList = DiseaseLoadingService.getDiseaseList(getContext());
        if(!diseaseList.isEmpty()) {
            LOG.d("count diseases: " + diseaseList.size());
            if (!unconvertedtext.isEmpty()) {
                setUnconvertedText(unconvertedtext, diseaseList);
                unconvertedtext = "";
            }
        }else{
            LOG.e("disease list == null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Events.DiseaseListLoadedEvent diseasesEvent) {
        LOG.d("Diseases loaded. Size: " + diseasesEvent.diseases.size());
        // The event's list is copied so the posted runnable works on a snapshot fixed at delivery
        // time.
        final List<Disease> diseases = new ArrayList<>(diseasesEvent.diseases);
        post(new Runnable() {
            @Override
            public void run() {
                if (!diseases.isEmpty()) {
                    if (!unconvertedtext.isEmpty()) {
                        setUnconvertedText(unconvertedtext, diseases);
                        unconvertedtext = "";
                    } else {
                        // With nothing parked, the shown text is converted back to raw with the
                        // new list and re-rendered, so a reload (for example after a language
                        // change) updates names already on screen.
                        reconvertForNewLanguage(diseases);
                    }
                }
            }
        });
    }

    private void reconvertForNewLanguage(List<Disease> diseases) {
        LOG.t("reconvertForNewLanguage()");
        String raw = converter.convertToRaw(
                token, getText().toString(), diseases);
        // An empty raw result leaves the current text untouched.
        if (!raw.isEmpty()) {
            setUnconvertedText(raw, diseases);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setUnconvertedText(String s) {
        LOG.t("setUncovertedText()");
        List<Disease> diseases = DiseaseLoadingService.getDiseaseList(getContext());
        setUnconvertedText(s, diseases);
    }

    public void setUnconvertedText(String s, List<Disease> diseases) {
        LOG.t("setUnconvertedText()");
        // A null or empty list parks the text instead; a second call before loading replaces any
        // earlier parked text.
        if (diseases != null && !diseases.isEmpty()) {
            converter.convertRawToReadable(token, s, diseases, this, linkyfied);
        } else {
            LOG.w("Could not convert text. Diseases are still not loaded!");
            unconvertedtext = s;
        }
    }

    public void setLinkyfied(boolean linkyfied) {
        this.linkyfied = linkyfied;
    }
}
