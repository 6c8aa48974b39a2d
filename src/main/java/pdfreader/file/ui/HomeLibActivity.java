/*
 * Runs the app's home screen, which lists storage locations and folder contents, shows recent
 * documents and new-document templates, previews a chosen file's pages, and hosts a purchase
 * panel. onCreate calls initPersistenceAndHandlers, which reads the config options and then builds
 * the UI in initViews, either at once or after the storage permission is granted. Folder listing
 * is driven by the mUpdateFiles runnable posted on mHandler. It shows locations while the static
 * mDirectory is null, and otherwise enumerates that directory asynchronously, filters and sorts it
 * with compareFiles, and lets refreshList apply the search text. applyPanel swaps the visible
 * panel and records it in mLastPanel, which back handling and resume use to restore the screen.
 * Documents open in BaseOpenFileActivity through startActivityForResult with request code 1.
 */
package pdfreader.file.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.artifex.solib.ConfigOptions;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import pdfreader.file.ui.billing.ProBillingController;
import pdfreader.file.ui.editor.BaseActivity;
import pdfreader.file.ui.editor.NUIActivity;
import pdfreader.file.ui.editor.PrintHelperPdf;
import pdfreader.file.ui.editor.SODocSession;
import pdfreader.file.ui.editor.SOEditText;
import pdfreader.file.ui.editor.SOEditTextOnEditorActionListener;
import pdfreader.file.ui.editor.SOFileDatabase;
import pdfreader.file.ui.editor.SOFileState;
import pdfreader.file.ui.editor.SOTextView;
import pdfreader.file.ui.editor.ShowSlideActivity;
import pdfreader.file.ui.editor.ToolbarButton;
import pdfreader.file.ui.editor.Utilities;

/**
 * Per-instance UI state lives in private fields, while mDirectory, blankTemplates and
 * templateItems are static and so shared by every instance. The many public static methods that
 * take a HomeLibActivity only read, set or forward to a private member; the anonymous listeners in
 * this class reach state through them.
 */
public class HomeLibActivity extends BaseActivity {
    /**
     * Returns the path unchanged; sendFile routes every path through here before building a File,
     * so what gets shared is exactly the path the AppFile reports.
     */
    public String resolvePath(String path) {
        return path;
    }

    /**
     * Length of templateItems; fillTemplates writes indexes 0 to 11, so this count and those
     * assignments must change together or slots stay null or an index falls out of range.
     */
    private static final int Explorer_Content_Statics = 12;
    /**
     * Length of blankTemplates; fillTemplates fills indexes 0 to 5, one entry per slot.
     */
    private static final int Explorer_Blank_Statics = 6;

    /**
     * Entry point from onCreate. mConfigOptions must be assigned before checkPermissions, because
     * checkPermissions can call initViews straight away and initViews reaches setupPreviewButtons,
     * which calls methods on mConfigOptions.
     */
    public void initPersistenceAndHandlers() {
        BaseOpenFileActivity.initApp();
        // Config options read here are consulted later to decide whether share and print buttons
        // appear and whether preview printing proceeds.
        mConfigOptions = com.artifex.solib.k.c();
        Bundle extras = getIntent().getExtras();
        // Builds the UI now if the permission is already held, otherwise defers initViews to the
        // permission result callback.
        checkPermissions();
    }

    /**
     * Directory currently listed in the storage panel; null means the top level, where the list
     * shows locations instead of files. Static, so every instance sees the same value; initViews
     * resets it to null.
     */
    private static AppFile mDirectory;

    /**
     * Each launch path and resume calls applyRestrictions on this when it is non-null, and
     * onDestroy stops its listening.
     */
    private AppRestrictions mAppRestrictions;
    private ConfigOptions mConfigOptions;

    /**
     * Panel ids understood by applyPanel. PANEL_PREVIEW is never stored in mLastPanel, so leaving
     * a preview returns to whichever panel it was opened from.
     */
    private static final int PANEL_STORAGE = 1;
    private static final int PANEL_RECENT = 2;
    private static final int PANEL_CREATE_NEW = 3;
    private static final int PANEL_PREVIEW = 4;
    private static final int PANEL_BUYPRO = 5;

    /**
     * Sub-panel ids for showSubPanel inside the create-new panel; any other value changes nothing.
     */
    private static final int SUBPANEL_NEW = 1;
    private static final int SUBPANEL_TEMPLATES = 2;

    /**
     * Request code passed with the storage permission request in checkPermissions.
     */
    private static final int PERMISSION_STORAGE = 1;

    /**
     * Sort menu in the storage panel; applyPanel hides it for every panel and only the storage
     * branch shows it again.
     */
    private SortOrderMenu mSortOrderMenu;
    private static final String mDebugTag = "ExplorerActivity";
    /**
     * Fixed slot arrays filled by fillTemplates and handed to TemplateAdapter in initViews; being
     * static, a second instance refills the same arrays.
     */
    public static final DocTemplate[] blankTemplates = new DocTemplate[Explorer_Blank_Statics];
    public static final DocTemplate[] templateItems = new DocTemplate[Explorer_Content_Statics];
    /**
     * Sort mode read by compareFiles: 1 name up, 2 name down, 3 and 4 date, 5 and 6 type, 7 and 8
     * size; 1 and any unknown value fall through to name ascending.
     */
    private int mSortState = 1; // sort by name, ascending
    /**
     * Rebuilt from scratch by loadLocations each time the top level is listed; the search watcher
     * and clear button reuse it to restore the location list.
     */
    public List<AppFile> locations;
    /**
     * Chain of directories from the top level down to mDirectory, one breadcrumb per entry;
     * descending appends, clicking a crumb truncates, and reaching the top level clears it.
     */
    public List<AppFile> currentPath = new ArrayList<>();
    private TemplateAdapter mRecentAdapter;
    private ExplorerListAdapter adapter;
    private SOFileGrid mRecentGrid;
    private ExplorerListView mListView;
    private Handler mHandler;
    private Runnable mUpdateFiles;
    private SOEditText mSearchText;
    /**
     * Breadcrumb buttons in display order, root first; back handling and the storage icon click
     * the entry at size minus 2, which is the parent of the current directory.
     */
    private ArrayList<Button> mButtons = new ArrayList();
    private SOTextView mNoDocText;
    private SOTextView mNoRecentDocText;
    private ToolbarButton mCopyButton;
    private ToolbarButton mDeleteButton;
    private ToolbarButton mRenameButton;
    private ToolbarButton mPrintButton;
    private ToolbarButton mShareButton;
    private ToolbarButton mPresentButton;
    private ArrayList<ToolbarButton> mPreviewButtons;
    private RecyclerView mPreviewRecyclerView;
    /**
     * Last panel shown by applyPanel, other than preview and buy-pro; used to return from preview
     * and to decide what refreshOnResume refreshes.
     */
    private int mLastPanel;
    private ProBillingController soBillingHandler;
    public SOTextView pageCounter;
    /**
     * Set when initViews runs; until then refreshOnResume skips its panel refresh because the
     * views do not exist yet.
     */
    private boolean mStarted = false;
    /**
     * True while an enumeration started by mUpdateFiles is in flight; further runs of the runnable
     * return at once, so requests in that window are dropped rather than queued.
     */
    private boolean mScanning = false;
    /**
     * Becomes true at the first layout report with at least one page, so print button visibility
     * is settled only once per preview.
     */
    private boolean mPageLoaded = false;

    private boolean mButtonsCreated = false;
    /**
     * Widest preview button width, computed by layoutPreviewButtons and applied to every button in
     * mPreviewButtons.
     */
    private int mMaxButtonSize = 0;

    /**
     * File currently shown in the preview panel; the preview copy, delete, rename, share and print
     * handlers act on it.
     */
    private AppFile mPreviewAppFile = null;
    /**
     * Set when a preview page opens the document; refreshOnResume then reapplies mLastPanel to
     * leave the preview, and the layout listener ignores reports while it is true.
     */
    private boolean mDocOpenedViaPreview = false;

    /**
     * Static accessor pattern used throughout: each takes the instance and returns or sets one
     * private member without further logic.
     */
    public static Handler getHandler(HomeLibActivity explorer) {
        return explorer.mHandler;
    }

    public static AppFile getPreviewAppFile(HomeLibActivity explorer) {
        return explorer.mPreviewAppFile;
    }

    public static boolean isDocOpenedViaPreview(HomeLibActivity explorer) {
        return explorer.mDocOpenedViaPreview;
    }

    public static boolean isPageLoaded(HomeLibActivity explorer) {
        return explorer.mPageLoaded;
    }

    public static ConfigOptions getConfigOptions(HomeLibActivity explorer) {
        return explorer.mConfigOptions;
    }

    public static String getSearchString(HomeLibActivity explorer) {
        return explorer.getSearchText();
    }

    public static int getLastPanel(HomeLibActivity explorer) {
        return explorer.mLastPanel;
    }

    /**
     * onFailure runs only for a Fail result from AppFile.rename; every other result, including
     * Cancel, leads to onSuccess.
     */
    public interface RenameCallback {
        void onSuccess(AppFile af);

        void onFailure(AppFile af);

    }

    /**
     * Contents of the last enumerated directory after the visibility filter and sort, before
     * search filtering; refreshList derives the adapter rows from it, and the top level clears it.
     */
    public ArrayList<AppFile> filteredFiles = new ArrayList<AppFile>();
    /**
     * Directory of the previous successful enumeration; compared with the current one to decide
     * whether to keep the scroll position.
     */
    private AppFile lastScannedDir = null;

    /**
     * When true, loadLocations may add the app's private files directory as a second location.
     */
    public boolean includeAppFiles = true;

    /**
     * Set on each list tap so taps are ignored while the asynchronous permission check or remote
     * copy for the previous tap is running; the callbacks clear it.
     */
    private boolean mListLocked = false;

    /**
     * Comparator body used by the sort in mUpdateFiles. Every branch returns negative, zero or
     * positive as Collections.sort expects; ties in non-name modes return 0, and since that sort
     * is stable the enumeration order is kept for equal keys. Example in mode 7: sizes 100 and 200
     * give -1, so the smaller file comes first.
     */
    private int compareFiles(AppFile af1, AppFile af2) {
        switch (mSortState) {
            case 2: {
                // name, descending
                return af2.getName().compareToIgnoreCase(af1.getName());
            }

            case 3: {
                // date, ascending
                long last_modified1 = af1.getLastModified();
                long last_modified2 = af2.getLastModified();
                // Explicit comparisons avoid narrowing a long difference to int, which could
                // overflow and flip the sign for large timestamps.
                if (last_modified1 > last_modified2)
                    return 1;
                if (last_modified2 > last_modified1)
                    return -1;
                return 0;
            }

            case 4: {
                // date, descending
                long last_modified1 = af1.getLastModified();
                long last_modified2 = af2.getLastModified();
                if (last_modified1 > last_modified2)
                    return -1;
                if (last_modified2 > last_modified1)
                    return 1;
                return 0;
            }

            case 5: {
                // type, ascending
                String ext1 = "000";
                String ext2 = "000";
                // Directories keep the string "000" and files get the value a_2.h returns for
                // their names, and the two are compared ignoring case, so directories sort by that
                // fixed string against files' values.
                if (!af1.isDirectory())
                    ext1 = com.artifex.solib.a_2.h(af1.getName());
                if (!af2.isDirectory())
                    ext2 = com.artifex.solib.a_2.h(af2.getName());
                return ext1.compareToIgnoreCase(ext2);
            }

            case 6: {
                // type, descending
                String ext1 = "000";
                String ext2 = "000";
                if (!af1.isDirectory())
                    ext1 = com.artifex.solib.a_2.h(af1.getName());
                if (!af2.isDirectory())
                    ext2 = com.artifex.solib.a_2.h(af2.getName());

                return ext2.compareToIgnoreCase(ext1);
            }

            case 7: {
                // size, ascending
                long size1 = af1.getSize();
                long size2 = af2.getSize();
                if (size1 > size2)
                    return 1;
                if (size2 > size1)
                    return -1;
                return 0;
            }

            case 8: {
                // size, descending
                long size1 = af1.getSize();
                long size2 = af2.getSize();
                if (size1 > size2)
                    return -1;
                if (size2 > size1)
                    return 1;
                return 0;
            }

            default:
                break;
        }

        // Mode 1, unknown modes and every case above that falls through end here: case-insensitive
        // name order.
        return af1.getName().compareToIgnoreCase(af2.getName());
    }

    /**
     * Only stores the mode; callers must schedule a refresh for the list to be re-sorted.
     */
    public static int setSortState(HomeLibActivity explorer, int state) {
        explorer.mSortState = state;
        return state;
    }

    public static int compareFilesOf(HomeLibActivity homeLibActivity, AppFile af1, AppFile af2) {
        return homeLibActivity.compareFiles(af1, af2);
    }

    /*==========================
     *  String to Regular Expression
     *============================*/
    public static String wildcardToRegex(String wildcard) {
        // Turns search text into a regex where only '*' is a wildcard and every other special
        // character is literal. Text with no '*' is wrapped in ".*" on both sides for a substring
        // match: "a.b" becomes ".*a\.b.*", while "rep*" becomes "rep.*" and must match from the
        // start of the name.
        boolean setWildcard = wildcard.contains("*");
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < wildcard.length(); i++) {
            char c = wildcard.charAt(i);
            String toAppend;
            if (c == '*')
                toAppend = ".*";
            else if (c == '\\')
                toAppend = "\\\\";
            else if ("?.+[{}()^$|/".indexOf(c) >= 0) {
                // Escaping '?' too makes it a literal question mark rather than a single-character
                // wildcard.
                toAppend = "\\" + c;
            } else
                toAppend = "" + c;
            s.append(toAppend);
        }

        // pad with wildcard if none on end
        if (!setWildcard)
            return ".*" + s.toString() + ".*";

