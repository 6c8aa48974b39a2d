// Stand-in for the viewer SDK's storage location (pdfreader.file.ui.AppFileDepot), outside code
// that no registry serves: a location the export picker reports, local or in the cloud.
package pdfreader.file.ui;

public class AppFileDepot
{
    public enum Kind { Local, Cloud }

    public final Kind kind;
    public final AppFile root;

    public AppFileDepot(AppFile root)
    {
        this.root = root;
        this.kind = root.kind;
    }
}
