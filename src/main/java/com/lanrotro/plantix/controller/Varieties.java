/*
 * Enumerates crop varieties, each with a server key, a name string resource, an image resource and
 * an active flag, and converts between keys, enum values and localized names. Keys are matched by
 * exact string equality, and unknown keys mostly fall back to ADDITIONAL. The static lists
 * allActive and allActiveKeys are built once, when the enum class initializes after every constant
 * exists. User selections are stored as a key set in the app preferences and read back filtered to
 * active varieties in declaration order.
 */
package com.lanrotro.plantix.controller;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.model.Host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * values() follows declaration order, so allActive, getActiveFrom and getVarietyUserSelection
 * return varieties in this order, with ADDITIONAL first among active ones.
 */
public enum Varieties {

    //active varieties
    ADDITIONAL("ADDITIONAL", R.string.plant_additional, R.drawable.additional, true),
    ALMOND("ALMOND", R.string.plant_almond, R.drawable.almond, true),
    APPLE("APPLE", R.string.plant_apple, R.drawable.apple, true),
    APRICOT("APRICOT", R.string.plant_apricot, R.drawable.apricot, true),
    BANANA("BANANA", R.string.plant_banana, R.drawable.banana, true),
    BARLEY("BARLEY", R.string.plant_barley, R.drawable.barley, true),
    BEAN("BEAN", R.string.plant_beans, R.drawable.bean, true),
    CABBAGE("CABBAGE", R.string.plant_cabbage, R.drawable.cabbage, true),
    CANOLA("CANOLA", R.string.plant_canola, R.drawable.canola, true),
    CARROT("CARROT", R.string.plant_carrot, R.drawable.carrot, true),
    CHERRY("CHERRY", R.string.plant_cherry, R.drawable.cherry, true),
    CHICKPEA("CHICKPEA", R.string.plant_chickpea, R.drawable.chickpea, true),
    CITRUS("CITRUS", R.string.plant_citrus, R.drawable.citrus, true),
    COTTON("COTTON", R.string.plant_cotton, R.drawable.cotton, true),
    /**
     * The key need not equal the constant name: CORN is keyed "MAIZE", so getByKey("CORN") returns
     * ADDITIONAL, not CORN.
     */
    CORN("MAIZE", R.string.plant_corn, R.drawable.corn, true),
    CUCUMBER("CUCUMBER", R.string.plant_cucumber, R.drawable.cucumber, true),
    CURRANT("CURRANT", R.string.plant_currant, R.drawable.currant, true),
    EGGPLANT("EGGPLANT", R.string.plant_eggplant, R.drawable.eggplant, true),
    GRAM("GRAM", R.string.plant_gram, R.drawable.gram, true),
    GRAPE("GRAPE", R.string.plant_grape, R.drawable.grape, true),
    LETTUCE("LETTUCE", R.string.plant_lettuce, R.drawable.salad, true),
    MANGO("MANGO", R.string.plant_mango, R.drawable.mango, true),
    MANIOC("MANIOC", R.string.plant_manioc, R.drawable.manioc, true),
    MELON("MELON", R.string.plant_melon, R.drawable.melon, true),
    MILLET("MILLET", R.string.plant_millet, R.drawable.millet, true),
    ONION("ONION", R.string.plant_onion, R.drawable.onion, true),
    PAPAYA("PAPAYA", R.string.plant_papaya, R.drawable.papaya, true),
    PEACH("PEACH", R.string.plant_peach, R.drawable.peach, true),
    PEA("PEA", R.string.plant_peas, R.drawable.peas, true),
    PEANUT("PEANUT", R.string.plant_peanut, R.drawable.peanut, true),
    PEAR("PEAR", R.string.plant_pear, R.drawable.pear, true),
    PEPPER("PEPPER", R.string.plant_pepper, R.drawable.pepper, true),
    /**
     * As with CORN, the key drops the underscore; lookups must use "PIGEONPEA".
     */
    PIGEON_PEA("PIGEONPEA", R.string.plant_pigeon_pea, R.drawable.pigeonpea, true),
    PLUM("PLUM", R.string.plant_plum, R.drawable.plum, true),
    POMEGRANATE("POMEGRANATE", R.string.plant_pomegranate, R.drawable.pomegranate, true),
    POTATO("POTATO", R.string.plant_potato, R.drawable.potato, true),
    PUMPKIN("PUMPKIN", R.string.plant_pumpkin, R.drawable.pumpkin, true),
    RASPBERRY("RASPBERRY", R.string.plant_raspberry, R.drawable.raspberry, true),
    ROSE("ROSE", R.string.plant_rose, R.drawable.rose, true),
    RICE("RICE", R.string.plant_rice, R.drawable.rice, true),
    RYE("RYE", R.string.plant_rye, R.drawable.rye, true),
    SORGHUM("SORGHUM", R.string.plant_sorghum, R.drawable.sorghum, true),
    SOYBEAN("SOYBEAN", R.string.plant_soybean, R.drawable.soybean, true),
    STRAWBERRY("STRAWBERRY", R.string.plant_strawberry, R.drawable.strawberry, true),
    SUGARCANE("SUGARCANE", R.string.plant_sugarcane, R.drawable.sugarcane, true),
    TOMATO("TOMATO", R.string.plant_tomato, R.drawable.tomato, true),
    WHEAT("WHEAT", R.string.plant_wheat, R.drawable.wheat, true),
    ZUCCHINI("ZUCCHINI", R.string.plant_zucchini, R.drawable.zucchini, true),
    //inactive varieties
    ASPARAGUS("ASPARAGUS", R.string.plant_asparagus, R.drawable.asparagus, false),
    AVOCADO("AVOCADO", R.string.plant_avocado, R.drawable.avocado, false),
    BLACKBERRY("BLACKBERRY", R.string.plant_blackberry, R.drawable.blackberry, false),
    CASHEW("CASHEW", R.string.plant_cashew, R.drawable.cashew, false),
    COCOA("COCOA", R.string.plant_cocoa, R.drawable.cocoa, false),
    COCONUT("COCONUT", R.string.plant_coconut, R.drawable.coconut, false),
    COFFEE("COFFEE", R.string.plant_coffee, R.drawable.coffee, false),
    DATE("DATE", R.string.plant_date, R.drawable.date, false),
    FIG("FIG", R.string.plant_fig, R.drawable.fig, false),
    HERBS("HERBS", R.string.plant_herbs, R.drawable.herbs, false),
    OAT("OAT", R.string.plant_oat, R.drawable.oat, false),
    OKRA("OKRA", R.string.plant_okra, R.drawable.okra, false),
    OLIVE("OLIVE", R.string.plant_olive, R.drawable.olive, false),
    PINEAPPLE("PINEAPPLE", R.string.plant_pineapple, R.drawable.pineapple, false),
    SUGAR_BEET("SUGARBEET", R.string.plant_sugar_beet, R.drawable.sugarbeet, false),
    SWEET_POTATO("SWEETPOTATO", R.string.plant_sweet_potato, R.drawable.sweet_potato, false),
    TRITICALE("TRITICALE", R.string.plant_triticale, R.drawable.triticale, false),
    /**
     * These inactive entries have no image, so imageRes is -1 and must not be passed to a drawable
     * lookup.
     */
    TURNIP("TURNIP", R.string.plant_turnip, -1, false),
    SPINACH("SPINACH", R.string.plant_spinach, -1, false),
    GARLIC("GARLIC", R.string.plant_garlic, -1, false),
    CHARD("CHARD", R.string.plant_chard, -1, false),
    RADISH("RADISH", R.string.plant_radish, -1, false),
    BLUEBERRY("BLUEBERRY", R.string.plant_blueberry, -1, false),
    GOOSEBERRY("GOOSEBERRY", R.string.plant_gooseberry, -1, false),
    LEEK("LEEK", R.string.plant_leek, -1, false),
    QUINCE("QUINCE", R.string.plant_quince, -1, false);

