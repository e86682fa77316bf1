package com.ellevik.ybcomponent.widget.menu;

import com.ellevik.ybcomponent.ItemStyleBuild;

/**
 * One item of a menu or tab strip: its text and the style it is drawn with.
 */
public class MenuItem {
    private String text;
    private ItemStyleBuild itemStyleBuild;

    public void setText(String text) {
        this.text = text;
    }

    public void setItemStyleBuild(ItemStyleBuild itemStyleBuild) {
        this.itemStyleBuild = itemStyleBuild;
    }
}
