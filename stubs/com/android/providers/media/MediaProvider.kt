// Stand-in for the device's media provider (authority "media"), which a Robolectric host lacks.
// On each query it indexes the files of the emulated external storage into an in-memory SQLite
// table and runs the query's own projection, selection, arguments and order on that table. A
// trailing numeric path segment (content://media/<volume>/file/<id>) selects that one row. It is
// registered by the tests (and by the start class where no media provider exists); it is never
// declared in the manifest, since a device has its own.
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment

class MediaProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        val db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, " +
                    "_display_name TEXT, date_modified INTEGER)"
        )
        Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.forEach {
            db.execSQL(
                "INSERT INTO files (_data, _size, _display_name, date_modified) VALUES (?, ?, ?, ?)",
                arrayOf(it.absolutePath, it.length(), it.name, it.lastModified() / 1000)
            )
        }
        var where = selection
        var args = selectionArgs
        uri.lastPathSegment?.toLongOrNull()?.let { id ->
            where = if (selection.isNullOrBlank()) "_id = ?" else "($selection) AND _id = ?"
            args = (selectionArgs ?: emptyArray()) + id.toString()
        }
        // The rows are copied out so that the table can be closed before the cursor is read.
        val result = db.query("files", projection, where, args, null, null, sortOrder).use { c ->
            MatrixCursor(c.columnNames).apply {
                while (c.moveToNext()) {
                    addRow(Array<Any?>(c.columnCount) { i ->
                        when (c.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                            else -> c.getString(i)
                        }
                    })
                }
            }
        }
        db.close()
        return result
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0
}
