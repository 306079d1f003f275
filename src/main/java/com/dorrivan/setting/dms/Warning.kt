/*
 * Plays the bundled raw sound as an alarm and replays it on each completion until more than ten
 * seconds have passed since it started, then stops and releases the player. A request that arrives
 * while it is playing only updates redId and does not restart the sound.
 */
package com.dorrivan.setting.dms

import android.media.MediaPlayer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.R

object Warning {
     private var mediaPlayer: MediaPlayer = MediaPlayer()
     private var isRun = false
     var redId = ""
     fun sendWarning(reqId: String) {
          redId = reqId
          if (isRun) return
          val startTime = System.currentTimeMillis()
          mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.gl)
          mediaPlayer.setOnCompletionListener {
               val end = System.currentTimeMillis()
               LogUtils.a("开始时间-$startTime", "结束时间-$end", "时长-${end - startTime}")
               val i = end - startTime
               // 1000 * 10 = 10,000 ms; the check runs only when a clip finishes, so the total
               // play time can exceed ten seconds by up to one clip length.
               if (i > 1000 * 10) {
                    mediaPlayer.stop()
                    mediaPlayer.release()
                    isRun = false
               } else {
                    mediaPlayer.start()
               }
          }
          mediaPlayer.start()
          isRun = true
          // The acknowledgement is sent right after playback starts, not when it ends.
          callback(redId, true)
     }
}
