/*
 * Shows a coach-mark over an activity. A full-window overlay view is added to the window's decor
 * view; it dims everything, draws one anchor view again above the dim, and draws a rounded text
 * box with an arrow pointing at that anchor. A Builder collects text, colors, side and dismiss
 * mode and copies them onto a TooltipBox and its inner RootView. show() then attaches the overlay
 * and starts a one-second fly-in and fade-in. While the tooltip is shown, a pre-draw listener on
 * the decor view keeps anchorBounds in step with the anchor's visible rect, and RootView.onDraw
 * lays everything out from that rect each frame; touches on the overlay end in dismissByUser,
 * which fades it out, removes it and posts the closed callback.
 */
package com.lanrotro.plantix.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the state that the outer class and RootView share: anchorBounds, the anchor, the box path,
 * the dismiss flags and the pre-draw listener are read or written from both.
 */
public class TooltipBox {

    /**
     * The window's decor view; the overlay is added to and removed from it, and its tree observer
     * carries the pre-draw listener.
     */
    @NonNull
    private final ViewGroup parent;
    /**
     * Read once from a resource flag; it only decides whether the close icon sits on the box's
     * left or right.
     */
    private final boolean isRtl;
    @NonNull
    private final RootView root;
    @Nullable
    private OnTooltipShowListener onTooltipShowListener;
    @Nullable
    private OnTooltipClosedListener onTooltipClosedListener;
    @NonNull
    private final ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * Set only through the Builder. With no anchor the pre-draw listener cancels every pass, so
     * nothing is drawn.
     */
    @Nullable
    private View anchor;

    /**
     * The anchor's rect as getGlobalVisibleRect reports it; both the box layout and the anchor-tap
     * check in onTouchEvent read it.
     */
    private final Rect anchorBounds = new Rect();

    /**
     * Scratch rect that lets each pre-draw pass compare the new rect with the last one without
     * allocating.
     */
    private final Rect tempAnchorBounds = new Rect();

    /**
     * Reused each frame; onDraw resets it before tracing the box outline.
     */
    private final Path boxPath = new Path();
    /**
     * isDismissing is true while the fade-out runs, and isDismissed is true once the overlay is
     * removed; together they make dismissByUser act only once, and show() ignores calls during the
     * fade.
     */
    private boolean isDismissing;
    private boolean isDismissed;
    /**
     * Guards show() against adding the overlay twice; dismissByUser clears it.
     */
    private boolean isShown = false;

    private TooltipBox(@NonNull Activity activity) {
        parent = (ViewGroup) activity.getWindow().getDecorView();
        isRtl = activity.getResources().getBoolean(R.bool.is_rtl);
        root = new RootView(activity);
        // Returning false cancels the current draw pass. That happens while root is detached or
        // no anchor is set. A detached anchor lets the pass go on, since a cancelled pass is only
        // scheduled again, frame after frame. An empty or unchanged rect leaves anchorBounds as it
        // is, so an anchor scrolled fully off screen keeps its last position.
        preDrawListener = () -> {
            if (root.getWindowToken() == null || anchor == null) {
                return false;
            }
            if (anchor.getWindowToken() == null) {
                return true;
            }
            tempAnchorBounds.setEmpty();
            anchor.getGlobalVisibleRect(tempAnchorBounds);
            if (!tempAnchorBounds.isEmpty() && !tempAnchorBounds.equals(anchorBounds)) {
                anchorBounds.set(tempAnchorBounds);
                root.invalidate();
            }
            return true;
        };
        // The listener removes itself on the first detach, so the pre-draw listener is dropped
        // whenever the overlay leaves the window, not only after a user dismissal.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                parent.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }

    /**
     * Only the first call acts until a dismissal starts. The overlay is added before the listener,
     * so root already has the window token the listener requires; if the observer is no longer
     * alive the listener is skipped and anchorBounds stays empty.
     */
    public void show() {
        if (!isShown && !isDismissing) {
            isShown = true;
            // MATCH_PARENT inside the decor view lets the overlay cover the whole window.
            parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ViewTreeObserver viewTreeObserver = parent.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
            }
            root.show(onTooltipShowListener);
        }
    }

