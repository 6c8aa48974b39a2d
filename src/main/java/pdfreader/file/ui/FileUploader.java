/*
 * Uploads a local file to a cloud drive in fixed-size chunks through a resumable upload session,
 * reporting progress and the outcome to an UploadListener. The chain runs start, then openFile,
 * uploadNextChunk, uploadChunk and advance, which loops back to uploadNextChunk until every byte
 * has been acknowledged. Each step runs from the previous network callback, so only one chunk is
 * in flight at a time. The end paths (done, cancelled, failed) all go through closeSessionThen,
 * which deletes the session when its URL is known and only then calls the listener.
 */
package pdfreader.file.ui;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FileUploader {

    private String mAccessToken;
    private String mLocalSource;
    private String mParentId;
    private String mFilename;
    /**
     * Session URL returned by createUploadSession; it stays null until start's response arrives,
     * so a failure before that skips the session delete.
     */
    private String mUploadUrl;

    public interface UploadListener {
        void onError(Exception e);
        void onProgress(int uploaded, int total);
        void onComplete();
        void onCancelled();
    }

    private UploadListener mProgressListener;

    private Context mContext;

    /**
     * Default of 327680 bytes per chunk, replaced by any nonzero chunkSize passed to the
     * constructor.
     */
    private int mChunkSize = 320 * 1024;
    /**
     * Offset of the next byte to send; it moves only in advance, after the server has answered for
     * a chunk, so it also drives the Content-Range start.
     */
    private int mPosition = 0;
    private long mTotalBytes = 0;

    /**
     * Set from cancel() and read only at the top of uploadNextChunk, so a chunk already in flight
     * still finishes before cancellation takes effect.
     */
    private boolean mCancelled = false;

    private FileInputStream mFile;

    public FileUploader(Context context, String accessToken, String localSource, String parentId, String filename,
                        int chunkSize, UploadListener progressListener) {
        mContext = context;
        mAccessToken = accessToken;
        mLocalSource = localSource;
        mParentId = parentId;
        mFilename = filename;
        if (chunkSize != 0)
            mChunkSize = chunkSize;
        mProgressListener = progressListener;
        mPosition = 0;
        mTotalBytes = 0;
        mCancelled = false;
    }

    public void start() {

        String url;

        // A parent id of "/" addresses the drive root by path; any other value, including null, is
        // put into the items path as given.
        if (mParentId != null && mParentId.equals("/")) {
            url = AppFile.cloudRoot() + "beta/me/drive/root:/" + Uri.encode(mFilename) + ":/createUploadSession";
        } else {
            url = AppFile.cloudRoot() + "beta/me/drive/items/" + mParentId + ":/" + Uri.encode(mFilename) + ":/createUploadSession";
        }

        DriveRequests.requestJson(
                mContext,
                Request.Method.POST,
                url,
                mAccessToken,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A response without "uploadUrl" throws here and is routed to
                            // failWith, so no chunk is sent without a session URL.
                            mUploadUrl = response.getString("uploadUrl");
                            openFile();
                        } catch (Exception e) {
                            failWith(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError requestError) {
                        failWith(requestError);
                    }
                }
        );
    }

    public void cancel() {
        mCancelled = true;
    }

    private void openFile() {

        try {
            mPosition = 0;
            // The total is fixed before the stream opens; every later chunk size, Content-Range
            // and end-of-upload test depends on it.
            mTotalBytes = com.artifex.solib.a_2.a(mLocalSource);
            mFile = new FileInputStream(mLocalSource);
            uploadNextChunk();
        } catch (Exception e) {
            failWith(new Exception("file i/o error: " + mLocalSource));
        }
    }

    /**
     * The delete's outcome is ignored: andThen runs on both success and error, so the listener is
     * always told even when the session cannot be closed.
     */
    private void closeSessionThen(final Runnable andThen) {

        if (mUploadUrl != null) {
            DriveRequests.deleteJson(
                    mContext,
                    mUploadUrl,
                    mAccessToken,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject ignore) {
                            andThen.run();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError requestError) {
                            requestError.printStackTrace();
                            andThen.run();
                        }
                    });
        } else {
            andThen.run();
        }
    }

    private void closeFile() {
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyDone() {
        closeFile();
        closeSessionThen(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onComplete();
            }});
    }

    /**
     * Unlike notifyDone and failWith, this does not call closeFile, because uploadNextChunk has
     * already closed the stream on the cancel path.
     */
    private void notifyCancelled() {
        closeSessionThen(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onCancelled();
            }});
    }

    private void failWith(final Exception ex) {
        closeFile();
        closeSessionThen(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onError(ex);
            }});
    }

    private void advance(int bytes) {

        // For example, with a 1000000-byte total and 327680-byte chunks, positions go 327680,
        // 655360, 983040, then 1000000, which ends the loop and calls notifyDone.
        mPosition += bytes;

        mProgressListener.onProgress(mPosition, (int)mTotalBytes);

        if (mPosition < mTotalBytes) {
            uploadNextChunk();
        } else {
            notifyDone();
        }
    }

    private void uploadNextChunk() {

        if (mCancelled) {
            try {
                mFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            notifyCancelled();
            return;
        }

        try {
            // The last chunk is trimmed to what remains: at position 983040 of 1000000 the buffer
            // holds 16960 bytes rather than a full chunk.
            byte[] data = new byte[Math.min(mChunkSize, (int) (mTotalBytes - mPosition))];
            int bytesRead = mFile.read(data);
            uploadChunk(data, bytesRead);
        } catch (IOException e) {
            failWith(new Exception("file i/o error: " + mLocalSource));
        }
    }

    private void uploadChunk(byte[] data, final int count) {

        // Inclusive byte range, e.g. position 327680 with count 327680 and total 1000000 gives
        // "bytes 327680-655359/1000000".
        String contentRange = "bytes " + mPosition + "-" + (mPosition + count - 1) + "/" + mTotalBytes;

        DriveRequests.uploadRange(mContext, mUploadUrl, mAccessToken, contentRange, data,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        advance(count);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError requestError) {
                        NetworkResponse volleyResponse = requestError.networkResponse;
                        // A 416 status is counted as if the chunk had been accepted, so the upload
                        // moves past it; every other error, or one with no response, ends the
                        // upload through failWith.
                        if (volleyResponse != null && volleyResponse.statusCode == 416) {
                            advance(count);
                        } else {
                            failWith(requestError);
                        }
                    }
                });
    }
}
