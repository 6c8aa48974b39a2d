/*
 * Supplies one class that serves both as an AppLovin MAX revenue listener, handing each paid event
 * to InterstitialAds.trackMaxRevenue, and as an RxJava filter that passes through Boolean values.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.intertial

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import io.reactivex.functions.Predicate

// Shared listener: forwards MaxAd revenue events and tests boolean stream values.
class InterstitialAdsLambda0(kind: Int) : MaxAdRevenueListener, Predicate<Any> {

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        InterstitialAds.trackMaxRevenue(maxAd)
    }

    /**
     * Lets through exactly the values that are true; a non-Boolean value makes the cast throw
     * ClassCastException.
     */
    override fun test(it: Any): Boolean {
        return it as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = InterstitialAdsLambda0(0)
        @JvmField
        val INSTANCE_FIREBASE_2 = InterstitialAdsLambda0(1)
    }
}
