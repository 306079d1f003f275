/*
 * Groups Lang entries under a tag and version; the list can be replaced after creation.
 */
package com.dorrivan.lang.kit

data class LangResource(
    val tag:String,
    val version:Int,
    var langList:List<Lang>
)
