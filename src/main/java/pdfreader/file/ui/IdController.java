/*
 * Resolves resource IDs from resource names at run time, one method per resource type. Each method
 * except the styleable one calls Resources.getIdentifier with the type name and the application's
 * package, and that call returns 0 when no resource matches. Every method reads the context from
 * MyLibApplication.getAppContext(), which stays null until the application's onCreate has assigned
 * it. Calling any lookup before that point throws a NullPointerException. A lookup by name is
 * slower than a compiled R constant, so results used often are worth keeping.
 */
package pdfreader.file.ui;

public class IdController {
    /**
     * For example, getIntstring("sodk_editor_yes") gives the ID that getString expects, or 0 if no
     * string of that name is in the package.
     */
    public static int getIntstring(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "string", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntid(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "id", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntxml(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "xml", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntraw(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "raw", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntstyle(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "style", MyLibApplication.getAppContext().getPackageName());
    }

    /**
     * Styleables are not in the resource table, so the name is looked up among the R.styleable
     * attribute indexes, e.g. "TouchableTabLayout_tabPadding"; any other name gives 0.
     */
    public static int getIntstyleable(String name)
    {
        try {
            // The R class is loaded from the runtime package name, so this only works when that
            // name matches the package of the generated R class; otherwise the lookup gives 0.
            return Class.forName(MyLibApplication.getAppContext().getPackageName() + ".R$styleable").getField(name).getInt(null);
        } catch (Exception e) {
            // The catch also covers a name that refers to an int[] styleable array, because getInt
            // then fails and the method returns 0.
            return 0;
        }
    }

    public static int getIntcolor(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "color", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntdimen(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "dimen", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntanim(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "anim", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntanimator(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "animator", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntinterpolator(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "interpolator", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntdrawable(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "drawable", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntlayout(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "layout", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntmenu(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "menu", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntarray(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "array", MyLibApplication.getAppContext().getPackageName());
    }

    /**
     * This gives the attribute's resource ID, not its value in the current theme.
     */
    public static int getIntattr(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "attr", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntbool(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "bool", MyLibApplication.getAppContext().getPackageName());
    }

    public static int getIntinteger(String name)
    {
        return MyLibApplication.getAppContext().getResources().getIdentifier(name, "integer", MyLibApplication.getAppContext().getPackageName());
    }
}
