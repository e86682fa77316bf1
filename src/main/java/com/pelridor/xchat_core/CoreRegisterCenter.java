/*
 * registerCore walks CORES in order and hands each pair to register. register loads both classes
 * by name, checks that the implementation fits the interface, and only then calls
 * CoreManager.registerCore. A static flag, read and set under the class lock, makes the walk
 * happen once per process. CoreContact.initCore calls registerCore at start-up.
 */
package com.pelridor.xchat_core;

import android.util.Log;

import com.selnerex.base_core.coremanager.CoreManager;

/**
 * Tells CoreManager which class implements each core interface, so that CoreManager.getCore(X)
 * returns the app's real implementation. Classes are named by string: a pair whose classes are not
 * in this build is skipped (and logged) instead of breaking the others.
 */
public class CoreRegisterCenter {

    private static final String TAG = "CoreRegisterCenter";
    /**
     * Package prefix shared by most entries; the entries outside this package are written out in
     * full.
     */
    private static final String CORE = "com.pelridor.xchat_core.";

    /** Pairs of core interface and implementation. */
    private static final String[][] CORES = {
            {CORE + "auth.IAuthCore", CORE + "auth.AuthCoreImpl"},
            {CORE + "user.IUserCore", CORE + "user.UserCoreImpl"},
            {CORE + "user.VersionsCore", CORE + "user.VersionsCoreImpl"},
            {CORE + "praise.IPraiseCore", CORE + "praise.PraiseCoreImpl"},
            {"com.selnerex.base_core.coremanager.AppInfoCore", CORE + "user.AppInfoImpl"},
            {CORE + "pay.IPayCore", CORE + "pay.PayCoreImpl"},
            {CORE + "recharge.IRechargeCore", CORE + "recharge.IRechargeImp"},
            {CORE + "withdraw.IWithdrawCore", CORE + "withdraw.WithdrawCoreImpl"},
            {CORE + "shop.IShopCore", CORE + "shop.ShopCoreImpl"},
            {CORE + "sign.ISignCore", CORE + "sign.ISignImp"},
            {CORE + "level.ILevelCore", CORE + "level.ILevelImp"},
            {CORE + "community.CommunityCore", CORE + "community.CommunityCoreImpl"},
            {CORE + "im.find.IFindCore", CORE + "im.find.IFindCoreImpl"},
            {CORE + "agency.IAgencyCore", CORE + "agency.AgencyCoreImpl"},
            {CORE + "invite.IInviteCore", CORE + "invite.InviteCoreImpl"},
            {CORE + "makefriedns.IMakeFriendsCore", CORE + "makefriedns.IMakeFriendsCoreImpl"},
            {CORE + "crash.ICrashCore", CORE + "crash.CrashCoreImpl"},
            {CORE + "stat.IStatCore", CORE + "stat.StatCoreImpl"},
            {CORE + "splash.ISplashCore", CORE + "splash.SplashCoreImpl"},
            {CORE + "initial.IInitCore", CORE + "initial.InitCoreImpl"},
            {CORE + "videosource.IVideoSourceCore", CORE + "videosource.VideoSourceCoreImpl"},
            {CORE + "activity.IPersonalMessageCore", CORE + "activity.PersonalMessageCoreImpl"},
            {CORE + "gift.IGiftCore", CORE + "gift.GiftCoreImpl"},
            {CORE + "emoji.IEmojiCore", CORE + "emoji.EmojiCoreImpl"},
            {CORE + "event.IEventCore", CORE + "event.EventCoreImpl"},
            {CORE + "home.IHomeCore", CORE + "home.HomeCoreImpl"},
            {CORE + "moment.IMomentCore", CORE + "moment.MomentCoreImpl"},
            {CORE + "music.IMusicCore", CORE + "music.MusicCoreImpl"},
            {CORE + "ovo.IOvoCore", CORE + "ovo.OvoCoreImpl"},
            {CORE + "pk.IPkCore", CORE + "pk.PKCoreImpl"},
            {CORE + "prediction.IPredictionCore", CORE + "prediction.PredictionCoreImpl"},
            {CORE + "redpacket.IRedPacketCore", CORE + "redpacket.RedPacketCoreImpl"},
            {CORE + "rocket.IRocketCore", CORE + "rocket.RocketCoreImpl"},
            {CORE + "room.charm.ICharmCore", CORE + "room.charm.CharmCoreImpl"},
            {CORE + "room.face.IFaceCore", CORE + "room.face.FaceCoreImpl"},
            {CORE + "im.room.IIMRoomCore", CORE + "im.room.IMRoomCoreImpl"},
            {CORE + "im.notification.INotificationCore", CORE + "im.notification.NotificationCoreImpl"},
            {CORE + "im.sysmsg.ISysMsgCore", CORE + "im.sysmsg.SysMsgCoreImpl"},
            {CORE + "room.IRoomCore", CORE + "room.RoomCoreImpl"},
            {CORE + "player.IPlayerCore", CORE + "player.PlayerCoreImpl"},
            {CORE + "im.login.IIMLoginCore", CORE + "im.login.IMLoginCoreImpl"},
            {CORE + "im.message.IIMMessageCore", CORE + "im.message.IMMessageCoreImpl"},
            {CORE + "im.friend.IIMFriendCore", CORE + "im.friend.IMFriendCoreImpl"},
            {CORE + "im.user.IIMUserCore", CORE + "im.user.IMUserCoreImpl"},
            {CORE + "im.state.IPhoneCallStateCore", CORE + "im.state.PhoneCallStateCoreImpl"},
            {"com.netease.nim.uikit.callback.sendmsg.IIMMessageSendCore", "com.netease.nim.uikit.callback.sendmsg.IIMMessageSendCoreImpl"},
            {"com.pelridor.selnerex.common.room.api.IRoomModulesSvr", "com.pelridor.selnerex.common.room.RoomModulesSvr"},
    };

    /**
     * Read and written only inside registerCore, which is static synchronized, so two concurrent
     * first calls cannot both pass the check.
     */
    private static boolean registered;

    /** Registers every pair once; later calls do nothing. */
    public static synchronized void registerCore() {
        if (registered) {
            return;
        }
        // The flag is set before the loop, not after, so if CoreManager.registerCore throws
        // partway, later calls return at once instead of registering the earlier pairs a second
        // time.
        registered = true;
        // Pairs are registered in array order, and a skipped pair does not stop the ones after it,
        // because register logs and returns instead of throwing.
        for (String[] pair : CORES) {
            register(pair[0], pair[1]);
        }
    }

    /**
     * Raw Class types let one method take any interface and implementation pair found by name and
     * pass it to CoreManager.registerCore without generic bounds the compiler could check.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(String coreName, String implName) {
        Class core;
        Class impl;
        // Class.forName also initializes each class, so both static initializers run here.
        // LinkageError is caught as well, covering a class that is present but fails to link or
        // initialize, since ExceptionInInitializerError and NoClassDefFoundError are both
        // LinkageErrors.
        try {
            core = Class.forName(coreName);
            impl = Class.forName(implName);
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "registerCore: not in this build: " + coreName + " -> " + implName);
            return;
        }
        // Example: for the IAuthCore and AuthCoreImpl pair, this passes only if AuthCoreImpl
        // implements IAuthCore, directly or through a superclass or superinterface; otherwise the
        // pair is logged and left out.
        if (!core.isAssignableFrom(impl)) {
            Log.w(TAG, "registerCore: " + implName + " does not implement " + coreName);
            return;
        }
        CoreManager.registerCore(core, impl);
    }
}
