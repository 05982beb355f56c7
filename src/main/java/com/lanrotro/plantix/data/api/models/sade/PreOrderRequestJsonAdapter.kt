/*
 * Converts PreOrderRequest values to and from a JSON object with snake_case keys through Moshi,
 * using one delegate adapter per value type. Reading collects each field, then builds the object
 * through the Kotlin defaults constructor, so only contact_via_whatsapp may be absent and every
 * other key is required. Writing emits all ten keys in a fixed order. The only shared state is the
 * constructor, cached on the first read.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PreOrderRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreOrderRequest>() {
  /**
   * selectName returns the index of the matched key, and the when branches in fromJson rely on it,
   * so reordering these keys means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "host_id",
      "pathogen_id", "pic_id", "user_phone", "shop_phone", "user_language_iso", "user_latitude",
      "user_longitude", "contact_via_whatsapp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "pathogenId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "contactViaWhatsApp")

  /**
   * Filled by the first fromJson call; parallel first reads may each look it up, and the last
   * write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PreOrderRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PreOrderRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PreOrderRequest {
    var userId: String? = null
    var hostKey: String? = null
    var pathogenId: Int? = null
    var picId: String? = null
    var userPhoneNumber: String? = null
    var shopPhoneNumber: String? = null
    var langIso: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    // False is only a placeholder: if the key is absent, bit 9 of mask0 stays set and the
    // constructor uses the parameter's default instead.
    var contactViaWhatsApp: Boolean = false
    // All bits set asks the defaults constructor to use the default for every parameter that has
    // one; a bit is cleared only when its value came from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, while an absent key is detected only after the whole
        // object has been read.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        1 -> hostKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostKey",
            "host_id", reader)
        2 -> pathogenId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pathogenId",
            "pathogen_id", reader)
        3 -> picId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picId", "pic_id",
            reader)
        4 -> userPhoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userPhoneNumber", "user_phone", reader)
        5 -> shopPhoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("shopPhoneNumber", "shop_phone", reader)
        6 -> langIso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("langIso",
            "user_language_iso", reader)
        7 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "user_latitude", reader)
        8 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "user_longitude", reader)
        9 -> {
          contactViaWhatsApp = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contactViaWhatsApp", "contact_via_whatsapp", reader)
          // Clears bit 9 (value 512), the tenth parameter's position: -1 and 0xfffffdff gives
          // 0xfffffdff, so the read value is used.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<PreOrderRequest>? = this.constructorRef
    if (localConstructor == null) {
      // The argument types must match the defaults constructor: the ten fields, an int mask, then
      // the marker type; any mismatch fails here with NoSuchMethodException.
      localConstructor = PreOrderRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Missing values are checked in parameter order, so if user_id and host_id are both absent,
    // the error names user_id.
    return localConstructor.newInstance(
        userId ?: throw Util.missingProperty("userId", "user_id", reader),
        hostKey ?: throw Util.missingProperty("hostKey", "host_id", reader),
        pathogenId ?: throw Util.missingProperty("pathogenId", "pathogen_id", reader),
        picId ?: throw Util.missingProperty("picId", "pic_id", reader),
        userPhoneNumber ?: throw Util.missingProperty("userPhoneNumber", "user_phone", reader),
        shopPhoneNumber ?: throw Util.missingProperty("shopPhoneNumber", "shop_phone", reader),
        langIso ?: throw Util.missingProperty("langIso", "user_language_iso", reader),
        latitude ?: throw Util.missingProperty("latitude", "user_latitude", reader),
        longitude ?: throw Util.missingProperty("longitude", "user_longitude", reader),
        contactViaWhatsApp,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: PreOrderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even one that fromJson would accept as absent.
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("host_id")
    stringAdapter.toJson(writer, value_.hostKey)
    writer.name("pathogen_id")
    intAdapter.toJson(writer, value_.pathogenId)
    writer.name("pic_id")
    stringAdapter.toJson(writer, value_.picId)
    writer.name("user_phone")
    stringAdapter.toJson(writer, value_.userPhoneNumber)
    writer.name("shop_phone")
    stringAdapter.toJson(writer, value_.shopPhoneNumber)
    writer.name("user_language_iso")
    stringAdapter.toJson(writer, value_.langIso)
    writer.name("user_latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("user_longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("contact_via_whatsapp")
    booleanAdapter.toJson(writer, value_.contactViaWhatsApp)
    writer.endObject()
  }
}
