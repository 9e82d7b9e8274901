package com.dalrevan.xmcontainer.model;

/**
 * One entry of a page's option menu; picking it loads its scheme in the page.
 */
public class WebPageMenuItem {
    private String title;
    private String iconpath;
    private String scheme;

    public WebPageMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
