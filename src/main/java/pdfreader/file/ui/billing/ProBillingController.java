package pdfreader.file.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.artifex.solib.ConfigOptions;
import com.file.pdf.read.storage.d;
import com.file.pdf.read.storage.e;
import com.file.pdf.read.storage.g;
import com.file.pdf.read.storage.i;
import com.file.pdf.read.storage.k;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONObject;

import pdfreader.file.ui.HomeLibActivity;
import pdfreader.file.ui.IdController;
import pdfreader.file.ui.ReaderOptions;
import pdfreader.sup.api.client.util.Base64;

public class ProBillingController implements e.b_2 {
	private e billing;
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
	
	
	private static final String kLICENSEKEY_COMPRESSED = "eJwUycmemjAYAPAH6oHNKht/ACqXAbJMEIqBI3EMwSTXOP8/Hp/rVOGNFklg+ku5dBzsYpHRnnOaNWmA/50lKdweYJwouoROnED2SflmkhGwtNZB6cUwS+aT4Z7oiiZGi6Ce0sK7GrYixcIycdaajmId+WciLmfM1pc6YrEqXQrraa2wTilYv6QIfNCW9aloCdXbQkkaWhD/Q9qef+jAx5VKfv5Z8N+HfsIcHKHBHjaN6vkA+YM4WHqgvQbgUn1B6mB5tLryHp0Me2nwHQ4Llm8/lgFi/ChvLktadz/1DB0SfDSawXm8N3Y84mdRbkHybP6/rqv+vzhpwvH2L9Obmvh/55scrA+Auymf0DROKm5BcGjAGg7j7p3T8Vvnxq2Q7gbXreDqp+esuzmtvUA5v54HLKF1+N4V8hnRxZh4SzPbkLSP4M0GJP//bVIA3E==";
	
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
		    byte[] buf = new byte[400];
		    int len = decompresser.inflate(buf);
			decompresser.end();
			String decompressedLicenseKey = new String(buf,0,len, StandardCharsets.UTF_8);
		    billing = new e(explorerActivity, decompressedLicenseKey, this);
			this.redaction = isBillingSupported(explorerActivity);
			this.formFilling = this.redaction;
			this.trackChanges = this.redaction;
		}  catch (DataFormatException e) {
			Log.e("iAP", "Failed to decompress license key");
		}
		
	}
	
	
	private void updatePurchaseState(k details) {
		boolean yr = isPurchased(details, kSUBSCRIPTION_YEAR_ID);
		boolean state = yr || isPurchased(details, kSUBSCRIPTION_MONTH_ID);
		if (this.trackChanges != state ||
			this.formFilling != state ||
			this.redaction != state)
			setProState(state);
	}
	
	private boolean isPurchased(k details, String kSUBSCRIPTION_ID) {
		if (details == null)
			details = billing.b(kSUBSCRIPTION_ID, billing.cachedSubscriptions);
		// a subscription counts while it is set to auto-renew
		return details != null ? details.e.c.h : false;
	}
	
	public static boolean isBillingSupported(Context ctx) {
		return true;
	}
	
	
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
		this.setProFeatures(this.formFilling || this.redaction || this.trackChanges);
	}
	
	public void refreshTrialText() {
		
		try {
			if (!billing.c("subs")) {
				trialText.setText("");
			} else {
				ArrayList<d> list = (ArrayList<d>) (ArrayList) billing.a("subs",
						(Bundle) null);
				for (Iterator<d> i = list.iterator(); i.hasNext();)
				{
					d sd = i.next();
					if (sd.a.equals(kSUBSCRIPTION_MONTH_ID) || sd.a.equals(kSUBSCRIPTION_YEAR_ID))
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
	}
	
	@Override
	public void a(int errCode, Throwable error) {
		Log.d("Billing", "Error");
		
	}


	@Override
	public void a(String productID, k v) {
		if (productID.equals(kSUBSCRIPTION_MONTH_ID) ||
			productID.equals(kSUBSCRIPTION_YEAR_ID)) {
			updatePurchaseState(v);
		}
	}


	@Override
	public void b() {
		
		Log.d("Billing", "Initiallized");
		billing.e();
		updatePurchaseState(null);
		this.onReady();
	    refreshTrialText();
	}
	
	public void onClickRestorePurchase(View view) {
		billing.e();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean verified = false;
		// request code used for the purchase flow
		if (requestCode == 32459) {
			if (data == null) {
				Log.e("iabv3", "handleActivityResult: data is null!");
			} else {
				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				Log.d("iabv3", String.format("resultCode = %d, responseCode = %d",
						Integer.valueOf(resultCode), Integer.valueOf(responseCode)));
				// RESULT_OK together with a successful billing response
				if (resultCode == -1 && responseCode == 0) {
					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
					try {
						JSONObject purchase = new JSONObject(purchaseData);
						String productId = purchase.getString("productId");
						try {
							if (TextUtils.isEmpty(billing.signatureBase64)
									|| i.a(productId, billing.signatureBase64, purchaseData, dataSignature)) {
								verified = true;
							}
						} catch (Exception ignored) {}
						if (verified) {
							String lastPurchase = billing.b(billing.b() + ".purchase.last.v2_6", (String) null);
							String productType = (!TextUtils.isEmpty(lastPurchase) && lastPurchase.startsWith("subs")
									|| purchase.has("autoRenewing")) ? "subs" : "inapp";
							(productType.equals("subs") ? billing.cachedSubscriptions : billing.cachedProducts)
									.a(productId, purchaseData, dataSignature);
							e.b_2 eventHandler = billing.eventHandler;
							if (eventHandler != null) {
								eventHandler.a(productId, new k(new g(purchaseData, dataSignature)));
							}
						} else {
							Log.e("iabv3", "Public key signature doesn't match!");
							billing.a(102, null);
						}
					} catch (Exception ex) {
						Log.e("iabv3", "Error in handleActivityResult", ex);
						billing.a(110, ex);
					}
					billing.f(null);
				} else {
					billing.a(responseCode, null);
				}
			}
		}
	}


    public void release() {
        if (billing != null && billing.d()) {
            ServiceConnection serviceConnection = billing.serviceConnection;
            if (serviceConnection != null) {
                try {
                    ((Context) billing.context).unbindService(serviceConnection);
                } catch (Exception ex) {
                    Log.e("iabv3", "Error in release", ex);
                }
                billing.billingService = null;
            }
        }
    }

	private void setProFeatures(boolean proFeatures) {
		this.redaction = this.formFilling = this.trackChanges = proFeatures;
		applyProState(explorerActivity, proFeatures);
	}
	
	@Override
	public void a() {
		updatePurchaseState(null);
	}
	
	public void onClickSubscribeMonth(View view) {
		if (billing.f()) 
			billing.a(explorerActivity, kSUBSCRIPTION_MONTH_ID);
	}
	
	public void onClickSubscribeYear(View view) {
		if (billing.f()) 
			billing.a(explorerActivity, kSUBSCRIPTION_YEAR_ID);
	}
}
