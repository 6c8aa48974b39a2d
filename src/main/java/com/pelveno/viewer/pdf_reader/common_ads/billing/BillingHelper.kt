package com.pelveno.viewer.pdf_reader.common_ads.billing

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.pelveno.viewer.pdf_reader.common_ads.utils.BaseAdsPreferences
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's purchases through the store: the subscriptions trial_free, sub_month and sub_year and
 * the one-time product one_pay. Every handler in mListener hears the processor's events. The
 * premium flags KEY_APP_PURCHASE and KEY_APP_REMOVE_ADS are written only when the processor reports
 * one of these products as bought; without a store nothing is bought.
 */
class BillingHelper private constructor() {

    val mListener: MutableList<BillingProcessor.IBillingHandler> = CopyOnWriteArrayList()

    var mBillingProcess: BillingProcess? = null
        private set

    private var mOnReady: (() -> Unit)? = null
    private var mOnFail: (() -> Unit)? = null

    private val mHandler = object : BillingProcessor.IBillingHandler {
        override fun onProductPurchased(productId: String, details: TransactionDetails?) {
            if (productId == ONE_PAY || productId in SUBSCRIPTIONS) savePremium()
            mListener.forEach { it.onProductPurchased(productId, details) }
        }

        override fun onPurchaseHistoryRestored() {
            checkOwnedProducts()
            mListener.forEach { it.onPurchaseHistoryRestored() }
        }

        override fun onBillingError(errorCode: Int, error: Throwable?) {
            mListener.forEach { it.onBillingError(errorCode, error) }
            val onFail = mOnFail
            clearInitCallbacks()
            onFail?.invoke()
        }

        override fun onBillingInitialized() {
            checkOwnedProducts()
            mListener.forEach { it.onBillingInitialized() }
            val onReady = mOnReady
            clearInitCallbacks()
            onReady?.invoke()
        }
    }

    /**
     * Connects to the store. onFail runs at once when the device has no billing service.
     * The app's licence key is not part of these sources, so none is given to the library.
     */
    fun initBilling(application: Application, onReady: () -> Unit, onFail: () -> Unit) {
        if (!BillingProcessor.isIabServiceAvailable(application)) {
            onFail()
            return
        }
        val process = mBillingProcess
        if (process?.isInitialized() == true) {
            onReady()
            return
        }
        mOnReady = onReady
        mOnFail = onFail
        if (process == null) {
            mBillingProcess = BillingProcess(application, null, mHandler)
        } else {
            process.initialize()
        }
    }

    /**
     * An owned subscription runs onSubscribed; otherwise onFlowStarted when the store's purchase
     * flow opens and onError when it can't.
     */
    fun subscribe(
        activity: Activity,
        productId: String,
        onSubscribed: () -> Unit,
        onFlowStarted: () -> Unit,
        onError: () -> Unit
    ) {
        val process = mBillingProcess
        if (process == null || !process.isInitialized()) {
            onError()
        } else if (process.isSubscribed(productId)) {
            onSubscribed()
        } else if (process.subscribe(activity, productId)) {
            onFlowStarted()
        } else {
            onError()
        }
    }

    /**
     * The store's price text ("" when unknown) and price of a subscription.
     */
    fun getValueSubscribe(productId: String): Pair<String, Double?> {
        val details = mBillingProcess?.getSubscriptionListingDetails(productId)
        return Pair(details?.priceText ?: "", details?.priceValue)
    }

    fun formatValue(value: Double): String = String.format(Locale.getDefault(), "%.2f", value)

    fun handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return mBillingProcess?.handleActivityResult(requestCode, resultCode, data) ?: false
    }

    /**
     * Unbinds from the store; initBilling connects the same processor again.
     */
    fun release() {
        clearInitCallbacks()
        mBillingProcess?.release()
    }

    private fun clearInitCallbacks() {
        mOnReady = null
        mOnFail = null
    }

    private fun checkOwnedProducts() {
        val process = mBillingProcess ?: return
        if (process.isPurchased(ONE_PAY) || SUBSCRIPTIONS.any { process.isSubscribed(it) }) savePremium()
    }

    private fun savePremium() {
        BaseAdsPreferences.getInstance().putBoolean("KEY_APP_PURCHASE", true)
        BaseAdsPreferences.getInstance().putBoolean("KEY_APP_REMOVE_ADS", true)
    }

    companion object {
        const val ONE_PAY = "one_pay"
        val SUBSCRIPTIONS = listOf("trial_free", "sub_month", "sub_year")

        private var mInstance: BillingHelper? = null

        @Synchronized
        fun getInstance(): BillingHelper {
            return mInstance ?: BillingHelper().also { mInstance = it }
        }

        val instance: BillingHelper
            @JvmName("instance") get() = getInstance()
    }
}
