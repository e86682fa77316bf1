/*
 * Plain data holder with no logic. type is an int category code and name is the label shown for
 * it.
 */
package com.pelridor.xchat_core.game;

/**
 * 游戏页的分类菜单：type 为分类，name 为标题
 */
public class GameMenu {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
