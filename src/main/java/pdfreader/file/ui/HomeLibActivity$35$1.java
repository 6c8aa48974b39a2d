/*
 * Handles the result of copying a recent file from remote. Success opens its preview, Cancel is
 * silent, and every other result shows an error-copying message.
 */
package pdfreader.file.ui;

import pdfreader.file.ui.editor.Utilities;

class HomeLibActivity$35$1 implements AppFile.AppFileListener
{
    public final HomeLibActivity$35 this$0;
    public final AppFile val$file;

    public void onComplete(AppFile.Result result)
    {
        if (result == AppFile.Result.Success)
        {
            HomeLibActivity.showPreviewFor(this$0.homeLib, val$file);
            return;
        }
        // A user cancel is not an error, so only the remaining results are reported.
        if (result != AppFile.Result.Cancel)
        {
            Utilities.showMessage(this$0.val$activity, this$0.homeLib.getString(IdController.getIntstring("sodk_editor_error")), this$0.homeLib.getString(IdController.getIntstring("sodk_editor_error_copying_from_remote")));
        }
    }

    public HomeLibActivity$35$1(HomeLibActivity$35 outer, AppFile file)
    {
        this$0 = outer;
        val$file = file;
    }
}
