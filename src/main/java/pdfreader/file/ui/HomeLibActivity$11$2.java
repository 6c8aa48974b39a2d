/*
 * No action of the permission rationale dialog: it shows a final permission-denied message and
 * passes HomeLibActivity$11$2$1 along, which finishes the requesting activity.
 */
package pdfreader.file.ui;

import pdfreader.file.ui.editor.Utilities;

class HomeLibActivity$11$2 implements Runnable
{
	public final HomeLibActivity$11 this$1;

	public void run()
	{
		Utilities.showMessageAndWait(this$1.val$activity, this$1.homeLib.getString(IdController.getIntstring("sodk_editor_permission_denied")), this$1.homeLib.getString(IdController.getIntstring("sodk_editor_permission_final")), new HomeLibActivity$11$2$1(this));
	}

	public HomeLibActivity$11$2(HomeLibActivity$11 outer)
	{
		this$1 = outer;
	}
}
