package com.dorrivan.setting.user.data

import android.content.Context
import android.os.UserManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrivan.setting.user.utils.FingerprintKit
import com.dorrivan.setting.user.utils.UserUtils
import java.io.File
import java.io.IOException
import java.util.NoSuchElementException

/**
 * Get user data by userID
 * @param userId user id
 */
fun getUserDataById(userId: Int): UserDataInfo? {
    val userDataList = readUserDataList()
    return userDataList.firstOrNull { it.userId == userId }
}

/**
 * Write the UserDataList to a file.
 * @param userDataList List of UserData
 */
fun writeUserDataList(userDataList: List<UserDataInfo>) {
    try {
        val filePath = UserUtils.getUserDataInfoPath
        val gson = Gson()
        val jsonString = gson.toJson(userDataList)
        var file = File(filePath)
        // The whole file is replaced, so every mutator reads the full list, edits it and writes
        // all of it back.
        file.writeText(jsonString)
        try {
            // This runs only after the write succeeds. A failed permission change is only logged
            // and does not undo the write.
            val process: Process =
                Runtime.getRuntime().exec("chmod 777 " + File(filePath).path)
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

/**
 * Read the UserDataList from the file.
 * @return Deserialized List<UserData> object.
 */
fun readUserDataList(): ArrayList<UserDataInfo> {
    try {
        val filePath = UserUtils.getUserDataInfoPath
        if (File(filePath).exists().not()) {
            return arrayListOf<UserDataInfo>()
        }
        val jsonString = File(filePath).readText()
        // Empty content, the literal "null" and "[]" all yield a fresh empty list. Callers
        // therefore always get a mutable list they can change and write back.
        if (jsonString.isNullOrEmpty() || jsonString == "null" || jsonString == "[]") {
            return arrayListOf<UserDataInfo>()
        }
        // Content not wrapped in square brackets is treated as no data and is not parsed. Only
        // IOException is caught below, so Gson's JsonSyntaxException on bracketed but malformed
        // content reaches the caller.
        if (jsonString.startsWith("[").not() || jsonString.endsWith("]").not()) {
            return arrayListOf<UserDataInfo>()
        }
        val gson = Gson()
        val type = object : TypeToken<List<UserDataInfo>>() {}.type
        // The token asks for List, and Gson builds an ArrayList for List types, which the
        // ArrayList return type relies on.
        return gson.fromJson<ArrayList<UserDataInfo>>(jsonString, type)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return arrayListOf<UserDataInfo>()
}

/**
 * Add the user's fingerprint information.
 * @param userId User ID
 * @param fingerprintInfo fingerprint information entity class..
 */
fun addFingerprintInfo(userId: Int, fingerprintInfo: FingerprintInfo) {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == userId) {
            // A user with no stored list gets a new one. If no user matches, nothing is added but
            // the file is still rewritten.
            val updatedFingerprintInfoS = user.fingerprintInfoS?.toMutableList() ?: mutableListOf()
            updatedFingerprintInfoS.add(fingerprintInfo)
            user.fingerprintInfoS = updatedFingerprintInfoS
            break
        }
    }
    writeUserDataList(userDataList)
}

/**
 * Remove the user's fingerprint information.
 * @param userId User ID
 * @param fingerprintId Unique identifier for the fingerprint
 */
fun removeFingerprintInfo(userId: Int, fingerprintId: Int) {
    // The delete command is sent before the stored list changes, and it is sent even when no
    // stored user owns this id.
    FingerprintKit.send(FingerprintKit.delFingerStr(fingerprintId))
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == userId) {
            val updatedFingerprintInfoS =
                user.fingerprintInfoS?.filterNot { it.id == fingerprintId }
            user.fingerprintInfoS = updatedFingerprintInfoS
            break
        }
    }
    writeUserDataList(userDataList)
}

/**
 * Get all fingerprint informations.
 * @return All fingerprint informations.
 */
