package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcIssuesResponse
import com.lanrotro.plantix.date_ui.DateTimeStringMapper
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcIssueResolutionType
import com.lanrotro.plantix.domain.ondc.OndcIssueStatus
import com.lanrotro.plantix.domain.ondc.OndcIssueSupportRating
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType
import com.lanrotro.plantix.domain.ondc.OndcIssueType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Maps ONDC issue responses to domain issues. Every validation failure throws, so callers decide
 * whether to drop one issue or fail the whole list.
 */
object OndcIssuesResponseMapper {

    suspend fun map(
        response: OndcIssuesResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): List<OndcIssue> = withContext(dispatcher) {
        // An issue that fails validation with IllegalArgumentException is logged and left out, so
        // the result can be shorter than response.issues or empty. Any other exception type aborts
        // the whole list.
        response.issues.mapNotNull { ondcIssueResponse ->
            try {
                // The dispatcher is passed on, so the nested withContext stays on the same
                // dispatcher.
                map(ondcIssueResponse, dispatcher)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                null
            }
        }
    }

    suspend fun map(
        response: OndcIssuesResponse.IssueResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): OndcIssue = withContext(dispatcher)  {
        // Ids must be non-blank. Each failure message carries the issue id so dropped issues can
        // be traced in the log.
        val issueId = response.id
        require(issueId.isNotBlank()) {
            "Can not map issue without id."
        }
        val orderId = response.orderId
        require(orderId.isNotBlank()) {
            "Can not map issue without order id. Issue id: $issueId"
        }
        val subOrderId = response.subOrderId
        require(subOrderId.isNotBlank()) {
            "Can not map issue without sub order id. Issue id: $issueId"
        }
        val issueType = OndcIssueType.fromKey(response.type)
            ?: throw IllegalArgumentException("Can not map issue with unknown type. Issue id: $issueId. Type: ${response.type}")
        val issueState = OndcIssueStatus.fromKey(response.status)
            ?: throw IllegalArgumentException("Can not map issue with unknown status. Issue id: $issueId. Status: ${response.status}")
        val description = response.description
        require(description.isNotBlank()) {
            "Can not map issue without description. Issue id: $issueId"
        }
        // A missing rating is allowed. A rating key that is present but unknown rejects the whole
        // issue.
        val rating = response.rating?.let {
            OndcIssueSupportRating.fromKey(it)
                ?: throw IllegalArgumentException("Can not map issue with unknown rating. Issue id: $issueId. Rating: $it")
        }
        val createdDate = DateTimeStringMapper.mapZuluToDate(response.createdAt)
        val updatedDate = DateTimeStringMapper.mapZuluToDate(response.updatedAt)
        // Blank image entries are dropped and a null list becomes empty, so images never holds a
        // blank string.
        val images = response.issueImages?.filter { it.isNotBlank() }.orEmpty()
        val timelineEvents = response.timelineEvents.map { ondcTimelineEventResponse ->
            mapTimelineEvents(
                issueId = issueId,
                event = ondcTimelineEventResponse
            )
        }
        val resolution = response.resolution?.let { resolutionResponse ->
            mapResolution(
                issueId = issueId,
                resolution = resolutionResponse,
            )
        }
        val informationRequests = response.informationRequests.map { informationRequest ->
            mapInfoRequest(
                issueId = issueId,
                request = informationRequest,
            )
        }
        // The open event must be the first timeline entry in response order. An OPEN event found
        // later, or an empty timeline, rejects the issue.
        val openEvent = timelineEvents.firstOrNull()
        require(openEvent != null && openEvent.type == OndcIssueTimelineEventType.OPEN) {
            "Can not map issue without open event. Issue id: $issueId"
        }
        // A RESOLVE event anywhere in the timeline requires a resolution object. A resolution
        // without a RESOLVE event is still accepted.
        val resolutionEvent = timelineEvents.find { it.type == OndcIssueTimelineEventType.RESOLVE }
        require(resolutionEvent == null || resolution != null) {
            "Can not map issue with ${OndcIssueTimelineEventType.RESOLVE.key} event, but no resolution. Issue id: $issueId"
        }
        // True if at least one request has no client response yet. No requests gives false.
        val informationRequiredPending = informationRequests.run {
            any { request -> request.clientResponse == null }
        }

        OndcIssue(
            id = issueId,
            orderId = orderId,
            subOrderId = subOrderId,
            type = issueType,
            status = issueState,
            description = description,
            rating = rating,
            createdAt = createdDate,
            updatedAt = updatedDate,
            issueImages = images,
            events = timelineEvents,
            resolution = resolution,
            hasOpenInformationRequest = informationRequiredPending,
            infoRequest = informationRequests,
        )
    }

