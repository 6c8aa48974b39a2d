package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import androidx.annotation.Keep

/**
 * Remote update_app_config: installs below minVersionCode are asked to update, and forceUpdateApp
 * hides the dialog's cancel button.
 */
@Keep
data class UpdateAppDto(
    val forceUpdateApp: Boolean = false,
    val minVersionCode: Long = 0
)
