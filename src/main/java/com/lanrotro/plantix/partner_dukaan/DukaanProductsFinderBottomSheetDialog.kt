/*
 * Shows a full-height bottom sheet that follows a product request's state from
 * DukaanProductsFinderViewModel and switches between progress, error and success panes. The
 * companion show functions register a one-shot fragment-result listener on the given manager, then
 * add the sheet under a fixed tag. When the state becomes Success, publishResult sends a result on
 * that same manager, which triggers the caller's onRequestDone. Each pane is inflated lazily on
 * first use. Each pane change starts a delayed transition on the sheet's parent before changing
 * visibility, so the swap animates.
 */
package com.lanrotro.plantix.partner_dukaan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductRequest
import com.lanrotro.plantix.error_ui.FailureTypePresentation
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductsFinderErrorBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductsFinderProgressBinding
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductsFinderSuccessBinding
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanProductsFinderBottomSheetBinding
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DukaanProductsFinderBottomSheetDialog :
    Hilt_DukaanProductsFinderBottomSheetDialog() {

    /**
     * The block passed to viewBinding cancels the success animation, so a running scale animation
     * is not left attached to the binding's views.
     */
    private val binding by viewBinding(FragmentDukaanProductsFinderBottomSheetBinding::bind) {
        successAnimation?.cancel()
    }
    private val viewModel: DukaanProductsFinderViewModel by viewModels()
    /**
     * Kept in a field only so the binding block above can cancel it.
     */
    private var successAnimation: ViewPropertyAnimatorCompat? = null
    /**
     * Inflates the successContent placeholder on first access and reuses that binding afterwards.
     */
    private val successRequestBinding by lazy {
        DukaanProductsFinderSuccessBinding.bind(binding.successContent.inflate())
    }
    /**
     * Nullable rather than lazy, so showProgress can hide the error pane without inflating it when
     * no error has occurred.
     */
    private var errorContentBinding: DukaanProductsFinderErrorBinding? = null
    private val progressBinding by lazy {
        DukaanProductsFinderProgressBinding.bind(binding.progressContent.inflate())
    }
    /**
     * Cached on first use; null when the root has no parent or the parent is not a ViewGroup,
     * which turns off transitions.
     */
    private val parentView by lazy {
        binding.root.parent as? ViewGroup
    }

    init {
        // Runs in init so the style is set before the dialog is created.
        setStyle(STYLE_NO_FRAME, com.lanrotro.plantix.ui.R.style.BottomSheetTheme_FixedCorners)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet view only exists once the dialog is shown. Expanding it and skipping the
            // collapsed state opens it fully, and dragging it down hides it rather than stopping
            // half-open.
            setOnShowListener {
                val bottomSheet =
                    findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    bottomSheetBehavior.skipCollapsed = true
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_dukaan_products_finder_bottom_sheet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the content at 65% of the screen height, for example 1300 px on a 2000 px screen,
        // so the sheet does not resize as panes change.
        binding.content.minHeight = (resources.displayMetrics.heightPixels * 0.65f).toInt()
        viewModel.requestState.observe(viewLifecycleOwner, ::bindRequestState)
    }

    private fun bindRequestState(state: Resource<DukaanProductRequest>) = when (state) {
        is Failure -> showError(state.failureType) {
            viewModel.retry()
        }

        is Loading -> showProgress()
        is Success -> {
            // The result is published before the UI updates. The isAdded check inside skips it
            // once the dialog is detached.
            publishResult()
            showSuccess()
        }
    }

    private fun showSuccess() {
        // The transition must begin before the visibility changes below, or those changes happen
        // without animation.
        prepareTransition()
        progressBinding.root.isVisible = false
        successRequestBinding.root.isVisible = true
        successRequestBinding.apply {
            // The illustration starts at zero scale. The overshoot interpolator with tension 3
            // makes it grow past full size and then settle at 1.
            successIllustration.scaleX = 0f
            successIllustration.scaleY = 0f
            successAnimation = ViewCompat.animate(successIllustration)
                .setInterpolator(OvershootInterpolator(3.0f))
                .scaleX(1f)
                .scaleY(1f)
            successAnimation?.start()
            button.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showError(type: FailureType, onRetry: () -> Unit) {
        prepareTransition()
        progressBinding.root.isVisible = false
        (errorContentBinding
            ?: DukaanProductsFinderErrorBinding.bind(binding.errorContent.inflate()).also {
                errorContentBinding = it
            }).apply {
            root.isVisible = true
            val presentation = FailureTypePresentation.get(type)
            title.setText(presentation.titleRes)
            message.setText(
                if (type == FailureType.FATAL) {
                    com.lanrotro.plantix.res.R.string.error_unresolvable_for_action_message
                } else {
                    presentation.messageRes
                }
            )
            image.setImageResource(presentation.iconRes)
            button.setText(presentation.buttonTextRes)
            button.setOnClickListener {
                // Only FATAL (dismiss) and RETRY (re-run through the view model) act. Any other
                // failure type leaves the button doing nothing.
                when (type) {
                    FailureType.FATAL -> {
                        dismissAllowingStateLoss()
                    }

                    FailureType.RETRY -> {
                        onRetry()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun showProgress() {
        // Repeated Loading states return early, so the transition is not restarted.
        if (progressBinding.root.isVisible) {
            return
        }
        prepareTransition()
        errorContentBinding?.root?.isVisible = false
        // Reading successRequestBinding here inflates the success pane on the first Loading state.
        successRequestBinding.root.isVisible = false
        progressBinding.root.isVisible = true
    }

    private fun prepareTransition() {
        val parent = parentView ?: return
        val transitionSet = AutoTransition()
        // Makes the fades and bounds changes run at the same time.
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        TransitionManager.beginDelayedTransition(parent, transitionSet)
    }

    private fun publishResult() {
        if (isAdded) {
            // This is the key and flag that the listener registered in show waits for.
            parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("RESULT_REQUEST" to true))
        }
    }

    companion object {

        fun show(
            parentFragment: Fragment,
            productId: String,
            onRequestDone: () -> Unit
        ) {
            // Uses the parent's child manager and view lifecycle, so the listener is removed along
            // with the parent's view. This must be called while that view exists.
            show(
                parentFragment.childFragmentManager,
                parentFragment.viewLifecycleOwner,
                productId,
                onRequestDone
            )
        }

        fun show(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            productId: String,
            onRequestDone: () -> Unit
        ) {
            // The tag check stops a second sheet, and a second listener, from being added while
            // one is already present.
            if (manager.findFragmentByTag("ProductFinderBottomSheet") != null) {
                // Already shown
                return
            }
            manager.setFragmentResultListener("REQUEST_KEY", lifecycleOwner) { requestKey, bundle ->
                if ("REQUEST_KEY" == requestKey) {
                    if (bundle.getBoolean("RESULT_REQUEST")) {
                        onRequestDone()
                    }
                    // The listener clears itself after the first matching result, so onRequestDone
                    // runs at most once for each show.
                    manager.clearFragmentResultListener("REQUEST_KEY")
                }
            }

            val dialogFragment = DukaanProductsFinderBottomSheetDialog()
            dialogFragment.arguments = bundleOf("ARG_PRODUCT_ID " to productId)
            dialogFragment.show(manager, "ProductFinderBottomSheet")
        }
    }
}
