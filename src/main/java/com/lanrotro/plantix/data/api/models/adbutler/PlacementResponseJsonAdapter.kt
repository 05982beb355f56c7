/*
 * Converts PlacementResponse to and from JSON with Moshi by streaming over the object's keys.
 * fromJson matches each key against options and passes each value to a String adapter. It records
 * in mask0 whether redirect_url appeared, then builds the object either directly or through a
 * cached reflective constructor that fills in defaults. toJson writes the five keys in a fixed
 * order.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PlacementResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PlacementResponse>() {
	/**
	 * The positions in this list are the indexes that selectName returns, so branches 0 to 4 of
	 * fromJson depend on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("banner_id", "body",
	    "redirect_url", "eligible_url", "viewable_url")

	/**
	 * Used for the four required fields. A JSON null that it returns becomes an unexpectedNull
	 * error in fromJson.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
	    emptySet(), "id")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
	    emptySet(), "redirectUrl")

	/**
	 * Looked up once, on the first object that lacks redirect_url, and reused afterwards. Volatile
	 * makes the cached value visible across threads.
	 */
	@Volatile
	private var constructorRef: Constructor<PlacementResponse>? = null

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("PlacementResponse").append(')')
	}

	override fun fromJson(reader: JsonReader): PlacementResponse {
		var id: String? = null
		var customPayload: String? = null
		var redirectUrl: String? = null
		var eligibleUrl: String? = null
		var viewUrl: String? = null
		// Bits that stay set mark parameters whose default value is to be used
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit null fails here with unexpectedNull, while an absent key fails
					// later with missingProperty.
					id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "banner_id",
					    reader)
				}
				1 -> {
					customPayload = stringAdapter.fromJson(reader) ?: throw unexpectedNull("customPayload",
					    "body", reader)
				}
				2 -> {
					redirectUrl = nullableStringAdapter.fromJson(reader)
					// Clearing bit 2 (value 4) records that the third constructor parameter was
					// supplied, even when its JSON value is null.
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					eligibleUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eligibleUrl",
					    "eligible_url", reader)
				}
				4 -> {
					viewUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("viewUrl",
					    "viewable_url", reader)
				}
				-1 -> {
					// Unknown keys are skipped together with their values, so extra fields do not
					// break parsing.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// With redirect_url present, -1 and 0xfffffffb gives 0xfffffffb, so the plain constructor
		// is called. Without redirect_url the mask stays -1 and the reflective branch below runs.
		if (mask0 == 0xfffffffb.toInt()) {
			return PlacementResponse(
				id = id ?: throw missingProperty("id", "banner_id", reader),
				customPayload = customPayload ?: throw missingProperty("customPayload", "body", reader),
				redirectUrl = redirectUrl,
				eligibleUrl = eligibleUrl ?: throw missingProperty("eligibleUrl", "eligible_url",
				    reader),
				viewUrl = viewUrl ?: throw missingProperty("viewUrl", "viewable_url", reader)
			)
		}
		// The extra Int and marker parameters select Kotlin's default-arguments constructor, which
		// reads mask0 to apply the null default for redirectUrl.
		val localConstructor = constructorRef
			?: PlacementResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
				String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
		return localConstructor.newInstance(
			id ?: throw missingProperty("id", "banner_id", reader),
			customPayload ?: throw missingProperty("customPayload", "body", reader),
			redirectUrl,
			eligibleUrl ?: throw missingProperty("eligibleUrl", "eligible_url", reader),
			viewUrl ?: throw missingProperty("viewUrl", "viewable_url", reader),
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: PlacementResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("banner_id")
		stringAdapter.toJson(writer, value.id)
		writer.name("body")
		stringAdapter.toJson(writer, value.customPayload)
		writer.name("redirect_url")
		nullableStringAdapter.toJson(writer, value.redirectUrl)
		writer.name("eligible_url")
		stringAdapter.toJson(writer, value.eligibleUrl)
		writer.name("viewable_url")
		stringAdapter.toJson(writer, value.viewUrl)
		writer.endObject()
	}
}
