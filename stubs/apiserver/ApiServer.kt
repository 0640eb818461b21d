// Stand-in for the shop's API server, which can't be had here: a small HTTP server on this machine (127.0.0.1)
// that serves the order history in pages from a data file (stubs/orders.json), marks an order paid, takes a
// Google Pay token (3-D Secure is asked for a total of 10000 or more) and serves the payment pages. Changes stay
// in memory; each request is printed with its headers.
package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiServer(dataFile: File, port: Int = 0) {

    private val orders = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("orders")
        .map { it.asJsonObject }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        println("API: ${exchange.requestMethod} $uri")
        exchange.requestHeaders.forEach { (name, values) -> println("API:   $name: ${values.joinToString()}") }
        val query = uri.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = exchange.requestBody.reader().readText().takeIf { it.isNotBlank() }
            ?.let { JsonParser.parseString(it).asJsonObject }
        val orderId = query["order_id"] ?: body?.get("orderId")?.takeUnless { it.isJsonNull }?.asString
        val order = orders.find { it["id"].asString == orderId }

        var code = 200
        val reply: Any = when (uri.path) {
            "/orders" -> JsonObject().apply { add("orders", page(query["last_order_id"], query["count"]!!.toInt())) }
            "/orders/pay" -> order?.let { pay(it) } ?: answer(false, orderId).also { code = 404 }
            "/payments/google-pay" -> order?.takeIf { body!!["token"].asString.isNotBlank() && isGooglePay(it) }
                ?.let { googlePay(it) } ?: answer(false, orderId).also { code = 400 }
            "/payments/" -> order?.getAsJsonObject("payment")?.getAsJsonObject("urlBack")
                ?.let { payPage(it["success"].asString, it["fail"].asString) } ?: "".also { code = 404 }
            "/3ds/" -> payPage("${baseUrl}3ds/success", "${baseUrl}3ds/fail")
            else -> "".also { code = 404 }
        }

        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply is String) "text/html" else "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /**
     * At most count orders after the one with lastId, from the first when lastId is null
     */
    private fun page(lastId: String?, count: Int): JsonArray {
        val rest = if (lastId == null) orders else orders.dropWhile { it["id"].asString != lastId }.drop(1)
        return JsonArray().apply { rest.take(count).forEach(::add) }
    }

    private fun pay(order: JsonObject): JsonObject {
        order.remove("payment")
        order.addProperty("status", "Paid")
        return answer(true, order["id"].asString)
    }

    private fun isGooglePay(order: JsonObject) =
        order.getAsJsonObject("payment")?.get("type")?.asString == "GOOGLE_PAY"

    private fun googlePay(order: JsonObject): JsonObject {
        val id = order["id"].asString
        val answer = answer(true, id)
        if (order["total"].asDouble >= 10000) {
            val urlBack = JsonObject().apply {
                addProperty("success", "${baseUrl}3ds/success")
                addProperty("fail", "${baseUrl}3ds/fail")
            }
            answer.add("d3s", JsonObject().apply {
                addProperty("url", "${baseUrl}3ds/?order_id=$id")
                add("urlBack", urlBack)
            })
        }
        return answer
    }

    private fun answer(success: Boolean, orderId: String?) = JsonObject().apply {
        addProperty("success", success)
        addProperty("orderId", orderId)
    }

    private fun payPage(success: String, fail: String) =
        "<html><body><a href=\"$success\">Pay</a> <a href=\"$fail\">Cancel</a></body></html>"
}
