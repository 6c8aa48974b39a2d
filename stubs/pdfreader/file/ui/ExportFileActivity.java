// Stand-in for the viewer SDK's "copy to" folder picker (pdfreader.file.ui.ExportFileActivity),
// outside code that no registry serves: browses the folders under the app's documents folder, beside
// the explorer's cloud locations, and reports the chosen folder or cloud location, and the file of the
// given name in it, to the listener; the folder the explorer shows (where the file is) is refused. A
// file in the cloud gets the local path its upload reads, where AppFile.copyFileToDepot puts it.
package pdfreader.file.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pdfreader.file.ui.editor.Utilities;

public class ExportFileActivity extends Activity
{
    public interface AppFileListener
    {
        void exportResult(AppFileDepot originalDepot, AppFile depot, AppFile file);
    }

    private static AppFileListener sListener;
    private static String sName;
    private static List<AppFile> sLocations;

    private File mFolder;
    private final ArrayList<File> mFolders = new ArrayList<>();
    private final ArrayList<AppFile> mClouds = new ArrayList<>();
    private AppFile mCloud;
    private ArrayAdapter<String> mAdapter;

    public static void start(Activity activity, int requestCode, boolean copyOnly, AppFileListener listener, String name)
    {
        sListener = listener;
        sName = name;
        sLocations = activity instanceof HomeLibActivity ? ((HomeLibActivity) activity).locations : null;
        activity.startActivityForResult(new Intent(activity, ExportFileActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button here = new Button(this);
        here.setText(android.R.string.copy);
        ListView list = new ListView(this);
        layout.addView(here);
        layout.addView(list);
        setContentView(layout);

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position < mFolders.size()) {
                    show(mFolders.get(position));
                } else {
                    mCloud = mClouds.get(position - mFolders.size());
                    setTitle(mCloud.getName());
                }
            }
        });
        here.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppFile depot = mCloud != null ? mCloud : new LocalAppFile(mFolder.getAbsolutePath(), mFolder.getName());
                AppFile source = HomeLibActivity.getDirectory();
                if (source != null && source.isSameAs(depot)) {
                    Utilities.showMessage(ExportFileActivity.this, "",
                            getString(IdController.getIntstring("sodk_editor_copy_same_file")));
                    return;
                }
                AppFile file = depot.child(sName);
                if (depot.isCloud())
                    file.localPath = file.getLocalPath(ExportFileActivity.this, sName);
                sListener.exportResult(new AppFileDepot(source != null ? source : depot), depot, file);
                setResult(RESULT_OK);
                finish();
            }
        });
        show(com.artifex.solib.a_2.b(this));
    }

    private void show(File folder)
    {
        mFolder = folder;
        mCloud = null;
        setTitle(folder.getName());
        mFolders.clear();
        mClouds.clear();
        mAdapter.clear();
        boolean top = folder.equals(com.artifex.solib.a_2.b(this));
        if (!top) {
            mFolders.add(folder.getParentFile());
            mAdapter.add("..");
        }
        File[] children = folder.listFiles();
        if (children != null)
            for (File f : children)
                if (f.isDirectory()) {
                    mFolders.add(f);
                    mAdapter.add(f.getName());
                }
        if (top && sLocations != null)
            for (AppFile location : sLocations)
                if (location.isCloud()) {
                    mClouds.add(location);
                    mAdapter.add(location.getName());
                }
    }
}