fun getAllFingerprintInfo(): List<FingerprintInfo> {
    val userDataList = readUserDataList()
    // Each user's list is appended in stored order. Users whose list is null add nothing.
    return userDataList.fold<UserDataInfo, ArrayList<FingerprintInfo>>(arrayListOf()) { acc, user ->
        user.fingerprintInfoS?.let { acc.addAll(it) }
        acc
    }
}

/**
 * 获取所有指纹ID
 */
fun getAllFingerprintIds(): List<Int> {
    val userDataList = readUserDataList()
    return userDataList.fold<UserDataInfo, ArrayList<Int>>(arrayListOf()) { acc, user ->
        user.fingerprintInfoS?.forEach { fingerprint ->
            acc.add(fingerprint.id)
        }
        acc
    }
}

/**
 * 获取可用的指纹ID
 */
fun createFingerPrintId(): Int {
    // The ids come from all users, so the result is unused across the device, not just for one
    // user. Ids {1, 2, 4} give 3, and no ids gives 1.
    val allFingerprintIds = getAllFingerprintIds().toSet()
    var num = 1
    while (allFingerprintIds.contains(num)) { num++ }
    return num
}

/**
 * Get the fingerprint information for the user based on the user ID.
 * @param userId User ID
 * @return List of FingerprintInfo objects for the user.
 */
fun getFingerprintInfoByUserId(userId: Int): List<FingerprintInfo> {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == userId) {
            return user.fingerprintInfoS ?: emptyList()
        }
    }
    return emptyList()
}

/**
 * Obtain the fingerprint information for the currently logged-in user.
 * @return List of FingerprintInfo objects for the currently logged-in user.
 */
fun getCurrentUserFingerprintInfo(): List<FingerprintInfo> {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == UserUtils.curUserId) {
            return user.fingerprintInfoS ?: emptyList()
        }
    }
    return emptyList()
}

/**
 * Get the user ID through the fingerprint ID.
 * @param users The user list
 * @param fingerprintId FingerprintID
 */
fun findUserIdByFingerprintId(users: List<UserDataInfo>, fingerprintId: Int): Int {
    // The first matching user wins. When no user matches, this throws instead of returning a
    // placeholder id.
    val user = users.firstOrNull { user ->
        user.fingerprintInfoS?.any { it.id == fingerprintId } == true
    } ?: throw NoSuchElementException("No user found with fingerprint ID $fingerprintId")
    return user.userId
}

/**
 * Delete the user data.
 * @param userIdToRemove The  user ID to delete
 */
fun removeUserById(userIdToRemove: Int) {
    // The hardware deletes must come before the record is removed, because afterwards the user's
    // fingerprint ids can no longer be looked up.
    getFingerprintInfoByUserId(userIdToRemove).forEach {
        FingerprintKit.send(FingerprintKit.delFingerStr(it.id))
    }
    val userDataList = readUserDataList()
    userDataList.removeIf { it.userId == userIdToRemove }
    writeUserDataList(userDataList)
}

/**
 * Set the user password
 * @param userId The current user ID
 * @param newPassword The user's new password.
 */
fun setUserPassword(userId: Int, newPassword: String) {
    val userDataList = readUserDataList()
    // There is no break here, so every entry with this userId gets the new password.
    for (user in userDataList) {
        if (user.userId == userId) {
            user.userPassword = newPassword
        }
    }
    writeUserDataList(userDataList)
}

/**
 * Determine if the current user's password is empty.
 * @param userId The current user ID
 */
fun isUserPasswordNull(userId: Int): Boolean {
    val userDataList = readUserDataList()
    val userDataInfo = userDataList.firstOrNull { it.userId == userId }
    // A user missing from the list counts as having an empty password, the same as a null or empty
    // one.
    return userDataInfo?.userPassword.isNullOrEmpty() ?: true
}

/**
 * Get a user's password through a user's ID
 * @param userId The current user ID
 */
fun getUserPasswordById(userId: Int): String {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == userId) {
            return user.userPassword
        }
    }
    // An unknown user also returns an empty string, so callers cannot tell it apart from an empty
    // password.
    return ""
}

