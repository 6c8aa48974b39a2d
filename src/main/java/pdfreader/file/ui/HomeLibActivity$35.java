/*
 * Grid listener for recent files: it maps the tapped position to a DocTemplate, asks its file to
 * copy from remote, and previews it through HomeLibActivity$35$1.
 */
package pdfreader.file.ui;

import android.app.Activity;

class HomeLibActivity$35 implements SOFileGrid.Listener
{
    public final HomeLibActivity homeLib;
    public final Activity val$activity;

    public void onFileSelected(int i)
    {
        // The position indexes the recent adapter, so the grid and the adapter must hold the same
        // items in the same order.
        AppFile appfile = ((DocTemplate) HomeLibActivity.getRecentAdapter(homeLib).getItem(i)).file;
        appfile.copyFromRemote(val$activity, new HomeLibActivity$35$1(this, appfile));
    }

    public HomeLibActivity$35(HomeLibActivity activityname, Activity activity1)
    {
        homeLib = activityname;
        val$activity = activity1;
    }
}
