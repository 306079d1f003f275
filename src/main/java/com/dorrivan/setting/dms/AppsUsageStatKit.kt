/*
 * Builds a usage report for the DMS: it asks the system usage statistics service for per-app
 * totals from local midnight until now, keeps only apps with foreground time, sorts them longest
 * first and sends the list as a successful reply to the request id.
 */
package com.dorrivan.setting.dms

import android.app.usage.UsageStatsManager
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

object AppsUsageStatKit {

    /**
     * Replies to reqId with today's foreground time of each app used today, longest first:
     * {"list": [{"package", "name", "duration" (ms), "last_time" (ms since epoch)}]}.
     */
    fun postAppUsageStats(reqId: String) {
        val usageStatsManager =
            Utils.getApp().getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Midnight today in the device's time zone, so the report restarts each day; a call at
        // 14:30 covers 00:00 to 14:30.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // The aggregated result is a map keyed by package name, so each app appears at most once
        // however many buckets the system keeps.
        val stats = usageStatsManager.queryAndAggregateUsageStats(start, System.currentTimeMillis())
        val list = JSONArray()
        // Apps that only ran in the background today have zero foreground time and are left out.
        stats.values.filter { it.totalTimeInForeground > 0 }
            .sortedByDescending { it.totalTimeInForeground }
            .forEach {
                list.put(JSONObject().apply {
                    put("package", it.packageName)
                    put("name", AppUtils.getAppName(it.packageName))
                    put("duration", it.totalTimeInForeground)
                    put("last_time", it.lastTimeUsed)
                })
            }
        ActionPanel.callBack(reqId, true, JSONObject().put("list", list))
    }
}
