/*
 * Shows a text bubble, aligned to the bottom end, for a message sent by the end user. It holds a
 * nested Message value carrying an id, props, a status, the text and an action listener. The text
 * field, status view, label and two text colours are resolved in onFinishInflate, after init has
 * inflated the content. setUpClickListeners connects a Message to the text field: a tap retries
 * only a failed message, and a long press opens a popup whose options depend on the status.
 */
package pdfreader.pdfui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EndUserMessageView extends LinearLayout {
    /**
     * These are assigned once, in the static block, to the drawables for the errored and normal
     * backgrounds.
     */
    private static final int ERROR_BACKGROUND;
    private static final int BACKGROUND;
    private TextView textField;
    private TextView label;
    private MessageStatusView statusView;
    private int errorTextColor;
    private int textColor;

    static {
        ERROR_BACKGROUND = ResourceIds.drawable.zui_background_cell_errored;
        BACKGROUND = ResourceIds.drawable.zui_background_end_user_cell;
    }

    public EndUserMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * The listener captures the message and calls onRetry with its id when the text is tapped.
     */
    private View.OnClickListener createRetryClickListener(final Message message) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A message without a listener ignores the tap instead of throwing.
                if (message.getMessageActionListener() != null) {
                    message.getMessageActionListener().onRetry(message.getId());
                }
            }
        };
    }

    private void init() {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.END | Gravity.BOTTOM);
        inflate(this.getContext(), ResourceIds.layout.zui_view_end_user_message_cell_content, this);
    }

    private void setUpClickListeners(final Message message) {
        // Only failed messages react to a tap
        if (message.getStatus() == MessageTypes.MessageStatus.FAILED) {
            View.OnClickListener listener = createRetryClickListener(message);
            textField.setOnClickListener(listener);
        } else {
            // Clearing the listener stops a view that was earlier set up for a failed message from
            // still retrying once it is set up again with another status.
            textField.setOnClickListener(null);
        }
        // The long-press handler is installed for every status; returning true consumes the event,
        // so no tap follows it.
        textField.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The popup is anchored to the text field, and its options are chosen from the
                // message status by MessageOptions.forStatus.
                MessagePopUpHelper.showPopUpMenu(EndUserMessageView.getTextField(EndUserMessageView.this), MessageOptions.forStatus(message.getStatus()), message.getMessageActionListener(), message.getId());
                return true;
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.textField = (TextView) this.findViewById(ResourceIds.id.zui_cell_text_field);
        this.statusView = (MessageStatusView) this.findViewById(ResourceIds.id.zui_cell_status_view);
        this.label = (TextView) this.findViewById(ResourceIds.id.zui_cell_label_message);
        Context context = this.getContext();
        // The error colour comes from the dark primary text colour and the normal colour from the
        // light one, so the text colour can change with the state.
        this.errorTextColor = ThemeHelper.colorResourceToColor(ResourceIds.color.zui_text_color_dark_primary, context);
        this.textColor = ThemeHelper.colorResourceToColor(ResourceIds.color.zui_text_color_light_primary, this.getContext());
    }

    /**
     * This static accessor exposes the private text field, and the anonymous long-press listener
     * uses it to anchor the popup.
     */
    public static TextView getTextField(EndUserMessageView endUserMessageView) {
        return endUserMessageView.textField;
    }

    /**
     * This value object describes one end-user message. Equality and hashing use the id, props,
     * status and text, but leave out the action listener.
     */
    public static class Message {
        private String id;
        private MessageProps props;
        private MessageTypes.MessageStatus status;
        private String message;
        private MessageActionListener messageActionListener;

        public String getId() {
            return id;
        }

        public MessageTypes.MessageStatus getStatus() {
            return status;
        }

        public MessageActionListener getMessageActionListener() {
            return messageActionListener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                Message message1 = (Message) o;
                // Each field comparison is null-safe: two null ids count as equal, and one null id
                // against a non-null id does not.
                if (this.id != null ? !this.id.equals(message1.id) : message1.id != null) {
                    return false;
                } else if (this.props != null ? !this.props.equals(message1.props) : message1.props != null) {
                    return false;
                } else if (this.status != message1.status) {
                    return false;
                } else {
                    return this.message != null ? this.message.equals(message1.message) : message1.message == null;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Each null field contributes 0, so a Message with all four fields null hashes to 0.
            // The same four fields as in equals keep equal messages giving equal hashes.
            int result = this.id != null ? this.id.hashCode() : 0;
            result = 31 * result + (this.props != null ? this.props.hashCode() : 0);
            result = 31 * result + (this.status != null ? this.status.hashCode() : 0);
            result = 31 * result + (this.message != null ? this.message.hashCode() : 0);
            return result;
        }
    }
}
