/*
 * Reads managed app restrictions from a RestrictionsManager and copies each one that is present
 * onto the ConfigOptions object returned by k.c(). Keys absent from the bundle leave the matching
 * options untouched. The "prevent" keys are inverted before being passed on, while the two unlock
 * keys are passed through as read. stopListening detaches the broadcast receiver and drops the
 * listener.
 */
package pdfreader.file.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.util.Log;

import com.artifex.solib.ConfigOptions;

public class AppRestrictions
{
    public static interface RestrictionsListener {
    }

    private static final String mDebugTag                 = "AppRestrictions";
    private static final boolean mDebugLogging            = false;
    private static final String mPreventDataOutKey        = "preventCopyPasteToOtherApps";
    private static final String mPreventDataInKey         = "preventPasteFromOtherApps";
    private static final String mPreventPrintingKey       = "preventPrinting";
    private static final String mPreventSecurePrintingKey = "preventSecurePrinting";
    private static final String mRequireAppUnlockKey      = "requireUnlock";
    private static final String mAppUnlockTimeoutKey      = "unlockTimeout";
    private static final String mPreventNonRepudiationCertOnlyFilterKey  = "preventNonRepudiationCertOnlyFilter";

    private Context mContext;
    private RestrictionsManager mRestrictionsMgr;
    private BroadcastReceiver mRestrictionsReceiver;
    private RestrictionsListener mCallback;

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * so this must only follow a successful registration. The callback is cleared either way, and
     * nothing is unregistered when there is no context.
     */
    public void stopListening()
    {
        if (mContext != null)
            mContext.unregisterReceiver(mRestrictionsReceiver);
        mCallback = null;
    }

    public void applyRestrictions()
    {
        // Without a manager no option is changed; the problem is only logged.
        if (mRestrictionsMgr == null)
        {
            Log.e(mDebugTag, "applyRestrictions: mRestrictionsMgr == null");
        }
        else
        {
            Bundle appRestrictions = mRestrictionsMgr.getApplicationRestrictions();
            if (appRestrictions != null)
            {
                // One options object receives every setting below.
                ConfigOptions configOptions = com.artifex.solib.k.c();
                if (appRestrictions.containsKey(mPreventDataOutKey))
                {
                    // A prevent flag of true becomes false here; for example,
                    // preventCopyPasteToOtherApps = true passes false to h, d and e.
                    // Bundle.getBoolean returns false for a value of another type, and this
                    // inversion turns that into true.
                    boolean result = !appRestrictions.getBoolean(mPreventDataOutKey);
                    configOptions.h(result);
                    configOptions.d(result);
                    configOptions.e(result);
                }
                if (appRestrictions.containsKey(mPreventDataInKey)) {
                    boolean result = !appRestrictions.getBoolean(mPreventDataInKey);
                    configOptions.g(result);
                    configOptions.i(result);
                    configOptions.j(result);
                }
                if (appRestrictions.containsKey(mPreventPrintingKey)) {
                    boolean result = !appRestrictions.getBoolean(mPreventPrintingKey);
                    configOptions.k(result);
                }
                if (appRestrictions.containsKey(mPreventSecurePrintingKey)) {
                    boolean result = !appRestrictions.getBoolean(mPreventSecurePrintingKey);
                    configOptions.l(result);
                }
                if (appRestrictions.containsKey(mPreventNonRepudiationCertOnlyFilterKey)) {
                    boolean result = !appRestrictions.getBoolean(mPreventNonRepudiationCertOnlyFilterKey);
                    configOptions.m(result);
                }
                if (appRestrictions.containsKey(mRequireAppUnlockKey)) {
                    // Unlike the prevent keys, requireUnlock is passed on as read, not inverted.
                    boolean result = appRestrictions.getBoolean(mRequireAppUnlockKey);
                    configOptions.t(result);
                }
                if (appRestrictions.containsKey(mAppUnlockTimeoutKey)) {
                    // The timeout reaches a unchanged; Bundle.getInt yields 0 when the stored
                    // value is not an int.
                    int result = appRestrictions.getInt(mAppUnlockTimeoutKey);
                    configOptions.a(result);
                }
            }
            else
            {
                Log.e(mDebugTag, "applyRestrictions: appRestrictions == null");
            }
        }
    }
}
