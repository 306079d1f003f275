/*
 * Binds a list of Developer items to SettingButtonOrSwitchView rows, each shown either as a switch
 * or as a button carrying a value. The item's displayType picks the branch, and its switchType
 * picks which DeveloperHolder query supplies the switch state or the integer index. User actions
 * go to the single registered OnDeveloperItemInteractionListener together with the row's item. If
 * no listener is registered, they are dropped.
 */
package com.dorrivan.setting.funtion.about.adapter

import android.view.View
import android.view.ViewGroup
import com.dorrivan.setting.about.utils.DeveloperHolder
import com.dorrivan.setting.base.adapter.BaseRvAdapter
import com.dorrivan.setting.funtion.about.data.Developer
import com.dorrivan.setting.funtion.about.data.SwitchType
import com.dorrivan.setting.view.SettingButtonOrSwitchView

class DeveloperAdapter : BaseRvAdapter<Developer, DeveloperAdapter.DeveloperViewHolder>() {

    /**
     * Holds one listener at a time; registering again replaces the old one, and until the first
     * call every interaction is ignored.
     */
    private var mListener: OnDeveloperItemInteractionListener? = null

    fun setOnDeveloperItemInteractionListener(listener: OnDeveloperItemInteractionListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeveloperViewHolder {
        // The viewType is ignored, so every row is the same view class and the switch or button
        // look is chosen later, at bind time.
        val button = SettingButtonOrSwitchView(parent.context!!)
        return DeveloperViewHolder(button, this)
    }

    inner class DeveloperViewHolder(itemView: View, adapter: BaseRvAdapter<Developer, *>) : BaseRvAdapter.ViewHolder<Developer>(itemView, adapter) {

        /**
         * The cast relies on onCreateViewHolder above, which always supplies a
         * SettingButtonOrSwitchView.
         */
        private val view: SettingButtonOrSwitchView? = itemView as SettingButtonOrSwitchView

        /**
         * True only while onBindView sets the switch state itself, so the switch callback can tell
         * programmatic changes from user toggles.
         */
        private var isBinding = false

        override fun onBindView(position: Int) {
            val item = getItem(position)

            view?.setDisplayType(item.displayType)
            view?.setTitle(item.title)
            view?.setSubTitle(item.desc)

            when (item.displayType) {

                SettingButtonOrSwitchView.DisplayType.SWITCH -> {
                    // A new DeveloperHolder is queried on every bind, so rebinding a row re-reads
                    // the current setting rather than a cached value.
                    val developerHolder = DeveloperHolder()
                    val enable = when (item.switchType) {
                        SwitchType.SWITCH_ADB -> developerHolder.isADBEnable()
                        SwitchType.SWITCH_INTERNET_ADB -> developerHolder.isInternetAdbEnable()
                        SwitchType.SWITCH_TOUCH_RESPOND -> developerHolder.isTouchRespondEnable()
                        SwitchType.SWITCH_POINT_LOCATION -> developerHolder.isPointLocationEnable()
                        SwitchType.SWITCH_SURFACE_REFRESH -> developerHolder.isShowSurfaceRefreshEnable()
                        SwitchType.SWITCH_LAYOUT_DEBUG -> developerHolder.isDebugLayoutEnable()
                        SwitchType.SWITCH_RTL -> developerHolder.isRTLEnable()
                        SwitchType.SWITCH_VIEW_REFRESH -> developerHolder.isViewRefreshEnable()
                        SwitchType.SWITCH_HARDWARE_REFRESH -> developerHolder.isShowHardwareRefresh()
                        SwitchType.SWITCH_STRICT_MODE -> developerHolder.isStrictModeEnable()
                        SwitchType.SWITCH_ALWAYS_FINISH -> developerHolder.isAlwaysFinish()
                        SwitchType.SWITCH_CRASH_DIALOG -> developerHolder.isShowCrashEnable()
                        SwitchType.SWITCH_ANR_DIALOG -> developerHolder.isShowBgAnrEnable()
                        else -> {
                            // Switch types with no query here, such as SWITCH_STAY_ON or
                            // SWITCH_REVOKE_PERM_FLAG, are shown as off.
                            false
                        }
                    }
                    // The listener is replaced on each bind, before the state is set, so callbacks
                    // carry the row's current item, not a recycled one; the callback this setting
                    // triggers is not forwarded.
                    view?.setOnSwitchListener(object : SettingButtonOrSwitchView.OnSwitchListener{
                        override fun onSwitch(view: View, isOn: Boolean) {
                            if (!isBinding) {
                                mListener?.onSwitchChanged(view, isOn, item)
                            }
                        }
                    })
                    isBinding = true
                    // The finally block clears the flag even if setSwitchChecked throws; otherwise
                    // every later user toggle on this row would be swallowed.
                    try {
                        view?.setSwitchChecked(enable)
                    } finally {
                        isBinding = false
                    }
                }

                SettingButtonOrSwitchView.DisplayType.BUTTON_CONTENT -> {
                    val developerHolder = DeveloperHolder()
                    // The query returns an index that is shown as its decimal text, so an index of
                    // 2 displays "2"; unlisted types display "0".
                    val value = when (item.switchType) {
                        SwitchType.SWITCH_HWUI_SHOW -> developerHolder.getIndexHWUIMode()
                        SwitchType.SWITCH_GPU_OVERDRAW -> developerHolder.getIndexGpuOverDraw()
                        SwitchType.SWITCH_PROCESS_LIMIT -> developerHolder.getIndexBgLimitMode()
                        else -> {
                            0
                        }
                    }
                    view?.setValue(value.toString())
                    // The click listener is set again on each bind so that it captures this row's
                    // current item, and isTouch is passed through unchanged.
                    view?.setOnButtonClickListener(object : SettingButtonOrSwitchView.OnButtonClickListener{
                        override fun onClick(view: View, isTouch: Boolean) {
                            mListener?.onButtonClicked(view, isTouch, item)
                        }
                    })
                }

                else -> {
                }
            }


        }
    }

    /**
     * The adapter always passes the clicked view and the bound item, even though the parameters
     * are declared nullable.
     */
    interface OnDeveloperItemInteractionListener {
        fun onButtonClicked(view: View?, isTouch: Boolean, developer: Developer?)

        fun onSwitchChanged(view: View?, isOn: Boolean, developer: Developer?)
    }
}
