// Stand-in for the viewer SDK's document session (pdfreader.file.ui.editor.SODocSession), outside
// code that no registry serves: opens a document through the engine library and reports its pages
// to a listener on the main thread, after open() has returned, as a loading engine would.
package pdfreader.file.ui.editor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.artifex.solib.SODoc;
import com.artifex.solib.k;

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
        if (mOpen && mListener != null)
            mListener.onCancel();
        mOpen = false;
    }

    public void destroy()
    {
        mOpen = false;
        mListener = null;
        if (mDoc != null)
            mDoc.N();
        mDoc = null;
    }
}
