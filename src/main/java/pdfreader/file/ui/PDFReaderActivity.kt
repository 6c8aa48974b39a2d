/*
 * Opens a document in a view chosen by its file type and tags that view with the type's tracking
 * names and the launch's origin extras. onCreate sets the reader options and a data-leak handler
 * before the base activity runs, then initialises the header of the created view.
 */
package pdfreader.file.ui

import android.os.Bundle
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.model.TrackingFileTypeName
import com.pelveno.viewer.pdf_reader.common_ads.model.dto.TrackingEventName
import pdfreader.file.ui.editor.NUIActivity
import pdfreader.file.ui.editor.NUIDocView
import pdfreader.file.ui.editor.PDFReaderBaseView
import pdfreader.file.ui.editor.PRViewXls
import pdfreader.file.ui.editor.Utilities

/**
 * The document reader that every "open" of the app starts: ACTION_VIEW with a file:// or
 * content:// Uri, START_PAGE, and KEY_OPEN_FROM / KEY_OPEN_STATE for the reader's events.
 * Spreadsheets get the sheet view, every other type the base reader view.
 */
class PDFReaderActivity : NUIActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ReaderOptions.configureDefaultOptions()
        // Set only when none is registered, so a handler already in place is kept.
        if (Utilities.getDataLeakHandlers() == null) {
            Utilities.setDataLeakHandlers(DataLeakHandlers())
        }
        // The cast holds because createDocView returns only PDFReaderBaseView or its subclass
        // PRViewXls.
        super.onCreate(savedInstanceState)
        (mDocView as PDFReaderBaseView).initHeaderView()
    }

    override fun createDocView(path: String?): NUIDocView {
        // A null path is looked up as an empty string.
        val type = FileConstant.instance.getTypeOfFile(path.orEmpty())
        val view = if (type == FileType.TYPE_EXCEL.ordinal) PRViewXls(this) else PDFReaderBaseView(this)
        // A type outside these five leaves the view's screen type and event name unset.
        when (type) {
            FileType.TYPE_PDF.ordinal -> track(view, TrackingFileTypeName.TYPE_PDF, TrackingEventName.READ_FILE_PDF)
            FileType.TYPE_WORD.ordinal -> track(view, TrackingFileTypeName.TYPE_WORD, TrackingEventName.READ_FILE_WORD)
            FileType.TYPE_EXCEL.ordinal -> track(view, TrackingFileTypeName.TYPE_EXCEL, TrackingEventName.READ_FILE_EXCEL)
            FileType.TYPE_PPT.ordinal -> track(view, TrackingFileTypeName.TYPE_PPT, TrackingEventName.READ_FILE_PPT)
            FileType.TYPE_TEXT.ordinal -> track(view, TrackingFileTypeName.TYPE_TXT, TrackingEventName.READ_FILE_TXT)
        }
        // A missing extra keeps the view's own default rather than writing null.
        view.mFrom = intent.getStringExtra("KEY_OPEN_FROM") ?: view.mFrom
        view.mOpenState = intent.getStringExtra("KEY_OPEN_STATE") ?: view.mOpenState
        return view
    }

    private fun track(view: PDFReaderBaseView, screenType: TrackingFileTypeName, eventName: TrackingEventName) {
        view.mScreenType = screenType
        view.mEventName = eventName
    }
}
