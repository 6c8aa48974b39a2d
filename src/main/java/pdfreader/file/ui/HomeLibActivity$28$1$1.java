/*
 * Yes action of the replace-file prompt: it copies the export source to the target that already
 * exists.
 */
package pdfreader.file.ui;

class HomeLibActivity$28$1$1 implements Runnable
{
	public final HomeLibActivity$28$1 this$1;

	public void run()
	{
		HomeLibActivity$28 outer = this$1.this$0;
		HomeLibActivity.copyFileOf(outer.homeLib, outer.val$source, this$1.val$target);
	}

	public HomeLibActivity$28$1$1(HomeLibActivity$28$1 listener)
	{
		this$1 = listener;
	}
}
