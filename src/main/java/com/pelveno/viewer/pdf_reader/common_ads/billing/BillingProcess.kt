package com.pelveno.viewer.pdf_reader.common_ads.billing

import android.content.Context
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails

/**
 * The library's billing processor, with the product lookup by purchase type ("inapp" or "subs")
 * that the premium screen calls.
 */
class BillingProcess(context: Context, licenseKey: String?, handler: IBillingHandler) :
    BillingProcessor(context, licenseKey, handler) {

    fun getSkuDetails(productId: String, purchaseType: String): SkuDetails? {
        return if (purchaseType == "subs") getSubscriptionListingDetails(productId)
        else getPurchaseListingDetails(productId)
    }
}
