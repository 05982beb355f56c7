/*
 * Shows details about one pathogen for one crop in a full-screen bottom sheet whose list content
 * comes from AboutPathogenViewModel. getInstance packs the pathogen id, crop key and a
 * show-symptoms flag into the arguments. onCreate checks those arguments and builds the view model
 * with the flag, and onCreateView binds the views through ButterKnife and attaches the adapter.
 * onViewCreated then observes the items and passes the id and key to the view model. bindUiItems
 * diffs each successful result into the adapter, onCreateDialog ties the chevron handle to the
 * sheet's state, and pesticide taps open a detail screen.
 */
package com.lanrotro.plantix.diagnosis;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.adapter.AboutPathogenAdapter;
import com.lanrotro.plantix.diagnosis.delegate.AboutPathogenActionListener;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenItem;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.pesticides.PesticideDetailActivity;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

import java.util.List;

public class AboutPathogenBottomSheet extends BottomSheetDialogFragment implements AboutPathogenActionListener {
    /**
     * The keys are prefixed with the class name so they cannot collide with other entries in the
     * same Bundle.
     */
    public static final String ARGUMENT_PATHOGEN_ID = AboutPathogenBottomSheet.class.getName() + ".EXTRA_PATHOGEN_ID";
    public static final String ARGUMENT_CROP_KEY = AboutPathogenBottomSheet.class.getName() + ".EXTRA_CROP_KEY";
    public static final String ARGUMENT_SHOW_SYMPTOMS = AboutPathogenBottomSheet.class.getName() + ".ARGUMENT_SHOW_SYMPTOMS";

    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.bottom_sheet_about_pathogen_handleChevron)
    public AnimatedChevronHandle handle;
    @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.bottom_sheet_about_pathogen_list)
    public RecyclerView recyclerView;

    /**
     * The adapter receives this fragment as its AboutPathogenActionListener, which is how
     * pesticide taps reach onPesticideClicked.
     */
    public final AboutPathogenAdapter adapter = new AboutPathogenAdapter(this);
    public AboutPathogenViewModel viewModel;
    /**
     * Set from the arguments in onCreate, where -1 marks a missing id and is rejected.
     */
    public int pathogenId;
    public String cropKey;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView, which sets
     * handle and recyclerView back to null.
     */
    public Unbinder unbinder;

    {
        // The instance initializer applies the no-title, full-screen bottom-sheet style before any
        // lifecycle callback, because setStyle only takes effect if called before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_BottomSheetTheme_FullScreen);
    }

    @NonNull
    public static AboutPathogenBottomSheet getInstance(int pathogenId, @NonNull String cropKey, boolean showSymptoms) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_PATHOGEN_ID, pathogenId);
        args.putString(ARGUMENT_CROP_KEY, cropKey);
        args.putBoolean(ARGUMENT_SHOW_SYMPTOMS, showSymptoms);

        AboutPathogenBottomSheet fragment = new AboutPathogenBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    public final void bindUiItems(NetworkBoundResource<List<AboutPathogenItem>> items) {
        // Any result that is not a success hides the list but leaves the adapter's items as they
        // were.
        if (items.isSuccess()) {
            recyclerView.setVisibility(View.VISIBLE);
            AbsDelegationAdapter<List<AboutPathogenItem>> adapter = this.adapter;
            List<AboutPathogenItem> data = items.getData();
            // The diff must be computed while the adapter still holds the old list, because the
            // callback compares that list with the new data; replacing it first would compare the
            // new data with itself.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new SimpleDiffCallback.Default<>(adapter.getItems(), data)
            );
            // The adapter's own list is replaced in place, and dispatchUpdatesTo then sends
            // per-item insert, remove, move and change notifications instead of a full refresh.
            adapter.getItems().clear();
            adapter.getItems().addAll(data);
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt falls back to -1 when the key is absent, and the check below turns that into
            // an exception.
            pathogenId = arguments.getInt(ARGUMENT_PATHOGEN_ID, -1);
            cropKey = arguments.getString(ARGUMENT_CROP_KEY);
        } else {
            throw new IllegalArgumentException("No arguments defined!");
        }

        if (pathogenId == -1) {
            throw new IllegalArgumentException("No pathogen id defined!");
        }
        if (cropKey == null || cropKey.isEmpty()) {
            throw new IllegalArgumentException("No crop key defined!");
        }
        // The show-symptoms flag defaults to true and reaches the view model only through this
        // factory; ViewModelProvider returns the existing instance after a configuration change,
        // so the factory's flag matters only on first creation.
        AboutPathogenViewModel.Factory factory = new AboutPathogenViewModel.Factory(arguments.getBoolean(ARGUMENT_SHOW_SYMPTOMS, true));
        viewModel = new ViewModelProvider(this, factory).get(AboutPathogenViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The design_bottom_sheet view can be looked up only once the dialog is shown, so the
        // behavior is wired in the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            if (dialog instanceof BottomSheetDialog) {
                View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View view, int newState) {
                            // Dragging the sheet fully down cancels the dialog.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                dialog.cancel();
                            } else if (handle != null) {
                                // Example: STATE_COLLAPSED points the chevron up and any other
                                // state, such as STATE_EXPANDED, points it down; the handle is
                                // marked active only while the sheet is dragging or settling.
                                handle.setIdleDirection(newState == BottomSheetBehavior.STATE_COLLAPSED ? AnimatedChevronHandle.IdleDirection.UP : AnimatedChevronHandle.IdleDirection.DOWN);
                                handle.setHandleActive(newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING);

                                // The tap action changes with the state: when expanded a tap hides
                                // the sheet, when collapsed a tap expands it, and every other
                                // state keeps the action last set.
                                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                    handle.setOnClickListener(view1 -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));
                                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    handle.setOnClickListener(view1 -> behavior.setState(BottomSheetBehavior.STATE_EXPANDED));
                                }
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View view, float offset) {

                        }
                    });
                    // Sets the first tap action before any state change is reported; handle is
                    // used here without a null check because the dialog is shown only after
                    // onCreateView has bound it.
                    handle.setOnClickListener(view1 -> behavior.setState(BottomSheetBehavior.STATE_EXPANDED));
                }
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.beldarix.GartenBank.preview.diagnosis.R.layout.bottom_sheet_about_pathogen, container, false);
        // Binding fills handle and recyclerView, and throws if the layout lacks either id or if a
        // view has the wrong type.
        unbinder = ButterKnife.bind(this, view);
        handle.setIdleDirection(AnimatedChevronHandle.IdleDirection.UP);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never reached the bind; unbinding sets handle to
        // null, so later state callbacks skip the chevron updates because of their null check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onPesticideClicked(@NonNull PesticideItem pesticideItem) {
        // Passes the pesticide id, the literal "diagnosis", the Crop parsed from cropKey and this
        // sheet's pathogen id to the detail screen.
        PesticideDetailActivity.start(requireContext(), pesticideItem.pesticide.getPesticideId(), "diagnosis", Crop.fromKey(cropKey), pathogenId);
        // Must follow the start call directly so that the slide animations apply to the transition
        // just started.
        requireActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before the input is set, so the first result produced from
        // that input reaches bindUiItems.
        viewModel.itemsLiveData.observe(this, this::bindUiItems);
        // setValue must run on the main thread; it hands the view model the validated id and key
        // read in onCreate.
        viewModel.pathogenIdAndCropKeyLiveData.setValue(new AboutPathogenViewModel.PathogenIdAndCropKey(pathogenId, cropKey));
    }
}
