/*
 * Shows the cut layout and immediately launches CutContract with the string array from the
 * "params" extra, which may be null.
 */
package com.dorrivan.setting.dms.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrivan.setting.databinding.ActivityCutBinding
import com.dorrivan.setting.dms.CutContract

class CutAct : AppCompatActivity() {
    private val binding by lazy {
        ActivityCutBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field so it exists before onCreate launches it; the result is ignored.
     */
    private val videoContract = registerForActivityResult(CutContract()) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val params = intent.getStringArrayExtra("params")
        videoContract.launch(params)
    }

}
