/*
 * Wraps the account server's bind, unbind, login and list calls for NFC cards and fingerprints.
 * Each reply becomes either a value posted to a shared result holder or a value returned to a
 * coroutine. Bind and unbind requests are signed with an MD5 token built from this device's MAC, a
 * card number or fingerprint data, a millisecond timestamp and a salt. Success is judged only by
 * the reply's msg field equalling "success". getAccountList fetches the server list, reshapes it
 * through convertJsonListToList and stores it via AccountData.
 */
package com.dorrivan.setting.account.utils

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.dms.NetUtil
import com.dorrivan.setting.net.ApiRetrofit
import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.data.NfcInfo
import com.dorrivan.setting.user.data.createFingerPrintId
import com.dorrivan.setting.user.utils.FingerprintKit
import java.io.IOException
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse

object AccountKit {

    /**
     * Tag values callers can pass to unbindAccount so unBindResult observers can tell which kind
     * of credential was removed.
     */
    const val TAG_UNBIND_FINGER = "unbind-finger"
    const val TAG_UNBIND_NFC = "unbind-nfc"

    /**
     * Each post carries the caller's tag unchanged plus whether the server replied with msg
     * "success".
     */
    val bindResult = SingleLiveEvent<Pair<String, Boolean>>()
    val unBindResult = SingleLiveEvent<Pair<String, Boolean>>()

    var loginResult = SingleLiveEvent<Boolean>()

    val hideFinger = true

    /**
     * Read once when the object is first used, then reused in every request parameter and token
     * below.
     */
    val mac = NetUtil.getMacAddress()


