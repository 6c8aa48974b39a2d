/*
 * Shows a consent screen with the app logo and a sentence whose policy and terms words are
 * bold-italic links to web pages. The start button chooses between the home screen and the splash
 * screen from first-start state, connectivity and storage permission. It then records that the
 * first start is done and closes this screen. Resume ads are switched off on creation and on every
 * resume, and back presses are ignored.
 */
package com.pelveno.viewer.document.pdfreader.ui.policy

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.pelveno.viewer.document.pdfreader.MainActivity
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.BaseActivity
import com.pelveno.viewer.document.pdfreader.base.util.PreferenceUtils
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import com.pelveno.viewer.document.pdfreader.databinding.ActivityPolicyBinding
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash

class ActivityPolicy : BaseActivity() {

    /**
     * Null until onCreate sets the content view.
     */
    var mBinding: ActivityPolicyBinding? = null

    init {
        // Set in the initializer so it is already false before any BaseActivity lifecycle callback
        // runs.
        mEnableShowResumeOpenAds = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_policy)
        window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.color_white)
        mBinding?.splashLayoutPolicyImgSplash?.let {
            Glide.with(this)
                .load(R.drawable.logo_app)
                .into(it)
        }

        val textGetStarted: String = getStringRes(R.string.text_policy_format)

        val textPolicy: String = getStringRes(R.string.text_policy)
        val textTerm: String = getStringRes(R.string.text_policy_terms)

        val builder = SpannableStringBuilder("")
        val spanPolicy: Spannable = SpannableString(textPolicy)
        val spanTerms: Spannable = SpannableString(textTerm)

        // Each span is set on its own SpannableString, so once appended it covers only that word
        // and not the surrounding text.
        spanPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The policy link goes through openBrowser, whereas the terms link uses
                // openWebPage.
                UtilsApp.openBrowser(this@ActivityPolicy, "https://sites.google.com")
            }
        }, 0, spanPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanPolicy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spanPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spanTerms.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                UtilsApp.openWebPage(this@ActivityPolicy, "https://sites.google.com")
            }
        }, 0, spanTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanTerms.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spanTerms.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The result reads as the format text, a space, the policy text, " & ", then the terms
        // text.
        builder.append(textGetStarted)
            .append(" ")
            .append(spanPolicy)
            .append(" & ")
            .append(spanTerms)

        mBinding?.splashLayoutPolicyTvContent?.apply {
            text = builder
            // LinkMovementMethod is what makes taps reach the ClickableSpans; the transparent
            // highlight hides the colour flash on a tap.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        mBinding?.splashLayoutPolicyStartApp?.setOnClickListener {
            // Online, the permission is requested on first start or when eligibleFile is true;
            // offline, only on first start.
            if (UtilsApp.isConnectedToInternet(this)) {
                startHomeAndAskReadFilePermission(
                    PreferenceUtils.isFirstStart(this@ActivityPolicy) ||
                            UtilsApp.eligibleFile()
                )
            } else {
                startHomeAndAskReadFilePermission(
                    PreferenceUtils.isFirstStart(this@ActivityPolicy)
                )
            }
            // Written after the check above, so isFirstStart there still saw the previous value.
            PreferenceUtils.setFirstStart(this@ActivityPolicy)
            // Finishing removes this screen from the back stack, so back from the next screen does
            // not return here.
            finish()
        }
    }

    /**
     * Opens the home screen; when asked and the storage permission is missing, through the
     * splash, whose permission screen then leads on to it.
     */
    private fun startHomeAndAskReadFilePermission(askPermission: Boolean) {
        // The splash is chosen only when asking was requested and the storage permission is not
        // granted.
        val target = if (askPermission && !checkStoragePermission()) {
            ActSplash::class.java
        } else {
            MainActivity::class.java
        }
        startActivity(Intent(this, target))
    }

    override fun onResume() {
        // Reset before super.onResume so the base class sees false on every resume, not just the
        // first.
        mEnableShowResumeOpenAds = false
        super.onResume()
    }

    /**
     * The empty body without a super call swallows back presses, leaving the start button as the
     * only way off this screen.
     */
    override fun onBackPressed() {
    }
}
