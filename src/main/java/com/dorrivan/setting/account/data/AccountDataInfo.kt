/*
 * One account's name, with NFC and fingerprint data that are both null by default.
 */
package com.dorrivan.setting.account.data

import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.data.NfcInfo

data class AccountDataInfo(
    val accountName: String,
    var nfcInfo: NfcInfo? = null,
    var fingerprintInfo: FingerprintInfo? = null
)
