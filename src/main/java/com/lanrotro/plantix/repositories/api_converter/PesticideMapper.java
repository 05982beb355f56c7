/*
 * Turns pesticide API responses into Room entities, checking each response before it is stored.
 * mapPesticides walks every held response and runs a chain of checks: id, dosage unit, application
 * method with its dilution, control method, and ml dilution. It reports the first failure through
 * the exception handler and skips that response, so one bad entry never stops the others.
 * mapPesticideRelations separately links already mapped entities to one pathogen and never reads
 * the held responses.
 */
package com.lanrotro.plantix.repositories.api_converter;

import com.lanrotro.plantix.data.api.models.ape.PesticidesResponse;
import com.lanrotro.plantix.data.database.room.entities.PesticideEntity;
import com.lanrotro.plantix.data.database.room.entities.PesticidePathogenEntity;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.pesticides.data.ApplicationMethod;
import com.lanrotro.plantix.domain.plant_protection.ControlMethod;
import com.lanrotro.plantix.domain.plant_protection.DosageUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PesticideMapper {

    /**
     * Always a list, even when built from a single response, so mapPesticides loops the same way
     * for both constructors.
     */
    public final List<PesticidesResponse> response;
    public final CaughtExceptionHandler exceptionHandler;

    public PesticideMapper(PesticidesResponse response, CaughtExceptionHandler exceptionHandler) {
        // singletonList gives a fixed one-element list, and the mapper never adds to it.
        this.response = Collections.singletonList(response);
        this.exceptionHandler = exceptionHandler;
    }

    public PesticideMapper(List<PesticidesResponse> response, CaughtExceptionHandler exceptionHandler) {
        // The caller's list is kept as the same reference, so later changes to it show up in the
        // next mapPesticides call.
        this.response = response;
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Builds one relation per entity in input order, each pairing the entity id with the same
     * pathogen id, key and kind; an empty input yields an empty list.
     */
    public List<PesticidePathogenEntity> mapPesticideRelations(List<PesticideEntity> pesticideEntityList, int pathogenId, String pathogenKey, long kindId) {

        final List<PesticidePathogenEntity> pesticides = new ArrayList<>();
        for (PesticideEntity pesticideEntity : pesticideEntityList) {
            pesticides.add(new PesticidePathogenEntity(
                    pesticideEntity.id,
                    pathogenId,
                    pathogenKey,
                    kindId
            ));
        }

        return pesticides;
    }

    /**
     * Every check below is gated on isValidResponse, so at most one problem is reported per
     * response. For example, a response with both an unknown dosage unit and an unknown control
     * method reports only the dosage unit and is left out of the result.
     */
    public List<PesticideEntity> mapPesticides(long kindId) {
        final List<PesticideEntity> pesticides = new ArrayList<>();

        for (PesticidesResponse pr : response) {
            boolean isValidResponse = true;

            if (pr.getId().isEmpty()) {
                exceptionHandler.report(new IllegalArgumentException("No id for pesticide in response!"));
                isValidResponse = false;
            }

            if (isValidResponse && !hasValidDosageUnit(pr)) {
                exceptionHandler.report(new IllegalArgumentException("No " + DosageUnit.class.getSimpleName() + " existent for: '" + pr.getDosageUnit() + "'. For pesticide with id '" + pr.getId() + "'"));
                isValidResponse = false;
            }

            if (isValidResponse && !hasValidApplicationMethod(pr)) {
                exceptionHandler.report(new IllegalArgumentException("No " + ApplicationMethod.class.getSimpleName() + " existent for: '" + pr.getApplicationMethod() + "'. For pesticide with id '" + pr.getId() + "'"));
                isValidResponse = false;

            } else if (isValidResponse && isUndiluted(pr) && pr.getDilution() <= 0) {
                exceptionHandler.report(new IllegalArgumentException("Can't handle " + ApplicationMethod.class.getSimpleName() + "(" + pr.getApplicationMethod() + ") with no dilution value (dilution <= 0)! " + "[id: " + pr.getId() + " | dilution: " + pr.getDilution() +  "]"));
                isValidResponse = false;
            }

            if (isValidResponse && !hasValidControlMethod(pr)) {
                exceptionHandler.report(new IllegalArgumentException("No "+ ControlMethod.class.getSimpleName() + " existent for: '" + pr.getControlMethod() + "'. For pesticide with id '" + pr.getId() + "'"));
                isValidResponse = false;
            }

            if (isValidResponse && !hasValidMixedDilutionValue(pr)) {
                exceptionHandler.report(new IllegalArgumentException("Can't handle 'ml'-" + DosageUnit.class.getSimpleName() + " with wrong dilution value (dilution != 1)! " + "[id: " + pr.getId() + " | dilution: " + pr.getDilution() +  "]"));
                isValidResponse = false;
            }

            if (isValidResponse) {
                // && binds tighter than ||, so this flags tc 3 with i 0 and tc 1 with i 7; the
                // response is only reported, not dropped, and is still mapped below.
                if(pr.getTreatmentCount() > 1 && pr.getIntervalDays() == 0 || pr.getTreatmentCount() <= 1 && pr.getIntervalDays() != 0) {
                    exceptionHandler.report(new IllegalStateException("Incorrect treatment count (tc) and interval (i) for pesticide with id '" + pr.getId() + "' [tc: " + pr.getTreatmentCount() + " | i: " + pr.getIntervalDays() + "]"));
                }

                // A missing pre-harvest interval is stored as 0, and the kindId from the caller is
                // attached to every entity.
                PesticideEntity pesticideEntity = new PesticideEntity(
                        pr.getId(),
                        pr.getActiveIngredient(),
                        pr.getApplicationMethod(),
                        pr.getBrandNames(),
                        pr.getControlMethod(),
                        pr.getDilution(),
                        pr.getDosage(),
                        pr.getDosageUnit(),
                        pr.getIntervalDays(),
                        pr.getPreHarvestInterval() == null ? 0 : pr.getPreHarvestInterval().intValue(),
                        pr.getProductType(),
                        pr.getToxicity(),
                        pr.getTreatmentCount(),
                        kindId
                );

                pesticides.add(pesticideEntity);
            }
        }

        return pesticides;
    }

    /**
     * Linear scan over all DosageUnit keys; a null unit matches none, because equals(null) is
     * false.
     */
    private static boolean hasValidDosageUnit(PesticidesResponse pr) {
        String dosageUnit = pr.getDosageUnit();
        for (DosageUnit unit : DosageUnit.values()) {
            if (unit.key.equals(dosageUnit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is rejected up front, and otherwise the key must equal one of the ApplicationMethod
     * keys.
     */
    private static boolean hasValidApplicationMethod(PesticidesResponse pr) {
        String applicationMethod = pr.getApplicationMethod();
        if (applicationMethod != null) {
            for (ApplicationMethod method : ApplicationMethod.values()) {
                if (method.key.equals(applicationMethod)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Dusting, seed treatment and granule application are the only methods that need no dilution.
    private static boolean isUndiluted(PesticidesResponse pr) {
        // Returns true for every method other than those three, which are the ones that must carry
        // a positive dilution in mapPesticides.
        ApplicationMethod method = ApplicationMethod.byKey(pr.getApplicationMethod());
        return ApplicationMethod.DUSTING != method
                && ApplicationMethod.SEED_TREATMENT != method
                && ApplicationMethod.GRANULE_APPLICATION != method;
    }

    /**
     * Same scan as hasValidDosageUnit, but over the ControlMethod keys.
     */
    private static boolean hasValidControlMethod(PesticidesResponse pr) {
        String controlMethod = pr.getControlMethod();
        for (ControlMethod method : ControlMethod.values()) {
            if (method.key.equals(controlMethod)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the ml-per-dilution unit constrains dilution, which must then be exactly 1; every other
     * unit passes, while ml-per-dilution with dilution 2 fails.
     */
    private static boolean hasValidMixedDilutionValue(PesticidesResponse pr) {
        return !DosageUnit.ML_PER_DILUTION.key.equals(pr.getDosageUnit()) || pr.getDilution() == 1;
    }
}
