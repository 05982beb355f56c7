/*
 * Draws a horizontal row of evenly spaced filled circles across the padded width, centred in the
 * padded height. The diameter and colour come from styled attributes when given, otherwise 4dp and
 * the soft grey colour resource.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

public class DotDivider extends View {
    public final int dotDiameter;
    public final Paint paint;

    public DotDivider(Context context) {
        this(context, null);
    }

    public DotDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotDivider);
            // Styleable index 1 supplies the diameter and index 0 the colour, each with the same
            // fallback as the no-attribute branch.
            dotDiameter = typedArray.getDimensionPixelSize(1, PhoneDisplayUtils.dpToPx(4, context));
            paint.setColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.soft_grey)));
            typedArray.recycle();
        } else {
            dotDiameter = PhoneDisplayUtils.dpToPx(4, context);
            paint.setColor(ContextCompat.getColor(context, R.color.soft_grey));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - (getPaddingStart() + getPaddingEnd());
        float height = getHeight() - (getPaddingTop() + getPaddingBottom());

        // Nothing is drawn before layout, or when padding takes up all the space.
        if (width > 0 && height > 0) {
            // The count is 40% of how many dots would fit edge to edge. Width 200 with diameter 8
            // gives 25 × 0.4 = 10 dots.
            int dotCount = (int) (width / dotDiameter * 0.4f);
            // The leftover width is shared across the gaps: (200 − 80) / 9 ≈ 13.3. The last centre
            // then lands at 4 + 9 × 21.3 ≈ 196, flush with the end.
            float equalSpace = (width - (dotCount * dotDiameter)) / (float) (dotCount - 1);
            float radius = dotDiameter / 2f;

            float fromLeft = radius + getPaddingStart();
            float fromTop = height / 2f + getPaddingTop();

            for (int i = 0; i < dotCount; i++) {
                canvas.drawCircle(fromLeft, fromTop, radius, paint);
                fromLeft += dotDiameter + equalSpace;
            }
        }
    }

}
