package com.foodsoul.data.dto.payment

import java.io.Serializable

/**
 * Адреса, на которые платёжная страница возвращает после успеха и после отказа
 */
data class UrlBack(
    val success: String?,
    val fail: String?,
) : Serializable
