// Stand-in for the viewer SDK's slide show (pdfreader.file.ui.editor.ShowSlideActivity), outside
// code that no registry serves: shows the session's pages one at a time; a tap goes to the next,
// and after the last one the show ends.
package pdfreader.file.ui.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ShowSlideActivity extends Activity
{
    private static SODocSession sSession;

    private DocExcelView mView;
    private int mPage;

    public static void setSession(SODocSession session)
    {
        sSession = session;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (sSession == null || sSession.getDoc() == null) {
            finish();
            return;
        }
        mView = new DocExcelView(this);
        mView.onPagesLoaded(sSession.getDoc(), sSession.getDoc().r());
        final GestureDetector taps = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                if (++mPage >= sSession.getDoc().r())
                    finish();
                else
                    mView.scrollToPage(mPage);
                return true;
            }
        });
        mView.addOnItemTouchListener(new androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener()
        {
            @Override
            public boolean onInterceptTouchEvent(androidx.recyclerview.widget.RecyclerView rv, MotionEvent e)
            {
                return taps.onTouchEvent(e);
            }
        });
        setContentView(mView);
    }
}
