/*
 * Tests the microphone by recording five seconds into a fixed file and then playing it back with
 * the music stream raised to maximum. A press on start drives switchMode through a chain in which
 * recording starts, a delayed post stops the recorder and begins playback, and a second delayed
 * post ends playback and clears the status. onViewCreated saves the current music volume before
 * raising it, and onPause restores it and stops both recorder and player. The recorder and player
 * live in nullable fields that the start methods create and the stop methods release and clear.
 */
package com.dorrivan.setting.equipment.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogMicTestBinding
import java.io.File
import java.io.IOException

/**
 * 麦克风测试弹框
 */
class MicTestDialog : BaseFragmentDialog(), View.OnClickListener {

    /**
     * RECORD_ING and PLAY_ING have no branch in switchMode and only mark a running phase in
     * nowMode.
     */
    object Mode {
        const val RECORD_BEGIN = 1
        const val RECORD_ING = 2
        const val RECORD_OVER = 3
        const val PLAY_BEGIN = 4
        const val PLAY_ING = 5
        const val PLAY_OVER = 6
    }

    private val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var audioCur = 0
    private var audioMax = 0
    private var audioMin = 0
    /**
     * Recording and playback share this one path, so each test overwrites the previous recording.
     */
    private val audioPath = "/sdcard/Recordings/audio.mp3"
    private var mediaRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * -1 means no test has run yet.
     */
    private var nowMode = -1

    /**
     * Used both as the wave animation length and as the delay of each phase change, so recording
     * and playback each last 5000 ms.
     */
    private val duration = 5000L

    private lateinit var bind: DialogMicTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogMicTestBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.run {
            tvTitle.text = LangKit.getString("equipment_mic_test")
            btnStart.text = LangKit.getString("equipment_test")
            btnOk.text = LangKit.getString("equipment_confirm")
            btnCancel.text = LangKit.getString("equipment_cancel")
            btnOk.setOnClickListener(this@MicTestDialog)
            btnCancel.setOnClickListener(this@MicTestDialog)
            btnStart.setOnClickListener(this@MicTestDialog)
        }
        // The range and the current level are read before the volume is raised, so onPause can
        // later put the saved level back through setMusicVolume.
        audioMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioMin = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
        audioCur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            audioMax,
            AudioManager.FLAG_PLAY_SOUND
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so leaving the screen also cuts a test short and releases the
        // recorder and player.
        setMusicVolume(audioCur)
        stopRecord()
        stopPlay()
    }

    override fun onClick(v: View) {
        bind.run {
            when (v) {
                btnStart -> {
                    // A new test starts only from idle or after playback has finished, so presses
                    // during a running test are ignored.
                    if (nowMode == -1 || nowMode == Mode.PLAY_OVER) {
                        switchMode(Mode.RECORD_BEGIN)
                    }
                }
                btnOk, btnCancel -> dismiss()
            }
        }
    }

    private fun switchMode(mode: Int) {
        nowMode = mode
        when (nowMode) {
            Mode.RECORD_BEGIN -> {
                bind.run { 
                    waveView.duration = duration
                    waveView.setColor(Color.RED)
                    waveView.start()
                    startRecord()

                    // The recursive call only sets nowMode to RECORD_ING, since that mode has no
                    // branch, and control then returns here to set the status text.
                    switchMode(Mode.RECORD_ING)
                    tvStatus.text = "录音中"
                    // The isAdded check stops the chain from moving on to playback once the
                    // fragment has been removed.
                    waveView.postDelayed({ if (isAdded) switchMode(Mode.RECORD_OVER) }, duration)
                }
            }
            Mode.RECORD_OVER -> {
                // Stopping the recorder finalizes the file before PLAY_BEGIN reads it back.
                stopRecord()
                switchMode(Mode.PLAY_BEGIN)
            }
            Mode.PLAY_BEGIN -> {
                bind.run {
                    // Playback reuses the wave with a green fill over the same duration.
                    waveView.restart(Color.parseColor("#66DE93"), duration, Paint.Style.FILL)
                    startPlay()

                    switchMode(Mode.PLAY_ING)
                    tvStatus.text = "播放中"
                    waveView.postDelayed({ switchMode(Mode.PLAY_OVER) }, duration)
                }
            }
            Mode.PLAY_OVER -> {
                stopPlay()
                bind.run {
                    waveView.stop()
                    tvStatus.text = ""
                }
            }
        }
    }

    private fun startRecord() {
        // stopRecord clears this field, so each test normally builds a new recorder.
        if (mediaRecorder == null) {
            mediaRecorder = MediaRecorder()
        }
        try {
            mediaRecorder!!.run {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(16000)
                setOutputFile(audioPath)
                prepare()
                start()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopRecord() {
        try {
            mediaRecorder?.run {
                stop()
                release()
                mediaRecorder = null
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun startPlay() {
        try {
            val file = File(audioPath)
            // A new player is made on every playback; stopPlay releases it and clears the field.
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.apply {
                setDataSource(file.path)
                isLooping = false
                prepare()
                if (isPlaying.not()) {
                    start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopPlay() {
        // stop can throw on a player that never started, for example after startPlay failed, but
        // release and clearing the field still run, so a second call does nothing.
        mediaPlayer?.run {
            try {
                stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            release()
            mediaPlayer = null
        }
    }

    private fun setMusicVolume(volume: Int) {
        try {
            // Only levels inside the range read in onViewCreated are applied; with a range of
            // 0..15 and a saved level of 7, the volume is set back to 7.
            if (volume in audioMin..audioMax) {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    volume,
                    AudioManager.FLAG_PLAY_SOUND
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance() = MicTestDialog()
    }
}
