// Stand-in for the viewer SDK's toolbar button (pdfreader.file.ui.editor.ToolbarButton), outside
// code that no registry serves: a button with an icon above its text, whose text can be hidden
// (on phones) and whose icon can be tinted.
package pdfreader.file.ui.editor;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class ToolbarButton extends AppCompatButton
{
    private CharSequence mHiddenText;

    public ToolbarButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void hideText()
    {
        if (mHiddenText == null)
            mHiddenText = getText();
        setText("");
    }

    public void showText()
    {
        if (mHiddenText != null)
            setText(mHiddenText);
        mHiddenText = null;
    }

    public void setImageResource(int resId)
    {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setDrawableColor(int color)
    {
        for (Drawable d : getCompoundDrawables())
            if (d != null)
                d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** The widest measured width of the visible buttons. */
    public static int getMaxWidth(ToolbarButton[] buttons)
    {
        int max = 0;
        for (ToolbarButton b : buttons) {
            if (b.getVisibility() != View.VISIBLE)
                continue;
            b.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            max = Math.max(max, b.getMeasuredWidth());
        }
        return max;
    }

    public static void setAllSameSize(int width, ToolbarButton[] buttons)
    {
        for (ToolbarButton b : buttons) {
            b.setMinWidth(width);
            b.setMinimumWidth(width);
        }
    }
}
