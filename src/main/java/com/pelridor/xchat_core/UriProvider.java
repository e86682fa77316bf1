/*
 * Builds the request and page addresses the app uses by appending fixed paths to a few static base
 * strings. init must run before any builder. It records the chosen Env.UriSetting and, depending
 * on BasicConfig.getEnvState(), calls one of three loaders that fill JAVA_WEB_URL, IM_SERVER_URL,
 * H5_SERVER_URL, H5_PRIVATE_URL and GAME_LOGIN_URL and set the isProductUrl flag. Each builder
 * reads its base when it is called, so a later init or direct loader call changes every address
 * returned after it. Six builders choose between an old and a V2 path on each call, through
 * DemoCache.readOldPhoneLogin(). Until a loader has run, the bases are null and every builder that
 * reads them throws NullPointerException from concat.
 */
package com.pelridor.xchat_core;

import com.selnerex.base_core.BasicConfig;

/**
 * Holds only static state and static methods, so every caller in the process shares the same
 * bases, and one init call re-points all builders at once.
 */
public class UriProvider {

    /**
     * Each loader gives this the same string as IM_SERVER_URL, so JAVA_WEB_URL builders and
     * IM_SERVER_URL builders yield the same host. They differ only if one of these public fields
     * is reassigned.
     */
    public static String JAVA_WEB_URL;
    /**
     * The base for most builders. It is null until a loader runs, and concat on it then throws
     * NullPointerException.
     */
    public static String IM_SERVER_URL;
    /**
     * Read by getCpRule, getCpRingDesH5, getWeekCpDesH5 and getRealNameAuthUrl. initLocalAreaUri
     * gives it the same value initProductUri does, not the LAN host it gives the two API bases.
     */
    public static String H5_SERVER_URL;
    /**
     * All three loaders assign this the same value, so it does not change between environments.
     */
    public static String H5_PRIVATE_URL;
    /**
     * Like H5_PRIVATE_URL, this gets one fixed value from every loader whatever the environment.
     */
    public static String GAME_LOGIN_URL;

    /**
     * Holds the argument of the last init call. It stays null if only initProductUri or
     * initLocalAreaUri is called directly, and isProduct then returns false.
     */
    private static Env.UriSetting mUriSetting;

    /**
     * 判断是否为生产环境
     *
     * @return
     */
    public static boolean isProduct() {
        // Depends only on the setting passed to init, not on which hosts were loaded. With
        // environment state 1 and a non-Product setting, the product hosts are loaded yet this
        // returns false, while isProductUrl returns true.
        return mUriSetting == Env.UriSetting.Product;
    }


    /**
     * 增加自定义标签
     *
     * @return
     */
    public static String addCustomLabel() {
        // Pairs with delCustomLabel, whose path sits under /room/tag/user rather than directly
        // under /room/tag.
        return IM_SERVER_URL.concat("/room/tag/save");
    }

    /**
     * 上传用户相册
     *
     * @return
     */
    public static String addPhoto() {
        // Shares the /photo prefix with deletePhoto and modifyAlbumPosition, all on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/photo/upload");
    }

    /**
     * 添加用户到黑名单
     *
     * @return
     */
    public static String addUserBlack() {
        // Uses JAVA_WEB_URL like the other /user/blacklist builders (deleteUserBlack,
        // getBlackList, checkBothSides), so reassigning that base moves all blacklist requests
        // together.
        return JAVA_WEB_URL.concat("/user/blacklist/add");
    }

    /**
     * 申请删除用户账号
     *
     * @return
     */
    public static String applyDeleteAccount() {
        // Goes through JAVA_WEB_URL, not IM_SERVER_URL. After any loader both hold the same host,
        // so the choice matters only if a caller overwrites one of them.
        return JAVA_WEB_URL.concat("/acc/applyDeleteAccount");
    }

    /**
     * 申请加入厅
     *
     * @return
     */
    public static String applyToJoin() {
        // Shares the /labor prefix with withdrawApply, confirmReject and the other club builders.
        return IM_SERVER_URL.concat("/labor/applyToJoin");
    }

    /**
     * 地区限制
     *
     * @return
     */
    public static String areaLimit() {
        // The base is read at call time, so an address built before a later init keeps the old
        // host, while new calls get the new one.
        return IM_SERVER_URL.concat("/acc/checkAreaLimitation");
    }

    /**
     * 拍卖开始
     *
     * @return
     */
    public static String auctionStart() {
        // Shares the /auction prefix with finishAuction and getAuctionInfo. auctionUp uses a
        // different prefix, /auctrival.
        return IM_SERVER_URL.concat("/auction/start");
    }

    /**
     * 竞拍加价
     *
     * @return
     */
    public static String auctionUp() {
        // Its prefix is /auctrival, unlike the /auction prefix of the other auction builders. The
        // string is sent exactly as written.
        return IM_SERVER_URL.concat("/auctrival/up");
    }

    /**
     * 禁言
     *
     * @return
     */
    public static String bannedTalk() {
        // Works alongside confirmBannedTalk, which sits under the same /room/mic path.
        return IM_SERVER_URL.concat("/room/mic/bannedTalk");
    }

    /**
     * 流水记录列表
     *
     * @return
     */
    public static String billRecord() {
        // Returns exactly the same string as diamondsList, because both append /billrecord/list to
        // IM_SERVER_URL.
        return IM_SERVER_URL.concat("/billrecord/list");
    }

    /**
     * 邮箱绑定
     *
     * @return
     */
    public static String bindEmail() {
        // Sits in the email account set under /acc, with checkEmail, sendEmailCode,
        // checkEmailCode, emailRegister and loginEmail, all on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/acc/bind/account");
    }

    /**
     * 不看他的动态
     *
     * @return
     */
    public static String blockHisPosts() {
        // Differs from blockThisPost only by the extra /user segment before /moment/create.
        return IM_SERVER_URL.concat("/user/dislike/user/moment/create");
    }

    /**
     * 不看这条动态
     *
     * @return
     */
    public static String blockThisPost() {
        // Built from the same /user/dislike prefix as blockHisPosts, which targets a whole user's
        // posts.
        return IM_SERVER_URL.concat("/user/dislike/moment/create");
    }

    /**
     * 购买被预言权限
     *
     * @return
     */
    public static String buyPrediction() {
        // Part of the /api/prediction group with initialPrediction, putPrediction,
        // settlePrediction, reportPrediction and the rank and user-info queries.
        return IM_SERVER_URL.concat("/api/prediction/buyPredictionLevel");
    }


    /**
     * 取消PK
     *
     * @return
     */
    public static String cancelPK() {
        // Shares /room/pk with startPK, closePK, getPKInfo, getPKUsers and switchToPkRoom.
        return IM_SERVER_URL.concat("/room/pk/cancel");
    }

    /**
     * 切换当前装备的座驾
     */
    public static String changeCarState() {
        // Uses JAVA_WEB_URL, like purseCar. The other /giftCar builders, such as getCarList,
        // giveCar and getUserCar, use IM_SERVER_URL. Both bases hold equal strings after any
        // loader.
        return JAVA_WEB_URL.concat("/giftCar/use");
    }

    /**
     * 切换当前装备的头饰
     */
    public static String changeHeadWearState() {
        // Uses JAVA_WEB_URL like purseHeadWear. The remaining /headwear builders go through
        // IM_SERVER_URL.
        return JAVA_WEB_URL.concat("/headwear/use");
    }

    /**
     * 切换同意加入状态
     *
     * @return
     */
    public static String changeJoinStatus() {
        // Shares the /team prefix with inviteRoomMember, confirmInvite, configureMembershipFee and
        // switchAllowCommonUser.
        return IM_SERVER_URL.concat("/team/changeJoinStatus");
    }

    /**
     * 修改房间麦位模式
     *
     * @return
     */
    public static String changeMicMode() {
        // Sits one level deeper than changeMicNum, under /room/mic/mode.
        return IM_SERVER_URL.concat("/room/mic/mode/changeMode");
    }

    /**
     * 修改麦的数量
     */
    public static String changeMicNum() {
        // Same /room/mic parent as upMic, downMic, bannedTalk and the lock builders.
        return IM_SERVER_URL.concat("/room/mic/changeMicNum");
    }


    /**
     * 修改房间背景
     */
    public static String changeRoomBg() {
        // Uses the /roombg prefix shared with purseRoomBg, giveRoomBg, getUserRoomBg,
        // getHistoryRoomBg and uploadRoomCustomizeBg.
        return IM_SERVER_URL.concat("/roombg/use");
    }

    /**
     * 大厅和房间说明
     *
     * @return
     */
    public static String chatHallQuestion() {
        // Points at the same relative page as getChatHallH5 but on IM_SERVER_URL instead of
        // JAVA_WEB_URL. With the loaders as written, both give the same full address.
        return IM_SERVER_URL.concat("/mm/chatHallTips/index.html");
    }

    /**
     * 检查是否关注过用户
     *
     * @return
     */
    public static String checkAttention() {
        // Returns the same string as isLike, because both append /fans/islike to IM_SERVER_URL.
        return IM_SERVER_URL.concat("/fans/islike");
    }

    /**
     * 判断自己是否在对方黑名单，或者对方是否加入了自己的黑名单
     *
     * @return
     */
    public static String checkBothSides() {
        // One of the JAVA_WEB_URL blacklist builders, and it goes wherever that base is pointed.
        return JAVA_WEB_URL.concat("/user/blacklist/checkBothSides");
    }

    /**
     * 创建活动前验证
     *
     * @return
     */
    public static String checkCreateEvent() {
        // Companion of createEvent; both live under /room/activity.
        return IM_SERVER_URL.concat("/room/activity/createCheck");
    }


    /**
     * 删除评论判断是否显示删除
     *
     * @return
     */
    public static String checkDelete() {
        // Lives under /moment/cmt with deleteComment, commentLike, postComment and getCommentList.
        return IM_SERVER_URL.concat("/moment/cmt/checkDelete");
    }


    /**
     * 检测邮箱是否被注册
     *
     * @return
     */
    public static String checkEmail() {
        // Shares /acc/account/check with checkEmailCode, which adds a /code segment.
        return IM_SERVER_URL.concat("/acc/account/check");
    }

    /**
     * 检测邮箱验证码接口
     *
     * @return
     */
    public static String checkEmailCode() {
        // Extends checkEmail's path by /code.
        return IM_SERVER_URL.concat("/acc/account/check/code");
    }

    /**
     * 检测新用户
     *
     * @return
     */
    public static String checkNewUser() {
        // Chooses the path on every call. When DemoCache.readOldPhoneLogin() returns true the
        // result ends in /acc/phone/checkPhoneRegister; otherwise it ends in
        // /acc/phone/checkPhoneRegisterV2. Nothing is cached, so a change in that flag affects the
        // next call.
        return IM_SERVER_URL.concat("/acc/phone/").concat(DemoCache.readOldPhoneLogin() ? "checkPhoneRegister" : "checkPhoneRegisterV2");
    }

    /**
     * 检测是否有推流权限
     *
     * @return
     */
    public static String checkPushAuth() {
        // One of the /imroom/v1 builders, all of which use JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/imroom/v1/checkPushAuth");
    }

    /**
     * 检测是否有进入房间的资格
     *
     * @return
     */
    public static String checkRoomPermissions() {
        // Unrelated in path to enterCheck, which is /room/enterCheck. Each is built on its own.
        return IM_SERVER_URL.concat("/room/checkRoomPermissions");
    }

    /**
     * 检测短信
     *
     * @return
     */
    public static String checkSms() {
        // Uses the same switch as checkNewUser but directly under /acc/. True gives
        // /acc/checkSmsCode; false gives /acc/checkSmsCodeV2.
        return IM_SERVER_URL.concat("/acc/").concat(DemoCache.readOldPhoneLogin() ? "checkSmsCode" : "checkSmsCodeV2");
    }

    /**
     * 检测更新
     *
     * @return
     */
    public static String checkUpdata() {
        // Returns the same string as getVersionGet. getVersions uses a different path,
        // /appstore/check.
        return IM_SERVER_URL.concat("/version/get");
    }

    /**
     * 聊天页面检测是否拉起充值
     *
     * @return
     */
    public static String checkUser() {
        // Under /charge with getFirstChargeInfo, getCDKeyCharge and the payment-method builders.
        return IM_SERVER_URL.concat("/charge/checkUser");
    }

    /**
     * 关闭语聊房(厅)
     *
     * @return
     */
    public static String closeGameRoom() {
        // Differs from closeRoom, which has no GameRoom suffix.
        return IM_SERVER_URL.concat("/room/closeGameRoom");
    }

    /**
     * 关闭PK
     *
     * @return
     */
    public static String closePK() {
        // Shares /room/pk with startPK and cancelPK; each yields its own final segment.
        return IM_SERVER_URL.concat("/room/pk/close");
    }

    /**
     * 关闭房间
     *
     * @return
     */
    public static String closeRoom() {
        // Counterpart of openRoom. getReopenRoom uses a third path, /room/reopen.
        return IM_SERVER_URL.concat("/room/close");
    }

    /**
     * 关闭推流
     *
     * @return
     */
    public static String closeVideoSource() {
        // Pairs with openVideoSource and getVideoSource under /api/video/source.
        return IM_SERVER_URL.concat("/api/video/source/close");
    }

    /**
     * 评论点赞
     *
     * @return
     */
    public static String commentLike() {
        // Targets /moment/cmt, not /moment/like, which like and postLikeMoment both use.
        return IM_SERVER_URL.concat("/moment/cmt/like");
    }

    /**
     * 提交反馈
     *
     * @return
     */
    public static String commitFeedback() {
        // A single-segment path directly on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/feedback");
    }

    /**
     * 配置会费
     *
     * @return
     */
    public static String configureMembershipFee() {
        // The writing side of getRoomMembershipFee; both are under /team.
        return IM_SERVER_URL.concat("/team/configureMembershipFee");
    }

    /**
     * 确认禁言用户列表
     *
     * @return
     */
    public static String confirmBannedTalk() {
        // Shares /room/mic with bannedTalk.
        return IM_SERVER_URL.concat("/room/mic/confirmBannedTalk");
    }

    /**
     * 确认邀请
     *
     * @return
     */
    public static String confirmInvite() {
        // Shares /team with inviteRoomMember.
        return IM_SERVER_URL.concat("/team/confirmInvite");
    }

    /**
     * 公会确认
     *
     * @return
     */
    public static String confirmReject() {
        // Despite the method name, the path is /labor/confirm, and callers get that path.
        return IM_SERVER_URL.concat("/labor/confirm");
    }

