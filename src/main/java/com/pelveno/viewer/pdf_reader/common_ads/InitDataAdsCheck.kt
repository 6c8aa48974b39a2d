package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ConfigAds.initDataAdsCheck(
    hasCache: Ref.BooleanRef,
    activity: Activity,
    context: Context
) {
    withContext(Dispatchers.IO, initDataAdsInner(hasCache, activity))
    // The callback fires once and is then cleared, so it cannot run again.
    if (hasCache.element) {
        firstLoadAds?.invoke()
        firstLoadAds = null
    }
    val log =
        "ConfigAds_ RemoteConfig check cache: ${hasCache.element},open:${mOpenAdList.size}"
    val buffer = StringBuffer()
    buffer.append("[").append("").append(":").append(0).append("]")
    buffer.append(log)
    // Report the cache state to analytics as a debug event
    try {
        val instance = FirebaseAnalytics.getInstance(MyAdsApp.context())
        val bundle = Bundle()
        bundle.putString("error_debug", buffer.toString())
        instance.logEvent("debugException_debug", bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The listeners are scoped to the activity and are dropped when it stops. A failed fetch
    // reaches both listeners, so checkTimeOut can run twice for it. A successful one is applied
    // once; onFetchConfig keeps the Flurry backup from applying at the same time.
    mRemoteConfig?.fetchAndActivate()?.addOnCompleteListener(activity) {
        if (!it.isSuccessful) {
            checkTimeOut(activity, this@initDataAdsCheck, hasCache, context)
        } else if (!onFetchConfig) {
            onFetchConfig = true
            GlobalScope.launch(Dispatchers.Main) { onFetchConfigComplete(context) }
        }
    }?.addOnFailureListener {
        checkTimeOut(activity, this@initDataAdsCheck, hasCache, context)
    }
}