/**
 * Get the user's name by their user ID.
 * @param userId The user ID.
 * @return The user's name if found, or an empty string if not found.
 */
fun getUserNameById(userId: Int): String {
    // This reads the system's user list, not the stored file.
    val userManager = Utils.getApp().getSystemService(Context.USER_SERVICE) as UserManager
    val users = userManager.users
    for (user in users) {
        if (user.id == userId) {
            return user.name!!
        }
    }
    return ""
}

/**
 * Add the user's Nfc information.
 * @param userId User ID
 * @param nfcInfoS nfc information entity class.
 */
fun addNfcInfo(userId: Int, nfcInfoS: NfcInfo) {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == userId) {
            val updatedNfcInfoS = user.nfcInfoS?.toMutableList() ?: mutableListOf()
            updatedNfcInfoS.add(nfcInfoS)
            user.nfcInfoS = updatedNfcInfoS
            break
        }
    }
    writeUserDataList(userDataList)
}

/**
 * Delete the user's NFC information by userId and nfcId.
 * @param userId User ID
 * @param nfcId Unique nfc identifier
 */
fun removeNfcInfo(userId: Int, nfcId: String) {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == userId) {
            val updatedNfcInfoS = user.nfcInfoS?.filterNot { it.id == nfcId }
            user.nfcInfoS = updatedNfcInfoS
            break
        }
    }
    writeUserDataList(userDataList)
}

/**
 * Obtain the NFC information for the currently logged-in user.
 * @return List of NFCInfo objects for the currently logged-in user.
 */
fun getCurrentUserNfcInfo(): List<NfcInfo> {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == UserUtils.curUserId) {
            return user.nfcInfoS ?: emptyList()
        }
    }
    return emptyList()
}

/**
 * Obtain the NFC information of the user based on their user ID.
 * @param userId User ID
 * @return List of NFCInfo objects for the user.
 */
fun getNfcInfoByUserId(userId: Int): List<NfcInfo> {
    val userDataList = readUserDataList()
    for (user in userDataList) {
        if (user.userId == userId) {
            return user.nfcInfoS ?: emptyList()
        }
    }
    return emptyList()
}

/**
 * Get all NFC information.
 * @return List of all NFCInfo objects.
 */
fun getAllNfcInfo(): List<NfcInfo> {
    val userDataList = readUserDataList()
    return userDataList.fold<UserDataInfo, ArrayList<NfcInfo>>(arrayListOf()) { acc, user ->
        user.nfcInfoS?.let { acc.addAll(it) }
        acc
    }
}

/**
 * Get the user ID based on the NFC ID.
 * @param nfcId Unique NFC identifier
 * @return The user ID associated with the given NFC ID
 */
fun findUserIdByNfcId(nfcId: String): Int {
    val users = readUserDataList()
    val user = users.firstOrNull { user ->
        user.nfcInfoS?.any { it.id == nfcId } == true
    } ?: throw NoSuchElementException("No user found with fingerprint ID $nfcId")
    return user.userId
}

/**
 * Update the name of a fingerprint in the user data list.
 * @param fingerprintId Unique fingerprint identifier
 * @param newName New name for the fingerprint
 */
fun updateFingerprintName(fingerprintId: Int, newName: String) {
    val userDataList = readUserDataList()
    // Every fingerprint with this id is renamed, across all users.
    userDataList.forEach { user ->
        user.fingerprintInfoS?.forEach { fingerprintInfo ->
            if (fingerprintInfo.id == fingerprintId) fingerprintInfo.name = newName
        }
    }
    writeUserDataList(userDataList)
}

/**
 * Update the name of a NFC Id in the user data list.
 * @param nfcId Unique NFC identifier
 * @param newName New name for the NFC identifier
 */
