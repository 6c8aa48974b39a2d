/*
 * Parses the day and night splash loading animations from assets with Lottie, and fails if either
 * load reports an exception or yields a composition of zero length.
 */
package com.pelveno.viewer.document.pdfreader.ui.splash

import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash loads its loading animation from assets by name, for day and for night. */
@RunWith(RobolectricTestRunner::class)
class SplashAnimationAssetsTest {
    @Test
    fun bothLoadingAnimationsParse() {
        for (name in listOf("anim_loading_splash.json", "anim_loading_splash_night.json")) {
            val result = LottieCompositionFactory.fromAssetSync(RuntimeEnvironment.getApplication(), name)
            // Each assertion carries the asset name as its message, so a failure shows which of
            // the two files broke.
            assertNull(name, result.exception)
            assertTrue(name, result.value!!.duration > 0f)
        }
    }
}