    fun mapInfoRequest(
        issueId: String,
        request: OndcIssuesResponse.IssueResponse.InformationRequest
    ): OndcIssue.InfoRequest {
        val requestId = request.requestId
        require(requestId.isNotBlank()) {
            "Can not map info-request without request id. Issue id: $issueId"
        }
        val summary = request.request.summary
        require(summary.isNotBlank()) {
            "Can not map info-request without summary. Issue id: $issueId. Request id: $requestId"
        }
        val message = request.request.message
        require(message.isNotBlank()) {
            "Can not map info-request without message. Issue id: $issueId. Request id: $requestId"
        }
        val requestedAt = request.request.date
        val ondcClientResponse = request.clientResponse

        val clientResponse =
            ondcClientResponse?.let { mapInfoClientResponse(issueId, requestId, it) }

        return OndcIssue.InfoRequest(
            requestId = requestId,
            summary = summary,
            message = message,
            clientResponse = clientResponse,
            date = DateTimeStringMapper.mapZuluToDate(requestedAt),
            supportContact = null,
        )
    }

    fun mapInfoClientResponse(
        issueId: String,
        requestId: String,
        response: OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse
    ): OndcIssue.InfoRequest.ClientResponse {
        val date = response.date
        // A blank message counts as no message, so a reply must still carry at least one non-blank
        // image.
        val message = response.message?.takeIf { it.isNotBlank() }
        val images = response.images?.filter { it.isNotBlank() }.orEmpty()

        // require throws IllegalArgumentException, like the require and throw calls elsewhere.
        // The list mapper catches it, so only this issue is skipped.
        require(message != null || images.isNotEmpty()) {
            "Can not map info-request client response with no message nor images. Issue id: $issueId. Request id: $requestId"
        }

        return OndcIssue.InfoRequest.ClientResponse(
            message = message,
            images = images,
            date = DateTimeStringMapper.mapZuluToDate(date),
        )
    }

    suspend fun mapTimelineEvents(
        issueId: String,
        event: OndcIssuesResponse.IssueResponse.TimelineEvent,
    ): OndcIssue.TimelineEvent {
        val eventType = OndcIssueTimelineEventType.fromKey(event.type)
            ?: throw IllegalArgumentException("Can not map timeline event with unknown type. Issue id: $issueId. Event type: ${event.type}")
        val eventDescription = event.description
        require(eventDescription.isNotBlank()) {
            "Can not map timeline event without description. Issue id: $issueId"
        }
        val eventCreatedDate = DateTimeStringMapper.mapZuluToDate(event.date)
        val eventContact = OndcContactResponseMapper.map(event.contact)

        return OndcIssue.TimelineEvent(
            type = eventType,
            description = eventDescription,
            date = eventCreatedDate,
            supportContact = eventContact,
        )
    }

    fun mapResolution(
        issueId: String,
        resolution: OndcIssuesResponse.IssueResponse.Resolution,
    ): OndcIssue.Resolution {
        val resolutionType = OndcIssueResolutionType.fromKey(resolution.type)
            ?: throw IllegalArgumentException("Can not map resolution with unknown type. Issue id: $issueId. Type: ${resolution.type}")

        // A null or blank amount gives a null refund. "12.50" gives 12.5, while "abc" rejects the
        // issue. The parse uses Kotlin's number format and does not strip currency symbols.
        val refundAmount = resolution.refundAmount.takeIf { !it.isNullOrBlank() }?.let {
            it.toDoubleOrNull()
                ?: throw IllegalArgumentException("Can not map resolution with invalid amount. Issue id: $issueId")
        }

        return OndcIssue.Resolution(
            type = resolutionType,
            refundAmount = refundAmount,
        )
    }
}
