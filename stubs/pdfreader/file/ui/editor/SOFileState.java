// Stand-in for the viewer SDK's per-document record (pdfreader.file.ui.editor.SOFileState),
// outside code that no registry serves: where a document is, when it was last viewed, its
// thumbnail and the explorer's string form of its location ("foreign data"). A change is written
// to SOFileDatabase under the document's user path.
package pdfreader.file.ui.editor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class SOFileState
{
    private static final String AUTO_OPEN = "autoOpen";

    private String mUserPath;
    private String mOpenedPath;
    private String mForeignData;
    private String mThumbnail;
    private long mLastAccess;
    private boolean mTemplate;

    SOFileState(String userPath, boolean template)
    {
        mUserPath = userPath;
        mOpenedPath = userPath;
        mTemplate = template;
        mLastAccess = System.currentTimeMillis();
    }

    private void save()
    {
        SOFileDatabase.getDatabase().setValue(mUserPath, this);
    }

    void touch()
    {
        mLastAccess = System.currentTimeMillis();
        save();
    }

    public String getUserPath()
    {
        return mUserPath;
    }

    public void setUserPath(String path)
    {
        mUserPath = path;
        save();
    }

    public void setOpenedPath(String path)
    {
        mOpenedPath = path;
        save();
    }

    public String getForeignData()
    {
        return mForeignData;
    }

    public void setForeignData(String data)
    {
        mForeignData = data;
        save();
    }

    public String getThumbnail()
    {
        return mThumbnail;
    }

    public void setThumbnail(String path)
    {
        mThumbnail = path;
        save();
    }

    public void deleteThumbnailFile()
    {
        if (mThumbnail != null)
            new File(mThumbnail).delete();
    }

    public long getLastAccess()
    {
        return mLastAccess;
    }

    public boolean isTemplate()
    {
        return mTemplate;
    }

    public static String toString(SOFileState state)
    {
        try {
            return new JSONObject()
                    .put("user", state.mUserPath)
                    .put("opened", state.mOpenedPath)
                    .put("foreign", state.mForeignData)
                    .put("thumb", state.mThumbnail)
                    .put("access", state.mLastAccess)
                    .put("template", state.mTemplate)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SOFileState fromString(String str)
    {
        try {
            JSONObject o = new JSONObject(str);
            SOFileState state = new SOFileState(o.getString("user"), o.optBoolean("template"));
            state.mOpenedPath = o.optString("opened", null);
            state.mForeignData = o.optString("foreign", null);
            state.mThumbnail = o.optString("thumb", null);
            state.mLastAccess = o.optLong("access");
            return state;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The state of the document to open when the explorer starts, if one was left. */
    public static SOFileState getAutoOpen(Context context)
    {
        String str = SOFileDatabase.preferences(context).getString(AUTO_OPEN, null);
        return str == null ? null : fromString(str);
    }

    public static void clearAutoOpen(Context context)
    {
        SOFileDatabase.preferences(context).edit().remove(AUTO_OPEN).apply();
    }
}
