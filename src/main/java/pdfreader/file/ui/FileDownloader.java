/*
 * Downloads one drive item to a local file in byte ranges. fetchMetadata reads the item's download
 * URL and size, then opens the output file and starts a chain in which each chunk's response
 * writes its bytes, advances the position and requests the next range until the size is reached.
 * Outcomes go to the ProgressListener: onProgress after each chunk except the last, then at most
 * one of onComplete, onError or onCancelled. With an empty access token no request is sent and the
 * listener hears nothing.
 */
package pdfreader.file.ui;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FileDownloader {

	private FileOutputStream mFile;
	private Context mContext;
	private String mAccessToken;
	private String mFileId;
	private String mLocalPath;

	/**
	 * 1,048,576 bytes by default; this value is kept when the constructor receives a chunk size of
	 * zero.
	 */
	private int mChunkSize = 1024*1024;
	private int mPosition = 0;
	private long mTotalBytes = 0;
	private boolean mCancelled = false;
	private String mDownloadUrl;

	public interface ProgressListener
	{
		void onProgress(int position, int total);
		void onComplete();
		void onError(Exception error);
		void onCancelled();
	}

	private ProgressListener mProgressListener;

	public FileDownloader(Context context, String accessToken, String fileId, String localPath, int chunkSize, ProgressListener progressListener)
	{
		mContext = context;
		mAccessToken = accessToken;
		mFileId = fileId;
		mLocalPath = localPath;
		if (chunkSize != 0)
			mChunkSize = chunkSize;
		mProgressListener = progressListener;
		mPosition = 0;
		mTotalBytes = 0;
		mCancelled = false;
	}

	public void fetchMetadata()
	{
		// The response must contain "@microsoft.graph.downloadUrl" and "size". A missing key, or a
		// size that is not a number, throws inside the listener and is reported through onError.
		String url = AppFile.cloudRoot() + "beta/me/drive/items/" + mFileId;
		DriveRequests.requestJson(mContext, Request.Method.GET, url, mAccessToken, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							mDownloadUrl = response.getString("@microsoft.graph.downloadUrl");
							mTotalBytes = Long.parseLong(response.getString("size"));
							openOutputFile();
						}
						catch (Exception e)
						{
							mProgressListener.onError(e);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mProgressListener.onError(error);
					}
				});
	}

	private void openOutputFile()
	{
		try {
			// FileOutputStream truncates any existing file at this path. Any exception here or
			// while queuing the first chunk is reported as the same generic file i/o error.
			mFile = new FileOutputStream(mLocalPath);
			requestChunk();
		}
		catch (Exception e) {
			mProgressListener.onError(new Exception("file i/o error: " + mLocalPath));
		}
	}

	// Fetches the next byte range and writes it; continues until the whole file is received.
	private void requestChunk()
	{
		// cancel only sets this flag, so a chunk already in flight is still written, and the stop
		// takes effect before the next range is requested.
		if (mCancelled)
		{
			try {
				mFile.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			mProgressListener.onCancelled();
			return;
		}

		// Example with a size of 2,500,000 and 1,048,576-byte chunks: the ranges are 0-1048575 and
		// 1048576-2097151, then len = 402,848 gives bytes=2097152-2499999.
		int len  = Math.min(mChunkSize, (int)(mTotalBytes - mPosition));
		int last = mPosition + len - 1;
		String range = "bytes=" + mPosition + "-" + last;

		DriveRequests.downloadRange(mContext, mDownloadUrl, mAccessToken, range, new Response.Listener<byte[]>() {
			@Override
			public void onResponse(byte[] response) {
				try {
					mFile.write(response);
					// The position advances by the bytes actually received, not by len, so a short
					// response is followed by a request for the remainder.
					mPosition += response.length;
					if (mPosition >= mTotalBytes)
					{
						mFile.close();
						mProgressListener.onComplete();
					}
					else
					{
						mProgressListener.onProgress(mPosition, (int)mTotalBytes);
						requestChunk();
					}
				}
				catch (IOException e)
				{
					closeFile();
					mProgressListener.onError(e);
				}
			}
		},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						closeFile();
						mProgressListener.onError(error);
					}
				});
	}

	private void closeFile()
	{
		try {
			mFile.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void cancel()
	{
		mCancelled = true;
	}

}
