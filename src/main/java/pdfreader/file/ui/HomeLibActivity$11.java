/*
 * Handles the result of the storage permission request made by the home library activity. A
 * granted permission starts the activity's initialisation. A denial with a rationale offered opens
 * a yes/no dialog: yes asks again through HomeLibActivity$11$1, and no shows a final message
 * through HomeLibActivity$11$2. Any other denial closes the activity.
 */
package pdfreader.file.ui;

import android.app.Activity;

import pdfbase.core.app.ActivityCompat;

import pdfreader.file.ui.editor.BaseActivity;
import pdfreader.file.ui.editor.Utilities;

class HomeLibActivity$11 implements BaseActivity.PermissionResultHandler
{
	public final HomeLibActivity homeLib;
	public final Activity val$activity;

	public boolean handle(int requestCode, String[] permissions, int[] grantResults)
	{
		// The handler is cleared before the request code is checked, so it serves one result only,
		// even an unrelated one that returns false.
		BaseActivity.setPermissionResultHandler(null);

		if (requestCode != 1)
		{
			return false;
		}

		// A value of 0 is PackageManager.PERMISSION_GRANTED, and an empty results array counts as
		// a denial.
		if (grantResults.length > 0 && grantResults[0] == 0)
		{
			HomeLibActivity.initActivity(homeLib);
		}
		else if (ActivityCompat.shouldShowRequestPermissionRationale(val$activity, "android.permission.WRITE_EXTERNAL_STORAGE"))
		{
			Utilities.yesNoMessage(val$activity, homeLib.getString(IdController.getIntstring("sodk_editor_permission_denied")), homeLib.getString(IdController.getIntstring("sodk_editor_permission_why")), homeLib.getString(IdController.getIntstring("sodk_editor_yes")), homeLib.getString(IdController.getIntstring("sodk_editor_no")), new HomeLibActivity$11$1(this), new HomeLibActivity$11$2(this));
		}
		else
		{
			// No rationale is offered here, so the activity closes at once.
			val$activity.finish();
		}

		return true;
	}

	public HomeLibActivity$11(final HomeLibActivity arg1, final Activity val$activity)
	{
		homeLib = arg1;
		this.val$activity = val$activity;
	}
}
