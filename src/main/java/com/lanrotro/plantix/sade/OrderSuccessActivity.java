/*
 * Shows the order confirmation screen after a booking is sent. start logs an analytics event and
 * launches the screen with a SadeOrderDetails extra. onCreate reads that extra, stores and
 * confirms the order through the ViewModel's repositories on first creation, and fills the contact
 * text. Once layout has run, a two-stage animation pops the check mark in, then slides and resizes
 * it onto checkMarkTarget while fading in the rest of root. The confirm button, wired to
 * onBackPressed, stays unclickable until that animation ends or is cancelled.
 */
package com.lanrotro.plantix.sade;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;

public class OrderSuccessActivity extends SecondLevelActivity {
    /**
     * Extra key built from the class name, giving
     * "com.lanrotro.plantix.sade.OrderSuccessActivity.EXTRA_ORDER_DETAILS"; start writes it and
     * onCreate reads it back under the same key.
     */
    public static final String EXTRA_ORDER_DETAILS = OrderSuccessActivity.class.getName() + ".EXTRA_ORDER_DETAILS";

    /**
     * The animated view; it starts at scale 0 and is skipped by both alpha loops over root's
     * children.
     */
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_order_success_checkMark)
    public View checkMark;
    /**
     * Its measured width and x/y give the check mark's final size and position; the code never
     * moves or resizes it.
     */
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_order_success_checkMarkTarget)
    public View checkMarkTarget;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_order_success_confirmBtn)
    public View confirmBtn;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.root)
    public ViewGroup root;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_order_success_contactText)
    public TextView contactText;

    /**
     * The analytics event is logged before the activity is launched. SadeOrderDetails must be
     * Parcelable, since onCreate reads it back with getParcelableExtra.
     */
    public static void start(Activity activity, SadeOrderDetails sadeOrderDetails) {
        UnifiedAnalytics.onSadeSendBooking();
        Intent i = new Intent(activity, OrderSuccessActivity.class);
        i.putExtra(EXTRA_ORDER_DETAILS, sadeOrderDetails);
        activity.startActivity(i);
    }

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.sade.R.id.toolbar;
    }

    @Override
    @OnClick(com.beldarix.GartenBank.preview.sade.R.id.activity_order_success_confirmBtn)
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
        PlantixAuth.startMainActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the enter transition until the layout listener below has measured the views and
        // calls supportStartPostponedEnterTransition.
        supportPostponeEnterTransition();

        setContentView(com.beldarix.GartenBank.preview.sade.R.layout.activity_order_success);
        ButterKnife.bind(this);
        hideToolbarTitle();

        // Hide everything except the check mark until the intro animation runs
        for (int i = 0; i < root.getChildCount(); i++) {
            // Alpha 0 matches the fade animator's start value, so nothing jumps when the fade
            // begins.
            final View child = root.getChildAt(i);
            if (child != checkMark) {
                child.setAlpha(0);
            }
        }
        // Scale 0 matches the start of the scaleX/scaleY animators, so the check mark first
        // appears through the overshoot pop.
        checkMark.setScaleX(0);
        checkMark.setScaleY(0);

        // Must come after ButterKnife.bind: binding calls setOnClickListener, which makes the view
        // clickable again, so disabling it earlier would be undone. The animation listener
        // re-enables it.
        confirmBtn.setClickable(false);

        // Positions and measured sizes are only valid after layout, so the animators are built
        // inside the first global layout callback.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = root.getViewTreeObserver();
                // Removing the listener makes the animation run once; otherwise every later layout
                // pass, including those the width animator triggers through setLayoutParams, would
                // build and start it again.
                if (obs.isAlive()) {
                    obs.removeOnGlobalLayoutListener(this);
                }

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(checkMark, "scaleX", 0f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(checkMark, "scaleY", 0f, 1f);
                scaleX.setInterpolator(new OvershootInterpolator());
                scaleY.setInterpolator(new OvershootInterpolator());
                AnimatorSet scaleSet = new AnimatorSet();
                scaleSet.playTogether(scaleX, scaleY);

                // Start and end values are captured once here; for example a 300 px check mark and
                // a 96 px target animate its side from 300 down to 96.
                ValueAnimator widthAnimator = ValueAnimator.ofInt(checkMark.getMeasuredWidth(), checkMarkTarget.getMeasuredWidth());
                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0f, 1f);

                ObjectAnimator moveX = ObjectAnimator.ofFloat(
                        checkMark,
                        "x",
                        checkMark.getX(),
                        checkMarkTarget.getX()
                );
                ObjectAnimator moveY = ObjectAnimator.ofFloat(
                        checkMark,
                        "y",
                        checkMark.getY(),
                        checkMarkTarget.getY()
                );

                // Height and width both take the animated width value, so the check mark stays
                // square even if its measured height differed; each setLayoutParams requests a new
                // layout pass.
                widthAnimator.addUpdateListener(animation -> {
                    final int animatedValueHeight = (int) animation.getAnimatedValue();
                    final ViewGroup.LayoutParams layoutParams = checkMark.getLayoutParams();
                    layoutParams.height = animatedValueHeight;
                    layoutParams.width = animatedValueHeight;
                    checkMark.setLayoutParams(layoutParams);
                });

                // Applies the same alpha to every child of root except checkMark, undoing the
                // hiding done in onCreate.
                fadeAnimator.addUpdateListener(animation -> {
                    final float animatedValueAlpha = (float) animation.getAnimatedValue();
                    for (int i = 0; i < root.getChildCount(); i++) {
                        final View child = root.getChildAt(i);
                        if (child != checkMark) {
                            child.setAlpha(animatedValueAlpha);
                        }
                    }
                });

                AnimatorSet moveSet = new AnimatorSet();
                moveSet.playTogether(widthAnimator, moveX, moveY, fadeAnimator);
                // Delay in milliseconds before the move, resize and fade begin; because the sets
                // play sequentially, it counts from the end of the pop.
                moveSet.setStartDelay(600);

                AnimatorSet set = new AnimatorSet();
                set.playSequentially(scaleSet, moveSet);

                // Both end and cancel re-enable the confirm button, so it cannot stay disabled if
                // the animation is cut short.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationEnd(animation);
                        confirmBtn.setClickable(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        confirmBtn.setClickable(true);
                    }
                });

                // Releases the enter transition postponed in onCreate now that the views are laid
                // out.
                supportStartPostponedEnterTransition();
                set.start();
            }
        });

        // A missing extra makes onCreate throw IllegalArgumentException before any layout pass, so
        // the animation never starts.
        final SadeOrderDetails orderDetails = getIntent().getParcelableExtra(EXTRA_ORDER_DETAILS);

        if (orderDetails == null) {
            throw new IllegalArgumentException("No order details were defined in Intent!");
        }

        // The Factory supplies the repositories; ViewModelProvider returns the same instance when
        // the activity is recreated.
        ViewModelProvider provider = new ViewModelProvider(this, new OrderSuccessViewModel.Factory());
        final OrderSuccessViewModel orderSuccessViewModel = provider.get(OrderSuccessViewModel.class);
        final String userId = orderSuccessViewModel.userRepository.getUserId();
        final String retailerPhoneNumber = orderDetails.retailerPhoneNumber;
        final int pathogenId = orderDetails.pathogenId;
        final String cropKey = orderDetails.cropKey;
        final String imageId = orderDetails.imageId;
        final boolean contactViaWhatsApp = orderDetails.contactViaWhatsApp;
        final String userLanguage = orderSuccessViewModel.userRepository.getUserLanguage();
        // Both repository calls run only on the first creation, not when the activity is
        // recreated.
        if (savedInstanceState == null) {
            orderSuccessViewModel.sadeRepository.storeOrder(
                    retailerPhoneNumber,
                    orderDetails.retailerName,
                    orderDetails.retailerShopImageUrl,
                    cropKey,
                    pathogenId
            );
            orderSuccessViewModel.sadeRepository.confirmPreOrder(
                    this,
                    userId,
                    retailerPhoneNumber,
                    pathogenId,
                    cropKey,
                    imageId,
                    userLanguage,
                    contactViaWhatsApp
            );
        }

        // show close icon instead of back arrow
        setHomeUpButtonIcon(R.drawable.ic_close_dark);

        // Falls back to the phone number when retailerName is null or empty; the formatted string
        // is then parsed as HTML so its markup is rendered.
        String formatString = getString(
                R.string.sade_confirmation_success_contact,
                TextUtils.isEmpty(orderDetails.retailerName) ? orderDetails.retailerPhoneNumber : orderDetails.retailerName
        );

        contactText.setText(Html.fromHtml(formatString));
    }

}
