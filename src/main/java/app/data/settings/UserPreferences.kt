/*
 * Reads and writes user values in AppConfig's preferences; setUuid uses apply, so the write
 * reaches disk in the background.
 */
package app.data.settings

/**
 * Данные пользователя, хранятся вместе с настройками
 */
object UserPreferences {

    fun getUuid(): String? = AppConfig.preferences.getString("uuid", null)

    fun setUuid(uuid: String) = AppConfig.preferences.edit().putString("uuid", uuid).apply()

    fun getToken(): String? = AppConfig.preferences.getString("token", null)
}
