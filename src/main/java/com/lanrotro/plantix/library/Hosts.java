/*
 * Lists crops as enum constants, each carrying a lookup key, string, drawable and color resource
 * ids, and an active flag. A static block runs once after all constants exist and gathers the
 * active ones into a read-only map and key set in declaration order. Key lookups scan every
 * constant linearly and give null, or a caller's fallback, when nothing matches. getByKeys keeps
 * the input order, while getActiveFrom returns only active crops in enum order. The remaining
 * helpers resolve display names through the given Resources, both for sorting and for a
 * comma-separated label.
 */
package com.lanrotro.plantix.library;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@Deprecated
public enum Hosts {
	ALMOND("ALMOND", R.string.plant_almond, true, R.drawable.crop_almond, R.color.crop_almond),
	APPLE("APPLE", R.string.plant_apple, true, R.drawable.crop_apple, R.color.crop_apple),
	APRICOT("APRICOT", R.string.plant_apricot, true, R.drawable.crop_apricot, R.color.crop_apricot),
	BANANA("BANANA", R.string.plant_banana, true, R.drawable.crop_banana, R.color.crop_banana),
	BARLEY("BARLEY", R.string.plant_barley, true, R.drawable.crop_barley, R.color.crop_barley),
	BEAN("BEAN", R.string.plant_bean, true, R.drawable.crop_bean, R.color.crop_bean),
	CABBAGE("CABBAGE", R.string.plant_cabbage, true, R.drawable.crop_cabbage, R.color.crop_cabbage),
	CARROT("CARROT", R.string.plant_carrot, true, R.drawable.crop_carrot, R.color.crop_carrot),
	CAULIFLOWER("CAULIFLOWER", R.string.plant_cauliflower, true, R.drawable.crop_cauliflower, R.color.crop_cauliflower),
	CHERRY("CHERRY", R.string.plant_cherry, true, R.drawable.crop_cherry, R.color.crop_cherry),
	CHICKPEA("CHICKPEA", R.string.plant_chickpea, true, R.drawable.crop_chickpea, R.color.crop_chickpea),
	CITRUS("CITRUS", R.string.plant_citrus, true, R.drawable.crop_citrus, R.color.crop_citrus),
	COTTON("COTTON", R.string.plant_cotton, true, R.drawable.crop_cotton, R.color.crop_cotton),
	/**
	 * The key differs from the constant name here, so getByKey("CORN") returns null and only
	 * "MAIZE" resolves to CORN.
	 */
	CORN("MAIZE", R.string.plant_maize, true, R.drawable.crop_maize, R.color.crop_maize),
	CUCUMBER("CUCUMBER", R.string.plant_cucumber, true, R.drawable.crop_cucumber, R.color.crop_cucumber),
	CURRANT("CURRANT", R.string.plant_currant, true, R.drawable.crop_currant, R.color.crop_currant),
	EGGPLANT("EGGPLANT", R.string.plant_eggplant, true, R.drawable.crop_eggplant, R.color.crop_eggplant),
	GRAM("GRAM", R.string.plant_gram, true, R.drawable.crop_black_gram, R.color.crop_gram),
	GRAPE("GRAPE", R.string.plant_grape, true, R.drawable.crop_grape, R.color.crop_grape),
	LENTIL("LENTIL", R.string.plant_lentil, true, R.drawable.crop_lentil, R.color.crop_lentil),
	LETTUCE("LETTUCE", R.string.plant_lettuce, true, R.drawable.crop_lettuce, R.color.crop_lettuce),
	MANGO("MANGO", R.string.plant_mango, true, R.drawable.crop_mango, R.color.crop_mango),
	MANIOC("MANIOC", R.string.plant_manioc, true, R.drawable.crop_manioc, R.color.crop_manioc),
	MELON("MELON", R.string.plant_melon, true, R.drawable.crop_melon, R.color.crop_melon),
	MILLET("MILLET", R.string.plant_millet, true, R.drawable.crop_millet, R.color.crop_millet),
	ONION("ONION", R.string.plant_onion, true, R.drawable.crop_onion, R.color.crop_onion),
	PAPAYA("PAPAYA", R.string.plant_papaya, true, R.drawable.crop_papaya, R.color.crop_papaya),
	PEACH("PEACH", R.string.plant_peach, true, R.drawable.crop_peach, R.color.crop_peach),
	PEA("PEA", R.string.plant_pea, true, R.drawable.crop_pea, R.color.crop_pea),
	PEANUT("PEANUT", R.string.plant_peanut, true, R.drawable.crop_peannut, R.color.crop_peanut),
	PEAR("PEAR", R.string.plant_pear, true, R.drawable.crop_pear, R.color.crop_pear),
	PEPPER("PEPPER", R.string.plant_pepper, true, R.drawable.crop_pepper, R.color.crop_pepper),
	/**
	 * Keys drop the underscore of the constant name, as also for SUGAR_BEET and SWEET_POTATO
	 * below, so "PIGEON_PEA" does not match.
	 */
	PIGEON_PEA("PIGEONPEA", R.string.plant_pigeonpea, true, R.drawable.crop_pigeonpea, R.color.crop_pigeonpea),
	PLUM("PLUM", R.string.plant_plum, true, R.drawable.crop_plum, R.color.crop_plum),
	POMEGRANATE("POMEGRANATE", R.string.plant_pomegranate, true, R.drawable.crop_pomegranate, R.color.crop_pomegranate),
	POTATO("POTATO", R.string.plant_potato, true, R.drawable.crop_potato, R.color.crop_potato),
	PUMPKIN("PUMPKIN", R.string.plant_pumpkin, true, R.drawable.crop_pumpkin, R.color.crop_pumpkin),
	RASPBERRY("RASPBERRY", R.string.plant_raspberry, true, R.drawable.crop_raspberry, R.color.crop_raspberry),
	RICE("RICE", R.string.plant_rice, true, R.drawable.crop_rice, R.color.crop_rice),
	RYE("RYE", R.string.plant_rye, true, R.drawable.crop_rye, R.color.crop_rye),
	SORGHUM("SORGHUM", R.string.plant_sorghum, true, R.drawable.crop_sorghum, R.color.crop_sorghum),
	SOYBEAN("SOYBEAN", R.string.plant_soybean, true, R.drawable.crop_soybean, R.color.crop_soybean),
	STRAWBERRY("STRAWBERRY", R.string.plant_strawberry, true, R.drawable.crop_strawberry, R.color.crop_strawberry),
	SUGARCANE("SUGARCANE", R.string.plant_sugarcane, true, R.drawable.crop_sugarcane, R.color.crop_sugarcane),
	TOMATO("TOMATO", R.string.plant_tomato, true, R.drawable.crop_tomato, R.color.crop_tomato),
	WHEAT("WHEAT", R.string.plant_wheat, true, R.drawable.crop_wheat, R.color.crop_wheat),
	ZUCCHINI("ZUCCHINI", R.string.plant_zucchini, true, R.drawable.crop_zucchini, R.color.crop_zucchini),
	ADDITIONAL("ADDITIONAL", R.string.plant_additional, true, R.drawable.crop_additional, R.color.crop_additional),
	/**
	 * Shares its drawable and color with ROSE, so both show the same icon and tint.
	 */
	ORNAMENTAL("ORNAMENTAL", R.string.plant_ornamental, true, R.drawable.crop_rose, R.color.crop_rose),
	OLIVE("OLIVE", R.string.plant_olive, true, R.drawable.crop_olive, R.color.crop_olive),
	OKRA("OKRA", R.string.plant_okra, true, R.drawable.crop_okra, R.color.crop_okra),
	BITTER_GOURD("BITTER_GOURD", R.string.plant_bitter_gourd, true, R.drawable.crop_bitter_gourd, R.color.crop_bitter_gourd),
	GINGER("GINGER", R.string.plant_ginger, true, R.drawable.crop_ginger, R.color.crop_ginger),
	TURMERIC("TURMERIC", R.string.plant_tumeric, true, R.drawable.crop_turmeric, R.color.crop_turmeric),

