/*
 * Helpers for hex-string frames: padding ints to hex bytes, cutting a stream into frames that
 * start with the EF01FFFFFFFF header, and checking a frame's 16-bit checksum.
 * splitByHeaderWithRemain returns complete frames plus a tail. A caller can prepend the tail to
 * the next chunk and call again, passing forceFlush once the input ends.
 */
@file:JvmName("FingerprintKitKt")

package com.dorrivan.setting.user.utils

import android.util.Log

//扩展整数转16进制字符串的函数（支持补零）
fun Int.toHexByteString(size: Int = 1): String {
    // Example: 10.toHexByteString(2) gives raw "a", needPad 3, result "000A". Digits beyond size*2
    // are kept, not cut.
    val raw = this.toString(16)
    val needPad = size * 2 - raw.length
    return (if (needPad > 0) "0".repeat(needPad) + raw else raw).uppercase()
}

/**
 * 按头部EF01FFFFFFFF拆分数据，返回拆分后的列表和剩余未拆分数据
 * @param data 待拆分的原始字符串
 * @param forceFlush 是否强制拆分最后一段数据（用于数据接收完毕时）
 * @return 拆分后的完整数据列表 + 剩余未拆分的片段（仅不强制刷新时有效）
 */
fun splitByHeaderWithRemain(data: String, forceFlush: Boolean = false): Pair<List<String>, String> {
    val header = "EF01FFFFFFFF"
    val result = mutableListOf<String>()
    val headerIndices = mutableListOf<Int>()

    // 遍历完整数据，找到所有头部索引
    var fromIndex = 0
    while (true) {
        val index = data.indexOf(header, fromIndex)
        if (index == -1) break
        headerIndices.add(index)
        // The search resumes after the header, so overlapping matches are not counted.
        fromIndex = index + header.length
    }

    // 按找到的索引拆分数据
    if (headerIndices.isEmpty()) {
        return if (forceFlush && data.isNotEmpty()) {
            // 无头部但强制刷新，返回整个数据
            Pair(listOf(data), "")
        } else {
            // 无头部且未强制刷新，返回空列表 + 原始数据作为剩余
            Pair(emptyList(), data)
        }
    }

    // 提取所有完整的拆分数据
    for (i in 0 until headerIndices.size - 1) {
        val start = headerIndices[i]
        val end = headerIndices[i + 1]
        // Text before the first header is dropped. For "xxEF01FFFFFFFFAAEF01FFFFFFFFBB" the result
        // is the frame "EF01FFFFFFFFAA", with "EF01FFFFFFFFBB" left as the remainder.
        result.add(data.substring(start, end))
    }

    // 处理最后一段数据，作为剩余未拆分数据
    val lastStart = headerIndices.last()
    // The last frame is held back because more bytes for it may still arrive.
    val remainingData = data.substring(lastStart)

    // 如果是强制刷新（接收完成），将剩余数据也作为完整数据添加
    if (forceFlush && remainingData.isNotEmpty()) {
        result.add(remainingData)
        return Pair(result, "")
    }

    return Pair(result, remainingData)
}

fun verifyChecksum(data: String): Boolean {
    // 清理字符串（去除空格）
    val cleanData = data.replace(" ", "")
    // 校验长度：至少22个字符
    if (cleanData.length < 22) return false

    // 提取末尾4个字符作为校验和
    val checksum = cleanData.takeLast(4)
    val targetChecksum = checksum.toInt(16)

    var sum = 0
    // The sum covers the bytes between the 12-character header and the 4-character checksum.
    // Example: "EF01FFFFFFFF010003010005" gives rawData "01000301", summing to 5, which matches
    // "0005".
    val rawData = cleanData.drop("EF01FFFFFFFF".length).dropLast(4)

    // 按字节计算校验和
    for (i in rawData.indices step 2) {
        val byteStr = rawData.substring(i, i + 2)
        // A non-hex pair makes toInt(16) throw NumberFormatException.
        sum += byteStr.toInt(16)
    }
    sum = sum and 0xFFFF // 保留低16位

    Log.d("FingerprintKit", "Calculate the test sum:" + "${sum.toString(16).uppercase()}-Extract checksums:${checksum}" + "")

    // 比较计算出的校验和与提取的校验和
    return sum == targetChecksum
}
