package pdfreader.file.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pdfreader.arat.b.p;

public class DriveRequests {

	private final static String TAG="j";

	/**
	 * Created on first use from the first context passed in, then reused for all later calls.
	 */
	private static pdfreader.arat.b.o queue;

	public static pdfreader.arat.b.o getQueue(Context context)
	{
		if (queue == null) {
			queue = pdfreader.arat.b.a.o.a(context);
		}
		return queue;
	}

	/**
	 * Sends the token as a Bearer header. A null or empty token returns silently, and neither
	 * listener is called.
	 */
	public static void requestJson(Context context, int method, String url, final String accessToken, JSONObject params, p.b_2<JSONObject> listener, p.a_2 elistener) {
		if (accessToken == null || accessToken.length() == 0)
			return;

		pdfreader.arat.b.a.k r = new pdfreader.arat.b.a.k(method, url, params, listener, elistener) {
			@Override
			public Map<String, String> g() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				return headers;
			}
		};
		// Must run before queue.a, because that call uses the static field directly, which is only
		// set here.
		getQueue(context);
		applyRetryPolicy(r);
		queue.a(r);
	}

	public static void downloadRange(Context context, String url, final String accessToken, String range, p.b_2<byte[]> listener, p.a_2 elistener) {
		if (accessToken == null || accessToken.length() == 0)
			return;

		DownloadRequest r = new DownloadRequest(0, url, listener, elistener, null, accessToken, range);
		getQueue(context);
		applyRetryPolicy(r);
		// DownloadRequest's constructor already makes the same a(false) call.
		r.a(false);
		queue.a(r);
	}

	/**
	 * Unlike the other request methods, this one does not check the token and sets its own policy
	 * instead of using applyRetryPolicy.
	 */
	public static void uploadRange(Context context, String url, final String accessToken, final String contentRange, final byte[] data, p.b_2<String> listener, p.a_2 elistener)
	{
		pdfreader.arat.b.n<String> r = new pdfreader.arat.b.a.n(2, url, listener, elistener) {
			@Override
			public String n() {
				return "application/octet-stream";
			}

			@Override
			public Map<String, String> g() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				headers.put("Content-Range", contentRange);
				return headers;
			}

			@Override
			public byte[] o() {
				return data;
			}
		};
		// These values replace the ones applyRetryPolicy would set.
		pdfreader.arat.b.e policy = new pdfreader.arat.b.e(0, -1, 1.0F);
		pdfreader.arat.b.o queue = getQueue(context);
		r.a(policy);
		r.a(false);
		queue.a(r);
	}

	public static void postJson(Context context, String url, final String accessToken, JSONObject params, p.b_2<JSONObject> listener, p.a_2 elistener) {
		if (accessToken == null || accessToken.length() == 0)
			return;

		pdfreader.arat.b.a.k r = new pdfreader.arat.b.a.k(3, url, params, listener, elistener) {
			// A 204 response has no body, so it is delivered as a null result.
			@Override
			public p<JSONObject> a(pdfreader.arat.b.k response) {
				if (response.a == 204)
				{
					return p.a(null, pdfreader.arat.b.a.g.a(response));
				}
				else
				{
					return super.a(response);
				}
			}

			@Override
			public Map<String, String> g() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				return headers;
			}
		};
		getQueue(context);
		applyRetryPolicy(r);
		queue.a(r);
	}

	public static void getJson(Context context, String url, final String accessToken, p.b_2<JSONObject> listener, p.a_2 elistener) {
		if (accessToken == null || accessToken.length() == 0)
			return;

		pdfreader.arat.b.a.k r = new pdfreader.arat.b.a.k(0, url, null, listener, elistener) {
			@Override
			public Map<String, String> g() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				return headers;
			}
		};
		getQueue(context);
		applyRetryPolicy(r);
		queue.a(r);
	}

	public static void applyRetryPolicy(pdfreader.arat.b.n r) {
		// Shared by requestJson, downloadRange, postJson and getJson, so changing it affects all
		// of them.
		pdfreader.arat.b.e policy = new pdfreader.arat.b.e(3000, 1, 1.0F);
		r.a(policy);
	}

	/**
	 * Delivers the raw body bytes and stores the response headers in responseHeaders when the
	 * response is parsed.
	 */
	public static class DownloadRequest extends pdfreader.arat.b.n<byte[]>
	{
		private String mRange = null;
		private final p.b_2<byte[]> mListener;
		private Map<String, String> mParams;
		private String authToken;

		public Map<String, String> responseHeaders;

		public DownloadRequest(int method, String url, p.b_2<byte[]> listener, p.a_2 errorListener,
							   HashMap<String, String> params, String auth_token, String range)
		{
			super(method, url, errorListener);

			a(false);
			this.mListener = listener;
			this.mParams = params;
			this.authToken = auth_token;
			this.mRange = range;
		}

		@Override
		public Map<String, String> l() throws pdfreader.arat.b.a_2 {
			// Returns the map as given, which is null when the request is built by downloadRange.
			return mParams;
		}

		@Override
		public p<byte[]> a(pdfreader.arat.b.k response) {
			responseHeaders = response.c;
			return p.a(response.b, pdfreader.arat.b.a.g.a(response));
		}

		@Override
		public void a(byte[] response) {
			mListener.a(response);
		}

		@Override
		public Map<String, String> g() {
			HashMap<String, String> headers = new HashMap<>();
			headers.put("Authorization", "Bearer " + authToken);
			// The Range header is sent only when a range was given; without it the server returns
			// the whole resource.
			if (mRange!=null) headers.put("Range", mRange);
			return headers;
		}
	}

}
