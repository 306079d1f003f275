/*
 * Exercises LangKit's lookups and its update path. Each update test builds a JSON package from the
 * bundled default.json, passes its text to LangKit.update, and polls until a key from that package
 * resolves. It then checks what getString and getStringArray return. Package versions come from a
 * shared counter, so every new package outranks the one before it. The strings of packages already
 * accepted are carried into each later package, because a package lacking a key the store already
 * holds is refused, as the missing-key case shows for a bundled key. Locale is switched after the
 * package is in, either through Robolectric qualifiers or through the app's own resource
 * configuration.
 */
package com.dorrivan.lang.kit

import android.content.res.Configuration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/** The language store as AppApplication loads it from assets/default.json. */
@RunWith(RobolectricTestRunner::class)
class LangKitTest {
    companion object {
        /**
         * Starts at 1000 and is bumped for every package, so a new package's version is above any
         * accepted earlier in this run; the older-package case bypasses it with 0.
         */
        private val version = AtomicInteger(1000)

        /** Strings of the packages accepted so far: a later package must keep them all. */
        private val kept = mutableMapOf<String, String>()
    }

    /**
     * Parses assets/default.json afresh on each call, so every package starts from an unmodified
     * copy of the bundled keys.
     */
    private fun bundled() = JSONObject(
        RuntimeEnvironment.getApplication().assets.open("default.json")
            .bufferedReader().readText()
    )

    /** A package holding every bundled key, plus the given default strings and extra locales. */
    private fun pack(strings: Map<String, String>, vararg locales: JSONObject, v: Int = version.incrementAndGet()) =
        bundled().apply {
            // Either the next counter value or an explicit v, which the older-package case sets to
            // 0.
            put("version", v)
            // The first entry of lang_list is the default language; its string map receives the
            // kept strings overlaid with the given ones, the given value winning on a shared key.
            val default = getJSONArray("lang_list").getJSONObject(0)
            (kept + strings).forEach { (k, s) -> default.getJSONObject("string").put(k, s) }
            // Every package carries the two-item colors array in its default, which the array
            // assertions later expect.
            default.getJSONObject("string_array").put("colors", JSONArray(listOf("red", "green")))
            // Extra locales are appended after the default, which stays first.
            locales.forEach { getJSONArray("lang_list").put(it) }
        }

    /**
     * Updates land asynchronously, so this retries the lookup every 20 ms and rethrows the last
     * NoSuchElementException once 5 seconds have passed.
     */
    private fun awaitString(key: String): String {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            try {
                return LangKit.getString(key)
            } catch (e: NoSuchElementException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(20)
            }
        }
    }

    @Test
    fun answersFromTheBundledFile() {
        // Before any package is accepted in a run, these come from default.json itself.
        assertEquals("About", LangKit.getString("header_title_about"))
        assertEquals("Wi-Fi", LangKit.getString("header_title_wifi"))
    }

    @Test
    fun missingKeyThrows() {
        // An unknown key throws for both lookup kinds rather than answering with an empty value.
        assertThrows(NoSuchElementException::class.java) { LangKit.getString("no_such_key") }
        assertThrows(NoSuchElementException::class.java) { LangKit.getStringArray("no_such_key") }
    }

    @Test
    fun updateRejectsOlderWrongTagAndMissingKeys() {
        // Version 0 is below anything accepted, so this package must be refused.
        LangKit.update(pack(mapOf("older" to "x"), v = 0).toString())
        // Fresh version and the same content, but the tag no longer matches the bundled one.
        LangKit.update(pack(mapOf("wrong_tag" to "x")).put("tag", "com.example.other").toString())
        // Fresh version, but a bundled key, header_title_about, is removed from the default
        // strings.
        LangKit.update(pack(mapOf("missing" to "x")).apply {
            getJSONArray("lang_list").getJSONObject(0).getJSONObject("string").remove("header_title_about")
        }.toString())
        // A valid package sent last; once it is in, the others have had their turn.
        LangKit.update(pack(mapOf("accepted" to "yes")).toString())
        assertEquals("yes", awaitString("accepted"))
        // Recorded only after acceptance, so every later package in this run keeps the key.
        kept["accepted"] = "yes"
        // Extra margin for any refused package still being processed before its absence is
        // checked.
        Thread.sleep(300)
        listOf("older", "wrong_tag", "missing").forEach { key ->
            assertThrows(NoSuchElementException::class.java) { LangKit.getString(key) }
        }
        // The accepted package's default colors array is what the store now serves.
        assertArrayEquals(arrayOf("red", "green"), LangKit.getStringArray("colors"))
    }

    @Test
    fun systemLocaleWinsOverDefault() {
        // A fr-FR locale with its own greeting and colors and no other strings.
        val french = JSONObject().put("locale", "fr-FR")
            .put("string", JSONObject().put("greeting", "Bonjour"))
            .put("string_array", JSONObject().put("colors", JSONArray(listOf("rouge", "vert"))))
        LangKit.update(pack(mapOf("greeting" to "Hello"), french).toString())
        assertEquals("Hello", awaitString("greeting"))
        kept["greeting"] = "Hello"
        // Switches the system locale through Robolectric qualifiers; the lookups below resolve
        // against it without another update.
        RuntimeEnvironment.setQualifiers("fr-rFR")
        assertEquals("Bonjour", LangKit.getString("greeting"))
        assertArrayEquals(arrayOf("rouge", "vert"), LangKit.getStringArray("colors"))
        // A key the locale lacks comes from default.
        assertEquals("About", LangKit.getString("header_title_about"))
        // Only checked to be non-empty, whichever entry supplies it under fr-FR.
        assertTrue(LangKit.getString("header_title_wifi").isNotEmpty())
    }

    @Test
    fun appLanguageChosenInTheAppWinsOverTheSystemOne() {
        // A German locale holding only farewell; the default holds Goodbye.
        val german = JSONObject().put("locale", "de-DE")
            .put("string", JSONObject().put("farewell", "Auf Wiedersehen"))
        LangKit.update(pack(mapOf("farewell" to "Goodbye"), german).toString())
        assertEquals("Goodbye", awaitString("farewell"))
        kept["farewell"] = "Goodbye"
        // The app's own language changed, as LanguageUtils.applyLanguage does; the system's stays.
        val res = RuntimeEnvironment.getApplication().resources
        // Copies the current configuration and changes only its locale on the application's
        // Resources.
        res.updateConfiguration(Configuration(res.configuration).apply { setLocale(Locale.GERMANY) }, res.displayMetrics)
        // LangKit now answers from the German entry, following the app's locale.
        assertEquals("Auf Wiedersehen", LangKit.getString("farewell"))
    }
}
