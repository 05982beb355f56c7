/*
 * Converts IssueResponse objects to and from JSON with Moshi and renames some keys, such as
 * "cause" to type, "images" to issueImages and "timeline" to timelineEvents. fromJson reads each
 * key into a local variable and rejects an explicit null for required fields. It records in a bit
 * mask which of the three optional fields (rating, issueImages, resolution) appeared. Once the
 * object ends, it checks for missing required keys and builds the instance either with the primary
 * constructor or with the Kotlin defaults constructor. Nested lists and the resolution go to
 * adapters fetched from the Moshi instance when this adapter is built.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcIssuesResponse_IssueResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcIssuesResponse.IssueResponse>() {
  /**
   * The order of these names fixes the index that selectName returns, so the branches in fromJson
   * must keep the same numbering, and a new key needs a new branch and, if optional, a mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "order_id", "sub_order_id",
      "cause", "status", "description", "rating", "created_at", "updated_at", "images",
      "information_requests", "timeline", "resolution")

  /**
   * This one adapter reads all eight required string fields, so a null from it is turned into an
   * error by each branch rather than by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used only for rating, whose value may be null without an error being thrown.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rating")

  /**
   * Used for issueImages, which may be null or absent.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "issueImages")

  /**
   * Unlike the image list, this list is required: a JSON null throws unexpectedNull and a missing
   * key throws missingProperty.
   */
  private val listOfInformationRequestAdapter:
      JsonAdapter<List<OndcIssuesResponse.IssueResponse.InformationRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OndcIssuesResponse.IssueResponse.InformationRequest::class.java), emptySet(),
      "informationRequests")

  private val listOfTimelineEventAdapter:
      JsonAdapter<List<OndcIssuesResponse.IssueResponse.TimelineEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OndcIssuesResponse.IssueResponse.TimelineEvent::class.java), emptySet(), "timelineEvents")

  /**
   * The resolution is optional, so a null or absent value is accepted.
   */
  private val nullableResolutionAdapter: JsonAdapter<OndcIssuesResponse.IssueResponse.Resolution?> =
      moshi.adapter(OndcIssuesResponse.IssueResponse.Resolution::class.java, emptySet(),
      "resolution")

  @Volatile
  private var constructorRef: Constructor<OndcIssuesResponse.IssueResponse>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("OndcIssuesResponse.IssueResponse").append(')') }

  override fun fromJson(reader: JsonReader): OndcIssuesResponse.IssueResponse {
    var id: String? = null
    var orderId: String? = null
    var subOrderId: String? = null
    var type: String? = null
    var status: String? = null
    var description: String? = null
    var rating: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var issueImages: List<String>? = null
    var informationRequests: List<OndcIssuesResponse.IssueResponse.InformationRequest>? = null
    var timelineEvents: List<OndcIssuesResponse.IssueResponse.TimelineEvent>? = null
    var resolution: OndcIssuesResponse.IssueResponse.Resolution? = null
    // All 32 bits start set, and reading an optional key clears the bit at that property's
    // constructor position: 0x40 is bit 6 (rating), 0x200 bit 9 (issueImages), 0x1000 bit 12
    // (resolution).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            // An explicit JSON null for a required key fails here, while the reader still points
            // at it, instead of being reported later as missing.
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            orderId = stringAdapter.fromJson(reader)
            if (orderId == null) {
                throw Util.unexpectedNull("orderId", "order_id", reader)
            }
        }
        2 -> {
            subOrderId = stringAdapter.fromJson(reader)
            if (subOrderId == null) {
                throw Util.unexpectedNull("subOrderId", "sub_order_id", reader)
            }
        }
        3 -> {
            type = stringAdapter.fromJson(reader)
            if (type == null) {
                throw Util.unexpectedNull("type", "cause", reader)
            }
        }
        4 -> {
            status = stringAdapter.fromJson(reader)
            if (status == null) {
                throw Util.unexpectedNull("status", "status", reader)
            }
        }
        5 -> {
            description = stringAdapter.fromJson(reader)
            if (description == null) {
                throw Util.unexpectedNull("description", "description", reader)
            }
        }
        6 -> {
            rating = nullableStringAdapter.fromJson(reader)
            // The bit is cleared even when the value read is null, so an explicit null replaces
            // the property's declared default.
            mask0 = mask0 and 0x40.inv()
        }
        7 -> {
            createdAt = stringAdapter.fromJson(reader)
            if (createdAt == null) {
                throw Util.unexpectedNull("createdAt", "created_at", reader)
            }
        }
        8 -> {
            updatedAt = stringAdapter.fromJson(reader)
            if (updatedAt == null) {
                throw Util.unexpectedNull("updatedAt", "updated_at", reader)
            }
        }
        9 -> {
            issueImages = nullableListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x200.inv()
        }
        10 -> {
            informationRequests = listOfInformationRequestAdapter.fromJson(reader)
            if (informationRequests == null) {
                throw Util.unexpectedNull("informationRequests", "information_requests", reader)
            }
        }
        11 -> {
            timelineEvents = listOfTimelineEventAdapter.fromJson(reader)
            if (timelineEvents == null) {
                throw Util.unexpectedNull("timelineEvents", "timeline", reader)
            }
        }
        12 -> {
            resolution = nullableResolutionAdapter.fromJson(reader)
            mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed without error, so extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffedbf equals (0x40 or 0x200 or 0x1000).inv(), which is the mask left after all three
    // optional keys were read; every argument is then known. If "rating" was missing, bit 6 stays
    // set, the mask is 0xffffedff and the else branch runs.
    if (mask0 == 0xffffedbf.toInt()) {
      // These checks catch required keys that never appeared and also smart-cast each local to
      // non-null for the call below.
      id ?: throw Util.missingProperty("id", "id", reader)
      orderId ?: throw Util.missingProperty("orderId", "order_id", reader)
      subOrderId ?: throw Util.missingProperty("subOrderId", "sub_order_id", reader)
      type ?: throw Util.missingProperty("type", "cause", reader)
      status ?: throw Util.missingProperty("status", "status", reader)
      description ?: throw Util.missingProperty("description", "description", reader)
      createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
      updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
      informationRequests ?: throw Util.missingProperty("informationRequests",
          "information_requests", reader)
      timelineEvents ?: throw Util.missingProperty("timelineEvents", "timeline", reader)
      return OndcIssuesResponse.IssueResponse(
        id = id,
        orderId = orderId,
        subOrderId = subOrderId,
        type = type,
        status = status,
        description = description,
        rating = rating,
        createdAt = createdAt,
        updatedAt = updatedAt,
        issueImages = issueImages,
        informationRequests = informationRequests,
        timelineEvents = timelineEvents,
        resolution = resolution
      )
    } else {
      // The Kotlin defaults constructor takes the 13 properties, then the Int mask, then a marker;
      // each set bit makes it substitute the declared default at that position.
      val localConstructor: Constructor<OndcIssuesResponse.IssueResponse> = this.constructorRef ?:
          OndcIssuesResponse.IssueResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, List::class.java, List::class.java,
          OndcIssuesResponse.IssueResponse.Resolution::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values still throw missingProperty here, optional values are passed as read (null
      // if absent and then replaced by their default), and the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
          subOrderId ?: throw Util.missingProperty("subOrderId", "sub_order_id", reader),
          type ?: throw Util.missingProperty("type", "cause", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          rating,
          createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
          issueImages,
          informationRequests ?: throw Util.missingProperty("informationRequests",
              "information_requests", reader),
          timelineEvents ?: throw Util.missingProperty("timelineEvents", "timeline", reader),
          resolution,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null, so callers needing nulls must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: OndcIssuesResponse.IssueResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 13 keys are written in the same order as options, with optional properties going through
    // the nullable adapters.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("sub_order_id")
    stringAdapter.toJson(writer, value_.subOrderId)
    writer.name("cause")
    stringAdapter.toJson(writer, value_.type)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("rating")
    nullableStringAdapter.toJson(writer, value_.rating)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value_.issueImages)
    writer.name("information_requests")
    listOfInformationRequestAdapter.toJson(writer, value_.informationRequests)
    writer.name("timeline")
    listOfTimelineEventAdapter.toJson(writer, value_.timelineEvents)
    writer.name("resolution")
    nullableResolutionAdapter.toJson(writer, value_.resolution)
    writer.endObject()
  }
}
