package com.dorrivan.setting.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dorrivan.setting.user.data.NfcInfo
import com.dorrivan.setting.utils.PathKit
import java.io.File
import java.io.IOException

object NfcKit {

    /**
     * File write errors propagate to the caller as IOException.
     */
    @Throws(IOException::class)
    fun writeNfcList(nfcInfoList: List<NfcInfo>) {
        val nfcPath = PathKit.userPath + "/NfcInfoList"
        val gson = Gson()
        val jArray = JsonArray()
        // Only id and name are written; any other NfcInfo data is not persisted.
        nfcInfoList.forEach {
            val elem = JsonObject()
            elem.addProperty("id", it.id)
            elem.addProperty("name", it.name)
            jArray.add(elem)
        }
        val json = gson.toJson(jArray)
        File(nfcPath).writeText(json)
    }

    @Throws(IOException::class)
    fun readNfcList(): List<NfcInfo> {
        val nfcPath = PathKit.userPath + "/NfcInfoList"
        // A missing file yields an empty list rather than an error.
        if (!File(nfcPath).exists()) return listOf()
        val json = File(nfcPath).readText()
        val gson = Gson()
        // Content that fails to parse as a JSON array throws from Gson.
        val jsonArray = gson.fromJson(json, JsonArray::class.java)

        val nfcInfoList = mutableListOf<NfcInfo>()

        jsonArray.forEach {
            val info = it.asJsonObject
            // An element lacking "id" or "name" makes this lookup fail.
            val id = info["id"].asString
            val name = info["name"].asString
            // NfcInfo takes name first, then id, the reverse of the JSON field order.
            val nfcInfo = NfcInfo(name, id)
            nfcInfoList.add(nfcInfo)
        }
        return nfcInfoList
    }
}
