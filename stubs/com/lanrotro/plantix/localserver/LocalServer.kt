// Stands in for the remote backends the app's Retrofit services talk to (content, community,
// survey, geocoding, tractor, ads, shop (its issues too), farmer, translation, chat bot, SADE hosts). None of them can be reached,
// so this small HTTP server on 127.0.0.1 answers their paths from memory: what is put/posted to a
// path is kept and answered; before that, a path answers its empty state.
package com.lanrotro.plantix.localserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object LocalServer {

    /** The system property that points the app's API client at a backend. */
    const val BACKEND_URL_PROPERTY = "plantix.backend.url"

    /** Lists a path answers while nothing was put to it. */
    private val emptyLists = setOf(
        "/v1/fertilizer/calculations",
        "/v1/treatments",
        "/v1/fields",
        "/v2/retailers/nearby",
        "/v2/products/nearby",
        "/v2/products",
        "/v1/sade/retailers",
        "/v1/pathogens/trends",
    )

    /** Objects a path answers while nothing was put to it. */
    private val emptyObjects = mapOf(
        "/v1/posts/keys" to """{"posts":[]}""",
        "/v1/providers" to """{"providers":[]}""",
        "/client/v1/items" to """{"products":[]}""",
        "/client/v1/orders" to """{"orders":[]}""",
        "/client/v1/issues" to """{"issues":[]}""",
        "/v2/disease_advice" to """{"products":[],"compounds":[]}""",
        "/v1/sade/config" to """{"roll_out":0,"crop_pathogens_pairing":[]}""",
    )

    /** The shop's token-paged lists and their list field: an answer holds them whole, its size in a header. */
    private val pagedLists = mapOf("/client/v1/items" to "products", "/client/v1/orders" to "orders")

    /** Paths that answer "nothing here" (204) while nothing was put to them; others answer 404. */
    private val noContentPrefixes = listOf("/v1/surveys/", "/v1/advisory/uid", "/v1/items", "/v1/item_lists")

    /** POST paths that are questions (their body is a query), not something to keep. */
    private val queryPosts = setOf("/v1/posts/keys", "/v1/items", "/v1/item_lists", "/client/v1/select")

    /** Writes to these paths answer "no content" (204), as the shop's like endpoints do. */
    private const val NO_CONTENT_WRITE_SUFFIX = "/likes"

    /** A photo sent for diagnosis is answered with what was put to the path, else this plain stand-in result. */
    private const val DIAGNOSIS_PATH = "/v1/diagnosis"
    private const val DIAGNOSIS_ANSWER = """{"diagnoses_detected":false,"predicted_diagnoses":[],"crops":[],"errors":[]}"""

    /**
     * The chat bot's chats. Its answers come from a language model that is not rebuilt here: each message
     * is kept and gets this plain stand-in answer.
     */
    private const val CHATS_PATH = "/v1/chats"
    const val CHAT_BOT_ANSWER = "The chat bot can't answer on this machine."
    private val chats = ConcurrentHashMap<String, Pair<String, String>>()

    /**
     * A chat's messages in order (`sender` `user` or `chat_bot`, `message`, an answer's `deeplinks`), answered with the
     * chat at `/v1/chats/{id}`. An answer put to a chat's path (`/v1/chats` for new chats) is answered there
     * in place of the plain one; a health check's chat, started without a message, is described as the
     * health check of its `image_id`.
     */
    private val chatMessages = ConcurrentHashMap<String, JSONArray>()
    private const val HEALTH_CHECK_DESCRIPTION = "Health check of image "

    private fun pastChat(exchange: HttpExchange, chatId: String) {
        val chat = chats[chatId] ?: return respond(exchange, 404, null)
        val answer = JSONObject().put("chat_id", chatId).put("description", chat.first).put("updated_at", chat.second)
        respond(exchange, 200, answer.put("messages", chatMessages[chatId] ?: JSONArray()).toString())
    }

    private fun keepMessages(chatId: String, message: String, answer: JSONObject) {
        val kept = chatMessages.getOrPut(chatId) { JSONArray() }
        if (message.isNotEmpty()) kept.put(JSONObject().put("sender", "user").put("message", message))
        kept.put(JSONObject().put("sender", "chat_bot").put("message", answer.getString("message")).put("deeplinks", answer.optJSONArray("deeplinks")))
    }

    /**
     * The shop's issues (complaints about an order). A new issue is opened by the order's buyer: its
     * open event carries the billing contact of the kept order it names.
     */
    private const val ISSUES_PATH = "/client/v1/issues"
    private const val ORDERS_PATH = "/client/v1/orders"

    private const val PRODUCTS_NEARBY_PATH = "/v2/products/nearby"

    /**
     * A product request (a farmer asking the shops nearby for a product) is kept at its path; the answer names the
     * product and when the next request for it may be made: a day after this one.
     */
    private val PRODUCT_REQUEST_PATH = Regex("/v2/products/([^/]+)/requests")
    private const val PRODUCT_REQUEST_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * SADE's contact match: the kept retailer whose number (SHA-256 of its last ten digits) is among the
     * posted ones; no content when none is.
     */
    private const val SADE_RETAILERS_PATH = "/v1/sade/retailers"
    private const val SADE_MATCH_PATH = "/v1/sade/retailers/match"

    /**
     * The translation service ({"lang": ..., "text": ...}, both required). No translator is rebuilt here: the
     * answer is the posted text marked as translated into the posted language, "[lang] text", as plain text.
     */
    private const val TRANSLATE_PATH = "/v1/translate"

    private val answers = ConcurrentHashMap<String, String>()
    private var server: HttpServer? = null

    /** Starts the server once (a free port on 127.0.0.1), points the app at it and returns its base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "local-server").apply { isDaemon = true } }
            it.start()
            server = it
        }
        val url = "http://127.0.0.1:${running.address.port}/"
        System.setProperty(BACKEND_URL_PROPERTY, url)
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        answers.clear()
        chats.clear()
        chatMessages.clear()
        System.clearProperty(BACKEND_URL_PROPERTY)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery
        val key = if (query == null) path else "$path?$query"
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (path == CHATS_PATH || path.startsWith("$CHATS_PATH/")) return chat(exchange, path, body)
        if (path == ISSUES_PATH && exchange.requestMethod == "POST") return openIssue(exchange, body)
        if (path == SADE_MATCH_PATH && exchange.requestMethod == "POST") return matchRetailer(exchange, body)
        if (path == TRANSLATE_PATH && exchange.requestMethod == "POST") return translate(exchange, body)
        if (path.startsWith("$ISSUES_PATH/") && exchange.requestMethod == "GET") return issue(exchange, path)
        when (exchange.requestMethod) {
            "PUT" -> {
                answers[key] = body
                respond(exchange, 200, body)
            }
            "DELETE" -> {
                answers.remove(key)
                if (path.endsWith(NO_CONTENT_WRITE_SUFFIX)) respond(exchange, 204, null) else respond(exchange, 200, "{}")
            }
            "GET" -> answer(exchange, inCategories(searched(answers[key] ?: answers[path], path, query), path, query), path)
            else -> when {
                path == DIAGNOSIS_PATH -> respond(exchange, 200, answers[path] ?: DIAGNOSIS_ANSWER)
                path in queryPosts -> answer(exchange, answers[path], path)
                PRODUCT_REQUEST_PATH.matches(path) -> {
                    answers[path] = body
                    val answer = JSONObject().put("product_id", PRODUCT_REQUEST_PATH.find(path)!!.groupValues[1])
                        .put("next_request_possible_at", System.currentTimeMillis() + PRODUCT_REQUEST_INTERVAL_MILLIS)
                    respond(exchange, 200, answer.toString())
                }
                path.endsWith(NO_CONTENT_WRITE_SUFFIX) -> {
                    answers[path] = body
                    respond(exchange, 204, null)
                }
                else -> {
                    // POST/PATCH keep the body: a later GET of the path answers it.
                    answers[path] = body
                    respond(exchange, 200, body.ifEmpty { "{}" })
                }
            }
        }
    }

    /** GET lists the chats; POST to the chats starts one, POST to a chat's messages sends it one. */
    private fun chat(exchange: HttpExchange, path: String, body: String) {
        if (exchange.requestMethod == "PUT") return respond(exchange, 200, body.also { answers[path] = it })
        if (exchange.requestMethod == "GET" && path != CHATS_PATH) return pastChat(exchange, path.removePrefix("$CHATS_PATH/"))
        if (exchange.requestMethod == "GET") {
            val list = JSONArray()
            chats.forEach { (id, chat) -> list.put(JSONObject().put("chat_id", id).put("description", chat.first).put("updated_at", chat.second)) }
            return respond(exchange, 200, list.toString())
        }
        val chatId = if (path == CHATS_PATH) UUID.randomUUID().toString() else path.removePrefix("$CHATS_PATH/").substringBefore('/')
        val description = chats[chatId]?.first ?: if (path == CHATS_PATH) "" else return respond(exchange, 404, null)
        val request = JSONObject(body.ifEmpty { "{}" })
        val message = request.optString("message")
        chats[chatId] = Pair(description.ifEmpty { message.ifEmpty { HEALTH_CHECK_DESCRIPTION + request.optString("image_id") } }, Instant.now().toString())
        val answer = (answers[path]?.let(::JSONObject) ?: JSONObject().put("message", CHAT_BOT_ANSWER)
            .put("suggested_answers", JSONArray()).put("deeplinks", JSONArray())).put("chat_id", chatId)
        keepMessages(chatId, message, answer)
        respond(exchange, 200, answer.toString())
    }

    /** A search in a kept paged list answers only the entries whose name or brand holds the searched words. */
    private fun searched(kept: String?, path: String, query: String?): String? {
        val words = query?.split('&')?.find { it.startsWith("search_query=") }
            ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") } ?: return kept
        val field = pagedLists[path] ?: return kept
        val list = JSONObject(kept ?: return null).optJSONArray(field) ?: return kept
        val found = JSONArray((0 until list.length()).map { list.getJSONObject(it) }
            .filter { "${it.optString("name")} ${it.optString("brand")}".contains(words.trim(), ignoreCase = true) })
        return JSONObject(kept).put(field, found).toString()
    }

    /** The shop's products nearby asked for categories answer only the kept products of those categories. */
    private fun inCategories(kept: String?, path: String, query: String?): String? {
        if (path != PRODUCTS_NEARBY_PATH || kept == null) return kept
        val categories = query?.split('&')?.filter { it.startsWith("categories=") }
            ?.map { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (categories.isNullOrEmpty()) return kept
        val list = JSONArray(kept)
        return JSONArray((0 until list.length()).map { list.getJSONObject(it) }
            .filter { it.optJSONObject("product")?.optString("category") in categories }).toString()
    }

    /** Keeps a new issue on a kept order's sub-order and answers its id; 404 for an order not kept. */
    @Synchronized
    private fun openIssue(exchange: HttpExchange, body: String) {
        val request = JSONObject(body)
        val orders = JSONObject(answers[ORDERS_PATH] ?: emptyObjects.getValue(ORDERS_PATH)).getJSONArray("orders")
        val order = (0 until orders.length()).map { orders.getJSONObject(it) }
            .find { it.optString("id") == request.getString("order_id") } ?: return respond(exchange, 404, null)
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
        val id = UUID.randomUUID().toString()
        val openEvent = JSONObject().put("action", "OPEN").put("description", request.getString("description"))
            .put("updated_at", now).put("contact", order.getJSONObject("billing").getJSONObject("contact"))
        val issue = JSONObject(body).put("id", id).put("status", "OPEN").put("created_at", now).put("updated_at", now)
            .put("information_requests", JSONArray()).put("timeline", JSONArray().put(openEvent))
        val issues = JSONObject(answers[ISSUES_PATH] ?: emptyObjects.getValue(ISSUES_PATH))
        issues.getJSONArray("issues").put(issue)
        answers[ISSUES_PATH] = issues.toString()
        respond(exchange, 200, JSONObject().put("id", id).toString())
    }

    private fun matchRetailer(exchange: HttpExchange, body: String) {
        val numbers = JSONObject(body).getJSONArray("numbers").let { list -> (0 until list.length()).map { list.getString(it) }.toSet() }
        val retailers = JSONArray(answers[SADE_RETAILERS_PATH] ?: "[]")
        val retailer = (0 until retailers.length()).map { retailers.getJSONObject(it) }.find { retailer ->
            val digits = retailer.optString("phone_number").filter { it.isDigit() }
            digits.length >= 10 && MessageDigest.getInstance("SHA-256").digest(digits.takeLast(10).toByteArray())
                .joinToString("") { "%02x".format(it) } in numbers
        }
        if (retailer == null) respond(exchange, 204, null) else respond(exchange, 200, retailer.toString())
    }

    private fun translate(exchange: HttpExchange, body: String) {
        val request = JSONObject(body.ifEmpty { "{}" })
        if (!request.has("lang") || !request.has("text")) return respond(exchange, 400, null)
        respond(exchange, 200, "[${request.getString("lang")}] ${request.getString("text")}", "text/plain; charset=utf-8")
    }

    /** One kept issue by its id. */
    private fun issue(exchange: HttpExchange, path: String) {
        val issues = JSONObject(answers[ISSUES_PATH] ?: emptyObjects.getValue(ISSUES_PATH)).getJSONArray("issues")
        val issue = (0 until issues.length()).map { issues.getJSONObject(it) }
            .find { it.getString("id") == path.removePrefix("$ISSUES_PATH/") }
        if (issue == null) respond(exchange, 404, null) else respond(exchange, 200, issue.toString())
    }

    private fun answer(exchange: HttpExchange, kept: String?, path: String) {
        pagedLists[path]?.let { field ->
            val size = JSONObject(kept ?: emptyObjects.getValue(path)).optJSONArray(field)?.length() ?: 0
            exchange.responseHeaders.add("x-total-count", size.toString())
        }
        when {
            kept != null -> respond(exchange, 200, kept)
            path in emptyLists -> respond(exchange, 200, "[]")
            emptyObjects[path] != null -> respond(exchange, 200, emptyObjects.getValue(path))
            noContentPrefixes.any { path.startsWith(it) } -> respond(exchange, 204, null)
            // A link that a kept answer hands out (an ad item's tracking links) is a hit: 200, no body.
            answers.values.any { Regex(Regex.escape(path) + "[\"?]").containsMatchIn(it) } -> respond(exchange, 200, null)
            else -> respond(exchange, 404, null)
        }
    }

    private fun respond(exchange: HttpExchange, code: Int, body: String?, contentType: String = "application/json; charset=utf-8") {
        val bytes = body?.toByteArray(Charsets.UTF_8)
        if (bytes != null) exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(code, if (bytes == null) -1 else bytes.size.toLong())
        exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
    }
}
