/*
 * One locale's strings, integer arrays and string arrays, each looked up by key.
 */
package com.dorrivan.lang.kit

data class Lang(
    val locale: String,
    val string: Map<String, String>,
    val intArray: Map<String, List<Int>>,
    val stringArray: Map<String, List<String>>
)
