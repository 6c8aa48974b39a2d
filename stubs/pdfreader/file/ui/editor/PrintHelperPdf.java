// Stand-in for the viewer SDK's print state (pdfreader.file.ui.editor.PrintHelperPdf), outside
// code that no registry serves: whether a print job of the app is running.
package pdfreader.file.ui.editor;

public class PrintHelperPdf
{
    private static boolean sPrinting;

    public static void setPrinting(boolean printing)
    {
        sPrinting = printing;
    }
}
