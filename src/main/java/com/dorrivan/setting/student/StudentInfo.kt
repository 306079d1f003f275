package com.dorrivan.setting.student

import java.io.Serializable

/**
 * Holds a student record with its parent contact fields; every field is kept as a String.
 * Serializable so the student pages can keep it in their arguments.
 */
data class StudentInfo(var id: String, var position_name: String, var upd_time: String, var par_name: String, var stu_name: String
                       , var stu_no: String, var mobile: String, var email: String, var relation: String, var grade: String, var clazz: String
                       , var sex: String, var remark: String) : Serializable
