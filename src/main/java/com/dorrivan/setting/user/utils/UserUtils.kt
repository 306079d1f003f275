/*
 * Manages Android users for this settings app: it lists, creates, renames, switches and removes
 * users through UserManager and ActivityManager, and keeps a stored record list with one entry per
 * user. When the object is first accessed, it computes the current user id from the process uid
 * and then calls init, which adds a record for that user if none exists. Switching stops this
 * app's services and then runs the home, switch, optional removal and exit steps on a background
 * thread.
 */
package com.dorrivan.setting.user.utils

import android.app.ActivityManager
import android.app.Instrumentation
import android.content.Context
import android.content.pm.UserInfo
import android.os.Process
import android.os.RemoteException
import android.os.SystemProperties
import android.os.UserHandle
import android.os.UserManager
import android.view.KeyEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.dms.service.ForeService
import com.dorrivan.setting.user.data.UserDataInfo
import com.dorrivan.setting.user.data.readUserDataList
import com.dorrivan.setting.user.data.writeUserDataList
import java.io.File
import java.io.IOException

object UserUtils {
    private val activityManager: ActivityManager =
        Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    private var userManager: UserManager =
        Utils.getApp().getSystemService(Context.USER_SERVICE) as UserManager

    /**
     * Read once when the object is created; later changes to the switcher setting are not seen.
     */
    val userState: Boolean = userManager.isUserSwitcherEnabled
    // Each Android user owns a block of 100000 uids
    val curUserId: Int = Process.myUid() / 100000
    /**
     * Placed after curUserId, so init() compares records against an already computed id; if this
     * block were moved above it, curUserId would still read 0.
     */
    init {
        init()
    }

    val userPath: String
        get() {
            // Tries to create the directory on every read; both file paths below are built on it.
            FileUtils.createOrExistsDir("/data/incremental")
            return "/data/incremental"
        }

    val getUserDataInfoPath: String
        get() = userPath + File.separator + "userDataInfo"

    val getAccountDataInfoPath: String
        get() = userPath + File.separator + "AccountDataInfo"
    fun init() {
        try {
            val userList = readUserDataList()
            var isNewUser = true
            // Example: with curUserId 10 and stored ids 0 and 10, the loop stops at the second
            // entry and nothing is written.
            for (i in userList){
                if(i.userId==curUserId){
                    isNewUser = false
                    break
                }
            }
            if (isNewUser) {
                userList.add(UserDataInfo(curUserId, "", null, null))
                writeUserDataList(userList)
            }
        }catch (e:Exception){
            LogUtils.e("用户初始化错误: ${e.message}")
        }
    }

    fun getUserList(): MutableList<UserInfo> {
        val users = userManager.users
        val i = users.iterator()
        var index = -1
        var position = 0

        // Finds the current user's position and moves it to the front; for example, ids [0, 10,
        // 11] with curUserId 11 become [11, 0, 10]. If the id is absent, the order is kept.
        while (i.hasNext()) {
            if (i.next().id == curUserId) {
                index = position
                break
            }
            position++
        }
        if (index != -1) {
            val remove = users.removeAt(index)
            users.add(0, remove)
        }
        return users
    }

    fun switchUser(userId: Int, removeId: Int? = null) {

        try {
            // Both services are stopped on the calling thread, before the switch thread starts.
            ServiceUtils.stopService(ForeService::class.java)
            ServiceUtils.stopService(FinAndNfcService::class.java)

            // Order matters: it saves the previous user id, goes home, waits 1 s, switches, removes
            // removeId if given, then exits this app. Exceptions thrown inside the thread are not
            // caught by the outer try.
            Thread {
                SystemProperties.set(
                    "persist.sys.last.userid",
                    (Process.myUid() / 100000).toString()
                )
                Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                Thread.sleep(1000)
                ActivityManager.getService().switchUser(userId)
                removeId?.let { userManager.removeUser(it) }
                AppUtils.exitApp()
            }.start()


        } catch (re: RemoteException) {
            LogUtils.a("Unable to remove self user")
        }
    }

    fun addUser(name: String): UserInfo? {
        try {
            // Flags 0 means an ordinary user. A refused creation gives null; if IOException is
            // caught, an empty UserInfo is returned instead.
            return userManager.createUser(name, 0)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return UserInfo()
    }

    fun removeUser(id: Int) {

        try {
            // When the current user is not the owner, the removal waits until switchUser has left
            // it, because the system refuses to remove the current user.
            if (curUserId != UserHandle.USER_OWNER) {
                switchUser(UserHandle.USER_OWNER, id)
            } else {
                // The owner path removes the user directly on the calling thread.
                Utils.getApp().getSystemService(UserManager::class.java)!!
                    .removeUser(id)
            }
        } catch (re: RemoteException) {
            LogUtils.a("Unable to remove self user")
        }
    }

    fun changeUser(id: Int, name: String) {
        userManager.run {
            // An empty name leaves the stored name unchanged; id is not checked against existing
            // users.
            if (name.isNotEmpty()) setUserName(id, name)
        }
    }
}