	/* Inactive crops */
	CANOLA("CANOLA", R.string.plant_canola, false, R.drawable.crop_canola, R.color.crop_canola),
	/**
	 * Constants with a false active flag are left out of allActiveMap, allActive, getActiveFrom
	 * and getActiveHostString, but getByKey still finds them.
	 */
	ROSE("ROSE", R.string.plant_rose, false, R.drawable.crop_rose, R.color.crop_rose),
	ASPARAGUS("ASPARAGUS", R.string.plant_asparagus, false, R.drawable.crop_additional, R.color.crop_asparagus),
	AVOCADO("AVOCADO", R.string.plant_avocado, false, R.drawable.crop_avocado, R.color.crop_avocado),
	BLACKBERRY("BLACKBERRY", R.string.plant_blackberry, false, R.drawable.crop_blackberry, R.color.crop_blackberry),
	CASHEW("CASHEW", R.string.plant_cashew, false, R.drawable.crop_cashew, R.color.crop_cashew),
	COCOA("COCOA", R.string.plant_cocoa, false, R.drawable.crop_cocoa, R.color.crop_cocoa),
	COCONUT("COCONUT", R.string.plant_coconut, false, R.drawable.crop_coconut, R.color.crop_coconut),
	COFFEE("COFFEE", R.string.plant_coffee, false, R.drawable.crop_coffee, R.color.crop_coffee),
	DATE("DATE", R.string.plant_date, false, R.drawable.crop_dates, R.color.crop_dates),
	FIG("FIG", R.string.plant_fig, false, R.drawable.crop_fig, R.color.crop_fig),
	OAT("OAT", R.string.plant_oat, false, R.drawable.crop_oat, R.color.crop_oat),
	PINEAPPLE("PINEAPPLE", R.string.plant_pineapple, false, R.drawable.crop_pineapple, R.color.crop_pineapple),
	SUGAR_BEET("SUGARBEET", R.string.plant_sugarbeet, false, R.drawable.crop_sugarbeet, R.color.crop_sugar_beet),
	SWEET_POTATO("SWEETPOTATO", R.string.plant_sweetpotato, false, R.drawable.crop_sweet_potato, R.color.crop_sweet_potato),
	TRITICALE("TRITICALE", R.string.plant_triticale, false, R.drawable.crop_triticale, R.color.crop_triticale),
	TURNIP("TURNIP", R.string.plant_turnip, false, R.drawable.crop_turnip, R.color.crop_turnip),
	SPINACH("SPINACH", R.string.plant_spinach, false, R.drawable.crop_spinach, R.color.crop_spinach),
	GARLIC("GARLIC", R.string.plant_garlic, false, R.drawable.crop_garlic, R.color.crop_garlic),
	CHARD("CHARD", R.string.plant_chard, false, R.drawable.crop_chard, R.color.crop_chard),
	RADISH("RADISH", R.string.plant_radish, false, R.drawable.crop_radish, R.color.crop_radish),
	BLUEBERRY("BLUEBERRY", R.string.plant_blueberry, false, R.drawable.crop_blueberry, R.color.crop_blueberry),
	GOOSEBERRY("GOOSEBERRY", R.string.plant_gooseberry, false, R.drawable.crop_gooseberry, R.color.crop_gooseberry),
	LEEK("LEEK", R.string.plant_leek, false, R.drawable.crop_leek, R.color.crop_leek),
	QUINCE("QUINCE", R.string.plant_quince, false, R.drawable.crop_quince, R.color.crop_quince);

