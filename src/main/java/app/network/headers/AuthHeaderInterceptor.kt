/*
 * An OkHttp interceptor that rebuilds every outgoing request with a fixed set of client headers
 * before passing it down the chain. At construction it reads a stored identifier from
 * UserPreferences, generating and saving one when absent, and derives a signature from it once.
 * Both values stay fixed for this instance's lifetime. The token, AppConfig identifiers and
 * SessionManager session are read again on each request, so those headers reflect values at call
 * time.
 */
package app.network.headers

import android.os.Build

import app.data.settings.AppConfig
import app.data.settings.SessionManager
import app.data.settings.UserPreferences

import com.foodsoul.domain.utils.UuidUtils

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Добавляет к заголовкам соответвующие загаловки из отдельного класса
 */
class AuthHeaderInterceptor(private val useChain: Boolean) : Interceptor {

    companion object {
        private const val PLATFORM = "platform"
        private const val PLATFORM_VALUE = "android"
    }

    /**
     * Computed on the first request and then cached, so this instance does not pick up a later
     * locale change.
     */
    private val language: String by lazy {
        Locale.getDefault().language
    }

    private val uuid: String
    private val signature: String

    init {
        UserPreferences.let {
            var sessionId = it.getUuid()
            // A null and an empty value both trigger generation. The new id is saved so that later
            // instances reuse it instead of generating their own.
            if (sessionId.isNullOrEmpty()) {
                val newId = UuidUtils.generateUuid()
                sessionId = newId
                it.setUuid(newId)
            }
            uuid = sessionId
            signature = UuidUtils.createSignature(uuid)
        }
    }

    /**
     * Добавляет обязательные заголовки в запрос
     */
    private fun addHeaders(request: Request): Request.Builder {

        // header() replaces any existing value with the same name rather than adding a second one,
        // so these values override whatever the caller set.
        return request.newBuilder().apply {

            header(
                "User-Agent",
                "FSShop(Android) v7.2.17, Device: ${Build.MANUFACTURER} ${Build.MODEL}")

            header("charset","UTF-8")

            header("authorization", "YOUR_AUTHORIZATION_KEY")
            header("UUID", uuid)
            header("signature", signature)

            val token = UserPreferences.getToken()
            // The token header is omitted entirely when the stored token is null or empty.
            if (!token.isNullOrEmpty()) {
                header("token", token)
            }

            header(PLATFORM, PLATFORM_VALUE)

            AppConfig.run {
                // Unlike branch and city below, chain is always sent, even when the id is zero.
                header("chain", getChainId(useChain).toString())

                val branch = getBranchId()
                // Zero means unset, and the header is skipped; for example, branch 0 sends no
                // "branch" header, while branch 5 sends "branch: 5".
                if (branch != 0) header("branch", branch.toString())

                val city = getCityId()
                if (city != 0) header("City", city.toString())

                header("language", language)
                header("Project", "foodsoul")

                val session = SessionManager.getSessionId()
                if (session != null) header("session", session)

                // The header name depends on the order mode. With isDistrict() false and id 12,
                // the request gets "Pickup: 12"; with an id of 0, neither header is sent.
                var typeHeader = "Pickup"
                if (isDistrict()) typeHeader = "District"
                val orderId = getDistrictOrPickupId()
                if (orderId != 0) header(typeHeader, orderId.toString())
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val headerRequest = addHeaders(original)
        // The original request is left unchanged; only the rebuilt copy goes on down the chain.
        return chain.proceed(headerRequest.build())
    }
}
