package com.dorrivan.setting.funtion.about.utils

import java.io.File
import java.io.IOException
import java.util.Properties

/**
 * The brand (OEM) customisation shipped on the oem partition as a properties file.
 */
object OemHelper {
    private const val OEM_CONFIG = "/oem/oem.properties"

    /**
     * Address of the brand logo, as given by the "logo_url" entry; "" when the entry is absent.
     * Throws IOException when the file is missing or unreadable.
     */
    @Throws(IOException::class)
    fun getOemLogoUrl(): String {
        val properties = Properties()
        File(OEM_CONFIG).inputStream().use { properties.load(it) }
        return properties.getProperty("logo_url", "")
    }
}
