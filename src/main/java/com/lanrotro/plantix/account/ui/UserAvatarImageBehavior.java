/*
 * Moves and resizes an ImageView inside a CoordinatorLayout as a dependency view with one of two
 * ids moves vertically. On the first callbacks it records the child's size and center and the
 * dependency's position and size, then turns the dependency's current Y into a completion value
 * from 0 to 1. Below changeBehaviorPoint the image shrinks toward customFinalHeight and slides
 * sideways toward the dependency's end side; at or above it, the image keeps its starting size and
 * center X. Both branches move the image vertically in proportion to completion, and the positions
 * are applied in a task posted to the child.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldarix.GartenBank.preview.R;
public class UserAvatarImageBehavior extends CoordinatorLayout.Behavior {

    public float customFinalHeight;
    public Context context;
    public final boolean isRtl;
    public int topMargin;
    public int endMargin;
    public float changeBehaviorPoint, startToolbarPosition;
    public float anchorOffset;
    public int startSize, finalYPosition, startYPosition, startXPosition, finalEndSidePosition;

    public UserAvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserAvatarImageBehavior);
            // Both dimensions default to 0 when the attribute is absent, and stay 0 when attrs is
            // null.
            anchorOffset = typedArray.getDimension(1, 0);
            customFinalHeight = typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
        // topMargin takes the avatar-size dimension and is added to finalYPosition to form the
        // vertical target.
        topMargin = (int) this.context.getResources().getDimension(R.dimen.profile_screen_avatar_size);
        endMargin = (int) context.getResources().getDimension(R.dimen.d_16dp);
        isRtl = context.getResources().getBoolean(R.bool.is_rtl);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return layoutDependsOn(dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return onDependentViewChanged((ImageView) child, dependency);
    }

    public boolean layoutDependsOn(View dependency) {
        final int xmlId = dependency.getId();
        return (xmlId == R.id.account_card_userAvatar) || (xmlId == R.id.activity_profile_edit_avatarAnchor);
    }

    public boolean onDependentViewChanged(final ImageView child, View dependency) {
        // A zero value means not yet recorded, so each value is captured on the first call that
        // sees it non-zero and is then kept; a measurement that is truly zero is read again on
        // later calls.
        if (startYPosition == 0) startYPosition = (int) (dependency.getY());
        if (finalYPosition == 0) finalYPosition = (dependency.getHeight() / 2);
        if (startSize == 0) startSize = child.getHeight();
        if (finalEndSidePosition == 0) finalEndSidePosition = dependency.getWidth();
        if (startXPosition == 0) startXPosition = (int) (child.getX() + (child.getWidth() / 2));
        if (startToolbarPosition == 0.0f) startToolbarPosition = dependency.getY();
        if (changeBehaviorPoint == 0.0f) {
            // Example: child height 200, customFinalHeight 40, startYPosition 600 and
            // finalYPosition 200 give 160 / 800 = 0.2.
            changeBehaviorPoint = (child.getHeight() - customFinalHeight) / (2f * (startYPosition - finalYPosition));
        }
        float minOffset = (int) startToolbarPosition - anchorOffset;
        float currentOffset = Math.max(0, dependency.getY() - anchorOffset);
        // Example: startToolbarPosition 600, anchorOffset 100 and dependency Y 350 give 250 / 500
        // = 0.5; a Y of 600 or more gives 1, and a Y of 100 or less gives 0.
        float completionState = Math.min(1, currentOffset / minOffset);
        if (completionState < changeBehaviorPoint) {
            final ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // With changeBehaviorPoint 0.2 and completion 0.1, proportion is 0.5, so a 200 px
            // start size with customFinalHeight 40 shrinks by 80 to 120; at completion 0 it
            // reaches customFinalHeight.
            final float proportion = (changeBehaviorPoint - completionState) / changeBehaviorPoint;
            final float moveXy = (startSize - customFinalHeight) * proportion;
            lp.width = (int) (startSize - moveXy);
            lp.height = (int) (startSize - moveXy);
            child.setLayoutParams(lp);
            // Distance from the starting center to a center placed endMargin plus half the new
            // width short of the dependency's width; it is negated for right-to-left layouts so
            // the slide goes the other way.
            float xOffset = Math.abs(startXPosition - (finalEndSidePosition - (endMargin + (lp.width / 2))));
            if (isRtl) xOffset = -xOffset;
            float xTranslationOffset = xOffset * proportion;
            final float yTranslationOffset = (startYPosition - (finalYPosition + topMargin)) * (1.0f - completionState);
            float xPosition = xTranslationOffset - lp.width / 2;
            final float yPosition = yTranslationOffset + lp.height / 2;
            // The position is set in a task posted to the child, so it runs after this callback
            // has returned.
            child.post(() -> {
                child.setX(startXPosition + xPosition);
                child.setY(startYPosition - yPosition);
            });
        } else {
            final ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Restores the recorded start size in case the shrinking branch ran before.
            lp.width = lp.height = startSize;
            child.setLayoutParams(lp);
            child.post(() -> {
                final float yPosition = (startYPosition - (finalYPosition + topMargin)) * (1.0f - completionState) + startSize / 2;
                child.setX(startXPosition - (child.getWidth() / 2));
                child.setY(startYPosition - yPosition);
            });
        }
        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }
}
