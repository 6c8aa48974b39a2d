// Stand-in for the viewer SDK's document records (pdfreader.file.ui.editor.SOFileDatabase),
// outside code that no registry serves: SOFileStates kept in shared preferences, keyed by the
// document's path, and the folder their thumbnails go in.
package pdfreader.file.ui.editor;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public class SOFileDatabase
{
    private static final String STATE_PREFIX = "state:";
    private static SOFileDatabase sDatabase;

    private final Context mContext;

    public static class StateAndKey
    {
        public String key;
        public SOFileState state;
    }

    private SOFileDatabase(Context context)
    {
        mContext = context.getApplicationContext();
    }

    static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences("sodk_file_database", Context.MODE_PRIVATE);
    }

    public static void init(Context context)
    {
        if (sDatabase == null)
            sDatabase = new SOFileDatabase(context);
    }

    public static SOFileDatabase getDatabase()
    {
        return sDatabase;
    }

    /** A new path in the thumbnail folder. */
    public static String uniqueThumbFilePath()
    {
        File dir = new File(sDatabase.mContext.getFilesDir(), "thumbnails");
        dir.mkdirs();
        return new File(dir, UUID.randomUUID() + ".png").getAbsolutePath();
    }

    public SOFileState getValue(String key)
    {
        String str = preferences(mContext).getString(STATE_PREFIX + key, null);
        return str == null ? null : SOFileState.fromString(str);
    }

    void setValue(String key, SOFileState state)
    {
        preferences(mContext).edit().putString(STATE_PREFIX + key, SOFileState.toString(state)).apply();
    }

    public void deleteEntry(String key)
    {
        preferences(mContext).edit().remove(STATE_PREFIX + key).apply();
    }

    public ArrayList<StateAndKey> getStatesAndKeys()
    {
        ArrayList<StateAndKey> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : preferences(mContext).getAll().entrySet()) {
            if (!e.getKey().startsWith(STATE_PREFIX))
                continue;
            StateAndKey sk = new StateAndKey();
            sk.key = e.getKey().substring(STATE_PREFIX.length());
            sk.state = SOFileState.fromString((String) e.getValue());
            list.add(sk);
        }
        return list;
    }

    /** The state of the document at path, made if it has none, marked as viewed now. */
    public SOFileState stateForPath(String path, boolean isTemplate)
    {
        SOFileState state = getValue(path);
        if (state == null)
            state = new SOFileState(path, isTemplate);
        state.touch();
        return state;
    }
}
