/*
 * Builds the "more" settings page: LangKit supplies every label, and five switches each start from
 * a stored value and write back to it when toggled. The sidebar and floating-ball switches store
 * "true" or "false" in system properties and then broadcast an open or hide action. The other
 * three store 1 or 0 under numeric keys through TvFunctionManager. refreshData reads the same five
 * values again so the switches follow changes made elsewhere.
 */
package com.dorrivan.setting.tab

import android.content.Intent
import android.os.Bundle
import android.os.SystemProperties
import android.view.View
import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentMoreBinding
import com.dorrivan.setting.utils.VersionKit

class MoreTab : BaseBindFrag<EmptyVM, FragmentMoreBinding>(),View.OnClickListener {

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this::class.java.simpleName
        bind.tvHeadline.text = LangKit.getString("header_title_more")

        bind.tvFloat.text = LangKit.getString("more_floating_ball")
        bind.tvFloatSwitch.text = LangKit.getString("more_floating_ball_switch")
        bind.tvSidebar.text = LangKit.getString("more_side")
        bind.tvLight.text = LangKit.getString("more_light_sensitive")
        bind.tvLightSwitch.text = LangKit.getString("more_light_sensitive_switch")
        bind.tvGestures.text = LangKit.getString("more_gestures")
        bind.tvGesturesFive.text = LangKit.getString("more_five_fingers")
        bind.tvGesturesThree.text = LangKit.getString("more_three_fingers")

        bind.menuFloatingBall.setOnClickListener(this)
        bind.menuLightSensitive.setOnClickListener(this)
        bind.menuFiveFingers.setOnClickListener(this)
        bind.menuThreeFingers.setOnClickListener(this)
        bind.menuSidebar.setOnClickListener(this)

        // On builds where VersionKit.is3576 holds, the light-sensitive label and its menu row are
        // hidden.
        if(VersionKit.is3576){
            bind.tvLight.visibility=View.GONE
            bind.menuLightSensitive.visibility=View.GONE
        }

        //初始化侧边栏开关
        bind.switchSidebar.isChecked =
            SystemProperties.get("persist.sidefloat.enable") == "true"
        // Each switch is seeded before its listener is attached, so seeding in init does not fire
        // a write or a broadcast.
        bind.switchSidebar.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The property is written before the broadcast, so a receiver that reads
                // persist.sidefloat.enable already sees the new value.
                SystemProperties.set("persist.sidefloat.enable", "true")
                val intent = Intent()
                intent.action = "com.dorrivan.action.OPEN_SIDEBAR"
                Utils.getApp().sendBroadcast(intent)
            } else {
                SystemProperties.set("persist.sidefloat.enable", "false")
                val intent = Intent()
                intent.action = "com.dorrivan.action.HIDE_SIDEBAR"
                Utils.getApp().sendBroadcast(intent)
            }
        }

        //初始化光线感应开关
        bind.switchLight.isChecked =
            TvFunctionManager.getInstance().getOtherConfig(16) == 1
        // Only a stored 1 reads as on; any other value from key 16 shows the switch off, and
        // toggling stores exactly 1 or 0.
        bind.switchLight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                TvFunctionManager.getInstance().setOtherConfig(16, 1)
            } else {
                TvFunctionManager.getInstance().setOtherConfig(16, 0)
            }
        }

        //初始悬浮球开关
        bind.switchFloatBall.isChecked = SystemProperties.get("persist.float.enable")== "true"
        bind.switchFloatBall.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                // Same order as the sidebar switch: property first, then the OPEN_FLOAT or
                // HIDE_FLOAT broadcast.
                SystemProperties.set("persist.float.enable","true")
                val intent =  Intent()
                intent.action="com.dorrivan.action.OPEN_FLOAT"
                Utils.getApp().sendBroadcast(intent)
            }else{
                SystemProperties.set("persist.float.enable","false")
                val intent =  Intent()
                intent.action="com.dorrivan.action.HIDE_FLOAT"
                Utils.getApp().sendBroadcast(intent)
            }
        }

        // Key 36 follows the key 16 rule: only 1 reads as on.
        bind.switchFiveFingers.isChecked = TvFunctionManager.getInstance().getOtherConfig(36)== 1
        bind.switchFiveFingers.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                TvFunctionManager.getInstance().setOtherConfig(36, 1)
            } else {
                TvFunctionManager.getInstance().setOtherConfig(36, 0)
            }
        }

        // Key 34 follows the key 16 rule: only 1 reads as on.
        bind.switchThreeFingers.isChecked = TvFunctionManager.getInstance().getOtherConfig(34)== 1
        bind.switchThreeFingers.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                TvFunctionManager.getInstance().setOtherConfig(34, 1)
            } else {
                TvFunctionManager.getInstance().setOtherConfig(34, 0)
            }
        }

    }


    /**
     * Setting isChecked to a different value fires the listeners attached in init, so each switch
     * that changes also writes its value back, and the sidebar and float switches broadcast again.
     */
    override fun refreshData() {
        bind.switchSidebar.isChecked = SystemProperties.get("persist.sidefloat.enable") == "true"
        bind.switchFloatBall.isChecked = SystemProperties.get("persist.float.enable") == "true"
        bind.switchLight.isChecked = TvFunctionManager.getInstance().getOtherConfig(16) == 1
        bind.switchFiveFingers.isChecked = TvFunctionManager.getInstance().getOtherConfig(36) == 1
        bind.switchThreeFingers.isChecked = TvFunctionManager.getInstance().getOtherConfig(34) == 1
    }

    override fun destroy() {

    }

    override fun msg(code: Int, msg: String) {

    }

    override fun onClick(v: View?) {

    }
}
