/*
 * Shows a premium purchase screen with four products: a monthly subscription, a yearly
 * subscription, a free trial and a one-time purchase, all sold through the shared BillingHelper.
 * onCreate adds a BillingProcessor.IBillingHandler to BillingHelper's listener collection, and
 * onDestroy removes that same object. Prices are loaded by getAmountSubscribe, either right away
 * or from the initBilling callbacks. Each purchase button checks billing availability and internet
 * status, starts the purchase, then reports the start or the error through tracking and dialogs. A
 * completed purchase opens the splash screen with a remove_ads extra and finishes the task's
 * activities.
 */
package com.pelveno.viewer.document.pdfreader.ui.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.app.ReaderApp
import com.pelveno.viewer.document.pdfreader.base.BaseActivity
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.LoggerUtil
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.databinding.ActivityPremiumBinding
import com.pelveno.viewer.document.pdfreader.ui.dialogs.DialogLostInternet
import com.pelveno.viewer.document.pdfreader.ui.splash.ActSplash
import com.pelveno.viewer.pdf_reader.common_ads.ConfigAds
import com.pelveno.viewer.pdf_reader.common_ads.billing.BillingHelper
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.TrackingEventName
import com.pelveno.viewer.pdf_reader.common_ads.tracking.TrackingManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfreader.file.ui.editor.SharedRunnable

class PremiumActivity : BaseActivity() {
    // Properties
    private var salePercent: Int = 20
    /**
     * Set to false at most once, in onCreate, when the IAB service is missing. Every purchase
     * button reads it before buying.
     */
    private var mIsBillingIabServiceAvailable: Boolean = true
    /**
     * Whole days since the app was first installed, sent as "day" in payment tracking. It stays 1
     * if the package lookup throws.
     */
    private var mDayUseApp: Long = 1
    /**
     * Set only by onProductPurchased. Only the trial button reads it, to show the already-premium
     * toast instead of buying again.
     */
    private var mIsBillingSuccess: Boolean = false
    /**
     * Kept so onDestroy can remove the exact object that onCreate added to BillingHelper.
     */
    private var mListener: BillingProcessor.IBillingHandler? = null
    /**
     * Last product tapped. onBillingError reports it because that callback gets no product id. An
     * error before any tap reports the empty default.
     */
    private var mSelectProductId: String = ""

    var mBinding: ActivityPremiumBinding? = null

    companion object {
        @JvmStatic
        fun startPremiumActivity(act: Activity?) {
            // A null activity starts nothing. The elvis branch runs only when act is null.
            act?.startActivity(Intent(act, PremiumActivity::class.java))
                ?: return
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so that BillingHelper stops calling back into this
        // finished screen.
        mListener?.let { BillingHelper.instance.mListener.remove(it) }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!BillingHelper.instance.handleOnActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) { // Results not consumed by the billing helper go to the activity
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) savedInstanceState.clear()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium)
        hideSystemBars()
        window.statusBarColor =
            ContextCompat.getColor(applicationContext, R.color.color_tab_view_pdf)
        // The configured percent replaces the default 20 before getAmountSubscribe is launched
        // further down. That way the badge and the marked-up one-time price use the same value.
        salePercent = ConfigAds.instance.mBillingSalePercent.toInt()
        mBinding?.activityPremiumSaleData?.text = "$salePercent%"
        // This view is given the marked-up price, so it is struck through. Assigning the flags
        // replaces any paint flags the view had before.
        mBinding?.activityPremiumSubTwoAmount?.paintFlags =
            Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        // The trial button's shine sweeps across it once the button has its width.
        mBinding?.activityPremiumBtnTrial?.doOnLayout { SharedRunnable(this, it.width).run() }

        // Checked once at creation. The flag stored here drives every later button tap.
        if (!BillingProcessor.isIabServiceAvailable(this@PremiumActivity)) {
            Toast.makeText(
                this@PremiumActivity,
                getStringRes(R.string.txt_billing_unavailable),
                Toast.LENGTH_SHORT
            ).show()
            mIsBillingIabServiceAvailable = false
        }

