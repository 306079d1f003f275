package com.dorrivan.setting.credential.data

import java.util.EnumSet

/**
 * One keystore alias of a uid, with what the keystore holds under it.
 */
class Credential(val alias: String, val uid: Int) {
    /**
     * Empty when created; callers add the types found under the alias. Iteration follows
     * declaration order, whatever the order of adding.
     */
    val storedTypes: EnumSet<Type> = EnumSet.noneOf(Type::class.java)

    /**
     * key is the LangKit string that names the type in the list.
     */
    enum class Type(val key: String) {
        CA_CERTIFICATE("credential_ca_certificate"),
        USER_CERTIFICATE("credential_user_certificate"),
        USER_KEY("credential_user_key")
    }
}
