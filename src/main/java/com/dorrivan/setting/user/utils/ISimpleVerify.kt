/*
 * Single-method callback that takes an id and a code, both strings.
 */
package com.dorrivan.setting.user.utils

/*
*   包名： com.dorrivan.setting.user.utils
*   说明：指纹验证简易回调
*/
interface ISimpleVerify {
    fun fingerAutoCall(id: String, code: String)
}
