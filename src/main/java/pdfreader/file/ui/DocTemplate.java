package pdfreader.file.ui;

import android.graphics.Bitmap;

public class DocTemplate {
    // final data used to initially identify type and location
    public final String docType;   // type of document, used to pick its icon
    public final String path;      // location of the thumbnail image

    // final data used for display
    public final String title;
    public final String subtitle;
    public final String displayName;
    // thumbnail for display or null
    public Bitmap thumbnail;

    public AppFile file;

    public DocTemplate(String docType, String path, String title) {
        this.docType = docType;
        this.path = path;
        this.title = title;
        subtitle = null;
        thumbnail = null;
        file = null;
        displayName = title;
    }

    public DocTemplate(String docType, String path, String title, String displayName) {
        this.docType = docType;
        this.path = path;
        this.title = title;
        this.subtitle = null;
        this.thumbnail = null;
        file = null;
        this.displayName = displayName;
    }

    public DocTemplate(String docType, String path, String title, String subtitle, AppFile file) {
    	this.docType = docType;
    	this.path = path;
    	this.title = title;
    	this.subtitle = subtitle;
    	thumbnail = null;
    	this.file = file;
        this.displayName = title;
    }
}
