/*
 * Shows one crop advisory event as a list in a RecyclerView, under an app bar that holds the title
 * and a category label. onCreate binds the views, gets the view model that supplies the user
 * repository, and attaches the adapter. Subclasses then call showProgress, onError, showNoContent
 * or showEventDetails, and each of these replaces the adapter's items. showEventDetails turns on
 * the share action by setting showShare and invalidating the options menu, so onCreateOptionsMenu
 * runs again and wires the share button to the abstract onShare. The share-link callbacks toggle
 * isSharing, which ignores further share taps while a link is being created.
 */
package com.lanrotro.plantix.crop_calendar;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.crop_calendar.adapter.EventDetailsAdapter;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.ActionListener;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsNoContentItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsProgressItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsRetryItem;
import com.lanrotro.plantix.deeplink.ShareLinkStateChangeListener;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.CropAdvisoryEvent;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.tracking.adjust.AdjustTracking;
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent;
import com.lanrotro.plantix.ui.FullscreenImageFragment;
import com.lanrotro.plantix.ui.StickyBottomBarLayout;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;
import com.lanrotro.plantix.ui.view.FullScreenImage;
import com.lanrotro.plantix.ui.view.ShareButton;
import com.lanrotro.plantix.util.PathogenImageHolder;
import com.lanrotro.plantix.util.Toaster;

import java.util.Collections;
import java.util.List;

public abstract class EventDetailsBaseActivity extends SecondLevelActivity implements ActionListener, ShareLinkStateChangeListener {

    /**
     * One listener instance, so every showAppbar call registers the same object with the app bar.
     */
    public final AppbarListener appbarListener = new AppbarListener();
    public AdaptiveUrl currentPreventivePathogenImageName;
    /**
     * Created with this activity as its ActionListener; every screen state goes through its
     * updateItems.
     */
    public final EventDetailsAdapter adapter = new EventDetailsAdapter(this);
    public StickyBottomBarLayout surveyBottomBar;
    public StickyBottomBarLayout createAdvisoryBottomBar;
    /**
     * True from onShareLinkCreationStart until the matching finished or error callback; the share
     * click handler does nothing while it is set.
     */
    public boolean isSharing;

    /**
     * Assigned in onCreate; onCreateOptionsMenu reads its userRepository, so the menu must not be
     * built before onCreate has run.
     */
    public EventDetailsBaseViewModel viewModel;
    /**
     * Stays null until the menu is built with showShare true, which is why each share callback
     * checks it for null first.
     */
    public ShareButton shareButton;
    @BindView(R.id.activity_event_details_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.activity_event_details_appBar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.activity_event_details_title)
    public TextView eventTitle;
    @BindView(R.id.activity_event_details_category)
    public TextView eventCategoryTv;
    @BindView(R.id.activity_event_details_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.activity_event_details_surveyLayout)
    public ViewStub surveyBottomBarStub;
    @BindView(R.id.activity_event_details_createAdvisoryLayout)
    public ViewStub createAdvisoryBottomBarStub;
    /**
     * False until showEventDetails succeeds, so the share action stays hidden during loading,
     * error and no-content states.
     */
    public boolean showShare;

    @Override
    public int getToolbarIdResource() {
        return R.id.activity_event_details_toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        // Must follow setContentView, because binding looks up the annotated views in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        EventDetailsBaseViewModel.Factory factory = new EventDetailsBaseViewModel.Factory();
        // The provider keeps one instance in the activity's store, so the factory only runs when
        // no instance exists yet, and a recreated activity gets the same view model back.
        viewModel = new ViewModelProvider(getViewModelStore(), factory)
                .get(EventDetailsBaseViewModel.class);

        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Hidden until showEventDetails has a category to show.
        eventCategoryTv.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu, so the share item's visibility follows the
        // current showShare value.
        getMenuInflater().inflate(R.menu.menu_notification_event_details, menu);
        MenuItem menuItemShare = menu.findItem(R.id.action_share);
        menuItemShare.setVisible(showShare);
        if (showShare) {
            shareButton = menuItemShare.getActionView().findViewById(R.id.button);
            // The repository must be a UserRepositoryImpl here; any other implementation fails
            // this cast.
            shareButton.applyUserCountryIso(((UserRepositoryImpl) viewModel.userRepository).getUserCountry());
            shareButton.setOnClickListener(view -> {
                if (!isSharing) {
                    onShare();
                }
            });
        }
        return true;
    }

    public void showProgress() {
        adapter.updateItems(Collections.singletonList(new EventDetailsProgressItem()));
    }

    public void onError() {
        eventCategoryTv.setVisibility(View.GONE);
        showAppbar();
        eventTitle.setText(getString(R.string.notify_channel_group_name_crop_guide));
        // Replaces the whole list with a single retry row, discarding any event items shown
        // earlier.
        adapter.updateItems(Collections.singletonList(new EventDetailsRetryItem()));
        Toaster.showLongText(R.string.error_generic_network);
    }

    public void showNoContent() {
        eventCategoryTv.setVisibility(View.GONE);
        showAppbar();
        eventTitle.setText(getString(R.string.notify_channel_group_name_crop_guide));
        adapter.updateItems(Collections.singletonList(new EventDetailsNoContentItem()));
    }

