/*
 * Hosts the settings screen: a left column of menu items and a right pane (R.id.right_content)
 * where one tab fragment at a time is swapped in by addFragmentWithoutStack, which also moves the
 * selection highlight. init runs once per creation and fixes the order of work. It sets localized
 * labels and runs the DMS check, wires clicks and search, adjusts system properties, picks the
 * first tab from the "fragment" intent extra, then sets sizing, LiveData observers and the USB
 * receiver. The update badge merges two flags in updateUI: hasOta from an observed LiveData and
 * hasUsb from firmware checks. The three forever-observers and the receiver registered in init are
 * removed in onDestroy, so any new one must be paired there.
 */
package com.dorrivan.setting

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.hardware.usb.UsbManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemProperties
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowMetrics
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.account.AccountTab
import com.dorrivan.setting.admin.AdminToolkit
import com.dorrivan.setting.aidl.FlowClipClient
import com.dorrivan.setting.app.AppManageTab
import com.dorrivan.setting.base.BaseBindAct
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.tab.BtTab
import com.dorrivan.setting.channel.ChannelTab
import com.dorrivan.setting.credential.CredentialTab
import com.dorrivan.setting.databinding.ActivityMainBinding
import com.dorrivan.setting.dialog.AdminModeDialog
import com.dorrivan.setting.dms.service.ForeService
import com.dorrivan.setting.dms.utils.DmsPropertyKit
import com.dorrivan.setting.funtion.about.AboutTab
import com.dorrivan.setting.search.SearchAdapter
import com.dorrivan.setting.search.SearchKit
import com.dorrivan.setting.search.SearchResult
import com.dorrivan.setting.student.StudentTab
import com.dorrivan.setting.tab.AlarmTab
import com.dorrivan.setting.tab.ApTab
import com.dorrivan.setting.tab.DateTimeTab
import com.dorrivan.setting.tab.DisplayTab
import com.dorrivan.setting.tab.DmsTab
import com.dorrivan.setting.tab.EquipmentTab
import com.dorrivan.setting.tab.EthTab
import com.dorrivan.setting.tab.InputTab
import com.dorrivan.setting.tab.LanguageTab
import com.dorrivan.setting.tab.LockTab
import com.dorrivan.setting.tab.MoreTab
import com.dorrivan.setting.tab.PersonaliseTab
import com.dorrivan.setting.tab.ResetTab
import com.dorrivan.setting.tab.SoundTab
import com.dorrivan.setting.tab.UpdateTab
import com.dorrivan.setting.tab.UserTab
import com.dorrivan.setting.tab.WallpaperTab
import com.dorrivan.setting.tab.WifiTab
import com.dorrivan.setting.upload.DeviceDataKit
import com.dorrivan.setting.user.UserManagementTab
import com.dorrivan.setting.user.utils.FinAndNfcService
import com.dorrivan.setting.utils.DeviceNameManagerKit
import com.dorrivan.setting.utils.FlowClipUtils
import com.dorrivan.setting.utils.NightLightSet
import com.dorrivan.setting.utils.Property
import com.dorrivan.setting.utils.Update
import com.dorrivan.setting.utils.VersionKit
import com.dorrivan.setting.view.HomeItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements HomeItemView.OnItemClickListener so each menu item can take this activity as its
 * listener; onItemClick then dispatches by view identity.
 */
class MainActivity : BaseBindAct<EmptyVM, ActivityMainBinding>(), HomeItemView.OnItemClickListener {
    private val wifiManager =
        (Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager)

    /**
     * Assigned on the first text change in the search box and rebuilt on every change after that,
     * so it must not be read before the user has typed.
     */
    private lateinit var searchAdapter: SearchAdapter
    private var filteredSettings = SearchKit.getAllString()
    /**
     * Rows for the current query; replaced by a new list on each non-empty query and left as it
     * was when the query becomes empty.
     */
    private var searchResult = mutableListOf<SearchResult>()

