/*
 * Shows the touch layout and reports success for the request id passed in.
 */
package com.dorrivan.setting.dms.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.dms.callback

class TouchAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_touch)
        val reqId = intent.getStringExtra("reqId") ?: ""
        // A missing extra becomes an empty string, so callback runs only when an id was given.
        if (reqId.isNotEmpty()) {
            callback(reqId, true)
        }
    }
}
