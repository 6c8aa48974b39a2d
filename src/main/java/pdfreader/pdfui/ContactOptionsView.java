/*
 * Lays out a vertical panel for contact options: a header text, a status/label row with an extra
 * label, and a container for option views. The content is inflated and every child reference is
 * cached during construction, so later code can fill them without searching again.
 */
package pdfreader.pdfui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContactOptionsView extends LinearLayout {
    private TextView contactOptionsHeader;
    private View labelContainer;
    private TextView labelField;
    private View botLabel;
    private ViewGroup contactOptionsContainer;

    public ContactOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        // The vertical orientation stacks the inflated header, label row and options container
        // from top to bottom.
        this.setOrientation(VERTICAL);
        // This inflates into this view as the parent, and the lookups below depend on it.
        inflate(this.getContext(), ResourceIds.layout.zui_view_contact_options_content, this);
        this.contactOptionsHeader = (TextView) this.findViewById(ResourceIds.id.zui_answer_bot_contact_options_header);
        this.labelContainer = this.findViewById(ResourceIds.id.zui_cell_status_view);
        this.labelField = (TextView) this.findViewById(ResourceIds.id.zui_cell_label_text_field);
        this.botLabel = this.findViewById(ResourceIds.id.zui_cell_label_supplementary_label);
        // The options container is cast to ViewGroup so that option views can be added to it.
        this.contactOptionsContainer = (ViewGroup) this.findViewById(ResourceIds.id.zui_answer_bot_contact_options_container);
    }
}
