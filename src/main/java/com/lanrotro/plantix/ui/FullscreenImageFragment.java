/*
 * Shows a full-screen dialog with a swipeable pager of images, a toolbar title, a caption and an
 * "n/m" position indicator that follow the selected image. Builder puts the image list into the
 * arguments; onCreateView reads them, binds views, wires listeners, applies the starting selection
 * and can offset the pager so it starts at a given screen point. onViewCreated then starts loading
 * and slides the pager back to the center. handleImageChange, onSimpleImageTap and the image state
 * listener share currentSelection, hasTitle, hasCaption and the download menu item's visibility.
 * onDestroyView clears pager listeners and unbinds the views.
 */
package com.lanrotro.plantix.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.MediaStoreRepository;
import com.lanrotro.plantix.repositories.MediaStoreRepositoryImpl;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.FullScreenImage;
import com.lanrotro.plantix.ui.zoomable_image.ZoomableImagePager;
import com.lanrotro.plantix.util.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FullscreenImageFragment extends DialogFragment {
    /**
     * Members.
     */
    public static final String SAVE_STATE_IMG_POSITION =
            FullscreenImageFragment.class.getCanonicalName() + ".SAVE_STATE_IMG_POSITION";

    /**
     * Taken from the arguments in onCreateView; positions from the pager index into it.
     */
    public List<FullScreenImage> fullScreenImages;
    /**
     * Run at most once: onDismiss calls it and then clears it.
     */
    public Runnable runOnDismiss;

    /**
     * State.
     */
    public boolean isTextsShown = true;
    /**
     * Recomputed for each selected image in handleImageChange; onSimpleImageTap uses them to
     * decide whether there is anything to toggle.
     */
    public boolean hasCaption, hasTitle;
    public boolean showDownloadOption;
    public boolean presentsMultipleImages;
    public MenuItem downloadMenuItem;
    /**
     * Set by handleImageChange; the image state listener compares against it so that only the
     * visible image's load state changes the download button.
     */
    public int currentSelection = 0;

    public Unbinder unbinder;

    /**
     * Views.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.appbarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.dialog_detailed_image_position_indicator)
    public TextView positionIndicator;

    @BindView(R.id.dialog_detailed_image_caption)
    public TextView captionTextView;

    @BindView(R.id.dialog_detailed_image_pager)
    public ZoomableImagePager imagePager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the fullscreen style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullscreenImageFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("No arguments provided.");
        }

        final View dialogView = inflater.inflate(R.layout.fragment_full_screen_image, container, false);
        // Views must be bound before any of them is used below; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, dialogView);

        final ArrayList<FullScreenImage> fullScreenImages = arguments.getParcelableArrayList(Builder.EXTRA_IMAGES);
        if (fullScreenImages == null) {
            throw new IllegalStateException("No images attached to Arguments.");
        }
        this.fullScreenImages = fullScreenImages;

        showDownloadOption = arguments.getBoolean(Builder.EXTRA_IS_DOWNLOADABLE, false);

        // Defines presetSelection through either savedInstanceState or arguments.
        int presetSelection;
        // A saved position wins over the preselection from the arguments, so recreation keeps the
        // page the user was on.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_STATE_IMG_POSITION)) {
            presetSelection = savedInstanceState.getInt(SAVE_STATE_IMG_POSITION, 0);
        } else {
            presetSelection = arguments.getInt(Builder.EXTRA_PRE_SELECT, 0);
        }

        // Determine if there are multiple images (if so, show position indicator)
        presentsMultipleImages = fullScreenImages.size() > 1;
        // A single image gets no "1/1" indicator.
        positionIndicator.setVisibility(presentsMultipleImages ? View.VISIBLE : View.GONE);

        toolbar.setNavigationIcon(R.drawable.ic_clear);
        toolbar.setNavigationOnClickListener(view -> dismiss());
        toolbar.inflateMenu(R.menu.menu_save_image);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_save_image) {
                fetchImage();
                return true;
            }
            return false;
        });
        // Looked up after inflating the menu; hideDownloadBtn and the listener guard against it
        // being null.
        downloadMenuItem = toolbar.getMenu().findItem(R.id.action_save_image);

        // The button starts hidden and appears only once the current image reports state 1.
        hideDownloadBtn();
        if (showDownloadOption) {
            // The state listener is installed only for downloadable images, so otherwise the
            // button stays hidden after image loads.
            imagePager.setImageStateChangeListener((state, position) -> {
                if (position == currentSelection) {
                    // State 1: the current image is loaded and can be downloaded.
                    if (state == 1) {
                        if (!showDownloadOption) {
                            hideDownloadBtn();
                        } else if (downloadMenuItem != null) {
                            downloadMenuItem.setVisible(true);
                        }
                    } else {
                        hideDownloadBtn();
                    }
                }
            });
        }

        // Set stuff on pre selection.
        handleImageChange(presetSelection, fullScreenImages.size());

        // Takes the same (position, size) pair as the preset call above, so every swipe refreshes
        // title, caption and indicator.
        imagePager.setOnSelectionChangedListener(this::handleImageChange);
        imagePager.setTapListener(this::onSimpleImageTap);
        // A tap outside the image closes the dialog.
        imagePager.setOnOutSideImageClickedListener(view -> dismiss());

        // Pushes the app bar below the status bar by the top inset; setting the layout params
        // again makes the new margin take effect.
        ViewCompat.setOnApplyWindowInsetsListener(dialogView,
                (view, insets) -> {
                    ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).topMargin = insets.getSystemWindowInsetTop();
                    appBarLayout.setLayoutParams(appBarLayout.getLayoutParams());
                    return insets;
                });


        // Animate from previous position to center
        Point screenCenter = null;
        // Both coordinates are needed; with only one, no start offset is applied.
        if (arguments.containsKey(Builder.EXTRA_CENTER_X) && arguments.containsKey(Builder.EXTRA_CENTER_Y)) {
            screenCenter = new Point(
                    arguments.getInt(Builder.EXTRA_CENTER_X),
                    arguments.getInt(Builder.EXTRA_CENTER_Y)
            );
        }

        // Skipped when there is no dialog or window, in which case the pager simply starts
        // centered.
        if (screenCenter != null && mDialog != null && mDialog.getWindow() != null) {
            final Point realScreenCenter = new Point();
            mDialog.getWindow().getWindowManager().getDefaultDisplay().getSize(realScreenCenter);
            final float centerX = realScreenCenter.x / 2f;
            final float centerY = realScreenCenter.y / 2f;

            // find translation needed
            final float translationX = (float) screenCenter.x - centerX;
            final float translationY = (float) screenCenter.y - centerY;

            // apply directly as absolute translation
            imagePager.setTranslationY(translationY);
            imagePager.setTranslationX(translationX);
        }

        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear every listener from the pager to avoid leaking this fragment
        imagePager.setTapListener(null);
        // Listeners are cleared before unbind because unbind sets imagePager to null.
        imagePager.setOnOutSideImageClickedListener(null);
        imagePager.setImageStateChangeListener(null);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // handles back key press and toolbar navigation
        if (!mViewDestroyed) {
            // While the view still exists, the fragment dismisses itself when its dialog closes.
            dismissInternal(true, true);
        }

        // Run dismiss action
        if (runOnDismiss != null) {
            runOnDismiss.run();
        }
        // Cleared so a second onDismiss call does not run the action again.
        runOnDismiss = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the pager's current item, so the restored position is the one on screen.
        outState.putInt(SAVE_STATE_IMG_POSITION, imagePager.getCurrentItem());
    }

    /**
     * Toggles the toolbar, caption and download button if there is anything to toggle.
     */
    public final void onSimpleImageTap() {
        // An image with no title or caption and no download option leaves taps with nothing to do.
        final boolean hasTextToToggle = hasCaption || hasTitle || showDownloadOption;
        if (!hasTextToToggle) {
            return;
        }

        if (isTextsShown) {
            isTextsShown = false;
            toolbar.setVisibility(View.GONE);
            if (hasCaption) {
                captionTextView.setVisibility(View.GONE);
            }
            hideDownloadBtn();
        } else {
            isTextsShown = true;
            toolbar.setVisibility(View.VISIBLE);
            if (hasCaption) {
                captionTextView.setVisibility(View.VISIBLE);
            }
            // On showing, the download item comes back only when downloads are enabled.
            if (!showDownloadOption) {
                hideDownloadBtn();
            } else if (downloadMenuItem != null) {
                downloadMenuItem.setVisible(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            final Window window = mDialog.getWindow();
            if (window != null) {
                // The window is stretched to full screen here because the dialog window exists by
                // onStart.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setStatusBarColor(
                        ContextCompat.getColor(requireContext(), R.color.alpha_black_dark)
                );
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // currentSelection already holds the preset position, set by the handleImageChange call in
        // onCreateView.
        imagePager.startLoading(fullScreenImages, currentSelection);

        // Animate from previous position to center
        final boolean requiresTranslationAnimation = imagePager.getTranslationX() != 0f || imagePager.getTranslationY() != 0f;
        if (requiresTranslationAnimation) {
            final ViewPropertyAnimatorCompat animation = ViewCompat.animate(imagePager);
            animation.translationX(0f);
            animation.translationY(0f);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void handleImageChange(final int selectedPosition, final int size) {
        this.currentSelection = selectedPosition;

        // selectedPosition must lie in 0 to size minus 1; a preselection outside that range makes
        // get throw here.
        FullScreenImage selectedImage = this.fullScreenImages.get(selectedPosition);

        String caption = selectedImage.captionText;
        // Null caption and title become empty, so a single emptiness check decides both flags.
        if (caption == null) {
            caption = "";
        }

        String title = selectedImage.titleText;
        if (title == null) {
            title = "";
        }

        hasTitle = !title.isEmpty();
        hasCaption = !caption.isEmpty();

        if (hasTitle) {
            toolbar.setTitle(title);
        } else {
            // A blank title replaces the previous image's title.
            toolbar.setTitle(" ");
        }
        if (hasCaption) {
            captionTextView.setText(caption);
            // The caption is shown again for any image that has one, and hidden for one that has
            // none.
            if (!captionTextView.isShown()) {
                captionTextView.setVisibility(View.VISIBLE);
            }
        } else if (captionTextView.isShown()) {
            captionTextView.setVisibility(View.GONE);
        }
        if (presentsMultipleImages) {
            // Position is zero-based, so position 0 of 3 images reads "1/3".
            positionIndicator.setText(String.format(Locale.getDefault(), "%d/%d", selectedPosition + 1, size));
        }
    }

    public final void fetchImage() {
        // The download proceeds only when the check for read and write external storage returns
        // true.
        boolean hasPermissions = ABTestUtils.TabsColoring.checkPermission(this, true, 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermissions) {
            // Uses the pager's current item, so the saved file is the image on screen.
            final FullScreenImage image = fullScreenImages.get(imagePager.getCurrentItem());

            MediaStoreRepository mediaRepo = InjectorUtils.getMediaRepo();
            ((MediaStoreRepositoryImpl) mediaRepo).downloadImage(image.uri).observe(this, fileResource -> {
                // A null result, or one that is neither success nor failure, shows no message.
                if (fileResource == null) {
                    return;
                }
                if (fileResource.isSuccess()) {
                    final String path = ((File) fileResource.getData()).getPath();
                    // Scanning the saved file makes it appear in gallery apps.
                    MediaScannerConnection.scanFile(requireContext(), new String[]{path}, new String[]{"image/*"}, null);
                    Toaster.showShortText(R.string.action_saved);
                } else if (fileResource.isFailure()) {
                    Toaster.showLongText(R.string.error_generic_network);
                }
            });
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // With a null tag there is no lookup, so the dialog is always shown.
        boolean isVisible = tag != null && manager.findFragmentByTag(tag) != null;

        if (!isVisible) {
            super.show(manager, tag);
        }
    }

    public void show(@NonNull FragmentManager manager) {
        // The fixed tag keeps a second copy from being shown while one is already attached.
        boolean isVisible = manager.findFragmentByTag("FullscreenImageFragment") != null;

        if (!isVisible) {
            super.show(manager, "FullscreenImageFragment");
        }
    }

    public final void hideDownloadBtn() {
        if (downloadMenuItem != null) {
            downloadMenuItem.setVisible(false);
        }
    }

    public static class Builder {
        /**
         * Keys are prefixed with the class's canonical name so they do not clash with other bundle
         * keys.
         */
        public static final String EXTRA_CENTER_X = FullscreenImageFragment.class.getCanonicalName() + ".EXTRA_CENTER_X";
        public static final String EXTRA_CENTER_Y = FullscreenImageFragment.class.getCanonicalName() + ".EXTRA_CENTER_Y";
        public static final String EXTRA_PRE_SELECT = FullscreenImageFragment.class.getCanonicalName() + ".EXTRA_PRE_SELECT";
        public static final String EXTRA_IMAGES = FullscreenImageFragment.class.getCanonicalName() + ".EXTRA_IMAGES";
        public static final String EXTRA_IS_DOWNLOADABLE = FullscreenImageFragment.class.getCanonicalName() + ".EXTRA_IS_DOWNLOADABLE";

        public final ArrayList<FullScreenImage> fullScreenImages = new ArrayList<>();
        public final Bundle arguments = new Bundle();

        public Builder() {

        }

        public Builder addImage(FullScreenImage image) {
            this.fullScreenImages.add(image);
            return this;
        }

        public FullscreenImageFragment build() {
            // A fragment from this builder always has at least one image.
            if (fullScreenImages.isEmpty()) {
                throw new IllegalStateException("No images added to the builder!");
            }
            // Only the image list is written here, so unless callers add more to the arguments
            // bundle the fragment uses defaults: no download, first image, no start offset.
            this.arguments.putParcelableArrayList(EXTRA_IMAGES, this.fullScreenImages);
            FullscreenImageFragment fragment = new FullscreenImageFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