    /**
     * CP同意
     *
     * @return
     */
    public static String cpAgree() {
        // The /user/cp builders are split between bases. cpAgree, cpCheck, cpRefuse, cpUnband,
        // getCpStatus and the tacit and week builders use JAVA_WEB_URL, while getCPPage, cpList,
        // queryCpInfo and the heart and value builders use IM_SERVER_URL.
        return JAVA_WEB_URL.concat("/user/cp/agree");
    }

    /**
     * CP验证是否有
     *
     * @return
     */
    public static String cpCheck() {
        // A JAVA_WEB_URL CP builder, like cpAgree and cpRefuse.
        return JAVA_WEB_URL.concat("/user/cp/check");
    }

    /**
     * CP拒绝
     *
     * @return
     */
    public static String cpRefuse() {
        // Sibling of cpAgree under /user/cp on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/user/cp/refuse");
    }

    /**
     * CP解除
     *
     * @return
     */
    public static String cpUnband() {
        // Returns the same string as getUnbandWeekCp. getRelieveCp and unbindCp append the same
        // path to IM_SERVER_URL, so all four match as long as the two bases hold equal strings.
        return JAVA_WEB_URL.concat("/user/cp/unband");
    }

    /**
     * 创建订单
     *
     * @return
     */
    public static String creatOrder() {
        // Shares /order/google with verifyGoogleOrder. finishOrder, getOrder and getOrderList use
        // the plain /order prefix.
        return IM_SERVER_URL.concat("/order/google/create");
    }

    /**
     * 创建派安订单
     */
    public static String creatPayssionOrder() {
        // Shares /charge/payssion with getPayssionPmids.
        return IM_SERVER_URL.concat("/charge/payssion/apply");
    }

    /**
     * 创建活动
     *
     * @return
     */
    public static String createEvent() {
        // Shares /room/activity with checkCreateEvent, deleteEvent and the event queries.
        return IM_SERVER_URL.concat("/room/activity/create");
    }

    /**
     * 创建邀请
     *
     * @return
     */
    public static String createInvite() {
        // Under /user/invite with getBeInviteInfo and getBeInviteReward.
        return IM_SERVER_URL.concat("/user/invite/create");
    }

    /**
     * 创建华为订单
     *
     * @return
     */
    public static String creathuawei() {
        // Shares /huawei/pay with verifyHuaweiOrder, whose path ends in /notice.
        return IM_SERVER_URL.concat("/huawei/pay/create");
    }

    /**
     * 删除自定义标签
     *
     * @return
     */
    public static String delCustomLabel() {
        // Its path is /room/tag/user/delete, one segment deeper than addCustomLabel's
        // /room/tag/save.
        return IM_SERVER_URL.concat("/room/tag/user/delete");
    }

    /**
     * 删除评论
     *
     * @return
     */
    public static String deleteComment() {
        // Same /moment/cmt prefix as checkDelete and postComment.
        return IM_SERVER_URL.concat("/moment/cmt/delete");
    }

    /**
     * 删除社区
     *
     * @return
     */
    public static String deleteCommunit() {
        // Returns the same string as deleteMoment.
        return IM_SERVER_URL.concat("/moment/delete");
    }

    /**
     * 删除活动
     *
     * @return
     */
    public static String deleteEvent() {
        // Sibling of createEvent under /room/activity.
        return IM_SERVER_URL.concat("/room/activity/delete");
    }

    /**
     * 取消关注
     *
     * @return
     */
    public static String deleteLike() {
        // Counterpart of praise, which appends /fans/like.
        return IM_SERVER_URL.concat("/fans/fdelete");
    }

    /**
     * 删除用户相册
     *
     * @return
     */
    public static String deletePhoto() {
        // Shares /photo with addPhoto.
        return IM_SERVER_URL.concat("/photo/delPhoto");
    }

    /**
     * 将用户移除黑名单
     *
     * @return
     */
    public static String deleteUserBlack() {
        // Same JAVA_WEB_URL base as addUserBlack.
        return JAVA_WEB_URL.concat("/user/blacklist/del");
    }

    /**
     * 钻石转金币
     *
     * @return
     */
    public static String diamondToGold() {
        // Shares /change with exchangeCrystalCoin. changeGold uses /user/wallet/changeGold
        // instead.
        return IM_SERVER_URL.concat("/change/gold");
    }

    /**
     * 钻石流水记录
     *
     * @return
     */
    public static String diamondsList() {
        // Returns the same string as billRecord.
        return IM_SERVER_URL.concat("/billrecord/list");
    }

    /**
     * 解除主播
     *
     * @return
     */
    public static String dismissAnchor() {
        // Counterpart of inviteAnchor under /labor.
        return IM_SERVER_URL.concat("/labor/dismissAnchor");
    }

    /**
     * 下麦
     *
     * @return
     */
    public static String downMic() {
        // Counterpart of upMic; both are under /room/mic.
        return IM_SERVER_URL.concat("/room/mic/downmic");
    }

    /**
     * 邮箱注册
     *
     * @return
     */
    public static String emailRegister() {
        // Sibling of loginEmail under /acc/account.
        return IM_SERVER_URL.concat("/acc/account/register");
    }

    /**
     * 进房校验
     *
     * @return
     */
    public static String enterCheck() {
        // A /room path on IM_SERVER_URL, separate from checkRoomPermissions.
        return IM_SERVER_URL.concat("/room/enterCheck");
    }

    /**
     * 进入游戏房
     *
     * @return
     */
    public static String enterGame() {
        // Under /game/home with getRoomGameList.
        return IM_SERVER_URL.concat("/game/home/enterGame");
    }

    /**
     * 活动申请人
     *
     * @return
     */
    public static String eventApplicant() {
        // Its path is /room/activity/detail/list, one segment deeper than getEventDetail.
        return IM_SERVER_URL.concat("/room/activity/detail/list");
    }

    /**
     * 统一异常上报
     *
     * @return
     */
    public static String exceptionLogSave() {
        // Shares /client with getActivatingSave, getConfigUrl, getChangeChatMode and
        // getUpdateLanguage.
        return IM_SERVER_URL.concat("/client/log/save");
    }

    /**
     * 晶币兑换虚拟币(金币)
     *
     * @return
     */
    public static String exchangeCrystalCoin() {
        // Shares /change with diamondToGold.
        return IM_SERVER_URL.concat("/change/depositToGold");
    }

    /**
     * 兑换娱币
     *
     * @return
     */
    public static String exchangeFunCoin() {
        // Works with getFunCoin under /game.
        return IM_SERVER_URL.concat("/game/exchangeFunCoin");
    }

    /**
     * 房间黑名单列表
     */
    public static String fetchRoomBlackList() {
        // A JAVA_WEB_URL /imroom/v1 builder, like markBlackList.
        return JAVA_WEB_URL.concat("/imroom/v1/fetchRoomBlackList");
    }

    /**
     * 管理对象列表
     */
    public static String fetchRoomManagers() {
        // Shares /imroom/v1 with markChatRoomManager.
        return JAVA_WEB_URL.concat("/imroom/v1/fetchRoomManagers");
    }

    /**
     * 俱乐部成员列表
     */
    public static String fetchRoomMembers() {
        // Shares /imroom/v1 with kickMember.
        return JAVA_WEB_URL.concat("/imroom/v1/fetchRoomMembers");
    }

    /**
     * 拍卖结束接口
     *
     * @return
     */
    public static String finishAuction() {
        // Under /auction with auctionStart and getAuctionInfo.
        return IM_SERVER_URL.concat("/auction/finish");
    }

    /**
     * 完成充值接口
     *
     * @return
     */
    public static String finishOrder() {
        // Uses the plain /order prefix, unlike creatOrder and verifyGoogleOrder.
        return IM_SERVER_URL.concat("/order/finish");
    }

    /**
     * 关注房间接口
     *
     * @return
     */
    public static String followRoom() {
        // One path serves both following and unfollowing. isFollowRoom uses /room/isFollowRoom.
        return IM_SERVER_URL.concat("/room/followOrUnfollow");
    }

    /**
     * 开奖接口
     *
     * @return
     */
    public static String gameDice() {
        // Shares /game with gameLuckyNum and luckyNumConfig.
        return IM_SERVER_URL.concat("/game/dice");
    }

    /**
     * 押注接口
     *
     * @return
     */
    public static String gameLuckyNum() {
        // Sibling of gameDice and luckyNumConfig under /game.
        return IM_SERVER_URL.concat("/game/luckyNum");
    }

    /**
     * 激活信息上报
     *
     * @return
     */
    public static String getActivatingSave() {
        // Sits under /client like exceptionLogSave.
        return IM_SERVER_URL.concat("/client/activating/save");
    }

    /**
     * 获取CP绑定用户信息接口
     *
     * @return
     */
    public static String getAddForRoomPlay() {
        // A JAVA_WEB_URL /user/cp builder.
        return JAVA_WEB_URL.concat("/user/cp/roomPlay");
    }

    /**
     * 增加热门歌曲接口
     *
     * @return
     */
    public static String getAddHotSong() {
        // Under /item/song with getHotSongList, getDelSong, getUploadSong (a v3 path),
        // getSongExist, getSongReport and getMySongList.
        return IM_SERVER_URL.concat("/item/song/add");
    }


    /**
     * 获取首页广告
     *
     * @return
     */
    public static String getAdvert() {
        // Under /home with the other home-page builders.
        return IM_SERVER_URL.concat("/home/advert");
    }


    /**
     * 获取勋章
     *
     * @return
     */
    public static String getAllBadge() {
        // Uses /medal, whereas getAllBadgeUrl uses /badge. The /medal family (getBadge,
        // getMyBadgeList, setBadgeList, getUseBadgeList) and the /badge family are separate paths.
        return IM_SERVER_URL.concat("/medal/medals");
    }


    /**
     * 获取所有徽章
     *
     * @return
     */
    public static String getAllBadgeUrl() {
        // The /badge family also covers getBadgeData, getBadgeDetailUrl, getBadgeListUrl and
        // getDressUpBadgeUrl.
        return IM_SERVER_URL.concat("/badge/all");
    }

    /**
     * 获取所有气泡
     *
     * @return
     */
    public static String getAllBubbles() {
        // Shares /bubble with getUserBubble and useBubble.
        return IM_SERVER_URL.concat("/bubble/allBubbles");
    }


    /**
     * 获取可用的座驾列表
     */
    public static String getAllCarList() {
        // One of the IM_SERVER_URL /giftCar builders.
        return IM_SERVER_URL.concat("/giftCar/allCars");
    }

    /**
     * 获取所有地区
     *
     * @return
     */
    public static String getAllCountry() {
        // The areas come from three different paths: /room/getAreas here, /room/getArea4Create in
        // getCountryInfo and /room/area/list in getRoomCountry.
        return IM_SERVER_URL.concat("/room/getAreas");
    }

    /**
     * 获取所有关注列表
     *
     * @return
     */
    public static String getAllFans() {
        // Differs from getAllFansOnLine only by the /v3 segment.
        return IM_SERVER_URL.concat("/fans/following");
    }


    /**
     * 获取全部关注的在线用户
     *
     * @return
     */
    public static String getAllFansOnLine() {
        // Adds /v3 to the /fans/following path of getAllFans.
        return IM_SERVER_URL.concat("/fans/v3/following");
    }

    /**
     * 获取厅主每日详细信息列表(详细数据)
     *
     * @return
     */
    public static String getAnchorInfoDetail() {
        // Shares /stat/labor with getAnchorRank, getMyInfoDetail and getMyLaborInfo.
        return IM_SERVER_URL.concat("/stat/labor/getAnchorInfoDetail");
    }


    /**
     * 获取厅主排行榜
     *
     * @return
     */
    public static String getAnchorRank() {
        // Sibling of getAnchorInfoDetail under /stat/labor.
        return IM_SERVER_URL.concat("/stat/labor/getAnchorRank");
    }

    /**
     * 回答对方ask
     *
     * @return
     */
    public static String getAnswerAsk() {
        // Shares the tacit paths with getAskTacit and getTacitAnswerCollect, all on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/user/cp/answerTacit");
    }

    /**
     * 获取地区码
     *
     * @return
     */
    public static String getAreaCode() {
        // Uses the flag switch: true gives /acc/phoneAreaCodeList; false gives
        // /acc/phoneAreaCodeListV2.
        return IM_SERVER_URL.concat("/acc/").concat(DemoCache.readOldPhoneLogin() ? "phoneAreaCodeList" : "phoneAreaCodeListV2");

    }

    /**
     * CP提问
     *
     * @return
     */
    public static String getAskQuestion() {
        // A JAVA_WEB_URL /user/cp builder.
        return JAVA_WEB_URL.concat("/user/cp/ask");
    }

    /**
     * 询问暗号
     *
     * @return
     */
    public static String getAskTacit() {
        // Same JAVA_WEB_URL /user/cp base as getAnswerAsk.
        return JAVA_WEB_URL.concat("/user/cp/askTacit");
    }

    /**
     * 获取关注列表中主播的房间列表
     *
     * @return
     */
    public static String getAttentionListRoom() {
        // Adds /listRoom to getAllFans's /fans/following path.
        return IM_SERVER_URL.concat("/fans/following/listRoom");
    }

    /**
     * 获取收藏过的房间详情列表
     *
     * @return
     */
    public static String getAttentionRooms() {
        // Under /user/center with getRecentlyRooms, getProfile and getUserCenterInfo.
        return IM_SERVER_URL.concat("/user/center/getLikeRooms");
    }

    /**
     * 获取竞拍详情
     *
     * @return
     */
    public static String getAuctionInfo() {
        // Reads the /auction state that auctionStart and finishAuction change.
        return IM_SERVER_URL.concat("/auction/get");
    }

    /**
     * 获取声音卡接口
     *
     * @return
     */
    public static String getAudioCard() {
        // Under /user/voiceCard.
        return IM_SERVER_URL.concat("/user/voiceCard/genCard");
    }

    /**
     * 获取后台登录授权的ticket
     *
     * @return
     */
    public static String getAuthTicket() {
        // Under /oauth on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/oauth/ticket");
    }

    /**
     * 获取用户勋章列表
     *
     * @return
     */
    public static String getBadge() {
        // Part of the /medal family.
        return IM_SERVER_URL.concat("/medal/list");
    }


    /**
     * 获取个人勋章
     *
     * @return
     */
    public static String getBadgeData() {
        // Part of the /badge family, under /badge/user.
        return IM_SERVER_URL.concat("/badge/user/badge/list");
    }


    /**
     * 获取勋章详情
     *
     * @return
     */
    public static String getBadgeDetailUrl() {
        // Shares /badge/user/badge with getBadgeData and getBadgeListUrl.
        return IM_SERVER_URL.concat("/badge/user/badge/detail");
    }


    /**
     * 获取个人勋章列表
     *
     * @return
     */
    public static String getBadgeListUrl() {
        // The parent path of getBadgeData and getBadgeDetailUrl.
        return IM_SERVER_URL.concat("/badge/user/badge");
    }


