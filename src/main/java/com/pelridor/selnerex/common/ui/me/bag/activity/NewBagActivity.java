/*
 * Shows the user's bag of dress-up items as five tabbed pages and sends equip or unequip requests
 * for the item the user has picked. Item pages report picks over EventBus (clickGoodsEvent,
 * onNothingCheckedEvent), which this activity stores in mLastCheckedBean and answers with DOM
 * results 985235417 or 985235418. A later DOM result 985235416 runs dressUp, which calls the user,
 * gift or room core for that item's type. Core callbacks such as onGetChangeBag flip the stored
 * bean's isPurse state, post refresh events back to the pages and re-request user info. When that
 * info arrives, the new look is pushed into the current room's mic-seat extension.
 */
package com.pelridor.selnerex.common.ui.me.bag.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.ui.home.activity.CreateRoomActivity;
import com.pelridor.selnerex.common.ui.me.bag.event.BagNothingCheckedBean;
import com.pelridor.selnerex.common.ui.me.bag.event.IsEquipEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshDataEventBean;
import com.pelridor.selnerex.common.ui.me.bag.event.RefreshStatusEventBean;
import com.pelridor.selnerex.common.ui.me.bag.fragment.BagBubbleFragment;
import com.pelridor.selnerex.common.ui.me.bag.fragment.BagHeadWearFragment;
import com.pelridor.selnerex.common.ui.me.bag.fragment.BagUniqueIdFragment;
import com.pelridor.selnerex.common.ui.me.bag.fragment.BagWallpaperFragment;
import com.pelridor.selnerex.common.ui.me.bag.fragment.VehiclesFragment;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.utils.FastClickUtils;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIStatusBarHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.im.user.IIMUserCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.pelridor.xchat_core.utils.IMUtil;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps a single checked item, mLastCheckedBean, shared by every tab; a pick on any page replaces
 * it.
 */
public class NewBagActivity extends BaseActivity {
    @BindView(R2.id.tabLayout)
    SlidingTabRTLLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    private int page = 0;
    /**
     * Read from the "type" extra and used as the index of the tab opened first, so it follows the
     * title order built in init, not the item type codes. It also tags the results sent from
     * onNothingCheckedEvent and onUseUniqueIDSuc.
     */
    private int type;
    private boolean isHistory;
    private AvRoomModel mAvRoomModel;
    private UserInfo userInfo;
    // 当前选中的装扮物品 PAGE ID
    private int mCurrentPageId;
    // 当前选中的用于装扮(配置)的数据
    private IsEquipEventBean mLastCheckedBean;

    /**
     * Opens the first tab (index 0, headwear).
     */
    public static void startHeadWear(Context context) {
        start(context, 0, 0);
    }

    /**
     * The type value 4 selects the fifth tab, room theme, whose page is BagWallpaperFragment; the
     * page value 1 is stored in the activity but does not choose the tab.
     */
    public static void startWallpaper(Context context) {
        start(context, 1, 4);
    }

    private static void start(Context context, int page, int type) {
        Intent intent = new Intent(context, NewBagActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bag);
        ButterKnife.bind(this);
        // Picks light or dark status-bar icons from blackStatusBar() and adds the view that the
        // helper returns.
        addView(
                blackStatusBar() ?
                        QMUIStatusBarHelper.setStatusBarLightMode(this) :
                        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        );
        init();
        setListener();
    }