	// The string representation of this host
	public final String key;
	/**
	 * String resource id of the display name, resolved through Resources by the comparator and
	 * label helpers.
	 */
	public final int translatedRes;
	public final boolean isActive;
	public final int iconRes;
	public final int colorRes;

	/**
	 * Maps each active constant to its key and is filled once in the static block below; the map
	 * is wrapped as unmodifiable, so put calls throw.
	 */
	public final static Map<Hosts, String> allActiveMap;
	/**
	 * A read-only view over the map's key set, so it iterates active crops in declaration order.
	 */
	public final static Collection<Hosts> allActive;

	static {
		// EnumMap orders entries by ordinal, which gives the declaration order to both static
		// collections.
		EnumMap<Hosts, String> map = new EnumMap<>(Hosts.class);
		for (Hosts hosts : Hosts.values()) {
			if (hosts.isActive) {
				map.put(hosts, hosts.key);
			}
		}
		allActiveMap = Collections.unmodifiableMap(map);
		allActive = Collections.unmodifiableCollection(allActiveMap.keySet());
	}

	Hosts(String key, int translatedRes, boolean isActive, int icon, int colorRes) {
		this.key = key;
		this.translatedRes = translatedRes;
		this.isActive = isActive;
		this.iconRes = icon;
		this.colorRes = colorRes;
	}

