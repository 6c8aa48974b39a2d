/*
 * Manages the Pro subscription through the anjlab BillingProcessor, with this object as its
 * callback handler. The constructor finds the subscribe buttons and trial text in the activity,
 * inflates the license key and creates the processor. When onBillingInitialized arrives, owned
 * purchases are reloaded, the purchase state is recomputed and the trial text is refreshed. The
 * three feature flags are kept equal. setProFeatures writes them and pushes the result to the
 * activity's buy button and the shared ConfigOptions. The host activity has to forward
 * onActivityResult and call release.
 */
package pdfreader.file.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.artifex.solib.ConfigOptions;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import pdfreader.file.ui.HomeLibActivity;
import pdfreader.file.ui.IdController;
import pdfreader.file.ui.ReaderOptions;
import com.google.api.client.util.Base64;

public class ProBillingController implements BillingProcessor.IBillingHandler {
	private BillingProcessor billing;
	private boolean redaction;
	private boolean formFilling;
	private boolean trackChanges;
	private Button yearButton;
	private Button monthButton;
	private TextView trialText;
	private HomeLibActivity explorerActivity;
	private static final String kSUBSCRIPTION_YEAR_ID = "smartofficepro_year";
	private static final String kSUBSCRIPTION_MONTH_ID = "smartofficepro_month";
	private static final String kTRIAL_REDEEMED = "Your trial period has already been redeemed";
	private static final String kTRIAL_AVAILABLE = "Your subscription will include one week free trial period";
	
	
	private static final String kLICENSEKEY_COMPRESSED = "eJwUycmemjAYAPAH6oHNKhx/YClTAlYDVJgLT0UVqDBYEW3/Wh/hGXDDWkru+yo2jGamLeKBrgYqNDtQ/14hYwpvPXxwasATfGG8AvtpbgKdkGGD2dNfB+iC8E6xvmQDn5Bk3rC4WbRhtrOyuvyqqpQv+KklRrjA7tm3UyQoBKlued1vHctIt7XIuCRS1kfvIrIzRibtXvR/A1fuz+nPx6HPtt9A0K+BloZaDTTNRybJ0caY+QR0FDjqaNiePz4S7sQ6hGjaZm6Xg6lsTK7Aku7/glJn/MtlYoubtq/3RV5ZlKQfdKn5H3Q00myMwkBhmL5/exk+jtdsyjM3L3Esdlb/31mlpR+Dnjgn1LDWAc5KgVkWMt8k6d8V6Hhvta6I8iaJkvPdx+udfluxfWJ8e12INDO9+F8U9orBbSr8BsWotFRY9E5URY//oXVX4C==";
	
	public ProBillingController(HomeLibActivity activity) {
		explorerActivity = activity;
		//  get what we need from the activity needed
		yearButton = (Button)explorerActivity.findViewById(IdController.getIntid("ButtonYear"));
		monthButton = (Button)explorerActivity.findViewById(IdController.getIntid("ButtonMonth"));
		trialText = (TextView)explorerActivity.findViewById(IdController.getIntid("trialText"));
		// create our billing object  
		try {
			
			Inflater decompresser = new Inflater();
		    byte[] compressed = Base64.decodeBase64(kLICENSEKEY_COMPRESSED);
		    decompresser.setInput(compressed, 0, compressed.length);
		    // One inflate call writes at most 400 bytes, and len counts only the bytes written, so
		    // the key text must fit in that buffer.
		    byte[] buf = new byte[400];
		    int len = decompresser.inflate(buf);
			decompresser.end();
			String decompressedLicenseKey = new String(buf,0,len, StandardCharsets.UTF_8);
		    billing = new BillingProcessor(explorerActivity, decompressedLicenseKey, this);
			// isBillingSupported returns true, so all three flags start true until a purchase
			// check says otherwise.
			this.redaction = isBillingSupported(explorerActivity);
			this.formFilling = this.redaction;
			this.trackChanges = this.redaction;
		}  catch (DataFormatException e) {
			Log.e("iAP", "Failed to decompress license key");
		}
		
	}
	
	
	private void updatePurchaseState(TransactionDetails details) {
		boolean yr = isPurchased(details, kSUBSCRIPTION_YEAR_ID);
		// The monthly id is only checked when the yearly subscription is not active. setProState
		// runs only when a flag differs, e.g. flags all true and no active subscription gives
		// state false, which switches Pro off.
		boolean state = yr || isPurchased(details, kSUBSCRIPTION_MONTH_ID);
		if (this.trackChanges != state ||
			this.formFilling != state ||
			this.redaction != state)
			setProState(state);
	}
	
