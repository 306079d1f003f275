/*
 * One settings section: its title, icon resource id and searchable subtitle strings.
 */
package com.dorrivan.setting.search

data class SearchList(
    val title: String,
    val mipmap: Int,
    val subtitleList: List<String> // 每个子项都是字符串类型
)
