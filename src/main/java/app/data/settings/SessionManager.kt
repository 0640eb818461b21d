/*
 * Returns the stored session id, or null when none was saved; needs AppConfig.init first.
 */
package app.data.settings

/**
 * Текущая сессия пользователя, если она есть
 */
object SessionManager {

    fun getSessionId(): String? = AppConfig.preferences.getString("session_id", null)
}
