/*
 * Creates cloud-storage AppFile providers by reflection, resolving each class by its simple name
 * within the pdfreader.file.ui package, so a provider class that is absent yields null instead of
 * a compile or link failure. The eight public getters pick a provider name and a constructor
 * shape. The two private helpers resolve the class, call either its no-argument constructor or its
 * (String, String, boolean, boolean) constructor, and log and swallow the reflective failures.
 * isInstanceOf uses the same name lookup to test an existing object's type.
 */
package pdfreader.file.ui;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class AppFileFactory {
    private static final String mDebugTag                = "AppFileUtilites";
    private static final boolean mDebug                  = true;
    private static final String mBox                     = "AppFileBox";
    private static final String mDropbox                 = "AppFileDropbox";
    private static final String mGoogleDrive             = "AppFileGoogleDrive";
    private static final String mOneDrive                = "AppFileOneDrive";
    private static final String mPackageName             = "com.artifex.sonui";

    // The provider class is looked up by name in this package.
    private static AppFile instantiateAppFile(String className)
    {
        // Stays null unless construction succeeds, so every caught failure below returns null and
        // callers must check for it.
        AppFile appFile = null;
        try
        {
            // For example, "AppFileBox" resolves to pdfreader.file.ui.AppFileBox.
            Class c = Class.forName("pdfreader.file.ui." + className);
            Constructor ctor = c.getConstructor();
            // A class that exists but is not an AppFile fails this cast with ClassCastException,
            // which none of the catches below handle, so it reaches the caller.
            appFile = (AppFile)ctor.newInstance();
        }
        catch (LinkageError e)
        {
            // LinkageError also covers ExceptionInInitializerError, so a provider whose static
            // initialiser throws is reported here and null is returned.
            Log.e(mDebugTag,  "getAppFile: " + className + " LinkageError");
        }
        catch (InstantiationException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " InstantiationException");
        }
        catch (NoSuchMethodException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " NoSuchMethodException");
        }
        catch (SecurityException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " SecurityException");
        }
        catch (IllegalAccessException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " IllegalAccessException");
        }
        catch (InvocationTargetException e)
        {
            // This wraps an exception thrown by the provider's own constructor; only the
            // exception's name is logged, not its cause.
            Log.e(mDebugTag,  "getAppFile: " + className + " InvocationTargetException");
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is logged at info level, while the other failures use error level.
            Log.i(mDebugTag,  "getAppFile: " + className + " ClassNotFoundException");
        }
        return appFile;
    }

    /**
     * Same lookup and error handling as the no-argument overload, but the class needs a public
     * constructor taking exactly (String, String, boolean, boolean). Arguments are passed in that
     * order, and a provider with any other parameter list fails with NoSuchMethodException and
     * yields null.
     */
    private static AppFile instantiateAppFile(String className, String rootFolder, String accessToken, boolean cache, boolean temp)
    {
        AppFile appFile = null;
        try
        {
            Class c = Class.forName("pdfreader.file.ui." + className);
            Constructor ctor = c.getConstructor(String.class, String.class, boolean.class, boolean.class);
            appFile = (AppFile)ctor.newInstance(rootFolder, accessToken, cache, temp);
        }
        catch (LinkageError e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " LinkageError");
        }
        catch (InstantiationException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " InstantiationException");
        }
        catch (NoSuchMethodException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " NoSuchMethodException");
        }
        catch (SecurityException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " SecurityException");
        }
        catch (IllegalAccessException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " IllegalAccessException");
        }
        catch (InvocationTargetException e)
        {
            Log.e(mDebugTag,  "getAppFile: " + className + " InvocationTargetException");
        }
        catch (ClassNotFoundException e)
        {
            Log.i(mDebugTag,  "getAppFile: " + className + " ClassNotFoundException");
        }
        return appFile;
    }

    /**
     * Returns true only when the named class loads and obj is an instance of it or of a subclass;
     * a null obj, a missing class or a link failure all give false.
     */
    public static boolean isInstanceOf(String className, Object obj)
    {
        boolean result = false;
        try
        {
            Class c = Class.forName("pdfreader.file.ui." + className);
            if (c.isInstance(obj))
            {
                result = true;
                Log.d("isInstance", "Object is iostance of " + className);
            }
        }
        catch (LinkageError e)
        {
                Log.e(mDebugTag,  "isInstance: LinkageError");
        }
        catch (ClassNotFoundException e)
        {
            Log.i(mDebugTag,  "isInstance: ClassNotFoundException");
        }

        return result;
    }

    /**
     * Each no-argument getter builds a new instance on every call, or returns null if the provider
     * cannot be built.
     */
    public static AppFile getBoxFile()
    {
        return instantiateAppFile(mBox);
    }

    public static AppFile getDropboxFile()
    {
        return instantiateAppFile(mDropbox);
    }

    public static AppFile getGoogleDriveFile()
    {
        return instantiateAppFile(mGoogleDrive);
    }

    public static AppFile getOneDriveFile()
    {
        return instantiateAppFile(mOneDrive);
    }

    /**
     * Arguments reach the constructor by position: rootName fills the helper's accessToken slot,
     * and thumbs and dragdrop fill cache and temp. The other three four-argument getters do the
     * same for their providers.
     */
    public static AppFile getBoxFile(String rootFolder, String rootName, boolean thumbs, boolean dragdrop)
    {
        return instantiateAppFile(mBox, rootFolder, rootName, thumbs, dragdrop);
    }

    public static AppFile getDropboxFile(String rootFolder, String rootName, boolean thumbs, boolean dragdrop)
    {
        return instantiateAppFile(mDropbox, rootFolder, rootName, thumbs, dragdrop);
    }

    public static AppFile getGoogleDriveFile(String rootFolder, String rootName, boolean thumbs, boolean dragdrop)
    {
        return instantiateAppFile(mGoogleDrive, rootFolder, rootName, thumbs, dragdrop);
    }

    public static AppFile getOneDriveFile(String rootFolder, String rootName, boolean thumbs, boolean dragdrop)
    {
        return instantiateAppFile(mOneDrive, rootFolder, rootName, thumbs, dragdrop);
    }
}
