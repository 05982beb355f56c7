/*
 * Shows a diagnosis result where a virus was detected together with its vector, filling a toolbar,
 * a pager of virus images and a vector card from view-model data. onCreate reads a required
 * VirusVectorBundle from the intent, binds the views, observes two LiveData streams and then
 * pushes the image id and the virus/vector id pair into the view model. bindVirusAndVector
 * switches the screen between loading, empty, failure and success; the error states open
 * DiagnosisErrorFragment and park the action for its button in onErrorButtonClickRunnable. After
 * success, the first loaded pager image triggers an animated app-bar scroll that a touch-down
 * cancels through pendingAnimationStop.
 */
package com.lanrotro.plantix.diagnosis;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.DiagnosisImagePathogenDetected;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.library.PathogenClass;
import com.lanrotro.plantix.library.adapter.PathogenDetectedPagerAdapter;
import com.lanrotro.plantix.navigation.VirusVectorBundle;
import com.lanrotro.plantix.repositories.AccountInfoRepositoryImpl;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Implements the error fragment callback so its back and action buttons route to
 * onErrorFragmentBackClicked and onErrorFragmentButtonClicked.
 */
public class PathogenVirusDetectedActivity extends SecondLevelActivity implements DiagnosisErrorFragment.OnErrorFragmentCallback {

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_detected_toolbar_title)
    public TextView virusName;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_detected_toolbar_pathogenClass)
    public TextView pathogenClass;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_detected_toolbar_userImage)
    public AppCompatImageView userImageView;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_result_pathogen_virus_detected_root)
    public View root;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_imagePager)
    public ImagePagerView virusImagePager;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_progress)
    public View progress;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_vectorTitle)
    public TextView vectorTitle;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_vectorClass)
    public TextView vectorClass;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_vectorName)
    public TextView vectorName;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_vectorImage)
    public AppCompatImageView vectorImage;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_treatVectorBtn)
    public MaterialButton treatVectorButton;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_treatVectorCard)
    public View treatVectorCard;

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_layout)
    public View vectorVirusContainer;

    /**
     * Taken from the intent in onCreate and reused for retries, the vector screen and the
     * change-pathogen flow.
     */
    public VirusVectorBundle bundle;
    /**
     * Final, so the same adapter instance keeps its current selection for
     * openComparePathogenImage.
     */
    public final PathogenDetectedPagerAdapter virusImagePagerAdapter = new PathogenDetectedPagerAdapter();
    public PathogenVirusDetectedViewModel viewModel;
    /**
     * imageUri and crop are filled by bindDiagnosisResultImage and read when opening the compare
     * screen.
     */
    public Uri imageUri;
    public Crop crop;
    public Pathogen virus;
    /**
     * Makes the feedback snackbar appear at most once per activity instance, even if success is
     * delivered again.
     */
    public boolean feedbackShown;
    /**
     * Set by the empty or failure branch, run once by onErrorFragmentButtonClicked and then
     * cleared.
     */
    public Runnable onErrorButtonClickRunnable;
    public PathogenVirusDetectedViewModel.VirusVectorResult virusVectorResult;
    public ValueAnimator appbarScrollAnimation;
    /**
     * Becomes true on the first touch-down and is never reset here, so after any touch the
     * automatic app-bar scroll no longer starts.
     */
    public boolean pendingAnimationStop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first ACTION_DOWN matters: it cancels a running scroll animation and, through
        // the flag, also stops a scroll still waiting in its 250 ms delay.
        if (!pendingAnimationStop && ev.getAction() == MotionEvent.ACTION_DOWN) {
            pendingAnimationStop = true;
            if (appbarScrollAnimation != null && appbarScrollAnimation.isRunning()) {
                appbarScrollAnimation.cancel();
            }
        }

        // The event is always passed on, so normal touch handling is unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the back slide animations after super has started finishing the activity.
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle fails fast with IllegalStateException before any layout is inflated.
        VirusVectorBundle bundle = getIntent().getParcelableExtra("Diagnosis.EXTRA_VIRUS_VECTOR_BUNDLE");
        if (bundle == null) {
            throw new IllegalStateException("No virus vector bundle defined in intent.");
        }
        this.bundle = bundle;
        setContentView(com.beldarix.GartenBank.preview.diagnosis.R.layout.activity_pathogen_virus_detected);
        // Views must be bound before the initial visibility calls and before any LiveData callback
        // touches them.
        ButterKnife.bind(this);

        setHomeUpButtonIcon(R.drawable.ic_close_dark);

        // Starts in the loading state: user image and content hidden, progress shown.
        userImageView.setVisibility(View.GONE);
        vectorVirusContainer.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        // With the activity as owner, the provider returns the same view model across
        // configuration changes.
        viewModel = new ViewModelProvider(this, new PathogenVirusDetectedViewModel.Factory()).get(PathogenVirusDetectedViewModel.class);
        viewModel.pathogenDetectedLiveData.observe(this, this::bindDiagnosisResultImage);
        viewModel.virusVectorLiveData.observe(this, this::bindVirusAndVector);

        // The ids are pushed only after both observers are registered.
        viewModel.imageIdLiveData.setValue(this.bundle.getImageId());
        viewModel.virusAndVectorIdLiveData.setValue(new PathogenVirusDetectedViewModel.VirusAndVectorIdHolder(this.bundle.getVirusId(), this.bundle.getVectorId()));

        ((AccountInfoRepositoryImpl) viewModel.accountInfoRepository).setEligibleForRate();
    }

    /**
     * Stores the image uri and crop for the compare screen; a failed image load only shows a toast
     * and leaves the other views as they are.
     */
    public final void bindDiagnosisResultImage(DiagnosisImagePathogenDetected diagnosisImagePathogenDetected) {
        this.imageUri = diagnosisImagePathogenDetected.getImageUri();
        this.crop = diagnosisImagePathogenDetected.getCrop();
        Picasso.get().load(imageUri).into(userImageView, new Callback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onError(Exception e) {
                Toaster.showError(R.string.error_generic_loading_diagnosis_image);
            }
        });
    }

    /**
     * Exactly one branch runs per resource; each non-success branch hides the user image and the
     * content, and an unknown state throws.
     */
    public final void bindVirusAndVector(NetworkBoundResource<PathogenVirusDetectedViewModel.VirusVectorResult> resource) {
        if (resource.isLoading()) {
            userImageView.setVisibility(View.GONE);
            vectorVirusContainer.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else if (resource.isEmpty()) {
            // Empty content cannot be retried, so the OK button just closes the screen.
            this.onErrorButtonClickRunnable = this::finish;
            DiagnosisErrorFragment.show(getSupportFragmentManager(), R.string.error_generic_content_empty, R.string.action_ok);
            userImageView.setVisibility(View.GONE);
            vectorVirusContainer.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else if (resource.isFailure()) {
            // Retry posts a fresh holder with the same ids from the bundle back into
            // virusAndVectorIdLiveData.
            this.onErrorButtonClickRunnable = () -> viewModel.virusAndVectorIdLiveData.setValue(new PathogenVirusDetectedViewModel.VirusAndVectorIdHolder(this.bundle.getVirusId(), this.bundle.getVectorId()));
            DiagnosisErrorFragment.show(getSupportFragmentManager(), R.string.error_generic_network, R.string.action_try_again);
            userImageView.setVisibility(View.GONE);
            vectorVirusContainer.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else if (resource.isSuccess()) {
            this.virusVectorResult = resource.getData();
            Pathogen virus = this.virusVectorResult.virus;
            this.virus = virus;
            this.virusName.setText(virus.getName());
            this.pathogenClass.setText(R.string.pathogen_class_virus);

            Pathogen vector = this.virusVectorResult.vector;
            AdaptiveUrl vectorImage = this.virusVectorResult.vectorImage;
            Uri thumbUri = vectorImage.getThumbUri();
            // The large image is requested at 600 by 600.
            Uri uri = vectorImage.getUri(600, 600);
            // Show the thumbnail first, then swap in the larger image once the thumbnail is loaded.
            Picasso.get().load(thumbUri).into(this.vectorImage, new Callback() {
                @Override
                public void onSuccess() {
                    RequestCreator requestCreator = Picasso.get().load(uri);
                    // The loaded thumbnail stays visible as the placeholder while the larger image
                    // loads; if the thumbnail fails, no large load is started.
                    requestCreator.placeholder(PathogenVirusDetectedActivity.this.vectorImage.getDrawable());
                    requestCreator.into(PathogenVirusDetectedActivity.this.vectorImage);
                }

                @Override
                public void onError(Exception e) { }
            });

            // The vector's class key is mapped to a PathogenClass to get its translated label.
            PathogenClass pathogenClass = PathogenClass.byKey(vector.getPathogenClass());
            this.vectorClass.setText(pathogenClass.getClassTranslation(this.getResources()));
            this.vectorName.setText(vector.getName());
            this.vectorTitle.setText(getString(R.string.pathogen_virus_detected_title, vector.getName()));

            // The listener removes itself on its first callback, so the scroll is scheduled once
            // per adapter load; posting to the pager runs it after the current layout pass.
            virusImagePagerAdapter.setImagePagerLoadListener((position, setDefaultAspectRatio) -> {
                virusImagePagerAdapter.setImagePagerLoadListener(null);
                virusImagePager.post(this::scrollInVectorContent);
            });
            // Data is set before the adapter is attached to the pager.
            virusImagePagerAdapter.set(virusVectorResult.virusImages);
            virusImagePager.setAdapter(virusImagePagerAdapter);
            userImageView.setOnClickListener(v -> openComparePathogenImage());
            virusImagePagerAdapter.setOnClickListener((v, position) -> openComparePathogenImage());
            // The button and the whole card share one listener that opens the vector screen with
            // the same bundle.
            View.OnClickListener onClickListener = v -> PathogenVectorActivity.start(this, this.bundle);
            this.treatVectorButton.setOnClickListener(onClickListener);
            this.treatVectorCard.setOnClickListener(onClickListener);

            // Content becomes visible on the next animation frame, after the texts and listeners
            // above are in place.
            vectorVirusContainer.postOnAnimation(this::showContent);
        } else {
            throw new IllegalStateException("Unknown resource state: " + resource);
        }
    }

    public final void showContent() {
        userImageView.setVisibility(View.VISIBLE);
        vectorVirusContainer.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);

        if (!this.feedbackShown) {
            this.feedbackShown = true;
            Intent startIntent = getIntent();
            int feedbackTextRes = -1;
            // The auto-match extra is checked first, so if both extras are true only the
            // auto-match text is shown; -1 means no snackbar.
            if (startIntent.getBooleanExtra("Diagnosis.EXTRA_SHOW_AUTO_MATCH_FEEDBACK", false)) {
                feedbackTextRes = R.string.diagnosis_result_feedback_pathogen_detected;
            } else if (startIntent.getBooleanExtra("Diagnosis.EXTRA_SHOW_USER_MATCH_FEEDBACK", false)) {
                feedbackTextRes = R.string.disease_detection_matched_feedback;
            }
            if (feedbackTextRes != -1) {
                Snackbar.make(root, feedbackTextRes, Snackbar.LENGTH_LONG).show();
            }
        }

        // Asks for the options menu to be rebuilt now that the content is shown.
        invalidateOptionsMenu();
    }

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_virus_detected_toolbar;
    }

    @Override
    public void onErrorFragmentBackClicked() {
        finish();
    }

    @Override
    public void onErrorFragmentButtonClicked() {
        // A click without a pending action throws, and since the action is cleared after running,
        // a second click before a new error throws too.
        if (this.onErrorButtonClickRunnable == null) {
            throw new IllegalStateException("No onErrorButtonClickRunnable defined!");
        }
        this.onErrorButtonClickRunnable.run();
        this.onErrorButtonClickRunnable = null;
    }

    public void openComparePathogenImage() {
        // Does nothing until a success result has arrived; the compare screen opens at the pager's
        // current image.
        if (virusVectorResult != null) {
            UnifiedAnalytics.onDiagnosisComparePathogen(virus.getId());
            ResultComparePicturesActivity.IntentBuilder builder = new ResultComparePicturesActivity.IntentBuilder(this, imageUri, virusVectorResult.virusImages);
            builder.intent.putExtra(ResultComparePicturesActivity.IntentBuilder.EXTRA_PATHOGEN_ID, virus.getId());
            builder.intent.putExtra(ResultComparePicturesActivity.IntentBuilder.EXTRA_CROP_KEY, crop.getKey());
            builder.setCurrentCompareImage(virusImagePagerAdapter.getCurrentSelection());
            Intent intent = builder.build();
            startActivity(intent);
        }
    }

    /**
     * Collapses the app bar so that the vector name becomes visible, unless the user touched the screen before.
     */
    public final void scrollInVectorContent() {
        // The rect is measured once here and reused after the delay. Example: bottom 2100 px,
        // screen height 1920 px and 12 dp = 36 px gives a scroll distance of -(2100 - 1920 + 36) =
        // -216.
        Rect visibleRect = new Rect();
        this.vectorName.getGlobalVisibleRect(visibleRect);
        final int screenHeight = PhoneDisplayUtils.getScreenHeight(this);
        // Scrolls only when the vector name ends below the bottom of the screen.
        if (visibleRect.bottom > screenHeight) {
            final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior != null) {
                vectorName.postDelayed(() -> {
                    // The flag is checked again when the delayed task runs, because the user may
                    // touch during the 250 ms wait.
                    if (pendingAnimationStop) {
                        return;
                    }
                    final int scrollDistance = -(visibleRect.bottom - screenHeight + PhoneDisplayUtils.dpToPx(12, this));
                    // Animates the app bar offset from 0 to the negative distance over 300 ms.
                    appbarScrollAnimation = ValueAnimator.ofInt(0, scrollDistance);
                    appbarScrollAnimation.setInterpolator(new FastOutSlowInInterpolator());
                    appbarScrollAnimation.setDuration(300);
                    appbarScrollAnimation.addUpdateListener(animation -> {
                        // On each frame, a 1 px nested pre-scroll is fed to the behavior before
                        // the offset is set to the animated value.
                        behavior.onNestedPreScroll((CoordinatorLayout) appBarLayout.getParent(),
                                appBarLayout,
                                null,
                                0, 1,
                                new int[2]);
                        behavior.setTopAndBottomOffset((int) animation.getAnimatedValue());
                    });
                    appbarScrollAnimation.start();
                }, 250);

            }
        }
    }
}
