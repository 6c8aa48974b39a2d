// Stand-in for the viewer SDK's document session (pdfreader.file.ui.editor.SODocSession), outside
// code that no registry serves: opens a document through the engine library and reports its pages
// to a listener on the main thread, after open() has returned, as a loading engine would.
package pdfreader.file.ui.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOBitmap;
import com.artifex.solib.SOPage;
import com.artifex.solib.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SODocSession
{
    /** Error code reported when the file cannot be read. */
    public static final int ERROR_OPEN = 1;

    public interface SODocSessionLoadListener
    {
        void onSelectionChanged(int selectionStart, int selectionEnd);

        void onDocComplete();

        void onError(int code, int level);

        /** Called with the number of pages loaded so far. */
        void onPageLoad(int count);

        void onCancel();

        void onLayoutCompleted();
    }

    /** This engine reads no encryption, so a document never has a password. */
    public boolean mHasPassword = false;

    private final Activity mActivity;
    private final k mLib;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SODocSessionLoadListener mListener;
    private SODoc mDoc;
    private String mUserPath;
    private boolean mOpen;

    public SODocSession(Activity activity, k lib)
    {
        mActivity = activity;
        mLib = lib;
    }

    public void setSODocSessionLoadListener(SODocSessionLoadListener listener)
    {
        mListener = listener;
    }

    public void open(String path)
    {
        mUserPath = path;
        try
        {
            mDoc = mLib.openDocument(path);
            mOpen = true;
        }
        catch (Exception e)
        {
            mOpen = false;
        }
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                SODocSessionLoadListener listener = mListener;
                if (listener == null)
                    return;
                if (!mOpen)
                {
                    if (mDoc == null)
                        listener.onError(ERROR_OPEN, 0);
                    return;
                }
                int count = mDoc.r();
                for (int i = 1; i <= count && mOpen; i++)
                    listener.onPageLoad(i);
                if (mOpen)
                {
                    listener.onDocComplete();
                    listener.onLayoutCompleted();
                }
            }
        });
    }

    public boolean isOpen()
    {
        return mOpen;
    }

    public SODoc getDoc()
    {
        return mDoc;
    }

    public String getUserPath()
    {
        return mUserPath;
    }

    /** Stops loading; the listener hears onCancel. */
    public void abort()
    {
        // closed first, so a listener that aborts again from onCancel hears it once
        boolean wasOpen = mOpen;
        mOpen = false;
        if (wasOpen && mListener != null)
            mListener.onCancel();
    }

    public void destroy()
    {
        mOpen = false;
        mListener = null;
        if (mDoc != null)
            mDoc.N();
        mDoc = null;
    }

    private static final int THUMBNAIL_WIDTH = 120;

    /** Draws the first page into a small PNG and records it as the state's thumbnail. */
    public void createThumbnail(SOFileState state)
    {
        if (mDoc == null || mDoc.r() == 0)
            return;
        String path = state.getThumbnail() != null ? state.getThumbnail() : SOFileDatabase.uniqueThumbFilePath();
        SOPage page = mDoc.getPage(0, null);
        double zoom = page.zoomToFitRect(THUMBNAIL_WIDTH, 1).x;
        Point size = page.sizeAtZoom(zoom);
        SOBitmap bitmap = new SOBitmap(size.x, size.y);
        page.a(zoom, new PointF(0, 0), bitmap, null, false, false).destroy();
        page.m();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.a().compress(Bitmap.CompressFormat.PNG, 100, out);
            state.setThumbnail(path);
        } catch (IOException e) {
            new File(path).delete();
        }
    }
}
