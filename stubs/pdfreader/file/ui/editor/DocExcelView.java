// Stand-in for the viewer SDK's spreadsheet view (pdfreader.file.ui.editor.DocExcelView), outside
// code that no registry serves: shows one sheet (one engine page) at a time.
package pdfreader.file.ui.editor;

import android.content.Context;

public class DocExcelView extends DocView
{
    public DocExcelView(Context context)
    {
        super(context);
    }

    /** Shows sheet page. */
    @Override
    public void scrollToPage(int page)
    {
        mCurrentPage = page;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
    }

    /** Keeps the shown sheet (the one list item) in view above the keyboard. */
    public void scrollSelectedCellAboveKeyboard()
    {
        scrollToPosition(0);
    }

    @Override
    protected int itemCount()
    {
        return mPageCount > 0 ? 1 : 0;
    }

    @Override
    protected int pageAt(int position)
    {
        return mCurrentPage;
    }
}
