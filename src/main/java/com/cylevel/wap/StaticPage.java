package com.cylevel.wap;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Static pages, e.g., privacy policy, status, etc.
 *
 * A warning will be issued if the file is missing.
 *
 * @see #checkUrlValidity(Site)
 */
public class StaticPage extends Page {
    private String url;
    private static final Hashtable instances = new Hashtable(); 

    public StaticPage(String identifier,  Page parent,  Role role,  String url,  String title) {
        super(identifier, parent, identifier, role, title);
        this.url = url;
        instances.put(identifier, this);
    }

    /**
     * Call this method to check a StaticPage's URL.
     */
    public static final void checkUrlValidity(Site site) {
        String documentRoot = site.getBaseDirectory();

        for (Enumeration e = instances.elements(); e.hasMoreElements(); ) {
            StaticPage page = (StaticPage)e.nextElement();
            File file = new File(documentRoot, page.url);
            if (!file.exists()) Logger.warn(file + " not found");
        }
    }
    
    /** Same as {@link #getUrl()} */
    public String getHref() {
        return getUrl();
    }
    /** {@link #getUrl()} */
    public String getRelativePath() {
        return url;
    }
    /** {@link #getUrl()} */
    public String getRelativePath(Site site) {
        return url;
    }

    /** The page URL */
    public String getUrl() {
        return url;
    }
}
