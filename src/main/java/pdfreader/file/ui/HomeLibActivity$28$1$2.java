/*
 * No action of the replace-file prompt: it does nothing, so no copy is made.
 */
package pdfreader.file.ui;

class HomeLibActivity$28$1$2 implements Runnable
{
	public final HomeLibActivity$28$1 this$1;

	public void run()
	{
	}

	public HomeLibActivity$28$1$2(HomeLibActivity$28$1 listener)
	{
		this$1 = listener;
	}
}
