/*
 * Converts Placements to and from JSON, reading only the placement_1 key and passing its value to
 * the PlacementResponse adapter obtained from Moshi. fromJson uses mask0 to note whether that key
 * appeared, then picks either the plain constructor or a cached default-arguments constructor.
 * toJson writes the single key back.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlacementsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Placements>() {
	private val options: JsonReader.Options = JsonReader.Options.of("placement_1")

	private val nullablePlacementResponseAdapter: JsonAdapter<PlacementResponse?> =
	    moshi.adapter<PlacementResponse?>(PlacementResponse::class.java, emptySet(), "firstPlacement")

	@Volatile
	private var constructorRef: Constructor<Placements>? = null

	override fun toString(): String = buildString(32) {
		append("GeneratedJsonAdapter(").append("Placements").append(')')
	}

	override fun fromJson(reader: JsonReader): Placements {
		var firstPlacement: PlacementResponse? = null
		// Bits that stay set mark parameters whose default value is to be used
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					firstPlacement = nullablePlacementResponseAdapter.fromJson(reader)
					// Clears bit 0, so the key counts as supplied even if its value was null.
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If placement_1 is present, mask0 is 0xfffffffe and the plain constructor is used. An
		// empty object leaves mask0 at -1, so the null default is applied via reflection.
		if (mask0 == 0xfffffffe.toInt()) {
			return Placements(
				firstPlacement = firstPlacement
			)
		}
		val localConstructor = constructorRef
			?: Placements::class.java.getDeclaredConstructor(PlacementResponse::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
			constructorRef = it
		}
		return localConstructor.newInstance(
			firstPlacement,
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: Placements?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("placement_1")
		nullablePlacementResponseAdapter.toJson(writer, value.firstPlacement)
		writer.endObject()
	}
}
