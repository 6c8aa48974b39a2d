// Stand-in for the viewer SDK's document activity (pdfreader.file.ui.editor.NUIActivity), outside
// code that no registry serves: opens the ACTION_VIEW Uri (a file, or a content Uri copied to the
// cache first) in a NUIDocView at START_PAGE (one-based; 0 and 1 both mean the first page).
package pdfreader.file.ui.editor;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class NUIActivity extends BaseActivity
{
    protected NUIDocView mDocView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String path = localPath(getIntent().getData());
        mDocView = createDocView(path);
        setContentView(mDocView);
        mDocView.start(path, Math.max(getIntent().getIntExtra("START_PAGE", 0) - 1, 0));
    }

    /** The view for the document at path. */
    protected NUIDocView createDocView(String path)
    {
        return new NUIDocView(this);
    }

    @Override
    public void onBackPressed()
    {
        mDocView.onBackPressed(false);
    }

    @Override
    protected void onDestroy()
    {
        if (mDocView != null)
            mDocView.onDestroy();
        super.onDestroy();
    }

    /** The file behind uri; a content Uri is copied into the cache under its display name. */
    private String localPath(Uri uri)
    {
        if (uri == null)
            return null;
        if (!"content".equals(uri.getScheme()))
            return uri.getPath();
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null))
        {
            if (cursor != null && cursor.moveToFirst())
                name = cursor.getString(0);
        }
        catch (Exception ignored)
        {
        }
        if (name == null)
            name = uri.getLastPathSegment();
        File copy = new File(new File(getCacheDir(), "opened"), new File(String.valueOf(name)).getName());
        copy.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy))
        {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
        catch (Exception e)
        {
            return null;
        }
        return copy.getPath();
    }

    /** A document session handed to the next document activity (the explorer's preview). */
    protected static SODocSession sSession;

    public static void setSession(SODocSession session)
    {
        sSession = session;
    }
}
