/*
 * One search hit: plain title and subtitle, icon id, and their highlighted copies.
 */
package com.dorrivan.setting.search

import android.text.SpannableString

data class SearchResult(
    val title: String,
    val mipmap: Int,
    val subtitle: String,
    val coloredTitle: SpannableString, // 高亮后的标题
    val coloredSubtitle: SpannableString // 高亮后的副标题
)
