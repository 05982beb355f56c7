/*
 * Sorts pesticides into two maps keyed by ControlMethod, one for biological products and one for
 * chemical ones, with each list capped at a size given to the constructor. map matches each
 * pesticide's control-method string against the ControlMethod keys. An entry that is both
 * preventive and curative is filed under PREVENTIVE and under CURATIVE. The getters return the
 * stored list, or an empty list when the key is missing. map adds to the existing state and
 * returns this, so repeated calls add to what is already stored.
 */
package com.lanrotro.plantix.library.data;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.Pesticide;
import com.lanrotro.plantix.domain.plant_protection.ControlMethod;
import com.lanrotro.plantix.pesticides.data.Toxicity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PesticidesMapper {

    /**
     * Both caps are 0, so no pesticide can ever be added to this instance's lists.
     */
    public static final PesticidesMapper EMPTY = new PesticidesMapper(0, 0);
    private final int maxBiologicalCount;
    private final int maxChemicalCount;

    private final Map<ControlMethod, List<Pesticide>> biologicalMap = new HashMap<>();
    private final Map<ControlMethod, List<Pesticide>> chemicalMap = new HashMap<>();

    public PesticidesMapper(int maxBiologicalCount, int maxChemicalCount) {
        this.maxBiologicalCount = maxBiologicalCount;
        this.maxChemicalCount = maxChemicalCount;
    }

    @NonNull
    public List<Pesticide> getBiological(ControlMethod key) {
        return getList(key, biologicalMap);
    }

    @NonNull
    public List<Pesticide> getChemicals(ControlMethod key) {
        return getList(key, chemicalMap);
    }

    /**
     * A missing key gives an immutable empty list; a present key gives the stored list itself.
     */
    @NonNull
    private List<Pesticide> getList(ControlMethod ControlMethod, Map<ControlMethod, List<Pesticide>> map) {
        List<Pesticide> pesticideList = map.get(ControlMethod);
        if(pesticideList == null) {
            return Collections.emptyList();
        } else {
            return pesticideList;
        }
    }

    /**
     * This checks for keys, not list sizes: with a cap of 0, map still stores an empty list under
     * each key it meets, so this can return false while every getter returns an empty list.
     */
    public boolean isEmpty() {
        return biologicalMap.isEmpty() &&
                chemicalMap.isEmpty();
    }

    public PesticidesMapper map(List<Pesticide> pesticides) {
        // The label lets a match jump straight to the next pesticide, so the throw below is
        // reached only when no key matched.
        pesticideLoop:
        for(Pesticide pesticide : pesticides) {
            String key = pesticide.getControlMethod();
            for(ControlMethod controlMethod : ControlMethod.values()) {
                if(controlMethod.key.equals(key)) {
                    // PREVENTIVE_CURATIVE is never used as a map key; the same pesticide object is
                    // added to both lists.
                    if(ControlMethod.PREVENTIVE_CURATIVE.equals(controlMethod)) {
                        mapAndAddPesticide(pesticide, ControlMethod.PREVENTIVE);
                        mapAndAddPesticide(pesticide, ControlMethod.CURATIVE);
                    } else {
                        mapAndAddPesticide(pesticide, controlMethod);
                    }
                    continue pesticideLoop;
                }
            }
            // One pesticide with an unknown string aborts the whole call, but pesticides before it
            // in the list are already stored.
            throw new IllegalArgumentException("No case found for key == " + key);
        }

        return this;
    }

    private void mapAndAddPesticide(Pesticide pesticide, ControlMethod pesticideControlMethod) {
        // A pesticide counts as biological only when its toxicity equals the BIOLOGICAL value; any
        // other value goes to the chemical map.
        if (pesticide.getToxicity() == Toxicity.BIOLOGICAL.toxicityValue) {
            List<Pesticide> pesticideList = biologicalMap.get(pesticideControlMethod);
            if (pesticideList == null) {
                pesticideList = new ArrayList<>(maxBiologicalCount);
                biologicalMap.put(pesticideControlMethod, pesticideList);
            }

            // Once a list is full, later pesticides are dropped and the earliest in input order
            // are kept: with a cap of 2 and three biological curative pesticides, only the first
            // two are stored.
            if (pesticideList.size() < maxBiologicalCount) {
                pesticideList.add(pesticide);
            }

        } else {
            List<Pesticide> pesticideList = chemicalMap.get(pesticideControlMethod);
            if (pesticideList == null) {
                pesticideList = new ArrayList<>(maxChemicalCount);
                chemicalMap.put(pesticideControlMethod, pesticideList);
            }

            // The same first-come cap applies to chemical lists, using maxChemicalCount.
            if (pesticideList.size() < maxChemicalCount) {
                pesticideList.add(pesticide);
            }
        }
    }
}
