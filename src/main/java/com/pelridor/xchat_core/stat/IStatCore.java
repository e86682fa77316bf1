package com.pelridor.xchat_core.stat;

import com.selnerex.base_core.coremanager.ICore;

/**
 * Event ids are codes sent to the server as they are, not ordinals. They are not contiguous, and
 * existing values must not be renumbered.
 */
public interface IStatCore extends ICore {
    /**
     * 时间统计事件
     */
    interface TimeEventId {
        /**
         * These ids go to eventStatisticsOfTime, which pairs each one with a start or end flag.
         */
        int ROOM_ENTER = 2;//在房间内的时间
        int ONLINE_TIME = 12;//在线时长
        int ROOM_MIC_OPEN = 4;//房间开麦时间
    }

    /**
     * 点击类事件统计数据表
     */
    interface ClickEventId {
        /**
         * Ids are grouped by feature, not ordered by value. Check the whole list before adding one
         * so that no number is reused.
         */
        int ROOM_RECHARGE = 1;//房间中充值页面事件
        int OPEN_MIC = 5;//个人房间开麦
        int SHARE_ROOM = 6;//个人房间分享
        int SHARE_ROOM_SUCCESS = 7;//个人房间成功分享


        int GP_SEND_WORD = 8;//个人房间聊天区
        int GP_FOLLOW_USER = 67;//关注个人详细资料页面
        int GP_FOLLOW_ROOM = 66;//个人房间关注主播
        int GP_VEHICLE = 68;//个人房间内座驾动画点击量

        int GAME_OPEN = 9;      // 广场 游戏banner条点击
        int JOIN_GAME = 10;      // 加入游戏 （广场 游戏列表中）
        int LOGIN = 15;//登录点击量

        int MINE_WALLET = 33;//"我的"中钱包
        int MINE_ANCHOR = 44;//"我的"中主播事务
        int MINE_UNION_MGR = 43;//"我的"中家族事务
        int MINE_ANCHOR_REGISTER = 37;//"我的"中主播注册
        int MINE_UNION_REGISTER = 36;//"我的"中家族注册
        int LEVEL = 38;//"我的"中等级特权
        int MINE_FEEDBACK = 39;//"我的"中意见反馈
        int MINE_SETTING = 40;//"我的"中设置
        int FAQ_BACK = 41;//FAQ帮助中心
        int VIP = 34;//123直播页面跳转VIP页面点击量
        int STORE = 35;//123菜单跳转货币商店页面点击量
        int ROOM_GIFT_MULTI = 80;//房间内送礼物之赠送多个

        int ROOM_MORE = 69;//聊天室点击更多
        int ROOM_MORE_MUSIC = 70;//聊天室点击音乐功能
        int ROOM_MORE_IMAGE = 71;//聊天室点击照片墙功能
        int ROOM_MORE_LIGHTHOUSE = 72;//聊天室点击灯塔
        int ROOM_AUDIO = 78; // 房间内语音点击
        int ROOM_EMOJI = 75; // 房间内表情点击
        int ROOM_INPUT = 73; // 房间内输入框点击
        int ROOM_MIC = 77;//点击语音 或点击 连麦
        int ROOM_GAME = 79;//房间内游戏点击
        int ROOM_PRIVATE_MESSAGE = 76;//房间内私信点击
        int ROOM_SEND_GIFT = 74;//房间内送礼按钮

        int ROOM_LOCK_TO_UNLOCK = 55;//未加锁状态下（点击锁设置密码）
        int ROOM_UNLOCK_TO_LOCK = 56;//房间锁（加锁状态进入房间加锁按钮）
        int ROOM_LOCK_SAVE = 57;//房间锁(设置)点击确定
        int ROOM_LOCK_CHANGE = 58;//房间锁（更改）
        int ROOM_LOCK_REMOVE = 59;//房间锁（解锁）
        int ROOM_LOCK_CLOSE = 60;//房间锁（关闭）
        int ROOM_LOCK_CONFIRM = 61;//房间锁（解锁）确定密码

        int FIRST_RECHARGE_CLICK = 62;//首充入口点击量
        int SEND_MSG = 63;//首次聊天发送消息点击量
        int LUCKY_BAG_ENTER = 64;//幸运列表进入点击量
        int GIFT_TIPS_CLICK = 65;//礼物清单弹窗点击量

        int GAME_HIDE = 81;     //游戏隐藏

        /** 谷歌登录 */
        int LOGIN_METHOD_GOOGLE = 83;//谷歌登录方式点击量
        int LOGIN_SUCCESS_GOOGLE = 87;//谷歌登录成功事件

        /**
         * NEW_PACKAGE_GOT (89) and NEW_PACKAGE_GET (99) share a description but are separate ids.
         */
        int NEW_PACKAGE_GOT = 89;//新人礼包点击次数
        int LOGIN_FAIL_GOOGLE = 88;//谷歌登录失败事件

        /** 苹果登录 */
        int LOGIN_SUCCESS_APPLE = 91;//苹果登录成功
        int LOGIN_METHOD_APPLE = 84;//苹果登录点击量
        int LOGIN_FAIL_APPLE = 92;//苹果登录失败事件

        int SEND_MESSAGE_BY_USER = 90; //给用户或家族发消息
        int NEW_PACKAGE_GET = 99;//新人礼包点击次数
        int MODIFY_NEW_USER_JUMP = 97;//新用户引导跳过点击量
        int OPEN_APP = 82;//打开app
        int MAIN_PAGE = 98;//首页点击量


        /**Facebook*/
        int LOGIN_SUCCESS_FACEBOOK = 93;//Facebook登录成功
        int LOGIN_METHOD_FACEBOOK = 85;//Facebook登录点击量
        int LOGIN_FAIL_FACEBOOK = 94;//Facebook登录失败


        /** 手机登录 */
        int LOGIN_SUCCESS_PHONE = 95;//手机登录成功
        int LOGIN_METHOD_PHONE = 86;//手机登录方式点击量( 登录页面“手机号登录”框允许输入手机号和验证码后，点击登录按钮)
        int LOGIN_FAIL_PHONE = 96;//手机登录失败，原因：验证码错误、手机号错误

        /** 邮箱登录 */
        int LOGIN_SUCCESS_EMAIL = 103;//邮箱登录成功
        /**
         * Email login has success and fail ids but no method-click id in this list.
         */
        int LOGIN_FAIL_EMAIL = 104;//邮箱登录失败

        /** hms登录 */
        int LOGIN_SUCCESS_HUAWEI = 101;//hms登录成功
        int LOGIN_METHOD_HUAWEI = 100;//hms登录方式
        int LOGIN_FAIL_HUAWEI = 102;//hms登录失败

    }

    /**
     * @param eventId 事件id
     * @param start  是否为开始，true=开始
     */
    void eventStatisticsOfTime(int eventId, boolean start);

    /**
     * @param eventId  事件id
     * @param start    是否为开始，true=开始
     * @param delayMillis 延时时间，一般是当前时间后延多少毫秒
     */
    void eventStatisticsOfTime(int eventId, boolean start, long delayMillis);

    /**
     * 点击事件统计(只适用于点击事件)
     *
     * @param eventId 事件id
     * @param gameNo 游戏id
     */
    void eventStatisticsOfClick(int eventId, String gameNo);

    /**
     * 点击事件统计(只适用于点击事件)
     *
     * @param eventId 事件id
     * @param gameNo 游戏id
     * @param toUid 被点击人展示的 uid
     */
    void eventStatisticsOfClick(int eventId, String gameNo, long toUid);

    /**
     * 分享直播间到社交平台统计
     */
    void shareRoomEventByThird();


}
