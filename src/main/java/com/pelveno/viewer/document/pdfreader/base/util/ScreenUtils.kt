package com.pelveno.viewer.document.pdfreader.base.util

import android.app.Activity

/**
 * Created by MainActivity when it starts; nothing reads from it.
 */
class ScreenUtils(activity: Activity)
