/*
 * Reads and writes an issue's InformationRequest, mapping "id" to requestId, "request" to a nested
 * SellerRequest and "response" to an optional UserResponse. Required fields fail on an explicit
 * null or on absence. Whether "response" appeared is tracked in bit 2 of a mask, so that when it
 * is absent the defaults constructor supplies clientResponse's declared default.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcIssuesResponse_IssueResponse_InformationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcIssuesResponse.IssueResponse.InformationRequest>() {
  /**
   * The position of each name is the index selectName returns for the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "request", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val sellerRequestAdapter:
      JsonAdapter<OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest> =
      moshi.adapter(OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest::class.java,
      emptySet(), "request")

  private val nullableUserResponseAdapter:
      JsonAdapter<OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse?> =
      moshi.adapter(OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse::class.java,
      emptySet(), "clientResponse")

  /**
   * Caches the defaults constructor after the first reflective lookup; used only when "response"
   * was absent.
   */
  @Volatile
  private var constructorRef: Constructor<OndcIssuesResponse.IssueResponse.InformationRequest>? =
      null

  override fun toString(): String = buildString(73) { append("GeneratedJsonAdapter(").append("OndcIssuesResponse.IssueResponse.InformationRequest").append(')') }

  override fun fromJson(reader: JsonReader): OndcIssuesResponse.IssueResponse.InformationRequest {
    var requestId: String? = null
    var request: OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest? = null
    var clientResponse: OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse? = null
    // Only bit 2, the position of clientResponse as the third constructor parameter, is ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            requestId = stringAdapter.fromJson(reader)
            if (requestId == null) {
                throw Util.unexpectedNull("requestId", "id", reader)
            }
        }
        1 -> {
            request = sellerRequestAdapter.fromJson(reader)
            if (request == null) {
                throw Util.unexpectedNull("request", "request", reader)
            }
        }
        2 -> {
            clientResponse = nullableUserResponseAdapter.fromJson(reader)
            // 0xfffffffb is -1 with bit 2 cleared, the same as 0x4.inv(); a JSON null still counts
            // as present and replaces the default.
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask matches only when "response" was read, so every argument is known and the primary
    // constructor is used.
    if (mask0 == 0xfffffffb.toInt()) {
      requestId ?: throw Util.missingProperty("requestId", "id", reader)
      request ?: throw Util.missingProperty("request", "request", reader)
      return OndcIssuesResponse.IssueResponse.InformationRequest(
        requestId = requestId,
        request = request,
        clientResponse = clientResponse
      )
    } else {
      val localConstructor: Constructor<OndcIssuesResponse.IssueResponse.InformationRequest> =
          this.constructorRef ?:
          OndcIssuesResponse.IssueResponse.InformationRequest::class.java.getDeclaredConstructor(
          String::class.java,
          OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest::class.java,
          OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask still has bit 2 set, so the constructor ignores the passed clientResponse (null
      // here) and uses its default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "id", reader),
          request ?: throw Util.missingProperty("request", "request", reader),
          clientResponse,
          mask0,
          null
      )
    }
  }

  override
      /**
       * Writes all three keys in options order, including "response" through the nullable adapter;
       * a null value throws, so nullSafe() is needed for nullable output.
       */
      fun toJson(writer: JsonWriter,
      value_: OndcIssuesResponse.IssueResponse.InformationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("request")
    sellerRequestAdapter.toJson(writer, value_.request)
    writer.name("response")
    nullableUserResponseAdapter.toJson(writer, value_.clientResponse)
    writer.endObject()
  }
}
