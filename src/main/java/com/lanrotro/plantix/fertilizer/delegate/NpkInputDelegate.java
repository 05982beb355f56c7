/*
 * Renders the row where the user types N, P and K values for the NPK calculator, and routes its
 * three buttons to the calculator activity. onCreateViewHolder inflates the row and ButterKnife
 * binds its views, and bindViewHolder then stores the NpkInput on the holder, wires the clicks,
 * sets the enabled states and fills the fields. The holder listens to all three fields itself. It
 * enables save only while some typed value is above zero and differs from the stored combination.
 * setNpkValues detaches that listener while it writes text.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.NpkCombination;
import com.lanrotro.plantix.fertilizer.NpkCalculatorActivity;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;
import com.lanrotro.plantix.fertilizer.model.NpkInput;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.UiParseValueUtil;

import java.util.List;
import java.util.Set;

/**
 * Adapter delegate for [NpkInput]
 *
 */
public class NpkInputDelegate extends AbsDelegate {

    /**
     * Each click handler below casts this listener to NpkCalculatorActivity to reach its
     * callbacks.
     */
    public final ActionListener onActionListener;

    public NpkInputDelegate(ActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fertilizer_npk_input, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(NpkCalculatorItem item, RecyclerView.ViewHolder holder, Set payload) {
        NpkInput npkInput = (NpkInput) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        // The holder keeps the item so that isNotEmpty and afterTextChanged can compare against
        // its stored combination; it must be set before the isNotEmpty calls further down.
        viewHolder.item = npkInput;

        viewHolder.hideBtn.setOnClickListener(v -> {
            ((NpkCalculatorActivity) onActionListener).onShowNpkInput(false);
        });

        viewHolder.saveBtn.setOnClickListener(v -> {
            // Closes the keyboard from whichever view in the row holds focus, then passes the
            // three parsed integers to the activity.
            ABTestUtils.TabsColoring.closeKeyboard(viewHolder.itemView.findFocus());
            ((NpkCalculatorActivity) onActionListener).onSaveNewNpkValues(UiParseValueUtil.toInt(viewHolder.nValueInput),
                    UiParseValueUtil.toInt(viewHolder.pValueInput),
                    UiParseValueUtil.toInt(viewHolder.kValueInput));
        });

        viewHolder.restBtn.setOnClickListener(v ->
        {
            // Reset first rewrites the fields from the item's stored combination and then notifies
            // the activity.
            viewHolder.setNpkValues(npkInput);
            ((NpkCalculatorActivity) onActionListener).onResetNpkValues();
        });

        // For a stored 0-0-0 combination both buttons start disabled; save is re-enabled only by
        // typing.
        viewHolder.hideBtn.setEnabled(viewHolder.isNotEmpty());
        viewHolder.saveBtn.setEnabled(viewHolder.isNotEmpty());
        viewHolder.setNpkValues(npkInput);
        if (npkInput.requestInputFocus) {
            // Posting defers the focus request and keyboard until after the current bind pass.
            viewHolder.nValueInput.post(() -> {
                viewHolder.nValueInput.requestFocus();
                ABTestUtils.TabsColoring.openKeyboard(viewHolder.nValueInput, 2);
            });
        }
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Content type 1 selects this delegate.
        return ((NpkCalculatorItem) item).getContentType() == 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        @BindView(R.id.fertilizer_npk_input_n_valueEd)
        public TextInputEditText nValueInput;
        @BindView(R.id.fertilizer_npk_input_p_valueEd)
        public TextInputEditText pValueInput;
        @BindView(R.id.fertilizer_npk_input_k_valueEd)
        public TextInputEditText kValueInput;
        @BindView(R.id.fertilizer_npk_input_hideButton)
        public MaterialButton hideBtn;
        @BindView(R.id.fertilizer_npk_input_resetBtn)
        public MaterialButton restBtn;
        @BindView(R.id.fertilizer_npk_input_saveBtn)
        public MaterialButton saveBtn;
        @BindView(R.id.fertilizer_npk_input_enterNpkValues)
        public View enterNpkValuesHint;
        public NpkInput item;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * With stored 10-20-10, changing P to 25 enables save because a value is positive and P
         * differs. Typing it back to 20 disables save again, and so do fields that all parse to
         * zero.
         */
        @Override
        public void afterTextChanged(Editable s) {
            boolean isModified = (UiParseValueUtil.toInt(nValueInput) > 0 ||
                    UiParseValueUtil.toInt(pValueInput) > 0 ||
                    UiParseValueUtil.toInt(kValueInput) > 0) &&
                    (item.npkCombination.getNitrogenValue() != UiParseValueUtil.toInt(nValueInput) ||
                            item.npkCombination.getPhosphorusValue() != UiParseValueUtil.toInt(pValueInput) ||
                            item
                                    .npkCombination.getPotassiumValue() != UiParseValueUtil.toInt(kValueInput));
            saveBtn.setEnabled(isModified);
        }

        /**
         * Reads the stored item, not the typed text, and is true if any of N, P or K is non-zero.
         */
        public final boolean isNotEmpty() {
            return item.npkCombination.getPotassiumValue() != 0 ||
                    item.npkCombination.getPhosphorusValue() != 0 ||
                    item.npkCombination.getNitrogenValue() != 0;
        }

        /**
         * Picks the branch from holder.item through isNotEmpty but reads values from the npkInput
         * argument; both calls in bindViewHolder pass the same object.
         */
        public final void setNpkValues(NpkInput npkInput) {
            // Removing first keeps the setText calls below from firing afterTextChanged. It also
            // stops a recycled holder from being registered twice on each field when it is
            // rebound.
            nValueInput.removeTextChangedListener(this);
            pValueInput.removeTextChangedListener(this);
            kValueInput.removeTextChangedListener(this);
            if (isNotEmpty()) {
                enterNpkValuesHint.setVisibility(View.GONE);
                NpkCombination npkCombination = npkInput.npkCombination;
                // A stored 10-20-10 shows as the texts "10", "20" and "10".
                nValueInput.setText(String.valueOf(npkCombination.getNitrogenValue()));
                pValueInput.setText(String.valueOf(npkCombination.getPhosphorusValue()));
                kValueInput.setText(String.valueOf(npkCombination.getPotassiumValue()));
            } else {
                enterNpkValuesHint.setVisibility(View.VISIBLE);
                nValueInput.setText("");
                pValueInput.setText("");
                kValueInput.setText("");
            }
            nValueInput.addTextChangedListener(this);
            pValueInput.addTextChangedListener(this);
            kValueInput.addTextChangedListener(this);
        }
    }
}