    /**
     * onStart runs each time the activity comes back to the foreground, so the isRegistered check
     * stops a second registration, which EventBus would reject.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before super.onDestroy so no bag event reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        //取消订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra falls back to the field's current value, so a plain intent opens tab 0.
            page = intent.getIntExtra("page", page);
            type = intent.getIntExtra("type", type);
            isHistory = intent.getBooleanExtra("isHistory", isHistory);
        }
        mAvRoomModel = new AvRoomModel();
        //获取用户最新信息
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid(), true);

        // Title order must match the types array in the async block, index for index.
        String[] strings = new String[]{
                getString(R.string.headwear),
                getString(R.string.vehicles),
                getString(R.string.unique_id),
                getString(R.string.chat_bubble),
                getString(R.string.room_theme)
        };
        // Kept invisible until the fragments exist, so an empty strip is never shown.
        mTabLayout.setVisibility(View.INVISIBLE);
        mTabLayout.setTextBg(R.drawable.selector_shopping_tab_of_bg, Utils.dp2Px(this, 5));
        // 异步处理数据
        getHandler().postAsync(
                () -> {
                    // 按顺序加载的物品类型，与标签顺序一致
                    final int[] types = new int[]{0, 1, 2, 5, 4};
                    // 初始化 Fragment 并装入 List
                    List<Fragment> fragmentList = new ArrayList<>();
                    // Types 0, 1, 2, 5, 4 add headwear, vehicle, unique id, bubble and wallpaper
                    // pages in that order, matching title indices 0 to 4. Any other code adds no
                    // page, so a new item type needs both a case here and a title.
                    for (int type : types) {
                        switch (type) {
                            case 0:
                                fragmentList.add(BagHeadWearFragment.newInstance(0, null, 1));
                                break;
                            case 1:
                                fragmentList.add(VehiclesFragment.newInstance(0));
                                break;
                            case 2:
                                fragmentList.add(BagUniqueIdFragment.newInstance(0));
                                break;
                            case 4:
                                fragmentList.add(BagWallpaperFragment.newInstance(0));
                                break;
                            case 5:
                                fragmentList.add(new BagBubbleFragment());
                                break;
                            default:
                                break;
                        }
                    }
                    return fragmentList;
                },
                fragmentList -> {
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, strings);
                    mViewPager.setAdapter(adapter);
                    // A limit equal to the page count (5) keeps every page alive, so a checked
                    // item is not lost when a page is swiped away and rebuilt.
                    mViewPager.setOffscreenPageLimit(fragmentList.size());
                    mTabLayout.setVisibility(View.VISIBLE);
                    mTabLayout.setViewPager(mViewPager, strings);
                    // Uses the type extra as a tab index, for example 4 gives the room theme tab.
                    mTabLayout.setCurrentTab(type);
                }
        );
    }

    private void setListener() {
    }

    @OnClick({R.id.line_back, R.id.tv_switch_btn})
    public void setClick(View view) {
        int id = view.getId();
        // Falls back to uid 0 for the analytics call when no user info is cached.
        long uid = null != userInfo ? userInfo.getUid() : 0;
        if (id == R.id.line_back) {
            AnalyticsTracker.getInstance().logClickEvent("ReturnButton_MybagPage",
                    uid,
                    null != userInfo ? userInfo.getDefUser() : 0,
                    null,
                    AnalyticsTracker.userPositionClickType);
            finish();
        } else if (id == R.id.tv_switch_btn) {
            NewShoppingMallActivity.startDefault(this);
        }
    }

    /**
     * Only updates the checked bean when the callback's goodsType and id match it. Status 0 makes
     * the bean equippable again (isPurse 1) and posts 985235417; any other status marks it worn
     * (isPurse 2) and posts 985235418. Both paths show the same toast.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetChangeBag(int goodsType, String id, int status, String showType) {
        LogUtil.d("TAG", "NewBag -> onGetChangeBag -> goodsType:%s, id:%s, status:%s, showType:%s",
                goodsType, id, status, showType);
        try {
            // Closes the progress dialog opened in a dialog's onOk; any exception is swallowed so
            // the state update below still runs.
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status == 0) {
            if (isLastCheckedBeanChangedEquipStatus(goodsType, id)) {
                // 自己取消装扮的情况
                DOM.getInstance().setResult(985235417, goodsType);
                // 取消装扮
                mLastCheckedBean.setIsPurse(1);
            }
            toast(R.string.equip_suc);
        } else {
            toast(R.string.equip_suc);
            if (isLastCheckedBeanChangedEquipStatus(goodsType, id)) {
                // 自己装扮的情况
                DOM.getInstance().setResult(985235418, goodsType);
                // 装扮
                mLastCheckedBean.setIsPurse(2);
            }
        }
        // 通知 list 刷新状态
        status = status != 1 ? 1 : 2;
        // status was remapped just above: 0 becomes 1, 1 becomes 2, and any other value becomes 1,
        // so pages only ever receive 1 or 2.
        EventBus.getDefault().post(new RefreshStatusEventBean(goodsType, id, status, showType));
        // 通知刷新数据
        EventBus.getDefault().post(new RefreshDataEventBean(true));
        // 重新获取用户信息
        requestUserInfo(true);
    }

    /**
     * Flips the checked bean between 1 and 2, since useUniqueId is called the same way for both
     * equip and unequip. The result is tagged with the activity's type field, not with the bean's
     * type.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUseUniqueIDSuc() {
        if (null == mLastCheckedBean) {
            toast(R.string.bag_no_select);
            return;
        }
        // 需要颠倒修改字段
        if (mLastCheckedBean.getIsPurse() == 1) {
            mLastCheckedBean.setIsPurse(2);
            // 更新头像状态
            DOM.getInstance().setResult(985235418, type);
        } else {
            mLastCheckedBean.setIsPurse(1);
            // 更新头像状态
            DOM.getInstance().setResult(985235417, type);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUseUniqueIDFail(String error) {
        toast(error);
    }

    /**
     * Leaves mLastCheckedBean untouched, so the page keeps its previous state; it only closes the
     * dialog and shows the error.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetChangeBagFail(int goodsType, String id, int type, String showType, String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(error);
    }

    /**
     * Replaces the cached user before updateHeadWearStatus reads it.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        updateHeadWearStatus();
    }

    /**
     * Proceeds only when FastClickUtils.isFastClick() returns true and an item is checked. isPurse
     * 1 takes the equip branch (status argument 1) and isPurse 2 takes the removal branch (status
     * argument 0); any other value does nothing. Type codes are 0 headwear, 1 car, 2 unique id, 4
     * room background and 5 bubble; other codes such as 3 do nothing.
     */
    private void dressUp() {
        if (!FastClickUtils.isFastClick()) return;
        if (null == mLastCheckedBean) {
            toast(R.string.bag_no_select);
            return;
        }
        LogUtil.d("TAG", "dressUp -> bean:%s", mLastCheckedBean);
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        int type = mLastCheckedBean.getType();
        String id = mLastCheckedBean.getId();
        String showType = mLastCheckedBean.getShowType();
        if (mLastCheckedBean.getIsPurse() == 1) {
            if (type == 0) {
                AnalyticsTracker.RoomContext mroomContext = new AnalyticsTracker.RoomContext();
                mroomContext.setRoomId(ObjUtils.parseString(uid));
                AnalyticsTracker.getInstance().logRoomActionEvent("DressupButton_Bag",
                        uid,
                        0,
                        mroomContext,
                        AnalyticsTracker.roomUserType,
                        null);
                //设置头饰
                getDialogManager().showOkCancelDialog(getString(R.string.dress_up_new_frame), true, new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        getDialogManager().showProgressDialog(getContext(), R.string.loading);
                        // Passes status 1 (wear); the removal branch passes 0 for the same item.
                        CoreManager.getCore(IUserCore.class).changeHeadWear(type, id, 1, showType);
                    }
                });
            } else if (type == 1) {
                // Cars switch at once, with no confirmation and no progress dialog.
                CoreManager.getCore(IUserCore.class).changeCarStatus(type, id, 1, showType);
            } else if (type == 4) {
                AnalyticsTracker.RoomContext mroomContext = new AnalyticsTracker.RoomContext();
                mroomContext.setRoomId(ObjUtils.parseString(uid));
                AnalyticsTracker.getInstance().logRoomActionEvent("CancelDressupButton_Bag",
                        uid,
                        0,
                        mroomContext,
                        AnalyticsTracker.roomUserType,
                        null);
                // With no own room, opens room creation instead and hands it the same type, id,
                // status 1 and showType.
                if (userInfo.isHasRoom()) {
                    //设置背景墙
                    getDialogManager().showOkCancelDialog(getString(R.string.use_new_background), true, new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            getDialogManager().showProgressDialog(getContext(), R.string.loading);
                            CoreManager.getCore(IUserCore.class).changeRoomBg(type, id, 1, showType);
                        }
                    });
                } else {
                    //创建房间
                    CreateRoomActivity.startAutoCreateRoom(this, "bag", type, id, 1, showType);
                }
            } else if (type == 2) {
                AnalyticsTracker.getInstance().logNameOnlyEvent("Dressup_GoodID_MyBag", uid);
                // Equip and removal of a unique id both call useUniqueId with the item's id; the
                // bean is flipped later in onUseUniqueIDSuc.
                getDialogManager().showOkCancelDialog(getString(R.string.use_new_unique_id), true, new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                        AnalyticsTracker.getInstance().logNameOnlyEvent("Cancel_DressNewIDPopup_MyBag", uid);
                    }

                    @Override
                    public void onOk() {
                        //使用靓号
                        CoreManager.getCore(IUserCore.class).useUniqueId(id);
                        AnalyticsTracker.getInstance().logNameOnlyEvent("Confirm_DressNewIDPopup_MyBag", uid);
                    }
                });
            } else if (type == 5) {
                //设置气泡
                CoreManager.getCore(IGiftCore.class).useBubble(true, id, type, showType);
            }
        } else if (mLastCheckedBean.getIsPurse() == 2) {// 可以取消的情况
            // 取消装扮
            if (!isFinishing() && getActivity() != null) {
                // Removal only runs while the activity is not finishing, because its dialogs read
                // strings from getActivity().
                AnalyticsTracker.getInstance().logClickEvent("RoomLock_RoomProductPage_MybagPage",
                        uid,
                        userInfo != null ? userInfo.getDefUser() : 0,
                        null,
                        AnalyticsTracker.userPositionClickType);
                if (type == 0) {
                    //摘除
                    getDialogManager().showOkCancelDialog(getActivity().getString(R.string.undress_the_frame), true, new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            getDialogManager().showProgressDialog(getContext(), R.string.loading);
                            CoreManager.getCore(IUserCore.class).changeHeadWear(type, id, 0, showType);
                        }
                    });
                } else if (type == 1) {
                    // As when equipping, cars are changed without a dialog, here with status 0.
                    CoreManager.getCore(IUserCore.class).changeCarStatus(type, id, 0, showType);
                } else if (type == 4) {
                    //移除背景墙
                    getDialogManager().showOkCancelDialog(getActivity().getString(R.string.remove_the_background), true, new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            getDialogManager().showProgressDialog(getContext(), R.string.loading);
                            CoreManager.getCore(IUserCore.class).changeRoomBg(type, id, 0, showType);
                        }
                    });
                } else if (type == 2) {
                    //使用默认ID
                    AnalyticsTracker.getInstance().logNameOnlyEvent("CancelDress_GoodID_MyBag", uid);
                    getDialogManager().showOkCancelDialog(getActivity().getString(R.string.unuse_unique_id), true, new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {
                            AnalyticsTracker.getInstance().logNameOnlyEvent("Cancel_CancelDressPopup_MyBag", uid);
                        }

                        @Override
                        public void onOk() {
                            // The same call as the equip branch; only the prompt text and the
                            // analytics names differ.
                            CoreManager.getCore(IUserCore.class).useUniqueId(id);
                            AnalyticsTracker.getInstance().logNameOnlyEvent("Confirm_CancelDressPopup_MyBag", uid);
                        }
                    });
                } else if (type == 5) {
                    //取消气泡
                    CoreManager.getCore(IGiftCore.class).useBubble(false, id, type, showType);
                }
            }
        }
    }

    /**
     * Returns false when nothing is checked. Otherwise both fields must match; TextUtils.equals
     * also treats two null ids as equal. For example, a checked bean of type 1 with id "7" matches
     * (1, "7") but not (4, "7").
     */
    private boolean isLastCheckedBeanChangedEquipStatus(int goodsType, String goodId) {
        if (null == mLastCheckedBean)
            return false;
        return mLastCheckedBean.getType() == goodsType &&
                TextUtils.equals(mLastCheckedBean.getId(), goodId);
    }

    /**
     * 每次获取最新的用户信息
     */
    private void requestUserInfo(boolean force) {
        // force true always asks the server; otherwise a cached user is handed straight to
        // onRequestUserInfo, and a request is sent only on a cache miss.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        UserInfo cacheUserInfoByUid = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, true);
        if (force || cacheUserInfoByUid == null) {
            CoreManager.getCore(IUserCore.class).requestUserInfo(uid);
        } else {
            onRequestUserInfo(cacheUserInfoByUid);
        }
    }

    /**
     * 更新头像状态
     */
    private void updateHeadWearStatus() {
        // Only acts while the user holds a mic seat (position not -1) and a current room is known;
        // otherwise nothing is updated.
        if (null == userInfo) return;
        // 更新麦上用户配置信息
        int position = AvRoomDataManager.get().getMicPosition(userInfo.getUid());
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (position != -1 && roomInfo != null) {
            ChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(ObjUtils.parseString(userInfo.getUid()));
            // Starts from the member's existing extension map when there is one, so keys not set
            // below keep their values.
            Map<String, Object> map = (chatRoomMember != null && chatRoomMember.getExtension() != null) ? chatRoomMember.getExtension() : new HashMap<String, Object>();
            // Several values are written under two keys, such as uid and user_id, nick and
            // user_nick, and userLevel and user_level.
            map.put("user_id", userInfo.getUid());
            map.put("uid", userInfo.getUid());
            map.put("headwearUrl", userInfo.getHeadwearUrl());
            map.put("headwearSvgaUrl", userInfo.getHeadwearSvgaUrl());
            map.put("charmLevel", userInfo.getCharmLevel());
            map.put("userLevel", userInfo.getUserLevel());
            map.put("user_level", userInfo.getUserLevel());
            map.put("wealthLevel", userInfo.getWealthLevel());
            map.put("charismaLevel", userInfo.getCharismaLevel());
            map.put("user_nick", userInfo.getNick());
            map.put("nick", userInfo.getNick());
            map.put("avatar", userInfo.getAvatar());
            map.put("user_car", userInfo.getCarUrl());
            // A bubble id of 0 or less is stored as null rather than left at its old value.
            if (userInfo.getBubbleId() > 0) {
                map.put("bubbleId", userInfo.getBubbleId());
            } else {
                map.put("bubbleId", null);
            }
            map.put("vipLevel", userInfo.getVipLevel());
            map.put("user_nobleMedal_medalLevel", userInfo.getVipLevel());
            map.put("room_id", roomInfo.getRoomId());
            map.put("roomNo", roomInfo.getRoomNo());
            map.put("gender", userInfo.getGender());
            map.put("age", AgeUtils.getAgeFromBirthTime(userInfo.getBirth()));
            map.put("user_medal_url", userInfo.getLevelMedalPicUrl());
            map.put("user_noble_url", userInfo.getNobleMedalPicUrl());
            map.put("user_car_name", userInfo.getCarName());
            map.put("room_user_role", userInfo.getRoomRole());
            map.put("customSign", userInfo.getCustomSign());
            // The seat view is refreshed with the same map only inside the callback, after the
            // extension update returns.
            mAvRoomModel.updateRoomExtension(roomInfo.getRoomId(), map, isOK -> {
                AvRoomDataManager.get().notifyRoomUserExt(position, map);
                LogUtil.d("bag updateRoomExtension suc: " + map + ", pos:" + position + ", result:" + isOK);
            });
            // Also pushes the profile fields to the IM user record, independent of the room
            // update's result.
            CoreManager.getCore(IIMUserCore.class).updateUserInfo(IMUtil.Companion.genUserInfoFieldMap(userInfo));
        }
    }

    /**
     * Clears the checked item only when the event's tag equals this activity's type, but posts
     * 985235417 in every case, including a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNothingCheckedEvent(BagNothingCheckedBean bean) {
        if (null != bean && bean.getTag() == type) {
            mLastCheckedBean = null;
        }
        DOM.getInstance().setResult(985235417, type);
        LogUtil.d("NewBagTAG", "Event -> onNothingCheckedEvent -> " + bean);
    }

    /**
     * Any pick replaces the checked item. Type 3, or any isPurse other than 2, posts 985235417;
     * otherwise 985235418 is posted. For example, type 1 with isPurse 2 posts 985235418. The local
     * type hides the field of the same name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickGoodsEvent(IsEquipEventBean bean) {
        LogUtil.d("NewBagTAG", "Event -> clickGoodsEvent 0 -> cPageId:%s, pageId:%s, bean:%s", mCurrentPageId, bean.getPageId(), bean);
        mLastCheckedBean = bean;
        int type = bean.getType();
        if (type == 3 ||
                mLastCheckedBean.getIsPurse() != 2) {
            // 可装扮的情况
            DOM.getInstance().setResult(985235417, type);
        } else {
            // 可以取消的情况
            DOM.getInstance().setResult(985235418, type);
        }
    }

    /**
     * 985235416 runs dressUp after 100 ms, with any Throwable caught and printed. 985235419 stores
     * the parsed data in mCurrentPageId. Ids from 985235420 to 985235425 are parsed and logged.
     */
    @Override
    public void onResult(int moduleID, Object data) {
        LogUtil.d("NewBagTAG", "NewBag.onResult -> id:%s, data:%s", moduleID, data);
        if (moduleID == 985235416) {
            getHandler().post(() -> {
                try {
                    dressUp();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }, 100);
        } else if (moduleID == 985235419) {
            // value = mCurrentId
            mCurrentPageId = ObjUtils.parseInt(data);
            LogUtil.d("NewBagTAG", "NewBag.onResult -> cur page -> type:%s, mCurrentPageId:%s", type, mCurrentPageId);
        } else if (moduleID >= 985235420 && moduleID <= 985235425) {
            // 当前页
            int value = ObjUtils.parseInt(data);
            if (moduleID == 985235420) {
                mCurrentPageId = moduleID;
            }
            LogUtil.d("NewBagTAG", "NewBag.onResult -> start page -> id:%s, val:%s, type:%s, mCurrentPageId:%s", moduleID, value, type, mCurrentPageId);
        }
    }
}