    /**
     * 获取封禁类型
     *
     * @return
     */
    public static String getBannedType() {
        // Under /banned on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/banned/checkBanned");
    }

    /**
     * Banner统计
     *
     * @return
     */
    public static String getBannerStat() {
        // Under /user/behavior/stat.
        return IM_SERVER_URL.concat("/user/behavior/stat/banner");
    }

    /**
     * 获取被邀请的礼物
     *
     * @return
     */
    public static String getBeInviteInfo() {
        // Shares /user/invite with getBeInviteReward and createInvite.
        return IM_SERVER_URL.concat("/user/invite/getInvitedReward");
    }


    /**
     * 领取被邀请的礼物
     *
     * @return
     */
    public static String getBeInviteReward() {
        // Sibling of getBeInviteInfo under /user/invite.
        return IM_SERVER_URL.concat("/user/invite/receiveInvitedReward");
    }

    /**
     * 判断用户是否绑定facebook或者谷歌
     *
     * @return
     */
    public static String getBindFbGl() {
        // Uses /accountBind on JAVA_WEB_URL, like getUserBindInfo.
        return JAVA_WEB_URL.concat("/accountBind/thirdBind");
    }

    /**
     * 获取黑名单列表
     *
     * @return
     */
    public static String getBlackList() {
        // Lists what addUserBlack and deleteUserBlack change, on the same JAVA_WEB_URL base.
        return JAVA_WEB_URL.concat("/user/blacklist/list");
    }

    /**
     * 获取CP页面数据
     *
     * @return
     */
    public static String getCPPage() {
        // An IM_SERVER_URL /user/cp builder, although several CP builders use JAVA_WEB_URL.
        return IM_SERVER_URL.concat("/user/cp/page");
    }

    /**
     * 获取座驾列表
     *
     * @return
     */
    public static String getCarList() {
        // Uses /giftCar/listMall, while getAllCarList uses /giftCar/allCars.
        return IM_SERVER_URL.concat("/giftCar/listMall");
    }

    /**
     * 切换聊天方式
     *
     * @return
     */
    public static String getChangeChatMode() {
        // Under /client, while getChatMode reads from a different prefix.
        return IM_SERVER_URL.concat("/client/changeChatMode");
    }

    /**
     * 获取充值列表
     *
     * @return
     */
    public static String getChargeList() {
        // Under /chargeprod, separate from the /charge builders.
        return IM_SERVER_URL.concat("/chargeprod/list");
    }

    /**
     * 获取H5大厅问题
     *
     * @return
     */
    public static String getChatHallH5() {
        // Same relative page as chatHallQuestion, but built on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/mm/chatHallTips/index.html");
    }

    /**
     * 获取随机语音和文字聊天方式
     *
     * @return
     */
    public static String getChatMode() {
        // Not under /client like getChangeChatMode.
        return IM_SERVER_URL.concat("/netease/getUserChatMode");
    }

    /**
     * 获取评论列表
     *
     * @return
     */
    public static String getCommentList() {
        // Uses /moment/cmt/list. getMomentComments uses /moment/comment/list.
        return IM_SERVER_URL.concat("/moment/cmt/list");
    }

    /**
     * 获取配置信息
     *
     * @return
     */
    public static String getConfigUrl() {
        // Under /client with exceptionLogSave.
        return IM_SERVER_URL.concat("/client/configure");
    }

    /**
     * 查询国家房间
     *
     * @return
     */
    public static String getCounryAllRoom() {
        // Under /home.
        return IM_SERVER_URL.concat("/home/areaindex");
    }


    /**
     * 获取俱乐部房间人数
     *
     * @return
     */
    public static String getCountRoomMember() {
        // Under /team with the club builders.
        return IM_SERVER_URL.concat("/team/countRoomMember");
    }

    /**
     * 获取可以创建的国家信息
     *
     * @return
     */
    public static String getCountryInfo() {
        // One of three area paths; see getAllCountry.
        return IM_SERVER_URL.concat("/room/getArea4Create");
    }

    /**
     * 获取cp状态
     *
     * @return
     */
    public static String getCpStatus() {
        // A JAVA_WEB_URL /user/cp builder.
        return JAVA_WEB_URL.concat("/user/cp/status");
    }