    public final static String USER_SELECTIONS_PREF = "PREF_USER_SELECTED_VARIETIES";
	/**
	 * Enum constants are created before this static initializer runs, so values() is complete
	 * here; allActiveKeys on the next line relies on this field being declared first, since static
	 * fields initialize in textual order.
	 */
	public final static List<Varieties> allActive = createAllActiveVarieties();
	public final static List<String> allActiveKeys = createAllActiveVarietyKeys(allActive);
    /**
     * Sorts ADDITIONAL after every other variety, and the rest by localized name ignoring case, so
     * the order depends on the locale at sort time. Example: with English names, TOMATO,
     * ADDITIONAL, APPLE sort to APPLE, TOMATO, ADDITIONAL.
     */
    public final static Comparator<Varieties> TRANSLATION_COMPARATOR = new Comparator<Varieties>() {
        @Override
        public int compare(Varieties a, Varieties b) {
            int compare;
            if (a == ADDITIONAL) {
                compare = 1;
            } else if (b == ADDITIONAL) {
                compare = -1;
            } else {
                String aTranslation = a.getTranslation();
                String bTranslation = b.getTranslation();
                compare = aTranslation.compareToIgnoreCase(bTranslation);
            }
            return compare;
        }
    };

    public final String key;
    public final @StringRes int translatedRes;
    public final @DrawableRes int imageRes;
	public final boolean isActive;

	Varieties(String key, @StringRes int translatedRes, @DrawableRes int imageRes, boolean isActive) {
		this.key            = key;
		this.translatedRes  = translatedRes;
		this.imageRes       = imageRes;
		this.isActive       = isActive;
	}

    /**
     * Resolves the name on every call from the app's localized resources, so the result follows
     * the current locale, not a cached value.
     */
    public String getTranslation() {
        return App.getLocalizedResources().getString(translatedRes);
    }

