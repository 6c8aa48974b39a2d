/*
 * Runs after the final permission-denied message and closes the activity that asked for the
 * permission.
 */
package pdfreader.file.ui;

class HomeLibActivity$11$2$1 implements Runnable
{
	public final HomeLibActivity$11$2 this$2;

	public void run()
	{
		this$2.this$1.val$activity.finish();
	}

	public HomeLibActivity$11$2$1(HomeLibActivity$11$2 outer)
	{
		this$2 = outer;
	}
}
