/*
 * Detail screen for one saved image: it shows the photo in a collapsing app bar, an optional
 * capture date and a list of matching diseases. All input comes from intent extras keyed by the
 * constants below. On each resume, a non-empty probability list is resolved into diseases carrying
 * those probabilities. Otherwise, all diseases are loaded off the main thread, filtered to those
 * hosting the given variety and sorted by that host's relevance. The delete option appears only
 * when a delete reference extra was supplied; deleting removes the pending upload and the image
 * file, then closes the screen.
 */
package com.lanrotro.plantix.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.disease_details.DiseaseDetailActivity;
import com.lanrotro.plantix.adapters.DiseaseResultAdapter;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.misc.RemoveImageDialog;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.forum.post.dialog.DetailedImageDialog;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.model.Probability;
import com.lanrotro.plantix.util.MyImageHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyImageDetailActivity extends SecondLevelActivity {

    /**
     * Extra keys are prefixed with the class name so they can't collide with other activities'
     * extras.
     */
    public static final String UPLOAD_PROBABILITIES = MyImageDetailActivity.class.getName() + ".upload_probabilities";
    public static final String UPLOAD_VARIETY = MyImageDetailActivity.class.getName() + ".upload_variety";
    public static final String UPLOAD_URI = MyImageDetailActivity.class.getName() + ".upload_uri";
    public static final String UPLOAD_DATE = MyImageDetailActivity.class.getName() + ".upload_date";
    public static final String DELETE_REFERENCE = MyImageDetailActivity.class.getName() + ".delete_res";

    /**
     * Set only when the launching intent carries DELETE_REFERENCE; controls whether the delete
     * menu item is visible.
     */
    private boolean isDeletable = false;
    private String deleteReference = "";

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.activity_my_image_detail_appBarImage)
    ImageView diseaseImage;
    @BindView(R.id.activity_my_image_detail_date)
    TextView dateTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Subscription subscription;
    private DiseaseResultAdapter recyclerAdapter;
    private List<Probability> probabilities;
    private String variety;
    private String imageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_image_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        probabilities = (List<Probability>) intent.getSerializableExtra(UPLOAD_PROBABILITIES);
        variety = intent.getStringExtra(UPLOAD_VARIETY);
        imageUri = intent.getStringExtra(UPLOAD_URI);

        if (intent.hasExtra(DELETE_REFERENCE)) {
            isDeletable = true;
            deleteReference = intent.getStringExtra(DELETE_REFERENCE);
        }

        // A single-space title keeps the collapsing toolbar from showing text while expanded.
        collapsingToolbar.setTitle(" ");
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback and cached; -1 marks it as not
                // yet read.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 (expanded) down to minus the scroll range
                // (collapsed). With a range of 400, an offset of -400 shows the title, and a later
                // -300 blanks it again.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.activity_title_result_details));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerAdapter = new DiseaseResultAdapter(this, new OpenDetailsOnClickListener());
        recyclerView.setAdapter(recyclerAdapter);

        // The URI extra is percent-decoded and used as a plain file path, for example "%20"
        // becomes a space.
        final File imageFile = new File(Uri.decode(imageUri));
        Picasso.get()
                .load(imageFile)
                .into(diseaseImage);

        diseaseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DetailedImageDialog(view.getContext(), Uri.fromFile(imageFile), null, false).show();
            }
        });

        if (intent.hasExtra(UPLOAD_DATE)) {
            String dateString = "";
            try {
                // Expects an eight-digit date, an underscore and a six-digit time. On a parse
                // failure the error is reported and the date view is shown with empty text.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                Date date = sdf.parse(intent.getStringExtra(UPLOAD_DATE));
                SuitableTime suitableTime = new SuitableTime(date.getTime());
                dateString = suitableTime.getLongDateTimeString();
            } catch (ParseException e) {
                FirebaseException.printAndReport(e);
            }
            dateTv.setText(dateString);
            dateTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A null or empty probability list switches from resolving given results to listing every
        // disease for the variety.
        if (probabilities == null || probabilities.size() == 0) {
            subscribeToSpecificVariety();
        } else {
            findResponseDiseases(probabilities);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing stops the async disease query from reaching the adapter after the screen
        // leaves the foreground.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_images_detail_menu, menu);
        // The delete action is taken as the menu's first item.
        MenuItem deleteBtn = menu.getItem(0);
        if (!isDeletable)
            deleteBtn.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_delete:
                RemoveImageDialog.showForMyImageSingle(this, new RemoveImageDialog.ButtonListener() {
                    @Override
                    public void onYesClicked() {
                        // The pending upload is removed by its reference before the local file is
                        // deleted, then the screen closes.
                        App.get().getDataController().deletePendingUpload(deleteReference);
                        MyImageHelper.deleteFileFor(imageUri);
                        finish();
                    }
                });
                break;
        }
        // Every item is still passed to the superclass, including after the delete dialog is
        // shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getToolbarIdResource() {
        return R.id.toolbar;
    }

    /**
     * Each lookup blocks until the data controller's first emission. Every disease returned for a
     * probability's id gets that probability, so an id matching two diseases adds both with the
     * same value.
     */
    private void findResponseDiseases(List<Probability> probabilities) {
        List<Disease> response = new ArrayList<>();
        for (Probability p : probabilities) {
            List<Disease> allDiseases = App.get().getDataController().getDiseaseById(p.peatId).toBlocking().first();
            for (Disease d : allDiseases) {
                d.setProbability(p.probability);
                response.add(d);
            }
        }
        recyclerAdapter.addItems(response);
    }

    private void subscribeToSpecificVariety() {

        // The filter and sort run on an IO thread, and the resulting list is handed to the adapter
        // on the main thread. Errors are only reported.
        subscription = App.get().getDataController().getDiseases()
                .map(new Func1<List<Disease>, List<Disease>>() {
                    @Override
                    public List<Disease> call(List<Disease> diseases) {
                        List<Disease> filteredDiseases = new ArrayList<>();
                        for (Disease disease : diseases) {
                            for (Host h : disease.getHosts()) {
                                if (h.getType().equals(variety)) {
                                    filteredDiseases.add(disease);
                                    // Breaking after the first matching host adds each disease at
                                    // most once.
                                    break;
                                }
                            }
                        }

                        // Sorts by descending relevance for the variety. With relevances 0.8 and
                        // 0.3, compare returns negative, so the 0.8 disease comes first.
                        Collections.sort(filteredDiseases, new Comparator<Disease>() {
                            @Override
                            public int compare(Disease disease, Disease another) {
                                float relevance1 = 0.0F;
                                float relevance2 = 0.0F;
                                for (Host h : disease.getHosts()) {
                                    if (h.getType().equals(variety)) {
                                        relevance1 = h.getRelevance();
                                        break;
                                    }
                                }
                                for (Host h : another.getHosts()) {
                                    if (h.getType().equals(variety)) {
                                        relevance2 = h.getRelevance();
                                        break;
                                    }
                                }
                                return Float.valueOf(relevance2).compareTo(Float.valueOf(relevance1));
                            }
                        });
                        return filteredDiseases;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recyclerAdapter, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        FirebaseException.printAndReport(throwable);
                    }
                });
    }

    /**
     * Opens the disease detail screen with result selection turned off; the clicked host is not
     * used.
     */
    private class OpenDetailsOnClickListener implements DiseaseResultAdapter.OnDiseaseClicked {

        @Override
        public void clickedDisease(Disease disease, Host host) {
            DiseaseDetailActivity.DetailIntent intent = new DiseaseDetailActivity.DetailIntent(disease).selectResult(false);

            DiseaseDetailActivity.show(MyImageDetailActivity.this, intent);
        }
    }
}
