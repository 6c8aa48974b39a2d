/*
 * Reopens the rename dialog for the same file and preview flag after the invalid-name message, so
 * the user can try again.
 */
package pdfreader.file.ui;

class HomeLibActivity$26$1 implements Runnable
{
    public final HomeLibActivity$26 this$0;

    public void run()
    {
        HomeLibActivity.showRenameDialogOf(this$0.homeLib, this$0.val$file, this$0.val$previewAfter);
    }

    public HomeLibActivity$26$1(HomeLibActivity$26 outer)
    {
        this$0 = outer;
    }
}
