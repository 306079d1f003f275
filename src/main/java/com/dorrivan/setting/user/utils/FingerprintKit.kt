/*
 * Drives a fingerprint module over a serial port: hex command strings are framed and queued on a
 * writer thread, and replies are rebuilt from bytes read on a reader thread. open() must run
 * first, because it builds the SerialPort and starts both threads; close() tears them down again.
 * Incoming hex is joined with the shared cache and cut into complete frames by
 * splitByHeaderWithRemain. Each frame goes to autoVerityFingerprintData while autoVerityEnable is
 * true, and otherwise to the registered IDataCallback. The auto-verify coroutine regularly queues
 * search and finger-check commands, and a successful compare either goes to the ISimpleVerify
 * listener or switches user and applies fingerprint permissions. writeFinger uses
 * register/unregister to run a request-reply sequence that loads stored templates into the module.
 */
package com.dorrivan.setting.user.utils

import android.serialport.SerialPort
import android.util.Log
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.data.getAllFingerprintInfo
import com.dorrivan.setting.user.data.findUserIdByFingerprintId
import com.dorrivan.setting.user.data.readUserDataList
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 指纹仪的串口工具类。
 * 使用方法：
 * 1. 要使用必须先 open 打开串口 close 时释放资源。
 * 1. 简单功能 实现 ISimpleVerify 接口， 后 registerAuto 注册监听， 配置为 read add delete compare 回调值查看或者更改
 * 2. 复杂功能 实现 IDataCallback 接口， 后 register 和 unregister 配对注册监听，
 *    一次接收一个完整消息
 */
object FingerprintKit {

    const val TAG="FingerprintKit"
    //region 公共方法


    /**
     * 第一步，打开串口，完成初始化
     */
    fun open(path: String = "/dev/ttyS1", baurate: Int = 115200): Boolean {
        // Any exception from building the port or starting the threads lands in the catch and
        // yields false.
        return try {
            // Closing first lets open be called again: each call builds new thread objects, since
            // a Thread can be started only once.
            close()
            serialPort = SerialPort(File(path), baurate)
            readThread = ReadThread()
            writeThread = WriteThread()
            val port = serialPort ?: return false
            readThread?.start(port.inputStream)
            // Starting the writer also queues the handshake frame, so it is the first command
            // written after opening.
            writeThread?.start(port.outputStream)
            log { Log.i(TAG, "Serial-open-success") }
            true
        } catch (e: Exception) {
            log { Log.i(TAG, "Serial-open-failed:" + e.localizedMessage) }
            e.printStackTrace()
            false
        }
    }