    /**
     * Collects settings without touching views; build() creates the overlay and copies each
     * setting onto it. Defaults are a dark grey, fully opaque box above the anchor with no dismiss
     * action.
     */
    public static class Builder {

        private final Activity activity;
        private CharSequence title;
        private CharSequence message;
        private View anchor;
        private OnTooltipClosedListener onTooltipClosedListener;
        private OnTooltipShowListener onTooltipShowListener;
        private int backgroundColorRes = R.color.dark_grey;
        private int backgroundAlpha = 255;
        private int side = Gravity.TOP;
        private Drawable highlightBackground;
        private boolean allowAnchorClick;
        private int dismissAction = DismissAction.NONE;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        @NonNull
        public TooltipBox build() {
            // Creating the TooltipBox builds the RootView with its close icon and reads the RTL
            // flag.
            final TooltipBox tooltipBox = new TooltipBox(activity);
            tooltipBox.onTooltipClosedListener = onTooltipClosedListener;
            tooltipBox.onTooltipShowListener = onTooltipShowListener;
            tooltipBox.anchor = anchor;
            // The side is stored as given; RootView draws START on the physical left, so RTL
            // handling has to happen in setSideRelative.
            tooltipBox.root.boxSide = side;

            // Every mode except BUTTON gets a white caption hint appended below the message, since
            // those modes are closed by touching the overlay itself.
            SpannableString tabToCloseMessage = null;
            if (dismissAction != DismissAction.BUTTON) {
                String unformatted = activity.getString(R.string.tooltip_tap_to_continue_hint);
                tabToCloseMessage = new SpannableString(unformatted);
                tabToCloseMessage.setSpan(new TextAppearanceSpan(activity, R.style.Plantix_Caption), 0, unformatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tabToCloseMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), 0, unformatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tooltipBox.root.setMessage(title, message, tabToCloseMessage);
            // Only the builder sets distance, and it sets 0, so the term drops out of every
            // position formula in onDraw.
            tooltipBox.root.distance = 0;
            tooltipBox.root.dismissAction = dismissAction;
            tooltipBox.root.highlightBackground = highlightBackground;

            final Resources resources = activity.getResources();
            final Resources.Theme theme = activity.getTheme();
            // Resources.getColor with a theme exists from API 23; older devices use the unthemed
            // overload.
            @ColorInt final int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? resources.getColor(backgroundColorRes, theme) : resources.getColor(backgroundColorRes);

            tooltipBox.root.boxPaint.setColor(color);
            // setAlpha replaces the alpha byte of the color set just above, so it must run after
            // setColor. 255 keeps the box opaque and 0 hides it.
            tooltipBox.root.boxPaint.setAlpha(backgroundAlpha);
            tooltipBox.root.allowAnchorClick = allowAnchorClick;

            return tooltipBox;
        }

        @NonNull
        public Builder setMessage(int messageStringRes) {
            // Resolves the resource and delegates, so both overloads get the same body style.
            return setMessage(activity.getString(messageStringRes));
        }

        @NonNull
        public Builder setMessage(@NonNull CharSequence message) {
            // The span covers the whole text; there is no color span here, so the color comes from
            // the style.
            SpannableString messageFormatted = new SpannableString(message);
            messageFormatted.setSpan(new TextAppearanceSpan(activity, R.style.Plantix_Body1_White), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.message = messageFormatted;
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable CharSequence title) {
            // A null title clears any previous one; a non-null title gets the headline style and
            // is forced to white.
            if (title != null) {
                SpannableString messageFormatted = new SpannableString(title);
                messageFormatted.setSpan(new TextAppearanceSpan(activity, R.style.Plantix_H6), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageFormatted.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.title = messageFormatted;
            } else {
                this.title = null;
            }
            return this;
        }

        /**
         * onDraw draws this view again on the overlay canvas, translated to its visible rect, so
         * it shows above the dim.
         */
        @NonNull
        public Builder setAnchor(View view) {
            this.anchor = view;
            return this;
        }

        @NonNull
        public Builder setOnTooltipClosedListener(@Nullable OnTooltipClosedListener listener) {
            this.onTooltipClosedListener = listener;
            return this;
        }

        @NonNull
        public Builder setOnTooltipShowListener(@Nullable OnTooltipShowListener listener) {
            this.onTooltipShowListener = listener;
            return this;
        }

        @NonNull
        public Builder setHighlightBackground(@Nullable Drawable drawable) {
            this.highlightBackground = drawable;
            return this;
        }

        /**
         * Applied from 0 to 255 through Paint.setAlpha in build(), and only to the box, not to the
         * dim layer.
         */
        @NonNull
        public Builder setBackgroundAlpha(int alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        /**
         * Decides whether the hint text appears, whether the close icon is used, and how
         * onTouchEvent treats touches.
         */
        @NonNull
        public Builder setDismissAction(@DismissAction final int dismissAction) {
            this.dismissAction = dismissAction;
            return this;
        }

        /**
         * Takes a color resource id, which build() resolves.
         */
        @NonNull
        public Builder setBackgroundColor(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        /**
         * Lets a tap inside the anchor's rect both close the tooltip and reach the anchor; see
         * onTouchEvent.
         */
        @NonNull
        public Builder setAllowAnchorClick(boolean allowAnchorClick) {
            this.allowAnchorClick = allowAnchorClick;
            return this;
        }

        /**
         * If the layout-direction is RTL then start and end are swapped.
         *
         * @param side The side of the anchor to place the box at.
         * @return The builder instance
         */
        @NonNull
        public Builder setSideRelative(@Gravity int side) {
            // RootView treats START as the physical left, so swapping here under the RTL flag
            // places the box on the visual start side; TOP and BOTTOM pass through unchanged.
            if (activity.getResources().getBoolean(R.bool.is_rtl)) {
                if (side == Gravity.START || side == Gravity.END) {
                    side = side == Gravity.START ? Gravity.END : Gravity.START;
                }
            }
            this.side = side;
            return this;
        }
    }


    /**
     * Full-window overlay that paints the dim, the redrawn anchor, the box and its text in onDraw,
     * runs the show animation and routes touches to dismissal. As an inner class it reads
     * anchorBounds, anchor, boxPath and the dismiss flags of its TooltipBox directly.
     */
    public class RootView extends FrameLayout {

        private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect fullBounds = new Rect();
        private final RectF boxBounds = new RectF();
        private final AppCompatImageView closeIcon;
        private final int closeIconSize;
        private final int startDistance;
        private final int padding;
        private final int arrowSize;
        private final int cornerRadius;
        private final int margin;
        /**
         * Dim color painted over the whole overlay each frame; it is separate from the box color
         * held in boxPaint.
         */
        private int backgroundColor;
        /**
         * Combined title, message and hint built by setMessage.
         */
        private CharSequence text = "";
        /**
         * Built on the first draw and then kept, so later size or anchor changes do not rewrap the
         * text.
         */
        private StaticLayout textLayout;
        private int boxSide;
        /**
         * Extra offset added to the box position along its side; the builder sets it to 0.
         */
        private int distance;
        private Drawable highlightBackground;
        private boolean allowAnchorClick;
        /**
         * Runs from 0 to 1 during the fly-in; onDraw turns it into the remaining gap between the
         * box and the anchor.
         */
        private float flyInAnimationFraction = 0f;
        private boolean isVisibleToUser = false;
        /**
         * Set when the fly-in ends; until then TAP_ANYWHERE swallows touches without dismissing.
         */
        private boolean animationDone;
        private AnimatorSet animation = new AnimatorSet();
        @DismissAction
        private int dismissAction;

        public RootView(@NonNull Context context) {
            super(context);
            // A FrameLayout skips onDraw by default, so drawing must be enabled for the overlay to
            // paint at all.
            setWillNotDraw(false);
            // The whole overlay, including the redrawn anchor and the box path, renders into a
            // software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            closeIconSize = PhoneDisplayUtils.dpToPx(48, context);
            final int closeIconPadding = PhoneDisplayUtils.dpToPx(12, context);
            closeIcon = new AppCompatImageView(context);
            closeIcon.setImageResource(R.drawable.ic_clear);
            closeIcon.setBackgroundResource(R.drawable.ripple_white_small);
            closeIcon.setPadding(closeIconPadding, closeIconPadding, closeIconPadding, closeIconPadding);
            // Hidden until onDraw positions it, which happens only in BUTTON mode.
            closeIcon.setVisibility(View.GONE);
            addView(closeIcon, new ViewGroup.LayoutParams(closeIconSize, closeIconSize));
            startDistance = PhoneDisplayUtils.dpToPx(24, context);
            padding = PhoneDisplayUtils.dpToPx(16, context);
            margin = PhoneDisplayUtils.dpToPx(16, context);
            arrowSize = PhoneDisplayUtils.dpToPx(16, context);
            cornerRadius = PhoneDisplayUtils.dpToPx(8, context);
            boxPaint.setStyle(Paint.Style.FILL);
            backgroundColor = ContextCompat.getColor(context, R.color.alpha_black_dark);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn once the overlay is detached.
            if (getWindowToken() == null) {
                return;
            }
            CharSequence text = this.text;
            // The wrap width is worked out once. Above or below the anchor it is the view width
            // minus two margins and four paddings: 1080 - 2*48 - 4*48 = 792 px. To the anchor's
            // left it is the space before the anchor, so an anchor at x = 600 gives 600 - 96 - 192
            // = 312 px.
            if (textLayout == null) {
                int textWidth = getMeasuredWidth() - margin * 2 - padding * 4;
                if (isLeft(boxSide)) {
                    textWidth = anchorBounds.left + distance - margin * 2 - padding * 4;
                } else if (boxSide == Gravity.END) {
                    // Box right of the anchor: use the space between the anchor and the available width
                    textWidth = Math.abs(textWidth - (anchorBounds.right - distance));
                }

                // Reserves a column for the close icon; the width is added back after layout so
                // the box keeps room for the icon.
                if(DismissAction.BUTTON == dismissAction) {
                    textWidth -= closeIconSize;
                }

                // A plain TextPaint works here because the spans on the text carry size and color.
                TextPaint paint = new TextPaint();
                // StaticLayout.Builder exists from API 23; before that, the constructor is used
                // with the same width and default spacing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth).build();
                } else {
                    textLayout = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                }
            }

            // Gap still to close during the fly-in. With startDistance at 72 px, a fraction of
            // 0.25 leaves 54 px and a fraction of 1 leaves 0, so the box slides onto the anchor.
            float animInDistance = startDistance * (1f - flyInAnimationFraction);

            int textHeight = textLayout.getHeight();
            int textWidth = textLayout.getWidth();
            if(DismissAction.BUTTON == dismissAction) {
                textWidth += closeIconSize;
            }

            int left;
            int right;
            int top;
            int bottom;
            // Above or below: the box sits against the anchor's top or bottom edge, with one
            // padding above and one below the text.
            if (boxSide == Gravity.TOP || boxSide == Gravity.BOTTOM) {
                if (boxSide == Gravity.TOP) {
                    bottom = (int) (anchorBounds.top - animInDistance) + distance;
                    top = bottom - textHeight - padding * 2;
                } else {
                    top = (int) (anchorBounds.bottom + animInDistance) + distance;
                    bottom = top + textHeight + padding * 2;
                }
                // Centred on the anchor, with two paddings on each side of the text.
                left = anchorBounds.centerX() - textWidth / 2 - padding * 2;
                right = anchorBounds.centerX() + textWidth / 2 + padding * 2;
                int leftOffset = 0;
                int rightOffset = 0;
                // Clamping slides the box rather than shrinking it. For an anchor centred at x =
                // 100, with textWidth/2 = 200 and 2*padding = 96, left is -196; left becomes the
                // margin of 48, and right grows by 244 to 640, keeping the width of 592.
                if (left < margin) {
                    rightOffset = Math.abs(padding * 2 + textWidth / 2 + margin - anchorBounds.centerX());
                    left = margin;
                } else if (right > getMeasuredWidth() - margin) {
                    right = getMeasuredWidth() - margin;
                    leftOffset = -(anchorBounds.centerX() + (textWidth / 2 + padding * 2) - (getMeasuredWidth() - margin));
                }

                right += rightOffset;
                left += leftOffset;
            } else if (boxSide == Gravity.START || boxSide == Gravity.END) {
                // Beside the anchor: the box width is the text plus four paddings, centred
                // vertically with one padding above and one below.
                if (isLeft(boxSide)) {
                    right = (int) (anchorBounds.left - animInDistance) + distance;
                    left = right - padding * 4 - textWidth;
                } else {
                    left = (int) (anchorBounds.right + animInDistance) + distance;
                    right = left + textWidth + padding * 4;
                }
                top = anchorBounds.centerY() - textHeight / 2 - padding;
                bottom = anchorBounds.centerY() + textHeight / 2 + padding;
                // Vertical clamping also keeps the height. A top of -20 with a margin of 48 moves
                // both edges down by 68.
                if (top < margin) {
                    bottom += margin - top;
                    top = margin;
                } else if (bottom > getMeasuredHeight() - margin) {
                    top = top - (bottom - (getMeasuredHeight() - margin));
                    bottom = getMeasuredHeight() - margin;
                }
            } else {
                // Only the four Gravity values are handled; any other side throws while drawing.
                throw new IllegalArgumentException("Unknown side: " + boxSide);
            }


            fullBounds.left = left;
            fullBounds.right = right;
            fullBounds.top = top;
            fullBounds.bottom = bottom;

            if (fullBounds.isEmpty() && textLayout == null) {
                return;
            }

            // Dims the whole window, then draws the highlight and the anchor itself at the
            // anchor's rect so they appear above the dim.
            canvas.drawColor(backgroundColor);
            canvas.save();
            canvas.translate(anchorBounds.left, anchorBounds.top);
            if (highlightBackground != null) {
                // The highlight is sized to the anchor only on the first frame where it has no
                // bounds, so a later resize of the anchor does not resize it.
                if (highlightBackground.getBounds().isEmpty()) {
                    highlightBackground.setBounds(0, 0, anchorBounds.width(), anchorBounds.height());
                }
                highlightBackground.draw(canvas);
            }
            // Calls the anchor's own draw() on this canvas, so its current content is rendered
            // again.
            anchor.draw(canvas);
            canvas.restore();

            boxPath.reset();

            int l = fullBounds.left;
            int t = fullBounds.top;
            int w = fullBounds.width();
            int h = fullBounds.height();
            // TOP and BOTTOM shift fullBounds by arrowSize away from the anchor, while END and
            // START trim arrowSize off the side facing it; the result in boxBounds is the rounded
            // body, and the arrow fills the gap.
            switch (boxSide) {
                case Gravity.TOP: {
                    getBounds(l, t - arrowSize, l + w, t + h - arrowSize);
                    float cornerRadius = this.cornerRadius;
                    float arrowSize = this.arrowSize;


                    float lft = boxBounds.left;
                    float topp = boxBounds.top;
                    float rgt = boxBounds.right;
                    float btm = boxBounds.bottom;
                    // One closed path runs from the arrow tip at the anchor's top centre down to
                    // the box's bottom edge, arrowSize left of centre. It then goes round the four
                    // corners, using quadratic curves whose control point is the corner itself,
                    // and back to arrowSize right of centre. The tip stays on the anchor while the
                    // box flies in, so the arrow is arrowSize plus the remaining gap long and
                    // shrinks to arrowSize.
                    boxPath.moveTo(anchorBounds.centerX(), anchorBounds.top);
                    boxPath.lineTo(anchorBounds.centerX() - arrowSize, btm);
                    boxPath.lineTo(lft + cornerRadius, btm);
                    boxPath.quadTo(lft, btm, lft, btm - cornerRadius);
                    boxPath.lineTo(lft, topp + cornerRadius);
                    boxPath.quadTo(lft, topp, lft + cornerRadius, topp);
                    boxPath.lineTo(rgt - cornerRadius, topp);
                    boxPath.quadTo(rgt, topp, rgt, topp + cornerRadius);
                    boxPath.lineTo(rgt, btm - cornerRadius);
                    boxPath.quadTo(rgt, btm, rgt - cornerRadius, btm);
                    boxPath.lineTo(anchorBounds.centerX() + arrowSize, btm);
                    boxPath.close();
                    break;
                }
                case Gravity.BOTTOM: {
                    getBounds(l, t + arrowSize, l + w, t + h + arrowSize);
                    float cornerRadius = this.cornerRadius;
                    float arrowSize = this.arrowSize;


                    float lft = boxBounds.left;
                    float topp = boxBounds.top;
                    float rgt = boxBounds.right;
                    float btm = boxBounds.bottom;
                    // Same outline mirrored: the tip sits on the anchor's bottom centre and the
                    // base on the box's top edge.
                    boxPath.moveTo(anchorBounds.centerX(), anchorBounds.bottom);
                    boxPath.lineTo(anchorBounds.centerX() - arrowSize, topp);
                    boxPath.lineTo(lft + cornerRadius, topp);
                    boxPath.quadTo(lft, topp, lft, topp + cornerRadius);
                    boxPath.lineTo(lft, btm - cornerRadius);
                    boxPath.quadTo(lft, btm, lft + cornerRadius, btm);
                    boxPath.lineTo(rgt - cornerRadius, btm);
                    boxPath.quadTo(rgt, btm, rgt, btm - cornerRadius);
                    boxPath.lineTo(rgt, topp + cornerRadius);
                    boxPath.quadTo(rgt, topp, rgt - cornerRadius, topp);
                    boxPath.lineTo(anchorBounds.centerX() + arrowSize, topp);
                    boxPath.close();
                    break;
                }
                case Gravity.END: {
                    getBounds(l + arrowSize, t, l + w, t + h);
                    float cornerRadius = this.cornerRadius;
                    float arrowSize = this.arrowSize;

                    float lft = boxBounds.left;
                    float topp = boxBounds.top;
                    float rgt = boxBounds.right;
                    float btm = boxBounds.bottom;
                    // Tip on the anchor's right edge at its vertical centre; the base is
                    // 2*arrowSize tall on the box's left edge.
                    boxPath.moveTo(anchorBounds.right, anchorBounds.centerY());
                    boxPath.lineTo(lft, anchorBounds.centerY() - arrowSize);
                    boxPath.lineTo(lft, topp + cornerRadius);
                    boxPath.quadTo(lft, topp, lft + cornerRadius, topp);
                    boxPath.lineTo(rgt - cornerRadius, topp);
                    boxPath.quadTo(rgt, topp, rgt, topp + cornerRadius);
                    boxPath.lineTo(rgt, btm - cornerRadius);
                    boxPath.quadTo(rgt, btm, rgt - cornerRadius, btm);
                    boxPath.lineTo(lft + cornerRadius, btm);
                    boxPath.quadTo(lft, btm, lft, btm - cornerRadius);
                    boxPath.lineTo(lft, anchorBounds.centerY() + arrowSize);
                    boxPath.close();
                    break;
                }
                case Gravity.START: {
                    getBounds(l, t, l + w - arrowSize, t + h);
                    float cornerRadius = this.cornerRadius;
                    float arrowSize = this.arrowSize;

                    float lft = boxBounds.left;
                    float topp = boxBounds.top;
                    float rgt = boxBounds.right;
                    float btm = boxBounds.bottom;
                    // Tip on the anchor's left edge; the base lies on the box's right edge, which
                    // was pulled in by arrowSize.
                    boxPath.moveTo(anchorBounds.left, anchorBounds.centerY());
                    boxPath.lineTo(rgt, anchorBounds.centerY() - arrowSize);
                    boxPath.lineTo(rgt, topp + cornerRadius);
                    boxPath.quadTo(rgt, topp, rgt - cornerRadius, topp);
                    boxPath.lineTo(lft + cornerRadius, topp);
                    boxPath.quadTo(lft, topp, lft, topp + cornerRadius);
                    boxPath.lineTo(lft, btm - cornerRadius);
                    boxPath.quadTo(lft, btm, lft + cornerRadius, btm);
                    boxPath.lineTo(rgt - cornerRadius, btm);
                    boxPath.quadTo(rgt, btm, rgt, btm - cornerRadius);
                    boxPath.lineTo(rgt, anchorBounds.centerY() + arrowSize);
                    boxPath.close();
                    break;
                }
            }
            canvas.drawPath(boxPath, boxPaint);

            // The close icon goes in the box's top corner, right in left-to-right layouts and left
            // under RTL. It is a real child view, so touches on it reach its click listener.
            if (DismissAction.BUTTON == dismissAction) {
                final float closeIconTop = boxBounds.top;
                final float closeIconLeft;
                if (isRtl) {
                    closeIconLeft = boxBounds.left;
                } else {
                    closeIconLeft = boxBounds.right - closeIconSize;
                }

                // The position is set only when it differs from the box corner, so frames where
                // the box does not move leave the view alone.
                if (closeIcon.getY() != closeIconTop || closeIcon.getX() != closeIconLeft) {
                    closeIcon.setY(closeIconTop);
                    closeIcon.setX(closeIconLeft);
                    closeIcon.setVisibility(View.VISIBLE);
                }
            }

            // Text starts two paddings in from the box's left edge and one padding below its top,
            // matching the space reserved in the width and height above.
            float textX = boxBounds.left;
            float textY = boxBounds.top + padding;
            canvas.save();
            canvas.translate(textX + padding * 2, textY);
            textLayout.draw(canvas);
            canvas.restore();
        }

        /**
         * Acts once per RootView; later calls return at once. The close icon gets a click handler
         * only in BUTTON mode. The fly-in and the fade both last 1000 ms and share the set's
         * FastOutSlowIn curve, and onDisplay fires just before they start.
         */
        public void show(@Nullable final OnTooltipShowListener onTooltipShowListener) {
            if (isVisibleToUser) {
                return;
            }
            isVisibleToUser = true;
            animationDone = false;
            if (DismissAction.BUTTON == dismissAction) {
                closeIcon.setOnClickListener(view -> dismissByUser());
            } else {
                closeIcon.setOnClickListener(null);
            }
            // A running set is cancelled before new children are added to it.
            if (this.animation != null && this.animation.isRunning()) {
                this.animation.cancel();
            }
            ValueAnimator flyInAnimation = ValueAnimator.ofFloat(0f, 1);
            flyInAnimation.addUpdateListener((valueAnimator) -> {
                flyInAnimationFraction = (float) valueAnimator.getAnimatedValue();
                // Each step requests a redraw on the next frame so that onDraw reads the new
                // fraction.
                postInvalidateOnAnimation();
            });
            flyInAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animationDone = true;
                }
            });
            flyInAnimation.setDuration(1000L);
            // Fades the whole overlay, dim and box together, through the view's alpha property.
            ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
            fadeInAnimation.setDuration(1000L);
            this.animation.setInterpolator(new FastOutSlowInInterpolator());
            this.animation.playTogether(flyInAnimation, fadeInAnimation);
            if (onTooltipShowListener != null) {
                onTooltipShowListener.onDisplay();
            }
            this.animation.start();
        }

        /**
         * The flags block a second call while fading or after removal. The method drops the
         * pre-draw listener, cancels the show animation and fades the overlay to alpha 0. It then
         * removes the overlay and posts onTooltipClosed(true), so the listener runs in a later
         * message rather than inside the animation callback.
         */
        private void dismissByUser() {
            if (isDismissing || isDismissed) {
                return;
            }
            isShown = false;
            isDismissing = true;

            final ViewTreeObserver viewTreeObserver = parent.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener);
            }

