/*
 * Shows a full-screen bottom sheet for a pathogen reached through a pending deep link, and records
 * how the user left it. onCreate gets the view model. onCreateView inflates and binds the views,
 * caches the dialog and stops outside taps from closing it. onViewCreated then feeds every info
 * resource to onDataLoaded, which shows progress, fills in the content, or cancels on empty or
 * failed data. The sheet's own close paths go through dialog.cancel(), so onCancel marks the link
 * handled and logs an open or a dismissal. It also calls the listener only when the open button
 * was never pressed.
 */
package com.lanrotro.plantix.home.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.deeplink.DeepLinkRepositoryImpl;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.DeepLinkIntent;
import com.lanrotro.plantix.domain.DeepLinkRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.home.PathogenDeepLinkViewModel;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PathogenDeepLinkBottomSheet extends BottomSheetDialogFragment {
    /**
     * This is assigned in onCreate. onCancel and onViewCreated read it, so both rely on onCreate
     * having run first.
     */
    public PathogenDeepLinkViewModel viewModel;
    public CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();
    /**
     * This is optional and is told only about closes that happen without an open click.
     */
    public OnLinkDismissedListener listener;
    @BindView(R.id.bottom_sheet_pathogen_openBtn)
    public View openBtn;
    @BindView(R.id.bottom_sheet_pathogen_title)
    public TextView pathogenTitleTv;
    @BindView(R.id.bottom_sheet_pathogen_text)
    public TextView pathogenTextTv;
    @BindView(R.id.bottom_sheet_pathogen_image)
    public AppCompatImageView pathogenImageView;
    @BindView(R.id.bottom_sheet_pathogen_progress)
    public View progress;
    /**
     * This is cached from requireDialog() in onCreateView. onDataLoaded and the bound button
     * handlers cancel through it.
     */
    public Dialog dialog;
    public Unbinder unbinder;
    /**
     * This is set only by a successful load. The open button starts its intent only when it is
     * non-null.
     */
    public PathogenDeepLinkViewModel.PathogenInfoData infoData;
    /**
     * The open button handler sets this to true before cancelling, so onCancel can tell an open
     * from a plain dismissal.
     */
    public boolean openClicked;


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Mark the pending deep link as handled
        DeepLinkIntent deepLink = viewModel.deepLinkLiveData.getValue();
        // The cast requires the view model's repository to be a DeepLinkRepositoryImpl. Any other
        // implementation throws ClassCastException here.
        if (deepLink != null) {
            DeepLinkRepository deepLinkRepository = viewModel.deepLinkRepository;
            ((DeepLinkRepositoryImpl) deepLinkRepository).setHandled(deepLink.getLink());
        }
        if (openClicked) {
            Firebase.track("home_open_pathogen_link_sheet", null);
        } else {
            Firebase.track("home_dismiss_pathogen_link_sheet", null);
        }
        // An open click counts as interaction, so the listener hears only about back presses,
        // close taps and error cancels.
        if (listener != null && !openClicked) {
            listener.onDismissWithoutInteraction();
        }
    }

    public PathogenDeepLinkBottomSheet() {
        // The style is set in the constructor so it is in place before the fragment builds its
        // dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.AppTheme_BottomSheetTheme_FullScreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new PathogenDeepLinkViewModel.Factory()).get(PathogenDeepLinkViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // LiveData sends the latest resource to onDataLoaded when the observer becomes active, and
        // again on each change.
        this.viewModel.infoLiveData.observe(this, this::onDataLoaded);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_late_pathogen_link, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // DialogFragment creates its dialog before onCreateView, so requireDialog() does not throw
        // here.
        dialog = requireDialog();
        // With outside taps ignored, the sheet closes only through its buttons, back, or the error
        // branches below.
        dialog.setCanceledOnTouchOutside(false);
        Firebase.track("home_show_pathogen_link_sheet", null);
        return view;
    }

    public final void onDataLoaded(@Nullable NetworkBoundResource<PathogenDeepLinkViewModel.PathogenInfoData> res) {
        if (res == null) {
            return;
        }
        if (res.isLoading()) {
            progress.setVisibility(View.VISIBLE);
        } else if (res.isEmpty()) {
            exceptionHandler.report(new IllegalStateException("Pathogen Bottom Sheet started without any applicable deep-link!"));
            Toaster.showLongText(R.string.error_unexpected);
            dialog.cancel();
        } else if (res.isFailure()) {
            Toaster.showLongText(R.string.error_generic_network);
            dialog.cancel();
        } else if (res.isSuccess()) {
            progress.setVisibility(View.GONE);
            pathogenImageView.setVisibility(View.VISIBLE);
            pathogenTitleTv.setVisibility(View.VISIBLE);
            pathogenTextTv.setVisibility(View.VISIBLE);
            openBtn.setEnabled(true);
            infoData = res.getData();
            pathogenTextTv.setText(infoData.pathogenName);
            // The image is requested at 600 by 600.
            Uri imageUri = infoData.imageUrl.getUri(600, 600);
            RequestCreator imageRequest = Picasso.get()
                    .load(imageUri);
            // The current drawable is used as the placeholder, so whatever the view already shows
            // stays visible while Picasso loads.
            imageRequest.placeholder(pathogenImageView.getDrawable());
            imageRequest.into(pathogenImageView, null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran. Unbinding clears the bound view fields and
        // button listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnLinkDismissedListener {
        void onDismissWithoutInteraction();
    }
}
