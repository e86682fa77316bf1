/*
 * Builds the URLs of in-app web pages, game pages and share links by joining a server base from
 * UriProvider, a path prefix and a page name with query arguments. Most page getters append the
 * string from the seven-argument getBaseArgs. They reach it through shorter overloads that pass -1
 * or null for absent values, and it reads the current language, app version and install channel on
 * every call. addBaseArgs and putArgsOfBuilder add similar arguments to an existing URL or Uri
 * builder instead. Game and share URLs also read the cached account, the current room or the share
 * details. No state is held beyond constants, so the methods can be called in any order.
 */
package com.pelridor.selnerex.common.constant;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.share.ShareInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * All members are static, and the URL constants below take the server base as it is when this
 * class is initialised.
 */
public class BaseUrl {
    /**
     * Used only after UriProvider.H5_PRIVATE_URL, for the help, agreement, host registration,
     * privacy and terms pages.
     */
    private static final String PATH_H5 = "/static/";
    public static final String PATH_ALLO_H5 = "/alloH5/";
    public static final String PATH_H5_216 = "/alloH5/2_1_6/";
    public static final String PATH_H5_222 = "/alloH5/2_2_2/";
    public static final String PATH_H5_236 = "/alloH5/2_3_6/";
    public static final String PATH_H5_GUILD = "/alloH5/guild/";
    public static final String PATH_H5_ALLO = "/alloH5/allo/";
    public static final String FAQ = UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "faq.html";
    public static final String FAQ_BY_LOGIN = UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "feedback.html";
    public static final String SHARE_DOWNLOAD = UriProvider.H5_SERVER_URL + "/mm/appDownload/index.html";
    public static final String SHARE_DEFAULT_LOGO = UriProvider.H5_SERVER_URL + "/home/images/logo.png";

