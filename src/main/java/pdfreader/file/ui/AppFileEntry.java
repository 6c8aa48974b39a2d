/*
 * Pairs an AppFile with an attempt counter that starts at zero.
 */
package pdfreader.file.ui;

public class AppFileEntry {
    public final AppFile file;
    public int attempts;

    public AppFileEntry(AppFile file_) {
        file     = file_;
        attempts = 0;
    }
}
