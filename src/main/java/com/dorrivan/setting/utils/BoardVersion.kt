/*
 * Lists the two board revisions, V2_0 and V3_0.
 */
package com.dorrivan.setting.utils

enum class BoardVersion{
    V2_0,
    V3_0
}