    /**
     * Values sent as the d argument; getBaseArgs overloads that take no type send USER (1), and
     * the IntDef lets lint check the type passed to getReportUrl.
     */
    @IntDef({ReportType.USER, ReportType.ROOM, ReportType.MESSAGE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ReportType {
        int USER = 1;
        int ROOM = 2;
        int MESSAGE = 3;
    }

    /**
     * With no cached account, uid 0 and an empty token are sent; with no current room, roomUid and
     * roomId are both 0. The roomId parameter here becomes the gid argument, while the room id
     * sent as roomId comes from the room info.
     */
    public static String getGameUrl(String currentGameUrl, String roomId) {
        String gameUrl = currentGameUrl;
        AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        String enter = getBaseGame(gameUrl, roomId, accountInfo == null ? 0 : accountInfo.getUid(),
                accountInfo == null ? "" : accountInfo.getAccess_token(), roomInfo == null ? 0 : roomInfo.getUid(),
                roomInfo == null ? 0 : roomInfo.getRoomId());
        return enter;
    }

    private static String getBaseGame(String url, String gid, long uid, String token, long rUid, long roomId) {

        // Placeholders in order: base URL, uid, token, gid, room owner uid, room id, then the
        // language twice, once for lan and once for lang.
        String baseStr = "%s?uid=%s&token=%s&gid=%s&roomUid=%s&roomId=%s&lan=%s&lang=%s&sdk=allo";
        try {
            baseStr = new String(baseStr.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String format = String.format(baseStr, url, uid, token, gid, rUid, roomId, DemoCache.readLanguage(),DemoCache.readLanguage());

        // Only when UriProvider reports a non-production server is game_env=dev appended, after
        // the fixed sdk argument.
        if (!UriProvider.isProductUrl()) {
            format = format + "&game_env=dev";
        }

        LogUtil.d("BaseUrlTAG", "getBaseGame -> gid:%s, uid:%s, roomUid:%s, roomId:%s",
                gid, uid, rUid, roomId);

        return format;
    }

    public static final String addBaseArgs(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = null;
            if (TextUtils.isEmpty(uri.getQueryParameter("b"))) {
                builder = uri.buildUpon().appendQueryParameter("b", DemoCache.readLanguage());
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("v"))) {
                // The builder is created only when needed, so b is appended before v when both are
                // missing, and a URL missing only v is still rebuilt.
                if (builder == null) {
                    builder = uri.buildUpon();
                }
                builder.appendQueryParameter("v", AppUtils.getAppVersionName(BasicConfig.INSTANCE.getAppContext()));
            }
            uri = builder == null ? uri : builder.build();
            url = uri.toString();
        } catch (Throwable ignored) {
        }
        return url;
    }

    /**
     * 反馈
     */
    public static String getFeedback(long uid) {
        // FAQ already ends in a page name, so the arguments are joined with a question mark.
        return FAQ + "?" + getBaseArgs(uid);
    }

    /**
     * @param uid {@code -1} 表示没有值
     */
    @NonNull
    private static String getBaseArgs(long uid) {
        // Passing -1 for gNum and null for fStr omits g and f from the result.
        return getBaseArgs(uid, -1, null);
    }

    @NonNull
    private static String getBaseArgs() {
        // With uid -1 the a argument is left out, because any uid of zero or less drops it.
        return getBaseArgs(-1);
    }

    /**
     * 通用参数后追加 {@code l} 参数
     */
    @NonNull
    private static String getBaseArgs(long uid, String lStr) {
        // Used by the guild pages, whose url argument is sent as l after the common arguments.
        return getBaseArgs(uid, -1, null) + "&l=" + lStr;
    }

    /**
     * @param uid {@code -1} 表示没有值
     */
    @NonNull
    private static String getBaseArgs(long uid, long gNum, String fStr) {
        // Passes cNum -1, type USER and null reason and bd, so c, e and bd are omitted.
        return getBaseArgs(uid, gNum, fStr, -1, ReportType.USER, null, null);
    }

    /**
     * @param uid {@code -1} 表示没有值
     * @return 参数说明->
     * a=用户ID（仅uid大于0时）
     * b=语言
     * c=cNum（-1时省略）
     * d=上报类型
     * e=上报原因（null时省略）
     * f=fStr（null时省略）
     * g=gNum（-1时省略）
     * v=app版本
     * n=渠道来源
     * bd=bd（null时省略）
     */
    @NonNull
    private static String getBaseArgs(long uid, long gNum, String fStr, long cNum, int type, String eStr, String bd) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        String uidStr = uid == -1 ? "" : uid + "";
        String roomIdStr = cNum == -1 ? "" : "&c=" + cNum;
        String reasonStr = eStr == null ? "" : "&e=" + eStr;
        String nameStr = fStr == null ? "" : "&f=" + fStr;
        String allo = gNum == -1 ? "" : "&g=" + gNum;
        // thirdType 0 maps to one channel name for n, and every other value maps to the other
        // name.
        String source = BasicConfig.thirdType == 0 ? "google" : "huawei";
        String bdStr = bd == null ? "" : "&bd=" + bd;

        // Any uid of zero or less, not only -1, drops a. Example: uid 5, gNum -1, fStr null, cNum
        // -1 gives a=5&b=<language>&d=1&v=<version>&n=<channel>; uid 0 gives the same string
        // without the leading a=5&.
        if (uid <= 0) {
            return String.format("b=%s%s&d=%s%s%s%s&v=%s&n=%s%s",
                    DemoCache.readLanguage(), roomIdStr, type, reasonStr, nameStr, allo, AppUtils.getAppVersionName(context), source,bdStr);
        }

        // Each optional piece carries its own leading ampersand, so an omitted one leaves no stray
        // separator between d, v and n.
        return String.format("a=%s&b=%s%s&d=%s%s%s%s&v=%s&n=%s%s",
                uidStr, DemoCache.readLanguage(), roomIdStr, type, reasonStr, nameStr, allo, AppUtils.getAppVersionName(context), source,bdStr);
    }

    /**
     * 创建通用跳转链接传参<br/>
     * {@code uid} 使用登录用户的uid<br/>
     * {@code b} 用户语言版本<br/>
     * {@code v} app版本号<br/>
     * {@code n} 用户渠道<br/>
     * @param builder Url的构建对象
     * @return 链接
     */
    public static String putArgsOfBuilder(Uri.Builder builder) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // a, f and g (uid, nick and the user's number) are added only when a cached login user
        // exists, while n, b and v are appended on every call; Uri.Builder encodes each value.
        if (userInfo != null) {
            builder.appendQueryParameter("a", ObjUtils.parseString(userInfo.getUid()));
            builder.appendQueryParameter("f", ObjUtils.parseString(userInfo.getNick()));
            builder.appendQueryParameter("g", ObjUtils.parseString(userInfo.getSelnerexNo()));
        }
        String source = BasicConfig.thirdType == 0 ? "google" : "huawei";

        builder.appendQueryParameter("n", source)
               .appendQueryParameter("b", DemoCache.readLanguage())
               .appendQueryParameter("v", AppUtils.getAppVersionName(context));
        return builder.build().toString();
    }

