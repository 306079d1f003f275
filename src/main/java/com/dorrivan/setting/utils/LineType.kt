/*
 * An enum listing the two chart kinds available: line graph and bar chart.
 */
package com.dorrivan.setting.utils

//数据图表类型
enum class LineType {
    LINE_GRAPH,
    BAR_CHART
}
