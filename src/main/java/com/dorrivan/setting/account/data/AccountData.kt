/*
 * Keeps per-user account records as a JSON list in the file at UserUtils.getAccountDataInfoPath,
 * and stores the current login account in a system property keyed by user id. Every query and
 * update rereads the whole file through readAccountDataNew. Updates change the list in memory and
 * then rewrite it in full with writeAccountDataListNew, so no account state is cached between
 * calls. The fingerprint helpers gather each account's fingerprintInfo to list entries or pick a
 * free id.
 */
package com.dorrivan.setting.account.data

import android.os.SystemProperties
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.utils.UserUtils
import java.io.File
import java.io.IOException

object AccountData {

    /**
     * Android gives each user a block of 100000 uids, so uid 1010123 yields user 10.
     */
    val curUserId = android.os.Process.myUid() / 100000
    /**
     * Including the user id gives each user a separate login-account property.
     */
    val CUR_LOGIN_ACCOUNT_KEY = "persist.sys.curLoginAccount_$curUserId"

    fun setCurAccount(account: String?) {
        SystemProperties.set(CUR_LOGIN_ACCOUNT_KEY, account)
    }

    fun getCurAccount(): String {
        return SystemProperties.get(CUR_LOGIN_ACCOUNT_KEY)
    }


    fun writeAccountDataListNew(userDataList: List<AccountDataInfo>) {
        try {
            val userJson = UserUtils.getAccountDataInfoPath
            val gson = Gson()
            val jsonString = gson.toJson(userDataList)

            val file = File(userJson)
            file.writeText(jsonString)

            try {
                // Runs chmod on the written file and waits for it to finish; an exit code of 0
                // means mode 644 was applied.
                val process = Runtime.getRuntime().exec(arrayOf("chmod", "644", File(userJson).path))
                process.waitFor()

                if (process.exitValue() == 0) {
                    LogUtils.w("Permission changed successfully")
                } else {
                    LogUtils.w("Failed to change permission")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun readAccountDataNew(): ArrayList<AccountDataInfo> {
        try {
            val userJson = UserUtils.getAccountDataInfoPath


            val file = File(userJson)
            // A missing file reads as an empty account list rather than an error.
            if (!file.exists()) {
                return arrayListOf()
            }


            val jsonString = file.readText()
            val gson = Gson()
            val typeToken = object : TypeToken<List<AccountDataInfo>>() {}
            return gson.fromJson(jsonString, typeToken.type)
        } catch (e: IOException) {
            e.printStackTrace()
            return arrayListOf()
        }
    }

    fun addFingerprintInfoNew(accountName: String, fingerprintInfo: FingerprintInfo) {
        val accountDataInfos = readAccountDataNew()

        // Only the first account with a matching name is updated and saved; if no name matches,
        // nothing is written.
        accountDataInfos.forEach {
            if (it.accountName == accountName) {
                it.fingerprintInfo = fingerprintInfo
                writeAccountDataListNew(accountDataInfos)
                return;
            }
        }
    }


    fun getAllFingerprintIds(): List<Int> {
        val accountDataInfos = readAccountDataNew()
        val fingerprintIds = mutableListOf<Int>()
        accountDataInfos.forEach {
            // Accounts without fingerprint data are skipped, so each enrolled account adds one id.
            it.fingerprintInfo?.let { fingerprint ->
                fingerprintIds.add(fingerprint.id)
            }
        }
        return fingerprintIds
    }


    // Smallest id starting from 1 that is not yet taken
    fun createFingerPrintId(): Int {
        // For ids {1, 2, 4} the loop stops at 3, and with no ids it returns 1.
        val fingerprintIds = getAllFingerprintIds().toSet()
        var id = 1
        while (fingerprintIds.contains(id)) {
            id += 1
        }
        return id
    }

    fun getAllFingerprintInfo(): List<FingerprintInfo> {
        val accountDataInfos = readAccountDataNew()
        val fingerprintInfos = arrayListOf<FingerprintInfo>()
        accountDataInfos.forEach {
            it.fingerprintInfo?.let { fingerprint ->
                fingerprintInfos.add(fingerprint)
            }
        }
        return fingerprintInfos
    }

}