    /**
     * 获取个人中心-粉丝 url
     */
    public static String getFansUrl(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "myfensi.html?" + getBaseArgs(uid);
    }

    /**
     * 获取个人中心-关注 url
     */
    public static String getFollowing(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "myGuanzhu.html?" + getBaseArgs(uid);
    }

    /**
     * 获取个人中心 - 收到的礼物 url
     */
    public static String getGiftsUrl(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "myGIfts.html?" + getBaseArgs(uid);
    }

    /**
     * 获取分享详情 url
     */
    public static String getShareDetailsUrl(long uid, long targetUid, String source) {
        // An Arabic language setting picks the Arabic page; targetUid goes as g and source as f.
        String html= "ar".equals(DemoCache.readLanguage()) ?  "shareDetailsAr":"shareDetails";

        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + html+".html?" + getBaseArgs(uid, targetUid, source);
    }

    /**
     * 主播代理
     */
    public static String getAgencyRegistrationUrl(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "agency.html?" + getBaseArgs(uid);
    }

    /**
     * 福袋说明Url
     */
    public static String getLuckyBag(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_216 + "blessingBag.html?" + getBaseArgs(uid);
    }

    /**
     * Ludo的游戏说明Url
     */
    public static String getLudoHelper(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_222 + "ludoGamerules.html?" + getBaseArgs(uid);
    }

    /**
     * bump的游戏说明Url
     */
    public static String getBumpGameRulesHelper(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_222 + "bumpGamerules.html?" + getBaseArgs(uid);
    }

    /**
     * rank的奖励说明Url
     */
    public static String getRankHelp(int rId){
        // No uid is sent, so a is omitted, and rId is appended after the common arguments.
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "rankReward.html?" + getBaseArgs() + "&rId="+rId;
    }

    /**
     * 首充的弹框Url
     */
    public static String getFirstRechargeOfDialog(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_216 + "firstRechargeIndex.html?" + getBaseArgs(uid);
    }

    /**
     * 首充的Url
     */
    public static String getFirstRecharge(long uid, Context context) {
        boolean isRTL = SystemUtils.isRtlLayout();
        // Example: when is216Version is true under a right-to-left layout, the path is
        // /alloH5/firstRecharge-ar.html?, and otherwise it is /alloH5/firstRecharge.html?. When
        // is216Version is false, the 2_1_6 page is used whatever the layout.
        String url=LevelUtil.is216Version(context)?(PATH_H5_ALLO +(isRTL?"firstRecharge-ar.html?":"firstRecharge.html?")):(PATH_H5_216 + "fristIndex.html?");

        return UriProvider.H5_SERVER_URL + url
                + getBaseArgs(uid);
    }

    //================================    以下是活动url    ===============================================>>

    public static String getGuessRanking(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "guessRanking.html?" + getBaseArgs(uid);
    }

    public static String getWorldCuprules(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "worldCuprules.html?" + getBaseArgs(uid);
    }


    //================================    以下是公会相关url    ===============================================>>

    /**
     * 公会主播数据
     */
    public static String getAnchorData(long uid, String url) {
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "guild/anchorData.html?" + getBaseArgs(uid, url);
    }

