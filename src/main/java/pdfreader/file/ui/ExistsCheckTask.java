/*
 * Searches the drive file's parent folder on a background thread for entries with exactly the
 * file's name, then reports on the main thread whether any exist. Because listFiles returns an
 * empty list when not connected or on error, those cases also report false.
 */
package pdfreader.file.ui;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.util.ArrayList;

class ExistsCheckTask extends AsyncTask<Void,String,Void> {

    public ExistsCheckTask( ExistsCallback parent ) { this.parent = parent; }

    public final ExistsCallback parent;

    public boolean found = false;

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<ContentValues> files =
            AppFileGoogleDrive.listFiles( AppFileGoogleDrive.getParentId(parent.drive), parent.drive.name );
        if ( files.size() > 0 )
            found = true;

        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        super.onPostExecute(aVoid);
        parent.listener.onExists(found);
    }

}
