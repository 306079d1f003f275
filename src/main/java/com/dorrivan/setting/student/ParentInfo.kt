/*
 * Holds one parent contact record for a student, with its class details and status and timestamps,
 * all stored as Strings.
 */
package com.dorrivan.setting.student

data class ParentInfo(var id: String, var stu_no: String, var stu_name: String, var par_name: String, var mobile: String,
                      var email: String, var relation: String, var grade: String, var clazz: String, var unoque_code: String,
                      var status: String, var add_time: String, var upd_time: String) {
}
