/*
 * Shows the home-screen "health check" card, which opens the camera and has a collapsible row of
 * step illustrations. onCreateViewHolder inflates the card, and the ViewHolder binds its views by
 * annotation. bindViewHolder wires the click handlers and then applies the stored show-steps
 * preference. The preference is the state shared between binds. The close chevron flips it and
 * updates the visible views and the chevron direction at once, so later rebinds show the same
 * state.
 */
package com.lanrotro.plantix.home.delegate;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.diagnosis.CameraActivity;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.home.HomeFragment;
import com.lanrotro.plantix.home.model.HomeHealthCheckItemModel;
import com.lanrotro.plantix.home.model.HomeItemModel;
import com.lanrotro.plantix.home.model.HomeItemType;
import com.lanrotro.plantix.home.ui.HomeColorHolder;
import com.lanrotro.plantix.home.ui.HomeColorizableViewHolder;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

import java.util.List;
import java.util.Set;

public class HomeHealthCheckItemDelegate extends AbsHomeItemDelegate {

    /**
     * Persists whether the step illustrations are expanded; every read in this class defaults to
     * true when nothing is stored.
     */
    public final Preference<Boolean> showHealthCheckItemStepsPref = PeatPreferences.HOME_HEALTH_CHECK_ITEM_SHOW_STEPS;

    public HomeHealthCheckItemDelegate(HomeItemActionListener homeItemActionListener) {
        super(HomeItemType.HEALTH_CHECK, homeItemActionListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflate(R.layout.home_item_health_check, parent));
    }

    @Override
    public void bindViewHolder(HomeItemModel item, RecyclerView.ViewHolder holder, Set payloads) {
        // The item must be a HomeHealthCheckItemModel, or the cast throws.
        HomeHealthCheckItemModel model = (HomeHealthCheckItemModel) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        // Opens the camera with the source label "gallery_card". The listener passed to the
        // constructor must be a HomeFragment for this cast to succeed.
        View.OnClickListener onClickListener = v -> {
            Context context = ((HomeFragment) homeItemActionListener).requireContext();
            CameraActivity.start(context, "gallery_card");
        };
        viewHolder.button.setOnClickListener(onClickListener);
        // Both the button and the whole card start the camera. setOnClickListener keeps only one
        // listener per view, so rebinding replaces rather than stacks handlers.
        viewHolder.itemView.setOnClickListener(onClickListener);
        viewHolder.closeBtn.setOnClickListener(v -> {
            // The transition is started on the parent list before any visibility change so that
            // the expand or collapse animates the surrounding layout too.
            TransitionManager.beginDelayedTransition((ViewGroup) viewHolder.itemView.getParent());
            // Toggles from the current stored value: with nothing stored, get(true) gives true,
            // the new state is false, the steps go GONE and the chevron idles DOWN.
            boolean newShowStepsState = !showHealthCheckItemStepsPref.get(true);
            ((PeatPreferences.PreferenceImpl) showHealthCheckItemStepsPref).set(newShowStepsState);
            for (View stepsIllustrationView : viewHolder.stepsIllustrationViews) {
                stepsIllustrationView.setVisibility(newShowStepsState ? View.VISIBLE : View.GONE);
            }
            viewHolder.closeBtn.setIdleDirection(newShowStepsState ? AnimatedChevronHandle.IdleDirection.UP : AnimatedChevronHandle.IdleDirection.DOWN);
            // The chevron animation is posted to the view's message queue, so it runs after the
            // current click handling and layout rather than inline.
            viewHolder.closeBtn.post(viewHolder.closeBtn::animateToIdle);
        });

        // Rebinding reapplies the stored state, so a recycled holder matches whatever the chevron
        // last saved.
        boolean showSteps = showHealthCheckItemStepsPref.get(true);
        for (View stepsIllustrationView : viewHolder.stepsIllustrationViews) {
            stepsIllustrationView.setVisibility(showSteps ? View.VISIBLE : View.GONE);
        }
        viewHolder.closeBtn.setIdleDirection(showSteps ? AnimatedChevronHandle.IdleDirection.UP : AnimatedChevronHandle.IdleDirection.DOWN);
        viewHolder.closeBtn.post(viewHolder.closeBtn::animateToIdle);
    }

    /**
     * Static holder, so it keeps no reference to the delegate; its fields are filled by the
     * ViewHolder_ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements HomeColorizableViewHolder {

        @BindView(R.id.home_item_health_check_takePictureButton)
        public MaterialButton button;
        @BindView(R.id.home_item_health_check_closeBtn)
        public AnimatedChevronHandle closeBtn;
        @BindViews({
                R.id.home_item_health_check_arrowCameraImageToConfirmDiagnosisImage,
                R.id.home_item_health_check_arrowConfirmDiagnosisImageToSelectTreatmentImage,
                R.id.home_item_health_check_cameraImage,
                R.id.home_item_health_check_confirmDiagnosisImage,
                R.id.home_item_health_check_selectTreatmentImage,
                R.id.home_item_health_check_confirmDiagnosisText,
                R.id.home_item_health_check_takePictureText,
                R.id.home_item_health_check_selectTreatmentText,
        })
        public List<View> stepsIllustrationViews;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fixed tags make the button and the card findable by tag lookups elsewhere.
            button.setTag("HEALTH_CHECK_BUTTON");
            itemView.setTag("HEALTH_CHECK_CARD");
        }

        @Override
        public boolean colorizeBackground(HomeColorHolder colorHolder) {
            // Always reports that this card's background is colorizable, without reading the
            // colour holder.
            return true;
        }
    }
}
