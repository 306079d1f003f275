/*
 * Code and text pair that msgInfo delivers to the msg callbacks.
 */
package com.dorrivan.setting.base

data class Msg(val code:Int,val msg:String)
