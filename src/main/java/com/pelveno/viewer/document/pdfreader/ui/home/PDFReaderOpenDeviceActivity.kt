/*
 * Forwards an incoming view request to PDFReaderActivity. It copies the launching intent's data
 * URI into a new ACTION_VIEW intent with fixed extras, starts that intent, and then finishes
 * itself so it does not stay behind the reader.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.pelveno.viewer.document.pdfreader.base.BaseActivity

import pdfreader.file.ui.PDFReaderActivity

class PDFReaderOpenDeviceActivity : BaseActivity() {
  companion object {}
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setRequestedOrientation(
      ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    val intent = Intent(this, PDFReaderActivity::class.java).apply {
      setAction(Intent.ACTION_VIEW)
      data = getIntent().getData()
      this.putExtra("STARTED_FROM_EXPLORER", true)
      this.putExtra("START_PAGE", 1)
      this.putExtra("ALLOW_EDIT", false)
      // Falls back to "device" when the caller supplied no KEY_OPEN_FROM extra.
      this.putExtra("KEY_OPEN_FROM", getIntent().getStringExtra("KEY_OPEN_FROM") ?: "device")
      this.putExtra("UPDATE_ON_EXIT", false)
      this.putExtra("KEY_OPEN_STATE", "normal")
    }
    startActivity(intent)
    finish()
  }
}
