/*
 * Starts and stops view animations from the app's anim resources: a scale pulse and an endless
 * rotation. The fresh variants do the same rotate and clear work but also flip bluetoothIsRotate,
 * so that flag follows only freshRotate and freshClean calls.
 */
package com.dorrivan.setting.utils

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation

import com.dorrivan.setting.R

object AnimUtils {
    /**
     * Shared across the whole process, it records the last freshRotate or freshClean call, not the
     * state of any one view.
     */
    var bluetoothIsRotate = false

    fun setScaleAnimation(views: View, duration: Int, context: Context) {
        val animation = AnimationUtils.loadAnimation(context,  R.anim.scale)as ScaleAnimation
        animation.duration = duration.toLong()
        animation.repeatMode = Animation.REVERSE
        views.startAnimation(animation)
    }

    fun rotate(view: View, context: Context) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.rotate)
        // One full turn every 2500 ms; Int.MAX_VALUE repeats keep it turning until clean or
        // freshClean clears it.
        animation.duration = 2500
        animation.repeatCount = Int.MAX_VALUE
        animation.repeatMode = Animation.RESTART
        view.startAnimation(animation)
    }

    fun clean(view: View) {
        view.clearAnimation()
    }

    fun freshRotate(view: View, context: Context?) {
        bluetoothIsRotate = true
        val animation = AnimationUtils.loadAnimation(context, R.anim.rotate)
        animation.duration = 2500
        animation.repeatCount = Int.MAX_VALUE
        animation.repeatMode = Animation.RESTART
        view.startAnimation(animation)
    }

    fun freshClean(view: View) {
        bluetoothIsRotate = false
        if (view.animation != null) {
            view.clearAnimation()
        }
    }
}
