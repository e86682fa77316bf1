/*
 * Top level of the skin settings: the isOpen and isOpenPhone switches, plus the tab bar, main
 * page, two navigation icons, status bar image address and shop section. ReplaceSkinConfig reads
 * isOpen to decide whether any section is used, reads isOpenPhone by itself, and treats every null
 * section as empty. The Parcel write and read sequences list the same eight values in the same
 * order and must stay aligned.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

@SuppressWarnings("all")
public class RootBean implements Serializable, Parcelable {
    /**
     * 是否开启皮肤替换功能
     */
    private boolean isOpen;
    /**
     * 是否显示Phone操作区域
     */
    private boolean isOpenPhone;
    /**表对象*/
    private TabBean tabbar;
    /**主界面设置*/
    private MainPageBean mainPage;
    /**导航对象*/
    private IconBean nav, gameNav;
    /**状态栏背景图*/
    private String statusBar;
    /**商店*/
    private ShoppingBean shopping;

    /**
     * Checked by ReplaceSkinConfig.getRoot; when false, every section lookup there sees an empty
     * RootBean instead of this one.
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Read even when isOpen is false, unlike the section values.
     */
    public boolean isOpenPhone() {
        return isOpenPhone;
    }

    public IconBean getGameNav() {
        return gameNav;
    }

    public MainPageBean getMainPage() {
        return mainPage;
    }

    public IconBean getNav() {
        return nav;
    }

    public TabBean getTabbar() {
        return tabbar;
    }

    public String getStatusBar() {
        return statusBar;
    }

    public ShoppingBean getShopping() {
        return shopping;
    }

    public void setGameNav(IconBean gameNav) {
        this.gameNav = gameNav;
    }

    public void setMainPage(MainPageBean mainPage) {
        this.mainPage = mainPage;
    }

    public void setNav(IconBean nav) {
        this.nav = nav;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOpenPhone(boolean openPhone) {
        isOpenPhone = openPhone;
    }

    public void setTabbar(TabBean tabbar) {
        this.tabbar = tabbar;
    }

    public void setStatusBar(String statusBar) {
        this.statusBar = statusBar;
    }

    public void setShopping(ShoppingBean shopping) {
        this.shopping = shopping;
    }

    @NonNull
    @Override
    public String toString() {
        return "RootBean{" +
                "isOpen=" + isOpen +
                ", isOpenPhone=" + isOpenPhone +
                ", tabbar=" + tabbar +
                ", mainPage=" + mainPage +
                ", nav=" + nav +
                ", gameNav=" + gameNav +
                ", statusBar='" + statusBar + '\'' +
                ", shopping=" + shopping +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as the ints 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.isOpen ? 1 : 0);
        dest.writeInt(this.isOpenPhone ? 1 : 0);
        // Nested sections may be null: writeParcelable records the null, readParcelable returns
        // it, and ReplaceSkinConfig later replaces it with an empty bean.
        dest.writeParcelable(this.tabbar, flags);
        dest.writeParcelable(this.mainPage, flags);
        dest.writeParcelable(this.nav, flags);
        dest.writeParcelable(this.gameNav, flags);
        // statusBar sits between gameNav and shopping here and in the reader, and moving it on one
        // side misreads every later field.
        dest.writeString(this.statusBar);
        dest.writeParcelable(this.shopping, flags);
    }

    /**
     * A default instance has both switches false and all sections null, and ReplaceSkinConfig uses
     * one as its empty root.
     */
    public RootBean() {
    }

    protected RootBean(Parcel in) {
        this.isOpen = in.readInt() == 1;
        this.isOpenPhone = in.readInt() == 1;
        this.tabbar = in.readParcelable(TabBean.class.getClassLoader());
        this.mainPage = in.readParcelable(MainPageBean.class.getClassLoader());
        this.nav = in.readParcelable(IconBean.class.getClassLoader());
        this.gameNav = in.readParcelable(IconBean.class.getClassLoader());
        this.statusBar = in.readString();
        this.shopping = in.readParcelable(ShoppingBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RootBean> CREATOR = new Parcelable.Creator<RootBean>() {
        @Override
        public RootBean createFromParcel(Parcel source) {
            return new RootBean(source);
        }

        @Override
        public RootBean[] newArray(int size) {
            return new RootBean[size];
        }
    };
}