    /**
     * Keeps input order and duplicates; an empty input gives a new empty list.
     */
    public static Collection<String> getAllKeys(Collection<Varieties> varieties) {
		List<String> keys = new ArrayList<>();
		for (Varieties v : varieties) {
			keys.add(v.key);
		}
		return keys;
	}

	/**
	 * Same shape as getAllKeys, but each entry is the variety's current localized name.
	 */
	public static Collection<String> getTranslationsFor(Collection<Varieties> varieties) {
        List<String> translations = new ArrayList<>();
        for (Varieties s : varieties) {
            translations.add(s.getTranslation());
        }
        return translations;
    }

    /**
     * Takes raw keys, not enum values; a key with no match is reported and translated as the
     * ADDITIONAL name, so the output has one entry per input key.
     */
    public static Collection<String> getVarietiesTranslation(Collection<String> varieties) {
		List<String> translations = new ArrayList<>();
		for (String s : varieties) {
			translations.add(App.getLocalizedResources().getString(getVarietyString(s)));
		}
		return translations;
	}

	/**
	 * Joins the localized names of the hosts' types with ", ", skipping ADDITIONAL, inactive
	 * varieties and, through getByKey's fallback, unknown types. Example: hosts of type APPLE,
	 * OKRA and XYZ give only the APPLE name, since OKRA is inactive and XYZ maps to ADDITIONAL. If
	 * no host matches, the result is an empty string.
	 */
	public static String getActiveHostString(List<Host> hosts) {
		List<String> varieties = new ArrayList<>(hosts.size());
		for (Host h : hosts) {
			varieties.add(h.getType());
		}
		StringBuilder sb = new StringBuilder();
		for (String v : varieties) {
			Varieties variety = getByKey(v);
			if (variety.isActive && variety != ADDITIONAL) {
				sb.append(variety.getTranslation());
				sb.append(", ");
			}
		}
		// strip the trailing ", "
		if (sb.length() > 2) {
			sb.deleteCharAt(sb.length() - 1);
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * Scans every constant, inactive ones included; unlike getByKey, a missing key is reported
	 * before falling back to the ADDITIONAL name.
	 */
	private static @StringRes int getVarietyString(String key) {
		for (Varieties variety : Varieties.values()) {
			if (variety.key.equals(key)) {
				return variety.translatedRes;
			}
		}
		FirebaseException.printAndReport(new IllegalArgumentException("No translation found for key '" + key + "'!"));
		return R.string.plant_additional;
	}

	/**
	 * Scans by exact, case-sensitive key; a null or unknown key returns ADDITIONAL with no report,
	 * so callers cannot tell a missing key from a real "ADDITIONAL" key.
	 */
	public static Varieties getByKey(String key) {
		for (Varieties variety : Varieties.values()) {
			if (variety.key.equals(key)) {
				return variety;
			}
		}
		return ADDITIONAL;
	}

	/**
	 * Iterates the enum, not the keys, so the output follows declaration order, a repeated key
	 * yields one entry, and inactive or unknown keys are dropped. Example: keys "MAIZE", "OKRA",
	 * "APPLE" give APPLE, CORN.
	 */
	public static List<Varieties> getActiveFrom(Collection<String> keys) {
		List<Varieties> out = new ArrayList<>();
		for (Varieties variety : Varieties.values()) {
			if (variety.isActive && keys.contains(variety.key)) {
				out.add(variety);
			}
		}
		return out;
	}

	/**
	 * Replaces any earlier selection under USER_SELECTIONS_PREF; apply() updates the in-memory
	 * preferences at once and writes to disk in the background.
	 */
	public static void storeUserSelections(Set<String> varieties) {
        App.get().getPreferences().edit().putStringSet(USER_SELECTIONS_PREF, varieties).apply();
    }

    @NonNull
    public static Set<String> getUserSelection() {
        // When nothing is stored under the key, the new empty HashSet is returned.
        return App.get().getPreferences().getStringSet(USER_SELECTIONS_PREF, new HashSet<String>());
    }

    public  static Collection<Varieties> getVarietyUserSelection() {
        // EnumSet keeps declaration order and ignores duplicates; getActiveFrom has already
        // dropped stored keys of inactive or unknown varieties.
        Collection<Varieties> selection = EnumSet.noneOf(Varieties.class);
        selection.addAll(Varieties.getActiveFrom(Varieties.getUserSelection()));
        return selection;
    }

    /**
     * Copies keys in list order, so allActiveKeys lines up index by index with allActive.
     */
    private static List<String> createAllActiveVarietyKeys(List<Varieties> varieties) {
        List<String> varietyKeys = new ArrayList<>();
        for(Varieties variety : varieties) {
            varietyKeys.add(variety.key);
        }
        return varietyKeys;
    }

    /**
     * Keeps declaration order, so ADDITIONAL is the first element.
     */
    private static List<Varieties> createAllActiveVarieties() {
        List<Varieties> varieties = new ArrayList<>();
        for (Varieties variety : Varieties.values()) {
            if (variety.isActive) {
                varieties.add(variety);
            }
        }
        return varieties;
    }
}
