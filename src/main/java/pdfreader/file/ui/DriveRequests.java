/*
 * Wraps Volley to send requests authorised with a bearer token, through one request queue kept for
 * the whole process. Each public method builds a request whose headers carry "Authorization:
 * Bearer " plus the token, sets a retry policy and adds the request to the queue. Results and
 * errors arrive only through the Volley listeners passed in. JSON calls, ranged reads and deletes
 * share one timeout-and-retry policy, while uploads use their own policy that sends only once.
 * DownloadRequest returns the raw response bytes and keeps the response headers for the caller.
 */
package pdfreader.file.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class DriveRequests {

	private final static String TAG="j";

	private static RequestQueue queue;

	/**
	 * The queue is created on the first call, from that call's context, and reused afterwards;
	 * contexts passed to later calls are ignored.
	 */
	public static RequestQueue getQueue(Context context)
	{
		if (queue == null) {
			queue = Volley.newRequestQueue(context);
		}
		return queue;
	}

	public static void requestJson(Context context, int method, String url, final String accessToken, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener elistener) {
		// With a null or empty token the method returns before anything is queued and neither
		// listener is called, so a caller waiting for a callback gets none.
		if (accessToken == null || accessToken.length() == 0)
			return;

		JsonObjectRequest r = new JsonObjectRequest(method, url, params, listener, elistener) {
			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				return headers;
			}
		};
		// Must run before queue.add, because that call uses the static field directly, which is only
		// set here.
		getQueue(context);
		applyRetryPolicy(r);
		queue.add(r);
	}

	public static void downloadRange(Context context, String url, final String accessToken, String range, Response.Listener<byte[]> listener, Response.ErrorListener elistener) {
		if (accessToken == null || accessToken.length() == 0)
			return;

		DownloadRequest r = new DownloadRequest(Request.Method.GET, url, listener, elistener, null, accessToken, range);
		getQueue(context);
		applyRetryPolicy(r);
		// DownloadRequest's constructor already makes the same setShouldCache(false) call.
		r.setShouldCache(false);
		queue.add(r);
	}

	/**
	 * Sends the bytes as the PUT body with the given Content-Range header; unlike the other
	 * methods, it queues the request without checking the token first.
	 */
	public static void uploadRange(Context context, String url, final String accessToken, final String contentRange, final byte[] data, Response.Listener<String> listener, Response.ErrorListener elistener)
	{
		Request<String> r = new StringRequest(Request.Method.PUT, url, listener, elistener) {
			@Override
			public String getBodyContentType() {
				return "application/octet-stream";
			}

			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				headers.put("Content-Range", contentRange);
				return headers;
			}

			@Override
			public byte[] getBody() {
				return data;
			}
		};
		// Volley's DefaultRetryPolicy allows a retry only while the retry count stays at or below
		// the maximum. The first retry (count 0) already exceeds -1, so a failed upload is never
		// resent. HurlStack passes the zero timeout to HttpURLConnection, where zero means no time
		// limit.
		DefaultRetryPolicy policy = new DefaultRetryPolicy(0, -1, 1.0F);
		RequestQueue queue = getQueue(context);
		r.setRetryPolicy(policy);
		r.setShouldCache(false);
		queue.add(r);
	}

	public static void deleteJson(Context context, String url, final String accessToken, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener elistener) {
		if (accessToken == null || accessToken.length() == 0)
			return;

		JsonObjectRequest r = new JsonObjectRequest(Request.Method.DELETE, url, params, listener, elistener) {
			// A 204 response has no body, so it is delivered as a null result.
			@Override
			public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				if (response.statusCode == 204)
				{
					return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
				}
				else
				{
					return super.parseNetworkResponse(response);
				}
			}

			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				return headers;
			}
		};
		getQueue(context);
		applyRetryPolicy(r);
		queue.add(r);
	}

	public static void getJson(Context context, String url, final String accessToken, Response.Listener<JSONObject> listener, Response.ErrorListener elistener) {
		if (accessToken == null || accessToken.length() == 0)
			return;

		JsonObjectRequest r = new JsonObjectRequest(Request.Method.GET, url, null, listener, elistener) {
			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Authorization", "Bearer " + accessToken);
				return headers;
			}
		};
		getQueue(context);
		applyRetryPolicy(r);
		queue.add(r);
	}

	public static void applyRetryPolicy(Request r) {
		// Shared by requestJson, downloadRange, deleteJson and getJson, so changing it affects all
		// of them.
		DefaultRetryPolicy policy = new DefaultRetryPolicy(3000, 1, 1.0F);
		r.setRetryPolicy(policy);
	}

	/**
	 * A request that hands back the response body as bytes without parsing it, optionally limited
	 * by a Range header.
	 */
	public static class DownloadRequest extends Request<byte[]>
	{
		private String mRange = null;
		private final Response.Listener<byte[]> mListener;
		private Map<String, String> mParams;
		private String authToken;

		/**
		 * Set by parseNetworkResponse when a response arrives; null until then.
		 */
		public Map<String, String> responseHeaders;

		public DownloadRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener,
							   HashMap<String, String> params, String auth_token, String range)
		{
			super(method, url, errorListener);

			setShouldCache(false);
			this.mListener = listener;
			this.mParams = params;
			this.authToken = auth_token;
			this.mRange = range;
		}

		@Override
		public Map<String, String> getParams() throws AuthFailureError {
			// Returns the map given to the constructor, which is null when the request is built by
			// downloadRange.
			return mParams;
		}

		@Override
		public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
			responseHeaders = response.headers;
			// The bytes are passed on as received, so for a ranged GET the array holds only the
			// requested slice.
			return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
		}

		@Override
		public void deliverResponse(byte[] response) {
			mListener.onResponse(response);
		}

		@Override
		public Map<String, String> getHeaders() {
			HashMap<String, String> headers = new HashMap<>();
			headers.put("Authorization", "Bearer " + authToken);
			// With no range, the whole resource is requested.
			if (mRange!=null) headers.put("Range", mRange);
			return headers;
		}
	}

}
