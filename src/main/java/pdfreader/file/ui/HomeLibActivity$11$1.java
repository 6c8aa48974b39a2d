/*
 * Yes action of the permission rationale dialog: it asks the home library activity to run its
 * permission check again.
 */
package pdfreader.file.ui;

class HomeLibActivity$11$1 implements Runnable
{
    public final HomeLibActivity$11 this$1;

    public void run()
    {
        this$1.homeLib.checkPermissions();
    }

    public HomeLibActivity$11$1(HomeLibActivity$11 outer)
    {
        this$1 = outer;
    }
}
