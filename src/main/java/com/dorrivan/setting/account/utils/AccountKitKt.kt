/*
 * Extension helpers that Base64-encode a string list's Gson JSON and produce hex MD5 digests for
 * request tokens.
 */
package com.dorrivan.setting.account.utils

import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Base64

fun ArrayList<String>?.toBase64(): String {
    val jsonArray = Gson().toJson(this)
    return Base64.getEncoder().encodeToString(jsonArray.toByteArray())
}

fun String.toMD5(charset: Charset = Charsets.UTF_8): String {
    val md5 = MessageDigest.getInstance("MD5")
    val digest = md5.digest(toByteArray(charset))
    // Formatting each byte with %02x gives two lowercase hex digits, so the result is 32
    // characters.
    return digest.joinToString("") { String.format("%02x", it) }
}
