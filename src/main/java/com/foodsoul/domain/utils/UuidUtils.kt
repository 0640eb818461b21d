/*
 * generateUuid gives a random UUID string; createSignature hashes its UTF-8 bytes into 64
 * lowercase hex characters.
 */
package com.foodsoul.domain.utils

import java.security.MessageDigest
import java.util.UUID

object UuidUtils {

    fun generateUuid() = UUID.randomUUID().toString()

    /**
     * SHA-256 of the UUID, in hex
     */
    fun createSignature(uuid: String) =
        MessageDigest.getInstance("SHA-256").digest(uuid.toByteArray()).joinToString("") { "%02x".format(it) }
}