        try {
            val installTime = packageManager.getPackageInfo(packageName, 0)
                .firstInstallTime
            // Integer division truncates. For example, an install 36 hours ago is 129,600,000 ms,
            // which becomes 1 day.
            mDayUseApp = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime)
        } catch (_: Exception) {

        }

        LoggerUtil.d("PremiumActivity d:$mDayUseApp")

        val instanceBilling = BillingHelper.instance
        val listener = object : BillingProcessor.IBillingHandler {
            override fun onBillingInitialized() {
                // Do nothing
            }

            override fun onProductPurchased(
                productId: String,
                details: TransactionDetails?
            ) {
                // Marked before anything else so that a trial tap made after this point only shows
                // the success toast.
                mIsBillingSuccess = true

                startActivity(Intent(ReaderApp.context(), ActSplash::class.java).apply {
                    putExtra("KEY_FROM_SCREEN_SPLASH", "remove_ads")
                })

                // Sent before finishAffinity, while this activity is still alive to act as the
                // context.
                TrackingManager.trackingAllApp(
                    this@PremiumActivity,
                    TrackingEventName.DAY_PAYMENT,
                    "action_name" to productId,
                    "from" to "premium_act",
                    "day" to mDayUseApp.toString(),
                    "action_status" to "success"
                )
                // Finishes this activity along with the activities beneath it in the task that
                // share its affinity.
                finishAffinity()
            }

            override fun onPurchaseHistoryRestored() {
                // Do nothing
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {
                TrackingManager.trackingAllApp(
                    this@PremiumActivity,
                    TrackingEventName.DAY_PAYMENT,
                    "action_name" to mSelectProductId,
                    "from" to "premium_act",
                    "day" to mDayUseApp.toString(),
                    "action_status" to "fail"
                )
            }

        }
        mListener = listener
        instanceBilling.mListener.add(listener)

        // A null mBillingProcess makes this comparison false, so the else branch requests prices
        // without initializing billing.
        if (instanceBilling.mBillingProcess?.isInitialized() == false) {
            // Both callbacks load prices, so the price fields are filled whichever callback
            // BillingHelper invokes.
            instanceBilling.initBilling(application, {
                getAmountSubscribe()
            }, {
                getAmountSubscribe()
            })
        } else {
            getAmountSubscribe()
        }
        // Checked here only so the screen can react on opening. The result is ignored and setup
        // continues.
        val statusCheckType = DialogLostInternet.StatusCheckType.S_ALL
        DialogLostInternet.checkInternetStatus(
            statusCheckType,
            this@PremiumActivity,
            supportFragmentManager
        )
        // Stores the time this screen was opened under the key "PremiumActivity".
        CommonSharedPreferences.instance.putLong("PremiumActivity", System.currentTimeMillis())
        // Posted so that the screen-start event is logged on the main thread after onCreate
        // returns.
        mBinding?.root?.post(Runnable(::logStartShowPremiumToFirebase))
        mBinding?.activityPremiumBtnClose?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                onBackPressed()
            }
        })
        mBinding?.activityPremiumBtnTrial?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The product id is set before any guard, so a later billing error is reported
                // against this tap even if a guard returns.
                mSelectProductId = "trial_free"
                logClickItemToFirebase("Trial")
                if (mIsBillingSuccess) {
                    Toast.makeText(
                        applicationContext,
                        R.string.txt_billing_premium_success,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if (!mIsBillingIabServiceAvailable) {
                    Toast.makeText(
                        this@PremiumActivity,
                        getStringRes(R.string.txt_billing_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // A false result stops the purchase before BillingHelper is called.
                if (!DialogLostInternet.checkInternetStatus(
                        DialogLostInternet.StatusCheckType.S_ALL,
                        this@PremiumActivity,
                        supportFragmentManager
                    )
                ) return
                // Of the three callbacks, the second reports that the flow started, the third
                // reports an error, and the first does nothing.
                instanceBilling.subscribe(this@PremiumActivity, "trial_free", {
                }, {
                    startFirstFlowSubscribe(
                        functionName = "Trial", from = "premium_act", action = "trial_free"
                    )
                }, {
                    // Only the trial path passes the application context for the error tracking.
                    // The other buttons use the default, which is this activity.
                    trackPurchaseFirstFlowError(
                        functionName = "Trial",
                        action = "trial_free",
                        from = "premium_act",
                        context = applicationContext
                    )
                })
            }
        })
        mBinding?.activityPremiumSubOne?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                mSelectProductId = "sub_month"
                logClickItemToFirebase("OneMonth")
                if (!mIsBillingIabServiceAvailable) {
                    Toast.makeText(
                        this@PremiumActivity,
                        getStringRes(R.string.txt_billing_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if (!DialogLostInternet.checkInternetStatus(
                        DialogLostInternet.StatusCheckType.S_ALL,
                        this@PremiumActivity,
                        supportFragmentManager
                    )
                ) return

                // Same flow as the trial, minus the already-purchased guard.
                instanceBilling.subscribe(this@PremiumActivity, "sub_month", {
                }, {
                    startFirstFlowSubscribe(
                        functionName = "OneMonth", from = "premium_act", action = "sub_month"
                    )
                }, {
                    trackPurchaseFirstFlowError(
                        functionName = "OneMonth",
                        action = "sub_month",
                        from = "premium_act"
                    )
                })
            }
        })
        mBinding?.activityPremiumSubTwo?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                mSelectProductId = "one_pay"
                logClickItemToFirebase("OneTime")
                if (!mIsBillingIabServiceAvailable) {
                    Toast.makeText(
                        this@PremiumActivity,
                        getStringRes(R.string.txt_billing_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if (!DialogLostInternet.checkInternetStatus(
                        DialogLostInternet.StatusCheckType.S_ALL,
                        this@PremiumActivity,
                        supportFragmentManager
                    )
                ) return

                // One-time in-app purchase; nothing is reported when the product is already owned
                val billingProcess = instanceBilling.mBillingProcess
                // With no billing processor there is nothing to buy with, so this is reported as a
                // first-flow error.
                if (billingProcess == null) {
                    trackPurchaseFirstFlowError(
                        functionName = "OneTime",
                        action = "one_pay",
                        from = "premium_act"
                    )
                } else {
                    val purchaseStarted = billingProcess.purchase(this@PremiumActivity, "one_pay")
                    // Checked after purchase() returns, so ownership is read once the purchase
                    // call has already been made.
                    val isPurchased =
                        instanceBilling.mBillingProcess?.isPurchased("one_pay") ?: false
                    if (!isPurchased) {
                        // Compared with true so that a null or false result from purchase() is
                        // treated as an error.
                        if (purchaseStarted == true) {
                            startFirstFlowSubscribe(
                                functionName = "OneTime",
                                from = "premium_act",
                                action = "one_pay"
                            )
                        } else {
                            trackPurchaseFirstFlowError(
                                functionName = "OneTime",
                                action = "one_pay",
                                from = "premium_act"
                            )
                        }
                    }
                }
            }
        })
        mBinding?.activityPremiumSubThree?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                mSelectProductId = "sub_year"
                logClickItemToFirebase("OneYear")
                if (!mIsBillingIabServiceAvailable) {
                    Toast.makeText(
                        this@PremiumActivity,
                        getStringRes(R.string.txt_billing_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if (!DialogLostInternet.checkInternetStatus(
                        DialogLostInternet.StatusCheckType.S_ALL,
                        this@PremiumActivity,
                        supportFragmentManager
                    )
                ) return

                // Anonymous functions play the same three roles as the lambdas the other buttons
                // pass to subscribe.
                instanceBilling.subscribe(
                    this@PremiumActivity, "sub_year",
                    fun() {
                    },
                    fun() {
                        startFirstFlowSubscribe(
                            functionName = "OneYear", from = "premium_act", action = "sub_year"
                        )
                    },
                    fun() {
                        trackPurchaseFirstFlowError(
                            functionName = "OneYear",
                            action = "sub_year",
                            from = "premium_act"
                        )
                    }
                )
            }
        })
    }

    /**
     * Logs the "start" action for the Premium function. It is posted from onCreate.
     */
    private fun logStartShowPremiumToFirebase() {
        TrackingManager.logScreenAction(
            applicationContext,
            "PremiumActivity",
            "PremiumActivity",
            "Premium", "start"
        )
    }

    /**
     * Logs a "click" action under the button's function name. It runs before the availability and
     * internet guards.
     */
    private fun logClickItemToFirebase(functionName: String) {
        TrackingManager.logScreenAction(
            applicationContext,
            "PremiumActivity",
            "PremiumActivity",
            functionName, "click"
        )
    }

    /**
     * Logs the flow start and then shows the success dialog. For example, "sub_month" logs and
     * shows the dialog, while "trial_free" only logs.
     */
    private fun startFirstFlowSubscribe(functionName: String, from: String, action: String) {
        TrackingManager.logScreenAction(
            applicationContext,
            "PremiumActivity",
            "PremiumActivity",
            functionName, "start first flow"
        )
        if (action == "trial_free") return
        showDialogSuccess(R.string.txt_billing_premium_success)
    }

    /**
     * Sends a PREMIUM event with purchase_state "error", logs "error first flow", then shows the
     * billing error dialog. The screen log always uses the application context, whatever context
     * is passed in.
     */
    private fun trackPurchaseFirstFlowError(
        functionName: String,
        action: String,
        from: String,
        context: Context = this@PremiumActivity
    ) {
        TrackingManager.trackingAllApp(
            context, TrackingEventName.PREMIUM,
            "from" to from, "action" to action,
            "purchase_state" to "error",
        )

        TrackingManager.logScreenAction(
            applicationContext,
            "PremiumActivity",
            "PremiumActivity",
            functionName, "error first flow"
        )
        showDialogError(R.string.txt_first_error_billing)
    }

    private fun getAmountSubscribe() {
        // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
        // Each lookup runs on Default, one after another, and the views are set back on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            val billingHelper = BillingHelper.instance
            val oneMonth = withContext(Dispatchers.Default) {
                billingHelper.getValueSubscribe("sub_month")
            }
            val oneTimePrices = withContext(Dispatchers.Default) {
                // Copies the field into a local before the price math, so the calculation uses a
                // single reading of it.
                val salePercent = salePercent
                // The one-time product is looked up as an in-app product, not as a subscription
                // like the other three.
                val valueSubscribe = billingHelper.mBillingProcess?.getSkuDetails("one_pay", "inapp")
                // Missing details give a price of 0.0, so both texts format zero.
                val priceValue = valueSubscribe?.priceValue ?: 0.00

                // Marks the price up by salePercent. For example, 10.0 at 20 gives 20/100 = 0.2,
                // so 10.0 + 2.0 = 12.0. The Float factor times the Double price yields a Double.
                val priceValueSale = priceValue + salePercent / 100.000f * priceValue

                // The store's priceText is preferred. Without details, the fallback is the
                // formatted value, a space, and an empty currency.
                val priceText = valueSubscribe?.priceText
                    ?: (billingHelper.formatValue(priceValue) + " " + (valueSubscribe?.currency ?: ""))

                val priceTextSale = billingHelper.formatValue(priceValueSale)

                // The first value is the real price and the second is the marked-up price.
                Pair(priceText, priceTextSale)

            }
            val oneYear = withContext(Dispatchers.Default) {
                billingHelper.getValueSubscribe("sub_year")
            }
            val trialFree = withContext(Dispatchers.Default) {
                billingHelper.getValueSubscribe("trial_free")
            }

            mBinding?.activityPremiumSubOneAmount?.text = oneMonth.first
            // The marked-up price goes to the struck-through view and the real price to the sale
            // view.
            mBinding?.activityPremiumSubTwoAmount?.text = oneTimePrices.second
            mBinding?.activityPremiumSubTwoAmountSale?.text = oneTimePrices.first
            mBinding?.activityPremiumSubThreeAmount?.text = oneYear.first

            // Only the first value from the trial lookup fills the placeholder in the description
            // string.
            mBinding?.activityPremiumTrialDes?.text =
                String.format(
                    getStringRes(R.string.txt_pdf_premium_trial_des),
                    trialFree.first
                )
        }
    }
}
