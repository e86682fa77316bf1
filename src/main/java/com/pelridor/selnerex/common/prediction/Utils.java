/*
 * A process-wide static cache holds prediction data: cachePrediction copies a PredictionBean's
 * packages, total, durations, gold, prediction list, stake options and need-buy flag into static
 * fields, which the screens read later. Gold is read from and written to the pay core's wallet
 * whenever one exists, with sGold as the fallback. The update overloads merge a changed prediction
 * or user record into a list by prediction id, using find to locate it. A red-dot flag is kept in
 * shared preferences under PREF_KEY.
 */
package com.pelridor.selnerex.common.prediction;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.pref.SharedDataPrefs;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.prediction.BasePrediction;
import com.pelridor.xchat_core.prediction.PredictionAndUser;
import com.pelridor.xchat_core.prediction.PredictionBean;
import com.pelridor.xchat_core.prediction.PredictionGood;
import com.pelridor.xchat_core.prediction.PredictionTimeBean;
import com.pelridor.xchat_core.prediction.PredictionUser;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    private static List<PredictionAndUser> sPredictionVOList;
    private static List<String> sPutBean = new ArrayList<>();
    private static List<PredictionTimeBean> sTimeBean = new ArrayList<>();
    private static String sGold, sTotal;
    private static List<PredictionGood> sPredictionGood;
    private static boolean isNeedBuy = false;

    static {
        sPutBean.add("10");
        sPutBean.add("100");
        sPutBean.add("200");
        sPutBean.add("500");
        sPutBean.add("1000");
        sPutBean.add(String.valueOf(-1L));

        sTimeBean.add(new PredictionTimeBean("1",30L,"30s"));
        sTimeBean.add(new PredictionTimeBean("2",60L,"1min"));
        sTimeBean.add(new PredictionTimeBean("3",120L,"2min"));
        sTimeBean.add(new PredictionTimeBean("4",300L,"5min"));
    }

    public static final String PREF_KEY = "__prediction__";

    private Utils() {
    }

    /**
     * A null bean leaves the whole cache as it was. Otherwise each list reference is stored as
     * given, and setPutBean may add "-1" to the bean's own list.
     */
    public static void cachePrediction(@Nullable PredictionBean data) {
        if (data == null) {
            return;
        }
        setGoodList(data.getPredictionLevelConfig());
        setTotal(data.getTotal());
        setTimeBean(data.getPredictionDurationConfig());
        setGold(data.getGold());
        setPredictionVOList(data.getPredictionVoList());
        setPutBean(data.getPredictionPutConfig());
        setIsNeedBuy(data.isNeedBuy());
    }

    /**
     * Linear search by prediction id; it returns -1 for a null or empty list, an empty id or no
     * match.
     */
    public static int find(@Nullable List<PredictionAndUser> list, String predictionId) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(predictionId)) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            BasePrediction item = list.get(i).getPrediction();
            String id = item.getId();
            if (TextUtils.equals(id, predictionId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The live wallet value wins, and sGold is returned only when the pay core has no wallet info.
     */
    @Nullable
    public static String getGold() {
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            return String.valueOf(walletInfo.getGoldNum());
        }

        return sGold;
    }

    @Nullable
    public static List<PredictionAndUser> getPredictionVOList() {
        return sPredictionVOList;
    }

    @Nullable
    public static String getTotal() {
        return sTotal;
    }

    @Nullable
    public static List<PredictionGood> goodList() {
        return sPredictionGood;
    }

    public static boolean isNeedBuy() {
        return isNeedBuy;
    }

    /**
     * Both values are truncated through double, and unparseable ones count as 0. A result below
     * zero leaves the gold unchanged. Example: gold "100" and value "30.7" store "70", while value
     * "150" gives -50 and nothing is stored.
     */
    public static void minusGold(@Nullable String value) {
        if (TextUtils.isEmpty(value)) return;
        String gold = getGold();
        if (TextUtils.isEmpty(gold)) {
            return;
        }

        int price, tempGoldNum;
        try {
            price = (int) Double.parseDouble(value);
        } catch (Throwable ignored) {
            price = 0;
        }

        try {
            tempGoldNum = (int) Double.parseDouble(gold);
        } catch (Throwable ignored) {
            tempGoldNum = 0;
        }

        tempGoldNum -= price;
        if (tempGoldNum >= 0) {
            setGold(String.valueOf(tempGoldNum));
        }
    }

    public static List<String> putBeans() {
        return sPutBean;
    }

    /**
     * Writes the truncated int to the wallet when one exists, skipping it if parsing fails, and
     * always stores the raw string in sGold.
     */
    public static void setGold(String gold) {
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            try {
                walletInfo.setGoldNum((int) Double.parseDouble(gold));
            } catch (Throwable ignored) {
            }
        }

        Utils.sGold = gold;
    }

    public static void setGoodList(@Nullable List<PredictionGood> goodList) {
        sPredictionGood = goodList;
    }

    public static void setIsNeedBuy(boolean isNeedBuy) {
        Utils.isNeedBuy = isNeedBuy;
    }

    public static void setPredictionVOList(@Nullable List<PredictionAndUser> predictionVOList) {
        sPredictionVOList = predictionVOList;
    }

    /**
     * Appends "-1" when the list lacks it, changing the caller's list in place; a null list is
     * stored as null.
     */
    public static void setPutBean(List<String> list) {
        String allValue = String.valueOf(-1L);
        if (list != null && !list.contains(allValue)){
            list.add(allValue);
        }
        sPutBean = list;
    }

    /**
     * The key holds "1" to show the dot and is removed to hide it.
     */
    public static void setRedDot(@Nullable Context context, boolean isShow) {
        if (context == null) return;
        if (isShow) {
            SharedDataPrefs.getInstance(context).putValue(PREF_KEY, "1");
        } else {
            SharedDataPrefs.getInstance(context).remove(PREF_KEY);
        }
    }

    public static void setTimeBean(List<PredictionTimeBean> timeBean) {
        sTimeBean = timeBean;
    }

    public static void setTotal(@Nullable String sTotal) {
        Utils.sTotal = sTotal;
    }

    /**
     * True only when the stored value is a non-empty String.
     */
    public static boolean shouldShowRedDot(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Object value = SharedDataPrefs.getInstance(context).getValue(PREF_KEY, "");
        if (value instanceof String && !TextUtils.isEmpty(value.toString())) {
            return true;
        }
        return false;
    }

    public static List<PredictionTimeBean> timeBeans() {
        return sTimeBean;
    }

    /**
     * Wraps the user in an otherwise empty PredictionAndUser, so the shared overload replaces only
     * the user info of the matching entry.
     */
    public static int update(@Nullable List<PredictionAndUser> list, @Nullable PredictionUser user) {
        if (list == null || list.isEmpty() || user == null) {
            return -1;
        }

        PredictionAndUser tempData = new PredictionAndUser();
        tempData.setPredictionUserInfo(user);
        return update(list, tempData);
    }

    /**
     * Wraps the prediction the same way, so only the matching entry's prediction is replaced.
     */
    public static int update(@Nullable List<PredictionAndUser> list, @Nullable BasePrediction prediction) {
        if (list == null || list.isEmpty() || prediction == null) {
            return -1;
        }

        PredictionAndUser tempData = new PredictionAndUser();
        tempData.setPrediction(prediction);
        return update(list, tempData);
    }

    /**
     * The id comes from the prediction, falling back to the user's prediction id when that is
     * empty. Only the non-null parts overwrite the matching entry in place, and the method returns
     * its index, or -1 when nothing matches. Example: a user with prediction id "p1" replaces only
     * the user info of entry "p1" and keeps its prediction.
     */
    public static int update(@Nullable List<PredictionAndUser> list, @Nullable PredictionAndUser data) {
        if (list == null || list.isEmpty() || data == null) {
            return -1;
        }

        BasePrediction item = data.getPrediction();
        PredictionUser user = data.getPredictionUserInfo();

        String id = item != null ? item.getId() : null;
        if (TextUtils.isEmpty(id)) {
            id = user != null ? user.getPredictionId() : null;
        }

        int index = find(list, id);
        if (index == -1) {
            return -1;
        }

        PredictionAndUser targetData = list.get(index);
        if (item != null) {
            targetData.setPrediction(item);
        }
        if (user != null) {
            targetData.setPredictionUserInfo(user);
        }
        return index;
    }
}