fun updateNfcName(nfcId: String, newName: String) {
    val userDataList = readUserDataList()
    userDataList.forEach { user ->
        user.nfcInfoS?.forEach { nfcInfo ->
            if (nfcInfo.id == nfcId) nfcInfo.name = newName
        }
    }
    writeUserDataList(userDataList)
}

/**
 * 设置并返回一个新的指纹信息名称。
 *
 * 该函数根据给定的用户ID，从现有的指纹信息中找到符合“Fingerprint-XXX”模式的编号，
 * 并返回下一个可用的编号，以创建新的指纹名称。
 *
 * @param userId 用户的ID，用于获取该用户的指纹信息。
 * @return 返回一个新的指纹名称，格式为“Fingerprint-XXX”，其中XXX为下一个可用的数字。
 */
fun setFingerprintInfoName(userId: Int): String {
    val userFingerPrint = getFingerprintInfoByUserId(userId)
    val pattern = Regex("Fingerprint-(\\d+)")
    var maxFingerprintNum = 0

    // Only names containing "Fingerprint-" followed by digits count. Numbers too large for Int are
    // skipped. For example, "Fingerprint-2", "Fingerprint-7" and "Thumb" give "Fingerprint-8".
    // Numbering is per user, unlike the ids from createFingerPrintId.
    userFingerPrint.forEach { info ->
        val matchResult = pattern.find(info.name)
        val fingerprintNum = matchResult?.groupValues?.get(1)?.toIntOrNull()

        if (fingerprintNum != null && fingerprintNum > maxFingerprintNum) {
            maxFingerprintNum = fingerprintNum
        }
    }

    return "Fingerprint-${maxFingerprintNum + 1}"
}

/**
 * 设置并返回一个新的NFC信息名称。
 *
 * 该函数根据给定的用户ID，从现有的NFC信息中找到符合“NFC-XXX”模式的编号，
 * 并返回下一个可用的编号，以创建新的NFC信息名称。
 *
 * @param userId 用户的ID，用于获取该用户的NFC信息。
 * @return 返回一个新的NFC名称，格式为“NFC-XXX”，其中XXX为下一个可用的数字。
 */
fun setNfcInfoName(userId: Int): String {
    val userNfcInfo = getNfcInfoByUserId(userId)
    val pattern = Regex("NFC-(\\d+)")
    var maxFingerprintNum = 0

    // Same scheme as the fingerprint names. For example, "NFC-1" and "NFC-3" give "NFC-4", and no
    // matches give "NFC-1".
    userNfcInfo.forEach { info ->
        val matchResult = pattern.find(info.name)
        val fingerprintNum = matchResult?.groupValues?.get(1)?.toIntOrNull()
        if (fingerprintNum != null && fingerprintNum > maxFingerprintNum) {
            maxFingerprintNum = fingerprintNum
        }
    }

    return "NFC-${maxFingerprintNum + 1}"
}

/**
 * 根据用户ID获取一个新的用户信息名称。
 *
 * 该函数通过检查现有用户的NFC信息中的命名模式，找到最大的数字，
 * 然后返回下一个可用的用户名称。例如，如果现有用户名称是"User-1"，
 * "User-2"，则新的用户名称会是"User-3"。
 *
 * @param userId 用户ID，用于查询该用户已存在的NFC信息。
 * @return 返回一个字符串，表示新的用户名称，格式为"User-XXX"，
 *         其中XXX是下一个可用的数字。
 */
fun setUserInfoName(userId: Int): String {
    // The "User-" numbers are taken from this user's NFC entry names. With no matching names the
    // result is "User-1".
    val userNfcInfo = getNfcInfoByUserId(userId)
    val pattern = Regex("User-(\\d+)")
    var maxFingerprintNum = 0

    userNfcInfo.forEach { info ->
        val matchResult = pattern.find(info.name)
        val fingerprintNum = matchResult?.groupValues?.get(1)?.toIntOrNull()
        if (fingerprintNum != null && fingerprintNum > maxFingerprintNum) {
            maxFingerprintNum = fingerprintNum
        }
    }

    return "User-${maxFingerprintNum + 1}"
}
