/*
 * Represents a file or directory on the device's own storage as an AppFile, filling the shared
 * fields from java.io.File. For a local file, path and displayPath start out equal, and directory
 * paths end with the separator so child can append a name directly. Operations that take a
 * listener call it before they return.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.content.Context;

import com.artifex.solib.a_2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import pdfreader.file.ui.editor.Utilities;

/**
 * This is the AppFile subclass representing a file on the local filesystem.
 * Most of the functionality is straightforward.
 */

class LocalAppFile extends AppFile {

    /**
     * Sets only the type; every other field keeps its default.
     */
    public LocalAppFile() {
        type = 1;
    }

    private LocalAppFile(File f) {
        loadFromFile(f);
    }

    /**
     * Fields come from dirPath and only name is then replaced, so path stays dirPath's own.
     * Example: ("/sdcard/Docs", "a.pdf") on an existing directory gives path "/sdcard/Docs/" and
     * name "a.pdf".
     */
    public LocalAppFile(String dirPath, String filename) {
        loadFromFile(new File(dirPath));
        name = filename;
    }

    /**
     * A missing file gives isDir false, size 0 and lastModified 0, as java.io.File reports them.
     */
    private void loadFromFile(File f) {
        // set up os path
        type = 1;
        name = f.getName();
        isDir = f.isDirectory();
        path = f.getAbsolutePath();
        displayPath = path;
        size = f.length();
        lastModified = f.lastModified();

        if (isDir) {
            if (!path.endsWith(File.separator))
                path += File.separator;
            if (!displayPath.endsWith(File.separator))
                displayPath += File.separator;
        }
    }

    @Override
    public void Logout(LogoutListener listener) {
        // provide an instant response, in this
        // "local" case.
        listener.onLogout();
    }

    @Override
    public AppFile duplicate() {
        return duplicateBase(this);
    }

    @Override
    public AppFile enumerateDir(EnumerateListener listener) {

        // The listener is kept in the shared field and is also called right away with the full
        // list.
        enumerateListener = listener;

        File f = new File(path);
        ArrayList<AppFile> list = new ArrayList<AppFile>();

        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                // skip hidden files
                if (file.getName().startsWith("."))
                    return false;
                return true;
            }
        };

        // listFiles returns null when path is not a readable directory, and the listener then gets
        // an empty list; entries keep listFiles' order, unsorted.
        File files[] = f.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                AppFile f1 = new LocalAppFile(file);
                list.add(f1);
            }
        }

        if (enumerateListener != null) {
            enumerateListener.onEnumerated(list);
        }
        return this;
    }

    @Override
    public boolean serviceAvailable() {
        // local service is always available
        return true;
    }

    @Override
    public boolean isCloud() {
        return false;
    }

    @Override
    public void exists(ExistsListener listener) {
        boolean e = new File(getFilePath()).exists();
        listener.onExists(e);
    }

    @Override
    public void rename(String newName, Context context, AppFileListener listener) {
        String oldName = getName();

        // The values a_2.h returns are treated as extensions: they are compared case-insensitively
        // and re-appended after a dot.
        String oldExtension = a_2.h(oldName);
        String newExtension = a_2.h(newName);

        // Example: with oldExtension "pdf" and an empty newExtension, "notes" becomes "notes.pdf"
        // and newExtension becomes "pdf", so the check below passes.
        if (newExtension == null || newExtension.isEmpty()) {
            // add old extension to end if no extension specified..
            // without this, when renaming a "file" it gives it a "" extension
            newName = oldExtension.isEmpty() ? newName : newName + "." + oldExtension;
            newExtension = oldExtension;
        }

        // An extension that differs only in case is allowed; any other change is refused with a
        // message and Result.Fail.
        if (!newExtension.equalsIgnoreCase(oldExtension)) {
            String msg = String.format(context.getString(IdController.getIntstring("sodk_editor_cant_change_extension")),
                    oldExtension, newExtension);
            Utilities.showMessage((Activity) context,
                    context.getString(IdController.getIntstring("sodk_editor_error")),
                    msg);
            if (listener != null)
                listener.onResult(Result.Fail);
            return;
        }

        File oldFile = new File(getFilePath());
        File newFile = new File(oldFile.getParentFile(), newName);

        // An existing target is refused rather than overwritten.
        if (newFile.exists()) {
            String msg = String.format(context.getString(IdController.getIntstring("sodk_editor_file_already_exists2")), newName);
            Utilities.showMessage((Activity) context, context.getString(IdController.getIntstring("sodk_editor_error")), msg);
            if (listener != null)
                listener.onResult(Result.Fail);
            return;
        }

        // On success all three name fields move to the new file so later calls act on it; on
        // failure they keep the old values.
        if (oldFile.renameTo(newFile)) {
            displayPath = newFile.getAbsolutePath();
            name = newFile.getName();
            path = displayPath;
            if (listener != null)
                listener.onResult(Result.Success);
        } else {
            Utilities.showMessage((Activity) context,
                    context.getString(IdController.getIntstring("sodk_editor_error")),
                    context.getString(IdController.getIntstring("sodk_editor_error_renaming_file")));
            if (listener != null)
                listener.onResult(Result.Fail);
        }
    }

    @Override
    public void deleteFile(Context context, AppFileListener listener) {
        a_2.f(path);
        // The listener always gets Success once a_2.f returns.
        if (listener != null)
            listener.onResult(Result.Success);
    }

    @Override
    public void copyFromRemote(Context context, AppFileListener listener) {
        // already here !
        if (listener != null)
            listener.onResult(Result.Success);
    }

    @Override
    public void copyToRemote(Context context, AppFileListener listener) {
        // we avoid copying to ourself..
        boolean status = path.equalsIgnoreCase(displayPath) || a_2.a(path, displayPath, true);
        // Success at once when path and displayPath match ignoring case, because the short-circuit
        // skips a_2.a; otherwise the result of a_2.a(path, displayPath, true).
        if (listener != null)
            listener.onResult(status ? Result.Success : Result.Fail);
    }

    @Override
    public String toString() {
        return baseToString(this);
    }

    @Override
    public AppFile child(String childName) {
        // Works only on directories and returns null for a file. Since a directory's path ends in
        // the separator, "/sdcard/Docs/" with "a.pdf" gives the copy the path
        // "/sdcard/Docs/a.pdf".
        if (!isDir)
            return null;

        AppFile dup = duplicate();

        dup.displayPath += childName;
        dup.path += childName;
        dup.name = childName;

        return dup;
    }

    @Override
    public AppFile fromString(String str) {
        return baseFromString(str);
    }

    @Override
    public int getFolderResourceId() {
        return IdController.getIntdrawable("sodk_editor_icon_folder");
    }

    @Override
    public boolean isSameAs(AppFile other) {
        String thisPath = getPath();
        String otherPath = other.getPath();
        // Paths compare case-insensitively, so "/a/B.pdf" and "/a/b.pdf" match; a null path on
        // either side means no match.
        if (thisPath != null && otherPath != null)
            return (thisPath.compareToIgnoreCase(otherPath) == 0);

        return false;
    }

    @Override
    public String getDisplayPath() {
        return displayPath;
    }
}
