// Stand-in for the viewer SDK's explorer list adapter (pdfreader.file.ui.ExplorerListAdapter),
// outside code that no registry serves: a row (ChooseDocListItemView) per AppFileEntry, whose
// controls carry the entry as their tag for the activity's onClickControl* handlers.
package pdfreader.file.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ExplorerListAdapter extends ArrayAdapter<AppFileEntry>
{
    private static final String[] CONTROLS = {"explorer_item_copy", "explorer_item_delete",
            "explorer_item_rename", "explorer_item_share", "explorer_item_logout"};

    private final LayoutInflater mInflater;
    private final boolean mControls;

    public ExplorerListAdapter(LayoutInflater inflater, boolean controls)
    {
        super(inflater.getContext(), 0);
        mInflater = inflater;
        mControls = controls;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChooseDocListItemView row = (ChooseDocListItemView) (convertView != null ? convertView
                : mInflater.inflate(IdController.getIntlayout("sodk_explorer_list_item"), parent, false));
        AppFileEntry entry = getItem(position);
        AppFile file = entry.file;

        ((ImageView) row.findViewById(IdController.getIntid("explorer_item_icon"))).setImageResource(file.getIconRes());
        ((TextView) row.findViewById(IdController.getIntid("explorer_item_name"))).setText(file.getName());
        row.findViewById(IdController.getIntid("explorer_item_controls")).setVisibility(View.GONE);
        for (String name : CONTROLS)
            row.findViewById(IdController.getIntid(name)).setTag(entry);
        // a cloud location can be logged out of; its files are handled like local ones
        row.findViewById(IdController.getIntid("explorer_item_logout")).setVisibility(file.isCloud() ? View.VISIBLE : View.GONE);

        if (mControls && parent instanceof AdapterView)
            ((AdapterView<?>) parent).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> list, View view, int pos, long id)
                {
                    ((ChooseDocListItemView) view).toggleControls();
                    return true;
                }
            });
        return row;
    }
}
