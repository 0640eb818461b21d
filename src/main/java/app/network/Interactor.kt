/*
 * Runs every API call on OkHttp's background threads and returns to the main thread through
 * mainHandler, so callbacks may touch views. request calls callback.started() on the caller's
 * thread before enqueueing, then exactly one of succeeded or failed. getOrderHistory builds a
 * paged GET on top of request.
 */
package app.network

import android.os.Handler
import android.os.Looper

import app.data.settings.AppConfig

import com.foodsoul.data.ws.response.OrderHistoryResponse
import com.foodsoul.domain.exception.NoInternetException
import com.foodsoul.domain.params.OrderHistoryParams
import com.foodsoul.domain.request.callback.RequestCallback
import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Запросы к API по адресу AppConfig.getBaseUrl(). The JSON answer is mapped to the dto class and reaches the
 * callback on the main thread; a failed connection arrives as NoInternetException, an HTTP error as IOException.
 */
class Interactor(private val client: OkHttpClient) {

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getOrderHistory(params: OrderHistoryParams, callback: RequestCallback<OrderHistoryResponse>) {
        // Example: lastOrderId 42 with count 5 gives orders?count=5&last_order_id=42; a null
        // lastOrderId drops the second parameter and asks for the newest page.
        val after = params.lastOrderId?.let { "&last_order_id=$it" } ?: ""
        request("orders?count=${params.count}$after", null, OrderHistoryResponse::class.java, callback)
    }

    /**
     * GET when body is null, otherwise POST of the body as JSON
     */
    fun <T> request(path: String, body: Any?, type: Class<T>, callback: RequestCallback<T>) {
        // The base URL is read on every call, so a changed setting applies to the next request;
        // the path is appended as is, so the stored URL needs its trailing slash.
        val request = Request.Builder().url(AppConfig.getBaseUrl() + path)
        if (body != null) request.post(gson.toJson(body).toRequestBody("application/json".toMediaType()))

        callback.started()
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.failed(NoInternetException(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                // runCatching turns an HTTP error status or a JSON parse failure into a failure
                // result, and use closes the response either way.
                val result = runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        gson.fromJson(it.body!!.charStream(), type)
                    }
                }
                mainHandler.post { result.fold(callback::succeeded, callback::failed) }
            }
        })
    }
}
