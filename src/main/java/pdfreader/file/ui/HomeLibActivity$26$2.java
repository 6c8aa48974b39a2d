/*
 * Rename result handler: a failure is ignored, and a success schedules a refresh of the file list
 * and, if the dialog asked for it, previews the renamed file.
 */
package pdfreader.file.ui;

class HomeLibActivity$26$2 implements HomeLibActivity.RenameCallback
{
    public final HomeLibActivity$26 this$0;

    public void onFailure(AppFile appfile)
    {
    }

    public void onSuccess(AppFile appfile)
    {
        HomeLibActivity.scheduleUpdateFilesOf(this$0.homeLib);
        if (this$0.val$previewAfter && appfile != null)
        {
            HomeLibActivity.showPreviewFor(this$0.homeLib, appfile);
        }
    }

    public HomeLibActivity$26$2(HomeLibActivity$26 outer)
    {
        this$0 = outer;
    }
}