    /**
     * Items are shown first; then the header is filled in, the app bar is revealed and the share
     * action is enabled.
     */
    public void showEventDetails(CropAdvisoryEvent event, @Nullable EventDateHolder eventDateHolder, List<EventDetailsItem> items) {
        adapter.updateItems(items);

        CropAdvisoryEventCategory category = CropAdvisoryEventCategory.fromKey(event.getEventCategory());
        eventTitle.setText(event.getTitle());
        eventCategoryTv.setVisibility(View.VISIBLE);
        // A preventive-measures event with a date holder shows its crop stage name and keeps the
        // label's current tint and text color; every other case takes the title and colors from
        // the category presenter.
        if (eventDateHolder != null && CropAdvisoryEventCategory.PreventiveMeasures == category) {
            eventCategoryTv.setText(eventDateHolder.cropStage.nameRes);
        } else {
            EventCategoryPresenter categoryPresenter = EventCategoryPresentation.get(category);
            eventCategoryTv.setText(categoryPresenter.title);
            eventCategoryTv.setBackgroundTintList(TabsColoring.getColor(this, categoryPresenter.backgroundColor));
            eventCategoryTv.setTextColor(TabsColoring.getColor(this, categoryPresenter.color));
        }
        showAppbar();
        showShare = true;
        // Makes the framework call onCreateOptionsMenu again, which now shows and wires the share
        // button.
        invalidateOptionsMenu();
    }

    public abstract void onShare();

    public void onNoContentButtonClicked() {
        finish();
        // Called after finish so the closing uses the backward slide animation.
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    public void openEventImages(List<PathogenImageHolder> imageHolders, int preSelectIndex) {
        FullscreenImageFragment.Builder builder = new FullscreenImageFragment.Builder();
        // Each holder yields a 1000x1000 image with a 600x600 thumbnail; holders whose full-size
        // URI is null are left out, and preSelectIndex is passed on as given.
        for (PathogenImageHolder imageHolder : imageHolders) {
            AdaptiveUrl imageUrl = imageHolder.imageUrl;
            Uri imageUri = imageUrl.getUri(1000, 1000);
            if (imageUri != null) {
                Uri thumbnailUri = imageUrl.getUri(600, 600);
                builder.fullScreenImages.add(new FullScreenImage(imageUri, thumbnailUri, ""));
            }
        }
        builder.arguments.putInt(FullscreenImageFragment.Builder.EXTRA_PRE_SELECT, preSelectIndex);
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * Shows a single captioned image; nothing opens when the URL gives no 1000x1000 URI.
     */
    public void openEventImage(AdaptiveUrl imageUrl, String caption) {
        Uri imageUri = imageUrl.getUri(1000, 1000);
        if (imageUri != null) {
            FullscreenImageFragment.Builder builder = new FullscreenImageFragment.Builder();
            Uri thumbnailUri = imageUrl.getUri(600, 600);
            builder.fullScreenImages.add(new FullScreenImage(imageUri, thumbnailUri, "", caption));
            builder.build().show(getSupportFragmentManager());
        }
    }

    @Override
    public void onShareLinkCreationStart() {
        isSharing = true;
        if (shareButton != null) {
            shareButton.setShareInProgress(true);
        }
    }

    @Override
    public void onShareLinkCreationFinished() {
        isSharing = false;
        if (shareButton != null) {
            shareButton.setShareInProgress(false);
        }
    }

    @Override
    public void onShareLinkCreationError() {
        // The error path shows a toast and then resets the same state as a normal finish.
        Toaster.showLongText(R.string.error_generic_network);
        isSharing = false;
        if (shareButton != null) {
            shareButton.setShareInProgress(false);
        }
    }

    /**
     * Every state that has a header calls this, so the app bar becomes visible only once something
     * has been shown.
     */
    public final void showAppbar() {
        appBarLayout.setVisibility(View.VISIBLE);
        appBarLayout.addOnOffsetChangedListener(appbarListener);
    }

    /**
     * Logs the open to Firebase with these four values (the crop name is stored under the crop_id
     * key) and sends the Adjust event with the hashed user id.
     */
    public void trackOpenEvent(String source, String cropName, String eventCategory, String eventIdentifier) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("crop_id", cropName);
        bundle.putString("event_category", eventCategory);
        bundle.putString("event_identifier", eventIdentifier);
        Firebase.track("guide_open_event", bundle);
        AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.ADVISORY_OPEN_EVENT, Firebase.hashedUserId);
    }

    // Fades the category label out while the app bar collapses.
    public class AppbarListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            final int totalScrollRange = appBarLayout.getTotalScrollRange();
            // The offset is zero or negative while collapsing, so its absolute value is used; for
            // example, with a range of 200 and an offset of -50 the fraction is 0.25 and the
            // label's alpha becomes 0.75.
            float scrollPercentage = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
            eventCategoryTv.setAlpha(1 - scrollPercentage);
        }
    }

    /**
     * Reserves bottom padding equal to the bar's measured height plus 16dp so the last row can
     * scroll clear of the bar, then expands the bar after delayMillis; the bar must already be
     * measured, otherwise its height reads as 0.
     */
    public void adjustRecyclerViewPadding(long delayMillis, StickyBottomBarLayout createAdvisoryBottomBar) {
        final int layoutHeight = createAdvisoryBottomBar.getMeasuredHeight();
        final int margin = getResources().getDimensionPixelSize(R.dimen.d_16dp);
        recyclerView.setPadding(0, 0, 0, layoutHeight + margin);
        createAdvisoryBottomBar.postOnAnimationDelayed(createAdvisoryBottomBar::showExpanded, delayMillis);
    }
}
