/*
 * Export callback for copying a library file to a folder the user picks. It builds the target
 * name, rejects invalid names and copies onto the source itself, and then checks whether the
 * target exists, handing the answer to HomeLibActivity$28$1. A cancel does nothing.
 */
package pdfreader.file.ui;

import android.app.Activity;

import pdfreader.file.ui.editor.Utilities;

class HomeLibActivity$28 implements ExportFileActivity.ExportCallback
{
    public final HomeLibActivity homeLib;
    public final Activity val$activity;
    public final AppFile val$source;

    public void onCancel()
    {
    }

    public void onFileChosen(FileBrowser filebrowser)
    {
        String s = filebrowser.getFileName();
        // The typed name is checked before anything is appended, so only the user's part is
        // validated.
        if (!Utilities.isValidFilename(s))
        {
            Utilities.showMessage(val$activity, "", homeLib.getString(IdController.getIntstring("sodk_editor_invalid_file_name")));
            return;
        }
        // The target name is the typed name, a dot, and the value a_2.h returns for the source's
        // name, placed as a child of the chosen folder.
        s = (new StringBuilder()).append(s).append(".").append(com.artifex.solib.a_2.h(val$source.getName())).toString();
        AppFile target = filebrowser.getFolderAppFile().child(s);
        // A copy onto the source itself is refused with a message and nothing is written.
        if (val$source.isSameAs(target))
        {
            Utilities.showMessage(val$activity, "", homeLib.getString(IdController.getIntstring("sodk_editor_copy_same_file")));
            return;
        } else
        {
            target.exists(new HomeLibActivity$28$1(this, target));
            return;
        }
    }

    public HomeLibActivity$28(HomeLibActivity activityname, Activity activity, AppFile appfile)
    {
        homeLib = activityname;
        val$activity = activity;
        val$source = appfile;
    }
}