    /**
     * For cardId "123" the token hashes mac + "123" + timestamp + salt; with a null cardId,
     * fingerInfo takes its place, and if both are null the template inserts the text "null".
     */
    fun bindAccount(accountName: String, cardId: String?, fingerInfo: String?, tag: String) {
        val timestamp = System.currentTimeMillis().toString()
        val salt = "SALT_PLACEHOLDER"
        val token =
            if (cardId == null) "$mac$fingerInfo$timestamp$salt".toMD5()
            else "$mac$cardId$timestamp$salt".toMD5()

        // The fourth argument is sent as null here, where unbindAccount passes accountPwd.
        val call = ApiRetrofit.appApi.bindNfc(
            mac,
            cardId,
            accountName,
            null,
            fingerInfo,
            timestamp,
            token
        )
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    val code = response.body()?.get("code")?.asInt
                    val msg = response.body()?.get("msg")?.asString
                    // A missing body leaves msg null, so the toast shows "null" and false is
                    // posted.
                    if (msg == "success") {
                        bindResult.postValue(tag to true)
                    } else {
                        ToastUtils.showShort("$msg")
                        bindResult.postValue(tag to false)
                    }
                } catch (e: Exception) {
                }
            }

            // Network or conversion failures also post false under the same tag.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                LogUtils.a("bindAccount", t)
                bindResult.postValue(tag to false)
            }
        })
    }


    /**
     * Uses the same token rule as bindAccount, but also sends accountPwd and reports on
     * unBindResult.
     */
    fun unbindAccount(
        cardId: String?,
        accountName: String,
        accountPwd: String?,
        fingerInfo: String?,
        tag: String
    ) {
        val timestamp = System.currentTimeMillis().toString()
        val salt = "SALT_PLACEHOLDER"
        val token =
            if (cardId == null) "$mac$fingerInfo$timestamp$salt".toMD5()
            else "$mac$cardId$timestamp$salt".toMD5()

        val call = ApiRetrofit.appApi.unbindNfc(
            mac,
            cardId,
            accountName,
            accountPwd,
            fingerInfo,
            timestamp,
            token
        )
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    val code = response.body()?.get("code")?.asInt
                    val msg = response.body()?.get("msg")?.asString
                    if (msg == "success") {
                        unBindResult.postValue(tag to true)
                    } else {
                        ToastUtils.showShort("$msg")
                        unBindResult.postValue(tag to false)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                LogUtils.a("unbindAccount", t)
                unBindResult.postValue(tag to false)
            }
        })
    }

    /**
     * Only a successful reply posts to loginResult, and it then records username as the current
     * account; other replies just show msg as a toast.
     */
    fun getTeacherLogin(username: String, password: String) {
        val call = ApiRetrofit.appApi.queryTeacherLogin(username, password)
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    val code = response.body()?.get("code")?.asInt
                    val msg = response.body()?.get("msg")?.asString
                    if (msg == "success") {
                        loginResult.postValue(true)
                        AccountData.setCurAccount(username)
                    } else {
                        ToastUtils.showShort("$msg")
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })
    }

    /**
     * Maps each server entry to an AccountDataInfo. An nfc_card_no that is "0" or absent means no
     * NFC card, and fingerprint_data that is empty or "0" means no fingerprint. Otherwise the
     * fingerprint data is Base64 text holding a JSON string array, and if it can't be decoded or
     * parsed the template list is empty.
     */
    fun convertJsonListToList(jsonString: String): ArrayList<AccountDataInfo> {
        val jsonArray = JSONArray(jsonString)
        val list = ArrayList<AccountDataInfo>()
        var idAdd = 0
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val nfcCardNo = jsonObject.optString("nfc_card_no", "0")
            val userAccount = jsonObject.optString("user_account", "")
            val fingerprintData = jsonObject.optString("fingerprint_data", "")
            val fpData = try {
                val json = Base64.getDecoder().decode(fingerprintData).toString(Charsets.UTF_8)
                val type = object : TypeToken<ArrayList<String>>() {}.type
                Gson().fromJson<ArrayList<String>>(json, type)
            } catch (e: Exception) {
                arrayListOf<String>()
            }
            val nfcInfo = if (nfcCardNo != "0") {
                NfcInfo(nfcCardNo, userAccount)
            } else null
            val fingerInfo = if (fingerprintData != "" && fingerprintData != "0") {
                // idAdd counts only entries that have fingerprints. For entries [finger, card
                // only, finger] the ids are createFingerPrintId()+1 and createFingerPrintId()+2.
                idAdd += 1
                val id = createFingerPrintId() + idAdd
                FingerprintInfo(id, "", 16, fpData)
            } else null
            list.add(AccountDataInfo(userAccount, nfcInfo, fingerInfo))
        }

        return list
    }


    /**
     * Runs the list request on the IO dispatcher and returns the parsed accounts. Any failure,
     * including a non-2xx status, a missing data array or bad JSON, yields an empty list and
     * leaves the stored account data untouched.
     */
    suspend fun getAccountList(): ArrayList<AccountDataInfo> = withContext(Dispatchers.IO) {
        // 生成时间戳和 token
        val timestamp = System.currentTimeMillis().toString()
        val salt = "SALT_PLACEHOLDER"
        // Unlike bind and unbind, the list token hashes only the MAC, timestamp and salt.
        val token = "$mac$timestamp$salt".toMD5()
        try {
            // 使用 awaitResponse() 进行异步请求
            val response = ApiRetrofit.appApi.queryNfcList(mac, timestamp, token).awaitResponse()
            if (!response.isSuccessful) {
                throw IOException("HTTP Error: ${response.code()}")
            }

            // 转换为 JSON 对象
            val obj = response.body()
            // The body is serialized and reparsed so the data array can be turned back into a JSON
            // string for org.json's JSONArray parser.
            val gson = GsonBuilder().setPrettyPrinting().create()
            val jsonElement = gson.toJson(obj)
            val jsonData = gson.fromJson(jsonElement, JsonObject::class.java).getAsJsonArray("data")

            // 处理 accountList
            val accountList: JsonElement = jsonData
            val accountListJson = gson.toJson(accountList)
            val newAccountList = convertJsonListToList(accountListJson)

            // 处理 fingerprint 数据（如果 hideFinger 是 false）
            if (!hideFinger) {
                AccountData.readAccountDataNew()
                CoroutineScope(Dispatchers.IO).launch {
                    FingerprintKit.testWriteFinger(newAccountList)
                }
            }

            // 更新 account data
            AccountData.writeAccountDataListNew(newAccountList)

            newAccountList
        } catch (e: Exception) {
            arrayListOf<AccountDataInfo>()
        }
    }
}
