/*
 * Wraps the app's API calls for students allowed to call and for parent applications. Each request
 * is signed with the device MAC, the current time and an MD5 digest. Responses are parsed from
 * JSON into StudentInfo and ParentInfo lists and published through MutableLiveData fields with
 * postValue, so observers receive them on the main thread. A successful write (setConfigStudent,
 * setParentApplyStatus) re-runs the matching list fetch, so the LiveData tracks server state after
 * each change. The MAC is read once, when the object is initialized, and reused for every request.
 */
package com.dorrivan.setting.student

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.net.AbsCall
import com.dorrivan.setting.net.ApiRetrofit
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * As a Kotlin object this is one process-wide instance, so studentData, parentData and
 * deleteResult are shared by every caller.
 */
object CallingKit {


    //真实Mac
    val mac = getMacAddress()


    //学生信息
    val studentData: MutableLiveData<ArrayList<StudentInfo>> = MutableLiveData(ArrayList())

    //获取学生列表
    fun getCallingStudentList() {
        // The timestamp is milliseconds as a decimal string, and the same string goes both into
        // the query and into the signature.
        val timestamp = System.currentTimeMillis().toString()
        // The signature is the lowercase hex MD5 of MAC, timestamp and a fixed suffix joined in
        // that order; changing the order or any part changes the digest.
        val sign = (mac + timestamp + "SIGN_SALT_PLACEHOLDER").toMD5()

        ApiRetrofit.appApi.queryCallingStudentList(mac, timestamp, sign)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {


                    val gson = GsonBuilder().setPrettyPrinting().create()
                    // If the body is null, Gson serializes it as "null", msg below is null and
                    // neither branch runs.
                    var json = gson.toJson(response.body())
                    LogUtils.a("获取学生列表",response.body())

                    // A missing body or a missing "msg" field leaves studentData unchanged.
                    val msg = response.body()?.get("msg")?.asString
                    if (msg == "success") {
                        // The body is re-parsed and only its "data" array is turned back into a
                        // string, because convertJsonListToStudentList expects a bare JSON array.
                        json = gson.toJson(
                            gson.fromJson(
                                json,
                                JsonObject::class.java
                            ).getAsJsonArray("data")
                        )


                        // Each entry gets its upd_time formatted through getLocalTime and its sex
                        // code mapped to a localized label.
                        var stuData = convertJsonListToStudentList(json)


                        // 使用 distinctBy 函数来移除重复的学生信息
                        val uniqueStudents = stuData.distinctBy { it.stu_no }

                        // 打印或操作这些唯一的学生信息
                        val filteredStudents = ArrayList<StudentInfo>()
                        // distinctBy keeps the first entry for each stu_no; for example, two
                        // entries with stu_no "A1" leave only the first. The result is copied into
                        // an ArrayList because studentData holds that type.
                        uniqueStudents.forEach {
                            filteredStudents.add(it)
                        }
                        LogUtils.a("获取学生列表111",filteredStudents)

                        // postValue is used because the callback may run off the main thread; if
                        // several values are posted before the main thread runs, only the last one
                        // is delivered.
                        studentData.postValue(filteredStudents)
                    }

                    // "no_data" clears the list; any other msg besides "success" keeps the
                    // previous list.
                    if (msg == "no_data") {

                        studentData.postValue(ArrayList())

                    }
                }

                // On a network failure studentData keeps its last value.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })

    }

