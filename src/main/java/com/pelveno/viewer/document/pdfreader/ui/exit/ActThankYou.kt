package com.pelveno.viewer.document.pdfreader.ui.exit

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelveno.viewer.document.pdfreader.R

/**
 * Shown when the app is left from the home screen: a short thank-you, then it closes itself.
 */
class ActThankYou : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            setText(R.string.txt_thank_you)
        })
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1500L)
    }
}
