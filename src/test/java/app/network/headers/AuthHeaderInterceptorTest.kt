/*
 * Reads the headers AuthHeaderInterceptor adds from the requests a MockWebServer receives. One
 * case goes through the app's own interactor with every setting stored; the others use a bare
 * OkHttpClient carrying only the interceptor.
 */
package app.network.headers

import app.App
import app.data.settings.AppConfig
import app.pointAt

import com.foodsoul.domain.params.OrderHistoryParams
import com.foodsoul.domain.request.callback.RequestCallback
import com.foodsoul.domain.utils.UuidUtils

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthHeaderInterceptorTest {

    /**
     * Started per instance; JUnit makes one instance per test, and stop shuts the server down
     * after each.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The queued empty response lets execute return; closing it frees the call, and takeRequest
     * yields what the server saw.
     */
    private fun headersOf(interceptor: AuthHeaderInterceptor): Headers {
        server.enqueue(MockResponse())
        OkHttpClient.Builder().addInterceptor(interceptor).build().newCall(Request.Builder().url(server.url("/")).build())
            .execute().close()
        return server.takeRequest().headers
    }

    @Test
    fun historyRequestOfTheAppCarriesTheHeaders() {
        AppConfig.preferences.edit().putString("token", "t-1").putInt("chain_id", 3).putInt("branch_id", 7)
            .putInt("city_id", 2).putInt("district_or_pickup_id", 9).putBoolean("is_district", true)
            .putString("session_id", "s-1").commit()
        pointAt(server.url("/").toString())
        server.enqueue(MockResponse().setBody("{\"orders\": []}"))
        // Builds the request through the app's component, so the headers come from the app's own
        // client.
        App.instance.component.interactor.getOrderHistory(OrderHistoryParams(null, 5), RequestCallback())

        val request = server.takeRequest()
        assertEquals("/orders?count=5", request.path)
        val headers = request.headers
        val uuid = headers["UUID"]!!
        // The signature is checked against the UUID this request carried.
        assertEquals(UuidUtils.createSignature(uuid), headers["signature"])
        listOf("charset" to "UTF-8", "authorization" to "YOUR_AUTHORIZATION_KEY", "token" to "t-1",
            "platform" to "android", "chain" to "3", "branch" to "7", "City" to "2", "District" to "9",
            "language" to "en", "Project" to "foodsoul", "session" to "s-1")
            .forEach { (name, value) -> assertEquals(name, value, headers[name]) }
        // With is_district true, the id goes out as District and Pickup is absent.
        assertNull(headers["Pickup"])
    }

    @Test
    fun zeroIdsAndEmptyValuesAreSkippedAndPickupIsNamedByIsDistrict() {
        // An empty token and unset ids send no header, yet chain still goes out as 0.
        AppConfig.preferences.edit().putString("token", "").commit()
        val empty = headersOf(AuthHeaderInterceptor(true))
        listOf("token", "branch", "City", "District", "Pickup", "session").forEach { assertNull(it, empty[it]) }
        assertEquals("0", empty["chain"])

        // False makes the stored id 4 go out as Pickup instead of District. Chain is expected to
        // stay 0 even though chain_id 3 was just stored.
        AppConfig.preferences.edit().putInt("district_or_pickup_id", 4).putInt("chain_id", 3).commit()
        val pickup = headersOf(AuthHeaderInterceptor(false))
        assertEquals("4", pickup["Pickup"])
        assertNull(pickup["District"])
        assertEquals("0", pickup["chain"])
    }

    @Test
    fun storedUuidIsReusedByALaterInterceptor() {
        val first = headersOf(AuthHeaderInterceptor(true))
        val second = headersOf(AuthHeaderInterceptor(true))
        // The first interceptor's UUID is kept and reused, so the signature matches too.
        assertEquals(first["UUID"], second["UUID"])
        assertEquals(first["signature"], second["signature"])
    }
}
