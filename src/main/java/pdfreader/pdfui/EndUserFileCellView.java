/*
 * Shows a file attachment cell, aligned to the bottom end, for a message sent by the end user. The
 * constructor inflates the cell content. onFinishInflate then caches the bubble, the file name,
 * the size text, the app icon, the status view and the label. It also tints a default app icon
 * with the theme's primary colour. The lookups rely on that order: the children exist only after
 * init has run.
 */
package pdfreader.pdfui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveno.viewer.document.pdfreader.R;

import pdfbase.core.content.ContextCompat;

public class EndUserFileCellView extends LinearLayout {
    /**
     * These two drawables are stored as constants for the normal and error states of the cell.
     */
    private static final int BACKGROUND = R.drawable.ic_premium;
    private static final int ERROR_BACKGROUND = R.drawable.ic_ppt;
    private LinearLayout bubble;
    private TextView fileName;
    private TextView fileDescriptor;
    private MessageStatusView statusView;
    private TextView label;
    private ImageView appIcon;
    private Drawable defaultAppIcon;

    public EndUserFileCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
        // The END | BOTTOM gravity pushes the cell content to the trailing side and the bottom of
        // the row.
        this.setGravity(Gravity.END | Gravity.BOTTOM);
        inflate(this.getContext(), R.layout.end_user_file_cell_view, this);
    }

    @Override
    public void onFinishInflate() {
        // The framework calls this after the view has been inflated from XML. Because init runs in
        // the constructor, the children are already present at that point.
        super.onFinishInflate();
        this.bubble = (LinearLayout) this.findViewById(R.id.message_cell_file_bubble_view);
        this.fileName = (TextView) this.findViewById(R.id.message_cell_file_name_text_field);
        // Despite the field name, this holds the text view with the file size id.
        this.fileDescriptor = (TextView) this.findViewById(R.id.message_cell_file_size_text_field);
        this.appIcon = (ImageView) this.findViewById(R.id.message_cell_app_icon);
        this.statusView = (MessageStatusView) this.findViewById(R.id.message_cell_status_view);
        this.label = (TextView) this.findViewById(R.id.message_cell_file_label_message);
        this.defaultAppIcon = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_premium_remove_ads);
        // ContextCompat.getDrawable may return null, and the tint is only applied when a drawable
        // was found.
        if (this.defaultAppIcon != null) {
            int colorPrimary = ThemeHelper.themeAttributeToColor(R.attr.colorPrimary, this.getContext(), R.color.mtrl_fab_bg_color_selector);
            // The tint is given the colour, the drawable and the target image view together.
            ThemeHelper.applyTint(colorPrimary, this.defaultAppIcon, this.appIcon);
        }
    }
}
