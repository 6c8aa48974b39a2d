/*
 * Checks that two parcelable types read back from a Parcel equal to what was written. Each test
 * writes an object with writeToParcel, rewinds and reads it with the type's creator inside
 * roundTrip, then compares the fields.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.net.Uri
import android.os.Parcel
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDetails
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.FullAdsDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The handed-on file and the ad lists cross screens as parcels: each must read back as written. */
@RunWith(RobolectricTestRunner::class)
class ParcelRoundTripTest {

    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Writing leaves the data position at the end of the data, so it goes back to 0 before
            // reading. The finally block recycles the parcel even when a write or read throws.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun openFileParcelableKeepsUriTypeAndTarget() {
        val sent = OpenFileParcelable(Uri.parse("file:///sdcard/a.pdf"), "application/pdf", true, "Cls", "pkg")
        // The false `flags` argument keeps the plain write path, and the `!!` fails the test if
        // the creator yields null.
        val got = roundTrip({ sent.writeToParcel(it, 0) }, { OpenFileParcelable.CREATOR.createFromParcel(it)!! })
        assertEquals(sent.uri, got.uri)
        assertEquals("application/pdf", got.mimeType)
        assertEquals(true, got.useNewStack)
        assertEquals("Cls", got.className)
        assertEquals("pkg", got.packageName)
    }

    @Test
    fun fullAdsDtoKeepsEmptyListAndNullCustomIds() {
        // The ads list is empty and both trailing custom ids are null, so both cases must survive
        // the encoding.
        val sent = FullAdsDto("s", "admob", "i", "max", arrayListOf<FullAdsDetails>(), null, null)
        val got = roundTrip({ sent.writeToParcel(it, 0) }, { FullAdsDto.createFromParcel(it) })
        assertEquals(sent, got)
        assertNull(got.customAppId)
    }
}
