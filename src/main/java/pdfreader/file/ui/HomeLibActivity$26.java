/*
 * OK handler of the rename dialog. It reads the typed name and answers an invalid one with a
 * message that reopens the dialog. A valid name gets the stored suffix added back, the keyboard is
 * hidden, and the rename goes to HomeLibActivity, with HomeLibActivity$26$2 as the callback.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.content.DialogInterface;

import pdfreader.file.ui.editor.SOEditText;
import pdfreader.file.ui.editor.Utilities;

class HomeLibActivity$26 implements android.content.DialogInterface.OnClickListener
{
    public final HomeLibActivity homeLib;
    public final SOEditText val$editText;
    public final Activity val$activity;
    public final AppFile val$file;
    public final boolean val$previewAfter;
    public final String val$suffix;

    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = val$editText.getText().toString();
        // Only the typed base name is validated, because the suffix is added afterwards.
        if (!Utilities.isValidFilename(s))
        {
            Utilities.showMessageAndWait(val$activity, "", homeLib.getString(IdController.getIntstring("sodk_editor_invalid_file_name")), new HomeLibActivity$26$1(this));
            return;
        }
        // For example, "report" with suffix "pdf" becomes "report.pdf". A null or empty suffix
        // leaves the name as typed, with no trailing dot.
        if (val$suffix != null && !val$suffix.isEmpty())
        {
            s = (new StringBuilder()).append(s).append(".").append(val$suffix).toString();
        }
        Utilities.hideKeyboard(val$activity, val$editText);
        HomeLibActivity.renameFileOf(homeLib, val$file, s, new HomeLibActivity$26$2(this));
    }

    public HomeLibActivity$26(HomeLibActivity activityname, SOEditText edittext, Activity activity1, AppFile appfile, boolean flag, String s)
    {
        homeLib = activityname;
        val$editText = edittext;
        val$activity = activity1;
        val$file = appfile;
        val$previewAfter = flag;
        val$suffix = s;
    }
}
