/*
 * Builds the item list for a fertilizer calculator screen from LiveData sources and decides when
 * saving a scheme is allowed. Setting cropKeyLiveData drives three repository queries through
 * switchMap: the crop's stored area in hectares, its NPK combination and its fertilization
 * schemes. Every change to those results, to the NPK-input toggle, or to the editable area size or
 * unit rebuilds the whole list in buildUiList. The area size and unit also feed checkEnableSave,
 * which enables saving when a scheme, the unit or the size differs from what was stored.
 * MediatorLiveData sources only run while the mediator has an active observer, so both outputs
 * need observing.
 */
package com.lanrotro.plantix.fertilizer;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.api.APIClient;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.database.room.PeatDatabase;
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao;
import com.lanrotro.plantix.data.database.room.daos.NpkCalculatorDao;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.FertilizationScheme;
import com.lanrotro.plantix.domain.FocusCropRepository;
import com.lanrotro.plantix.domain.NpkCalculatorRepository;
import com.lanrotro.plantix.domain.NpkCombination;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.fertilizer.model.AreaInput;
import com.lanrotro.plantix.fertilizer.model.ErrorMessageItem;
import com.lanrotro.plantix.fertilizer.model.HeaderItem;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;
import com.lanrotro.plantix.fertilizer.model.NpkInput;
import com.lanrotro.plantix.fertilizer.model.SchemeItem;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.library.Hosts;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.calculator.NpkCalculatorRepositoryImpl;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;
import com.lanrotro.plantix.unit.AreaUnit;
import com.lanrotro.plantix.unit.WeightUnit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NpkCalculatorViewModel extends ViewModel {

    /**
     * Every query is keyed on this crop key. A new value makes each switchMap drop its previous
     * repository LiveData and subscribe to a fresh one.
     */
    public final MutableLiveData<String> cropKeyLiveData = new MutableLiveData<>();
    public final MutableLiveData<AreaUnit> changeableAreaUnitLiveData = new MutableLiveData<>();
    /**
     * Receives the stored crop area after it is converted into the current unit, and can also be
     * set directly. Its value goes into the AreaInput item and into the save check.
     */
    public final MediatorLiveData<Double> changeableAreaSizeLiveData = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> showNpkInputLiveData = new MutableLiveData<>();
    /**
     * Stays null until the user picks a scheme on screen. Once set, it overrides the scheme marked
     * selected in the loaded data.
     */
    public final MutableLiveData<Integer> newSelectedSchemeIdLiveData = new MutableLiveData<>();
    public final MediatorLiveData<Boolean> enableSaveSchemeLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<List<NpkCalculatorItem>> itemsLiveData = new MediatorLiveData<>();

    public final UserRepository userRepo;
    public final NpkCalculatorRepository npkCalculatorRepo;
    public final FocusCropRepository focusCropRepo;
    public final Preference<Integer> areaUnitPref;
    public final LiveData<Integer> weightUnitLiveData;
    public final LiveData<Double> originAreaSizeHaLiveData;
    public final LiveData<NetworkBoundResource<NpkCombination>> npkCombinationLiveData;
    public final LiveData<NetworkBoundResource<List<FertilizationScheme>>> fertilizerSchemesLiveData;
    public final Preference<Boolean> userHasCalculatedPref;

    /**
     * buildUiList reads these flags but observes none of them, so a new value only shows on the
     * next rebuild caused by another source.
     */
    public boolean showResults = false;
    /**
     * Read once in the constructor from the area-unit preference, defaulting to acres.
     * checkEnableSave compares the current unit against it.
     */
    public AreaUnit originAreaUnit;
    public boolean isGuntaEnabled = false;

    private NpkCalculatorViewModel(NpkCalculatorRepository npkCalculatorRepo, FocusCropRepository focusCropRepo, UserRepository userRepo, Preference<Integer> areaUnitPref, Preference<Integer> weightUnitPref, Preference<Boolean> userHasCalculatedPref) {
        this.npkCalculatorRepo = npkCalculatorRepo;
        this.focusCropRepo = focusCropRepo;
        this.userRepo = userRepo;
        this.areaUnitPref = areaUnitPref;
        // The weight preference must be a PeatPreferences.PreferenceImpl, or this cast throws.
        // Kilogram is the default weight unit passed to getLiveData.
        this.weightUnitLiveData = ((PeatPreferences.PreferenceImpl) weightUnitPref).getLiveData(WeightUnit.Kilogram.id);
        this.userHasCalculatedPref = userHasCalculatedPref;
        originAreaUnit = AreaUnit.byId(areaUnitPref.get(AreaUnit.Acre.id));

        // All three switchMaps stay empty until cropKeyLiveData gets its first value.
        originAreaSizeHaLiveData = Transformations.switchMap(cropKeyLiveData, focusCropRepo::getAreaSizeHa);
        npkCombinationLiveData = Transformations.switchMap(cropKeyLiveData, npkCalculatorRepo::getNpkCombination);
        fertilizerSchemesLiveData = Transformations.switchMap(cropKeyLiveData, npkCalculatorRepo::getFertilizationSchemes);

        // Each of these five sources rebuilds the full list. One crop-key change can therefore
        // cause several rebuilds as the queries finish one by one.
        itemsLiveData.addSource(npkCombinationLiveData, npkCombination -> buildUiList());
        itemsLiveData.addSource(showNpkInputLiveData, show -> buildUiList());
        itemsLiveData.addSource(fertilizerSchemesLiveData, schemes -> buildUiList());
        itemsLiveData.addSource(changeableAreaSizeLiveData, areaSize -> buildUiList());
        itemsLiveData.addSource(changeableAreaUnitLiveData, areaUnit -> buildUiList());

        MediatorLiveData<Double> areaMediatorLiveData = new MediatorLiveData<>();
        // An area of null or 0 clears the editable size. A real area is converted only once a unit
        // is set; with no unit nothing is emitted and the old size stays.
        areaMediatorLiveData.addSource(originAreaSizeHaLiveData, originAreaSizeHa -> {
            if (originAreaSizeHa != null && originAreaSizeHa != 0) {
                if (changeableAreaUnitLiveData.getValue() != null) {
                    areaMediatorLiveData.setValue(AreaUnit.Hectare.to(changeableAreaUnitLiveData.getValue(), originAreaSizeHa));
                }
            } else {
                areaMediatorLiveData.setValue(null);
            }
        });
        // The converted area goes through this second mediator before changeableAreaSizeLiveData.
        // That way the editable size can take both repository updates and direct values.
        changeableAreaSizeLiveData.addSource(areaMediatorLiveData, changeableAreaSizeLiveData::setValue);

        // Saving is re-checked when the picked scheme, the size or the unit changes. A change of
        // crop key only reaches it through the area update.
        enableSaveSchemeLiveData.addSource(newSelectedSchemeIdLiveData, schemeId -> checkEnableSave());
        enableSaveSchemeLiveData.addSource(changeableAreaSizeLiveData, d -> checkEnableSave());
        enableSaveSchemeLiveData.addSource(changeableAreaUnitLiveData, d -> checkEnableSave());
    }

    /**
     * The list always starts with the AreaInput item. An NPK input item may go in front of it,
     * then an error, retry or progress item, or a header and the schemes. Each rebuild also resets
     * the AreaInput flags.
     */
    public final void buildUiList() {
        List<NpkCalculatorItem> items = new ArrayList<>();

        AreaInput areaInput = new AreaInput(changeableAreaSizeLiveData.getValue(), getAreaUnit(), isGuntaEnabled);
        items.add(areaInput);

        NetworkBoundResource<NpkCombination> npkCombinationResource = npkCombinationLiveData.getValue();
        NpkInput npkInputData = null;

        String cropKey = cropKeyLiveData.getValue();
        // Nothing is added for NPK input while the combination is still loading or missing. Empty,
        // failed or all-zero results fall back to crop defaults.
        if (npkCombinationResource != null && !npkCombinationResource.isLoading()) {
            if (npkCombinationResource.isEmpty() || npkCombinationResource.isFailure()) {
                npkInputData = getFallbackNpkInputs(cropKey);
            } else {
                NpkCombination npkCombination = npkCombinationResource.getData();
                if (isEmpty(npkCombination)) {
                    npkInputData = getFallbackNpkInputs(cropKey);
                } else {
                    // Zero combinations were handled in the branch above, so the flag passed here
                    // is always false.
                    npkInputData = new NpkInput(npkCombination, isEmpty(npkCombination));
                }
            }
        }


        if (npkInputData != null) {
            // An empty fallback, meaning an unknown or null crop, always shows the NPK input with
            // zero values. A non-zero combination is shown only when showNpkInputLiveData is true.
            // For example, a known crop's non-zero fallback stays hidden while the toggle is false
            // or null.
            if (!isEmpty(npkInputData.npkCombination)) {
                Boolean showNpkInputValue = showNpkInputLiveData.getValue();
                boolean showNpkInput = showNpkInputValue != null && showNpkInputValue;
                if (!showNpkInput) {
                    areaInput.isDisabled = false;
                    // hide npk input
                } else {
                    // show npk input
                    items.add(0, npkInputData);
                    areaInput.isDisabled = true;
                    areaInput.isNpkInputShown = true;
                }
            } else {
                // show npk input with empty values
                items.add(0, npkInputData);
                areaInput.isDisabled = true;
                areaInput.isNpkInputShown = true;
            }
        } else {
            // A failed combination is reported only after a calculation was requested. An
            // IOException, whether thrown directly or as the cause, offers a retry; any other
            // error gets a generic network message.
            if (showResults && npkCombinationResource != null && npkCombinationResource.isFailure()) {
                Throwable throwable = npkCombinationResource.getThrowable();
                // show error message item
                if (throwable instanceof IOException || throwable.getCause() instanceof IOException) {
                    Budgie.e(throwable, "Cause: " + throwable.getCause());
                    items.add(new NpkCalculatorItem.RetryItem());
                } else {
                    items.add(new ErrorMessageItem(R.string.error_generic_network));
                }
                areaInput.isDisabled = true;
            } else {
                // hide both items, area input disabled while loading
                areaInput.isDisabled = npkCombinationResource == null || npkCombinationResource.isLoading();
            }
        }

        NetworkBoundResource<List<FertilizationScheme>> schemeResource = fertilizerSchemesLiveData.getValue();
        List<FertilizationScheme> schemeList = new ArrayList<>();
        // A value of -1 means no stored scheme is marked selected. The first selected scheme in
        // list order wins.
        int userSelectedSchemeId = -1;
        // Stays true while the scheme resource is null or loading. A failed or otherwise
        // unsuccessful result leaves the list empty with isLoading false.
        boolean isLoading = true;
        if (schemeResource != null && !schemeResource.isLoading()) {
            isLoading = false;
            if (schemeResource.isSuccess()) {
                List<FertilizationScheme> loadedSchemes = schemeResource.getData();
                for (FertilizationScheme scheme : loadedSchemes) {
                    if (scheme.isSelected()) {
                        userSelectedSchemeId = scheme.getId();
                        break;
                    }
                }
                schemeList.addAll(loadedSchemes);
            }
        }

        // When there are no schemes, a message, retry or progress item appears only if showResults
        // is set. A successful but empty list gets the calculate error message.
        if (schemeList.isEmpty()) {
            if (showResults) {
                // Means that it has been calculated
                if (isLoading) {
                    areaInput.isDisabled = true;
                    items.add(new NpkCalculatorItem.ProgressItem());
                } else {
                    // Means that data are loaded
                    NetworkBoundResource<List<FertilizationScheme>> schemeForCropResource = fertilizerSchemesLiveData.getValue();
                    if (schemeForCropResource != null) {
                        if (schemeForCropResource.isFailure()) {
                            Throwable throwable = schemeForCropResource.getThrowable();
                            // show error message item
                            if (throwable instanceof IOException || throwable.getCause() instanceof IOException) {
                                Budgie.e(throwable, "Cause: " + throwable.getCause());
                                items.add(new NpkCalculatorItem.RetryItem());
                            } else {
                                items.add(new ErrorMessageItem(R.string.error_generic_calculation_failed));
                            }
                        } else if (schemeForCropResource.isEmpty()) {
                            items.add(new ErrorMessageItem(R.string.npk_calculator_calculate_error_message));
                        }
                    }
                }
            }
        } else {
            // show schemes
            Double userAreaSizeHa = areaInput.userAreaSize;
            if (userAreaSizeHa == null) {
                areaInput.isDisabled = isLoading;
            } else if (userSelectedSchemeId != -1 || showResults) {
                items.addAll(buildSchemeList(userAreaSizeHa, schemeList, userSelectedSchemeId));
                areaInput.isDisabled = false;
            }
        }

        itemsLiveData.setValue(items);
    }

    /**
     * The caller always passes a non-empty list, which get(0) below relies on. The first scheme is
     * marked as the best choice and becomes the reference.
     */
    private List<NpkCalculatorItem> buildSchemeList(Double userAreaSizeHa, List<FertilizationScheme> items, int userSelectedSchemeId) {
        List<NpkCalculatorItem> itemList = new ArrayList<>();
        Integer newSelectedSchemeId = newSelectedSchemeIdLiveData.getValue();

        AreaUnit areaUnit = getAreaUnit();
        // The area is converted with the selected unit's to method from hectares. The result, in
        // the selected unit, is then passed to every SchemeItem.
        double areaSizeInUnit = areaUnit.to(AreaUnit.Hectare, userAreaSizeHa);

        Integer weightUnitId = weightUnitLiveData.getValue();
        // Falls back to kilograms while the weight preference LiveData has no value.
        final WeightUnit weightUnit = weightUnitId != null ? WeightUnit.byId(weightUnitId) : WeightUnit.Kilogram;
        final int bestSchemeId = items.get(0).getId();

        if (AreaUnit.Tree.equals(areaUnit)) {
            itemList.add(new HeaderItem(R.string.npk_calculator_result_header_tree));
            // tree results use a tenth of the converted size
            areaSizeInUnit /= 10.0;
        } else {
            itemList.add(new HeaderItem(R.string.npk_calculator_result_header_area));
        }
        for (FertilizationScheme scheme : items) {
            int schemeId = scheme.getId();

            boolean isBestChoice = bestSchemeId == schemeId;
            SchemeItem schemeItem = new SchemeItem(scheme, weightUnit, areaSizeInUnit, isBestChoice);
            // A scheme picked on screen takes precedence. Otherwise the scheme marked selected in
            // the loaded data stays checked.
            if (newSelectedSchemeId != null) {
                schemeItem.isSelected = newSelectedSchemeId == schemeId;
            } else {
                schemeItem.isSelected = userSelectedSchemeId == schemeId;
            }
            itemList.add(schemeItem);

        }
        return itemList;
    }


    /**
     * Saving is enabled if any of three things is true: a scheme was picked on screen, the unit
     * differs from the stored unit, or the size in hectares differs from the stored area. The size
     * is compared only when the first two are false.
     */
    public final void checkEnableSave() {
        boolean schemeSelected = newSelectedSchemeIdLiveData.getValue() != null;
        boolean isChangeableUnitDifferentToOrigin = !originAreaUnit.equals(getAreaUnit());
        boolean hasChangedSize = false;
        // Both values pass through TabsColoring.round with 2, so drift from converting back to
        // hectares doesn't count as a change when the rounding absorbs it.
        if (!schemeSelected && !isChangeableUnitDifferentToOrigin) {
            Double changeableAreaSize = changeableAreaSizeLiveData.getValue();
            Double originAreaSize = originAreaSizeHaLiveData.getValue();
            AreaUnit changeableUnit = getAreaUnit();
            if (changeableAreaSize != null && originAreaSize != null) {
                double originAreaSizeRounded = TabsColoring.round(originAreaSize, 2);
                double changeableAreaSizeRounded = TabsColoring.round(changeableUnit.to(AreaUnit.Hectare, changeableAreaSize), 2);
                hasChangedSize = changeableAreaSizeRounded != originAreaSizeRounded;
            }
        }

        enableSaveSchemeLiveData.setValue(schemeSelected || isChangeableUnitDifferentToOrigin || hasChangedSize);
    }

    /**
     * Returns null until the screen sets a unit. Callers in this class use the value without a
     * null check.
     */
    public final AreaUnit getAreaUnit() {
        return changeableAreaUnitLiveData.getValue();
    }

    /**
     * Gives fixed defaults for the listed crops. Any other key, or null, gets an all-zero
     * combination flagged true, which buildUiList treats as empty input.
     */
    public final NpkInput getFallbackNpkInputs(String cropKey) {
        if (cropKey != null) {
            if (cropKey.equals(Hosts.APPLE.key)) {
                return new NpkInput(new NpkCombination.Skeletal(4, 2, 4), false);
            } else if (cropKey.equals(Hosts.BANANA.key)) {
                return new NpkInput(new NpkCombination.Skeletal(2, 1, 3), false);
            } else if (cropKey.equals(Hosts.MANGO.key)) {
                return new NpkInput(new NpkCombination.Skeletal(2, 1, 1), false);
            } else if (cropKey.equals(Hosts.CITRUS.key)) {
                return new NpkInput(new NpkCombination.Skeletal(6, 3, 6), false);
            } else if (cropKey.equals(Hosts.GRAPE.key)) {
                return new NpkInput(new NpkCombination.Skeletal(8, 8, 7), false);
            } else if (cropKey.equals(Hosts.PAPAYA.key)) {
                return new NpkInput(new NpkCombination.Skeletal(2, 2, 2), false);
            } else if (cropKey.equals(Hosts.POMEGRANATE.key)) {
                return new NpkInput(new NpkCombination.Skeletal(5, 1, 1), false);
            }
        }
        return new NpkInput(new NpkCombination.Skeletal(0, 0, 0), true);
    }

    /**
     * A combination counts as empty only when all three values are zero. The argument must be
     * non-null.
     */
    public final boolean isEmpty(NpkCombination data) {
        return data.getPotassiumValue() == 0
                && data.getPhosphorusValue() == 0
                && data.getNitrogenValue() == 0;
    }

    /**
     * Builds the view model from app-wide singletons. It throws IllegalArgumentException for any
     * class the view model can't be assigned to.
     */
    public static class Factory implements ViewModelProvider.Factory {

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(NpkCalculatorViewModel.class)) {
                PeatDatabase peatDatabase = InjectorUtils.app.getRoomDataSource();
                AppExecutors executors = InjectorUtils.app.appExecutors;
                NpkCalculatorDao npkCalculatorDao = peatDatabase.npkCalculatorDao();
                FocusCropDao focusCropDao = peatDatabase.focusCropDao();
                ApeAPIService apeAPIService = APIClient.getInstance().apeAPIService;

                // Double-checked locking creates the shared calculator repository only once. Later
                // factory calls reuse the same repository instance.
                if (NpkCalculatorRepositoryImpl.instance == null) {
                    synchronized (NpkCalculatorRepositoryImpl.class) {
                        if (NpkCalculatorRepositoryImpl.instance == null) {
                            NpkCalculatorRepositoryImpl.instance = new NpkCalculatorRepositoryImpl(executors, peatDatabase, npkCalculatorDao, focusCropDao, apeAPIService);
                        }
                    }
                }
                NpkCalculatorRepository npkCalculatorRepo = NpkCalculatorRepositoryImpl.instance;
                FocusCropRepository focusCropRepo = InjectorUtils.getFocusCropRepo();
                UserRepository userRepo = UserRepositoryImpl.getInstance();
                Preference<Integer> areaUnitPref = PeatPreferences.AREA_UNIT;
                Preference<Integer> weightUnitPref = PeatPreferences.WEIGHT_UNIT;
                Preference<Boolean> userHasCalculatedPref = PeatPreferences.USER_HAS_CALCULATED_FERTILIZER;

                return (T) new NpkCalculatorViewModel(npkCalculatorRepo, focusCropRepo, userRepo, areaUnitPref, weightUnitPref, userHasCalculatedPref);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
