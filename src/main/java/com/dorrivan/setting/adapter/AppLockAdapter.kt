/*
 * Lists launchable apps as rows, minus a fixed set of excluded packages. Each row shows a mark for
 * whether the app is in a selection that is kept in a file, one package name per line, under
 * PathKit.getGetAppLockPath(). Both the app list and the selection are read once, when the adapter
 * is built. Each tap on a row toggles that package in the selection and rewrites the whole file,
 * so the file always follows the in-memory list after a successful write.
 */
package com.dorrivan.setting.adapter

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.databinding.ItemApplockBinding
import com.dorrivan.setting.utils.PathKit
import java.io.File
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

class AppLockAdapter : RecyclerView.Adapter<AppLockAdapter.ViewHolder>() {
    private val packageManager = Utils.getApp().packageManager

    /**
     * Property initializers run in order, so the app list is built before the saved selection is
     * read. Apps installed later only appear in a new adapter.
     */
    private var allAppList = getApps()
    /**
     * Public and mutable so callers can read the current selection. Names in it that are not in
     * allAppList are kept and written back unchanged.
     */
    val mutableSelectedList = readAppLockList("AppLockList")

    inner class ViewHolder(private val bind: ItemApplockBinding) : RecyclerView.ViewHolder(bind.root) {

        // The list parameter is the package name of this row, not a collection.
        fun bindView(list: String) {
            // If the package was uninstalled after getApps ran, the row shows the package name
            // without an icon.
            val packageInfo = try {
                packageManager.getPackageInfo(list, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val appName = packageInfo?.applicationInfo?.loadLabel(packageManager)?.toString() ?: list
            val appIcon = packageInfo?.applicationInfo?.loadIcon(packageManager)
            bind.ivIcon.setImageDrawable(appIcon)
            bind.tvName.text = appName

            // 检查当前包名是否在已选中的列表中
            val isSelected = mutableSelectedList.any { it == list }
            bind.ivSelect.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            // The listener holds this row's package name and is replaced on each rebind. Only this
            // row's mark is updated, with no notifyItemChanged call.
            itemView.setOnClickListener {
                if (mutableSelectedList.contains(list)) {
                    // 如果包名已存在于列表中，则取消选择
                    mutableSelectedList.remove(list)
                    bind.ivSelect.visibility = View.INVISIBLE
                } else {
                    // 如果包名不在列表中，则选择它
                    mutableSelectedList.add(list)
                    bind.ivSelect.visibility = View.VISIBLE
                }
                // 更新文件内容
                writeAppLockList("AppLockList", mutableSelectedList.toList())
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bind = ItemApplockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(bind)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the sorted, de-duplicated package list.
        holder.bindView(allAppList[position])
    }

    override fun getItemCount(): Int {
        return allAppList.size
    }

    /**
     * Returns package names, not activities. For example, a package with two launcher activities
     * appears once. Entries are ordered by package name string, not by visible label.
     */
    private fun getApps(): List<String> {
        // 创建一个过滤条件，搜索所有具有启动图标的活动
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // 使用PackageManager查询所有匹配过滤条件的活动(应用程序)
        val pm: PackageManager = Utils.getApp().packageManager
        val resolveInfoList: List<ResolveInfo> =
            pm.queryIntentActivities(mainIntent, 0)

        // 用于存储过滤后的应用程序信息
        val filteredAppList: MutableList<ResolveInfo> = mutableListOf()

        // Matched by exact, case-sensitive package name against each launcher activity's package.
        val blackApps = listOf(
            "com.android.settings",
            "com.android.calculator2",
            "com.android.contacts",
            "com.android.quicksearchbox",
            "com.android.rockchip.camera2",
            "com.android.soundrecorder",
            "com.android.phone",
            "com.android.deskclock",
            "com.android.dreams.phototable",
            "com.android.egg",
            "com.android.gallery3d",
            "com.android.providers.calendar",
            "com.android.systemui",
            "com.android.vpndialogs",
            "com.android.music",
            "com.android.traceur",
            "com.android.inputmethod.latin",
            "com.android.server.telecom",
            "com.google.android.inputmethod.latin",
            //自定义
            "com.dazzle.timer",
            "com.dazzle.countdown",
            "com.dazzle.video",
            "com.dazzle.dazzlenote",
            "com.dazzle.transfer",
            "com.dazzle.vip",
            "com.dazzleviewtech.vote",
            "com.dazzlewisdom.calculator",
            "com.dazzleviewtech.CurtainService",
            "com.dazzleviewtech.annotation",
            "com.dazzleviewtech.arraysgenerater",
            "com.dazzleviewtech.multiscreen",
            "com.dazzleviewtech.spotlight",
            "com.dazzlewisdom.screenrec",
            "com.dazzlewisdom.zoomtool",
            "com.dazzleview.dualscreen",
            "com.dorrivan.ucut",
            "com.dorrivan.ufreeze",
            "com.dorrivan.filetransfer",
            "com.dorrivan.launcher",
            "com.dorrivan.plug.web",
            "com.dorrivan.plug.spotlight",
            "com.dorrivan.plug.video",
            "com.dorrivan.plug.curtain",
            //其它
            "mstar.factorymenu.ui",
            "com.google.android.apps.docs.editors.slides",
            "com.example.partnersupportsampletvinput",
            "android.rockchip.update.service",
            "com.rk.patterntool",
            "org.chromium.webview_shell",
            "com.dazzlewisdom.calendar",
            "com.android.documentsui",
            "com.jiangdg.ausbc",
            "com.dazzleviewtech.cssettings"
        )

        // 对每个找到的应用程序进行过滤
        for (resolveInfo in resolveInfoList) {
            // 查询Intent 过滤掉不需要的系统应用
            if (!blackApps.contains(resolveInfo.activityInfo.packageName)) {
                filteredAppList.add(resolveInfo)
            }
        }
        // 返回去重并排序后的包名列表
        return filteredAppList.map { it.activityInfo.packageName }.toSortedSet().toList()
    }

    /**
     * Creates the missing parent directories and an empty file first. Files.write with no options
     * then truncates the file and writes each element followed by a line separator, so an empty
     * list leaves an empty file.
     */
    fun writeAppLockList(fileName: String, list: List<String>) {
        val filePath = PathKit.getGetAppLockPath() + File.separator + fileName
        val path: Path = Paths.get(filePath)
        try {
            // 检查文件是否存在
            if (!Files.exists(path)) {
                println("路径不存在，正在创建...")
                Files.createDirectories(path.parent) // 创建目录
                Files.createFile(path) // 创建文件
                println("文件创建成功")
            } else {
                println("文件已存在")
            }

            // 将数据写入文件
            Files.write(path, list, StandardCharsets.UTF_8)
            println("数据写入成功")

        } catch (e: Exception) {
            println("操作失败： " + e.message)
        }
    }

    /**
     * Returns an empty list when the file is missing or cannot be read; the error is only printed.
     * Each line becomes one entry, in file order, and duplicates are kept.
     */
    private fun readAppLockList(fileName: String): MutableList<String> {
        val filePath = PathKit.getGetAppLockPath() + File.separator + fileName
        val list = mutableListOf<String>()
        try {
            val file = File(filePath)
            if (file.exists()) {
                file.readLines().forEach { line ->
                    list.add(line)
                }
            } else {
                println("文件不存在")
            }
        } catch (e: Exception) {
            println("读取文件时发生错误： " + e.message)
        }
        return list
    }
}
