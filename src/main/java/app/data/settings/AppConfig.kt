/*
 * Reads each setting from the preferences file on every call, so a changed value shows on the next
 * read. init must run before any getter because preferences is lateinit, and App.onCreate calls it
 * first.
 */
package app.data.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * Настройки приложения, хранятся в SharedPreferences. The API's base URL is one of them, so a run can point the
 * app at a server on this machine.
 */
object AppConfig {

    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    lateinit var preferences: SharedPreferences
        private set

    fun init(context: Context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    fun getBaseUrl(): String = preferences.getString("base_url", null) ?: DEFAULT_BASE_URL

    /**
     * With useChain false the result is 0 without reading the file; a missing key also gives 0.
     */
    fun getChainId(useChain: Boolean) = if (useChain) preferences.getInt("chain_id", 0) else 0

    fun getBranchId() = preferences.getInt("branch_id", 0)

    fun getCityId() = preferences.getInt("city_id", 0)

    fun isDistrict() = preferences.getBoolean("is_district", false)

    fun getDistrictOrPickupId() = preferences.getInt("district_or_pickup_id", 0)

    fun getGooglePayEnvironment(): String = preferences.getString("google_pay_environment", null) ?: "TEST"
}
