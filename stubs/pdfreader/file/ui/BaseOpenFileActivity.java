// Stand-in for the viewer SDK's document activity of the explorer
// (pdfreader.file.ui.BaseOpenFileActivity), outside code that no registry serves: a NUIActivity
// that also takes the explorer's other ways of naming the document (a session handed over with
// NUIActivity.setSession and the SESSION extra, or a saved SOFileState in STATE) and records the
// document's state (last viewed, the explorer's FOREIGN_DATA) for the recent list.
package pdfreader.file.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import pdfreader.file.ui.editor.NUIActivity;
import pdfreader.file.ui.editor.SOFileDatabase;
import pdfreader.file.ui.editor.SOFileState;

public class BaseOpenFileActivity extends NUIActivity
{
    private static boolean sConfigured;

    /** Sets the library's default feature switches. */
    public static void initConfigOptions()
    {
        ReaderOptions.configureDefaultOptions();
        sConfigured = true;
    }

    /** Sets the switches as MyLibApplication does, unless that already happened. */
    public static void initApp()
    {
        if (!sConfigured) {
            initConfigOptions();
            ReaderOptions.configureRestrictedOptions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        String path = null;
        if (intent.getBooleanExtra("SESSION", false) && sSession != null)
            path = sSession.getUserPath();
        else if (intent.hasExtra("STATE"))
            path = SOFileState.fromString(intent.getStringExtra("STATE")).getUserPath();
        if (path != null)
            intent.setData(Uri.fromFile(new File(path)));
        else if (intent.getData() != null && "file".equals(intent.getData().getScheme()))
            path = intent.getData().getPath();

        if (path != null) {
            SOFileDatabase.init(this);
            boolean template = path.startsWith(com.artifex.solib.a_2.c(this));
            SOFileState state = SOFileDatabase.getDatabase().stateForPath(path, template);
            if (intent.hasExtra("FOREIGN_DATA"))
                state.setForeignData(intent.getStringExtra("FOREIGN_DATA"));
        }
        super.onCreate(savedInstanceState);
    }
}
