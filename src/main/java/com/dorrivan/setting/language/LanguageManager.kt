/*
 * Holds the single fixed list of locales offered as app languages. The object has no other state
 * or logic, so other code reads the list directly.
 */
package com.dorrivan.setting.language

import java.util.Locale

/**
 * Fixed list of the languages that can be set in the app.
 */
object LanguageManager {
    /**
     * The order of entries is the order of the list, with US English first. The list is a mutable
     * ArrayList shared through the object, so any caller that adds or removes entries changes it
     * for every other reader.
     */
    val languageList = arrayListOf<Locale>(
        Locale("en", "US"),
        Locale.SIMPLIFIED_CHINESE,
        Locale.TRADITIONAL_CHINESE,
        Locale("af", "ZA"),
        Locale("ar", "AE"),
        Locale("da", "DK"),
        Locale("de", "DE"),
        Locale("es", "ES"),
        Locale("fa", "IR"),
        Locale("fr", "FR"),
        Locale("gu", "IN"),
        Locale("hi", "IN"),
        Locale("hy", "AM"),
        Locale("hr", "HR"),
        Locale("hu", "HU"),
        Locale("it", "IT"),
        Locale("ja", "JP"),
        Locale("kk", "KZ"),
        Locale("kn", "IN"),
        Locale("ko", "KR"),
        Locale("mn", "MN"),
        Locale("ms", "MY"),
        Locale("pl", "PL"),
        Locale("pt", "PT"),
        Locale("ro", "RO"),
        Locale("ru", "RU"),
        Locale("sk", "SK"),
        Locale("sq", "XK"),
        Locale("ta", "IN"),
        Locale("th", "TH"),
        Locale("tr", "TR"),
        Locale("uk", "UA"),
        Locale("id", "ID"),
        Locale("vi", "VN"),
        Locale("fil", "PH"),
        Locale("cs", "cz"),
        Locale("ne", "NP"),
        Locale("ky", "KG"),
        Locale("ka", "GE"),
        Locale("bn", "BD"),
        Locale("ur", "PK"),
        Locale("pa", "PK"),
        )
}
