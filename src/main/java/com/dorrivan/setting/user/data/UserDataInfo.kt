/*
 * Pairs a user id and password with fingerprint and NfcInfo lists, both null by default.
 */
package com.dorrivan.setting.user.data

data class UserDataInfo (
    val userId: Int,
    var userPassword: String,// 유저 비밀번호
    var fingerprintInfoS: List<FingerprintInfo>? = null,
    var nfcInfoS: List<NfcInfo>? = null,
)