    /**
     * 公会BD管理后台
     */
    public static String getBDManagerData(long uid, String url) {
        // Unlike the other guild pages, url is sent here as bd rather than l, with type 1 (USER).
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 +"guild/"+ "BdMgr.html?" + getBaseArgs(uid, -1,null,-1,1,null,url);
    }

    /**
     * 公会主播信息收集
     */
    public static String getHostCollectInfo(long uid, String url) {
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "guild/collectInfo.html?" + getBaseArgs(uid, url);
    }

    //================================    以下是房间相关url    ===============================================>>

    /**
     * 房间活动公告
     */
    public static String getRoomActionNotice(String url, long uid, long roomUid) {
        // A null url yields null; otherwise a trailing question mark is added when missing.
        // Example: url notice.html, uid 9, roomUid 0 gives .../alloH5/notice.html?a=9&b=..., with
        // no roomUid because it is sent only when positive.
        if (url == null) {
            return null;
        } else if (!url.endsWith("?")) {
            url += "?";
        }
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + url + getBaseArgs(uid) + (roomUid > 0 ? "&roomUid=" + roomUid : "");
    }

    //================================    以下是举报url    ===============================================>>

    public static String getReportUrl(long uid, long roomId, @ReportType int type) {
        return getReportUrl(uid, roomId, type, null);
    }

    public static String getReportUrl(long uid, long roomId, @ReportType int type, String reason) {
        // roomId goes as c and reason as e, and they are omitted when they are -1 and null.
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "reportRoom.html?" + getBaseArgs(uid, -1, null, roomId, type, reason, null);
    }

    /** Report page for a moment: the signed-in user reports the moment, whose id goes as c. */
    public static String getReportByMomentUrl(long momentId) {
        // The uid comes from IAuthCore and the type is MESSAGE (3).
        return getReportUrl(CoreManager.getCore(IAuthCore.class).getCurrentUid(), momentId, ReportType.MESSAGE);
    }

    //================================    以下是VIP url    ===============================================>>

    public static String getMyLevelUrl(long uid){
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "myLevel.html?" + getBaseArgs(uid);
    }


    public static String getAristocracyHelpUrl() {
        // getBaseArgs() sends no uid, so these private-host pages carry only language, type,
        // version and channel.
        return UriProvider.H5_PRIVATE_URL + PATH_H5 + "helpCenter.html?" + getBaseArgs();
    }

    public static String getAgreementUrl(){
        // Only the language is sent here, not the common arguments.
        return UriProvider.H5_PRIVATE_URL + PATH_H5 + "agreement.html?b="  + DemoCache.readLanguage();
    }

    public static String getHostRegisterUrl(){
        return UriProvider.H5_PRIVATE_URL + PATH_H5 + "hostApplication.html?b="  + DemoCache.readLanguage();
    }

    public static String getPrivateAgreement(){
        return UriProvider.H5_PRIVATE_URL + PATH_H5 + "PrivacyPolicy.html?" + getBaseArgs();
    }

    public static String getTerms(){
        return UriProvider.H5_PRIVATE_URL + PATH_H5 + "Terms.html?" + getBaseArgs();
    }

    public static String getHostData(long uid, String url) {
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 +"guild/"+ "guildData.html?" + getBaseArgs(uid,url);
    }

    /** Host management center page of the guild, beside the guild data page. */
    public static String hostManagerCenter(long uid, String url) {
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "guild/" + "hostManagerCenter.html?" + getBaseArgs(uid, url);
    }

    public static String getGoldDetailsUrl(long uid) {
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "consumptionRecords/records.html?" +  getBaseArgs(uid);
    }

    public static String getRichList(long uid){
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "richList.html?" + getBaseArgs(uid);
    }

    public static String getFeedbackByLogin() {
        return FAQ_BY_LOGIN + "?" + getBaseArgs();
    }