            animation.cancel();
            root.animate()
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isDismissing = false;
                            isDismissed = true;
                            parent.removeView(root);
                            parent.post(() -> {
                                if (onTooltipClosedListener != null) {
                                    onTooltipClosedListener.onTooltipClosed(true);
                                }
                            });
                        }
                    }).start();
        }

        /**
         * Joins the parts with line separators. The title is followed by three separators, then
         * the message; a hint gets four separators before it. For example, title "Tip" and message
         * "Tap here" give Tip, two blank lines, then Tap here.
         */
        void setMessage(@Nullable CharSequence title, @Nullable CharSequence message, @Nullable CharSequence withHint) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (title != null) {
                builder.append(title)
                        .append(System.lineSeparator())
                        .append(System.lineSeparator())
                        .append(System.lineSeparator());
            }
            builder.append(message);
            if (withHint != null) {
                builder.append(System.lineSeparator())
                        .append(System.lineSeparator())
                        .append(System.lineSeparator())
                        .append(System.lineSeparator())
                        .append(withHint);
            }
            this.text = builder;
        }

        /**
         * START is taken as the physical left side; END is the only other horizontal side.
         */
        private boolean isLeft(int side) {
            return side == Gravity.START;
        }

        /**
         * Writes into the shared boxBounds and returns it; callers read the field, not the return
         * value.
         */
        private RectF getBounds(int left, int top, int right, int bottom) {
            boxBounds.set(left, top, right, bottom);
            return boxBounds;
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Stops the show animation so it no longer updates the fraction or the alpha after
            // detach.
            if (this.animation != null && this.animation.isRunning()) {
                this.animation.cancel();
            }
        }

        /**
         * Touch handling depends on the dismiss mode. BUTTON swallows every touch, so only the
         * close icon acts, and TAP_ANYWHERE swallows touches until the fly-in ends. Returning
         * false lets the decor view pass the event on to the views beneath the overlay.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (DismissAction.BUTTON == dismissAction) {
                // Steal all clicks
                return true;
            }
            if(DismissAction.TAP_ANYWHERE == dismissAction && !animationDone) {
                // Steal all clicks if we are tap anywhere and the animation is still running
                return true;
            }

            if (allowAnchorClick) {
                // Raw screen coordinates are checked against the anchor rect. On a hit the tooltip
                // dismisses and the same event goes to the anchor.
                if (anchorBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    dismissByUser();
                    anchor.onTouchEvent(event);
                    return false;
                }
            }
            // Any ACTION_DOWN dismisses, and TAP_ANYWHERE also dismisses on ACTION_UP. In
            // TAP_ANYWHERE the down press has already started the fade, so the up finds
            // isDismissing set and does nothing.
            final boolean consume = (DismissAction.TAP_ANYWHERE == dismissAction && event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_DOWN);
            if (consume) {
                dismissByUser();
            }

            // NONE returns false, so after its dismissing down press the touch still reaches the
            // content below; the other modes consume it.
            return DismissAction.NONE != dismissAction;
        }
    }

    public interface OnTooltipShowListener {

        /**
         * Called from RootView.show just before the animations start.
         */
        void onDisplay();

    }

    public interface OnTooltipClosedListener {

        /**
         * Only dismissByUser calls this, always with true, from a message posted to the decor
         * view.
         */
        void onTooltipClosed(boolean fromUser);
    }

    /**
     * Source-retained IntDef: the values are plain ints at runtime, and the annotation only feeds
     * lint checks.
     */
    @IntDef({DismissAction.NONE, DismissAction.BUTTON, DismissAction.TAP_ANYWHERE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DismissAction {
        int NONE = 0;
        int TAP_ANYWHERE = 1;
        int BUTTON = 2;
    }

    /**
     * START and END are stored and drawn as the physical left and right; setSideRelative maps them
     * for RTL layouts.
     */
    @IntDef({Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gravity {
        int START = 0;
        int END = 1;
        int TOP = 2;
        int BOTTOM = 3;
    }

}