    /**
     * initText runs before the intent routing because it ends with checkDms, which decides whether
     * the DMS menu is shown before any tab opens.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (VersionKit.isAlfatron) {
            DeviceNameManagerKit.setDefaultName("Alfatron")
        } else {
            DeviceNameManagerKit.setDefaultName("Interactive Flat Panel")
        }
        initText()
        initData()
        initSearchView()
        // Read before routing, but only the "account" target uses it; a missing key reads as
        // "true", i.e. first use.
        val appFirstUse = SPUtils.getInstance().getString("app_first_use", "true")
        openMultiUser()
        // Picks the first tab from the "fragment" extra; an absent or unknown value falls through
        // to About. In safe mode the three network targets open About instead, matching the
        // network group being hidden below in safe mode.
        if (intent.getStringExtra("fragment") == "wifi") {
            if (VersionKit.isSafeMode) {
                addFragmentWithoutStack(AboutTab(), bind.menuAbout)
            } else {
                addFragmentWithoutStack(WifiTab(), bind.menuWifi)
            }
        } else if (intent.getStringExtra("fragment") == "bluetooth") {
            if (VersionKit.isSafeMode) {
                addFragmentWithoutStack(AboutTab(), bind.menuAbout)
            } else {
                addFragmentWithoutStack(BtTab(), bind.menuBt)
            }
        } else if (intent.getStringExtra("fragment") == "eth") {
            if (VersionKit.isSafeMode) {
                addFragmentWithoutStack(AboutTab(), bind.menuAbout)
            } else {
                addFragmentWithoutStack(EthTab(), bind.menuEth)
            }
        } else if (intent.getStringExtra("fragment") == "language") {
            addFragmentWithoutStack(LanguageTab(), bind.menuLanguage)
        } else if (intent.getStringExtra("fragment") == "datetime") {
            addFragmentWithoutStack(DateTimeTab(), bind.menuDatetime)
        } else if (intent.getStringExtra("fragment") == "account") {
            // On first use the app is relaunched rather than opening the account tab.
            if (appFirstUse == "true") {
                AppUtils.relaunchApp()
            } else {
                addFragmentWithoutStack(AccountTab(), bind.menuAccount)
            }
        } else if (intent.getStringExtra("fragment") == "sound") {
            addFragmentWithoutStack(SoundTab(), bind.menuSound)
        } else {
            addFragmentWithoutStack(AboutTab(), bind.menuAbout)
        }

        // Runs the fingerprint/NFC service only while this admin flag is on; the same flag is read
        // again below to mark NFC and fingerprint absent, and in the menu handlers to choose
        // between the two user tabs.
        if (AdminToolkit.userFinAndNfc) {
            ServiceUtils.startService(FinAndNfcService::class.java)
        } else {
            ServiceUtils.stopService(FinAndNfcService::class.java)
        }

        DeviceDataKit.startPeriodicUpload()

        //检查系统是否处于分屏模式
        if (isInMultiWindowMode) {
            // These are the current window's bounds, so in split screen the width passed to
            // adjustAppSize is the split width, not the full display.
            val metrics: WindowMetrics = windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            val screenWidth = bounds.width()
            val screenHeight = bounds.height()
            adjustAppSize(screenWidth, screenHeight)
        } else {
            //根据实际屏幕分辨率设置app大小
            val metrics: WindowMetrics = windowManager.currentWindowMetrics

            val bounds = metrics.bounds
            val screenWidth = bounds.width()
            val screenHeight = bounds.height()

            adjustAppSize(screenWidth, screenHeight)
        }

        Update.checkHost()
        // observeForever delivers the current value at once if one is set, so the badge can update
        // here; the observer is not tied to the lifecycle and is removed in onDestroy.
        Update.hasOta.observeForever(ota)
        NightLightSet.switchMode.observeForever(mode)
        // The recreate after a dark-mode switch has now reopened Display; later starts open the page asked for.
        NightLightSet.switchMode.value = false
        // Reset before observing, so the observer's first delivery is false and does not reveal
        // the network group hidden below.
        Property.safeMode.value = false
        Property.safeMode.observeForever(safeMOde)
        registerCenterReceiver()
        // Initial firmware check; the result is kept in hasUsb and merged with hasOta so either
        // source raises the badge. The USB receiver repeats this on attach and detach.
        Update.checkForUpdateFirmware { has ->
            hasUsb = has
            updateUI(hasOta, hasUsb)
        }
        // Publishes account support as the string "true" or "false"; the account menu is hidden
        // right after when it is false.
        SystemProperties.set("persist.sys.account.login", VersionKit.hasAccount.toString())
        if (VersionKit.hasAccount) {

        } else {
            bind.menuAccount.visibility = View.GONE
        }
        if (AdminToolkit.userFinAndNfc) {

        } else {
            // Without the admin fingerprint/NFC flag, both features are marked absent in the
            // shared VersionKit state read by other screens.
            VersionKit.noNfc = true
            VersionKit.noFinger = true
        }
        // When is3576 is set, the channel menu is hidden and environment is marked absent.
        if (VersionKit.is3576) {
            VersionKit.noEnvironment = true
            bind.menuChannel.visibility = View.GONE
        }

        // Safe mode hides the whole network group; the safeMOde observer shows it again once
        // Property.safeMode turns true.
        if(VersionKit.isSafeMode){
            bind.layoutNet.visibility = View.GONE
        }

        if (VersionKit.isNEXO) {
            bind.menuLock.visibility = View.GONE
        }

        // One client is shared through FlowClipUtils and created only if none exists yet;
        // bindToService is still called on every init, including after a recreation.
        if(FlowClipUtils.flowClipClient == null){
            FlowClipUtils.flowClipClient = FlowClipClient()
        }
        FlowClipUtils.flowClipClient?.bindToService()
    }

    /**
     * Filters SearchKit entries as the user types and lists matches in recyclerView; a touch on
     * main outside both the box and the list hides the list.
     */
    private fun initSearchView() {
        bind.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimmed, so a query of only spaces counts as empty and hides the list.
                val query = s.toString().trim()
                if (query.isEmpty()) {
                    filteredSettings = SearchKit.getAllString()
                    bind.recyclerView.visibility = View.GONE
                } else {
                    bind.recyclerView.visibility = View.VISIBLE
                    // Each entry can add several rows: one if its title matches and one per
                    // matching subtitle; a null from highlightText counts as no match. For
                    // example, an entry with subtitles Volume and Mute and the query "vol" adds
                    // one row whose subtitle span is the highlighted Volume and whose title span
                    // is the plain title.
                    searchResult = mutableListOf()
                    SearchKit.getAllString().forEach { item ->
                        val text = SearchKit.highlightText(item.title, query)
                        if (text != null) {
                            // Title match: the subtitle text is empty and the highlighted title
                            // fills the fourth argument.
                            searchResult.add(
                                SearchResult(
                                    item.title,
                                    item.mipmap,
                                    "",
                                    text,
                                    SpannableString("")
                                )
                            )
                        }
                        item.subtitleList.forEach { subtitle ->
                            val subText = SearchKit.highlightText(subtitle, query)
                            if (subText != null) {
                                // Subtitle match: the fourth argument carries the title
                                // unhighlighted and the fifth the highlighted subtitle.
                                searchResult.add(
                                    SearchResult(
                                        item.title,
                                        item.mipmap,
                                        subtitle,
                                        SpannableString(item.title),
                                        subText
                                    )
                                )
                            }
                        }
                    }
                }
                // A new adapter is built on every text change, empty queries included; for an
                // empty query it reuses the previous rows while the list stays hidden.
                searchAdapter = SearchAdapter(searchResult)
                bind.recyclerView.adapter = searchAdapter
                // The click hands back a title string that SearchTab maps to a tab; the list is
                // then hidden while the query text stays in the box.
                searchAdapter.setOnItemClickListener { data ->
                    SearchTab(data)
                    bind.recyclerView.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Only ACTION_DOWN is checked, in screen coordinates through isViewTouched. Returning
        // false leaves the touch unconsumed, so its normal handling goes on.
        bind.main.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val isInSearchView = isViewTouched(bind.searchView, event)
                    val isInRecyclerView = isViewTouched(bind.recyclerView, event)
                    if (!isInSearchView && !isInRecyclerView) {
                        bind.recyclerView.visibility = View.GONE
                    }
                }
            }
            false
        }
    }

    /**
     * Compares the title with the same LangKit strings initText puts on the menu items, so a
     * search title must equal one of them exactly in the current language. The first match wins; a
     * title that matches none opens nothing and leaves the selection as it is. Unlike init it
     * applies no safe-mode redirect, and it has no branch for wallpaper, personalise or credential
     * storage.
     */
    fun SearchTab(titleTab: String) {
        when {
            titleTab == LangKit.getString("header_title_about") -> addFragmentWithoutStack(
                AboutTab(),
                bind.menuAbout
            )

            titleTab == LangKit.getString("header_title_update") -> addFragmentWithoutStack(
                UpdateTab(),
                bind.menuUpdate
            )

            titleTab == LangKit.getString("header_title_reset") -> addFragmentWithoutStack(
                ResetTab(),
                bind.menuReset
            )

            titleTab == LangKit.getString("header_title_eth") -> addFragmentWithoutStack(
                EthTab(),
                bind.menuEth
            )

            titleTab == LangKit.getString("header_title_wifi") -> addFragmentWithoutStack(
                WifiTab(),
                bind.menuWifi
            )

            titleTab == LangKit.getString("header_title_ap") -> addFragmentWithoutStack(
                ApTab(),
                bind.menuAp
            )

            titleTab == LangKit.getString("header_title_bt") -> addFragmentWithoutStack(
                BtTab(),
                bind.menuBt
            )

            titleTab == LangKit.getString("header_title_app") -> addFragmentWithoutStack(
                AppManageTab(),
                bind.menuApp
            )

            titleTab == LangKit.getString("header_title_language") -> addFragmentWithoutStack(
                LanguageTab(),
                bind.menuLanguage
            )

            titleTab == LangKit.getString("header_title_input") -> addFragmentWithoutStack(
                InputTab(),
                bind.menuInput
            )

            titleTab == LangKit.getString("header_title_datetime") -> addFragmentWithoutStack(
                DateTimeTab(),
                bind.menuDatetime
            )

            titleTab == LangKit.getString("header_title_chanel") -> addFragmentWithoutStack(
                ChannelTab(),
                bind.menuChannel
            )

            titleTab == LangKit.getString("header_title_alarm") -> addFragmentWithoutStack(
                AlarmTab(),
                bind.menuAlarm
            )

            titleTab == LangKit.getString("header_title_lock") -> addFragmentWithoutStack(
                LockTab(),
                bind.menuLock
            )

            // Same choice as the user menu item: the admin fingerprint/NFC flag selects the
            // management tab over the plain user tab.
            titleTab == LangKit.getString("header_title_user") -> {
                if (AdminToolkit.userFinAndNfc) {
                    addFragmentWithoutStack(UserManagementTab(), bind.menuUser)
                } else {
                    addFragmentWithoutStack(UserTab(), bind.menuUser)
                }
            }

            titleTab == LangKit.getString("header_title_account") -> addFragmentWithoutStack(
                AccountTab(),
                bind.menuAccount
            )

            titleTab == LangKit.getString("header_title_display") -> addFragmentWithoutStack(
                DisplayTab(),
                bind.menuDisplay
            )

            titleTab == LangKit.getString("header_title_more") -> addFragmentWithoutStack(
                MoreTab(),
                bind.menuMore
            )

            titleTab == LangKit.getString("header_title_equipment") -> addFragmentWithoutStack(
                EquipmentTab(),
                bind.menuEquipment
            )

            titleTab == LangKit.getString("header_title_sound") -> addFragmentWithoutStack(
                SoundTab(),
                bind.menuSound
            )

            titleTab == LangKit.getString("header_title_dms") -> addFragmentWithoutStack(
                DmsTab(),
                bind.menuDms
            )

            titleTab == LangKit.getString("header_title_student") -> addFragmentWithoutStack(
                StudentTab(),
                bind.menuStudent
            )
        }
    }

    /**
     * Hit test in screen coordinates: getLocationOnScreen gives the view's top-left corner and
     * rawX/rawY are screen positions, so nesting inside other views does not matter. Edges count
     * as inside; a view at x 100 that is 50 wide accepts rawX from 100 through 150.
     */
    fun isViewTouched(view: View, event: MotionEvent): Boolean {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val viewLeft = viewLocation[0]
        val viewTop = viewLocation[1]
        return event.rawX >= viewLeft && event.rawX <= viewLeft + view.width && event.rawY >= viewTop && event.rawY <= viewTop + view.height
    }

    /**
     * Sizes the main card by window width. At 2000 px or more, only main is set to 800×533 dp and
     * the left and right panes keep their layout sizes. Below that, main is 613×533 dp, split into
     * 167 dp and 446 dp panes that add up to 613, with side padding. Every value passes through
     * dpToPx, so at density 2.0 the default main width is 1226 px. The 2000 test is on raw pixels,
     * not dp.
     */
    private fun adjustAppSize(screenWidth: Int, screenHeight: Int) {
        // 根据屏幕宽度选择合适的宽度
        val mainLayoutWidth = dpToPx(613) // 默认宽度
        val mainLayoutHeight = dpToPx(533) // 默认高度
        val largeWidth = dpToPx(800) // 大屏宽度
        val largeHeight = dpToPx(533) // 大屏高度

        // 当屏幕宽度大于等于 2000 像素时，设置更大的主布局尺寸
        if (screenWidth >= 2000) {
            bind.main.apply {
                layoutParams = layoutParams.apply {
                    width = largeWidth
                    height = largeHeight
                }
            }
        } else {
            // 默认情况下，设置主布局的宽度和高度
            bind.main.apply {
                layoutParams = layoutParams.apply {
                    width = mainLayoutWidth
                    height = mainLayoutHeight
                }
            }
            bind.leftContent.apply {
                layoutParams = layoutParams.apply {
                    width = dpToPx(167)
                    height = mainLayoutHeight
                }
            }
            bind.rightContent.apply {
                layoutParams = layoutParams.apply {
                    width = dpToPx(446)
                    height = mainLayoutHeight
                }
            }
            bind.leftContent.apply {
                setPadding(
                    dpToPx(15), // 左边距
                    0,                 // 顶部边距，保持为 0
                    dpToPx(15), // 右边距
                    0                  // 底部边距，保持为 0
                )
            }

            bind.rightContent.apply {
                setPadding(
                    dpToPx(20), // 左边距
                    0,                 // 顶部边距，保持为 0
                    dpToPx(20), // 右边距
                    0                  // 底部边距，保持为 0
                )
            }
        }

        // 确保 UI 重新布局
        bind.main.requestLayout()
    }

    // Dp 转 Px
    private fun dpToPx(dp: Int): Int {
        // Uses this activity's density and truncates toward zero; at density 1.5, 533 dp gives
        // 799.5 and becomes 799 px.
        val metrics = resources.displayMetrics
        val density = metrics.density
        return (dp * density).toInt()
    }

    // 将 dp 转换为像素
    fun getDp(dp: Int): Int {
        // Unlike dpToPx it reads the system display metrics instead of this activity's resources,
        // and it also truncates the result.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    @SuppressLint("MissingPermission")
    private fun openMultiUser() {
        // Reads two framework properties with defaults 1 and false, then writes 50 and "true"
        // whenever they differ, so each creation forces multi-user on with a 50-user cap and the
        // user picker shown.
        val maxUsers: Int = SystemProperties.getInt("fw.max_users", 1); // 默认值为1  是否开启多用户
        val showMulti: Boolean = SystemProperties.getBoolean("fw.show_multiuserui", false); //是否显示用户选择
        LogUtils.a("多用户配置1", maxUsers, showMulti)
        if (maxUsers != 50) {
            SystemProperties.set("fw.max_users", "50");
        }
        if (!showMulti) {
            SystemProperties.set("fw.show_multiuserui", "true");
        }
    }

    /**
     * Scans launcher activities for any package whose name starts with the checked prefix. On the
     * first hit, the loop stops, hides the DMS menu, sets persist.dms.enable to "false" and stops
     * ForeService. With no hit, the menu is shown and ForeService is started only when
     * DmsPropertyKit.dmsEnable is the string "true". Apps without a launcher entry are not seen.
     */
    private fun checkDms() {
        // 创建一个 Intent 来查询所有已安装的应用
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // 查询所有已安装的应用
        val installedApps = Utils.getApp().packageManager.queryIntentActivities(intent, 0)
        // 遍历已安装的应用，检查包名是否以指定的前缀开头
        var shouldStopService = false
        for (app in installedApps) {
            val packageName = app.activityInfo.packageName
            if (packageName.startsWith("com.dorrivan.dms")) {
                bind.menuDms.visibility = View.GONE
                SystemProperties.set("persist.dms.enable", "false")
                ServiceUtils.stopService(ForeService::class.java)
                shouldStopService = true
                break
            }
        }
        // 如果没有发现以指定前缀开头的应用
        if (!shouldStopService) {
            // 检查设备管理是否启用
            if (DmsPropertyKit.dmsEnable == "true") {
                ServiceUtils.startService(ForeService::class.java)
            }
            bind.menuDms.visibility = View.VISIBLE
        }
    }

    /**
     * Labels are set only here, so they reflect LangKit's language as of this creation. Ends with
     * checkDms, so DMS visibility is settled during init.
     */
    private fun initText() {
        bind.tvHeaderTitle.text = LangKit.getString("header_title_setting")
        bind.conventional.text = LangKit.getString("header_title_conventional")
        bind.menuPersonalise.text = LangKit.getString("header_title_personalise")
        bind.menuAbout.text = LangKit.getString("header_title_about")
        bind.menuUser.text = LangKit.getString("header_title_user")
        bind.menuUpdate.text = LangKit.getString("header_title_update")
        bind.menuReset.text = LangKit.getString("header_title_reset")
        bind.menuWallpaper.text = LangKit.getString("header_title_wallpaper")
        bind.net.text = LangKit.getString("header_title_net")
        bind.menuEth.text = LangKit.getString("header_title_eth")
        bind.menuWifi.text = LangKit.getString("header_title_wifi")
        bind.menuAp.text = LangKit.getString("header_title_ap")
        bind.menuBt.text = LangKit.getString("header_title_bt")
        bind.system.text = LangKit.getString("header_title_system")
        bind.menuLanguage.text = LangKit.getString("header_title_language")
        bind.menuInput.text = LangKit.getString("header_title_input")
        bind.menuDatetime.text = LangKit.getString("header_title_datetime")
        bind.menuDisplay.text = LangKit.getString("header_title_display")
        bind.menuSound.text = LangKit.getString("header_title_sound")
        bind.menuApp.text = LangKit.getString("header_title_app")
        bind.menuMore.text = LangKit.getString("header_title_more")
        bind.plant.text = LangKit.getString("header_title_plant")
        bind.menuEquipment.text = LangKit.getString("header_title_equipment")
        bind.menuChannel.text = LangKit.getString("header_title_chanel")
        bind.menuLock.text = LangKit.getString("header_title_lock")
        bind.menuAlarm.text = LangKit.getString("header_title_alarm")
        bind.menuDms.text = LangKit.getString("header_title_dms")
        bind.menuStudent.text = LangKit.getString("header_title_student")
        bind.menuAccount.text = LangKit.getString("header_title_account")
        bind.searchView.hint = LangKit.getString("datetime_search")
        bind.menuCredentialStorage.text = LangKit.getString("credentials_storage")

        checkDms()
    }

    private fun initData() {
        // Long-pressing the header opens the platform Settings activity by explicit component, in
        // a new task.
        bind.mainSet.setOnLongClickListener {
            val intent = Intent()
            intent.component =
                ComponentName("com.android.settings", "com.android.settings.Settings")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            true
        }
        // These counters live in the closure and start again with each creation. The first tap
        // after a gap of 2 s or more sets the count to 0, and each tap within 2 s of the previous
        // one adds one, so reaching 5 takes six quick taps, e.g. at 0, 1, 2, 3, 4 and 5 s. The
        // count resets at 5 whether or not the dialog opens, and it opens only in safe mode.
        var lastClickTime: Long = 0
        var clickCount = 0
        bind.mainSet.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 2000) {
                clickCount++
            } else {
                clickCount = 0
            }
            lastClickTime = currentTime
            if (clickCount >= 5) {
                clickCount = 0
                if (VersionKit.isSafeMode) showDialog()
            }
        }
        // Every menu item sends clicks to onItemClick; a new item needs a line here, a branch
        // there and an entry in addFragmentWithoutStack's list.
        bind.menuPersonalise.setOnItemClickListener(this)
        bind.menuAbout.setOnItemClickListener(this)
        bind.menuUpdate.setOnItemClickListener(this)
        bind.menuReset.setOnItemClickListener(this)
        bind.menuWallpaper.setOnItemClickListener(this)
        bind.menuEth.setOnItemClickListener(this)
        bind.menuWifi.setOnItemClickListener(this)
        bind.menuAp.setOnItemClickListener(this)
        bind.menuBt.setOnItemClickListener(this)
        bind.menuApp.setOnItemClickListener(this)
        bind.menuLanguage.setOnItemClickListener(this)
        bind.menuInput.setOnItemClickListener(this)
        bind.menuDatetime.setOnItemClickListener(this)
        bind.menuChannel.setOnItemClickListener(this)
        bind.menuAlarm.setOnItemClickListener(this)
        bind.menuLock.setOnItemClickListener(this)
        bind.menuUser.setOnItemClickListener(this)
        bind.menuDisplay.setOnItemClickListener(this)
        bind.menuMore.setOnItemClickListener(this)
        bind.menuEquipment.setOnItemClickListener(this)
        bind.menuSound.setOnItemClickListener(this)
        bind.menuDms.setOnItemClickListener(this)
        bind.menuStudent.setOnItemClickListener(this)
        bind.menuAccount.setOnItemClickListener(this)
        bind.menuCredentialStorage.setOnItemClickListener(this)
    }

    /**
     * Dispatches by view identity and creates a fresh tab instance each time, even when that tab
     * is already showing. No branch redirects network tabs in safe mode; init hides that group
     * instead.
     */
    override fun onItemClick(view: View) {
        when (view) {
            bind.menuPersonalise -> addFragmentWithoutStack(PersonaliseTab(), bind.menuPersonalise)
            bind.menuAbout -> addFragmentWithoutStack(AboutTab(), bind.menuAbout)
            bind.menuUpdate -> addFragmentWithoutStack(UpdateTab(), bind.menuUpdate)
            bind.menuReset -> addFragmentWithoutStack(ResetTab(), bind.menuReset)
            bind.menuWallpaper -> addFragmentWithoutStack(WallpaperTab(), bind.menuWallpaper)
            bind.menuEth -> addFragmentWithoutStack(EthTab(), bind.menuEth)
            bind.menuWifi -> addFragmentWithoutStack(WifiTab(), bind.menuWifi)
            bind.menuAp -> addFragmentWithoutStack(ApTab(), bind.menuAp)
            bind.menuBt -> addFragmentWithoutStack(BtTab(), bind.menuBt)
            bind.menuApp -> addFragmentWithoutStack(AppManageTab(), bind.menuApp)
            bind.menuLanguage -> addFragmentWithoutStack(LanguageTab(), bind.menuLanguage)
            bind.menuInput -> addFragmentWithoutStack(InputTab(), bind.menuInput)
            bind.menuDatetime -> addFragmentWithoutStack(DateTimeTab(), bind.menuDatetime)
            bind.menuChannel -> addFragmentWithoutStack(ChannelTab(), bind.menuChannel)
            bind.menuAlarm -> addFragmentWithoutStack(AlarmTab(), bind.menuAlarm)
            bind.menuLock -> addFragmentWithoutStack(LockTab(), bind.menuLock)
            bind.menuUser -> {
                if (AdminToolkit.userFinAndNfc) {
                    addFragmentWithoutStack(UserManagementTab(), bind.menuUser)
                } else {
                    addFragmentWithoutStack(UserTab(), bind.menuUser)
                }
            }

            bind.menuDisplay -> addFragmentWithoutStack(DisplayTab(), bind.menuDisplay)
            bind.menuMore -> addFragmentWithoutStack(MoreTab(), bind.menuMore)
            bind.menuEquipment -> addFragmentWithoutStack(EquipmentTab(), bind.menuEquipment)
            bind.menuSound -> addFragmentWithoutStack(SoundTab(), bind.menuSound)
            bind.menuDms -> addFragmentWithoutStack(DmsTab(), bind.menuDms)
            bind.menuStudent -> addFragmentWithoutStack(StudentTab(), bind.menuStudent)
            bind.menuAccount -> addFragmentWithoutStack(AccountTab(), bind.menuAccount)
            bind.menuCredentialStorage -> addFragmentWithoutStack(
                CredentialTab(),
                bind.menuCredentialStorage
            )
        }
    }

    /**
     * Replaces right_content without a back-stack entry, so Back does not return to the previous
     * tab. It then clears isSelected on every listed menu item and sets it on v; an item missing
     * from the list would keep its highlight after another tab opens.
     */
    private fun addFragmentWithoutStack(fragment: BaseBindFrag<*, *>, v: View) {
        replaceFragment(R.id.right_content, fragment, false)
        listOf(
            bind.menuPersonalise,
            bind.menuAbout,
            bind.menuUpdate,
            bind.menuReset,
            bind.menuWallpaper,
            bind.menuEth,
            bind.menuWifi,
            bind.menuAp,
            bind.menuBt,
            bind.menuApp,
            bind.menuLanguage,
            bind.menuInput,
            bind.menuDatetime,
            bind.menuChannel,
            bind.menuAlarm,
            bind.menuLock,
            bind.menuUser,
            bind.menuDisplay,
            bind.menuMore,
            bind.menuDms,
            bind.menuSound,
            bind.menuEquipment,
            bind.menuCredentialStorage,
            bind.menuStudent,
            bind.menuAccount
        ).forEach {
            it.isSelected = false
        }
        v.isSelected = true
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
    }

    /**
     * For pages opened from inside a tab: it records a back-stack entry so popBackStack returns to
     * the previous page, and it leaves the menu highlight unchanged.
     */
    fun addFragmentWithStack(fragment: BaseBindFrag<*, *>) {
        replaceFragment(R.id.right_content, fragment, true)
    }

    fun popBackStack() {
        popBaseBackStack()
    }

    override fun msg(code: Int, msg: String) {

    }

    /**
     * Latest OTA and USB firmware results; both are kept so either source alone can show the
     * update badge.
     */
    var hasOta = false
    var hasUsb = false

    /**
     * Registered in init for USB attach and detach. Each event waits 3 s on the main looper and
     * then rechecks firmware, so an attach and detach in quick succession run two checks.
     */
    private val usbBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                Update.checkForUpdateFirmware { has ->
                    hasUsb = has
                    updateUI(hasOta, hasUsb)
                }
            }, 3000)
        }
    }

    /**
     * Stores the OTA flag and recomputes the badge together with the last hasUsb.
     */
    private val ota = Observer<Boolean> { aBoolean ->
        LogUtils.a("OTA", "hasOta:${aBoolean}")
        hasOta = aBoolean
        updateUI(hasOta, hasUsb)
    }

    /**
     * Only true acts, opening Display; init sets the value back to false right after observing, so
     * only a later true opens it again.
     */
    private val mode = Observer<Boolean> { mode ->
        if (mode) {
            addFragmentWithoutStack(DisplayTab(), bind.menuDisplay)
        }
    }

    /**
     * Only a true value acts, showing the network group that safe mode hid. The change is launched
     * on Main through lifecycleScope, so it runs on the main thread and is dropped once that scope
     * is cancelled.
     */
    private val safeMOde = Observer<Boolean> {
        LogUtils.a("安全模式", it)
        if (it) {
            lifecycleScope.launch(Dispatchers.Main) {
                bind.layoutNet.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Undoes init's registrations. The three observeForever observers would otherwise stay
     * attached to the shared LiveData and keep this activity reachable, and the receiver must be
     * unregistered to balance registerReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        Update.hasOta.removeObserver(ota)
        NightLightSet.switchMode.removeObserver(mode)
        Property.safeMode.removeObserver(safeMOde)
        unregisterCenterReceiver()
    }

    /**
     * State for one gesture in onTouchEvent: the down position and whether it has since moved past
     * threshold pixels on either axis.
     */
    private var startX = 0f
    private var startY = 0f
    private var isSwipe = false
    private val threshold = 50f  // 滑动阈值

    /**
     * The activity only receives touches that no view consumed. A down and up that moves no more
     * than 50 px on both axes ends every activity in this task through finishAffinity. For
     * example, down at (10, 10) then a move to (70, 30) gives diffX 60 > 50, marks a swipe, and
     * the up does nothing. The threshold is in raw pixels, not dp.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    isSwipe = false
                    startX = it.x
                    startY = it.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentX = it.x
                    val currentY = it.y
                    val diffX = Math.abs(currentX - startX)
                    val diffY = Math.abs(currentY - startY)

                    if (diffX > threshold || diffY > threshold) {
                        isSwipe = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!isSwipe) {
                        finishAffinity() //关闭整个应用程序
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Listens only for USB device attach and detach; registered once in init and unregistered in
     * onDestroy.
     */
    private fun registerCenterReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        registerReceiver(usbBroadcastReceiver, intentFilter)
    }

    private fun unregisterCenterReceiver() {
        unregisterReceiver(usbBroadcastReceiver)
    }

    override fun destroyView() {

    }

    /**
     * Shows the warning image on the update item when either flag is true; both callers pass the
     * stored fields.
     */
    fun updateUI(hasOta: Boolean, hasUsb: Boolean) {
        if (hasOta || hasUsb) {
            bind.menuUpdate.setWarnImage(true)
        } else {
            bind.menuUpdate.setWarnImage(false)
        }
    }

    /**
     * Removes any dialog already tagged AdminModeDialog in the same transaction, so repeated
     * unlocks do not leave two. The transaction is added to the back stack so Back pops the
     * dialog, and show commits it.
     */
    private fun showDialog() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val preDialogFragment = supportFragmentManager.findFragmentByTag("AdminModeDialog")
        preDialogFragment?.let {
            fragmentTransaction.remove(it)
        }
        fragmentTransaction.addToBackStack(null)
        AdminModeDialog().show(fragmentTransaction, "AdminModeDialog")
    }
}
