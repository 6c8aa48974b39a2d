/*
 * Receives the result of the existence check on the export target. An existing target brings up a
 * yes/no replace prompt, in which yes copies through HomeLibActivity$28$1$1 and no does nothing
 * through HomeLibActivity$28$1$2. A target that does not exist is copied straight away.
 */
package pdfreader.file.ui;

import pdfreader.file.ui.editor.Utilities;

class HomeLibActivity$28$1 implements AppFile.ExistsListener
{
	public final HomeLibActivity$28 this$0;
	public final AppFile val$target;

	public void onResult(boolean exists)
	{
		if (exists)
			Utilities.yesNoMessage(this$0.val$activity, this$0.val$activity.getString(IdController.getIntstring("sodk_editor_replace_file_title")),
					this$0.val$activity.getString(IdController.getIntstring("sodk_editor_replace_file_body")),
					this$0.val$activity.getString(IdController.getIntstring("sodk_editor_yes")),
					this$0.val$activity.getString(IdController.getIntstring("sodk_editor_no")), new HomeLibActivity$28$1$1(this),
					new HomeLibActivity$28$1$2(this));
		else
		{
			// Same copy call as the prompt's yes action, with no confirmation because nothing
			// would be replaced.
			HomeLibActivity$28 outer = this$0;
			HomeLibActivity.copyFileOf(outer.homeLib, outer.val$source, val$target);
		}
	}

	public HomeLibActivity$28$1(HomeLibActivity$28 arg1, final AppFile val$target)
	{
        this$0 = arg1;
        this.val$target = val$target;
    }
}
