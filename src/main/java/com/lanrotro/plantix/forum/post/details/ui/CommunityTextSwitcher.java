/*
 * Shows a comment as either its original or its translated text, each in its own CommunityTextView
 * child of a ViewAnimator, with the mode constants doubling as child indices 0 and 1. setText puts
 * the text into the child for the given mode and can turn web addresses into links. It switches
 * the displayed child only when the mode changes, with or without slide animations. getText reads
 * either child back, which is how copy gets the visible text. Both children share a spannable
 * factory that keeps Spannable input as the same object, and they claim touches only on clickable
 * spans.
 */
package com.lanrotro.plantix.forum.post.details.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatTextView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.R.styleable;

public class CommunityTextSwitcher extends ViewAnimator {
    /**
     * Text shown is the original comment
     */
    public static final int SHOW_NORMAL_TEXT = 0;
    /**
     * Text shown is the translated comment
     */
    public static final int SHOW_TRANSLATED_TEXT = 1;

    public final Animation inAnimation;
    public final Animation outAnimation;
    public final CommunityTextView normalText;
    public final CommunityTextView translatedText;

    public boolean linkify;

    /**
     * Starts at -1 so the constructor's mode check always selects the original-text child.
     */
    public int mode = -1;

    public CommunityTextSwitcher(Context context) {
        this(context, null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the switcher also disables both text children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
        }
    }

    public int getMode() {
        return mode;
    }

    public TextView getNormalText() {
        return normalText;
    }

    public TextView getTranslatedText() {
        return translatedText;
    }

    public CommunityTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewAnimator sets the hidden child to GONE, so with this off only the shown text decides
        // the size.
        setMeasureAllChildren(false);

        int normalStyleId = R.style.Plantix_Body2;
        int translatedStyleId = R.style.Plantix_Body2;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.CommunityTextSwitcher, 0, 0);
            // Styleable indices 1 and 2 give the two text styles; each falls back to
            // Plantix_Body2, as it also does when attrs is null.
            normalStyleId = typedArray.getResourceId(1, R.style.Plantix_Body2);
            translatedStyleId = typedArray.getResourceId(2, R.style.Plantix_Body2);
            typedArray.recycle();
        }

        Context normalContext = new ContextThemeWrapper(context, normalStyleId);
        Context translatedContext = new ContextThemeWrapper(context, translatedStyleId);

        normalText = new CommunityTextView(normalContext);
        translatedText = new CommunityTextView(translatedContext);
        normalText.setTextAppearance(context, normalStyleId);
        translatedText.setTextAppearance(context, translatedStyleId);

        // Returns a Spannable argument unchanged instead of wrapping it, so with
        // BufferType.SPANNABLE each child keeps the object and spans the caller gave.
        Spannable.Factory spannableFactory = new Spannable.Factory() {
            @Override
            public Spannable newSpannable(CharSequence source) {
                if (source instanceof Spannable) {
                    return (Spannable) source;
                } else {
                    return new SpannableString(source);
                }
            }
        };
        normalText.setSpannableFactory(spannableFactory);
        translatedText.setSpannableFactory(spannableFactory);

        inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_faded);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_faded);

        addView(normalText);
        addView(translatedText);

        if (mode != SHOW_NORMAL_TEXT) {
            mode = SHOW_NORMAL_TEXT;
            setDisplayedChild(SHOW_NORMAL_TEXT);
        }
    }

    public void setText(CharSequence text, int mode, boolean animate, boolean linkify) {
        // Wraps plain text so both overloads share one path.
        setText(new SpannableString(text), mode, animate, linkify);
    }

    public void setText(Spannable spannable, int mode, boolean animate, boolean linkify) {
        this.linkify = linkify;

        // With null animations the child switch happens instantly.
        if (animate) {
            setInAnimation(inAnimation);
            setOutAnimation(outAnimation);
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }

        switch (mode) {
            case SHOW_NORMAL_TEXT:
                normalText.setText(spannable, TextView.BufferType.SPANNABLE);

                // Linkify adds URL spans for web addresses, and the movement method makes them
                // clickable and turns on CommunityTextView's touch filter.
                if (this.linkify) {
                    Linkify.addLinks(normalText, Linkify.WEB_URLS);
                    normalText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // Without a movement method, CommunityTextView passes every touch straight to
                    // the default handling.
                    normalText.setMovementMethod(null);
                }
                break;
            case SHOW_TRANSLATED_TEXT:
                translatedText.setText(spannable, TextView.BufferType.SPANNABLE);

                if (this.linkify) {
                    Linkify.addLinks(translatedText, Linkify.WEB_URLS);
                    translatedText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    translatedText.setMovementMethod(null);
                }
                break;
        }
        // Only a change of mode switches children, so replacing the text already shown does not
        // replay the animation.
        if (mode != this.mode) {
            this.mode = mode;
            setDisplayedChild(mode);
        }
    }

    @SuppressLint("SwitchIntDef")
    public CharSequence getText(int mode) {
        // Any other mode, including -1, reads the original text.
        switch (mode) {
            case SHOW_NORMAL_TEXT:
                return normalText.getText();
            case SHOW_TRANSLATED_TEXT:
                return translatedText.getText();
            default:
                return normalText.getText();
        }
    }

    /**
     * Text view that, while a movement method is set, only handles touches landing on a {@link ClickableSpan},
     * so touches elsewhere reach the parent.
     */
    public class CommunityTextView extends AppCompatTextView {

        public MovementMethodTouchInterceptor touchInterceptor = new MovementMethodTouchInterceptor();

        public CommunityTextView(Context context) {
            super(context);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // With no movement method there are no link clicks to filter, so touches go to the
            // default handling.
            if (getMovementMethod() != null) {
                Spannable text = (Spannable) getText();
                boolean onClickableSpan = false;
                int action = ev.getAction();
                // Only DOWN and UP are hit-tested; other actions such as MOVE keep onClickableSpan
                // false and are returned unhandled.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    // Converts view coordinates to layout coordinates: for example, a touch at x
                    // 50 with total left padding 16 and scrollX 0 maps to layout x 34.
                    x -= getTotalPaddingLeft();
                    y -= getTotalPaddingTop();
                    x += getScrollX();
                    y += getScrollY();
                    Layout layout = getLayout();

                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // A zero-length range finds the spans that cover the touched offset.
                    onClickableSpan = text.getSpans(off, off, ClickableSpan.class).length > 0;
                }
                if (!onClickableSpan) {
                    // Returning false leaves the touch to the parent view.
                    return false;
                }
            }
            return super.onTouchEvent(ev);
        }

        public class MovementMethodTouchInterceptor {
        }
    }
}
