/*
 * Models the area-entry row of the NPK calculator list as a diffable item: the entered size (which
 * may be null), its unit, and two mutable UI flags. Diffing treats any two area rows as the same
 * position, because identity rests on the content type alone. It also reports which of four
 * properties changed, so a bound row can update only those parts.
 */
package com.lanrotro.plantix.fertilizer.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.unit.AreaUnit;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class AreaInput implements NpkCalculatorItem {

    /**
     * Null when no size has been entered; it is compared with Objects.equals, so two nulls count
     * as equal.
     */
    @Nullable
    public final Double userAreaSize;
    public final AreaUnit areaUnit;
    public boolean isNpkInputShown;
    public boolean isDisabled;
    public final boolean isGuntaEnabled;

    public AreaInput(@Nullable Double userAreaSize, AreaUnit areaUnit, boolean isGuntaEnabled) {
        this.userAreaSize = userAreaSize;
        this.areaUnit = areaUnit;
        this.isGuntaEnabled = isGuntaEnabled;
    }

    @Override
    public Collection<Integer> generatePayloadFor(@NonNull NpkCalculatorItem oldItem) {
        // Payload keys are 0 for size, 1 for unit, 2 for NPK-input visibility and 3 for disabled
        // state; against a non-area item the payload is empty.
        if (oldItem instanceof AreaInput) {
            Set<Integer> payload = new HashSet<>();
            if (!Objects.equals(userAreaSize, ((AreaInput) oldItem).userAreaSize)) {
                payload.add(0);
            }
            if (!((AreaInput) oldItem).areaUnit.equals(areaUnit)) {
                payload.add(1);
            }
            if (((AreaInput) oldItem).isNpkInputShown != isNpkInputShown) {
                payload.add(2);
            }
            if (((AreaInput) oldItem).isDisabled != isDisabled) {
                payload.add(3);
            }
            return payload;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean isSameContent(@NonNull NpkCalculatorItem oldItem) {
        if (oldItem instanceof AreaInput) {
            // Checks the same four properties the payload tracks, so content is unchanged exactly
            // when the payload would be empty.
            return Objects.equals(userAreaSize, ((AreaInput) oldItem).userAreaSize) &&
                    areaUnit.equals(((AreaInput) oldItem).areaUnit) &&
                    isNpkInputShown == ((AreaInput) oldItem).isNpkInputShown &&
                    isDisabled == ((AreaInput) oldItem).isDisabled;
        }
        return false;
    }

    @Override
    public boolean isSameItem(@NonNull NpkCalculatorItem oldItem) {
        // Any area row matches any other by type alone, so diffing pairs area rows whatever their
        // values.
        return oldItem.getContentType() == CONTENT_AREA_INPUT;
    }

    @Override
    public int getContentType() {
        return CONTENT_AREA_INPUT;
    }

}
