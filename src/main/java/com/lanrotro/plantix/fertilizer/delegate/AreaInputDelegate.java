/*
 * Shows the row where the user enters the field size and its unit and starts the calculation. A
 * full bind wires the menu and calculate buttons and sets every part of the row. A partial bind
 * refreshes only the parts named by the integer keys that AbsDelegate extracts. User actions reach
 * NpkCalculatorActivity through the cast listener: changing the unit, asking for the custom NPK
 * input, and calculating with the entered size.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.fertilizer.NpkCalculatorActivity;
import com.lanrotro.plantix.fertilizer.model.AreaInput;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;
import com.lanrotro.plantix.fertilizer.ui.AreaInputMenu;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.ValueInputView;
import com.lanrotro.plantix.unit.AreaUnit;

import java.util.List;
import java.util.Set;

public class AreaInputDelegate extends AbsDelegate<AreaInput, AreaInputDelegate.ViewHolder> {
    /**
     * Each use casts this to NpkCalculatorActivity, so any other ActionListener fails with a
     * ClassCastException on the first tap.
     */
    public final ActionListener onActionListener;

    public AreaInputDelegate(ActionListener actionListener) {
        this.onActionListener = actionListener;
    }

    @Override
    public boolean isForViewType(@NonNull NpkCalculatorItem item, @NonNull List<NpkCalculatorItem> items, int position) {
        // Content type 0 selects this delegate, which is what makes the cast to AreaInput in
        // AbsDelegate hold.
        return 0 == item.getContentType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup vg) {
        View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.fertilizer_area_input, vg, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull AreaInput item, @NonNull ViewHolder holder, Set<Integer> payloads) {
        // No keys means a full bind. Click listeners are set only here, and they read the holder's
        // views at tap time, so they keep working when the row is later rebound with payloads.
        if (payloads.isEmpty()) {
            holder.menuBtn.setOnClickListener(view -> {
                // The popup is anchored on the menu button. Only the change NPK entry triggers an
                // action: it logs the edit and asks the activity to show the custom NPK input.
                new AreaInputMenu(holder.menuBtn).build(menuItem -> {
                            if (menuItem.getItemId() == R.id.action_change_npk) {
                                UnifiedAnalytics.onCalculatorEditCustomInput();
                                ((NpkCalculatorActivity) onActionListener).onShowNpkInput(true);
                            }
                        }
                ).show();
            });

            holder.calculateBtn.setOnClickListener(view -> {
                // The size is read from the input view at tap time rather than from
                // item.userAreaSize, so it reflects what is currently typed.
                double areaSize = holder.areaInput.getAreaSize();
                ((NpkCalculatorActivity) onActionListener).onCalculate(areaSize);
                ABTestUtils.TabsColoring.closeKeyboard(holder.areaInput);
            });
            holder.checkNpkButtonVisibility(item);
            holder.bindUnit(item);
            holder.areaUnit = item.areaUnit;
            holder.areaInput.setLabel(holder.areaUnit.unit);
            holder.areaInput.setAreaSize(item.userAreaSize);
            // Runs after checkNpkButtonVisibility; the menu button stays disabled while the custom
            // NPK input is shown.
            holder.enable(!item.isDisabled);
            if (item.isNpkInputShown) {
                holder.menuBtn.setEnabled(false);
            }
        } else {
            // Key 2 refreshes the menu button, 0 the unit label and size, 1 the unit group and
            // title, and 3 the enabled state. Several keys may arrive together and are applied in
            // this order.
            if (payloads.contains(2)) {
                holder.checkNpkButtonVisibility(item);
            }
            if (payloads.contains(0)) {
                holder.areaUnit = item.areaUnit;
                holder.areaInput.setLabel(holder.areaUnit.unit);
                holder.areaInput.setAreaSize(item.userAreaSize);
            }
            if (payloads.contains(1)) {
                holder.bindUnit(item);
            }
            if (payloads.contains(3)) {
                holder.enable(!item.isDisabled);
            }
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fertilizer_area_input_inputLayout)
        public ValueInputView areaInput;

        @BindView(R.id.fertilizer_area_input_areaUnitGrp)
        public RadioGroup areaUnits;

        @BindView(R.id.fertilizer_area_input_unitGrpGunta)
        public View guntaRadioBtn;

        @BindView(R.id.fertilizer_area_input_menu)
        public View menuBtn;

        @BindView(R.id.fertilizer_area_input_calculateBtn)
        public MaterialButton calculateBtn;

        @BindView(R.id.fertilizer_area_input_title)
        public TextView areaInputTitle;

        /**
         * The unit currently shown. Binding sets it, and it is replaced when the user taps another
         * unit button.
         */
        public AreaUnit areaUnit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The calculate button follows the typed size: 0 disables it and 0.5 enables it. The
            // enable method applies the same rule.
            areaInput.setOnAreaChangedListener(area -> calculateBtn.setEnabled(area > 0));
        }

        public final void bindUnit(AreaInput item) {
            // For the Tree unit, the unit group is hidden and the title and label switch to the
            // tree strings; no radio button is checked.
            if (AreaUnit.Tree.equals(item.areaUnit)) {
                this.areaUnits.setVisibility(View.GONE);
                this.areaInputTitle.setText(R.string.npk_calculator_area_input_title_trees);
                this.areaInput.setLabel(R.string.unit_tree);
            } else {
                // An item that selects Gunta while Gunta is switched off is contradictory, so
                // binding stops with an exception.
                if (item.areaUnit.equals(AreaUnit.Gunta) && !item.isGuntaEnabled) {
                    throw new IllegalArgumentException("Conflicting: Gunta is selected area unit, but it should be disabled!");
                }

                this.areaUnits.setVisibility(View.VISIBLE);
                guntaRadioBtn.setVisibility(item.isGuntaEnabled ? View.VISIBLE : View.GONE);
                // The listener is removed before check so that the programmatic selection does not
                // report a unit change back to the activity.
                areaUnits.setOnCheckedChangeListener(null);
                int checkedId;
                switch (item.areaUnit) {
                    case Acre:
                        checkedId = R.id.fertilizer_area_input_unitGrpAcre;
                        break;
                    case Hectare:
                        checkedId = R.id.fertilizer_area_input_unitGrpHectare;
                        break;
                    case Gunta:
                        checkedId = R.id.fertilizer_area_input_unitGrpGunta;
                        break;
                    // Tree is handled above, so any unit other than these three has no button and
                    // is rejected.
                    default:
                        throw new IllegalArgumentException("No id found for unit:" + item.areaUnit);
                }
                areaUnits.check(checkedId);
                areaUnits.setOnCheckedChangeListener((unitGroup, unitId) -> {
                    // A tap maps the button id back to a unit, reports it to the activity,
                    // restyles the buttons and relabels the input.
                    areaUnit = mapAreaUnit(unitId);
                    ((NpkCalculatorActivity) onActionListener).onChangeAreaUnit(areaUnit);
                    checkRadioButtonsStyle(areaUnits);
                    areaInput.setLabel(areaUnit.unit);
                });
                // Styles the buttons once for the selection just made, since the listener was not
                // attached when check ran.
                checkRadioButtonsStyle(areaUnits);
            }
        }

        public final AreaUnit mapAreaUnit(int id) {
            switch (id) {
                case R.id.fertilizer_area_input_unitGrpAcre:
                    return AreaUnit.Acre;
                case R.id.fertilizer_area_input_unitGrpGunta:
                    return AreaUnit.Gunta;
                case R.id.fertilizer_area_input_unitGrpHectare:
                    return AreaUnit.Hectare;
            }
            throw new IllegalArgumentException("No unit found for id:" + id);
        }

        public final void checkNpkButtonVisibility(AreaInput item) {
            // The menu is hidden for trees. Otherwise it is shown, but disabled while the custom
            // NPK input is on screen.
            if (item.areaUnit.equals(AreaUnit.Tree)) {
                this.menuBtn.setVisibility(View.GONE);
            } else {
                this.menuBtn.setVisibility(View.VISIBLE);
                this.menuBtn.setEnabled(!item.isNpkInputShown);
            }
        }

        public final void checkRadioButtonsStyle(RadioGroup areaUnitGrp) {
            Context context = areaUnitGrp.getContext();
            for (int i = 0; i < areaUnitGrp.getChildCount(); i++) {
                // Every child of the group is cast to RadioButton, so any other child view would
                // throw.
                RadioButton btn = (RadioButton) areaUnitGrp.getChildAt(i);
                btn.setTextAppearance(context, btn.isChecked() ? R.style.Plantix_Body2_Selected : R.style.Plantix_Body2);
            }
        }

        public void enable(boolean enabled) {
            // Calculate needs both the row enabled and a positive size; e.g. an enabled row with
            // size 0 still leaves it off.
            calculateBtn.setEnabled(enabled && areaInput.getAreaSize() > 0);
            areaInputTitle.setEnabled(enabled);
            areaInput.setEnabled(enabled);
            menuBtn.setEnabled(enabled);
            // The unit buttons are switched one by one because enabling the group view alone does
            // not change its children.
            for (int i = 0; i < areaUnits.getChildCount(); i++) {
                areaUnits.getChildAt(i).setEnabled(enabled);
            }
        }
    }
}
