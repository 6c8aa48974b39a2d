// Stand-in for the viewer SDK's document view (pdfreader.file.ui.editor.NUIDocView), outside code that
// no registry serves: the app's header on top, the pages (a DocView) in the middle, a footer with
// the page number; it opens the document through an SODocSession and keeps the current page
// (zero-based), the full-screen state and the way back.
package pdfreader.file.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.k;
import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView;

public class NUIDocView extends FrameLayout implements SODocSession.SODocSessionLoadListener
{
    private static NUIDocView sCurrent;

    protected int mCurrentPageNum;
    protected ConfigOptions mConfigOptions = k.c();
    protected Object mDataLeakHandlers = Utilities.getDataLeakHandlers();
    protected SODocSession mSession;
    protected String mDocUserPath;
    protected BaseHeaderView mHeaderView;
    protected DocView mDocView;
    private TextView mPageNumber;
    private View mExitFullScreen;
    private int mStartPage;
    private boolean mFullScreen;

    public NUIDocView(Context context)
    {
        this(context, null);
    }

    public NUIDocView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NUIDocView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.reader_doc_view, this, true);
        mHeaderView = findViewById(R.id.reader_header);
        mPageNumber = findViewById(R.id.reader_page_number);
        mExitFullScreen = findViewById(R.id.reader_exit_full_screen);
        mExitFullScreen.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onDocViewClick(NUIDocView.this, v);
            }
        });
    }

    public static NUIDocView currentNUIDocView()
    {
        return sCurrent;
    }

    public static void onDocViewClick(NUIDocView view, View v)
    {
        if (v.getId() == R.id.reader_exit_full_screen)
            view.showUI(true);
    }

    /** The page view this document uses; a spreadsheet view gives a DocExcelView. */
    protected DocView createDocView()
    {
        return new DocView(getContext());
    }

    /** Opens the document at path and shows page startPage (zero-based) once it has loaded. */
    public void start(String path, int startPage)
    {
        sCurrent = this;
        mDocUserPath = path;
        mStartPage = startPage;
        mDocView = createDocView();
        mDocView.setPageListener(new DocView.PageListener()
        {
            @Override
            public void onPage(int page)
            {
                mCurrentPageNum = page;
                updatePageNumber();
            }
        });
        ((ViewGroup) findViewById(R.id.reader_pages)).addView(mDocView, 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSession = new SODocSession(activity(), k.a(activity(), path));
        mSession.setSODocSessionLoadListener(this);
        mSession.open(path);
    }

    /** Called once every page has loaded and the start page is shown. */
    protected void onDocCompleted()
    {
    }

    public int getPageCount()
    {
        return mSession != null && mSession.getDoc() != null ? mSession.getDoc().r() : 0;
    }

    /** Shows page (zero-based); a page outside the document is ignored. */
    public void goToPage(int page)
    {
        if (page < 0 || page >= getPageCount())
            return;
        mCurrentPageNum = page;
        mDocView.scrollToPage(page);
        updatePageNumber();
    }

    private void updatePageNumber()
    {
        mPageNumber.setText(getContext().getString(R.string.reader_page_number, mCurrentPageNum + 1, getPageCount()));
    }

    public Activity activity()
    {
        Context context = getContext();
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Back: leaves full screen first unless force is set, else closes the document and its
     * activity.
     */
    public void onBackPressed(boolean force)
    {
        if (mFullScreen && !force)
        {
            showUI(true);
            return;
        }
        Activity activity = activity();
        if (activity != null)
            activity.finish();
    }

    public void onFullScreenNew()
    {
        mFullScreen = true;
        showUI(false);
    }

    public void showUI(boolean show)
    {
        findViewById(R.id.other_top).setVisibility(show ? VISIBLE : GONE);
        findViewById(R.id.footer).setVisibility(show ? VISIBLE : GONE);
        if (show)
            exitFullSceen();
        layoutNow();
        afterShowUI(show);
    }

    /** This view has no search bar. */
    public boolean isSearchVisible()
    {
        return false;
    }

    public void exitFullSceen()
    {
        mFullScreen = false;
    }

    public void layoutNow()
    {
        requestLayout();
        if (mDocView != null)
            mDocView.requestLayout();
    }

    /** The way out of full screen shows while the header and footer are hidden. */
    public void afterShowUI(boolean show)
    {
        mExitFullScreen.setVisibility(show ? GONE : VISIBLE);
    }

    /** Ends the session; the activity calls it when it is destroyed. */
    public void onDestroy()
    {
        if (mSession != null)
            mSession.destroy();
        if (sCurrent == this)
            sCurrent = null;
    }

    // SODocSession.SODocSessionLoadListener

    @Override
    public void onPageLoad(int count)
    {
        mDocView.onPagesLoaded(mSession.getDoc(), count);
    }

    @Override
    public void onDocComplete()
    {
        mCurrentPageNum = Math.min(mStartPage, Math.max(getPageCount() - 1, 0));
        goToPage(mCurrentPageNum);
        onDocCompleted();
    }

    @Override
    public void onError(int code, int level)
    {
        Context context = getContext();
        Utilities.showMessage(activity(), context.getString(R.string.sodk_editor_error),
                context.getString(R.string.reader_cannot_open, mDocUserPath));
    }

    @Override
    public void onSelectionChanged(int selectionStart, int selectionEnd)
    {
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onLayoutCompleted()
    {
    }
}
