/*
 * Connect callback used by exists: result 0 starts the background listing task, and any other code
 * is logged and reported to the listener as not existing.
 */
package pdfreader.file.ui;

class AppFileBox$6 implements AppFile.ConnectListener
{
	public final AppFileBox box;
	public final AppFile.ExistsListener listener;

	public AppFileBox$6(AppFileBox box, AppFile.ExistsListener listener)
	{
		this.box = box;
		this.listener = listener;
	}

	@Override
	public void onConnect(int result)
	{
		if (result == 0)
		{
			new AppFileBox$6$1(this).execute();
		}
		else
		{
			AppFile.log("exists error, code = " + result);
			this.listener.onExists(false);
		}

	}
}
