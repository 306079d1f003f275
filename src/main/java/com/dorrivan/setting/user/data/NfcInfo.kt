package com.dorrivan.setting.user.data

import java.io.Serializable

/**
 * One NFC card: id is the card number the reader reports, name is the label shown in the lists.
 * Serializable so NfcTab can take it through its arguments bundle.
 */
data class NfcInfo(
    val id: String,
    var name: String
) : Serializable
