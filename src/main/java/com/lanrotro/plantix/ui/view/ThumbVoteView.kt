/*
 * Shows a thumb icon next to a count text and acts as one up or down vote control. Construction
 * reads optional XML attributes for the vote direction, icon size, padding, text style and tints,
 * and then picks the matching drawable. On a touch down before a vote, the icon starts an endless
 * rotation shake and scales up. On release or cancel, both animations stop and the icon eases
 * back. Setting hasVoted pushes the selected state to the view and both children, and it stops the
 * press animation from starting.
 */
package com.lanrotro.plantix.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.TextViewCompat
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.databinding.WidgetThumbVoteViewBinding
import com.lanrotro.plantix.ui.utils.dpToPx

class ThumbVoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated icon and count views straight into this
     * layout.
     */
    private val binding = WidgetThumbVoteViewBinding.inflate(LayoutInflater.from(context), this)
    private var iconDrawable: Drawable? = null
    private var iconShakingAnimator: ValueAnimator? = null
    private var iconScalingAnimator: AnimatorSet? = null
    private var isTouchFeedbackEnabled = false
    private var isUpVoteView: Boolean = false
    /**
     * Selected state is copied onto both children, so selector-based colour state lists can change
     * with it. While true, animateThumbIcon skips the press animation.
     */
    var hasVoted = false
        set(value) {
            field = value
            isSelected = value
            binding.thumbVoteCount.isSelected = isSelected
            binding.thumbVoteIcon.isSelected = isSelected
        }

    init {
        // Touch feedback stays on when no attributes are given. Otherwise the attribute below
        // decides, and it defaults to true.
        isTouchFeedbackEnabled = true
        if (attrs !== null) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.ThumbVoteView)
            // This must be read before the drawable is chosen at the end of init. Without the
            // attribute, the view shows the down icon.
            if (arr.hasValue(R.styleable.ThumbVoteView_isUpVote)) {
                isUpVoteView = arr.getBoolean(R.styleable.ThumbVoteView_isUpVote, false)
            }
            if (arr.hasValue(R.styleable.ThumbVoteView_countText)) {
                setCountText(arr.getString(R.styleable.ThumbVoteView_countText))
            }
            isTouchFeedbackEnabled = arr.getBoolean(
                R.styleable.ThumbVoteView_isTouchFeedbackEnabled,
                true
            )

            // The icon is made square from one size attribute. At density 2, the 28dp default
            // gives 56 px for both sides.
            binding.thumbVoteIcon.updateLayoutParams<LayoutParams> {
                height = arr.getDimensionPixelSize(
                    R.styleable.ThumbVoteView_thumbVoteIconSize,
                    28.dpToPx.toInt()
                )
                width = height
                // Width and height come from the layout params just set, so the pivot can sit at
                // the centre right away. Rotation and scaling then happen around the middle of the
                // icon.
                binding.thumbVoteIcon.pivotX = width / 2f
                binding.thumbVoteIcon.pivotY = height / 2f
            }

            binding.thumbVoteCount.updatePaddingRelative(
                start = arr.getDimensionPixelSize(
                    R.styleable.ThumbVoteView_countTextIconPadding,
                    4.dpToPx.toInt()
                )
            )
            binding.thumbVoteCount.apply {
                TextViewCompat.setTextAppearance(
                    binding.thumbVoteCount,
                    arr.getResourceId(
                        R.styleable.ThumbVoteView_countTextAppearance,
                        R.style.M3_TextAppearance_BodyMedium
                    )
                )
                setTextColor(
                    ContextCompat.getColorStateList(
                        context, arr.getResourceId(
                            R.styleable.ThumbVoteView_countTextTint,
                            R.color.m3_on_surface
                        )
                    )
                )
            }
            binding.thumbVoteCount.setTextColor(
                ContextCompat.getColorStateList(
                    context, arr.getResourceId(
                        R.styleable.ThumbVoteView_countTextTint,
                        R.color.m3_on_surface
                    )
                )
            )
            binding.thumbVoteIcon.imageTintList = ContextCompat.getColorStateList(
                context, arr.getResourceId(
                    R.styleable.ThumbVoteView_thumbVoteIconTint,
                    R.color.m3_on_surface
                )
            )

            // Every attribute read has to happen before this call, because the typed array must
            // not be used after it is recycled.
            arr.recycle()
        } else {
            // Without attributes, the icon size is only known after layout. The pivot is therefore
            // set once from the measured size, and the listener then removes itself.
            binding.thumbVoteIcon.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Calling remove on an observer that is no longer alive throws, so the
                        // check guards that call.
                        if (binding.thumbVoteIcon.viewTreeObserver.isAlive) {
                            binding.thumbVoteIcon.viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                        }
                        binding.thumbVoteIcon.pivotX = binding.thumbVoteIcon.measuredWidth / 2.0f
                        binding.thumbVoteIcon.pivotY = binding.thumbVoteIcon.measuredHeight / 2.0f
                    }
                })
        }
        // Drop the extra font padding around the count text.
        binding.thumbVoteCount.includeFontPadding = false

        @DrawableRes val votingDrawableRes =
            if (isUpVoteView) R.drawable.thumb_vote_up else R.drawable.thumb_vote_down
        // mutate lets this drawable be changed without affecting other drawables loaded from the
        // same resource. If loading returns null, the image view loads the resource itself and its
        // drawable is kept instead.
        val iconDrawable = AppCompatResources.getDrawable(context, votingDrawableRes)?.mutate()
        if (iconDrawable != null) {
            this.iconDrawable = DrawableCompat.wrap(iconDrawable)
            binding.thumbVoteIcon.setImageDrawable(this.iconDrawable)
        } else {
            binding.thumbVoteIcon.setImageResource(votingDrawableRes)
            this.iconDrawable = binding.thumbVoteIcon.drawable
        }
    }

    fun setCountText(text: String?) {
        binding.thumbVoteCount.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.thumbVoteIcon.isEnabled = enabled
        binding.thumbVoteCount.isEnabled = enabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTouchFeedbackEnabled) {
            animateThumbIcon(event)
        }
        // Feedback runs before the superclass handles the event, so click and press handling still
        // take place as usual.
        return super.onTouchEvent(event)
    }

    fun animateThumbIcon(event: MotionEvent) {
        // Only down, up and cancel are handled here; move events leave the running animators
        // alone.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!hasVoted) {
                // Each press creates fresh animators and replaces any earlier references.
                iconShakingAnimator = createShaking()
                iconShakingAnimator?.start()
                iconScalingAnimator = createScaling()
                iconScalingAnimator?.start()
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            iconShakingAnimator?.cancel()
            iconScalingAnimator?.cancel()
            iconShakingAnimator = null
            iconScalingAnimator = null
            // The icon animates back to zero rotation and scale 1 from wherever the cancelled
            // animators left it.
            binding.thumbVoteIcon.animate()
                .rotation(0f)
                .scaleX(1f)
                .scaleY(1f)
                .start()
        }
    }

    fun createShaking(): ObjectAnimator {
        // The rotation starts at the current angle and swings to +15 then −15 degrees for an up
        // vote, or the mirror for a down vote. REVERSE with INFINITE makes it swing back and forth
        // until it is cancelled.
        return ObjectAnimator.ofFloat(
            binding.thumbVoteIcon, "rotation", binding.thumbVoteIcon.rotation,
            if (isUpVoteView) 15f else -15f, if (isUpVoteView) -15f else 15f
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            // Each pass through the keyframes takes 700 ms.
            duration = 700
        }
    }

    fun createScaling(): AnimatorSet {
        // Scale in both directions equally
        val scaleX = ObjectAnimator.ofFloat(binding.thumbVoteIcon, "scaleX", 1.45f)
        val scaleY = ObjectAnimator.ofFloat(binding.thumbVoteIcon, "scaleY", 1.45f)
        val scaleIn = AnimatorSet()
        // The set runs once with no repeat, so the icon stays at 1.45 until a release animates it
        // back to 1.
        scaleIn.playTogether(scaleX, scaleY)
        return scaleIn
    }
}
