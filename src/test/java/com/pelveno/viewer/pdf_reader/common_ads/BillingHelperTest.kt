/*
 * Checks that when no store billing is reachable, BillingHelper's setup runs only its failure
 * callback and leaves no billing process. A subscription then fails through its error callback, a
 * price lookup answers an empty string, and an activity result goes unhandled. No purchase or
 * remove-ads flag is written, so ConfigAds keeps ads on.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.content.Context
import com.pelveno.viewer.pdf_reader.common_ads.billing.BillingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingHelperTest {
    @Test
    fun withoutAStoreBillingAnswersUnpaidAndSetsNoFlag() {
        val app = resetAds()
        val billing = BillingHelper.instance
        var ready = 0
        var failed = 0
        billing.initBilling(app, { ready++ }, { failed++ })
        // Comparing the pair checks both counters at once: setup must run the failure callback
        // exactly once and the ready callback never.
        assertEquals(0 to 1, ready to failed)
        assertNull(billing.mBillingProcess)

        var errors = 0
        // Both success callbacks bump ready, so ready staying 0 below shows that neither of them
        // ran and only the error callback fired.
        billing.subscribe(appCompatActivity(), "sub_month", { ready++ }, { ready++ }, { errors++ })
        assertEquals(0 to 1, ready to errors)
        assertEquals("", billing.getValueSubscribe("sub_year").first)
        assertFalse(billing.handleOnActivityResult(32459, 0, null))

        val prefs = app.getSharedPreferences("pdf_reader_sdk_ads_app_sf", Context.MODE_PRIVATE)
        assertFalse(prefs.contains("KEY_APP_PURCHASE") || prefs.contains("KEY_APP_REMOVE_ADS"))
        assertFalse(ConfigAds.getInstance().isRemoveAds)
    }
}