	/**
	 * @param value String representation of this enum instance
	 */
	public static Hosts getByKey(String value) {
		// Null and empty input return null without scanning.
		if (value != null && !value.isEmpty()) {
			for (Hosts hosts : Hosts.values()) {
				// The match is exact and case-sensitive, so "rice" does not find RICE.
				if (hosts.key.equals(value)) {
					return hosts;
				}
			}

		}

		return null;
	}

	/**
	 * The fallback is returned unchecked, so passing null here behaves like the one-argument
	 * version.
	 */
	public static Hosts getByKey(String hostString, Hosts fallBackValue) {
		Hosts host = getByKey(hostString);
		if (host != null) {
			return host;
		} else {
			return fallBackValue;
		}
	}

	/**
	 * @param hostStrings String representation of a list of hosts
	 */
	public static List<Hosts> getByKeys(Collection<String> hostStrings) {
		// The collection itself must not be null. Unknown or null entries are dropped, while
		// duplicates and input order are kept: ["RICE", "X", "RICE"] gives [RICE, RICE]. Inactive
		// crops are included.
		List<Hosts> hostList = new ArrayList<>(hostStrings.size());

		for (String host : hostStrings) {
			Hosts parsedHost = getByKey(host);
			if (parsedHost != null) {
				hostList.add(parsedHost);
			}
		}

		return hostList;
	}

	/**
	 * The loop walks the enum rather than the input, so the result is in declaration order with no
	 * duplicates, whatever the input holds. For example, ["WHEAT", "APPLE", "ROSE"] gives [APPLE,
	 * WHEAT], because ROSE is inactive. Membership uses the given collection's own contains.
	 */
	public static List<Hosts> getActiveFrom(Collection<String> hostStrings) {
		List<Hosts> hostList = new ArrayList<>(hostStrings.size());

		for (Hosts host : Hosts.values()) {
			if (host.isActive) {
				if (hostStrings.contains(host.key)) {
					hostList.add(host);
				}
			}
		}

		return hostList;
	}

	/**
	 * Sorts ADDITIONAL after every other crop and orders the rest by localized name, ignoring
	 * case. Each comparison fetches two strings from resources.
	 */
	public static Comparator<Hosts> getTranslatedComparator(final Resources resources) {
		return (p1, p2) -> {
			// The identity check must come first, or comparing ADDITIONAL with itself would return
			// 1 and break the comparator contract.
			if (p1 == p2) return 0;
			if (p1 == Hosts.ADDITIONAL) return 1;
			if (p2 == Hosts.ADDITIONAL) return -1;

			String name1 = resources.getString(p1.translatedRes);
			String name2 = resources.getString(p2.translatedRes);

			// Two crops whose names differ only in case compare as equal.
			return name1.compareToIgnoreCase(name2);
		};
	}

	/**
	 * Joins localized names of active crops other than ADDITIONAL with ", ", in list order and
	 * keeping duplicates. An empty or fully filtered list gives an empty string.
	 */
	public static String getActiveHostString(List<Hosts> hosts, Resources resources) {
		StringBuilder hostStringBuilder = new StringBuilder();
		for (Hosts host : hosts) {
			if (host.isActive && host != ADDITIONAL) {
				hostStringBuilder.append(resources.getString(host.translatedRes));
				hostStringBuilder.append(", ");
			}
		}
		// Trims the trailing separator. If APPLE and RICE translate to Apple and Rice, the builder
		// holds "Apple, Rice, ", and two deletions leave "Apple, Rice". The length check leaves an
		// empty builder untouched.
		if (hostStringBuilder.length() > 2) {
			// Remove last ", "
			hostStringBuilder.deleteCharAt(hostStringBuilder.length() - 1);
			hostStringBuilder.deleteCharAt(hostStringBuilder.length() - 1);
		}

		return hostStringBuilder.toString();
	}

	public String getTranslation(Resources resources) {
		return resources.getString(this.translatedRes);
	}
}