    public static String getShareRoomUrl(@NonNull ShareInfo info) {
        // The values are inserted unencoded; only the share page URL built from them is
        // URL-encoded below, and the same raw args are sent again as a on the final link.
        String args = String.format(
                "a=%s&b=%s&roomtitle=%s&roomImg=%s&roomId=%s&roomUid=%s",
                info.getSharedUid(),
                DemoCache.readLanguage(),
                info.getRoomName(),
                info.getRoomAvatar(),
                info.getRoomId(),
                info.getRoomUid());
        String url = encodeString(UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "allo/shareUrl.html?" + args);
        // meta is a comma-separated list of tag name and value pairs; the values are URL-encoded,
        // which turns any comma inside a title or URL into %2C so it cannot split a pair.
        String meta = getMeta("og:url,%s,og:title,%s,og:image,%s,og:type,article",
                url, encodeString(info.getRoomName()), encodeString(info.getRoomAvatar()));
        // The same page URL, room name and avatar are repeated under two more tag prefixes, each
        // group joined by a comma.
        meta += "," + getMeta("twitter:url,%s,twitter:title,%s,twitter:image,%s",
                url, encodeString(info.getRoomName()), encodeString(info.getRoomAvatar()));
        meta += "," + getMeta("net.whatsapp:url,%s,net.whatsapp:title,%s,net.whatsapp:image,%s",
                url, encodeString(info.getRoomName()), encodeString(info.getRoomAvatar()));

        // The returned link points at the room share endpoint on the IM server, carrying the meta
        // list and the raw arguments.
        url = String.format("%s/user/share/room?meta=%s&a=%s", UriProvider.IM_SERVER_URL, meta, args);
        LogUtil.d("TAG", "getShareRoomUrl -> shareUrl:%s", url);
        return url;
    }

    private static String encodeString(String s) {
        try {
            // On UnsupportedEncodingException the raw string is returned; Java requires every
            // platform to support UTF-8.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    private static String getMeta(String format, Object... obj) {
        return String.format(format, obj);
    }

    public static String getInviteShareUrl(long uid, long selnerexNo, String nick, @NonNull String inviteId) {
        String url = UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "outerLink/share.html?b=" + DemoCache.readLanguage();
        url = url + "&inviteId=" + inviteId;
        return url;
    }

    public static String getInviteDataUrl(long uid, long selnerexNo, String nick) {
        String url = UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "allo/invite/inviteData.html?"  ;
        // The uid is sent as a, selnerexNo as g and nick as f.
        url = url + getBaseArgs(uid, selnerexNo, nick);
        return url;
    }

    /**
     * 注销账号
     */
    public static String getDeleteAccount(long uid){
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "2_3_6/deleteAccount.html?"+ getBaseArgs(uid);
    }

    /**
     * 注销账号已提交页面
     */
    public static String getSubmittedByDeleteAccount(long uid){
        return UriProvider.H5_SERVER_URL + PATH_ALLO_H5 + "2_3_6/submitted.html?" + getBaseArgs(uid);
    }


    /**
     * 竞猜玩法规则
     */
    public static String getPredictionPutRuleUrl(){
        // Both prediction rule pages are served from the IM server base rather than the H5 server,
        // and they carry only the language.
        return UriProvider.IM_SERVER_URL + PATH_ALLO_H5 + "allo/prediction/PredictionRules.html?b="+DemoCache.readLanguage();
    }
    /**
     * 竞猜购买规则
     */
    public static String getPredictionGoodRuleUrl(){
        return UriProvider.IM_SERVER_URL + PATH_ALLO_H5 + "allo/prediction/PurchaseInstructions.html?b="+DemoCache.readLanguage();
    }
    /**
     * 周星链接
     */
    public static String getWeeklyStar(long uid){

        // Right-to-left layouts get the Ar page.
        return UriProvider.H5_SERVER_URL+PATH_ALLO_H5 +( SystemUtils.isRtlLayout() ?"allo/weekListAr.html?":"allo/weekList.html?")+ getBaseArgs(uid);
    }

    /**
     * 徽章等级链接
     */
    public static String getNewMedalGradeUrl(long uid,int type){
        // type is appended after the common arguments.
        return UriProvider.H5_SERVER_URL + PATH_H5_ALLO + "Grade/grade.html?" + getBaseArgs(uid)+"&type="+type;
    }
}
