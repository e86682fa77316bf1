/*
 * Serves skin settings to the app from one lazily created instance: init stores a ReplaceSkinBean
 * and notifies the registered listeners, then each public getter walks from the root bean down to
 * one value. Every walk puts an empty bean in place of any null level, so getters return null or a
 * fallback rather than throwing. Addresses pass through checkJson and colours through checkColor,
 * which swap in a default when the format does not match. Tab entries fall back to five default
 * TabChildBean objects built once in the constructor.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("all")
public class ReplaceSkinConfig {
    /**
     * The holder class is initialized on the first get call, so the instance and its default tab
     * beans are built then, once, under the JVM's class initialization lock.
     */
    private static final class SingletonHolder {
        private static final ReplaceSkinConfig instance = new ReplaceSkinConfig();
    }
    public static ReplaceSkinConfig get() {
        return SingletonHolder.instance;
    }

    /**皮肤替换设置对象*/
    private ReplaceSkinBean mBean;
    /**皮肤替换数据初始化完成监听*/
    public interface OnReplaceSkinListener {
        void onInitReplaceSkin(@NonNull ReplaceSkinConfig config);
    }
    /**
     * Listeners stay registered until removed and are called on every init, not just the first.
     */
    private final List<OnReplaceSkinListener> mOnInitListenerList = new ArrayList<>();

    /**是否显示Phone操作区域*/
    public boolean isOpenPhone() {
        // Passes checkOpen true, so the stored root is used even when its isOpen flag is false;
        // only a null bean or null root gives the empty RootBean's false.
        return getRoot(true).isOpenPhone();
    }

    /**设置被替换皮肤后的数据*/
    public void init(ReplaceSkinBean bean) {
        // The bean is stored before any listener runs, so listeners that call the getters see the
        // new data.
        this.mBean = bean;
        // Iterates over a copy so a listener that adds or removes listeners inside its callback
        // does not trigger a ConcurrentModificationException on the live list.
        for (OnReplaceSkinListener l : new ArrayList<>(mOnInitListenerList)) {
            l.onInitReplaceSkin(this);
        }
    }
    /**设置被替换皮肤完成监听*/
    public void addOnInitListener(OnReplaceSkinListener l) {
        try {
            // A listener added twice is called twice per init, and one remove drops only one of
            // the copies.
            mOnInitListenerList.add(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**移除被替换皮肤完成监听*/
    public void removeOnInitListener(OnReplaceSkinListener l) {
        try {
            mOnInitListenerList.remove(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private RootBean getRoot(boolean checkOpen) {
        RootBean b = mBean == null ? null : mBean.getRoot();
        // With checkOpen false, a root whose isOpen is false is swapped for a fresh RootBean, so
        // every section getter reports no skin data while the switch is off; with checkOpen true,
        // only a null bean or null root is swapped.
        return b == null || !checkOpen && !b.isOpen() ? new RootBean() : b;
    }
    @NonNull
    private MainPageBean getMainPage() {
        MainPageBean mpb = getRoot(false).getMainPage();
        return mpb == null ? new MainPageBean() : mpb;
    }
    @NonNull
    private ShoppingBean getShopping() {
        ShoppingBean shopping = getRoot(false).getShopping();
        return shopping == null ? new ShoppingBean() : shopping;
    }

    /*------------------------------------------------Main-Start------------------------------------------------*/
    /**获取创建按钮Url*/
    public String getMainPageCreateRoomIcon() {
        return checkJson(getMainPage().getAddIcon(), "create.json");
    }
    @NonNull
    private IconBean getNav() {
        IconBean nav = getRoot(false).getNav();
        return nav == null ? new IconBean() : nav;
    }
    /**顶部导航背景图地址*/
    public String getMainPageTopBgUrl() {
        return getNav().getIcon3x();
    }
    @NonNull
    IconBean getGameNav() {
        IconBean gameNav = getRoot(false).getGameNav();
        return gameNav == null ? new IconBean() : gameNav;
    }
    /**游戏导航背景图地址*/
    public String getMainPageGameTopBgUrl() {
        return getGameNav().getIcon3x();
    }
    /*-----------------主界面-字体颜色-Start-----------------*/
    /**获取正常状态下字体色值*/
    public String getMainPageMineTableTextColorForNormal() {
        TextColorBean segment = getMainPage().getSegment();
        // Example: a normal colour of #FFF has length 4, within checkColor's 4 to 9, and is
        // returned, while FFF without a hash gives #817492.
        return checkColor(
                segment == null ? null : segment.getNormalTextColor(),
                "#817492"
        );
    }
    /**获取选择状态下字体色值*/
    public String getMainPageMineTableTextColorForSelect() {
        TextColorBean segment = getMainPage().getSegment();
        return checkColor(
                segment == null ? null : segment.getSelectedTextColor(),
                "#9C43FF"
        );
    }
    /**获取子item背景图片地址
     * @param pos 0-mine、1-recommend、2-popular，其他值返回null
     * */
    public String getMainPageTopChildBgUrl(int pos) {
        IconBean bean = null;
        switch (pos) {
            case 0:
                bean = getMainPage().getMineBottomIcon();break;
            case 1:
                bean = getMainPage().getRecommendBottomIcon();break;
            case 2:
                bean = getMainPage().getPopularBottomIcon();break;
        }
        // Indexes outside 0 to 2 and an absent icon at a valid index both reach this empty bean,
        // whose icon3x is null.
        if (bean == null) bean = new IconBean();
        return bean.getIcon3x();
    }
    /*-----------------主界面-字体颜色-End-----------------*/
    /*------------------------------------------------Main-End------------------------------------------------*/








    /*------------------------------------------------Shopping-Start------------------------------------------------*/
    /**获取商店一级目录背景图*/
    public String getShoppingPrimaryBgUrl() {
        IconBean bean = getShopping().getTabbarPrimaryBg();
        // Unlike the tab bar colour, no default address is supplied; an absent background or a
        // switched-off root gives null.
        return bean == null ? null : bean.getIcon3x();
    }
    /**获取商店二级目录背景图*/
    public String getShoppingSecondaryBgUrl() {
        IconBean bean = getShopping().getTabbarSecondaryBg();
        return bean == null ? null : bean.getIcon3x();
    }
    /*------------------------------------------------Shopping-End------------------------------------------------*/





    @NonNull
    private TabBean getTabbar() {
        TabBean bean = getRoot(false).getTabbar();
        return bean == null ? new TabBean() : bean;
    }
    public String getTableBgColor() {
        return checkColor(getTabbar().getBackGroundColor(), "#FFFFFF");
    }
    public String getTableBgUrl() {
        IconBean bean = getTabbar().getBackGroundBgUrl();
        return bean == null ? null : bean.getIcon3x();
    }

    /*------------------------------表-首页-语音房-游戏-我-消息-Start--------------------------------*/
    @NonNull
    public TabChildBean getTableOfHomeDefault() { return mHomeBeanLight; }
    /**
     * A server-supplied tab is returned as parsed, since checkTabChildBean runs only on the
     * defaults; a null tab returns the shared default, the same object on every call, so a caller
     * that changes it changes later results.
     */
    @NonNull
    public TabChildBean getTableOfHome() {
        TabChildBean bean = getTabbar().getHome();
        return bean == null ? getTableOfHomeDefault() : bean;
    }

    @NonNull
    public TabChildBean getTableOfOvoDefault() { return mOvoBeanLight; }
    @NonNull
    public TabChildBean getTableOfOvo() {
        TabChildBean bean = getTabbar().getOvo();
        return bean == null ? getTableOfOvoDefault() : bean;
    }

    @NonNull
    public TabChildBean getTableOfGameDefault() { return mGameBeanLight; }
    @NonNull
    public TabChildBean getTableOfGame() {
        TabChildBean bean = getTabbar().getGame();
        return bean == null ? getTableOfGameDefault() : bean;
    }

    @NonNull
    public TabChildBean getTableOfMeDefault() { return mMeBeanLight; }
    @NonNull
    public TabChildBean getTableOfMe() {
        TabChildBean bean = getTabbar().getMe();
        return bean == null ? getTableOfMeDefault() : bean;
    }

    @NonNull
    public TabChildBean getTableOfMessageDefault() { return mMessageBeanLight; }
    @NonNull
    public TabChildBean getTableOfMessage() {
        TabChildBean bean = getTabbar().getMessage();
        return bean == null ? getTableOfMessageDefault() : bean;
    }
    /*------------------------------表-首页-语音房-游戏-我-消息-End--------------------------------*/


    /*---------------------------------------------通用部分-Start---------------------------------------------*/
    /**获取状态栏背景Url*/
    public String getStatusBarUrl() {
        return getRoot(false).getStatusBar();
    }
    /**检查json地址是否可用*/
    @NonNull
    private String checkJson(String json, @NonNull String def) {
        // Accepts only values starting with http and ending in .json or .json?, so one ending
        // .json?x=1 or any non-http path gets def; def itself is returned unchecked.
        if (TextUtils.isEmpty(json)) return def;
        String jsonV = json, jsonSuffix = ".json";
        return jsonV.startsWith("http") && (
                jsonV.endsWith(jsonSuffix) || jsonV.endsWith(jsonSuffix + "?")
        ) ? json : def;
    }
    /**检查色值是否可用*/
    @NonNull
    private String checkColor(String color, @NonNull String def) {
        // Only the # prefix and a length of 4 to 9 are checked, not the digits: #FFF (4) and
        // #80FFFFFF (9) pass, #FF (3) fails, and #GGGGGG passes.
        if (TextUtils.isEmpty(color)) return def;
        int len = color.length();
        return !color.startsWith("#") || len < 4 || len > 9 ? def : color;
    }

    /**检查TabChild是否可用*/
    private void checkTabChildBean(@NonNull TabChildBean bean, String...def) {
        //设置默认资源
        bean.setNormal(checkJson(bean.getNormal(), def[0]));
        // def must hold at least four values in the order normal, selected, normal title colour,
        // selected title colour, or indexing throws ArrayIndexOutOfBoundsException. The bean is
        // changed in place, and resource names such as ic_home_normal are stored as given because
        // only the bean's own values are checked.
        bean.setSelected(checkJson(bean.getSelected(), def[1]));
        bean.setTitleNormalColor(checkColor(bean.getTitleNormalColor(), def[2]));
        bean.setTitleSelectedColor(checkColor(bean.getTitleSelectedColor(), def[3]));
        LogUtil.d("TAG", "ReplaceSkinConfig.checkTabChildBean -> bean: %s, def: %s", bean, Arrays.toString(def));
    }

    /*---------------------------------------------通用部分-End---------------------------------------------*/






    private ReplaceSkinConfig() {
        //-------------------------白色-表-Start-------------------------
        //设置默认首页表背景属性
        checkTabChildBean(mHomeBeanLight,
                "ic_home_normal", "ic_home_selected", "#999999", "#353535");
        // mHomeBeanLight already exists here because field initializers run before the constructor
        // body even when written below it; the other four finals have no initializer and must be
        // assigned before their check.
        mOvoBeanLight = new TabChildBean();
        //设置默认语音房表背景属性
        checkTabChildBean(mOvoBeanLight,
                "ic_ovo_normal", "ic_ovo_selected", "#999999", "#353535");
        mGameBeanLight = new TabChildBean();
        //设置游戏表背景属性
        checkTabChildBean(mGameBeanLight,
                "ic_game_normal", "ic_game_selected", "#999999", "#353535");
        mMeBeanLight = new TabChildBean();
        //设置默认我表背景属性
        checkTabChildBean(mMeBeanLight,
                "ic_me_normal", "ic_me_selected", "#999999", "#353535");
        mMessageBeanLight = new TabChildBean();
        //设置消息表背景属性
        checkTabChildBean(mMessageBeanLight,
                "ic_message_normal", "ic_message_selected", "#999999", "#353535");
        //-------------------------白色-表-End-------------------------
    }

    /*-------------------------------默认控件-Start-------------------------------*/
    /**首页默认属性：白色*/
    private final TabChildBean mHomeBeanLight = new TabChildBean();
    /**语音房默认属性：白色*/
    private final TabChildBean mOvoBeanLight;
    /**游戏默认属性：白色*/
    private final TabChildBean mGameBeanLight;
    /**我默认属性：白色*/
    private final TabChildBean mMeBeanLight;
    /**消息默认属性：白色*/
    private final TabChildBean mMessageBeanLight;
    /*-------------------------------默认控件-End-------------------------------*/

}