        // With a '*' present no padding is added, so the pattern must match the whole name as
        // written.
        return s.toString();
    }

    /**
     * Static setter shared by all instances; returns its argument so calls can be chained.
     */
    public static AppFile setDirectory(AppFile af)
    {
        mDirectory = af;
        return af;
    }

    /**
     * Always asks applyPanel to refresh, which for the storage panel posts a directory rescan.
     */
    private void showPanel(int panel) {
        applyPanel(panel, true);
    }

    /**
     * Hides the keyboard and sort menu, then shows exactly one panel and selects the matching nav
     * button. Preview leaves nav selection and mLastPanel alone, and buy-pro returns early when
     * mLastPanel already equals PANEL_BUYPRO; applyPanel itself never records PANEL_BUYPRO,
     * onActivityResult does.
     */
    private void applyPanel(int panel, boolean performRefresh) {
        // hide the keyboard
        Utilities.hideKeyboard(this);
        mSortOrderMenu.setVisibility(View.INVISIBLE);

        // Resource ids are looked up by name through IdController on every call instead of being
        // cached.
        int storage_panel_id = IdController.getIntid("storage_panel");
        int recent_panel_id = IdController.getIntid("recent_panel");
        int preview_panel_id = IdController.getIntid("preview_panel");
        int create_new_panel_id = IdController.getIntid("create_new_panel");
        int buy_pro_panel_id = IdController.getIntid("buy_pro_panel");
        int create_new_btn_id = IdController.getIntid("create_new");
        int recent_btn_id = IdController.getIntid("recent");
        int storage_btn_id = IdController.getIntid("storage");
        int gettingStarted_id = IdController.getIntid("gettingStarted");

        // slideOut(0) resets the sort menu before it is made visible again.
        if (panel == PANEL_STORAGE) {
            mSortOrderMenu.slideOut(0);
            mSortOrderMenu.setVisibility(View.VISIBLE);
            findViewById(storage_btn_id).setSelected(true);
            findViewById(recent_btn_id).setSelected(false);
            findViewById(create_new_btn_id).setSelected(false);
            findViewById(storage_panel_id).setVisibility(View.VISIBLE);
            findViewById(preview_panel_id).setVisibility(View.GONE);
            findViewById(recent_panel_id).setVisibility(View.GONE);
            findViewById(create_new_panel_id).setVisibility(View.GONE);
            findViewById(buy_pro_panel_id).setVisibility(View.GONE);
            findViewById(gettingStarted_id).setVisibility(View.VISIBLE);
            mLastPanel = panel;
            // performRefresh matters only in this branch; refreshOnResume relies on it to rescan
            // when leaving a preview.
            if (performRefresh)
                scheduleUpdateFiles();
        } else if (panel == PANEL_RECENT) {
            findViewById(storage_btn_id).setSelected(false);
            findViewById(recent_btn_id).setSelected(true);
            findViewById(create_new_btn_id).setSelected(false);
            findViewById(storage_panel_id).setVisibility(View.GONE);
            findViewById(preview_panel_id).setVisibility(View.GONE);
            findViewById(recent_panel_id).setVisibility(View.VISIBLE);
            findViewById(create_new_panel_id).setVisibility(View.GONE);
            findViewById(buy_pro_panel_id).setVisibility(View.GONE);
            findViewById(gettingStarted_id).setVisibility(View.VISIBLE);
            mLastPanel = panel;

            // Recent panel content is rebuilt from the file database on every switch, so deleted
            // or renamed files drop out.
            refreshRecent();

        } else if (panel == PANEL_CREATE_NEW) {
            findViewById(storage_btn_id).setSelected(false);
            findViewById(recent_btn_id).setSelected(false);
            findViewById(create_new_btn_id).setSelected(true);
            findViewById(storage_panel_id).setVisibility(View.GONE);
            findViewById(preview_panel_id).setVisibility(View.GONE);
            findViewById(recent_panel_id).setVisibility(View.GONE);
            findViewById(create_new_panel_id).setVisibility(View.VISIBLE);
            findViewById(buy_pro_panel_id).setVisibility(View.GONE);
            findViewById(gettingStarted_id).setVisibility(View.VISIBLE);
            mLastPanel = panel;

        } else if (panel == PANEL_PREVIEW) {
            // Only visibility changes here, so the nav selection still shows the panel the preview
            // came from.
            findViewById(storage_panel_id).setVisibility(View.GONE);
            findViewById(preview_panel_id).setVisibility(View.VISIBLE);
            findViewById(recent_panel_id).setVisibility(View.GONE);
            findViewById(create_new_panel_id).setVisibility(View.GONE);
            findViewById(buy_pro_panel_id).setVisibility(View.GONE);
        } else if (panel == PANEL_BUYPRO) {
            // nothing to do if the buy pro panel is already showing
            if (mLastPanel == PANEL_BUYPRO)
                return;
            else {
                // Reached only when mLastPanel is not PANEL_BUYPRO; no nav button is selected
                // while the buy-pro panel shows.
                findViewById(storage_btn_id).setSelected(false);
                findViewById(recent_btn_id).setSelected(false);
                findViewById(create_new_btn_id).setSelected(false);
                findViewById(storage_panel_id).setVisibility(View.GONE);
                findViewById(preview_panel_id).setVisibility(View.GONE);
                findViewById(recent_panel_id).setVisibility(View.GONE);
                findViewById(create_new_panel_id).setVisibility(View.GONE);
                findViewById(buy_pro_panel_id).setVisibility(View.VISIBLE);
                // The purchase page is a bundled HTML asset loaded into a WebView each time this
                // panel is shown.
                WebView webView = (WebView) findViewById(IdController.getIntid("buy_pro_web"));
                webView.loadUrl("file:///android_asset/iap/index.html");
            }

        }
    }

    /**
     * Handles a tap in the file list. Offline cloud entries show an error; directories go through
     * a cloud permission check and, if allowed, become mDirectory and trigger a rescan; files are
     * first copied from remote and then previewed.
     */
    private void onItemClicked(ListView l, View v, int position, long id) {

        // A tap while a previous tap is still being processed is ignored.
        if (mListLocked)
            return;
        mListLocked = true;

        AppFileEntry e = adapter.getItem(position);

        if (e == null) {
            return;
        }
        // The lock is released on this early return so the list stays usable after the error.
        if (e.file.isCloud() && !AppFile.isNetworkAvailable()) {
            Utilities.showMessage(
                    this,
                    getString(IdController.getIntstring("sodk_editor_connection_error_title")),
                    getString(IdController.getIntstring("sodk_editor_connection_error_body"))
            );
            mListLocked = false;
            return;
        }

        // Captured as final so the asynchronous callbacks below can use it.
        final AppFile file = e.file;

        if (file.isDirectory()) {
            // The permission result arrives through a callback, so the list stays locked until
            // onPermissionChecked runs.
            AppFile.checkCloudPermission(this, file, new AppFile.CloudPermissionChecked() {
                @Override
                public void onPermissionChecked(boolean havePermission) {
                    // Path and directory are updated before the rescan is posted so mUpdateFiles
                    // and the breadcrumbs see the new directory.
                    if (havePermission) {
                        currentPath.add(file);
                        setDirectory(file);
                        getHandler(HomeLibActivity.this).post(getUpdateFilesRunnable(HomeLibActivity.this));
                    }

                    // Unlocked whether or not permission was granted.
                    setListLocked(HomeLibActivity.this, false);
                }
            });
        } else {
            final HomeLibActivity activity = this;
            // The preview always works on a local copy; for a Success result the panel opens, for
            // Cancel nothing is shown.
            file.copyFromRemote(this, new AppFile.AppFileListener() {
                @Override
                public void onResult(AppFile.Result result) {
                    if (result == AppFile.Result.Success) {
                        showPreviewFor(HomeLibActivity.this, file);
                    } else if (result != AppFile.Result.Cancel) {
                        // Any result other than Success and Cancel reports a copy error.
                        Utilities.showMessage(activity,
                                getString(IdController.getIntstring("sodk_editor_error")),
                                getString(IdController.getIntstring("sodk_editor_error_copying_from_remote")));
                    }
                    // Unlocked after every result, including failure and cancel.
                    setListLocked(HomeLibActivity.this, false);
                }
            });
        }
    }

    /*=======================
     *  Open Document Path
     *========================*/
    private void openDocument(String path, int pageNumber) {
        // Opens a local path in BaseOpenFileActivity with a file URI; the result returns to
        // onActivityResult with request code 1.
        Utilities.hideKeyboard(this);
        File temp = new File(path);
        // Uri.fromFile yields a file scheme URI; the path is not routed through FileProvider here.
        Uri uri = Uri.fromFile(temp);
        Intent intent = new Intent(HomeLibActivity.this, BaseOpenFileActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The opened activity receives the flag STARTED_FROM_EXPLORER and the page to start at.
        intent.putExtra("STARTED_FROM_EXPLORER", true);
        intent.putExtra("START_PAGE", pageNumber);

        // if we were requested to apply any restrictions, do it now
        if (mAppRestrictions != null)
            mAppRestrictions.applyRestrictions();
        // Restrictions are applied just before launch so the opened document sees them.
        startActivityForResult(intent, 1);
    }

    /**
     * Adds one breadcrumb button whose tag is the target directory, or null for the storage root.
     * Clicking cuts currentPath back to the clicked crumb and lists that directory: with path [A,
     * B, C], clicking B leaves [A, B] and mDirectory B; clicking the root empties the path and
     * shows locations.
     */
    private void addBreadcrumb(final AppFile targetCrumb, String text, LinearLayout l) {
        Button b = (Button) LayoutInflater.from(this).inflate(IdController.getIntlayout("sodk_breadcrumb_button"), null);
        // Only the root crumb passes explicit text; directory crumbs use the directory name.
        if (text == null)
            text = targetCrumb.getName();

        b.setText(text);
        b.setTag(targetCrumb);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppFile target = (AppFile) v.getTag();
                if (target != null) {
                    // cut the path back to the clicked crumb
                    ArrayList<AppFile> adjustedPath = new ArrayList<>();
                    // Copies entries up to and including the first one isSameAs the target; if
                    // none matches, the whole path is kept.
                    for (AppFile appFile : currentPath) {
                        adjustedPath.add(appFile);
                        if (appFile.isSameAs(target)) break;
                    }
                    currentPath = adjustedPath;
                } else
                    currentPath = new ArrayList<>();

                // Target may be null, which sends mUpdateFiles to the top-level location list.
                setDirectory(target);
                getHandler(HomeLibActivity.this).post(getUpdateFilesRunnable(HomeLibActivity.this));
            }
        });

        l.addView(b);
        // Recorded in order so the entry at size minus 2 is always the parent crumb.
        mButtons.add(b);
    }

    /**
     * Renames through AppFile and moves the file's stored database state to the new name. The
     * state is read before the rename, under the old path, so it can still be found.
     */
    private void renameFile(final AppFile af, final String newName, final RenameCallback callback) {
        final SOFileDatabase db = SOFileDatabase.getDatabase();
        final SOFileState state = db.getValue(af.path);

        af.rename(newName, this, new AppFile.AppFileListener() {
            @Override
            public void onResult(AppFile.Result result) {
                // Only Fail counts as failure; any other result goes on to the state update and
                // onSuccess.
                if (result == AppFile.Result.Fail) {
                    callback.onFailure(af);
                    return;
                }

                // carry the stored state over to the renamed file
                if (state != null) {
                    // Thumbnail path is read before the entry is deleted so it can be carried to
                    // the new state.
                    String thumbPath = state.getThumbnail();
                    // The old entry is removed using af.path read before af.name is reassigned on
                    // the next line.
                    db.deleteEntry(af.path);

                    // The AppFile object itself is updated, so callers holding it, such as the
                    // preview, see the new name.
                    af.name = newName; // change the name
                    state.setUserPath(af.path);
                    state.setOpenedPath(af.path);

                    // A fresh unique thumbnail path is generated; thumbPath and dest are both
                    // passed to a_2.a, and the state then points at dest.
                    String dest = SOFileDatabase.uniqueThumbFilePath();
                    com.artifex.solib.a_2.a(thumbPath, dest);
                    state.setThumbnail(dest);
                    state.setForeignData(af.toString());
                }

                // Runs whether or not a stored state existed.
                callback.onSuccess(af);
            }
        });
    }

    /**
     * Shows a rename dialog where only the stem is editable and the old extension is re-attached.
     * With oldName "report.docx" and oldExt "docx", the substring length 11 - 4 - 1 = 6 gives
     * "report"; typing "final" then renames to "final.docx".
     */
    private void showRenameDialog(final AppFile fileToRename, final boolean isFromPreview) {
        String oldName = fileToRename.getName();
        String oldExt = com.artifex.solib.a_2.h(oldName);
        if (oldExt != null && !oldExt.isEmpty())
            oldName = oldName.substring(0, oldName.length() - oldExt.length() - 1);

        // Captured for the dialog callbacks, where this refers to the listener.
        final HomeLibActivity activity = this;
        final SOEditText input = new SOEditText(this);
        input.setText(oldName);
        input.setSingleLine();

        // Cursor at the end of the stem so typing extends the current name.
        input.setSelection(oldName.length());

        // The localized prompt receives the stem as its format argument.
        String prompt = String.format(getString(IdController.getIntstring("sodk_editor_enter_a_new_name")), oldName);

        final String fileExt = oldExt;

        // A themed builder; the positive button uses the same rename string id as the title.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, IdController.getIntstyle("sodk_dialog_style"));
        int renameId = IdController.getIntstring("sodk_editor_rename");
        builder.setTitle(getString(renameId))
                .setMessage(prompt)
                .setView(input)
                .setPositiveButton(renameId, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Whitespace around the typed name is trimmed before the extension is
                        // appended.
                        String newName = input.getText().toString().trim();
                        Utilities.hideKeyboard(activity, input);
                        // No dot is added when there was no extension, so "notes" stays "notes".
                        newName += (fileExt != null && !fileExt.isEmpty() ? "." + fileExt : "");

                        renameFile(fileToRename, newName, new RenameCallback() {
                            @Override
                            public void onSuccess(AppFile af) {
                                // Re-showing the preview refreshes its name and path fields after
                                // a rename started from there.
                                if (isFromPreview)
                                    showPreview(af);
                            }

                            @Override
                            public void onFailure(AppFile af) {
                                // The error string is shown as is, with no names filled in.
                                Utilities.showMessage(
                                        activity,
                                        getString(IdController.getIntstring("sodk_editor_error")),
                                        getString(IdController.getIntstring("sodk_editor_error_renaming_s_to_s")));
                            }
                        });
                    }
                })
                .setNegativeButton(getString(IdController.getIntstring("sodk_editor_cancel")), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Utilities.hideKeyboard(activity, input);
                    }
                });

        builder.show();
        // Focus is requested after show so the edit field gets the keyboard.
        input.requestFocus();
    }

    /**
     * Builds the whole UI; the same work checkPermissions does directly.
     */
    public static void initActivity(HomeLibActivity explorer) {
        explorer.initViews();
    }

    public static void onItemClickedFor(HomeLibActivity explorer, ListView l, View v, int position, long id) {
        explorer.onItemClicked(l, v, position, id);
    }

    public static void showPreviewFor(HomeLibActivity explorer, AppFile file) {
        explorer.showPreview(file);
    }

    public static void renameFileOf(HomeLibActivity explorer, AppFile af, String newName, RenameCallback callback) {
        explorer.renameFile(af, newName, callback);
    }

    public static void showRenameDialogOf(HomeLibActivity explorer, AppFile fileToRename, boolean isFromPreview) {
        explorer.showRenameDialog(fileToRename, isFromPreview);
    }

    public static void openTemplateOf(HomeLibActivity explorer, DocTemplate item) {
        explorer.openTemplate(item);
    }

    /**
     * Opens an already loaded session from the preview. The session object is handed over through
     * the static NUIActivity.setSession, while the intent only carries flags, the start page and
     * the AppFile as a FOREIGN_DATA string.
     */
    private void openSession(SODocSession session, int start_page, AppFile appFile) {
        Utilities.hideKeyboard(this);
        Intent intent = new Intent(HomeLibActivity.this, BaseOpenFileActivity.class);
        intent.putExtra("SESSION", true);
        NUIActivity.setSession(session);
        intent.putExtra("STARTED_FROM_EXPLORER", true);
        intent.putExtra("START_PAGE", start_page);
        // appFile.toString is the same form that buildRecentDocs later turns back into an AppFile
        // with fromForeignData.
        intent.putExtra("FOREIGN_DATA", appFile.toString());

        if (mAppRestrictions != null)
            mAppRestrictions.applyRestrictions();
        // Request code 1, so the result is handled like the other document launches.
        startActivityForResult(intent, 1);
    }

    public static void openSessionOf(HomeLibActivity explorer, SODocSession session, int start_page, AppFile appFile) {
        explorer.openSession(session, start_page, appFile);

    }

    /*=======================
     *  Launch previously opened document at correct page
     *========================*/
    private void openFileState(SOFileState state, int start_page) {

        // templates have no user file to check
        boolean isTemplate = state.isTemplate();

        // Relaunches a document from its saved state. Non-template states must pass the a_2.c
        // check on their user path, or the method returns without any message; templates skip the
        // check.
        if (!isTemplate) {
            if (!com.artifex.solib.a_2.c(state.getUserPath()))
                return;
        }

        // ready to launch, hide the keyboard first
        Utilities.hideKeyboard(this);

        // Unlike openDocument no data URI is set; the document is identified by the serialized
        // STATE extra.
        Intent intent = new Intent(HomeLibActivity.this, BaseOpenFileActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("STARTED_FROM_EXPLORER", true);
        intent.putExtra("START_PAGE", start_page);
        // The state is passed as a string from SOFileState.toString, not as an object.
        intent.putExtra("STATE", SOFileState.toString(state));

        // if we were requested to apply any restrictions, do it now
        if (mAppRestrictions != null)
            mAppRestrictions.applyRestrictions();
        // Request code 1 again, sharing the onActivityResult handling.
        startActivityForResult(intent, 1);
    }

    // replace each run of whitespace in the button text with a line break
    private void wrapButtonText(ToolbarButton button) {
        // Each run of whitespace becomes one newline and other characters are kept: "Save As
        // Copy" becomes "Save\nAs\nCopy", and leading whitespace gives a leading newline.
        String text = button.getText().toString();
        String t = new String();
        boolean spacePending = false;
        for (int i = 0; i < text.length(); ++i) {
            Character c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                if (!spacePending) {
                    // for first space, append a new line
                    t += "\n";
                }
                spacePending = true;
            } else {
                t += c;
                spacePending = false;
            }
        }

        button.setText(t);
    }

    /*=============================
     *  Open a template document
     *=============================*/
    private void openTemplate(DocTemplate item) {
        // Resolves the template's docType to a local path through a_2.b and opens it at page 1; a
        // null result shows an error with the docType appended.
        String templatePath = com.artifex.solib.a_2.b(getBaseContext(), item.docType);
        if (templatePath != null) {
            openDocument(templatePath, 1);
        } else {
            // The message title is empty; only the body text is shown.
            Utilities.showMessage(
                    this, "",
                    getString(IdController.getIntstring("sodk_editor_error_opening")) + item.docType
            );
        }
    }

    /**
     * Static accessors for the scan guard used by mUpdateFiles.
     */
    public static boolean isScanning(HomeLibActivity Explorer) {
        return Explorer.mScanning;
    }

    public static boolean setScanning(HomeLibActivity Explorer, boolean state) {
        Explorer.mScanning = state;
        return state;
    }

    /**
     * Remembered after each successful enumeration to decide on scroll restore.
     */
    public static AppFile setLastScannedDir(HomeLibActivity Explorer, AppFile dir) {
        Explorer.lastScannedDir = dir;
        return dir;
    }

    /**
     * Shows exactly one of the two create-new sub-panels and marks its header selected; other
     * values change nothing.
     */
    private void showSubPanel(int subPanel) {
        int subPanel2ID = IdController.getIntid("templates_sub_panel");
        int p2HeaderID = IdController.getIntid("templates_header");
        int subPanel1ID = IdController.getIntid("create_new_sub_panel");
        int p1HeaderID = IdController.getIntid("create_new_header");

        // The create-new grid and its header.
        if (subPanel == SUBPANEL_NEW) {
            findViewById(p1HeaderID).setSelected(true);
            findViewById(subPanel1ID).setVisibility(View.VISIBLE);
            findViewById(p2HeaderID).setSelected(false);
            findViewById(subPanel2ID).setVisibility(View.GONE);
        } else if (subPanel == SUBPANEL_TEMPLATES) {
            findViewById(p1HeaderID).setSelected(false);
            findViewById(subPanel1ID).setVisibility(View.GONE);
            findViewById(p2HeaderID).setSelected(true);
            findViewById(subPanel2ID).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies between locations. Local to local goes in one step and refreshes at once; any cloud
     * end goes through copyFromRemote on the source, then the destination's path is pointed at the
     * fetched source path and copyToRemote runs.
     */
    private void copyFile(final AppFile srcFile, final AppFile destFile) {
        // based on the combinations local/remote, do the copy
        if (!srcFile.isCloud() && !destFile.isCloud()) {
            // file-to-file
            com.artifex.solib.a_2.a(srcFile.getLocalPath(), destFile.getLocalPath(), true);
            // Refresh is scheduled right away because the local step completes synchronously.
            scheduleUpdateFiles();
        } else {
            // The path reassignment below is made on fDest, the result of duplicate(), not on
            // destFile itself.
            final AppFile fSrc = srcFile.duplicate();
            final AppFile fDest = destFile.duplicate();

            // try to copy the src file to local directory
            fSrc.copyFromRemote(this, new AppFile.AppFileListener() {
                @Override
                public void onResult(AppFile.Result result) {
                    // now try to copy the file back to the remote
                    fDest.path = fSrc.path;
                    // The upload starts whatever result the download reported; the refresh comes
                    // only after the upload callback.
                    fDest.copyToRemote(HomeLibActivity.this, new AppFile.AppFileListener() {
                        @Override
                        public void onResult(AppFile.Result result) {
                            // Runs for every upload result, so the list updates even after a
                            // failure.
                            scheduleUpdateFiles();
                        }
                    });
                }
            });
        }
    }

    /**
     * With fetchFirst false the file is sent as it is; otherwise it is copied from remote first
     * and sent only on Success.
     */
    private void shareFile(final AppFile file, boolean fetchFirst) {
        // The preview share passes false; the list controls pass true.
        if (!fetchFirst) {
            sendFile(file);
        } else {
            final HomeLibActivity activity = this;
            // copy from remote, then share once copied
            file.copyFromRemote(this, new AppFile.AppFileListener() {
                // Cancel is silent, Success sends, any other result shows the share error.
                @Override
                public void onResult(AppFile.Result result) {
                    if (result == AppFile.Result.Success) {
                        sendFileOf(HomeLibActivity.this, file);
                    } else if (result != AppFile.Result.Cancel) {
                        Utilities.showMessage(activity,
                                activity.getString(IdController.getIntstring("sodk_editor_share_error_title")),
                                activity.getString(IdController.getIntstring("sodk_editor_share_error_body")));
                    }
                }
            });
        }
    }

    /**
     * Static forwarders used by listeners that need private methods.
     */
    public static void scheduleUpdateFilesOf(HomeLibActivity explorer) {
        explorer.scheduleUpdateFiles();
    }

    public static void showPanelOf(HomeLibActivity explorer, int panel) {
        explorer.showPanel(panel);
    }

    public static void copyFileOf(HomeLibActivity explorer, AppFile f1, AppFile f2) {
        explorer.copyFile(f1, f2);
    }

    /**
     * Case-insensitive wildcard match of a file name against the search box; empty search matches
     * everything. Both sides are lowercased, so "*.pdf" matches "Report.PDF" through the pattern
     * ".*\.pdf".
     */
    private boolean matchesSearch(AppFile file) {
        String search = getSearchText();
        // Empty search shows every file.
        if (search.isEmpty())
            return true;

        String name = file.getName().toLowerCase();
        // The regex is rebuilt on every call, once per file while refreshList runs.
        String re = wildcardToRegex(search.toLowerCase());
        return name.matches(re);
    }

    /**
     * Listeners call this with false to release the list after their async work.
     */
    public static boolean setListLocked(HomeLibActivity explorer, boolean enabled) {
        explorer.mListLocked = enabled;
        return enabled;
    }

    public static TemplateAdapter getRecentAdapter(HomeLibActivity Explorer) {
        return Explorer.mRecentAdapter;
    }

    /**
     * Same flow as openTemplate, but the lookup key is any string, such as the getting-started or
     * user-guide resource value.
     */
    private void openPath(String path) {
        String templatePath = com.artifex.solib.a_2.b(getBaseContext(), path);
        if (templatePath != null) {
            openDocument(templatePath, 1);
        } else {
            Utilities.showMessage(
                    this, "",
                    getString(IdController.getIntstring("sodk_editor_error_opening")) + path);
        }
    }

    /**
     * Switches to the preview panel and fills it for one file. The flags are reset first, the
     * panel shown, details filled, and a new PageAdapter installed with click, layout and done
     * listeners; then the file is opened, and if it is not open the present button and sizing
     * steps are skipped.
     */
    private void showPreview(AppFile file) {

        Utilities.hideKeyboard(this);

        // Cleared so layout reports from this new document are not ignored and print visibility is
        // decided again.
        mDocOpenedViaPreview = false;
        mPageLoaded = false;

        // The preview branch of applyPanel keeps mLastPanel, so back returns to the panel this
        // came from.
        showPanel(PANEL_PREVIEW);

        // Stored before the listeners run, since onPageClick reads it through getPreviewAppFile.
        mPreviewAppFile = file;

        // The file type color tints the size and last-viewed icons below.
        int iconColor = file.getColor(getBaseContext());
        int iconId = file.getIconRes();

        // set files type icon
        ImageView icon = (ImageView) findViewById(IdController.getIntid("preview_icon"));
        icon.setImageResource(iconId);

        ImageView file_size_icon = (ImageView) findViewById(IdController.getIntid("preview_file_size_icon"));
        file_size_icon.getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        ImageView last_viewed_icon = (ImageView) findViewById(IdController.getIntid("preview_last_viewed_icon"));
        last_viewed_icon.getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        // populate details
        SOTextView lName = (SOTextView) findViewById(IdController.getIntid("preview_long_name"));
        // Paths inside the two internal folders are shown with a localized folder label in place
        // of their absolute prefix.
        String expName = file.getDisplayPath();

        // replace path with name of internal folders as needed
        String devOne = com.artifex.solib.a_2.b(this).getAbsolutePath();
        // If the display path is devOne + "/x.docx" it becomes the my-documents label + "/x.docx".
        if (expName.startsWith(devOne))
            expName = getString(IdController.getIntstring("sodk_editor_my_documents")) + expName.substring(devOne.length());
        // The app files directory gets its own label, matching the location added by
        // loadLocations.
        String devTwo = getFilesDir().getAbsolutePath();
        if (expName.startsWith(devTwo))
            expName = getString(IdController.getIntstring("sodk_editor_my_documents2")) + expName.substring(devTwo.length());

        lName.setText(expName);
        // One text color applies to both name fields.
        int col = androidx.core.content.ContextCompat.getColor(getBaseContext(), IdController.getIntcolor("sodk_explorer_preview_text_color"));
        lName.setTextColor(col);

        SOTextView sName = (SOTextView) findViewById(IdController.getIntid("preview_short_name"));
        sName.setText(file.getName());
        sName.setTextColor(col);

        String lastModifiedString;

        // Float division with 1000 bytes per KB: 2048 bytes gives 2.048, printed as "2.0 KB".
        String fileSizeStr = String.format("%.1f KB", file.getSize() / 1000.0f); // 1 KB == 1000 bytes
        SOTextView fileSize = (SOTextView) findViewById(IdController.getIntid("preview_file_size_string"));
        fileSize.setText(fileSizeStr);

        // Defaults to the file's modified time; a stored state's last access time replaces it
        // below.
        long time = file.getLastModified();

        // Database lookup keyed by file path, the same key used by renameFile and the recent grid.
        SOFileDatabase db = SOFileDatabase.getDatabase();
        SOFileState state = db.getValue(file.getPath());
        if (state != null)
            time = state.getLastAccess();

        // Formatted with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy HH:mm");
        Date resultdate = new Date(time);
        lastModifiedString = sdf.format(resultdate);

        SOTextView lastView = (SOTextView) findViewById(IdController.getIntid("preview_last_viewed_string"));
        lastView.setText(lastModifiedString);

        // reset this for each new document
        mPrintButton.setEnabled(true);

        // Print is re-enabled because onError disables it for a document that failed to load.
        final PageAdapter pa = new PageAdapter(mPreviewRecyclerView, new PageAdapter.PageClickListener() {
            @Override
            public void onPageClick(SODocSession session, int start_page) {
                // The adapter is fetched from the view, not the captured pa, and closed before the
                // session is handed on.
                PageAdapter adapter = (PageAdapter) getPreviewRecyclerView(HomeLibActivity.this).getAdapter();
                adapter.close();
                // Set before openSession so later layout reports are ignored and refreshOnResume
                // leaves the preview on return.
                mDocOpenedViaPreview = true;
                openSessionOf(HomeLibActivity.this, session, start_page, getPreviewAppFile(HomeLibActivity.this));
            }
        }, new PageAdapter.LayoutListener() {
            // Called as pages lay out and scroll; updates the page counter and, once, print button
            // visibility.
            @Override
            public void onLayoutChanged(int from, int to, int pages) {

                // we may get this for the empty document we showed while loading
                if (isDocOpenedViaPreview(HomeLibActivity.this))
                    return;

                // The first visible page is shown, except that when the last page is visible the
                // total is shown: from 3, to 5, pages 5 gives "5 of 5".
                int pageNumber = from;
                if (to == pages)
                    pageNumber = pages;
                String title = String.format(getString(IdController.getIntstring("sodk_editor_page_d_of_d")), pageNumber, pages);
                pageCounter.setText(title);

                // Runs only until the first report with pages, after which setPageLoaded stops it.
                if (!isPageLoaded(HomeLibActivity.this)) {
                    if (pages > 0) {
                        PageAdapter adapter = (PageAdapter) getPreviewRecyclerView(HomeLibActivity.this).getAdapter();
                        // The print button is shown only when the document's k() and either config
                        // l() or m() are true.
                        if (adapter.getSession().getDoc().k() &&
                                (getConfigOptions(HomeLibActivity.this).l() || getConfigOptions(HomeLibActivity.this).m())) {
                            getPrintButton(HomeLibActivity.this).setVisibility(View.VISIBLE);
                        } else
                            getPrintButton(HomeLibActivity.this).setVisibility(View.GONE);
                        // Reports with zero pages do not set the flag, so the decision waits for a
                        // real page count.
                        setPageLoaded(HomeLibActivity.this, true);
                    }
                }
            }
        }, new PageAdapter.DoneListener() {
            // Going back is posted to a new Handler so it runs after the adapter's cancel callback
            // has returned, not inside it.
            @Override
            public void onCancel() {
                // Specifically go back to the explorer
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onClickPreviewGoBack(null);
                    }
                });
            }

            @Override
            public void onError(int code, int dummy) {
                // Print is disabled so a broken document cannot be sent to print.
                getPrintButton(HomeLibActivity.this).setEnabled(false);
                // The current activity, which may differ from this one, hosts the dialog.
                Activity activity = BaseActivity.getCurrentActivity();
                // put up a message the user has to dismiss
                String title = activity.getString(IdController.getIntstring("sodk_editor_unable_to_load_document_title"));
                String desc = Utilities.getOpenErrorDescription(activity, code);
                // The preview is closed only after the user dismisses the message.
                Utilities.showMessageAndWait(BaseActivity.getCurrentActivity(), title, desc, new Runnable() {
                    @Override
                    public void run() {
                        // Specifically go back to the explorer
                        onClickPreviewGoBack(null);
                    }
                });
            }
        });

        // A fresh adapter per preview replaces the previous one on the view.
        mPreviewRecyclerView.setAdapter(pa);

        // Each call adds another scroll listener to the same view; every listener reads whatever
        // adapter is installed at scroll time.
        mPreviewRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // fire whether scrolling left or right
                PageAdapter pa = (PageAdapter) getPreviewRecyclerView(HomeLibActivity.this).getAdapter();
                // updateLayout on every scroll keeps the page counter in step through the layout
                // listener.
                pa.updateLayout();
            }
        });

        // Read back from the view, so it is the pa just installed.
        PageAdapter adapter = (PageAdapter) mPreviewRecyclerView.getAdapter();
        // Opening loads the document into the adapter; failures may surface through onError.
        adapter.open(HomeLibActivity.this, file.getPath());
        // If opening failed, the present button and size steps are skipped.
        if (!adapter.isOpen()) {
            return;
        }

        // The present button is shown only when the a_2.h value for the path equals "ppt" or
        // "pptx", ignoring case.
        String ext = com.artifex.solib.a_2.h(file.getPath());
        if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx"))
            mPresentButton.setVisibility(View.VISIBLE);
        else
            mPresentButton.setVisibility(View.GONE);

        // Sizes the pager to the container after layout and restores the page position.
        updatePreviewSize();
    }

    public static void sendFileOf(HomeLibActivity explorer, AppFile file) {
        explorer.sendFile(file);
    }

    /**
     * Read by the page-click and layout listeners and cleared by refreshOnResume.
     */
    public static boolean setDocOpenedViaPreview(HomeLibActivity explorer, boolean mode) {
        explorer.mDocOpenedViaPreview = mode;
        return mode;
    }

    /**
     * Static read of the shared current directory; null means the location list.
     */
    public static AppFile getDirectory() {
        return mDirectory;
    }

    /**
     * Picks a destination through ExportFileActivity and copies the file there, with one path per
     * source and destination kind. Local to local copies and refreshes; local to cloud copies to
     * the depot and uploads on Success; cloud to local downloads and copies on Success; cloud to
     * cloud downloads then copies to the depot.
     */
    private void exportFile(AppFile file) {
        final HomeLibActivity activity = this;
        final AppFile f = file;

        // The listener gives the source depot, the destination depot and the target AppFile in
        // that depot.
        ExportFileActivity.AppFileListener listener = new ExportFileActivity.AppFileListener() {
            @Override
            public void exportResult(AppFileDepot originalDepot, AppFile depot, AppFile file) {
                // need to copy the file into the new depot and do a copy from
                if (originalDepot.kind.equals(AppFileDepot.Kind.Local)) {
                    // Both ends local: copyFileOf refreshes the list itself, and another refresh
                    // is scheduled here.
                    if (depot.kind.equals(AppFileDepot.Kind.Local)) {
                        // copy file to local depot
                        copyFileOf(activity, f, file);
                        scheduleUpdateFilesOf(activity);
                    } else {
                        // Final copy of the target for the nested callback.
                        final AppFile fRef = file;

                        // copy to cache, then to new depot
                        AppFile.copyFileToDepot(HomeLibActivity.this, f, depot, new AppFile.AppFileListener() {
                            // The upload starts only if copying into the depot succeeded; the list
                            // refreshes after the upload reports.
                            @Override
                            public void onResult(AppFile.Result result) {
                                // only proceed if success
                                if (result == AppFile.Result.Success)
                                    fRef.copyToRemote(activity, new AppFile.AppFileListener() {
                                        @Override
                                        public void onResult(AppFile.Result result) {
                                            scheduleUpdateFilesOf(activity);
                                        }
                                    });
                            }
                        });
                    }
                } else {
                    // Remote source: it is always fetched first with copyFromRemote.
                    if (depot.kind.equals(AppFileDepot.Kind.Local)) {
                        // copy to local
                        f.copyFromRemote(HomeLibActivity.this, new AppFile.AppFileListener() {
                            @Override
                            public void onResult(AppFile.Result result) {
                                // only proceed if success
                                if (result == AppFile.Result.Success) {
                                    // After a Success download, the local paths of source and
                                    // target are passed to a_2.a; no list refresh follows on this
                                    // path.
                                    String srcPath = f.getLocalPath();
                                    String destPath = file.getLocalPath();
                                    com.artifex.solib.a_2.a(srcPath, destPath, true);
                                }
                            }
                        });
                    } else {
                        // copy directly between cloud depots
                        f.copyFromRemote(HomeLibActivity.this, new AppFile.AppFileListener() {
                            // Cloud to cloud goes through a local fetch first and then
                            // copyFileToDepot, whose callback does nothing.
                            @Override
                            public void onResult(AppFile.Result result) {
                                // only proceed if success
                                if (result == AppFile.Result.Success)
                                    AppFile.copyFileToDepot(HomeLibActivity.this, f, depot, new AppFile.AppFileListener() {
                                        @Override
                                        public void onResult(AppFile.Result result) {
                                        }
                                    });
                            }
                        });
                    }
                }
            }
        };

        // copyOnly false is passed to start along with the file name.
        boolean copyOnly = false;
        // The listener above runs when the export screen reports a chosen destination.
        ExportFileActivity.start(this, 3, copyOnly, listener, file.getName());
    }


    /**
     * Static forwarder used by the storage icon click.
     */
    public static void clickPreviousBreadcrumbOf(HomeLibActivity explorer) {
        explorer.clickPreviousBreadcrumb();
    }

    public static boolean setPageLoaded(HomeLibActivity explorer, boolean state) {
        explorer.mPageLoaded = state;
        return state;
    }

    public static ExplorerListView getListView(HomeLibActivity explorer) {
        return explorer.mListView;
    }

    /**
     * Rebuilds the top-level locations in display order. The internal documents folder always
     * comes first; the app files folder is added only when it holds at least one accepted file;
     * download, all-files and SD card appear only when a_2.d is true; then four cloud roots are
     * added where the factory returns non-null.
     */
    private void loadLocations() {
        // A new list each call, so earlier entries never linger.
        locations = new ArrayList<AppFile>();

        String path;
        String label;

        // Internal documents folder, created in initViews if missing.
        path = com.artifex.solib.a_2.b(this).getAbsolutePath();
        label = getString(IdController.getIntstring("sodk_editor_my_documents"));
        locations.add(new LocalAppFile(path, label));

        // The private files directory is offered only when includeAppFiles is true.
        if (includeAppFiles) {
            // the "hidden" application files area
            File dir = getFilesDir();
            // Skipped when the directory does not exist, so nothing is listed for it.
            if (dir.exists()) {
                // only add if there are supported types in the directory
                final HomeLibActivity activity = this;
                // The filter rejects dot-prefixed names, names starting with "scaled_or_rotated_",
                // names for which a_2.j is true, and any name Utilities.isDocTypeSupported
                // rejects.
                File[] files = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        String name = file.getName();
                        if (name.startsWith("."))
                            return false;
                        if (name.startsWith("scaled_or_rotated_"))
                            return false;
                        if (com.artifex.solib.a_2.j(name))
                            return false;
                        if (Utilities.isDocTypeSupported(activity, name))
                            return true;
                        return false;
                    }
                });
                // listFiles may return null, and an empty result means there is nothing to show,
                // so both skip the location.
                if (files != null && files.length > 0) {
                    path = dir.getAbsolutePath();
                    label = getString(IdController.getIntstring("sodk_editor_my_documents2"));
                    locations.add(new LocalAppFile(path, label));
                }
            }

        }

        // Download, all-files and SD card entries depend on a_2.d returning true.
        if (com.artifex.solib.a_2.d(this)) {
            File downloadDir = Utilities.getDownloadDirectory(this);
            path = downloadDir.getAbsolutePath();
            label = getString(IdController.getIntstring("sodk_editor_download"));
            locations.add(new LocalAppFile(path, label));

            File allDir = Utilities.getRootDirectory(this);
            path = allDir.getAbsolutePath();
            label = getString(IdController.getIntstring("sodk_editor_all"));
            locations.add(new LocalAppFile(path, label));

            // The SD card is listed only when a path is found.
            String sdCardPath = Utilities.getSDCardPath(this);
            if (sdCardPath != null) {
                path = sdCardPath;
                label = "SD Card";
                locations.add(new LocalAppFile(path, label));
            }
        }

        // cloud storage
        path = "root";
        // Cloud roots use fixed root identifiers and labels; each is added only when its factory
        // call returns non-null.
        label = "Google Drive";
        AppFile file = AppFileFactory.getGoogleDriveFile(path, label, true, true);
        if (file != null)
            locations.add(file);

        path = "0";
        label = "Box";
        file = AppFileFactory.getBoxFile(path, label, true, true);
        if (file != null)
            locations.add(file);

        path = "/";
        label = "Dropbox";
        file = AppFileFactory.getDropboxFile(path, label, true, true);
        if (file != null)
            locations.add(file);

        path = "/";
        label = "OneDrive";
        file = AppFileFactory.getOneDriveFile(path, label, true, true);
        if (file != null)
            locations.add(file);
    }

    /**
     * Shares one local file through the system chooser. The file must pass the a_2.c check on its
     * path, then a content URI is built with FileProvider and the package's ".provider" authority,
     * and read permission is granted to the receiving app.
     */
    private void sendFile(AppFile file) {
        // Failing this check shows the no-documents message under the share error title.
        boolean exists = com.artifex.solib.a_2.c(file.getPath());
        int noDocsId = IdController.getIntstring("sodk_editor_no_documents_found");
        int errorTitleId = IdController.getIntstring("sodk_editor_share_error_title");
        if (exists) {
            // resolvePath currently returns the path unchanged.
            File localFile = new File(resolvePath(file.getPath()));
            Uri uri;
            try {
                // getUriForFile throws when the path is outside the provider's configured roots;
                // the catch shows the same message as a missing file.
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", localFile);
            } catch (Exception e) {
                Utilities.showMessage(this, getString(errorTitleId), getString(noDocsId));
                return;
            }
            // The MIME type is derived from the URI string, which ends in the file name.
            String mimeType = Utilities.getMimeType(uri.toString());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(mimeType);
            // Without this flag the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(IdController.getIntstring("sodk_editor_share_with"))));
        } else {
            Utilities.showMessage(this, getString(errorTitleId), getString(noDocsId));
        }
    }

    public static SOTextView getNoDocText(HomeLibActivity explorer) {
        return explorer.mNoDocText;
    }

    public static void loadLocationsOf(HomeLibActivity explorer) {
        explorer.loadLocations();
    }

    public static ExplorerListAdapter getListAdapter(HomeLibActivity explorer) {
        return explorer.adapter;
    }

    /**
     * Rebuilds the visible rows from filteredFiles, keeping only files whose names match the
     * search, and shows the empty-state text when no row remains.
     */
    private void refreshList() {
        // Cleared first so rows from a previous search or directory never mix in.
        adapter.clear();

        if (!filteredFiles.isEmpty()) {
            for (AppFile item : filteredFiles) {
                if (matchesSearch(item)) {
                    adapter.add(new AppFileEntry(item));
                }
            }
        }

        // Empty covers both an empty directory and a search that matches nothing.
        if (adapter.getCount() == 0)
            mNoDocText.setVisibility(View.VISIBLE);
        else
            mNoDocText.setVisibility(View.GONE);
    }

    /**
     * Opens the side menu: the cover becomes visible to catch outside taps, and the right panel
     * gets a negative right margin equal to the menu width so the layout makes room for the menu
     * on the left.
     */
    private void showMenuPanel() {
        View panel = findViewById(IdController.getIntid("menu_panel"));
        View right = findViewById(IdController.getIntid("right_panel"));

        // onClickMenuCover hides the menu when the cover is tapped.
        View cover = findViewById(IdController.getIntid("menu_cover"));
        cover.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) right.getLayoutParams();
        // A menu 300 pixels wide gives a right margin of -300.
        paramsRight.rightMargin = -panel.getLayoutParams().width;
        right.setLayoutParams(paramsRight);

        // Translation is reset in case the panel was moved earlier.
        panel.setTranslationX(0);
        panel.setVisibility(View.VISIBLE);
    }

    public static void rebuildBreadcrumbsOf(HomeLibActivity explorer) {
        explorer.rebuildBreadcrumbs();
    }

    /**
     * Closes the side menu by hiding the cover and zeroing the right margin; the panel itself is
     * hidden only on phones, since tablets keep it docked.
     */
    private void hideMenuPanel() {
        final View panel = findViewById(IdController.getIntid("menu_panel"));
        final View right = findViewById(IdController.getIntid("right_panel"));

        View cover = findViewById(IdController.getIntid("menu_cover"));
        cover.setVisibility(View.GONE);

        // Undoes the margin set by showMenuPanel.
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) right.getLayoutParams();
        paramsRight.rightMargin = 0;
        right.setLayoutParams(paramsRight);

        // On tablets the panel stays visible and only the cover goes away.
        if (Utilities.isPhoneDevice(this)) {
            panel.setVisibility(View.GONE);
        }
    }

    public static void refreshListOf(HomeLibActivity explorer) {
        explorer.refreshList();
    }

    public static AppFile getLastScannedDir(HomeLibActivity explorer) {
        return explorer.lastScannedDir;
    }

    /**
     * Registers a one-shot listener that runs after the next layout pass. It applies phone or
     * tablet sizes, margins, backgrounds, text sizes and button labels; then sets the menu and
     * right panel widths from the measured layout; then registers a second one-shot listener to
     * center the sort menu on the breadcrumb bar. Called from initViews and
     * onConfigurationChanged.
     */
    private void setupLayoutListener() {
        final View view = findViewById(IdController.getIntid("main_explorer_layout"));
        // Without the layout there is nothing to adjust.
        if (view == null)
            return;
        final HomeLibActivity activity = this;

        // Widths such as getWidth below are only known after layout, which is why this work waits
        // for the global layout callback.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // only run this one time
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Picks between the two sets of sizes, backgrounds and visibilities below.
                boolean isPhone = Utilities.isPhoneDevice(activity);

                /*====================================================
                 *	Store Layout Parameter ids
                 *====================================================*/
                int toggleMenuButton4_id = IdController.getIntid("menu4");
                int toggleMenuButton3_id = IdController.getIntid("menu3");
                int toggleMenuButton2_id = IdController.getIntid("menu2");
                int toggleMenuButton_id = IdController.getIntid("menu");
                int menu_and_search_id = IdController.getIntid("menu_and_search");
                int menu_buy_pro_id = IdController.getIntid("buy_pro_container");
                int recent_file_container_id = IdController.getIntid("recent_file_container");
                int menu_panel_id = IdController.getIntid("menu_panel");
                int create_new_id = IdController.getIntid("create_new_container");
                int recent_top_margin_id = IdController.getIntdimen("sodk_recent_files_top_margin");

                // Phone branch: the menu starts hidden and opens from any of the four menu
                // buttons, and device and recent headers are hidden.
                if (isPhone) {
                    // re-size the menu panel
                    int mWidth = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_menu_panel_width"));
                    // This width is overwritten further down with tabletLeftWidth.
                    findViewById(menu_panel_id).getLayoutParams().width = mWidth;

                    // Hidden until showMenuPanel is triggered from a menu button.
                    findViewById(menu_panel_id).setVisibility(View.GONE);
                    findViewById(toggleMenuButton_id).setVisibility(View.VISIBLE);
                    findViewById(toggleMenuButton2_id).setVisibility(View.VISIBLE);
                    findViewById(toggleMenuButton3_id).setVisibility(View.VISIBLE);
                    findViewById(toggleMenuButton4_id).setVisibility(View.VISIBLE);
                    findViewById((IdController.getIntid("device_files_header"))).setVisibility(View.GONE);
                    findViewById(IdController.getIntid("device_files_container")).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_my_documents_phone"));

                    // update the paddings
                    int storage_padding = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_my_doc_padding_phone"));
                    findViewById(IdController.getIntid("storage_panel")).setPadding(storage_padding, 0, storage_padding, 0);

                    int sort_menu_trans = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_sort_menu_y_trans_phone"));
                    findViewById(IdController.getIntid("sort_menu")).setTranslationY(sort_menu_trans);

                    // Remove the recent files header
                    findViewById((IdController.getIntid("recent_files_header"))).setVisibility(View.GONE);
                    findViewById(IdController.getIntid("recent_file_grid")).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_recent_file_grid_wrapper_phone"));

                    // set margins
                    LinearLayout.LayoutParams lpRecent = (LinearLayout.LayoutParams) findViewById(recent_file_container_id).getLayoutParams();
                    int topMarginRecent = (int) getBaseContext().getResources().getDimension(recent_top_margin_id);
                    int mMarginRecent = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_recent_files_margin_phone"));
                    lpRecent.setMargins(mMarginRecent, topMarginRecent, mMarginRecent, mMarginRecent);
                    findViewById(recent_file_container_id).setLayoutParams(lpRecent);

                    // set margins
                    LinearLayout.LayoutParams lpBuy = (LinearLayout.LayoutParams) ((LinearLayout) findViewById(menu_buy_pro_id)).getLayoutParams();
                    int topMarginBuy = (int) getBaseContext().getResources().getDimension(recent_top_margin_id);
                    int mMarginBuy = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_recent_files_margin_phone"));
                    lpBuy.setMargins(mMarginBuy, topMarginBuy, mMarginBuy, mMarginBuy);
                    findViewById(menu_buy_pro_id).setLayoutParams(lpBuy);

                    LinearLayout.LayoutParams lpCreate = (LinearLayout.LayoutParams) findViewById(create_new_id).getLayoutParams();
                    int topMarginCreate = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_create_new_top_margin"));
                    int mMarginCreate = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_create_new_margin_phone"));
                    lpCreate.setMargins(mMarginCreate, topMarginCreate, mMarginCreate, mMarginCreate);
                    findViewById(create_new_id).setLayoutParams(lpCreate);

                    // Set background
                    findViewById(IdController.getIntid("create_new_sub_panel")).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_file_grid_wrapper_phone"));
                    findViewById(create_new_id).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_create_panel_bg_phone"));
                    findViewById(IdController.getIntid("create_new_header")).setBackgroundResource(IdController.getIntdrawable("sodk_create_new_header_bg_phone"));
                    findViewById(IdController.getIntid("templates_header")).setBackgroundResource(IdController.getIntdrawable("sodk_templates_header_bg_phone"));

                    // clear the search bar gravity
                    LinearLayout.LayoutParams paramsSearch = (LinearLayout.LayoutParams) findViewById(menu_and_search_id).getLayoutParams();
                    paramsSearch.gravity = Gravity.NO_GRAVITY;
                    findViewById(menu_and_search_id).setLayoutParams(paramsSearch);

                    // Phone buttons
                    if (isButtonsCreated(HomeLibActivity.this)) {
                        // Phones show the preview buttons as icons only; the isButtonsCreated
                        // guard requires the buttons to have been found in initViews.
                        getCopyButton(HomeLibActivity.this).hideText();
                        getDeleteButton(HomeLibActivity.this).hideText();
                        getPrintButton(HomeLibActivity.this).hideText();
                        getRenameButton(HomeLibActivity.this).hideText();
                        getShareButton(HomeLibActivity.this).hideText();
                        getPresentButton(HomeLibActivity.this).hideText();
                    }

                    // Set new text size
                    ((SOTextView) findViewById(IdController.getIntid("preview_short_name"))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    ((SOTextView) findViewById(IdController.getIntid("preview_long_name"))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    // Phone text sizes are 10sp; the tablet branch uses 18sp.
                    pageCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

                    // 1 dp of padding around the preview box on phones, 10 dp on tablets.
                    int pad = Utilities.convertDpToPixel(1);
                    findViewById(IdController.getIntid("box2")).setPadding(pad, pad, pad, pad);

                } else {
                    // re-size the menu panel
                    int mWidth = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_menu_panel_width_phone"));
                    // This width is also overwritten below with tabletLeftWidth.
                    findViewById(menu_panel_id).getLayoutParams().width = mWidth;

                    // Tablet branch: the menu panel is always shown and the menu buttons are
                    // hidden.
                    findViewById(menu_panel_id).setVisibility(View.VISIBLE);
                    findViewById(toggleMenuButton_id).setVisibility(View.GONE);
                    findViewById(toggleMenuButton2_id).setVisibility(View.GONE);
                    findViewById(toggleMenuButton3_id).setVisibility(View.GONE);
                    findViewById(toggleMenuButton4_id).setVisibility(View.GONE);
                    findViewById((IdController.getIntid("device_files_header"))).setVisibility(View.VISIBLE);
                    findViewById(IdController.getIntid("device_files_container")).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_my_documents"));

                    // update the paddings
                    int storage_padding = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_my_doc_padding"));
                    findViewById(IdController.getIntid("storage_panel")).setPadding(storage_padding, 0, storage_padding, 0);

                    int sort_menu_trans = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_sort_menu_y_trans"));
                    findViewById(IdController.getIntid("sort_menu")).setTranslationY(sort_menu_trans);


                    // Show the recent files header
                    findViewById((IdController.getIntid("recent_files_header"))).setVisibility(View.VISIBLE);
                    findViewById(IdController.getIntid("recent_file_grid")).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_recent_file_grid_wrapper"));

                    // set margins
                    LinearLayout.LayoutParams lpRecent = (LinearLayout.LayoutParams) findViewById(recent_file_container_id).getLayoutParams();
                    int topMarginRecent = (int) getBaseContext().getResources().getDimension(recent_top_margin_id);
                    int mMarginRecent = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_recent_files_margin"));
                    lpRecent.setMargins(mMarginRecent, topMarginRecent, mMarginRecent, mMarginRecent);
                    findViewById(recent_file_container_id).setLayoutParams(lpRecent);

                    // set margins
                    LinearLayout.LayoutParams lpBuy = (LinearLayout.LayoutParams) ((LinearLayout) findViewById(menu_buy_pro_id)).getLayoutParams();
                    int topMarginBuy = (int) getBaseContext().getResources().getDimension(recent_top_margin_id);
                    int mMarginBuy = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_recent_files_margin"));
                    lpBuy.setMargins(mMarginBuy, topMarginBuy, mMarginBuy, mMarginBuy);
                    findViewById(menu_buy_pro_id).setLayoutParams(lpBuy);

                    // Set margins
                    LinearLayout.LayoutParams lpCreate = (LinearLayout.LayoutParams) findViewById(create_new_id).getLayoutParams();
                    int topMarginCreate = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_create_new_top_margin"));
                    int mMarginCreate = (int) getBaseContext().getResources().getDimension(IdController.getIntdimen("sodk_create_new_margin"));
                    lpCreate.setMargins(mMarginCreate, topMarginCreate, mMarginCreate, mMarginCreate);
                    findViewById(create_new_id).setLayoutParams(lpCreate);

                    // Set background
                    findViewById(IdController.getIntid("create_new_sub_panel")).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_file_grid_wrapper"));
                    findViewById(create_new_id).setBackgroundResource(IdController.getIntdrawable("sodk_explorer_create_panel_bg"));
                    findViewById(IdController.getIntid("create_new_header")).setBackgroundResource(IdController.getIntdrawable("sodk_create_new_header_bg"));
                    findViewById(IdController.getIntid("templates_header")).setBackgroundResource(IdController.getIntdrawable("sodk_templates_header_bg"));

                    // align the search bar to the right
                    LinearLayout.LayoutParams paramsSearch = (LinearLayout.LayoutParams) findViewById(menu_and_search_id).getLayoutParams();
                    paramsSearch.gravity = Gravity.RIGHT;
                    findViewById(menu_and_search_id).setLayoutParams(paramsSearch);

                    // Show buttons
                    if (isButtonsCreated(HomeLibActivity.this)) {
                        getCopyButton(HomeLibActivity.this).showText();
                        getDeleteButton(HomeLibActivity.this).showText();
                        getPrintButton(HomeLibActivity.this).showText();
                        getRenameButton(HomeLibActivity.this).showText();
                        getShareButton(HomeLibActivity.this).showText();
                        getPresentButton(HomeLibActivity.this).showText();
                    }

                    // Set new text size
                    ((SOTextView) findViewById(IdController.getIntid("preview_short_name"))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    ((SOTextView) findViewById(IdController.getIntid("preview_long_name"))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    pageCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

                    int pad = Utilities.convertDpToPixel(10);
                    findViewById(IdController.getIntid("box2")).setPadding(pad, pad, pad, pad);

                    // Clears any margin or cover left from an earlier phone-style open; on tablets
                    // the panel itself stays visible.
                    hideMenuPanelOf(HomeLibActivity.this);
                }

                // resize the left panel
                int tabletLeftWidth = Utilities.convertDpToPixel(activity.getResources().getInteger(
                        IdController.getIntinteger("sodk_editor_explorer_left_width")
                ));

                // get total layout width, and from it derive the right panel width
                int mainWidth = findViewById(IdController.getIntid("main_explorer_layout")).getWidth();
                // Right width is what is left of the measured layout: 1200 pixels wide with a 300
                // pixel left panel leaves 900.
                int rightWidth = mainWidth - tabletLeftWidth;

                // apply the new width
                ((LinearLayout.LayoutParams) findViewById(menu_panel_id).getLayoutParams()).width = tabletLeftWidth;
                ((LinearLayout.LayoutParams) findViewById(IdController.getIntid("right_panel")).getLayoutParams()).width = rightWidth;

                // A second one-shot listener, so the sort menu is measured after the new widths
                // have been laid out.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // only run this one time

                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The breadcrumb bar's screen position and height give the band to center
                        // the sort menu in.
                        View hsv = findViewById(IdController.getIntid("breadcrumb"));

                        int at[] = new int[2];
                        hsv.getLocationOnScreen(at);
                        int hsvY = at[1];
                        int hsvHeight = hsv.getHeight();

                        int pos[] = new int[2];
                        getSortOrderMenu(HomeLibActivity.this).getLocationOnScreen(pos);
                        // pos[1] holds the sort menu's top edge on screen, even though the
                        // variable is named bottom.
                        int bottom = pos[1];
                        int height = getSortOrderMenu(HomeLibActivity.this).getHeight();
                        float trans = getSortOrderMenu(HomeLibActivity.this).getTranslationY();
                        // With breadcrumb top 200 and height 60, menu top 260, height 40 and
                        // translation 10: delta 60, center 10, new translation -40, so the menu
                        // top moves to 210 and its middle, 230, lines up with the bar's middle.
                        int delta = bottom - hsvY;
                        int center = (hsvHeight - height) / 2;

                        // center the sort menu vertically on the breadcrumb bar
                        getSortOrderMenu(HomeLibActivity.this).setTranslationY(trans - (float) delta + (float) center);
                        // slideOut(0) runs after the new translation is set.
                        getSortOrderMenu(HomeLibActivity.this).slideOut(0);

                    }
                });

                // Button sizing runs in the first callback, after the phone or tablet label
                // change, since that change alters button widths.
                layoutPreviewButtonsOf(HomeLibActivity.this);

            }

        });

    }

    /**
     * Rotation and other configuration changes rerun preview sizing and the full layout pass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs before setupLayoutListener; both wait for the next layout pass.
        updatePreviewSize();
        setupLayoutListener();
    }

    /**
     * Resizes the preview pager to the container and keeps the page position. The first visible
     * page is remembered now, and after the next layout the pager height is set to 80 percent of
     * the container, the adapter refreshed and the view scrolled back to that page.
     */
    private void updatePreviewSize() {

        // preserve current page position before resize and scroll to position if possible
        if (mPreviewRecyclerView == null)
            return;
        // Returns when no preview has been shown yet, since there is no adapter to keep a position
        // for.
        final PageAdapter pa = (PageAdapter) mPreviewRecyclerView.getAdapter();
        if (pa == null)
            return;
        // Captured before layout changes, since a resize can change which page is first.
        final int currentPage = pa.getFirstVisible();

        final View container = findViewById(IdController.getIntid("preview_pager_container"));
        // The container size is only valid after layout, hence the one-shot listener.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removed first so the layout changes below do not call it again.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getPreviewRecyclerView(HomeLibActivity.this).getLayoutParams();

                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Integer arithmetic: a 1000 pixel container gives 800, and 999 gives 799.
                params.height = (containerHeight * 8) / 10; // 80%

                getPreviewRecyclerView(HomeLibActivity.this).setLayoutParams(params);
                // Refresh follows the new layout params so pages render at the new height.
                pa.refresh();
                // Returns to the page that was first visible before the resize.
                getPreviewRecyclerView(HomeLibActivity.this).scrollToPosition(currentPage);
            }
        });

    }

    public static void showMenuPanelOf(HomeLibActivity explorer) {
        explorer.showMenuPanel();
    }

    public static SOEditText getSearchField(HomeLibActivity explorer) {
        return explorer.mSearchText;
    }

    /**
     * Builds the recent-documents list, newest access first, and cleans the database as it goes.
     * Null states are deleted, template paths, states without foreign data and cloud files are
     * skipped, and states whose file or thumbnail fails the a_2.c check are deleted together with
     * their thumbnail.
     */
    private DocTemplate[] buildRecentDocs() {
        SOFileDatabase db = SOFileDatabase.getDatabase();
        // get the states, and sort so the most recent states are first in the list
        ArrayList<SOFileDatabase.StateAndKey> states = db.getStatesAndKeys();
        // Sorts in place by last access, newest first; explicit comparisons avoid overflow from
        // subtracting long times.
        Collections.sort(states, new Comparator<SOFileDatabase.StateAndKey>() {
            @Override
            public int compare(SOFileDatabase.StateAndKey o1, SOFileDatabase.StateAndKey o2) {
                // order the most recent documents first in list
                long lastAccess1 = o1.state.getLastAccess();
                long lastAccess2 = o2.state.getLastAccess();
                if (lastAccess1 < lastAccess2)
                    return 1;
                else if (lastAccess1 > lastAccess2)
                    return -1;
                else
                    return 0;
            }
        });

        // collect the recent documents, and delete stale states
        ArrayList<DocTemplate> items = new ArrayList<>();
        // Entries deleted from the database stay in this local list; the loop only skips them.
        for (int i = 0; i < states.size(); ++i) {
            SOFileDatabase.StateAndKey stateAndKey = states.get(i);

            SOFileState state = stateAndKey.state;
            // A null state is removed by its key so later calls do not see it again.
            if (state == null) {
                db.deleteEntry(stateAndKey.key);
                continue;
            }

            // exclude our template items
            String path = state.getUserPath();
            // Paths containing the a_2.c(this) value are left out of the recent list.
            String templatesPath = com.artifex.solib.a_2.c(this);
            if (path.contains(templatesPath))
                continue;

            // Without foreign data no AppFile can be rebuilt, so the entry is skipped but kept in
            // the database.
            String fdata = state.getForeignData();
            if (fdata == null)
                continue;

            // Rebuilds the AppFile from the string saved by renameFile or openSession.
            AppFile af = AppFile.fromForeignData(fdata);

            // exclude docs from remote depots
            if (af.isCloud())
                continue;

            // The rebuilt AppFile's path replaces the state's user path for the checks below.
            path = af.getPath();
            String thumbPath = state.getThumbnail();
            // Both the document and its thumbnail must pass the a_2.c check for the item to be
            // listed.
            if (com.artifex.solib.a_2.c(path) && com.artifex.solib.a_2.c(thumbPath)) {
                String name = af.getName();
                // The AppFile travels with the item so the recent grid can find the state again by
                // item.file.getPath.
                DocTemplate item = new DocTemplate(name, thumbPath, name, af.getDisplayPath(), af);
                items.add(item);
            } else {
                // the file or its thumbnail is gone, delete the state DB entry
                db.deleteEntry(stateAndKey.key);
                state.deleteThumbnailFile();
            }
        }

        // Converted to an array because TemplateAdapter takes an array; an empty list gives length
        // 0 and the no-recent text.
        DocTemplate[] templateItems = new DocTemplate[items.size()];
        items.toArray(templateItems);
        return templateItems;
    }

    /**
     * Fills both static arrays by fixed index; every slot is written, so the adapters never see
     * null for these indexes.
     */
    private void fillTemplates() { //blank and templates
        blankTemplates[0] = new DocTemplate(
                "document-blank.docx",
                "docx-2007.png",
                "Document.docx");
        blankTemplates[1] = new DocTemplate(
                "presentation-blank.pptx",
                "pptx-2007.png",
                "Presentation.pptx");
        blankTemplates[2] = new DocTemplate(
                "spreadsheet-blank.xlsx",
                "xlsx-2007.png",
                "Spreadsheet.xlsx");

        // The 2003-format entries use a four-argument constructor with one extra file name.
        blankTemplates[3] = new DocTemplate(
                "document-office2003.doc",
                "doc-1997.png",
                "2003 document.doc",
                "Document.docx");
        blankTemplates[4] = new DocTemplate(
                "presentation-office2003.ppt",
                "ppt-1997.png",
                "2003 presentation.ppt",
                "Presentation.pptx");
        blankTemplates[5] = new DocTemplate(
                "spreadsheet-office2003.xls",
                "xls-1997.png",
                "2003 spreadsheet.xls",
                "Spreadsheet.xlsx");
        // Twelve template entries, indexes 0 to 11, matching Explorer_Content_Statics.
        templateItems[0] = new DocTemplate(
                "template-docx-a.docx",
                "template-docx-a.png",
                "Resume.docx");
        templateItems[1] = new DocTemplate(
                "template-docx-b.docx",
                "template-docx-b.png",
                "Report II.docx");
        templateItems[2] = new DocTemplate(
                "template-pptx-a.pptx",
                "template-pptx-a.png",
                "Dark II.pptx");
        templateItems[3] = new DocTemplate(
                "template-pptx-b.pptx",
                "template-pptx-b.png",
                "Light II.pptx");
        templateItems[4] = new DocTemplate(
                "template-xlsx-a.xlsx",
                "template-xlsx-a.png",
                "Expenses II.xlsx");
        templateItems[5] = new DocTemplate(
                "template-xlsx-b.xlsx",
                "template-xlsx-b.png",
                "Invoice.xlsx");
        templateItems[6] = new DocTemplate(
                "document-letter.docx",
                "document-letter.png",
                "Letter.docx");
        templateItems[7] = new DocTemplate(
                "document-report.docx",
                "document-report.png",
                "Report I.docx");
        templateItems[8] = new DocTemplate(
                "presentation-dark-amber.pptx",
                "presentation-dark-amber.png",
                "Dark I.pptx");
        templateItems[9] = new DocTemplate(
                "presentation-light-bubbles.pptx",
                "presentation-light-bubbles.png",
                "Light I.pptx");
        templateItems[10] = new DocTemplate(
                "spreadsheet-chart-data.xlsx",
                "spreadsheet-chart-data.png",
                "Chart.xlsx");
        templateItems[11] = new DocTemplate(
                "spreadsheet-expense-budget.xlsx",
                "spreadsheet-expense-budget.png",
                "Expenses I.xlsx");
    }

    public static boolean isButtonsCreated(HomeLibActivity Explorer) {
        return Explorer.mButtonsCreated;
    }

    public static ToolbarButton getCopyButton(HomeLibActivity Explorer) {
        return Explorer.mCopyButton;
    }

    /**
     * Creates the search watcher. On each change: an empty search at the top level restores the
     * location list and hides the empty text, and anything else refreshes the list through the
     * search filter. Exceptions are logged under mDebugTag instead of thrown.
     */
    private void createSearchWatcher() {
        mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The top level has no files, so clearing the search shows the locations
                    // again.
                    if (getSearchString(HomeLibActivity.this).isEmpty() && getDirectory() == null) {
                        filteredFiles.clear();
                        getListAdapter(HomeLibActivity.this).clear();
                        if (locations != null) {
                            for (int i = 0; i < locations.size(); i++) {
                                getListAdapter(HomeLibActivity.this).add(new AppFileEntry(locations.get(i)));
                            }
                        }

                        getNoDocText(HomeLibActivity.this).setVisibility(View.GONE);
                    } else {
                        refreshListOf(HomeLibActivity.this);
                    }
                } catch (Exception e) {
                    // Logs the message only; the list keeps whatever state it reached.
                    Log.e(mDebugTag, "onTextChanged: " + e.getMessage());
                }
            }
        };
    }

    public static ToolbarButton getDeleteButton(HomeLibActivity Explorer) {
        return Explorer.mDeleteButton;
    }

    /**
     * Creates the watcher on first use and registers it on the search field; onPause removes it
     * through detachSearchWatcher.
     */
    private void attachSearchWatcher() {
        if (mTextWatcher == null)
            createSearchWatcher();
        if (mSearchText != null) {
            mSearchText.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Null until attachSearchWatcher first needs it.
     */
    private TextWatcher mTextWatcher = null;//defer watcher creation until needed

    public static ToolbarButton getPrintButton(HomeLibActivity Explorer) {
        return Explorer.mPrintButton;
    }

    /**
     * Both checks are needed because onPause can run before initViews has created either.
     */
    private void detachSearchWatcher() {
        if (mSearchText != null && mTextWatcher != null)
            mSearchText.removeTextChangedListener(mTextWatcher);
    }

    public static ToolbarButton getRenameButton(HomeLibActivity Explorer) {
        return Explorer.mRenameButton;
    }

    /**
     * No-op until initViews creates mHandler, so refresh requests made before the UI exists are
     * dropped.
     */
    private void scheduleUpdateFiles() {
        if (mHandler != null)
            mHandler.post(mUpdateFiles);
    }


    public static ToolbarButton getShareButton(HomeLibActivity Explorer) {
        return Explorer.mShareButton;
    }

    /**
     * Replaces the recent grid's adapter with a new one built from the database.
     */
    private void refreshRecent() {
        DocTemplate[] recentDocs = buildRecentDocs();
        int color2 = androidx.core.content.ContextCompat.getColor(getBaseContext(), IdController.getIntcolor("sodk_filegrid_default_text"));
        // A new adapter each time; the grid listener reads it through getRecentAdapter, so it
        // always sees the current one.
        mRecentAdapter = new TemplateAdapter(getBaseContext(), recentDocs, color2);
        mRecentGrid.setAdapter(mRecentAdapter);
        // The no-recent text shows exactly when the list is empty.
        if (recentDocs.length == 0)
            mNoRecentDocText.setVisibility(View.VISIBLE);
        else
            mNoRecentDocText.setVisibility(View.GONE);
    }

    public static ToolbarButton getPresentButton(HomeLibActivity Explorer) {
        return Explorer.mPresentButton;
    }

    /**
     * Acts as "up": clicks the breadcrumb before the last one. With crumbs [Storage, A, B] it
     * clicks A; with fewer than two crumbs, at the top level, nothing happens.
     */
    private void clickPreviousBreadcrumb() {
        int last = mButtons.size();
        if (last < 2)
            return;
        // performClick runs the crumb's own listener, which trims currentPath and rescans.
        Button b = mButtons.get(last - 2);
        if (b != null)
            b.performClick();
    }

    /**
     * Rebuilds the breadcrumb bar from currentPath: a root crumb, then a slash and a crumb per
     * directory.
     */
    private void rebuildBreadcrumbs() {
        LinearLayout l = (LinearLayout) findViewById(IdController.getIntid("names_bar"));
        // Old crumbs are removed so none are duplicated.
        l.removeAllViews();

        // A new list keeps button indexes aligned with the crumbs now on screen.
        mButtons = new ArrayList<Button>();

        // A null target marks the root crumb.
        addBreadcrumb(null, getString(IdController.getIntstring("sodk_editor_storage")), l);

        // Each directory crumb is preceded by a slash view.
        for (AppFile dir : currentPath) {
            SOTextView slash = (SOTextView) LayoutInflater.from(this).inflate(IdController.getIntlayout("sodk_breadcrumb_slash"), null);
            l.addView(slash);

            addBreadcrumb(dir, null, l);
        }

    }

    public static void hideMenuPanelOf(HomeLibActivity explorer) {
        explorer.hideMenuPanel();
    }

    /**
     * Returns an empty string before the field exists or when it has no text, so callers can test
     * isEmpty without null checks.
     */
    private String getSearchText() {
        if (mSearchText == null || mSearchText.getText() == null)
            return "";
        return mSearchText.getText().toString();
    }

    public static SortOrderMenu getSortOrderMenu(HomeLibActivity Explorer) {
        return Explorer.mSortOrderMenu;
    }

    public static void layoutPreviewButtonsOf(HomeLibActivity explorer) {
        explorer.layoutPreviewButtons();
    }

    /**
     * Gives every preview button the same width, the widest among them, and sets the bar's weight
     * sum to the button count.
     */
    private void layoutPreviewButtons() {
        int count = mPreviewButtons.size();
        // Only the buttons chosen by setupPreviewButtons are measured and sized.
        mMaxButtonSize = ToolbarButton.getMaxWidth(mPreviewButtons.toArray(new ToolbarButton[count]));
        ToolbarButton.setAllSameSize(mMaxButtonSize, mPreviewButtons.toArray(new ToolbarButton[mPreviewButtons.size()]));

        LinearLayout buttonBar = (LinearLayout) findViewById(IdController.getIntid("box5"));
        // With five buttons the weight sum is 5.
        buttonBar.setWeightSum((float) count);
    }

    public static RecyclerView getPreviewRecyclerView(HomeLibActivity explorer) {
        return explorer.mPreviewRecyclerView;
    }

    public static Runnable getUpdateFilesRunnable(HomeLibActivity Explorer) {
        return Explorer.mUpdateFiles;
    }

    /**
     * Builds the UI and wires every handler. Order matters: the preview buttons are found before
     * wrapping and setupPreviewButtons; a_2.a and SOFileDatabase.init run before buildRecentDocs
     * reads the database; the sort menu is found before showPanel, which touches it; and
     * mUpdateFiles exists before scheduleUpdateFiles builds the list.
     */
    private void initViews() {
        mStarted = true;
        // Layout is set first; every findViewById below depends on it.
        setContentView(IdController.getIntlayout("sodk_explorer"));

        // create an internal directory if it doesn't exist
        File temp = com.artifex.solib.a_2.b(this);
        // mkdir creates only the last directory level.
        if (!temp.exists())
            temp.mkdir();

        // instantiate the preview page counter
        pageCounter = (SOTextView) findViewById(IdController.getIntid("preview_page_counter"));

        // instantiate the preview buttons
        mCopyButton = (ToolbarButton) findViewById(IdController.getIntid("preview_copy_button"));
        mDeleteButton = (ToolbarButton) findViewById(IdController.getIntid("preview_delete_button"));
        mPrintButton = (ToolbarButton) findViewById(IdController.getIntid("preview_print_button"));
        mRenameButton = (ToolbarButton) findViewById(IdController.getIntid("preview_rename_button"));
        mShareButton = (ToolbarButton) findViewById(IdController.getIntid("preview_share_button"));
        mPresentButton = (ToolbarButton) findViewById(IdController.getIntid("preview_present_button"));
        // Lets setupLayoutListener know the preview buttons are available for label changes.
        mButtonsCreated = true;

        // wrap button text onto separate lines
        wrapButtonText(mCopyButton);
        // Labels are wrapped before any width measurement so the measured widths reflect the
        // wrapped text.
        wrapButtonText(mDeleteButton);
        wrapButtonText(mPrintButton);
        wrapButtonText(mRenameButton);
        wrapButtonText(mShareButton);
        wrapButtonText(mPresentButton);

        // Restrictions are applied before setupPreviewButtons picks the visible buttons.
        if (mAppRestrictions != null)
            mAppRestrictions.applyRestrictions();
        // figure out which buttons appear in the file preview (and so which need resized)
        setupPreviewButtons();

        // a_2.a(this) runs before SOFileDatabase.init, which must precede every getDatabase call
        // below.
        com.artifex.solib.a_2.a(this);
        SOFileDatabase.init(this);

        // start at the top of the hierarchy
        mDirectory = null;

        // create the predefined templates
        fillTemplates();

        // instantiate the sort order menu and define its behaviour
        mSortOrderMenu = (SortOrderMenu) findViewById(IdController.getIntid("sort_menu"));
        // A sort change stores the mode and schedules a rescan, which re-sorts through
        // compareFiles.
        mSortOrderMenu.setSortOrderListener(new SortOrderMenu.SortOrderListener() {
            public void onSortStateChanged(int new_state) {
                setSortState(HomeLibActivity.this, new_state);
                scheduleUpdateFilesOf(HomeLibActivity.this);
            }
        });

        // show the storage panel by default
        showPanel(PANEL_STORAGE);
        // The showPanel call above runs while mHandler is still null, so its refresh is dropped;
        // the list is first built by the scheduleUpdateFiles call near the end of this method.
        showSubPanel(SUBPANEL_NEW);

        int color = androidx.core.content.ContextCompat.getColor(this, IdController.getIntcolor("sodk_filegrid_template_text"));
        // The blank-document grid opens the chosen template through openTemplate.
        final SOFileGrid blankGrid = (SOFileGrid) findViewById(IdController.getIntid("create_new_grid"));
        final TemplateAdapter blankAdapter = new TemplateAdapter(getBaseContext(), blankTemplates, color);
        blankGrid.setAdapter(blankAdapter);
        // The listener's index selects the item from the same adapter.
        blankGrid.setListener(new SOFileGrid.Listener() {
            public void onFileSelected(int which) {
                DocTemplate item = (DocTemplate) blankAdapter.getItem(which);
                openTemplateOf(HomeLibActivity.this, item);
            }
        });

        // The template grid works the same way with templateItems.
        SOFileGrid gridView2 = (SOFileGrid) findViewById(IdController.getIntid("templates_grid"));
        final TemplateAdapter templateAdapter = new TemplateAdapter(getBaseContext(), templateItems, color);
        gridView2.setAdapter(templateAdapter);
        gridView2.setListener(new SOFileGrid.Listener() {
            public void onFileSelected(int which) {
                DocTemplate item = (DocTemplate) templateAdapter.getItem(which);
                openTemplateOf(HomeLibActivity.this, item);
            }
        });

        // add the recent document files to the Recent panel
        DocTemplate[] recentDocs = buildRecentDocs();
        // Recent documents were built just above; the grid gets its first adapter here.
        mRecentGrid = (SOFileGrid) findViewById(IdController.getIntid("recent_grid"));
        int color2 = androidx.core.content.ContextCompat.getColor(this, IdController.getIntcolor("sodk_filegrid_default_text"));
        mRecentAdapter = new TemplateAdapter(getBaseContext(), recentDocs, color2);
        mRecentGrid.setAdapter(mRecentAdapter);
        // Reads the adapter through getRecentAdapter because refreshRecent replaces it.
        mRecentGrid.setListener(new SOFileGrid.Listener() {
            public void onFileSelected(int which) {
                // reopen the recent document from its stored state
                DocTemplate item = (DocTemplate) getRecentAdapter(HomeLibActivity.this).getItem(which);
                // Looks the state up again by path; if it has since been removed, the tap does
                // nothing.
                SOFileState state = SOFileDatabase.getDatabase().getValue(item.file.getPath());
                if (state != null)
                    openFileState(state, 0);
            }
        });

        // The storage icon goes up one directory level.
        findViewById(IdController.getIntid("storage_icon")).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickPreviousBreadcrumbOf(HomeLibActivity.this);
            }
        });

        // Horizontal layout manager for the page preview pager.
        MyLinearLayoutManager llm = new MyLinearLayoutManager(this);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        // The pager starts without an adapter; showPreview installs one.
        mPreviewRecyclerView = (RecyclerView) findViewById(IdController.getIntid("preview_pager"));
        mPreviewRecyclerView.setLayoutManager(llm);
        mPreviewRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());


        // instantiate the document list
        mListView = (ExplorerListView) findViewById(IdController.getIntid("fileListView"));
        // List taps are forwarded to onItemClicked.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                onItemClickedFor(HomeLibActivity.this, getListView(HomeLibActivity.this), v, position, id);
            }
        });

        // Adapter for both locations and files; refreshList and mUpdateFiles fill it.
        adapter = new ExplorerListAdapter(getLayoutInflater(), true);
        mListView.setAdapter(adapter);

        // Empty-state labels for the file list and the recent grid.
        mNoDocText = (SOTextView) findViewById(IdController.getIntid("explorer_no_documents_found"));
        mNoRecentDocText = (SOTextView) findViewById(IdController.getIntid("no_recent_documents_found"));


        // Handler() binds to the looper of the thread running initViews; every posted rescan runs
        // there.
        mHandler = new Handler();
        final HomeLibActivity activity = this;
        // Here we build the list of files on the device which are suitable for displaying in the list
        mUpdateFiles = new Runnable() {
            // Lists the top level or the current directory. At the top level it loads locations
            // synchronously; otherwise it checks the service, marks scanning, clears the list and
            // enumerates asynchronously, filling filteredFiles in the callback.
            public void run() {

                // A run during an enumeration is dropped; callers that need fresh data must post
                // again afterwards.
                if (isScanning(HomeLibActivity.this))
                    return;

                // prepare for any cloud browsing which may occur
                AppFile.prepareCloud(activity);

                // Progress and empty text are hidden first; the directory branch shows progress
                // again.
                findViewById(IdController.getIntid("enumerate_progress")).setVisibility(View.GONE);
                getNoDocText(HomeLibActivity.this).setVisibility(View.GONE);

                // Top level: the location list replaces any files, and the path and breadcrumbs
                // reset.
                if (getDirectory() == null) {
                    filteredFiles.clear();
                    loadLocationsOf(HomeLibActivity.this);
                    getListAdapter(HomeLibActivity.this).clear();
                    for (int i = 0; i < locations.size(); i++) {
                        getListAdapter(HomeLibActivity.this).add(new AppFileEntry(locations.get(i)));
                    }

                    // Clears the static AppFile.cache each time the top level is listed.
                    AppFile.cache = null;

                    // The path is cleared so the breadcrumb bar shows only the root.
                    currentPath.clear();

                    rebuildBreadcrumbsOf(HomeLibActivity.this);

                } else {

                    // check for network availability if needed
                    AppFile dir = getDirectory();
                    // An unavailable service sends the view back to the top level and posts
                    // another run to list it.
                    if (!dir.serviceAvailable()) {
                        HomeLibActivity.setDirectory(null);
                        scheduleUpdateFilesOf(HomeLibActivity.this);
                        return;
                    }

                    // Scanning is set before the async call so overlapping runs are dropped.
                    setScanning(HomeLibActivity.this, true);
                    // Scroll position from before the clear, restored only when rescanning the
                    // same directory.
                    final int scrollPos = getListView(HomeLibActivity.this).getFirstVisiblePosition();
                    findViewById(IdController.getIntid("enumerate_progress")).setVisibility(View.VISIBLE);
                    getNoDocText(HomeLibActivity.this).setVisibility(View.GONE);
                    getListAdapter(HomeLibActivity.this).clear();

                    // onEnumerated receives null or the directory contents.
                    getDirectory().enumerateDir(new AppFile.EnumerateListener() {
                        public void onEnumerated(ArrayList<AppFile> files) {
                            View progress = findViewById(IdController.getIntid("enumerate_progress"));

                            // A null result sends the view back to the top level.
                            if (files != null) {
                                filteredFiles = new ArrayList<AppFile>();

                                for (AppFile file : files) {
                                    // Directories always stay; files stay only when isVisibleTo
                                    // accepts them.
                                    if (file.isDirectory() || file.isVisibleTo(activity)) {//the files to be displayed on the explorer
                                        filteredFiles.add(file);
                                    }
                                }

                                // Sorted with the current mSortState.
                                Collections.sort(filteredFiles, new Comparator<AppFile>() {
                                    public int compare(AppFile af1, AppFile af2) {
                                        return compareFilesOf(HomeLibActivity.this, af1, af2);
                                    }
                                });
                                refreshListOf(HomeLibActivity.this);
                                progress.setVisibility(View.GONE);
                                // keep the scroll position only when rescanning the same directory
                                if (getLastScannedDir(HomeLibActivity.this) == null || getDirectory() == null || (getLastScannedDir(HomeLibActivity.this).isSameAs(getDirectory()) == false)) {
                                    // The list jumps to the top when there was no previous scan or
                                    // the directory changed; rescanning the same directory, as
                                    // after a delete or sort, keeps the earlier position.
                                    getListView(HomeLibActivity.this).setSelection(0);
                                } else {
                                    getListView(HomeLibActivity.this).setSelection(scrollPos);
                                }
                                // Recorded after the comparison so the next scan compares against
                                // this directory.
                                setLastScannedDir(HomeLibActivity.this, getDirectory());

                            } else {
                                // The path is replaced with a new empty list and the static
                                // directory cleared, so the next run lists locations.
                                HomeLibActivity.setDirectory(null);
                                currentPath = new ArrayList<AppFile>();
                                progress.setVisibility(View.GONE);
                                getListView(HomeLibActivity.this).setSelection(0);
                            }

                            // Cleared on both result paths, so later runs are not blocked.
                            setScanning(HomeLibActivity.this, false);
                        }

                    });
                }

                // Runs straight away, before enumeration completes, so breadcrumbs follow
                // currentPath at once; at the top level they are rebuilt a second time here.
                rebuildBreadcrumbsOf(HomeLibActivity.this);
            }

        };


        // create a listener to detect when the view's size has been finalized
        setupLayoutListener();

        // set a touch listener on the menu icons
        findViewById(IdController.getIntid("menu")).setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch event, so the menu opens on the first touch
            // down.
            public boolean onTouch(View view, MotionEvent event) {
                showMenuPanelOf(HomeLibActivity.this);
                return true;
            }
        });
        findViewById(IdController.getIntid("menu2")).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                showMenuPanelOf(HomeLibActivity.this);
                return true;
            }
        });
        findViewById(IdController.getIntid("menu3")).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                showMenuPanelOf(HomeLibActivity.this);
                return true;
            }
        });
        findViewById(IdController.getIntid("menu4")).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                showMenuPanelOf(HomeLibActivity.this);
                return true;
            }
        });

        // detect when 'done' is pressed on the search box and hide the keyboard
        mSearchText = (SOEditText) findViewById(IdController.getIntid("explorer_search_text_input"));
        // The watcher is attached as soon as the field exists.
        attachSearchWatcher();
        // Done on the keyboard only hides it; the list already updates on every change.
        mSearchText.setOnEditorActionListener(new SOEditTextOnEditorActionListener() {
            @Override
            public boolean onEditorAction(SOEditText sodit, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utilities.hideKeyboard(activity);
                    return true;
                }
                return false;
            }

        });

        // clear and refresh when the search text clear button is clicked
        ImageView clearBtn = (ImageView) findViewById(IdController.getIntid("search_text_clear"));
        // Clears the search and restores the list; setting the text to "" can also fire the
        // attached watcher.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same top-level and directory logic as the watcher follows.
                getSearchField(HomeLibActivity.this).setText("");
                if (getDirectory() == null) {
                    filteredFiles.clear();
                    getListAdapter(HomeLibActivity.this).clear();
                    if (locations != null) {
                        for (int i = 0; i < locations.size(); i++)
                            getListAdapter(HomeLibActivity.this).add(new AppFileEntry(locations.get(i)));
                    }

                    getNoDocText(HomeLibActivity.this).setVisibility(View.GONE);
                } else {
                    refreshListOf(HomeLibActivity.this);
                }
            }
        });

        // focus the search text field when the search icon is clicked
        ImageView searchIcon = (ImageView) findViewById(IdController.getIntid("search_icon"));
        // Focuses the field and opens the keyboard.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSearchField(HomeLibActivity.this).requestFocus();
                Utilities.showKeyboard(getBaseContext());
            }
        });


        // build the file list
        scheduleUpdateFiles();

        // Builds a new recent adapter, replacing the one set a few lines above.
        refreshRecent();

        // Without an auth manager the UI shows at once; otherwise it shows only if authorise
        // returns true, or later in onActivityResult.
        if (mAppAuthManager == null || mAppAuthManager.authorise(this)) {

            // make the UI visible
            View main_explorer_layout = findViewById(IdController.getIntid("main_explorer_layout"));
            if (main_explorer_layout != null)
                main_explorer_layout.setVisibility(View.VISIBLE);

            // An auto-open state is cleared before opening so it opens once.
            SOFileState state = SOFileState.getAutoOpen(this);
            if (state != null) {
                // open this state (and then clear it, since it's auto-open)
                SOFileState.clearAutoOpen(this);
                openFileState(state, 0);
            }
        }

        // create the soBillingHandler if needed
        if (soBillingHandler == null) {
            // Created once; a later initViews reuses it.
            soBillingHandler = new ProBillingController(this);
        }

        // Reapplies the purchase state on each initViews.
        soBillingHandler.reapplyProState();
    }


    /**
     * Checked in initViews and onActivityResult.
     */
    private AppAuthManager mAppAuthManager;

    /**
     * Checks storage write permission; the boolean is true when the permission is not yet granted.
     * If missing, a result handler is registered and the request made, and initViews runs only if
     * the permission is then granted; otherwise the UI is never built.
     */
    public void checkPermissions() {
        boolean write_permission = (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED);

        // request permissions if needed
        if (write_permission) {
            // The handler is registered before the request so it is in place when the result
            // arrives.
            BaseActivity.setPermissionResultHandler(new androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback() {
                public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
                    // re-check permission state
                    if (androidx.core.content.ContextCompat.checkSelfPermission(HomeLibActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        initViews();
                    }
                }
            });
            // Uses PERMISSION_STORAGE as the request code; the handler ignores the code and
            // re-checks the permission.
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_STORAGE);
        } else {
            // Permission already held: the UI is built straight away.
            initViews();
        }

    }

    //////////////////////////////////////////////
    // HANDLE BUY PRO UI EVENTS
    //////////////////////////////////////////////

    public void onClickSubscribeMonth(View v) {
        // Purchase buttons forward to the billing controller, which exists only once initViews has
        // run.
        soBillingHandler.onClickSubscribeMonth(v);
    }

    public void onClickSubscribeYear(View v) {
        soBillingHandler.onClickSubscribeYear(v);
    }

    public void onClickRestorePurchase(View v) {
        soBillingHandler.onClickRestorePurchase(v);
    }

    /**
     * Results for the auth manager's request code decide whether the UI is shown and an auto-open
     * state opened; every other result may open the buy-pro panel and then goes to billing and the
     * base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the auth request code is routed to the auth manager.
        if (mAppAuthManager != null && requestCode == mAppAuthManager.getRequestCode()) {
            boolean authorised = mAppAuthManager.onActivityResult(requestCode, resultCode, data, this);

            // The layout stays invisible unless authorisation succeeds.
            View main_explorer_layout = findViewById(IdController.getIntid("main_explorer_layout"));
            int visibility = View.INVISIBLE;
            if (authorised) {
                SOFileState state = SOFileState.getAutoOpen(this);
                if (state != null) {
                    // open this state (and then clear it, since it's auto-open)
                    SOFileState.clearAutoOpen(this);
                    openFileState(state, 0);
                }
                visibility = View.VISIBLE;
            }

            // show or hide the UI
            if (main_explorer_layout != null)
                main_explorer_layout.setVisibility(visibility);
        } else {

            // result code 1 asks for the buy pro panel
            if (resultCode == 1) {
                // resultCode 1 from a child opens the buy-pro panel. This runs before mLastPanel
                // is set, because applyPanel returns early once mLastPanel equals PANEL_BUYPRO.
                onClickBuyPro(null);
                // Records buy-pro so a repeated request does not reload the page.
                mLastPanel = PANEL_BUYPRO;
            }

            // Billing gets every non-auth result.
            soBillingHandler.onActivityResult(requestCode, resultCode, data);

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called from onResume: reattaches the search watcher, reapplies restrictions and button
     * choices, refreshes recent docs if that panel is showing, and after initViews either leaves a
     * preview that opened a document or rescans storage.
     */
    public void refreshOnResume() {
        // Pairs with detachSearchWatcher in onPause.
        attachSearchWatcher();

        if (mAppRestrictions != null)
            mAppRestrictions.applyRestrictions();

        // Preview buttons are chosen again on resume, after restrictions are applied.
        setupPreviewButtons();


        // refresh the recent documents when that panel is showing
        if (mLastPanel == PANEL_RECENT)
            refreshRecent();

        // Before initViews the views do not exist, so no panel work is done.
        if (mStarted) {
            if (mDocOpenedViaPreview) {
                // A document opened from the preview returns to the panel beneath, with a refresh.
                applyPanel(mLastPanel, true);
                // Cleared so a later resume acts normally.
                mDocOpenedViaPreview = false;
            } else if (mLastPanel == PANEL_STORAGE) {
                // Returning to the storage panel rescans in case files changed while away.
                scheduleUpdateFiles();
            }
        }
    }

    /**
     * Rebuilds the list of preview buttons to size. Copy, delete, rename and present are always
     * included; share needs mConfigOptions.g() and print needs l() or m(), and each is hidden when
     * excluded.
     */
    private void setupPreviewButtons() {
        // A new list each call, so repeated calls do not duplicate buttons.
        mPreviewButtons = new ArrayList<>();

        mPreviewButtons.add(mCopyButton);
        mPreviewButtons.add(mDeleteButton);
        mPreviewButtons.add(mRenameButton);
        // Present stays in the sizing list even when showPreview hides it.
        mPreviewButtons.add(mPresentButton);

        if (mShareButton != null) {
            // mConfigOptions must be set before this runs.
            if (mConfigOptions.g()) {
                mShareButton.setVisibility(View.VISIBLE);
                mPreviewButtons.add(mShareButton);
            } else
                mShareButton.setVisibility(View.GONE);
        }

        if (mPrintButton != null) {
            // The same check onPreviewPrint repeats before printing.
            if (mConfigOptions.l() || mConfigOptions.m()) {
                mPrintButton.setVisibility(View.VISIBLE);
                mPreviewButtons.add(mPrintButton);
            } else
                mPrintButton.setVisibility(View.GONE);
        }
    }

    /**
     * Back closes a preview first, then the phone side menu, then steps up one directory; at the
     * storage top level or on other panels it moves the task to the background without finishing.
     */
    @Override
    public void onBackPressed() {
        // return to main panel
        View preview = findViewById(IdController.getIntid("preview_panel"));

        // The preview is stopped the same way as onClickPreviewGoBack.
        if (preview.getVisibility() == View.VISIBLE) {
            // stop the preview
            PageAdapter adapter = (PageAdapter) mPreviewRecyclerView.getAdapter();
            // Rendering is aborted before the adapter is destroyed.
            adapter.abort();
            adapter.destroy();

            // Returns to the panel the preview was opened from.
            showPanel(mLastPanel);
        } else {
            View panel = findViewById(IdController.getIntid("menu_panel"));
            // Only phones hide the menu on back; tablets keep it docked.
            if (Utilities.isPhoneDevice(this) && panel.getVisibility() == View.VISIBLE) {
                hideMenuPanel();
            } else {
                View storage = findViewById(IdController.getIntid("storage_panel"));
                // More than one crumb means a directory is open, and clicking the second to last
                // crumb goes to its parent.
                if (storage.getVisibility() == View.VISIBLE && mButtons.size() > 1) {

                    // With crumbs [Storage, A, B] this clicks A.
                    Button button = mButtons.get(mButtons.size() - 2);
                    button.performClick();

                } else
                    moveTaskToBack(true);
            }
        }

    }

    /**
     * The menu is hidden before the buy-pro panel is shown.
     */
    public void onClickBuyPro(View view) {
        hideMenuPanel();
        showPanel(PANEL_BUYPRO);
    }

    /**
     * List row controls carry their AppFileEntry in the view tag.
     */
    public void onClickControlCopy(View view) {
        AppFileEntry e = (AppFileEntry) view.getTag();

        exportFile(e.file);
    }

    /**
     * Deletes a listed file after confirmation; directories only get an error.
     */
    public void onClickControlDelete(View view) {
        AppFileEntry e = (AppFileEntry) view.getTag();
        final AppFile file = e.file;
        final String name = file.getName();
        final HomeLibActivity activity = this;

        // only files are deleted, not dirs
        if (file.isDirectory()) {
            // error message
            String message = String.format(getString(IdController.getIntstring("sodk_editor_is_a_directory")), name);
            Utilities.showMessage(
                    this,
                    getString(IdController.getIntstring("sodk_editor_delete")),
                    message);
            return;
        }

        // The confirmation names the file; nothing is deleted until the user confirms.
        String message = String.format(
                getString(IdController.getIntstring("sodk_editor_do_you_really_want_to_delete")),
                name
        );
        Utilities.yesNoMessage(this,
                getString(IdController.getIntstring("sodk_editor_delete")),
                message,
                getString(IdController.getIntstring("sodk_editor_delete")),
                getString(IdController.getIntstring("sodk_editor_cancel")),
                new Runnable() {
                    public void run() {
                        // The list refreshes for every result, success or not.
                        file.deleteFile(activity, new AppFile.AppFileListener() {
                            @Override
                            public void onResult(AppFile.Result result) {
                                scheduleUpdateFilesOf(HomeLibActivity.this);
                            }
                        });
                    }
                },
                null);
    }

    /**
     * Asks to log out of a cloud location; both confirm and cancel end by hiding all row controls
     * in the list.
     */
    public void onClickControlLogout(View view) {
        AppFileEntry e = (AppFileEntry) view.getTag();
        final AppFile file = e.file;

        String title = String.format(
                getString(IdController.getIntstring("sodk_editor_confirm_logout_title")),
                file.getName());
        String message = String.format(getString(IdController.getIntstring("sodk_editor_confirm_logout_message")));
        Utilities.yesNoMessage(this,
                title,
                message,
                getString(IdController.getIntstring("sodk_editor_log_out")),
                getString(IdController.getIntstring("sodk_editor_cancel")),
                new Runnable() {
                    public void run() {
                        // Controls are hidden only after onLogout runs.
                        file.Logout(new AppFile.LogoutListener() {
                            @Override
                            public void onLogout() {
                                ListView list = getListView(HomeLibActivity.this);
                                ChooseDocListItemView.hideAllControls(list);
                            }
                        });
                    }
                },
                new Runnable() {
                    // Cancel also hides the controls.
                    public void run() {
                        ListView list = getListView(HomeLibActivity.this);
                        ChooseDocListItemView.hideAllControls(list);
                    }
                });
    }

    /**
     * Rename from the list, so the preview is not reopened afterwards.
     */
    public void onClickControlRename(View view) {
        AppFileEntry e = (AppFileEntry) view.getTag();
        final AppFile file = e.file;

        // rename the file
        showRenameDialog(file, false);
    }

    /**
     * Shares from the list after fetching the file from remote.
     */
    public void onClickControlShare(View view) {
        AppFileEntry e = (AppFileEntry) view.getTag();
        final AppFile file = e.file;

        // true means copyFromRemote runs before sending.
        shareFile(file, true);
    }

    public void onClickCreateHeader(View view) {
        showSubPanel(SUBPANEL_NEW);
    }

    public void onClickCreateNew(View view) {
        hideMenuPanel();
        showPanel(PANEL_CREATE_NEW);
    }

    /**
     * The getting-started document's key comes from a string resource and is opened through
     * openPath.
     */
    public void onClickGettingStarted(View view) {
        String template = getString(IdController.getIntstring("GETTING_STARTED"));
        openPath(template);
    }

    /**
     * Tapping the cover closes the menu.
     */
    public void onClickMenuCover(View view) {
        hideMenuPanel();
    }

    /**
     * Stops rendering, destroys the adapter and returns to the last panel.
     */
    public void onClickPreviewGoBack(View view) {
        // stop the preview
        PageAdapter adapter = (PageAdapter) mPreviewRecyclerView.getAdapter();
        adapter.abort();
        adapter.destroy();

        // mLastPanel is unchanged by the preview, so this is the panel it was opened from.
        showPanel(mLastPanel);
    }

    /**
     * Recent docs are built here and again inside showPanel's recent branch.
     */
    public void onClickRecent(View view) {
        hideMenuPanel();

        refreshRecent();

        showPanel(PANEL_RECENT);
    }

    /**
     * Opens the storage panel; showPanel already posts a rescan, and one more is posted below.
     */
    public void onClickStorage(View view) {
        hideMenuPanel();

        showPanel(PANEL_STORAGE);

        // A second post; if the first is still scanning, this one returns at once.
        scheduleUpdateFiles();
    }

    /**
     * Opens the support screen by calling the static show(Activity) through reflection; any
     * reflection failure is logged, not thrown.
     */
    public void onClickSupport(View view) {
        String errMessage = "";
        try {
            // invoke with null because show is static; exceptions thrown by show arrive wrapped in
            // InvocationTargetException.
            DoSupportActivity.class.getMethod("show", Activity.class).invoke(null, this);
        } catch (LinkageError e) {
            errMessage = "onClickSupport:  LinkageError";
        } catch (NoSuchMethodException e) {
            errMessage = "onClickSupport: NoSuchMethodException";
        } catch (SecurityException e) {
            errMessage = "onClickSupport: SecurityException";
        } catch (IllegalAccessException e) {
            errMessage = "onClickSupport: IllegalAccessException";
        } catch (InvocationTargetException e) {
            errMessage = "onClickSupport: InvocationTargetException";
        }
        // Logs only when a catch block set a message.
        if (!errMessage.isEmpty()) {
            Log.e("ExplorerActivity", errMessage);
        }
    }

    /**
     * Switches the create-new panel to templates.
     */
    public void onClickTemplatesHeader(View view) {
        showSubPanel(SUBPANEL_TEMPLATES);
    }

    /**
     * Opens the user guide through openPath, with its key from a string resource.
     */
    public void onClickUserGuide(View view) {
        openPath(getString(IdController.getIntstring("USER_GUIDE")));
    }

    /**
     * The base class is created before the app and UI setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Can end in initViews directly or wait for the permission result.
        initPersistenceAndHandlers();
    }

    /**
     * Stops restrictions and releases billing before the base class tears down.
     */
    @Override
    public void onDestroy() {
        // Stopped only when present.
        if (mAppRestrictions != null)
            mAppRestrictions.stopListening();

        if (soBillingHandler != null) {
            soBillingHandler.release();
        }

        // Base teardown comes last, after this class's own resources.
        super.onDestroy();
    }

    /**
     * Clears the printing flag when Utilities.isChromebook is true, and removes the search
     * watcher.
     */
    @Override
    public void onPause() {
        if (Utilities.isChromebook(this))
            PrintHelperPdf.setPrinting(false);
        // Pairs with attachSearchWatcher in refreshOnResume.
        detachSearchWatcher();

        super.onPause();

    }

    /**
     * Exports the previewed file with the same flow as the list copy control.
     */
    public void onPreviewCopy(View view) {
        exportFile(mPreviewAppFile);
    }

    /**
     * Deletes the previewed file after confirmation. Rendering and the session are aborted first,
     * and after the delete result the list refreshes and the last panel is shown, whatever the
     * result.
     */
    public void onPreviewDelete(View view) {
        final String name = mPreviewAppFile.getName();
        final HomeLibActivity activity = this;

        String message = String.format(
                getString(IdController.getIntstring("sodk_editor_do_you_really_want_to_delete")),
                name
        );
        Utilities.yesNoMessage(this,
                getString(IdController.getIntstring("sodk_editor_delete")),
                message,
                getString(IdController.getIntstring("sodk_editor_delete")),
                getString(IdController.getIntstring("sodk_editor_cancel")),
                new Runnable() {
                    public void run() {
                        // abort any rendering, then go back
                        PageAdapter adapter = (PageAdapter) getPreviewRecyclerView(HomeLibActivity.this).getAdapter();
                        // The adapter stops rendering before the file is removed.
                        adapter.abort();

                        // The session may be null; it is aborted only when present.
                        SODocSession session = ((PageAdapter) getPreviewRecyclerView(HomeLibActivity.this).getAdapter()).getSession();
                        if (session != null)
                            session.abort();

                        // Deletion is asynchronous; the panel changes in its callback.
                        getPreviewAppFile(HomeLibActivity.this).deleteFile(activity, new AppFile.AppFileListener() {
                            @Override
                            public void onResult(AppFile.Result result) {
                                // Both the refresh and the panel switch run for every result.
                                scheduleUpdateFilesOf(HomeLibActivity.this);
                                showPanelOf(HomeLibActivity.this, getLastPanel(HomeLibActivity.this));
                            }
                        });
                    }
                },
                null);
    }

    /**
     * Prints the previewed document through DataLeakHandlers. It returns unless config l() or m()
     * is true, throws if no handlers are registered, and swallows any exception from the print
     * steps.
     */
    public void onPreviewPrint(View view) {
        // Mirrors setupPreviewButtons, so a hidden print button cannot be triggered another way.
        if (!mConfigOptions.l() && !mConfigOptions.m())
            return;

        // A missing handler set throws UnsupportedOperationException before the try block.
        DataLeakHandlers dlh = (DataLeakHandlers) Utilities.getDataLeakHandlers();
        if (dlh == null)
            throw new UnsupportedOperationException();
        try {

            SOFileDatabase db = SOFileDatabase.getDatabase();
            // The file's stored state is serialized and handed to Utilities before printing; a
            // null state is passed as found.
            SOFileState fs = db.getValue(mPreviewAppFile.getPath());
            Utilities.setFileStateForPrint(SOFileState.toString(fs));

            dlh.initDataLeakHandlers(this);
            // Prints the document already loaded in the preview adapter, not a fresh load.
            dlh.printHandler(((PageAdapter) mPreviewRecyclerView.getAdapter()).getDoc());
        } catch (Exception ignored) {
            // nop
        }
    }

    /**
     * true makes the rename re-show the preview with the new name.
     */
    public void onPreviewRename(View view) {
        showRenameDialog(mPreviewAppFile, true);
    }

    /**
     * Shares the previewed file if config g() is true; the file reached the preview through
     * copyFromRemote in onItemClicked, so it is not fetched again.
     */
    public void onPreviewShare(View view) {
        if (!mConfigOptions.g())
            return;
        // false skips the remote copy.
        shareFile(mPreviewAppFile, false);
    }

    /**
     * Starts a slideshow on the preview's loaded session, handed over through the static
     * ShowSlideActivity.setSession.
     */
    public void onPreviewSlideshow(View view) {
        Utilities.hideKeyboard(this);

        // The session is set before the activity starts, so it is in place when the slideshow
        // activity reads it.
        ShowSlideActivity.setSession(((PageAdapter) mPreviewRecyclerView.getAdapter()).getSession());
        Intent intent = new Intent(HomeLibActivity.this, ShowSlideActivity.class);
        intent.putExtra("SESSION", true);
        startActivityForResult(intent, 1);

    }

    /**
     * Runs the shared resume refresh after the base class resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Does nothing panel-related until initViews has run.
        refreshOnResume();

    }


}
