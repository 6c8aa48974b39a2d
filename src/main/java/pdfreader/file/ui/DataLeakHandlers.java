package pdfreader.file.ui;

import android.app.Activity;

import com.artifex.solib.SODoc;

import pdfreader.file.ui.editor.PrintHelper;

/**
 * The app's handlers for the ways a document leaves the viewer (printing), registered with the
 * viewer through Utilities.setDataLeakHandlers. Document views allow printing only while one is
 * registered.
 */
public class DataLeakHandlers
{
    private Activity mActivity;

    public void initDataLeakHandlers(Activity activity)
    {
        mActivity = activity;
    }

    public void printHandler(SODoc doc)
    {
        new PrintHelper().print(mActivity, doc);
    }
}