    //设置可通话学生
    fun setConfigStudent(
        stuName: String,
        stuId: String,
        sex: String,
        remark: String
    ) {
        val timestamp = System.currentTimeMillis().toString()
        val sign = (mac + timestamp + "SIGN_SALT_PLACEHOLDER").toMD5()

        // The form values follow the signing triple in this order: name, student number, sex,
        // remark.
        ApiRetrofit.appApi.queryConfigStudent(
            mac, timestamp, sign, stuName,
            stuId, sex, remark
        )
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val code = response.body()?.get("code")?.asInt
                    val msg = response.body()?.get("msg")?.asString
                    // The updated list arrives through a second request and not through a local
                    // edit, so studentData changes only after that fetch succeeds.
                    if (msg == "success") {
                        //设置成功，更新学生列表
                        getCallingStudentList()
                    }

                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })

    }

    //删除注册学生
    val deleteResult: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * deleteResult becomes true only for msg "success"; any other msg, including a null body,
     * posts false, and a network failure posts nothing.
     */
    fun setDeleteStudent(studentId: String) {
        val timestamp = System.currentTimeMillis().toString()
        val sign = (mac + timestamp + "SIGN_SALT_PLACEHOLDER").toMD5()

        ApiRetrofit.appApi.queryDeleteStudent(
            mac, timestamp, sign, studentId
        )
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val code = response.body()?.get("code")?.asInt
                    val msg = response.body()?.get("msg")?.asString
                    if (msg == "success") {
                        //删除成功
                        deleteResult.postValue(true)

                    } else
                        deleteResult.postValue(false)


                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })

    }


    //家长申请信息
    val parentData: MutableLiveData<ArrayList<ParentInfo>> = MutableLiveData(ArrayList())


    //获取家长申请列表
    fun getParentApplyList() {
        val timestamp = System.currentTimeMillis().toString()
        val sign = (mac + timestamp + "SIGN_SALT_PLACEHOLDER").toMD5()

        // The payload passed to onSuccess is serialized back to JSON, and
        // convertJsonListToParentList reads a "data" array from it, so that payload must itself be
        // an object holding "data".
        ApiRetrofit.appApi.queryParentApplyList(mac, timestamp, sign, getLang()).enqueue(object :
            AbsCall<Any>() {
            override fun onSuccess(data: Any) {
                LogUtils.a("家长申请列表",data)
                val parentList = convertJsonListToParentList(
                    GsonBuilder().setPrettyPrinting().create().toJson(data)
                )
                LogUtils.a(
                    "家长申请列表",
                    parentList
                )

                parentData.postValue(
                    parentList
                )
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    fun setParentApplyStatus(id: String, status: String) {
        val timestamp = System.currentTimeMillis().toString()
        val sign = (mac + timestamp + "SIGN_SALT_PLACEHOLDER").toMD5()

        // Here id and status come before the signing fields, and the upper-case language code is
        // sent as well.
        ApiRetrofit.appApi.queryParentApplyStatus(id, status, mac, timestamp, sign, getLang())
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val code = response.body()?.get("code")?.asInt
                    val msg = response.body()?.get("msg")?.asString
                    // Success refreshes parentData with a new fetch.
                    if (msg == "success") {
                        //设置成功，更新家长列表
                        getParentApplyList()
                    }

                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })
    }

    //将 JSON 字符串转换为 ArrayList<StudentInfo>
    fun convertJsonListToStudentList(jsonString: String): ArrayList<StudentInfo> {
        // JSONArray throws JSONException for input that is not an array; nothing here catches it,
        // so it propagates to the caller.
        val jsonArray = JSONArray(jsonString)  // 将 JSON 字符串解析为 JSONArray
        val studentList = ArrayList<StudentInfo>()  // 创建一个新的 ArrayList

        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)

            // 解析每个学生对象的各个字段
            val id = jsonObject.optString("id", "-")
            // Every missing string field defaults to "-".
            val createPosition = jsonObject.optString("position_name", "-")
            // upd_time is read as a string of seconds; a missing value "-" becomes "Invalid
            // timestamp" in getLocalTime.
            val lastConnectingTime = jsonObject.optString("upd_time", "-")
            //将时间戳转化为时间字符串
            val time = getLocalTime(lastConnectingTime)
            val parentName = jsonObject.optString("par_name", "-")
            val studentName = jsonObject.optString("stu_name", "-")
            val studentId = jsonObject.optString("stu_no", "-")
            val phoneNumber = jsonObject.optString("mobile", "-")
            val email = jsonObject.optString("email", "-")
            val relationship = jsonObject.optString("relation", "-")
            val levelOfStudy = jsonObject.optString("grade", "-")
            val classOfStudy = jsonObject.optString("class", "-")
            val gender = jsonObject.optString("sex", "-")
            val remark = jsonObject.optString("remark", "-")

            // Only "1" and "2" map to boy and girl; any other value, including "-", gets the
            // "other" label.
            val returnGender = if (gender == "1") {
                LangKit.getString("student_sex_boy")
            } else if (gender == "2") {
                LangKit.getString("student_sex_girl")
            } else {
                LangKit.getString("student_sex_other")
            }


            // 创建 StudentInfo 对象并添加到 ArrayList 中
            val studentInfo = StudentInfo(
                id,
                createPosition,
                time,
                parentName,
                studentName,
                studentId,
                phoneNumber,
                email,
                relationship,
                levelOfStudy,
                classOfStudy,
                returnGender,
                remark
            )

            studentList.add(studentInfo)
        }

        return studentList
    }

    //将 JSON 字符串转换为 ArrayList<ParentInfo>
    fun convertJsonListToParentList(jsonString: String): ArrayList<ParentInfo> {
        // The input must be an object; getJSONArray throws if "data" is missing or is not an
        // array.
        val mainJSONObject = JSONObject(jsonString)  // 将 JSON 字符串解析为 JSONObject
        val jsonArray = mainJSONObject.getJSONArray("data")
        val parentList = ArrayList<ParentInfo>()  // 创建一个新的 ArrayList

        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)

            // 解析每个家长对象的各个字段
            val id = jsonObject.optInt("id", 0).toString()
            val studentId = jsonObject.optString("stu_no", "-")
            val studentName = jsonObject.optString("stu_name", "-")
            val parentName = jsonObject.optString("par_name", "-")
            val phoneNumber = jsonObject.optString("mobile", "-")
            val email = jsonObject.optString("email", "-")
            var relationship = jsonObject.optString("relation", "-")
            val levelOfStudy = jsonObject.optString("grade", "-")
            val classOfStudy = jsonObject.optString("class", "-")
            val uuid = jsonObject.optString("unique_rand_code", "-")
            // status is kept as the raw server string and is not mapped to a label.
            val code = jsonObject.optString("status", "-")
            val connectiveTime = jsonObject.optString("add_time", "-")
            val updTime = jsonObject.optString("upd_time", "-")

            // Codes "1" to "6" map to relation labels; anything else, including the "-" default,
            // uses the label keyed "student_sex_other".
            relationship = when (relationship) {
                "1" -> {
                    LangKit.getString("student_relation_father")
                }

                "2" -> {
                    LangKit.getString("student_relation_mother")
                }

                "3" -> {
                    LangKit.getString("student_relation_grandfather")
                }

                "4" -> {
                    LangKit.getString("student_relation_grandmother")
                }

                "5" -> {
                    LangKit.getString("student_relation_grandpa")
                }

                "6" -> {
                    LangKit.getString("student_relation_grandma")
                }

                else -> {
                    LangKit.getString("student_sex_other")
                }
            }


            // 创建 ParentInfo 对象并添加到 ArrayList 中
            val parentInfo = ParentInfo(
                id,
                studentId,
                studentName,
                parentName,
                phoneNumber,
                email,
                relationship,
                levelOfStudy,
                classOfStudy,
                uuid,
                code,
                connectiveTime,
                updTime
            )

            parentList.add(parentInfo)
        }

        return parentList
    }

    //将时间戳转化为时间字符串
    fun getLocalTime(time: String): String {
        val subject: String
        try {
            // 将时间戳转换为long类型
            val longTime = time.toDouble().toLong()
            val paramLong1 = longTime * 1000

            var timeString = ""
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe;
            // it uses the device's default locale and time zone.
            val myFmt2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            timeString += myFmt2.format(Date(paramLong1))
            subject = timeString
        } catch (e: Exception) {
            // Non-numeric input, such as "-", throws NumberFormatException and ends here.
            return "Invalid timestamp"
        }
        return subject
    }

    fun getLang(): String {
        // For example, "zh" becomes "ZH"; Locale.ROOT keeps the result independent of the device
        // locale's case rules.
        return Locale.getDefault().language.uppercase(Locale.ROOT)
    }

    // 扩展函数，用于将字符串转换为 MD5 字符串
    fun String.toMD5(charset: Charset = Charsets.UTF_8): String {
        // Each of the 16 digest bytes is formatted as two lowercase hex digits, giving a
        // 32-character string.
        return MessageDigest.getInstance("MD5")
            .digest(this.toByteArray(charset))
            .joinToString("") { "%02x".format(it) }
    }


    fun getMacAddress(): String {
        // 先读取固定路径下是否有mac地址文件

        val mac = try {
            // Keeps the first 17 characters, the length of "XX:XX:XX:XX:XX:XX", which also drops a
            // trailing newline. A missing file or a shorter string throws, and that exception is
            // caught below.
            FileIOUtils.readFile2String("/sys/class/net/eth0/address")
                .uppercase(Locale.getDefault()).substring(0, 17)
        } catch (e: Exception) {
            // The fallback is used whenever reading or trimming the eth0 address throws.
            DeviceUtils.getMacAddress()
        }
        return mac
    }


}