    /**
     * 关闭串口，释放资源
     */
    fun close() {
        try {
            serialPort?.tryClose()
            readThread?.interrupt()
            writeThread?.interrupt()
            // With the references nulled, a later send() finds no writer and the command is
            // dropped.
            serialPort = null
            readThread = null
            writeThread = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 注册回调，接收封装完成的数据 data 为最终的验证数据。
     */
    fun register(cb: IDataCallback) {
        log { Log.i("register", "Cancel all verifications-01000330") }
        // While this flag is false, every decoded frame goes to callBack instead of the
        // auto-verify handler.
        autoVerityEnable = false // 暂停指纹自动验证
        // 注册时，取消所有验证
        send("01000330")
        callBack = cb
    }

    /**
     * The argument is not compared: whatever callback is registered is cleared, and auto
     * verification is re-enabled even if startAutoJob never ran.
     */
    fun unregister(cb: IDataCallback) {
        log { Log.i("unregister", "Resume automatic verification") }
        autoVerityEnable = true // 恢复指纹自动验证
        callBack = null
    }

    /**
     * 注册自定义简单和复杂验证
     */
    fun registerAuto(cb: ISimpleVerify) {
        log { Log.i("registerAuto", "verification-registerAuto") }
        // While autoCall is set, compare replies go to fingerAutoCall and the built-in user
        // switching is skipped.
        autoCall = cb
    }

    fun unregisterAuto(cb: ISimpleVerify) {
        log { Log.i("unregisterAuto", "Cancel automatic verification-unregisterAuto") }
        autoCall = null
    }

    /**
     * 发送数据，cmd 不以 EF01FFFFFFFF 开头时自动补上包头和校验和
     */
    fun send(cmd: String) {
        // Example: send("01000330") queues EF01FFFFFFFF + 01000330 + calcSum("01000330"). Strings
        // that already start with the header, compared ignoring case, are queued unchanged.
        if (!cmd.startsWith(startTag, true)) {
            writeThread?.send(startTag + cmd + (calcSum(cmd)))
        } else {
            writeThread?.send(cmd)
        }
    }


    //region 私有方法
    private var serialPort: SerialPort? = null
    private var readThread: ReadThread? = null
    private var writeThread: WriteThread? = null
    private val startTag: String = "EF01FFFFFFFF"
    internal var callBack: IDataCallback? = null
    private var autoCall: ISimpleVerify? = null

    /**
     * 是否自动验证
     */
    internal var autoVerityEnable=true

    /**
     * 是否需要跳过匹配
     */
    internal var needBand = false

    /**
     * SupervisorJob keeps one failing child from cancelling the auto job or the timeout job.
     */
    private var cs = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var autoJob: Job? = null

    /***
     * 超时任务，当数据连续到达一段时间后，就结束缓存，
     *  将缓存清空并接收数据
     */
    private var timeoutJob: Job? = null

    /**
     * 缓存区，所有接收到的数据传递给缓存之前做了拼接。
     */
    var cache: String = ""

    /**
     * 缓存超时时间，毫秒
     */
    internal const val TIMEOUT_MS = 1000L

    /**
     * 上次匹配成功的时间
     */
    var lastSuccessTime: Long = 0L

    private fun resetTimeoutJob() {
        // Each received chunk cancels the previous timer, so the flush below runs only after 1000
        // ms with no new data.
        timeoutJob?.cancel()
        timeoutJob = cs.launch {
            delay(TIMEOUT_MS)
            if (cache.isNotEmpty()) {
                // Leftover text is split once more and dispatched by the same rule as in
                // onDataReceive. The cache is then emptied even if part of it formed no frame.
                splitByHeaderWithRemain(cache, true).first.forEach { data ->
                    if(autoVerityEnable){
                        try {
                            autoVerityFingerprintData(data)
                        }catch (_:Exception){

                        }
                    }else{
                        callBack?.callback(data)
                    }
                }
                cache = ""
            }
        }
    }

    private fun calcSum(hexStr: String): String {
        // Sums the bytes as pairs of hex digits and keeps the low 16 bits through takeLast(4).
        // Example: 01000335 gives 1+0+3+0x35 = 0x39, matching the 0039 at the end of the handshake
        // frame; a sum of 0x1234A keeps 234A.
        return hexStr.windowed(2, 2, true)
                .sumOf { it.toInt(16) }
                .toString(16)
                .takeLast(4)        //至多4位
                .toInt(16)
                .toHexByteString(2)
                .uppercase()
    }
    //endregion

    //region 自动验证

    /***
     * 开启自动验证功能
     */
    fun startAutoJob() {
        autoVerityEnable=true
        // If the loop is already running, only the flag is reset, so a call after stopAutoJob
        // resumes the same coroutine rather than starting a second one.
        if (autoJob?.isActive == true) return
        autoJob = cs.launch {
            log { Log.i(TAG, "Automatic verification is on") }
            var nextSearchTime = 0L
            while (isActive) {
                if(autoVerityEnable){
                    // One pass takes at least 1200 ms (200 + 1000 delays), so past the 700 ms gate
                    // the search is held back only while needBand is set.
                    if (System.currentTimeMillis() > nextSearchTime && !needBand) {
                        val makeNextTime = 700
                        nextSearchTime = System.currentTimeMillis() + makeNextTime // 下一次运行时间
                        log { Log.d(TAG, "Automated verification-verification") }
                        val autoSearchStart = 65535.toHexByteString(2) // 开始存贮位置
                        val autoFlag = "0000000000000111".toInt(2).toHexByteString(2)
                        send("0100083201" + autoSearchStart + autoFlag)
                    } else {
                        log { Log.d(TAG, "Automated verification-next " + (needBand) + " " + TimeUtils.millis2String(nextSearchTime)) }
                    }
                    delay(200)
                    log { Log.d(TAG, "Automated verification-Check finger 1") }
                    send("01000301")
                }else{
                    log { Log.d(TAG, "Automated verification-Time out") }
                }

                // While disabled, the loop keeps running and only idles here, so stopAutoJob
                // pauses the coroutine rather than ending it.
                delay(1000)
                log { Log.d(TAG, "Automated verification-delay $needBand") }
            }
            log { Log.d(TAG, "Automated verification-quit") }
        }
    }

    /**
     * 结束自动验证功能
     */
    fun stopAutoJob() {
        log { Log.i(TAG, "Automated verification-关闭") }
        autoVerityEnable = false
    }

    /**
     * @param data  data[8:] =【Cmd + Param + Confirmation + ID】
     */
    fun autoVerityFingerprintData(data: String) {
        log { Log.i(TAG, "Automated verification-data--$data") }
        // Offsets are hex characters of the whole frame: 14–17 give the reply kind, 18–19 the
        // confirmation, 20–21 the param and 22–25 the id. Frames too short for a stage are
        // ignored.
        if (data.length < 20) return // 防止长度不足
        val code = data.substring(14, 18)
        val conCode = data.substring(18, 20)

        // 检查手指返回接口
        if (code == "0003") {
            val existFinger = conCode != "00"
            if (existFinger)
                needBand = false
            log { Log.d(TAG, "Automated verification-finger--" + (conCode == "00")) }
            return
        }
        if(data.length<26)return

        val param = data.substring(20, 22)
        val id = data.substring(22, 26)
        log { Log.d(TAG, "Automated verification-param conCode=$conCode param=$param id=$id") }
        when (param) {
            "01" -> {
                if (conCode == "26") {
                    needBand = false
                    log { Log.d(TAG, "Automated verification-Timeout") }
                }
            }
            "05" -> {
                // 对比
                needBand = true // 屏蔽 多余的比较
                // 指纹验证回调
                if(autoCall!=null){
                    // A registered ISimpleVerify takes over completely: needBand stays set and no
                    // finger-check is queued here.
                    autoCall?.fingerAutoCall(id,conCode)
                    return
                }
                if (conCode == "00") {
                    log { Log.d(TAG, "Automated verification-Comparison-success") }
                    // Example: a second 00 match 1500 ms after the last one returns here, before
                    // the finger-check at the end is queued.
                    if (System.currentTimeMillis()-lastSuccessTime<2000){
                        // 添加上次匹配时间，避免频繁匹配到同一个对象
                        return
                    }
                    lastSuccessTime = System.currentTimeMillis()
                    getAllFingerprintInfo().forEach {
                        val fpid = it.id.toHexByteString(2)
                        if (fpid == id) { // 十六进制比较
                            val userId = findUserIdByFingerprintId(readUserDataList(), it.id)
                            if(userId!=UserUtils.curUserId){
                                // A match for another user switches to that user; a match for the
                                // current user applies fingerprint permissions instead.
                                UserUtils.switchUser(userId)
                            }else{
                                PermissionKit.handlePermissions(PermissionType.FINGERPRINT,it.id.toString())
                            }

                            // return@forEach ends only this entry's lambda, so the remaining
                            // entries are still checked.
                            return@forEach
                        }
                    }
                }
                if (conCode == "09") {
                    log { Log.d(TAG, "Automated verification-Comparison-failed") }
                }
                if (conCode == "24") {
                    log { Log.d(TAG, "Automated verification-Comparison-The fingerprint library is empty") }
                }
                log { Log.d(TAG, "Automated verification-send-Check your fingers") }
                send("01000301") // 验证指纹有无
            }
        }
    }
    //endregion
    /***
     * 将账号中的指纹数据写入指纹仪
     */
    suspend fun writeFinger(accountData: AccountDataInfo):Boolean{

        // Resumes with true only when both the start reply and the save reply carry confirmation
        // 00. A 00 start reply with no template data, or a non-00 start reply, resumes with
        // false.
        return suspendCoroutine { continuation ->
            var writNumberCount: Int =-1
            // Throws before register runs when the account has no fingerprintInfo, so no listener
            // is left behind.
            val fingerprintInfo: FingerprintInfo = accountData.fingerprintInfo!!
            val fingerprintCallback = object : IDataCallback {
                override fun callback(data: String) {
                    // A frame shorter than 20 characters throws here and ends in the catch, which
                    // resumes false.
                    val code = data.substring(18, 20)
                    LogUtils.a("AccountTab-callback", "Step: " + writNumberCount + " received: " + data + " code"+code)
                    try {
                        when (writNumberCount) {
                            // The first reply answers the cancel command queued by register().
                            -1 -> {
                                writNumberCount = 0
                            }
                            0 -> {
                                if (code =="00") {
                                    val info = fingerprintInfo.info
                                    if (info!=null && info.isNotEmpty()){
                                        LogUtils.a("WriteFinger", "开始连续发送" + info.size+"条数据")
                                        // Packets are queued back to back, followed by the save
                                        // command. The writer spaces them 500 ms apart, so n
                                        // packets delay the save by about n × 0.5 s.
                                        info.forEach { hexCmd ->
                                            if(verifyChecksum(hexCmd)){
                                                // Entries that fail verifyChecksum are skipped
                                                // without stopping the sequence.
                                                send(hexCmd)
                                            }
                                        }
                                        writNumberCount =1
                                        send("01000606"+"01"+ fingerprintInfo.id.toHexByteString(2))
                                    }else{
                                        LogUtils.a("WriteFinger", "无指纹数据")
                                        continuation.resume(false)
                                        // unregister restores auto verification, so later frames
                                        // no longer reach this callback.
                                        unregister(this)
                                    }
                                } else {
                                    continuation.resume(false)
                                    unregister(this)
                                }
                            }
                            1 ->{
                                if (code =="00") {
                                    LogUtils.a("WriteFinger", "保存成功")
                                    continuation.resume(true)
                                } else {
                                    LogUtils.e("WriteFinger", "保存失败，收到: $data")
                                    continuation.resume(false)
                                }
                                unregister(this)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e("WriteFingerError", "处理回调时出错", e)
                        continuation.resume(false)
                        unregister(this)
                    }
                }
            }
            // 注册监听器
            register(fingerprintCallback)

            // 发送写入命令
            LogUtils.a("WriteFinger", "发送初始命令")
            send("0100040901")

        }
    }

   /**
    * Writes one account at a time, each waiting for its writeFinger result before the next starts.
    * An exception is logged and ends only that account's attempt.
    */
   suspend  fun testWriteFinger(list: List<AccountDataInfo>){
        // 遍历指纹数据列表
        for ( info in list) {
            if(info.fingerprintInfo==null) continue;
          try {
            val wt =  withContext(Dispatchers.IO) {

                 writeFinger(info)
            }
              LogUtils.a("WriteFingerResult", "Write result for : $wt")
          } catch (e: Exception) {
              LogUtils.e("WriteFingerError", "Failed ", e)
          }
        }

    }

    /***
     * 删除指纹
     * @param  id  注册指纹时的编号
     */
    fun delFingerStr( id:Int): String {
        // Only builds the command body; callers pass it to send, which adds the header and
        // checksum.
        val pramStr=("0100070C" +id.toHexByteString(2) + "0001")

       return pramStr

    }

    /***
     * 自动注册指纹
     * @param  id  注册指纹时的编号
     * @param  tryCount  录入次数
     */
    fun autoRegFingerStr(id: Int, tryCount: Int): String {
        val idStr = id.toHexByteString(2)
        val tryCountStr = tryCount.toHexByteString()
        // Flag bits 0b11011 = 27 form a two-byte field, while tryCount uses toHexByteString's
        // default width.
        val regFlag = "0000000000011011".toInt(2).toHexByteString(2)
        log { Log.d(TAG, "Automatically register fingerprints-id=$idStr tryCount=$tryCountStr") }
        return "01000831" + idStr + tryCountStr + regFlag
    }

    class ReadThread : Thread() {
        private var buffer: BufferedInputStream? = null
        fun start(input: InputStream) {
            // Any earlier stream wrapper is closed before the new one is installed; start() then
            // launches run().
            buffer?.close()
            buffer = BufferedInputStream(input)
            start()
        }

        override fun run() {
            // 创建缓冲区

            val bytes = ByteArray(1000)
            while (!isInterrupted) {
                val size = try {
                    // An end-of-stream -1 or a failed read gives no positive size, and the loop
                    // simply reads again.
                    buffer?.read(bytes) ?: 0
                } catch (e: IOException) {
                    e.printStackTrace()
                    log { Log.i("Serial - read failed" + "  " + e.localizedMessage, "Resume automatic verification") }
                    0
                }
                if (size > 0) {
                    onDataReceive(bytes, size)
                }
            }
        }

        private fun onDataReceive(received: ByteArray, size: Int) {
            // Copies only this read's bytes, since the shared 1000-byte array still holds older
            // data past size.
            val buffer = ByteArray(size)
            System.arraycopy(received, 0, buffer, 0, size)
            if (size > 0) {
                log {
                    Log.d(
                        TAG,
                        "Receive data-$size  16--" + buffer.toList().joinToString(prefix = "[", postfix = "]") { ConvertUtils.bytes2HexString(byteArrayOf(it)) })
                }
                val data = ConvertUtils.bytes2HexString(buffer)
                // 上电后会单独上报一个 0x55 字符，对该字符进行拦截
                if (size == 1 && buffer[0] == 0x55.toByte()) {
                    log { Log.i(TAG, "Power-on interception") }
                    return
                }

                // The previous remainder is put in front, so a frame split across two reads is
                // rebuilt. The incomplete tail comes back as the second value and becomes the new
                // cache.
                val result = splitByHeaderWithRemain(cache + data)

                result.first.forEach { dataStr -> // 解析buffer数据
                    if(autoVerityEnable){
                        // Handler exceptions are swallowed, so one bad frame does not stop the
                        // reader thread.
                        try {
                            autoVerityFingerprintData(dataStr)
                        }catch (e:Exception){

                        }
                    }else{
                        callBack?.callback(dataStr)
                    }
                }
                cache = result.second ?: ""
                // Restarting the timer here means a trailing partial frame is flushed 1000 ms
                // after the last chunk.
                resetTimeoutJob()
            }
        }

    }

    class WriteThread : Thread() {

        private var writer: OutputStream? = null
        private val queue = LinkedBlockingQueue<String>() // 线程安全的队列

        fun start(writer: OutputStream) {
            this.writer = writer
            start()
            log { Log.i(TAG, "Self-check and shake hands:EF01FFFFFFFF010003350039") }
            send("EF01FFFFFFFF010003350039")
        }

        override fun interrupt() {
            super.interrupt()
            // Clearing the queue drops commands that were not yet written.
            queue.clear()
        }

        override fun run() {
            while (!isInterrupted) {
                // poll does not block, and each pass sleeps 500 ms, so at most one command is
                // written per 500 ms.
                queue.poll()?.let {
                    log { Log.i(TAG, "Serial - write $it") }
                    write(it)
                }
                try {
                    sleep(500) // 每条命令间隔 500ms
                } catch (e: Exception) {
                    // sleep clears the interrupt flag when it throws. Interrupting again sets the
                    // flag back, which lets the while loop exit and clears the queue.
                    interrupt()
                }
            } // while end
        }

        fun send(msg: String) {
            queue.put(msg)
        }

        @Synchronized
        private fun write(msg: String) {
            try {
                writer?.write(ConvertUtils.hexString2Bytes(msg))
                writer?.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                log { Log.i(TAG, "Serial - write failed " + e.localizedMessage) }
            }
        }
    }

    var switchLog = false
    fun log(f: () -> Unit) {
        // The lambda runs only when switchLog is true, so log strings are not even built
        // otherwise.
        if (switchLog) f()
    }
    //endregion
    private fun Byte.toHexInt(): Int {
        // Masks off sign extension, e.g. byte 0xFF gives 255 instead of -1.
        return this.toInt() and 0xFF
    }

    private fun twoSignInt(height: Byte, low: Byte): Int {
        // High byte first: 0x01 and 0x2C give 0x012C = 300.
        return height.toHexInt() shl 8 or low.toHexInt()
    }

}
