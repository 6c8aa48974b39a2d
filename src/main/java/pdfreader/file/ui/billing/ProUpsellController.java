/*
 * Adds upgrade prompts to the editor activity. The constructor registers this object with the
 * ConfigOptions instance, whose a(Point) and a(View) callbacks open an upgrade dialog, attach one
 * to a toolbar button, or mark a tab as locked. Every upgrade button and banner link shares one
 * listener. That listener sets RESULT_FIRST_USER on the activity and backs out, so the activity
 * that launched the editor can react to the upgrade request. addUpgradeBanner is called separately
 * to place a dismissible banner in a view's header.
 */
package pdfreader.file.ui.billing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.k;

import pdfreader.file.ui.IdController;
import pdfreader.file.ui.editor.NUIActivity;
import pdfreader.file.ui.editor.NUIView;
import pdfreader.file.ui.editor.SOTextView;
import pdfreader.file.ui.editor.ToolbarButton;

public class ProUpsellController implements ConfigOptions.a_2 {
	private final NUIActivity nuiActivity;

	public ProUpsellController(NUIActivity nuiActivity) {
		this.nuiActivity = nuiActivity;
		k.c().a(this);
	}

	private final View.OnClickListener goProOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			nuiActivity.setResult(Activity.RESULT_FIRST_USER);
			nuiActivity.onBackPressed();
		}
	};

	/**
	 * Each call inflates a new dialog and wires its upgrade button to the shared go-Pro listener.
	 */
	private Dialog createUpgradeDialog() {
		final Dialog dialog = new Dialog(nuiActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(IdController.getIntlayout("sodk_iap_popup"));

		final View upgradeButton = dialog.findViewById(IdController.getIntid("upgrade_button"));
		upgradeButton.setOnClickListener(goProOnClickListener);
		return dialog;
	}

	/**
	 * The dialog is created once per button and shown again on each tap, which replaces any click
	 * listener the button already had.
	 */
	private void attachUpgradeDialog(View burgerMenuButton) {
		final Dialog upgradeDialog = createUpgradeDialog();
		burgerMenuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				upgradeDialog.show();
			}
		});
	}

	private void applyLockedTab(View tab) {
		final LinearLayout buttonContent = (LinearLayout)tab.findViewById(IdController.getIntid("tab_main"));
		final SOTextView textView = (SOTextView)tab.findViewById(IdController.getIntid("tabText"));
		textView.setCompoundDrawablesWithIntrinsicBounds(IdController.getIntdrawable("sodk_ic_icon_lock"), 0, 0, 0);
		textView.setCompoundDrawablePadding(20);

		int oldWidth = tab.getLayoutParams().width;
		int drawableWidth = textView.getCompoundDrawables()[0].getBounds().width();
		// The tab is widened by the icon's width plus the same 20 px padding set above, e.g. 200 +
		// 20 + 24 = 244, so the text does not get squeezed.
		tab.getLayoutParams().width = oldWidth + 20 + drawableWidth;
	}

	@Override
	public void a(Point tappedSubMenuButton) {
		final Dialog upgradeDialog = createUpgradeDialog();
		upgradeDialog.show();
	}

	@Override
	public void a(View toolbarButton) {
		// Buttons are only locked when billing is reported as unsupported. Real ToolbarButtons get
		// the dialog, and any other view is treated as a tab.
		if (!ProBillingController.isBillingSupported(nuiActivity)) {
			if (toolbarButton instanceof ToolbarButton) {
				attachUpgradeDialog(toolbarButton);
			} else {
				applyLockedTab(toolbarButton);
			}
		}
	}

	public void addUpgradeBanner(NUIView view) {
		final LayoutInflater inflater = nuiActivity.getLayoutInflater();
		// The banner is inflated without a parent and then added to the header, which must be a
		// LinearLayout with the id header. Closing only hides the banner, so it stays in the
		// layout.
		final View upgradeBanner = inflater.inflate(IdController.getIntlayout("sodk_iap_banner"), null);
		final LinearLayout header = (LinearLayout) view.findViewById(IdController.getIntid("header"));
		upgradeBanner.findViewById(IdController.getIntid("upgrade_text")).setOnClickListener(goProOnClickListener);
		upgradeBanner.findViewById(IdController.getIntid("upgrade_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				upgradeBanner.setVisibility(View.GONE);
			}
		});
		header.addView(upgradeBanner);
	}
}
