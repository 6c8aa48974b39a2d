package com.pelveno.viewer.document.pdfreader.base.model

import androidx.annotation.IntDef

object StorageNaming {
    /** 0 = internal storage, 1 = SD card, 2 = root directory. */
    @IntDef(0, 1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DeviceDescription
}
