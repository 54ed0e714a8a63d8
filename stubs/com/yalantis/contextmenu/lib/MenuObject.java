// Stand-in for the Yalantis context menu's item, which is not served here: title, icon resource
// and background colour of one row.
package com.yalantis.contextmenu.lib;

import java.io.Serializable;

public class MenuObject implements Serializable {

    private String title;
    private int resource;
    private int bgColor;

    public MenuObject() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