	private boolean isPurchased(TransactionDetails details, String kSUBSCRIPTION_ID) {
		// Details passed in from a purchase callback are used for both ids. Null means each id's
		// cached subscription details are fetched instead.
		if (details == null)
			details = billing.getSubscriptionTransactionDetails(kSUBSCRIPTION_ID);
		// a subscription counts while it is set to auto-renew
		return details != null ? details.purchaseInfo.purchaseData.autoRenewing : false;
	}
	
	public static boolean isBillingSupported(Context ctx) {
		return true;
	}
	
	
	/**
	 * This method is static, so the Pro look can be applied from the activity without a
	 * controller. The buy button is hidden when Pro is on, and the same flag is passed to three
	 * setters on the ConfigOptions instance.
	 */
	public static void applyProState(HomeLibActivity activity, boolean proFeatures) {
		ReaderOptions.configureRestrictedOptions();

		activity.findViewById(IdController.getIntid("buyProButton")).setVisibility(proFeatures ? View.GONE : View.VISIBLE);
		
		final ConfigOptions options = com.artifex.solib.k.c();
		options.u(proFeatures);
		options.v(proFeatures);
		options.x(proFeatures);
	}
	
	public void onReady() {
		
	}
	
	public void reapplyProState() {
		// Because the flags are kept equal, any one of them being true stands for the whole Pro
		// state.
		this.setProFeatures(this.formFilling || this.redaction || this.trackChanges);
	}
	
	public void refreshTrialText() {
		
		try {
			if (!billing.isInitialized()) {
				trialText.setText("");
			} else {
				// Owning either subscription id means the trial has been used. An empty list shows
				// the trial offer, and any exception, including a null billing, blanks the text.
				List<String> list = billing.listOwnedSubscriptions();
				for (Iterator<String> i = list.iterator(); i.hasNext();)
				{
					String sd = i.next();
					if (sd.equals(kSUBSCRIPTION_MONTH_ID) || sd.equals(kSUBSCRIPTION_YEAR_ID))
					{
						trialText.setText(kTRIAL_REDEEMED);
						return;
					}
				}
				
				trialText.setText(kTRIAL_AVAILABLE);
			}
		}
		catch (Exception ex) {
			trialText.setText("");
		}
	}
	
	private void setProState(boolean proFeatures) {
		setProFeatures(proFeatures);
	}
	
	@Override
	public void onBillingError(int errCode, Throwable error) {
		Log.d("Billing", "Error");
		
	}


	@Override
	public void onProductPurchased(String productID, TransactionDetails v) {
		if (productID.equals(kSUBSCRIPTION_MONTH_ID) ||
			productID.equals(kSUBSCRIPTION_YEAR_ID)) {
			updatePurchaseState(v);
		}
	}


	@Override
	public void onBillingInitialized() {
		
		Log.d("Billing", "Initiallized");
		// Owned purchases are loaded before updatePurchaseState(null), so its per-id lookups read
		// the refreshed cache.
		billing.loadOwnedPurchasesFromGoogle();
		updatePurchaseState(null);
		this.onReady();
	    refreshTrialText();
	}
	
	public void onClickRestorePurchase(View view) {
		// This only refreshes the library's cache of owned purchases. It does not recompute the
		// feature flags itself.
		if (billing != null)
			billing.loadOwnedPurchasesFromGoogle();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the purchase flow's result (request code 32459) is verified and cached by the library
		if (billing != null)
			billing.handleActivityResult(requestCode, resultCode, data);
	}


    public void release() {
        if (billing != null)
            billing.release();
    }

	private void setProFeatures(boolean proFeatures) {
		this.redaction = this.formFilling = this.trackChanges = proFeatures;
		applyProState(explorerActivity, proFeatures);
	}
	
	@Override
	public void onPurchaseHistoryRestored() {
		updatePurchaseState(null);
	}
	
	public void onClickSubscribeMonth(View view) {
		// Subscribing requires an initialized processor. Taps made before onBillingInitialized, or
		// after key inflation failed, are ignored.
		if (billing != null && billing.isInitialized()) 
			billing.subscribe(explorerActivity, kSUBSCRIPTION_MONTH_ID);
	}
	
	public void onClickSubscribeYear(View view) {
		if (billing != null && billing.isInitialized()) 
			billing.subscribe(explorerActivity, kSUBSCRIPTION_YEAR_ID);
	}
}