    /**
     * 获取可创建的类型
     *
     * @return
     */
    public static String getCreateRoomType() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/listType");
    }

    /**
     * 获取所有系统默认图头像
     *
     * @return
     */
    public static String getDefaultAvatar() {
        // Shares /sysConfig with getLoginPageResType and sysPicConfig.
        return IM_SERVER_URL.concat("/sysConfig/allDefaultAvatars");
    }

    /**
     * 删除用户上传的歌曲接口
     *
     * @return
     */
    public static String getDelSong() {
        // Removes what getUploadSong adds; both are under /item/song.
        return IM_SERVER_URL.concat("/item/song/del");
    }

    /**
     * 佩戴个人徽章
     *
     * @return
     */
    public static String getDressUpBadgeUrl() {
        // Part of the /badge family, under /badge/user.
        return IM_SERVER_URL.concat("/badge/user/use");
    }

    /**
     * 获取聊天表情列表
     *
     * @return
     */
    public static String getEmojiList() {
        // Shares /face with sendEmoji.
        return IM_SERVER_URL.concat("/face/list");
    }


    /**
     * 获取活动详情
     *
     * @return
     */
    public static String getEventDetail() {
        // The parent of eventApplicant's /detail/list path.
        return IM_SERVER_URL.concat("/room/activity/detail");
    }

    /**
     * 获取活动入口
     *
     * @return
     */
    public static String getEventEntrance() {
        // Under /room/activity.
        return IM_SERVER_URL.concat("/room/activity/entrance");
    }

    /**
     * 获取房间内活动列表
     *
     * @return
     */
    public static String getEventInRoom() {
        // Under /room/activity/in.
        return IM_SERVER_URL.concat("/room/activity/in/list");
    }

    /**
     * 参加活动
     *
     * @return
     */
    public static String getEventSignUp() {
        // One path serves both signing up and signing out.
        return IM_SERVER_URL.concat("/room/activity/signUpOrOut");
    }

    /**
     * 获取房间活动点击统计
     *
     * @return
     */
    public static String getEventStatisticsOfClick() {
        // Uses /statistics/event rather than /room/activity, like getEventStatisticsOfTime.
        return IM_SERVER_URL.concat("/statistics/event/click");
    }

    /**
     * 获取房间活动停留统计
     *
     * @return
     */
    public static String getEventStatisticsOfTime() {
        // Sibling of getEventStatisticsOfClick under /statistics/event.
        return IM_SERVER_URL.concat("/statistics/event/time");
    }

    /**
     * 获取活动主题列表
     *
     * @return
     */
    public static String getEventTopics() {
        // Under /room/topic, next to getEventWeekHotTopic.
        return IM_SERVER_URL.concat("/room/topic/base/list");
    }

    /**
     * 获取本周热点话题列表
     *
     * @return
     */
    public static String getEventWeekHotTopic() {
        // Shares /room/topic with getEventTopics.
        return IM_SERVER_URL.concat("/room/topic/week/list");
    }

    /**
     * 获取活动列表数据
     *
     * @return
     */
    public static String getEvents() {
        // Under /room/activity with the other event builders.
        return IM_SERVER_URL.concat("/room/activity/list");
    }

    /**
     * 获取粉丝列表
     *
     * @return
     */
    public static String getFansList() {
        // Under /fans.
        return IM_SERVER_URL.concat("/fans/fanslist");
    }


    /**
     * 获取大厅信息检查查询是否过期
     *
     * @return
     */
    public static String getFindFriendsBroadcastLimitExpired() {
        // One of the JAVA_WEB_URL /room/chat/square builders, with getFindFriendsBroadcastList and
        // getFindFriendsBroadcastPushMsg.
        return JAVA_WEB_URL.concat("/room/chat/square/getLimitExpired");
    }

    /**
     * 获取大厅信息列表
     *
     * @return
     */
    public static String getFindFriendsBroadcastList() {
        // Shares /room/chat/square on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/room/chat/square/listMsg");
    }

    /**
     * 推送大厅消息
     *
     * @return
     */
    public static String getFindFriendsBroadcastPushMsg() {
        // The push side of the /room/chat/square group.
        return JAVA_WEB_URL.concat("/room/chat/square/pushMsg");
    }

    /**
     * 获取广告列表
     *
     * @return
     */
    public static String getFindInfo() {
        // Under /advertise on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/advertise/getList");
    }

    /**
     * 获取首冲信息
     *
     * @return
     */
    public static String getFirstChargeInfo() {
        // Under /charge.
        return IM_SERVER_URL.concat("/charge/getFirstCharge");
    }

    /**
     * 查询消息设置
     *
     * @return
     */
    public static String getFocusMsgSwitch() {
        // Reads from /user/setting/v1, the same prefix saveFocusMsgSwitch writes to, both on
        // JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/user/setting/v1/get");
    }

    /**
     * 获取好友列表
     *
     * @return
     */
    public static String getFriendList() {
        // Under /friend.
        return IM_SERVER_URL.concat("/friend/getMyFriends");
    }

    /**
     * 获取娱币总额接口
     *
     * @return
     */
    public static String getFunCoin() {
        // Reads the balance that exchangeFunCoin changes; both are under /game.
        return IM_SERVER_URL.concat("/game/getFunCoin");
    }

    /**
     * 获取娱乐游戏列表
     *
     * @return
     */
    public static String getFunGameUrl() {
        // Under /game.
        return IM_SERVER_URL.concat("/game/getFunGameUrl");
    }

    /**
     * 游戏中心列表
     *
     * @return
     */
    public static String getGameCenterList() {
        // Under /api/game/center, like getGameCenterRoomList, getGameList, getGameMenu,
        // getHomeGameList, getHotGameList and getPlayGameList.
        return IM_SERVER_URL.concat("/api/game/center/home");
    }

    /**
     * 根据不同的游戏标签获取游戏
     *
     * @return
     */
    public static String getGameCenterListBySort() {
        // Uses /game/center/list without the /api prefix that the other game center builders
        // carry.
        return IM_SERVER_URL.concat("/game/center/list");
    }

    /**
     * 游戏中心查询房间信息
     *
     * @return
     */
    public static String getGameCenterRoomList() {
        // Part of the /api/game/center group.
        return IM_SERVER_URL.concat("/api/game/center/getRecommendGameRoomList");
    }

    /**
     * 获取所有游戏列表
     *
     * @return
     */
    public static String getGameList() {
        // Part of the /api/game/center group.
        return IM_SERVER_URL.concat("/api/game/center/listGames");
    }

    /**
     * 获取游戏中心游戏菜单
     *
     * @return
     */
    public static String getGameMenu() {
        // Part of the /api/game/center group.
        return IM_SERVER_URL.concat("/api/game/center/gameMenus");
    }

    /**
     * 获取游戏列表
     *
     * @return
     */
    public static String getGamePanelList() {
        // Under /game/panel.
        return IM_SERVER_URL.concat("/game/panel/list");
    }

    /**
     * 获取礼物列表
     *
     * @return
     */
    @Deprecated
    public static String getGiftList() {
        // Still returns a usable /gift/listV3 address. @Deprecated only makes the compiler warn
        // callers.
        return IM_SERVER_URL.concat("/gift/listV3");
    }

    /**
     * 获取全部礼物列表
     *
     * @return
     */
    public static String getGiftListAll() {
        // Under /gift with getGiftListPanel and getInBoxGifts.
        return IM_SERVER_URL.concat("/gift/allGifts");
    }

    /**
     * 礼物列表
     *
     * @return
     */
    public static String getGiftListPanel() {
        // Uses /gift/panel/list, unlike the deprecated getGiftList.
        return IM_SERVER_URL.concat("/gift/panel/list");
    }

    /**
     * 礼物墙开关
     *
     * @return
     */
    public static String getGiftWallSwitch() {
        // Under /user/center.
        return IM_SERVER_URL.concat("/user/center/showGiftWall");
    }

    /**
     * 获取头饰列表
     *
     * @return
     */
    public static String getHeadwearList() {
        // Under /headwear on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/headwear/listMall");
    }

    /**
     * 获取历史使用中的头饰列表
     *
     * @return
     */
    public static String getHistoryHeadWear() {
        // Shares /headwear with getHeadwearList and getUserHeadWear.
        return IM_SERVER_URL.concat("/headwear/history");
    }

    /**
     * 已激活聊天房间背景列表接口
     *
     * @return
     */
    public static String getHistoryRoomBg() {
        // Shares /roombg with getUserRoomBg and changeRoomBg.
        return IM_SERVER_URL.concat("/roombg/history");
    }

    /**
     * 历史锁场列表
     *
     * @return
     */
    public static String getHistoryRoomLock() {
        // Shares /roomLock with getRoomLockList, getUserRoomLockList, getLockInUse and
        // purseRoomLock.
        return IM_SERVER_URL.concat("/roomLock/history");
    }

    /**
     * 获取已激活的座驾
     *
     * @return
     */
    public static String getHistoryUserCar() {
        // One of the IM_SERVER_URL /giftCar builders.
        return IM_SERVER_URL.concat("/giftCar/history");
    }

    /**
     * 获取首页活动Banner
     *
     * @return
     */
    public static String getHomeActBanner() {
        // Under /home.
        return IM_SERVER_URL.concat("/home/activityBannerList");
    }

    /**
     * 获取首页轮播广告（登录）
     *
     * @return
     */
    public static String getHomeBannerList() {
        // Under /home.
        return IM_SERVER_URL.concat("/home/getBannerList");
    }

    /**
     * 获取首页游戏入口
     *
     * @return
     */
    public static String getHomeGameList() {
        // Part of the /api/game/center group, using /entrance.
        return IM_SERVER_URL.concat("/api/game/center/entrance");
    }

    /**
     * 首页最近使用房间
     *
     * @return
     */
    public static String getHomeMineRecent() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/getMineRooms");
    }

    /**
     * 获取首页房间列表
     *
     * @return
     */
    public static String getHomePopularRoom() {
        // Under /home/v2, like getTagRoom.
        return IM_SERVER_URL.concat("/home/v2/getindex");
    }

    /**
     * 首页获取人气接口（原数据）
     *
     * @return
     */
    public static String getHomeRank() {
        // Sibling of getHomeRanking under /allrank.
        return IM_SERVER_URL.concat("/allrank/homeRank");
    }

    /**
     * 首页获取人气接口(新数据)
     *
     * @return
     */
    public static String getHomeRanking() {
        // Uses /allrank/homeV2, while getHomeRank uses /allrank/homeRank.
        return IM_SERVER_URL.concat("/allrank/homeV2");
    }

    /**
     * 热门游戏列表
     *
     * @return
     */
    public static String getHotGameList() {
        // Part of the /api/game/center group.
        return IM_SERVER_URL.concat("/api/game/center/hotGames");
    }

    /**
     * Belongs to the /home/getHome…RoomList family with getNewRoomInfo, getPopularRoomInfo and
     * getRecommendList. Each appends its own list name to IM_SERVER_URL.
     */
    public static String getHotRoomInfo() {
        return IM_SERVER_URL.concat("/home/getHomeHotRoomList");
    }

    /**
     * 获取用户热门歌曲接口
     *
     * @return
     */
    public static String getHotSongList() {
        // Under /item/song.
        return IM_SERVER_URL.concat("/item/song/hotList");
    }

    /**
     * 获取背包中所有未读的有价值的礼物列表
     *
     * @return
     */
    public static String getInBoxGifts() {
        // Under /gift.
        return IM_SERVER_URL.concat("/gift/getInBoxGifts");
    }

    /**
     * 初始化接口
     *
     * @return
     */
    @Deprecated
    public static String getInit() {
        // Still returns /client/init on IM_SERVER_URL. @Deprecated only makes the compiler warn
        // callers.
        return IM_SERVER_URL.concat("/client/init");
    }

    /**
     * 获取奖池礼物
     *
     * @return
     */
    public static String getJackpot() {
        // Uses JAVA_WEB_URL for /user/giftPurse, like smashedEgg. getLuckyNews,
        // getLuckyRankingList, getPoundEggRank and getPoundEggRewordRecord use IM_SERVER_URL.
        return JAVA_WEB_URL.concat("/user/giftPurse/giftPool");
    }


    /**
     * 加入的俱乐部数和厅主房间数
     *
     * @return
     */
    public static String getJoinedRooms() {
        // Under /team.
        return IM_SERVER_URL.concat("/team/getMyJoinedRoom");
    }

    /**
     * 激活上报接口
     *
     * @return
     */
    public static String getKsActive() {
        // Under /channel/ad.
        return IM_SERVER_URL.concat("/channel/ad/ks/active");
    }

    /**
     * 拉取厅主申请消息数
     *
     * @return
     */
    public static String getLaborMsgStatus() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/getLaborMsgStatus");
    }

    /**
     * 获取厅主数据列表
     *
     * @return
     */
    public static String getLaborUserList() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/getLaborUserList");
    }

    /**
     * 获取用户等级信息
     *
     * @return
     */
    public static String getLevelExpInfo() {
        // Under /level; the path is sent exactly as written.
        return IM_SERVER_URL.concat("/level/exeperience/get");
    }

    /**
     * 获取等级任务列表
     *
     * @return
     */
    public static String getLevelTasks() {
        // Under /task/daily.
        return IM_SERVER_URL.concat("/task/daily/list");
    }

    /**
     * 获取用户灯塔列表
     *
     * @return
     */
    public static String getLighthouseList() {
        // Shares /room/item with sendLighthouse.
        return IM_SERVER_URL.concat("/room/item/list");
    }

    /**
     * 点赞接口
     *
     * @return
     */
    public static String getLikeNum() {
        // Its path is /room/musical/effect, whatever the method name suggests.
        return IM_SERVER_URL.concat("/room/musical/effect");
    }

    /**
     * 获取关注人列表
     *
     * @return
     */
    public static String getLikeUidList() {
        // Under /fans.
        return IM_SERVER_URL.concat("/fans/likeUidList");
    }

    /**
     * 根据房间ID查询主播
     *
     * @return
     */
    public static String getListCharm() {
        // Under /home.
        return IM_SERVER_URL.concat("/home/listCharm");
    }

    /**
     * 获取房间标题
     *
     * @return
     */
    public static String getListRoomTitle() {
        // A /room path on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/room/listRoomTitle");
    }

    /**
     * 使用背包中的锁场
     *
     * @return
     */
    public static String getLockInUse() {
        // Shares /roomLock/pack with getUserRoomLockList.
        return IM_SERVER_URL.concat("/roomLock/pack/use");
    }

    /**
     * 获取登录页上配置图片
     *
     * @return
     */
    public static String getLoginPageResType() {
        // Under /sysConfig.
        return IM_SERVER_URL.concat("/sysConfig/getRegisterPageRes");
    }

    /**
     * 进入大转盘获取URL
     *
     * @return
     */
    public static String getLotteryActivityPage() {
        // An HTML page built on IM_SERVER_URL rather than H5_SERVER_URL.
        return IM_SERVER_URL.concat("/mm/luckdraw/index.html");
    }

    /**
     * 获取福袋
     *
     * @return
     */
    public static String getLuckyBag() {
        // Under /userroom, like getTheRoomStatus and userRoomIn.
        return IM_SERVER_URL.concat("/userroom/luckybag");
    }

    /**
     * 广播接口
     *
     * @return
     */
    public static String getLuckyNews() {
        // An IM_SERVER_URL /user/giftPurse builder.
        return IM_SERVER_URL.concat("/user/giftPurse/newGift/index");
    }

    /**
     * 获取幸运榜和每日排行榜
     *
     * @return
     */
    public static String getLuckyRankingList() {
        // Shares /user/giftPurse on IM_SERVER_URL with getLuckyNews.
        return IM_SERVER_URL.concat("/user/giftPurse/luckWall");
    }

    /**
     * 根据标签获取房间
     *
     * @return
     */
    public static String getMainDataByMenu() {
        // Shares /mb/home with getMainDataByTab and getMainHotData.
        return IM_SERVER_URL.concat("/mb/home/tag/list");
    }

    /**
     * 根据tab获取房间
     *
     * @return
     */
    public static String getMainDataByTab() {
        // Adds /listRoom to the /mb/home/tag path of getMainDataByMenu.
        return IM_SERVER_URL.concat("/mb/home/tag/listRoom");
    }

    /**
     * 获取热门数据
     *
     * @return
     */
    public static String getMainHotData() {
        // The /mb/home index path.
        return IM_SERVER_URL.concat("/mb/home/index");
    }

    /**
     * 获取单个动态
     *
     * @return
     */
    public static String getMomentDetail() {
        // Returns the same string as getMomentDetails.
        return IM_SERVER_URL.concat("/moment/get");
    }

    /**
     * 动态列表
     *
     * @return
     */
    public static String getMomentList() {
        // Under /moment.
        return IM_SERVER_URL.concat("/moment/list");
    }

    /**
     * 获取音符的url
     *
     * @return
     */
    public static String getMusicEffectUrl() {
        // Reads no base field. It returns the same absolute string before or after init and in
        // every environment.
        return "https://pic.app.example/svga/%E9%9F%B3%E7%AC%A6.svga";
    }

    /**
     * 获取我申请的俱乐部列表
     *
     * @return
     */
    public static String getMyApplyLabor() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/getMyApplyLabor");
    }

    /**
     * 获取个人勋章列表
     *
     * @return
     */
    public static String getMyBadgeList() {
        // Part of the /medal family, under /medal/bag.
        return IM_SERVER_URL.concat("/medal/bag/list");
    }

    /**
     * 获取厅主个人每日详细信息列表(个人收入)
     *
     * @return
     */
    public static String getMyInfoDetail() {
        // Part of the /stat/labor group.
        return IM_SERVER_URL.concat("/stat/labor/getMyInfoDetail");
    }

    /**
     * 获取我的俱乐部
     *
     * @return
     */
    public static String getMyLabor() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/getMyLabor");
    }

    /**
     * 获取厅主汇总信息 (厅主个人信息详情)
     *
     * @return
     */
    public static String getMyLaborInfo() {
        // Part of the /stat/labor group.
        return IM_SERVER_URL.concat("/stat/labor/getMyLaborInfo");
    }

    /**
     * 获取我的角色
     *
     * @return
     */
    public static String getMyRoleInRoom() {
        // Under /team.
        return IM_SERVER_URL.concat("/team/getMyRoleInRoom");
    }


    /**
     * 获取当前所有房间勋章
     *
     * @return
     */
    public static String getMyRoomMedal() {
        // Uses /room/medal/bag/list. getRoomMedalList uses /room/medal/list.
        return IM_SERVER_URL.concat("/room/medal/bag/list");
    }

    /**
     * 用户上传的歌曲接口
     *
     * @return
     */
    public static String getMySongList() {
        // Under /item/song.
        return IM_SERVER_URL.concat("/item/song/songList");
    }


    /**
     * 获取用户的神秘礼物墙
     *
     * @return
     */
    public static String getMysteryGiftWall() {
        // Shares /giftwall with giftWall, getReceivedGifts and getSendGifts.
        return IM_SERVER_URL.concat("/giftwall/listMystic");
    }

    /**
     * 查询新房间
     *
     * @return
     */
    public static String getNewRoomInfo() {
        // Part of the /home/getHome…RoomList family.
        return IM_SERVER_URL.concat("/home/getHomeNewRoomList");
    }


    /**
     * 获取新的主播人气接口
     *
     * @return
     */
    public static String getNewRoomRank() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/getNewRoomRank");
    }

    /**
     * 获取新的房间标签接口
     *
     * @return
     */
    public static String getNewRoomTagList() {
        // Room tags have three paths: /room/tag/listTag here, /room/tag/all in getRoomTagList and
        // /room/tag/v2/classification in getTagList.
        return IM_SERVER_URL.concat("/room/tag/listTag");
    }

    /**
     * 拉取新人礼包列表
     *
     * @return
     */
    public static String getNewUserGiftList() {
        // Shares /newcomer/package with postNewUserGift.
        return IM_SERVER_URL.concat("/newcomer/package/info");
    }

    /**
     * 获取弹框内容
     *
     * @return
     */
    public static String getNoticeList() {
        // Under /notice on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/notice/get");
    }

    /**
     * 获取开播记录
     *
     * @return
     */
    public static String getOnLineDetail() {
        // Under /anchor/online.
        return IM_SERVER_URL.concat("/anchor/online/duration/record/list");
    }

    /**
     * 获取订单信息
     *
     * @return
     */
    public static String getOrder() {
        // Under the plain /order prefix.
        return IM_SERVER_URL.concat("/order/get");
    }

    /**
     * 获取订单列表接口
     *
     * @return
     */
    public static String getOrderList() {
        // Sibling of getOrder.
        return IM_SERVER_URL.concat("/order/list");
    }

    /**
     * 查询PK信息接口
     *
     * @return
     */
    public static String getPKInfo() {
        // Under /room/pk.
        return IM_SERVER_URL.concat("/room/pk/pkInfo");
    }

    /**
     * 查询PK双方的用户信息
     *
     * @return
     */
    public static String getPKUsers() {
        // Under /room/pk.
        return IM_SERVER_URL.concat("/room/pk/pkUsers");
    }

    /**
     * 获取可用的充值渠道集合
     *
     * @return
     */
    public static String getPayChannel() {
        // Under /pay/channel on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/pay/channel/status");
    }

    /**
     * 获取支付方式信息列表
     *
     * @return
     */
    public static String getPayssionPmids() {
        // Shares /charge/payssion with creatPayssionOrder.
        return IM_SERVER_URL.concat("/charge/payssion/pmids");
    }

    /**
     * 查询个人中心礼物墙数据
     */
    public static String getPersonCenterData() {
        // Under /user/center.
        return IM_SERVER_URL.concat("/user/center/getGiftWall");
    }

    /**
     * 区域房间
     *
     * @return
     */
    public static String getPopularRoomInfo() {
        // Part of the /home/getHome…RoomList family.
        return IM_SERVER_URL.concat("/home/getHomePopularRoomList");
    }

    /**
     * 获取礼物排行
     *
     * @return
     */
    public static String getPoundEggRank() {
        // An IM_SERVER_URL /user/giftPurse builder.
        return IM_SERVER_URL.concat("/user/giftPurse/getRank");
    }

    /**
     * 获取奖励列表
     *
     * @return
     */
    public static String getPoundEggRewordRecord() {
        // Sibling of getPoundEggRank.
        return IM_SERVER_URL.concat("/user/giftPurse/record");
    }

    /**
     * 查询当前预测总榜单
     *
     * @return
     */
    public static String getPredictionRank() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/getPredictionRank");
    }

    /**
     * 查询当前用户是否有被预言的权限、以及已被预言次数
     *
     * @return
     */
    public static String getPredictionUserInfo() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/getPredictionUserInfo");
    }

    /**
     * 查询用户自己的个人信息(布局数据)
     *
     * @return
     */
    public static String getProfile() {
        // Under /user/center.
        return IM_SERVER_URL.concat("/user/center/getProfile");
    }

    /**
     * cp广播查询
     *
     * @return
     */
    public static String getQueryBroadcastMsg() {
        // An IM_SERVER_URL /user/cp builder.
        return IM_SERVER_URL.concat("/user/cp/hallmsg");
    }

    /**
     * 获取礼物排行榜信息
     *
     * @return
     */
    public static String getRankList() {
        // Shares /allrank with getRankMe, getRankingList, getHomeRank and getHomeRanking.
        return IM_SERVER_URL.concat("/allrank/getNewRank");
    }

    /**
     * 获取用户自己最新数据
     *
     * @return
     */
    public static String getRankMe() {
        // Under /allrank.
        return IM_SERVER_URL.concat("/allrank/getRankMe");
    }

    /**
     * 获取排行榜
     *
     * @return
     */
    public static String getRankingList() {
        // Under /allrank.
        return IM_SERVER_URL.concat("/allrank/geth5");
    }

    /**
     * 查询用户收到的礼物
     */
    public static String getReceivedGifts() {
        // Uses /giftwall/recv, while getSendGifts uses /giftwall/send and giftWall uses
        // /giftwall/get.
        return IM_SERVER_URL.concat("/giftwall/recv/get");
    }

    /**
     * 获取最近访问的房间
     *
     * @return
     */
    public static String getRecentlyRooms() {
        // Under /user/center.
        return IM_SERVER_URL.concat("/user/center/getRecentlyRooms");
    }


    /**
     * 获取首页推荐列表
     *
     * @return
     */
    public static String getRecommendColumn() {
        // Under /home/homeColumn.
        return IM_SERVER_URL.concat("/home/homeColumn/listRoom");
    }

    /**
     * 获取推荐列表
     *
     * @return
     */
    public static String getRecommendList() {
        // Part of the /home/getHome…RoomList family.
        return IM_SERVER_URL.concat("/home/getHomeRecommendRoomList");
    }

    /**
     * 获取注册信息
     *
     * @return
     */
    public static String getRegisterInfo() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/getRegisterInfo");
    }

    /**
     * Does not consult DemoCache.readOldPhoneLogin(), unlike the phone account builders
     * checkNewUser, checkSms, getAreaCode, getSMSCode, requestPhoneLogin and setPassWord.
     */
    public static String getRegisterResourceUrl() {
        return IM_SERVER_URL.concat("/acc/signup");
    }

    /**
     * 解除绑定
     *
     * @return
     */
    public static String getRelieveCp() {
        // Same path as cpUnband and getUnbandWeekCp, but on IM_SERVER_URL. It matches unbindCp
        // exactly.
        return IM_SERVER_URL.concat("/user/cp/unband");
    }

    /**
     * 重开房间
     *
     * @return
     */
    public static String getReopenRoom() {
        // Under /room, separate from openRoom and closeRoom.
        return IM_SERVER_URL.concat("/room/reopen");
    }

    /**
     * 获取换肤配置
     *
     * @return
     */
    public static String getReplaceSkin() {
        // Returns the same string as getSystemConfig.
        return IM_SERVER_URL.concat("/gm/config/listAll");
    }

    /**
     * 获取小火箭比赛信息
     *
     * @return
     */
    public static String getRocketInfo() {
        // Shares /room/rocket with getRocketInfoDetail, getRocketMaterial, getRocketReward and
        // getRocketWinner.
        return IM_SERVER_URL.concat("/room/rocket/get");
    }

    /**
     * 获取小火箭零件排行
     *
     * @return
     */
    public static String getRocketInfoDetail() {
        // Part of the /room/rocket group.
        return IM_SERVER_URL.concat("/room/rocket/detail");
    }

    /**
     * 赠送小火箭零件
     *
     * @return
     */
    public static String getRocketMaterial() {
        // Part of the /room/rocket group.
        return IM_SERVER_URL.concat("/room/rocket/material");
    }

    /**
     * 发放小火箭奖励
     *
     * @return
     */
    public static String getRocketReward() {
        // Part of the /room/rocket group.
        return IM_SERVER_URL.concat("/room/rocket/reward");
    }

    /**
     * 获取火箭排行榜
     *
     * @return
     */
    public static String getRocketWinner() {
        // Its path ends in /rank.
        return IM_SERVER_URL.concat("/room/rocket/rank");
    }

    /**
     * 查询首页运营活动列表
     *
     * @return
     */
    public static String getRoomActionList() {
        // Under /allo/activity.
        return IM_SERVER_URL.concat("/allo/activity/list");
    }

    /**
     * 获取声网key
     *
     * @return
     */
    public static String getRoomAgoraKey() {
        // Under /agora on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/agora/getKey");
    }

    /**
     * 查询背景商城列表
     *
     * @return
     */
    public static String getRoomBgMall() {
        // Under /roombg.
        return IM_SERVER_URL.concat("/roombg/listMall");
    }

    /**
     * 房间轮播图
     *
     * @return
     */
    public static String getRoomCarousel() {
        // Under /room/activity.
        return IM_SERVER_URL.concat("/room/activity/listBanner");
    }

    /**
     * 获取所有魅力值的方法
     *
     * @return
     */
    public static String getRoomCharmAll() {
        // Room charm builders use several paths: /room/charm/allUsers here, /room/charm/list in
        // getRoomCharm and /room/getRoomCharmRank in getRoomCharmRank.
        return IM_SERVER_URL.concat("/room/charm/allUsers");
    }


    /**
     * 房间魅力值排行
     *
     * @return
     */
    public static String getRoomCharmRank() {
        // Under /room, not under /room/charm.
        return IM_SERVER_URL.concat("/room/getRoomCharmRank");
    }

    /**
     * 查询房间收益贡献值
     *
     * @return
     */
    public static String getRoomConsumeList() {
        // Under /roomctrb.
        return IM_SERVER_URL.concat("/roomctrb/query");

    }

    /**
     * 获取地区集合
     *
     * @return
     */
    public static String getRoomCountry() {
        // One of three area paths; see getAllCountry.
        return IM_SERVER_URL.concat("/room/area/list");
    }

    /**
     * 获取自定义背景
     *
     * @return
     */
    public static String getRoomCustomizeBg() {
        // Under /roombg, the list side of uploadRoomCustomizeBg.
        return IM_SERVER_URL.concat("/roombg/uploadList");
    }

    /**
     * 获取默认房间可更换背景
     *
     * @return
     */
    public static String getRoomDefaultBg() {
        // Under /roombg.
        return IM_SERVER_URL.concat("/roombg/listDefault");
    }

    /**
     * 查询房间关注人数,领取情况
     *
     * @return
     */
    public static String getRoomFollowList() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/getFollowUsersByRoomUid");
    }

    /**
     * 查询游戏房房间内游戏列表
     *
     * @return
     */
    public static String getRoomGameList() {
        // Under /game/home with enterGame.
        return IM_SERVER_URL.concat("/game/home/list");
    }

    /**
     * 获取房间信息
     *
     * @return
     */
    public static String getRoomInfo() {
        // Uses /room/get. getRoomInfoInCreateRoom uses /room/roomInfo.
        return IM_SERVER_URL.concat("/room/get");
    }

    /**
     * 获取房间页的数据（已创建房间后查询）
     *
     * @return
     */
    public static String getRoomInfoInCreateRoom() {
        // Sibling of getRoomInfo under /room.
        return IM_SERVER_URL.concat("/room/roomInfo");
    }

    /**
     * 获取房间等级任务列表
     *
     * @return
     */
    public static String getRoomLevelDailyTasks() {
        // Under /room/mission, separate from /room/level.
        return IM_SERVER_URL.concat("/room/mission/list");
    }

    /**
     * 获取房间等级经验
     *
     * @return
     */
    public static String getRoomLevelExp() {
        // Shares /room/level with getRoomLevelPrivileges.
        return IM_SERVER_URL.concat("/room/level/getExp");
    }

    /**
     * 获取房间等级特权
     *
     * @return
     */
    public static String getRoomLevelPrivileges() {
        // Under /room/level.
        return IM_SERVER_URL.concat("/room/level/privileges");
    }

    /**
     * 房间列表
     *
     * @return
     */
    public static String getRoomList() {
        // Sibling of getRoomListV2 under /home.
        return IM_SERVER_URL.concat("/home/get");
    }

    /**
     * 房间列表
     *
     * @return
     */
    public static String getRoomListV2() {
        // Uses /home/getV2, while getRoomList uses /home/get.
        return IM_SERVER_URL.concat("/home/getV2");
    }

    /**
     * 查询锁场列表
     *
     * @return
     */
    public static String getRoomLockList() {
        // Shares /roomLock/mall with purseRoomLock.
        return IM_SERVER_URL.concat("/roomLock/mall/list");
    }

    /**
     * 获取房间已拥有勋章列表
     *
     * @return
     */
    public static String getRoomMedalList() {
        // Written by setRoomMedalList, which uses /room/medal/setList.
        return IM_SERVER_URL.concat("/room/medal/list");
    }

    /**
     * 获取房间成员列表
     *
     * @return
     */
    public static String getRoomMemberList() {
        // Under /team.
        return IM_SERVER_URL.concat("/team/getRoomMember");
    }

    /**
     * 获取会费
     *
     * @return
     */
    public static String getRoomMembershipFee() {
        // Read side of configureMembershipFee.
        return IM_SERVER_URL.concat("/team/getRoomMembershipFee");
    }

    /**
     * 房间开播通知粉丝
     *
     * @return
     */
    public static String getRoomNoticeFans() {
        // Shares /room on JAVA_WEB_URL with getRoomNoticeFansCd.
        return JAVA_WEB_URL.concat("/room/openRoomNoticeFans");
    }

    /**
     * 获取房间通知粉丝剩余次数
     *
     * @return
     */
    public static String getRoomNoticeFansCd() {
        // Sibling of getRoomNoticeFans on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/room/noticeFansCd");
    }

    /**
     * 获取房间人气排行
     *
     * @return
     */
    public static String getRoomRank() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/getRoomRank");
    }

    /**
     * 重置房间魅力值
     *
     * @return
     */
    public static String getRoomResetCharm() {
        // Uses /room/charm/reset. resetRoomCharm uses /userroom/resetRoomCharm, so the two give
        // different strings.
        return IM_SERVER_URL.concat("/room/charm/reset");
    }

    /**
     * 房间魅力值排行榜开关
     *
     * @return
     */
    public static String getRoomSwitchCharm() {
        // Under /room/charm.
        return IM_SERVER_URL.concat("/room/charm/switchCharm");
    }

    /**
     * 房间标签
     *
     * @return
     */
    public static String getRoomTagList() {
        // One of three room tag paths; see getNewRoomTagList.
        return IM_SERVER_URL.concat("/room/tag/all");
    }

    /**
     * 获取置顶卡片
     *
     * @return
     */
    public static String getRoomTopCards() {
        // Shares /room/top/card with getUserRoomRopCards, giveRoomTopCard and purseRoomTopCard.
        return IM_SERVER_URL.concat("/room/top/card/query");
    }

    /**
     * 获取验证码
     *
     * @return
     */
    public static String getSMSCode() {
        // Uses the flag switch: true gives /acc/sms; false gives /acc/smsV2. This is separate from
        // getSms, which uses /withDraw/getSms.
        return IM_SERVER_URL.concat("/acc/").concat(DemoCache.readOldPhoneLogin() ? "sms" : "smsV2");
    }

    /**
     * keyword:搜索关键词 type用户(user)房间(room)
     *
     * @return
     */
    public static String getSearchRooms() {
        // Returns the same string as roomSearch.
        return IM_SERVER_URL.concat("/search/room");
    }

    /**
     * keyword:搜索关键词 type用户(user)房间(room)
     *
     * @return
     */
    public static String getSearchUsers() {
        // Uses /search/users. searchUserInfo uses /search/user, so they differ by one letter.
        return IM_SERVER_URL.concat("/search/users");
    }

    /**
     * 查询用户发送的礼物
     */
    public static String getSendGifts() {
        // Sibling of getReceivedGifts under /giftwall.
        return IM_SERVER_URL.concat("/giftwall/send/get");
    }

    /**
     * 获取敏感词
     *
     * @return
     */
    public static String getSensitiveWord() {
        // Under /sensitiveWord.
        return IM_SERVER_URL.concat("/sensitiveWord/regexStr");
    }

    /**
     * 设置一句话说说
     *
     * @return
     */
    public static String getSetCpSign() {
        // An IM_SERVER_URL /user/cp builder.
        return IM_SERVER_URL.concat("/user/cp/setSign");
    }

    /**
     * 设置消息
     *
     * @return
     */
    public static String getSetNoticeOption() {
        // Under /user on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/user/setNoticeOption");
    }

    /**
     * 签到列表
     *
     * @return
     */
    public static String getSignList() {
        // Shares /user/sign with postSignIn.
        return IM_SERVER_URL.concat("/user/sign/list");
    }

    /**
     * 轮盘页面
     *
     * @return
     */
    public static String getSlyderUrl() {
        // The path carries a query marker and a fragment route, so any text a caller appends lands
        // inside the fragment, not in the query.
        return JAVA_WEB_URL.concat("/activity/index.html?#/turntable");
    }

    /**
     * 检查歌曲是否存在接口
     *
     * @return
     */
    public static String getSongExist() {
        // Under /item/song.
        return IM_SERVER_URL.concat("/item/song/findSong");
    }

    /**
     * 歌曲举报接口
     *
     * @return
     */
    public static String getSongReport() {
        // Under /item/song.
        return IM_SERVER_URL.concat("/item/song/report");
    }

    /**
     * 获取闪屏页数据
     *
     * @return
     */
    public static String getSplash() {
        // Under /api/spread.
        return IM_SERVER_URL.concat("/api/spread/get");

    }

    /**
     * 获取系统配置信息
     *
     * @return
     */
    public static String getSystemConfig() {
        // Returns the same string as getReplaceSkin.
        return IM_SERVER_URL.concat("/gm/config/listAll");
    }

    /**
     * 查询ASk详情
     *
     * @return
     */
    public static String getTacitAnswerCollect() {
        // A JAVA_WEB_URL tacit builder.
        return JAVA_WEB_URL.concat("/user/cp/tacitAnswerCollect");
    }

    /**
     * 房间标签
     *
     * @return
     */
    public static String getTagList() {
        // One of three room tag paths; see getNewRoomTagList.
        return IM_SERVER_URL.concat("/room/tag/v2/classification");
    }

    /**
     * 根据标签获取首页房间
     **/
    public static String getTagRoom() {
        // Under /home/v2, like getHomePopularRoom.
        return IM_SERVER_URL.concat("/home/v2/tagindex");


    }

    /**
     * 获取用户每日任务列表
     *
     * @return
     */
    public static String getTaskList() {
        // Shares /duty with reportPublic.
        return IM_SERVER_URL.concat("/duty/list");
    }

    /**
     * 查询房间
     *
     * @return
     */
    public static String getTheRoomStatus() {
        // Returns the same string as getUserRoom.
        return IM_SERVER_URL.concat("/userroom/get");
    }

    /**
     * 周CP解绑接口
     *
     * @return
     */
    public static String getUnbandWeekCp() {
        // Returns the same string as cpUnband.
        return JAVA_WEB_URL.concat("/user/cp/unband");
    }

    /**
     * 获取靓号列表
     *
     * @return
     */
    public static String getUniqueList() {
        // Shares /pretty/number with getUniqueType, getUserUniqueId, giveUniqueId and useUniqueId.
        return IM_SERVER_URL.concat("/pretty/number/listMall");
    }

    /**
     * 获取靓号分类
     *
     * @return
     */
    public static String getUniqueType() {
        // Part of the /pretty/number group.
        return IM_SERVER_URL.concat("/pretty/number/types");
    }

    /**
     * 获取已解锁的头饰
     *
     * @return
     */
    public static String getUnlockHeadwear() {
        // Under /headwear.
        return IM_SERVER_URL.concat("/headwear/getUnlockHeadwear");
    }


    /**
     * 切换语言
     *
     * @return
     */
    public static String getUpdateLanguage() {
        // Under /client.
        return IM_SERVER_URL.concat("/client/changeLang");
    }

    /**
     * 上传歌曲接口
     *
     * @return
     */
    public static String getUploadSong() {
        // Uses a /v3 segment that the other /item/song builders lack.
        return IM_SERVER_URL.concat("/item/song/v3/upload");

    }


    /**
     * 获取所有佩戴的徽章
     *
     * @return
     */
    public static String getUseBadgeList() {
        // Part of the /medal family.
        return IM_SERVER_URL.concat("/medal/use/list");
    }

    /**
     * 查询绑定信息
     *
     * @return
     */
    public static String getUserBindInfo() {
        // Shares /accountBind on JAVA_WEB_URL with getBindFbGl.
        return JAVA_WEB_URL.concat("/accountBind/getAccountBind");
    }

    /**
     * 查询本人所有气泡
     *
     * @return
     */
    public static String getUserBubble() {
        // Under /bubble.
        return IM_SERVER_URL.concat("/bubble/user/list");
    }


    /**
     * 查询用户背包座驾
     */
    public static String getUserCar() {
        // Uses /giftCar/user/list; getHistoryUserCar uses /giftCar/history.
        return IM_SERVER_URL.concat("/giftCar/user/list");
    }

    /**
     * 获取个人中心信息
     *
     * @return
     */
    public static String getUserCenterInfo() {
        // Under /user/center.
        return IM_SERVER_URL.concat("/user/center/get");
    }


    /**
     * 查询用户背包头饰
     *
     * @return
     */
    public static String getUserHeadWear() {
        // Under /headwear/user.
        return IM_SERVER_URL.concat("/headwear/user/list");
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static String getUserInfo() {
        // Sibling of getUserInfoListUrl under /user.
        return IM_SERVER_URL.concat("/user/get");
    }


    /**
     * 通过UID列表查询用户信息
     *
     * @return
     */
    public static String getUserInfoListUrl() {
        // Uses /user/list, next to getUserInfo's /user/get.
        return IM_SERVER_URL.concat("/user/list");
    }

    /**
     * 查询用户所有动态
     *
     * @return
     */
    public static String getUserMoments() {
        // Differs from getUserMomentsV2 only by the /v2 segment.
        return IM_SERVER_URL.concat("/user/center/getMoments");
    }

    /**
     * 查询用户所在房间
     *
     * @return
     */
    public static String getUserRoom() {
        // Returns the same string as getTheRoomStatus.
        return IM_SERVER_URL.concat("/userroom/get");
    }

    /**
     * 查询本人拥有的可使用房间背景
     *
     * @return
     */
    public static String getUserRoomBg() {
        // Under /roombg/user.
        return IM_SERVER_URL.concat("/roombg/user/list");
    }

    /**
     * 用户背包中可使用的锁场列表
     *
     * @return
     */
    public static String getUserRoomLockList() {
        // Shares /roomLock/pack with getLockInUse.
        return IM_SERVER_URL.concat("/roomLock/pack/list");
    }

    /**
     * 用户房间置顶卡
     *
     * @return
     */
    public static String getUserRoomRopCards() {
        // Part of the /room/top/card group.
        return IM_SERVER_URL.concat("/room/top/card/record");
    }

    /**
     * 获取用户购买过的靓号列表
     *
     * @return
     */
    public static String getUserUniqueId() {
        // Part of the /pretty/number group.
        return IM_SERVER_URL.concat("/pretty/number/getMyPrettyNumberPage");
    }

    /**
     * 查询更新
     *
     * @return
     */
    public static String getVersionGet() {
        // Returns the same string as checkUpdata.
        return IM_SERVER_URL.concat("/version/get");
    }

    /**
     * 查询多渠道版本信息
     *
     * @return
     */
    public static String getVersions() {
        // Differs from getVersionGet and checkUpdata, which use /version/get.
        return IM_SERVER_URL.concat("/appstore/check");
    }

    /**
     * 获取推流地址(客户端)
     *
     * @return
     */
    public static String getVideoSource() {
        // Shares /api/video/source with openVideoSource and closeVideoSource.
        return IM_SERVER_URL.concat("/api/video/source/list");
    }

    /**
     * 特供礼物列表
     *
     * @return
     */
    @Deprecated
    public static String getVipGiftList() {
        // Still returns /gift/vipGifts. @Deprecated only makes the compiler warn callers.
        return IM_SERVER_URL.concat("/gift/vipGifts");
    }


    /**
     * 获取用户的等级信息
     *
     * @return
     */
    public static String getVipInfo() {
        // Under /vip.
        return IM_SERVER_URL.concat("/vip/getVipInfo");
    }

    /**
     * 获取前几名等级威望
     *
     * @return
     */
    public static String getVipPrestigeRecord() {
        // Under /stat/vip.
        return IM_SERVER_URL.concat("/stat/vip/getVipPrestigeRecord");
    }

    /**
     * 获取访客列表
     *
     * @return
     */
    public static String getVistorList() {
        // Under /user/visitor.
        return IM_SERVER_URL.concat("/user/visitor/list");
    }

    /**
     * 获取钱包接口
     *
     * @return
     */
    public static String getWalletInfos() {
        // Under /purse.
        return IM_SERVER_URL.concat("/purse/query");
    }

    /**
     * 获取周CP
     *
     * @return
     */
    public static String getWeekCp() {
        // A JAVA_WEB_URL /user/cp builder.
        return JAVA_WEB_URL.concat("/user/cp/weekCp");
    }

    /**
     * 获取Cp周排行
     *
     * @return
     */
    public static String getWeekCpRank() {
        // Uses /user/cp/weekrank on JAVA_WEB_URL. getCpRankingList uses /user/cp/rank on
        // IM_SERVER_URL.
        return JAVA_WEB_URL.concat("/user/cp/weekrank");
    }

    /**
     * 单个/麦位 锁麦接口
     *
     * @return
     */
    public static String getlockMicroPhone() {
        // Uses /room/mic/lockpos. operateMicroPhone uses /room/mic/lockmic.
        return IM_SERVER_URL.concat("/room/mic/lockpos");
    }

    /**
     * 查询礼物墙(此为用户收到和赠送的礼物)
     *
     * @return
     */
    public static String giftWall() {
        // Uses /giftwall/get, between getReceivedGifts and getSendGifts.
        return IM_SERVER_URL.concat("/giftwall/get");
    }

    /**
     * 赠送座驾
     */
    public static String giveCar() {
        // Returns the same string as requestGiftCar.
        return IM_SERVER_URL.concat("/giftCar/give");
    }

    /**
     * 赠送头饰
     *
     * @return
     */
    public static String giveHeadWear() {
        // Returns the same string as requestHeadWear.
        return IM_SERVER_URL.concat("/headwear/give");
    }

    /**
     * 赠送房间背景接口
     *
     * @return
     */
    public static String giveRoomBg() {
        // Under /roombg.
        return IM_SERVER_URL.concat("/roombg/give");
    }

    /**
     * 赠送房间置顶卡
     *
     * @return
     */
    public static String giveRoomTopCard() {
        // Part of the /room/top/card group.
        return IM_SERVER_URL.concat("/room/top/card/give");
    }

    /**
     * 购买靓号
     *
     * @return
     */
    public static String giveUniqueId() {
        // Its path ends in /purse under /pretty/number.
        return IM_SERVER_URL.concat("/pretty/number/purse");
    }


    /**
     * 金币转账
     *
     * @return
     */
    public static String goldTransfer() {
        // Under /gold.
        return IM_SERVER_URL.concat("/gold/transfer");
    }

    /**
     * Withdraw options (diamonds for cash).
     */
    public static String getWithdrawList() {
        // Shares /withDraw with getWithdrawInfo, requestExchange, withdrawV2, getSms, binder and
        // getBindingInfo, all on IM_SERVER_URL.
        return IM_SERVER_URL.concat("/withDraw/findList");
    }

    /**
     * The user's withdraw account and balance.
     */
    public static String getWithdrawInfo() {
        // Its path ends in /exchange, whatever the method name suggests.
        return IM_SERVER_URL.concat("/withDraw/exchange");
    }

    /**
     * Withdraws an option (pid).
     */
    public static String requestExchange() {
        // Differs from withdrawV2 only by the /v2 segment.
        return IM_SERVER_URL.concat("/withDraw/withDrawCash");
    }

    /**
     * Withdraws an option (pid) of a type.
     */
    public static String withdrawV2() {
        // Adds /v2 to requestExchange's path.
        return IM_SERVER_URL.concat("/withDraw/v2/withDrawCash");
    }

    /**
     * SMS code for binding a withdraw account.
     */
    public static String getSms() {
        // Unrelated to getSMSCode; this one uses /withDraw/getSms and no flag switch.
        return IM_SERVER_URL.concat("/withDraw/getSms");
    }

    /**
     * Binds the withdraw (Alipay) account.
     */
    public static String binder() {
        // Under /withDraw.
        return IM_SERVER_URL.concat("/withDraw/bound");
    }

    /**
     * The bound withdraw account.
     */
    public static String getBindingInfo() {
        // Under /withDraw.
        return IM_SERVER_URL.concat("/withDraw/boundInfo");
    }

    /**
     * One page of the make-friends list.
     */
    public static String getMakeFriendsList() {
        // Under /makeFriends.
        return IM_SERVER_URL.concat("/makeFriends/list");
    }

    /**
     * Whether the user may post a moment now.
     */
    public static String canPostMoment() {
        // Under /moment.
        return IM_SERVER_URL.concat("/moment/canPost");
    }

    /**
     * Posts a moment.
     */
    public static String postMoment() {
        // Returns the same string as publish.
        return IM_SERVER_URL.concat("/moment/post");
    }

    /**
     * Deletes one of the user's moments.
     */
    public static String deleteMoment() {
        // Returns the same string as deleteCommunit.
        return IM_SERVER_URL.concat("/moment/delete");
    }

    /**
     * One moment with its details (same page as getMomentDetail).
     */
    public static String getMomentDetails() {
        // Returns the same string as getMomentDetail.
        return IM_SERVER_URL.concat("/moment/get");
    }

    /**
     * The comments of a moment.
     */
    public static String getMomentComments() {
        // Uses /moment/comment/list, while getCommentList uses /moment/cmt/list.
        return IM_SERVER_URL.concat("/moment/comment/list");
    }

    /**
     * The users who liked a moment.
     */
    public static String getMomentLikes() {
        // Under /moment/like.
        return IM_SERVER_URL.concat("/moment/like/list");
    }

    /**
     * Comments on a moment.
     */
    public static String momentSendComment() {
        // Uses /moment/comment/send, while postComment uses /moment/cmt/post.
        return IM_SERVER_URL.concat("/moment/comment/send");
    }

    /**
     * Likes or unlikes a moment.
     */
    public static String postLikeMoment() {
        // Returns the same string as like.
        return IM_SERVER_URL.concat("/moment/like");
    }

    /**
     * Whether there are unread moment notices.
     */
    public static String getMomentRedDot() {
        // Under /moment.
        return IM_SERVER_URL.concat("/moment/redDot");
    }

    /**
     * Moments of the users one follows.
     */
    public static String getFollowMoments() {
        // Under /moment/follow.
        return IM_SERVER_URL.concat("/moment/follow/list");
    }

    /**
     * Recommended moments.
     */
    public static String getRecommendMoments() {
        // Under /moment/recommend.
        return IM_SERVER_URL.concat("/moment/recommend/list");
    }

    /**
     * One user's moments (second version).
     */
    public static String getUserMomentsV2() {
        // Adds /v2 to getUserMoments's path.
        return IM_SERVER_URL.concat("/user/center/v2/getMoments");
    }

    /**
     * The user's CP partners.
     */
    public static String cpList() {
        // An IM_SERVER_URL /user/cp builder.
        return IM_SERVER_URL.concat("/user/cp/list");
    }

    /**
     * Ends a CP pair (same request as cpUnband).
     */
    public static String unbindCp() {
        // Same string as getRelieveCp. It equals cpUnband's string while JAVA_WEB_URL and
        // IM_SERVER_URL hold the same host.
        return IM_SERVER_URL.concat("/user/cp/unband");
    }

    /**
     * A CP pair's details.
     */
    public static String queryCpInfo() {
        // An IM_SERVER_URL /user/cp builder.
        return IM_SERVER_URL.concat("/user/cp/info");
    }

    /**
     * A CP invitation's details.
     */
    public static String inviteCpInfo() {
        // Shares /user/cp/invite with inviteCpOp.
        return IM_SERVER_URL.concat("/user/cp/invite/info");
    }

    /**
     * Accepts or refuses a CP invitation.
     */
    public static String inviteCpOp() {
        // One path serves both accepting and refusing.
        return IM_SERVER_URL.concat("/user/cp/invite/op");
    }

    /**
     * The closeness value of a CP pair.
     */
    public static String getCpValue() {
        // An IM_SERVER_URL /user/cp builder.
        return IM_SERVER_URL.concat("/user/cp/value");
    }

    /**
     * The CP heart (daily interaction) state.
     */
    public static String getCpHeart() {
        // Shares /user/cp/heart with getCpHeartCheck.
        return IM_SERVER_URL.concat("/user/cp/heart");
    }

    /**
     * Whether the CP heart may be sent now.
     */
    public static String getCpHeartCheck() {
        // Adds /check to getCpHeart's path.
        return IM_SERVER_URL.concat("/user/cp/heart/check");
    }

    /**
     * The CP ranking.
     */
    public static String getCpRankingList() {
        // Uses /user/cp/rank on IM_SERVER_URL; see getWeekCpRank.
        return IM_SERVER_URL.concat("/user/cp/rank");
    }

    /**
     * Page with the CP rules.
     */
    public static String getCpRule() {
        // One of the four H5_SERVER_URL builders. Under initLocalAreaUri it still gets the host
        // initProductUri sets.
        return H5_SERVER_URL.concat("/modules/cp/rule.html");
    }

    /**
     * Page describing the CP rings.
     */
    public static String getCpRingDesH5() {
        // An H5_SERVER_URL page, like getCpRule.
        return H5_SERVER_URL.concat("/modules/cp/ring.html");
    }

    /**
     * Page describing the week CP.
     */
    public static String getWeekCpDesH5() {
        // An H5_SERVER_URL page under /modules/weekcp.
        return H5_SERVER_URL.concat("/modules/weekcp/desc.html");
    }

    /**
     * Page where the user proves their real name.
     */
    public static String getRealNameAuthUrl() {
        // An H5_SERVER_URL page under /modules/realname.
        return H5_SERVER_URL.concat("/modules/realname/index.html");
    }

    /**
     * Charm values of the users in a room.
     */
    public static String getRoomCharm() {
        // Part of the room charm paths; see getRoomCharmAll.
        return IM_SERVER_URL.concat("/room/charm/list");
    }

    /**
     * Redeems a CD-key for gold coins.
     */
    public static String getCDKeyCharge() {
        // Under /charge.
        return IM_SERVER_URL.concat("/charge/cdkey");
    }

    /**
     * Exchanges a balance for gold coins.
     */
    public static String changeGold() {
        // Uses /user/wallet, unlike diamondToGold's /change prefix.
        return IM_SERVER_URL.concat("/user/wallet/changeGold");
    }

    /**
     * Rooms playing a game together.
     */
    public static String getPlayGameList() {
        // Part of the /api/game/center group.
        return IM_SERVER_URL.concat("/api/game/center/playGameRooms");
    }

    /**
     * Recommended modules of the voice group page.
     */
    public static String getRecommendModule() {
        // Shares /voiceGroup with the publish, list, like, comment, delete, report, detail and
        // topic builders.
        return IM_SERVER_URL.concat("/voiceGroup/recommendModule");
    }

    /**
     * Posts to the voice groups.
     */
    public static String getPublicVoiceGroup() {
        // Part of the /voiceGroup group.
        return IM_SERVER_URL.concat("/voiceGroup/publish");
    }

    /**
     * Voice group posts.
     */
    public static String getPublicVoiceGroupList() {
        // Part of the /voiceGroup group.
        return IM_SERVER_URL.concat("/voiceGroup/list");
    }

    /**
     * Likes a voice group post.
     */
    public static String getPublicVoiceGroupLike() {
        // Sibling of getPublicVoiceGroupCommentLike, which adds /comment.
        return IM_SERVER_URL.concat("/voiceGroup/like");
    }

    /**
     * Likes a comment on a voice group post.
     */
    public static String getPublicVoiceGroupCommentLike() {
        // Under /voiceGroup/comment with getPublicComment.
        return IM_SERVER_URL.concat("/voiceGroup/comment/like");
    }

    /**
     * Comments on a voice group post.
     */
    public static String getPublicComment() {
        // Under /voiceGroup/comment.
        return IM_SERVER_URL.concat("/voiceGroup/comment/send");
    }

    /**
     * Deletes one of the user's voice group posts.
     */
    public static String getDeleteVoiceGroup() {
        // Part of the /voiceGroup group.
        return IM_SERVER_URL.concat("/voiceGroup/delete");
    }

    /**
     * Reports a voice group post.
     */
    public static String getReportVoiceGroup() {
        // Part of the /voiceGroup group.
        return IM_SERVER_URL.concat("/voiceGroup/report");
    }

    /**
     * A voice group post with its comments.
     */
    public static String getVoiceGroupDetailList() {
        // Part of the /voiceGroup group.
        return IM_SERVER_URL.concat("/voiceGroup/detail");
    }

    /**
     * The voice group topics.
     */
    public static String getVoiceGroupTopicList() {
        // Under /voiceGroup/topic.
        return IM_SERVER_URL.concat("/voiceGroup/topic/list");
    }

    /**
     * The user's red packet.
     */
    public static String getRedPacket() {
        // Shares /redpacket with getRedWithdraw, getRedBagList, getRedDrawList and
        // getRedBagDialogType.
        return IM_SERVER_URL.concat("/redpacket/get");
    }

    /**
     * Withdraws the red packet.
     */
    public static String getRedWithdraw() {
        // Part of the /redpacket group.
        return IM_SERVER_URL.concat("/redpacket/withdraw");
    }

    /**
     * The red packet withdraw options.
     */
    public static String getRedBagList() {
        // Part of the /redpacket group.
        return IM_SERVER_URL.concat("/redpacket/withdrawList");
    }

    /**
     * The red packets drawn.
     */
    public static String getRedDrawList() {
        // Part of the /redpacket group.
        return IM_SERVER_URL.concat("/redpacket/drawList");
    }

    /**
     * Which activity pop-ups to show.
     */
    public static String getRedBagDialogType() {
        // Part of the /redpacket group.
        return IM_SERVER_URL.concat("/redpacket/dialogType");
    }

    /**
     * 按构建配置选择服务器地址：1 为正式环境，2 为局域网环境，其余按 uriSetting 决定
     */
    public static void init(Env.UriSetting uriSetting) {
        // Stores the setting before choosing hosts, so isProduct reflects the argument even when
        // the environment state overrides it.
        mUriSetting = uriSetting;
        // States 1 and 2 ignore uriSetting when choosing hosts. getEnvState() returning 1 with a
        // Test setting loads the product hosts, and 2 loads the LAN hosts.
        switch (BasicConfig.getEnvState()) {
            case 1:
                initProductUri();
                break;
            case 2:
                initLocalAreaUri();
                break;
            default:
                // Compares by identity with the enum constant, so a null uriSetting falls to
                // initTestUri instead of throwing.
                if (uriSetting == Env.UriSetting.Product) {
                    initProductUri();
                } else {
                    initTestUri();
                }
                break;
        }
    }

    /**
     * Points the two API bases at a LAN host over plain HTTP on port 80, while H5_SERVER_URL,
     * H5_PRIVATE_URL and GAME_LOGIN_URL get the values initProductUri gives them. It sets
     * isProductUrl to true and leaves mUriSetting untouched, so isProduct still reports whatever
     * init last received.
     */
    public static void initLocalAreaUri() {
        isProductUrl = true;
        JAVA_WEB_URL = "http://192.168.1.95:80";
        IM_SERVER_URL = "http://192.168.1.95:80";
        H5_SERVER_URL = "https://api.app.example";
        H5_PRIVATE_URL = "https://private.app.example";
        GAME_LOGIN_URL = "https://fat-mgp-hello.sudden.ltd/login/v3";
    }

    /**
     * Public, so callers can switch to the product hosts without init, which leaves mUriSetting
     * and isProduct unchanged. JAVA_WEB_URL, IM_SERVER_URL and H5_SERVER_URL all get one shared
     * host.
     */
    public static void initProductUri() {
        isProductUrl = true;
        JAVA_WEB_URL = "https://api.app.example";
        IM_SERVER_URL = "https://api.app.example";
        H5_SERVER_URL = "https://api.app.example";
        H5_PRIVATE_URL = "https://private.app.example";
        GAME_LOGIN_URL = "https://fat-mgp-hello.sudden.ltd/login/v3";
    }

    /**
     * False until a loader runs. initProductUri and initLocalAreaUri set it to true, and
     * initTestUri sets it to false.
     */
    private static boolean isProductUrl;

    /**
     * Reports which loader ran last, not the init argument. Unlike isProduct, it is true after
     * initLocalAreaUri and when state 1 overrides a non-Product setting.
     */
    public static boolean isProductUrl() {
        return isProductUrl;
    }

    /**
     * Private, so it is reached only through init's default branch with a non-Product or null
     * setting. It is the only loader that sets isProductUrl to false.
     */
    private static void initTestUri() {
        isProductUrl = false;
        JAVA_WEB_URL = "https://dev.app.example";
        IM_SERVER_URL = "https://dev.app.example";
        H5_SERVER_URL = "https://dev.app.example";
        H5_PRIVATE_URL = "https://private.app.example";
        GAME_LOGIN_URL = "https://fat-mgp-hello.sudden.ltd/login/v3";
    }

    /**
     * 发起预言接口
     *
     * @return
     */
    public static String initialPrediction() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/launchPrediction");
    }

    /**
     * 互动消息点击进入评论列表
     *
     * @return
     */
    public static String interMsgToReply() {
        // Under /moment/jump.
        return IM_SERVER_URL.concat("/moment/jump/commentList");
    }

    /**
     * 互动消息
     *
     * @return
     */
    public static String interaMsgList() {
        // Under /moment/msg.
        return IM_SERVER_URL.concat("/moment/msg/list");
    }

    /**
     * 邀请主播
     *
     * @return
     */
    public static String inviteAnchor() {
        // Counterpart of dismissAnchor under /labor.
        return IM_SERVER_URL.concat("/labor/inviteAnchor");
    }


    /**
     * 发送俱乐部邀请
     *
     * @return
     */
    public static String inviteRoomMember() {
        // Shares /team with confirmInvite.
        return IM_SERVER_URL.concat("/team/inviteRoomMember");
    }

    /**
     * 判断是否关注了房间
     *
     * @return
     */
    public static String isFollowRoom() {
        // Reads the state that followRoom toggles.
        return IM_SERVER_URL.concat("/room/isFollowRoom");
    }

    /**
     * 判断是否关注了用户
     *
     * @return
     */
    public static String isLike() {
        // Returns the same string as checkAttention.
        return IM_SERVER_URL.concat("/fans/islike");
    }

    /**
     * 加入房间接口
     *
     * @return
     */
    public static String jumpGameRoom() {
        // Uses /room/jumpToGameRoom. switchGameRoom uses /room/switchToGameRoom.
        return IM_SERVER_URL.concat("/room/jumpToGameRoom");
    }

    /**
     * 踢出违规麦上用户
     *
     * @return
     */
    public static String kickIllegal() {
        // Under /room/mic/v1.
        return IM_SERVER_URL.concat("/room/mic/v1/kickIllegal");
    }

    /**
     * 踢出俱乐部
     *
     * @return
     */
    public static String kickMember() {
        // A JAVA_WEB_URL /imroom/v1 builder. roomKick uses /room/kick on IM_SERVER_URL.
        return JAVA_WEB_URL.concat("/imroom/v1/kickMember");
    }


    /**
     * 离开公会
     *
     * @return
     */
    public static String leaveLabor() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/leaveLabor");
    }

    /**
     * 动态点赞
     *
     * @return
     */
    public static String like() {
        // Returns the same string as postLikeMoment.
        return IM_SERVER_URL.concat("/moment/like");
    }

    /**
     * 邮箱登录
     *
     * @return
     */
    public static String loginEmail() {
        // Part of the /acc/account group.
        return IM_SERVER_URL.concat("/acc/account/login");

    }

    /**
     * 登出
     *
     * @return
     */
    public static String logout() {
        // Under /acc.
        return IM_SERVER_URL.concat("/acc/logout");
    }

    /**
     * 查看吉祥物规则说明
     *
     * @return
     */
    public static String lookBlessingBeastRule() {
        // An HTML page on IM_SERVER_URL. queryRoomBlessingBeast uses /activity/getMascot.
        return IM_SERVER_URL.concat("/mm/mascot/rule.html");
    }

    /**
     * 拉取配置
     *
     * @return
     */
    public static String luckyNumConfig() {
        // Shares /game with gameDice and gameLuckyNum.
        return IM_SERVER_URL.concat("/game/luckyNumConfig");
    }

    /**
     * 标记或取消房间黑名单
     *
     * @return
     */
    public static String markBlackList() {
        // One path serves both marking and unmarking on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/imroom/v1/markChatRoomBlackList");
    }

    /**
     * 标记或取消标记管理员
     *
     * @return
     */
    public static String markChatRoomManager() {
        // One path serves both marking and unmarking; fetchRoomManagers reads the result.
        return JAVA_WEB_URL.concat("/imroom/v1/markChatRoomManager");
    }

    /**
     * 修改相册位置
     *
     * @return
     */
    public static String modifyAlbumPosition() {
        // Under /photo.
        return IM_SERVER_URL.concat("/photo/sortPhoto");
    }

    /**
     * 修改密码
     *
     * @return
     */
    public static String modifyPsw() {
        // Uses /acc/pwd/reset with no flag switch, unlike setPassWord.
        return IM_SERVER_URL.concat("/acc/pwd/reset");
    }

    /**
     * 查询我发送的预言
     *
     * @return
     */
    public static String myPrediction() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/getMyPredictions");
    }

    /**
     * 管理员预言开放
     *
     * @return
     */
    public static String openPrediction() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/openPrediction");
    }

    /**
     * 开启房间
     *
     * @return
     */
    public static String openRoom() {
        // Counterpart of closeRoom under /room.
        return IM_SERVER_URL.concat("/room/open");
    }


    /**
     * 开启推流
     *
     * @return
     */
    public static String openVideoSource() {
        // Counterpart of closeVideoSource.
        return IM_SERVER_URL.concat("/api/video/source/open");
    }

    /**
     * 锁麦接口
     *
     * @return
     */
    public static String operateMicroPhone() {
        // Uses /room/mic/lockmic; see getlockMicroPhone for lockpos.
        return IM_SERVER_URL.concat("/room/mic/lockmic");
    }

    /**
     * 获取全部亲密度
     *
     * @return
     */
    public static String ovoAllIntimacy() {
        // Under /video/oto/favor with ovoIntimacyInfo.
        return IM_SERVER_URL.concat("/video/oto/favor/level/info");
    }


    /**
     * 首页ovo轮播
     *
     * @return
     */
    public static String ovoBanner() {
        // Under /video/oto/home with ovoPopList, ovoRecent, ovoRecommend and ovoSayHi.
        return IM_SERVER_URL.concat("/video/oto/home/banner");
    }

    /**
     * 结束ovo通话
     *
     * @return
     */
    public static String ovoClose() {
        // Under /video/oto/core, where the path ends in /end.
        return IM_SERVER_URL.concat("/video/oto/core/end");
    }


    /**
     * 获取发起双方状态
     *
     * @return
     */
    public static String ovoGetInitial() {
        // Adds /get to ovoInitial's path.
        return IM_SERVER_URL.concat("/video/oto/core/initiate/get");
    }

    /**
     * 发起ovo房间
     *
     * @return
     */
    public static String ovoInitial() {
        // Shares /video/oto/core with ovoRespond, ovoStart and ovoClose.
        return IM_SERVER_URL.concat("/video/oto/core/initiate");
    }


    /**
     * 获取亲密度情况
     *
     * @return
     */
    public static String ovoIntimacyInfo() {
        // Sibling of ovoAllIntimacy under /video/oto/favor.
        return IM_SERVER_URL.concat("/video/oto/favor/get");
    }


    /**
     * 首页单聊附近的人接口
     *
     * @return
     */
    public static String ovoPopList() {
        // Part of the /video/oto/home group.
        return IM_SERVER_URL.concat("/video/oto/home/pop");
    }

    /**
     * 首页单聊最近的人
     *
     * @return
     */
    public static String ovoRecent() {
        // Part of the /video/oto/home group.
        return IM_SERVER_URL.concat("/video/oto/home/recently");
    }

    /**
     * 推荐首页单聊
     *
     * @return
     */
    public static String ovoRecommend() {
        // Part of the /video/oto/home group.
        return IM_SERVER_URL.concat("/video/oto/home/recommend");
    }

    /**
     * 响应ovo
     *
     * @return
     */
    public static String ovoRespond() {
        // Part of the /video/oto/core group.
        return IM_SERVER_URL.concat("/video/oto/core/respond");
    }

    /**
     * 打招呼
     *
     * @return
     */
    public static String ovoSayHi() {
        // Part of the /video/oto/home group.
        return IM_SERVER_URL.concat("/video/oto/home/hi");
    }

    /**
     * ovo收费请求
     *
     * @return
     */
    public static String ovoStart() {
        // Part of the /video/oto/core group.
        return IM_SERVER_URL.concat("/video/oto/core/start");
    }

    /**
     * 评论帖子
     *
     * @return
     */
    public static String postComment() {
        // Uses /moment/cmt/post; see momentSendComment.
        return IM_SERVER_URL.concat("/moment/cmt/post");
    }

    /**
     * 领取新人礼包
     *
     * @return
     */
    public static String postNewUserGift() {
        // Shares /newcomer/package with getNewUserGiftList.
        return IM_SERVER_URL.concat("/newcomer/package/getPackage");
    }

    /**
     * 签到接口
     *
     * @return
     */
    public static String postSignIn() {
        // Shares /user/sign with getSignList.
        return IM_SERVER_URL.concat("/user/sign/in");
    }


    /**
     * 关注用户
     *
     * @return
     */
    public static String praise() {
        // Counterpart of deleteLike under /fans.
        return IM_SERVER_URL.concat("/fans/like");
    }

    /**
     * 公屏拉黑
     *
     * @return
     */
    public static String publicTitle() {
        // A JAVA_WEB_URL /imroom/v1 builder.
        return JAVA_WEB_URL.concat("/imroom/v1/publicTitle");
    }

    /**
     * 发布动态接口
     *
     * @return
     */
    public static String publish() {
        // Returns the same string as postMoment.
        return IM_SERVER_URL.concat("/moment/post");
    }

    /**
     * 购买座驾
     *
     * @return
     */
    public static String purseCar() {
        // A JAVA_WEB_URL /giftCar builder.
        return JAVA_WEB_URL.concat("/giftCar/purse");
    }

    /**
     * 购买头饰
     *
     * @return
     */
    public static String purseHeadWear() {
        // A JAVA_WEB_URL /headwear builder.
        return JAVA_WEB_URL.concat("/headwear/purse");
    }

    /**
     * 购买房间背景接口
     *
     * @return
     */
    public static String purseRoomBg() {
        // Under /roombg.
        return IM_SERVER_URL.concat("/roombg/purse");
    }

    /**
     * 购买锁场
     *
     * @return
     */
    public static String purseRoomLock() {
        // Uses /roomLock/mall/buy, next to getRoomLockList's /mall/list.
        return IM_SERVER_URL.concat("/roomLock/mall/buy");
    }

    /**
     * 购买置顶卡
     *
     * @return
     */
    public static String purseRoomTopCard() {
        // Part of the /room/top/card group.
        return IM_SERVER_URL.concat("/room/top/card/purse");
    }

    /**
     * 参与预言接口
     *
     * @return
     */
    public static String putPrediction() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/putPrediction");
    }

    /**
     * 扫码二维码登录
     *
     * @return
     */
    public static String qrCodeScan() {
        // Under /acc/qrCode.
        return IM_SERVER_URL.concat("/acc/qrCode/scan");
    }

    /**
     * 查询房间吉祥物
     *
     * @return
     */
    public static String queryRoomBlessingBeast() {
        // Under /activity, not /room.
        return IM_SERVER_URL.concat("/activity/getMascot");
    }

    /**
     * 获取热门房间
     *
     * @return
     */
    public static String randomHotRoom() {
        // Under /home/random.
        return IM_SERVER_URL.concat("/home/random/hotRoom");
    }

    /**
     * 注册公会
     *
     * @return
     */
    public static String registerAgency() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/register");
    }





    /**
     * Returns its argument unchanged, null included, and reads no base field. It works before init
     * and changes no host.
     */
    @Deprecated
    public static String replaceHostUrl(String str) {
        return str;
    }

    /**
     * 上报已发送的消息
     *
     * @return
     */
    public static String reportMsgSentToServer() {
        // Under /fans.
        return IM_SERVER_URL.concat("/fans/sendMessage");
    }

    /**
     * 举报预言
     *
     * @return
     */
    public static String reportPrediction() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/reportPrediction");
    }

    /**
     * 上报公屏任务
     *
     * @return
     */
    public static String reportPublic() {
        // Shares /duty with getTaskList.
        return IM_SERVER_URL.concat("/duty/fresh/public");
    }

    /**
     * 对发布动态举报接口
     *
     * @return
     */
    public static String reportUserUrl() {
        // Under /user/report.
        return IM_SERVER_URL.concat("/user/report/save");
    }


    /**
     * 请求获取座驾
     */
    public static String requestGiftCar() {
        // Returns the same string as giveCar.
        return IM_SERVER_URL.concat("/giftCar/give");
    }

    /**
     * 请求获取头饰
     *
     * @return
     */
    public static String requestHeadWear() {
        // Returns the same string as giveHeadWear.
        return IM_SERVER_URL.concat("/headwear/give");
    }


    /**
     * 手机号登录
     */

    public static String requestPhoneLogin() {
        // The one flag-switched builder on JAVA_WEB_URL. True gives /acc/phone/login; false gives
        // /acc/phone/loginV2.
        return JAVA_WEB_URL.concat("/acc/phone/").concat(DemoCache.readOldPhoneLogin() ? "login" : "loginV2");
    }

    /**
     * 三方登录
     *
     * @return
     */
    public static String requestThirdLogin() {
        // Under /acc/third.
        return IM_SERVER_URL.concat("/acc/third/login");
    }

    /**
     * 重置魅力值
     *
     * @return
     */
    public static String resetRoomCharm() {
        // Uses /userroom/resetRoomCharm, unlike getRoomResetCharm's /room/charm/reset.
        return IM_SERVER_URL.concat("/userroom/resetRoomCharm");
    }

    /**
     * 将用户踢出房间
     *
     * @return
     */
    public static String roomKick() {
        // Uses /room/kick on IM_SERVER_URL; see kickMember.
        return IM_SERVER_URL.concat("/room/kick");
    }

    /**
     * 房间搜索
     * keyword:搜索关键词 type用户(user)房间(room)
     *
     * @return
     */
    public static String roomSearch() {
        // Returns the same string as getSearchRooms.
        return IM_SERVER_URL.concat("/search/room");
    }


    /**
     * 统计
     *
     * @return
     */
    public static String roomStatistics() {
        // Under /basicusers on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/basicusers/record");
    }


    /**
     * 保存设置
     *
     * @return
     */
    public static String saveFocusMsgSwitch() {
        // Writes to the /user/setting/v1 prefix that getFocusMsgSwitch reads.
        return JAVA_WEB_URL.concat("/user/setting/v1/save");
    }


    /**
     * 搜索俱乐部
     *
     * @return
     */
    public static String searchAgency() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/search");
    }

    /**
     * 搜索主播
     *
     * @return
     */
    public static String searchAnchor() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/searchAnchor");
    }


    /**
     * 搜索邀请主播
     *
     * @return
     */
    public static String searchInviteAnchor() {
        // Under /labor.
        return IM_SERVER_URL.concat("/labor/searchInviteAnchor");
    }

    /**
     * 搜索用户信息
     *
     * @return
     */
    public static String searchUserInfo() {
        // Uses /search/user; see getSearchUsers.
        return IM_SERVER_URL.concat("/search/user");
    }

    /**
     * 获取邮箱验证码
     *
     * @return
     */
    public static String sendEmailCode() {
        // Part of the /acc/account group.
        return IM_SERVER_URL.concat("/acc/account/send/code");
    }


    /**
     * 发送表情
     *
     * @return
     */
    public static String sendEmoji() {
        // Shares /face with getEmojiList.
        return IM_SERVER_URL.concat("/face/send");
    }

    /**
     * 送礼
     *
     * @return
     */
    public static String sendGiftV3() {
        // Under /gift.
        return IM_SERVER_URL.concat("/gift/sendV3");
    }

    /**
     * 发送灯塔
     *
     * @return
     */
    public static String sendLighthouse() {
        // Shares /room/item with getLighthouseList.
        return IM_SERVER_URL.concat("/room/item/send");
    }

    /**
     * 赠送模式1
     *
     * @return
     */
    public static String sendToUserAllGift() {
        // Shares /gift/stock with sendToUserWithRepertory. sendToUserWithGold uses /gift/gold
        // instead.
        return IM_SERVER_URL.concat("/gift/stock/sendAll");
    }

    /**
     * 赠送模式3
     *
     * @return
     */
    public static String sendToUserWithGold() {
        // Uses /gift/gold/send, not /gift/stock.
        return IM_SERVER_URL.concat("/gift/gold/send");
    }

    /**
     * 赠送模式2
     *
     * @return
     */
    public static String sendToUserWithRepertory() {
        // Sibling of sendToUserAllGift under /gift/stock.
        return IM_SERVER_URL.concat("/gift/stock/send");
    }

    /**
     * 修改勋章列表
     *
     * @return
     */
    public static String setBadgeList() {
        // Part of the /medal family.
        return IM_SERVER_URL.concat("/medal/setList");
    }

    /**
     * 设置密码
     *
     * @return
     */
    public static String setPassWord() {
        // Uses the flag switch: true gives /acc/pwd/save; false gives /acc/pwd/saveV2.
        return IM_SERVER_URL.concat("/acc/pwd/").concat(DemoCache.readOldPhoneLogin() ? "save" : "saveV2");
    }

    /**
     * 修改房间勋章列表接口
     *
     * @return
     */
    public static String setRoomMedalList() {
        // Writes the list that getRoomMedalList reads.
        return IM_SERVER_URL.concat("/room/medal/setList");
    }

    /**
     * 预言结算接口
     *
     * @return
     */
    public static String settlePrediction() {
        // Part of the /api/prediction group.
        return IM_SERVER_URL.concat("/api/prediction/settlementPrediction");
    }

    /**
     * 分享push
     *
     * @return
     */
    public static String sharePush() {
        // Under /api/push.
        return IM_SERVER_URL.concat("/api/push/share");
    }

    /**
     * 分享到社交应用
     */
    public static String shareRoomToSocial() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/shareRoomToSocial");
    }

    /**
     * 砸蛋
     *
     * @return
     */
    public static String smashedEgg() {
        // A JAVA_WEB_URL /user/giftPurse builder with a /v2 segment.
        return JAVA_WEB_URL.concat("/user/giftPurse/v2/draw");
    }

    /**
     * 发起PK
     *
     * @return
     */
    public static String startPK() {
        // Part of the /room/pk group.
        return IM_SERVER_URL.concat("/room/pk/start");
    }

    /**
     * SUD游戏登录
     *
     * @return
     */
    public static String sudGameLogin() {
        // Built on IM_SERVER_URL, not GAME_LOGIN_URL.
        return IM_SERVER_URL.concat("/sud/game/login");
    }


    /**
     * 锁定房间加入
     *
     * @return
     */
    public static String switchAllowCommonUser() {
        // Under /team.
        return IM_SERVER_URL.concat("/team/switchAllowCommonUser");
    }


    /**
     * 加入游戏房
     *
     * @return
     */
    public static String switchGameRoom() {
        // Uses /room/switchToGameRoom; see jumpGameRoom.
        return IM_SERVER_URL.concat("/room/switchToGameRoom");
    }


    /**
     * 切换pk房间
     *
     * @return
     */
    public static String switchToPkRoom() {
        // Under /room/pk.
        return IM_SERVER_URL.concat("/room/pk/switchToPkRoom");
    }

    /**
     * 获取默认模板配置
     *
     * @return
     */
    public static String sysPicConfig() {
        // Under /sysConfig.
        return IM_SERVER_URL.concat("/sysConfig/defaultPicTemplate");
    }

    /**
     * 获取总榜拍卖列表
     *
     * @return
     */
    public static String totalAuctionList() {
        // Uses /sumlist; weekAucionList uses /weeklist.
        return IM_SERVER_URL.concat("/sumlist/query");
    }


    /**
     * 第三方绑定
     *
     * @return
     */
    public static String touristBindThird() {
        // Under /acc/tourist on JAVA_WEB_URL.
        return JAVA_WEB_URL.concat("/acc/tourist/thirdRegister");
    }

    /**
     * Counterpart of downMic under /room/mic. It resolves against IM_SERVER_URL at call time.
     */
    public static String upMic() {
        return IM_SERVER_URL.concat("/room/mic/upmic");
    }

    /**
     * 修改房间json属性
     *
     * @return
     */
    public static String updateByAdimin() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/updateByAdmin");
    }

    /**
     * 修改房间信息
     *
     * @return
     */
    public static String updateRoomInfo() {
        // Under /room.
        return IM_SERVER_URL.concat("/room/update");
    }

    /**
     * 修改用户信息
     *
     * @return
     */
    public static String updateUserInfo() {
        // Under /user/v2.
        return IM_SERVER_URL.concat("/user/v2/update");
    }

    /**
     * 修改用户视频
     *
     * @return
     */
    public static String updateUserVideo() {
        // Under /user/video.
        return IM_SERVER_URL.concat("/user/video/update");
    }

    /**
     * 上传麦上时长数据
     *
     * @return
     */
    public static String uploadMicOnlineDuration() {
        // Shares /room/mic/online with uploadMicOnlineRemedy.
        return IM_SERVER_URL.concat("/room/mic/online/duration");
    }

    /**
     * 漏报异常上报
     *
     * @return
     */
    public static String uploadMicOnlineRemedy() {
        // Sibling of uploadMicOnlineDuration.
        return IM_SERVER_URL.concat("/room/mic/online/remedy");
    }


    /**
     * 上传房间背景
     *
     * @return
     */
    public static String uploadRoomCustomizeBg() {
        // Under /roombg.
        return IM_SERVER_URL.concat("/roombg/upload");
    }

    /**
     * 使用气泡
     *
     * @return
     */
    public static String useBubble() {
        // Shares /bubble with getUserBubble.
        return IM_SERVER_URL.concat("/bubble/use");
    }

    /**
     * 使用靓号
     *
     * @return
     */
    public static String useUniqueId() {
        // Part of the /pretty/number group.
        return IM_SERVER_URL.concat("/pretty/number/use");
    }

    /**
     * 用户进入房间
     *
     * @return
     */
    public static String userRoomIn() {
        // Counterpart of userRoomOut under /userroom.
        return IM_SERVER_URL.concat("/userroom/in");
    }

    /**
     * 用户离开房间
     *
     * @return
     */
    public static String userRoomOut() {
        // Sibling of userRoomIn.
        return IM_SERVER_URL.concat("/userroom/out");
    }

    /**
     * 验证订单并确认
     *
     * @return
     */
    public static String verifyGoogleOrder() {
        // Shares /order/google with creatOrder.
        return IM_SERVER_URL.concat("/order/google/verifyAndComfirm");
    }

    /**
     * 验证华为订单
     *
     * @return
     */
    public static String verifyHuaweiOrder() {
        // Shares /huawei/pay with creathuawei.
        return IM_SERVER_URL.concat("/huawei/pay/notice");
    }

    /**
     * 周排行列表
     *
     * @return
     */
    public static String weekAucionList() {
        // Uses /weeklist; totalAuctionList uses /sumlist.
        return IM_SERVER_URL.concat("/weeklist/query");
    }

    /**
     * 撤回申请
     *
     * @return
     */
    public static String withdrawApply() {
        // Counterpart of applyToJoin under /labor.
        return IM_SERVER_URL.concat("/labor/withdrawApply");
    }

}
