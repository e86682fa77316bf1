/*
 * Renders the grid of mic seats, binding each adapter position to the seat data that
 * AvRoomDataManager holds for that seat index. Each seat shows an avatar, nickname, lock, mute,
 * speaking wave, headwear, emoji, and score or charm badges. The item count is set from outside,
 * and every bind reads fresh seat data by position. The mic mode, team, win/loss state and the two
 * PK seat groups are adapter fields shared by all holders. Callers change them through the setters
 * and then refresh so the seats rebind. The charm helpers loop over every seat, write into the
 * seat data and then refresh the whole list, while taps pass several guards before reaching
 * OnMicroItemClickListener.
 */
package com.pelridor.selnerex.common.room.avroom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.LongParseUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.widget.WaveView;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.selnerex.common.view.RoomPKProgressView;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.emoji.IEmojiCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.QueueManage;
import com.pelridor.xchat_core.room.bean.MicMode;
import com.pelridor.xchat_core.room.bean.MicMode.MicModelEm;
import com.pelridor.xchat_core.room.bean.MicMode.MicTeamEm;
import com.pelridor.xchat_core.room.bean.MicMode.MicTeamWLEm;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import static com.pelridor.xchat_core.room.bean.MicMode.MicModelEm.NORMAL;
import static com.pelridor.xchat_core.room.bean.MicMode.MicTeamEm.TEAM_A;
import static com.pelridor.xchat_core.room.bean.MicMode.MicTeamEm.TEAM_B;
import static com.pelridor.xchat_core.room.bean.MicMode.MicTeamEm.TEAM_NO;
import static com.pelridor.xchat_core.room.bean.MicMode.MicTeamWLEm.DRAW;

/**
 * Binding does not read the base adapter's list. onBindViewHolder looks seats up through getData,
 * and the list is only written by setChartAmountView through setItemData.
 */
public class MicroViewAdapter extends BaseRecyclerViewAdapter<RoomQueueInfo, MicroViewAdapter.NormalMicroViewHolder> {

    private final String TAG = "MicroViewAdapter";

    /**
     * Only one view type exists. TYPE_INVALID is the chair value a holder keeps before bind and
     * after clear, and onClick refuses to act on it.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_INVALID = -2;
    /**
     * PK-A
     */
    public static final int[] PK_GROUP_A = new int[]{0, 1, 2, 5, 6};
    /**
     * PK-B
     */
    public static final int[] PK_GROUP_B = new int[]{3, 4, 7, 8, 9};
    /**
     * PK-BOSS-A,A为红色
     *
     * @see #pkGroupA
     */
    public static final int[] PK_BOSS_GROUP_A = new int[]{2, 3, 4, 7, 8};
    /**
     * PK-BOSS-B
     *
     * @see #pkGroupB
     */
    public static final int[] PK_BOSS_GROUP_B = new int[]{5, 6, 9, 10, 11};
    /** PK-A，由{@link #updatePKGroup(int[], int[])}更新 */
    public final int[] pkGroupA = new int[]{0, 1, 2, 5, 6};
    /** PK-B，由{@link #updatePKGroup(int[], int[])}更新 */
    public final int[] pkGroupB = new int[]{3, 4, 7, 8, 9};

    private OnMicroItemClickListener onMicroItemClickListener;
    private final Context context;
    private RoomPKProgressView roomPKProgressView;

    /**
     * Starts false, so every tap and long press is ignored until setAuthTouch(true) is called.
     */
    private boolean isAuthTouch = false;
    /**
     * Mode, team and win/loss are read by every holder during bind, so changing them repaints
     * nothing until a refresh rebinds the seats.
     */
    private MicModelEm currentModel = NORMAL;
    private MicTeamEm teamEm = TEAM_NO;
    private MicTeamWLEm teamWLEm = DRAW;
    /**
     * Default of 8 seats and the sole source of getItemCount. Positions with no seat data bind as
     * empty seats.
     */
    private int mItemCount = 8;

    public MicroViewAdapter(Context context) {
        this.context = context;
        //默认关闭触摸反馈
        setEnableTouchStyle(false);
    }

    /**
     * Ids equal the adapter position, so a seat index keeps the same id across refreshes whoever
     * sits there.
     */
    @Override
    public long getItemId(int position) {
        //使用稳定的itemId
        return position;
    }

    /**
     * 是否麦位A
     */
    public synchronized boolean isTeamA(int chairPosition) {
        // Binary search only works on ascending arrays. The default and boss groups are ascending,
        // and any array passed to updatePKGroup must be too. Example: seat 5 in {0,1,2,5,6}
        // returns index 3, so true; seat 3 returns a negative insertion point, so false.
        // Synchronized on the adapter so it never reads a group while updatePKGroup copies into
        // it.
        int position = Arrays.binarySearch(pkGroupA, chairPosition);
        LogUtil.d(TAG, "MicroViewAdapter.isTeamA -> pos:%s, search:%s, pkGroupA:%s", chairPosition, position, Arrays.toString(pkGroupA));
        return position >= 0;
    }

    /**
     * 是否麦位B
     */
    private synchronized boolean isTeamB(int chairPosition) {
        int position = Arrays.binarySearch(pkGroupB, chairPosition);
        LogUtil.d(TAG, "MicroViewAdapter.isTeamB -> pos:%s, search:%s, pkGroupB:%s", chairPosition, position, Arrays.toString(pkGroupB));
        return position >= 0;
    }

    /**
     * 检查位置是否是A、B或无队
     *
     * @param position 麦位位置
     * @return 所属队伍
     */
    private MicTeamEm checkPosTeam(int position) {
        // Team A is checked first, so a seat listed in both groups counts as A. Seats in neither
        // group, such as 0 and 1 under the boss groups, get TEAM_NO.
        if (isTeamA(position)) {
            return TEAM_A;
        } else if (isTeamB(position)) {
            return TEAM_B;
        } else {
            return TEAM_NO;
        }
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    public RoomQueueInfo getData(int chairPosition) {
        // Reads live seat data from the AvRoomDataManager singleton by seat index, so bind always
        // sees the latest state. It can return null for an unused seat.
        return AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(chairPosition);
    }

    public int getPKGroupCount() {
        // Both group arrays are final and only overwritten in place, so this stays 5 whatever
        // updatePKGroup receives.
        return Math.max(pkGroupA.length, pkGroupB.length);
    }

    private void setRoomCharmData(int position, long amount) {
        // Writes straight into the shared seat object; a missing seat is skipped, and nothing is
        // redrawn here.
        RoomQueueInfo info = getData(position);
        if (info != null) info.setCharmValue(amount);
    }

    public void forRoomCharm(String tag, @NonNull Consumer<Integer> c, @NonNull Runnable run) {
        // Visits seats 0 to count-1 in order, then runs the finishing step once after all of them.
        // The tag is used only for logging.
        int count = getItemCount();
        for (int i = 0; i < count; i++) c.accept(i);
        run.run();
        LogUtil.d(TAG, "MicroViewAdapter.forRoomCharm -> tag:%s, count: %s", tag, count);
    }

    public void showRoomCharm() {
        // Restores each seat's stored charm, clamping negatives such as the -1 left by
        // closeRoomCharm to 0. A seat with no data also gets 0.
        forRoomCharm("showRoomCharm", pos -> {
            RoomQueueInfo info = getData(pos);
            long charmValue = info == null ? 0 : info.getCharmValue();
            setRoomCharm(pos, Math.max(charmValue, 0));
        }, this::notifyDataSetChanged);
    }

    public void resetRoomCharm() {
        // Stores 0 for every seat, while closeRoomCharm stores -1. Bind clamps both to 0 for
        // display, and the room charm switch decides whether the badge is visible.
        forRoomCharm("resetRoomCharm", pos -> setRoomCharm(pos, 0), this::notifyDataSetChanged);
    }

    public void closeRoomCharm() {
        forRoomCharm("closeRoomCharm", pos -> setRoomCharm(pos, -1), this::notifyDataSetChanged);
    }

    /**
     * Updates and redraws one seat. The bulk helpers then also refresh the whole list, so a bulk
     * change notifies each seat twice.
     */
    public void setRoomCharm(int position, long amount) {
        AvRoomDataManager roomDataManager = AvRoomDataManager.get();
        long uid = roomDataManager.getMicUid(position);
        LogUtil.d(TAG, "MicroViewAdapter.setRoomCharm -> pos:%s, uid:%s, amount:%s", position, uid, amount);
        // A negative position writes nothing and notifies nothing.
        if (position < 0) return;
        boolean isOnMic = uid <= 0 || roomDataManager.isOnMic(uid);
        setRoomCharmData(position, amount);
        notifyItemChanged(position);
        LogUtil.d(TAG, "MicroViewAdapter.setRoomCharm -> pos:%s, uid:%s, amount:%s, isOnMic:%s", position, uid, amount, isOnMic);
    }

    /** 刷新队伍 */
    public void refreshTeamState(MicTeamEm teamEm, MicTeamWLEm teamWLEm) {
        // Only stores the values. They take effect on the next bind through
        // setPKingTeamDynamicWear, so callers must refresh afterwards.
        this.teamEm = teamEm;
        this.teamWLEm = teamWLEm;
    }

    /** 通知emoji */
    public void notifyEmoji(int chairPosition) {
        RoomQueueInfo info = getData(chairPosition);
        // Refreshes only when no emoji is playing on the seat (play time 0 or less). A queued
        // emoji waits until the running one ends and its callback calls this again.
        if (info == null) return;
        if (info.getEmojiPlayTime() <= 0) notifyItemChanged(chairPosition);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Every position takes a single grid column whatever span count the GridLayoutManager
        // uses; other layout managers are left untouched.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    /**
     * 更新PK分组
     *
     * @param groupA 起始分组A
     * @param groupB 起始分组B
     */
    public synchronized void updatePKGroup(int[] groupA, int[] groupB) {
        // Copies in place into the fixed-length arrays. A source shorter than 5 is ignored and
        // keeps the old group, and a longer one contributes only its first 5 values. Example:
        // updatePKGroup(PK_BOSS_GROUP_A, null) makes pkGroupA {2,3,4,7,8} and leaves pkGroupB
        // unchanged. Sources must be ascending for the binary searches.
        int pkGroupLen;
        if (groupA != null && groupA.length >= (pkGroupLen = pkGroupA.length)) {
            System.arraycopy(groupA, 0, this.pkGroupA, 0, pkGroupLen);
        }
        if (groupB != null && groupB.length >= (pkGroupLen = pkGroupB.length)) {
            System.arraycopy(groupB, 0, this.pkGroupB, 0, pkGroupLen);
        }

        // Redraws every seat even when both sources were rejected.
        notifyDataSetChanged();
        LogUtil.d(TAG, "MicroViewAdapter.updatePKGroup -> pkGroupA:%s, pkGroupB:%s", Arrays.toString(groupA), Arrays.toString(groupB));
    }

    @Override
    @NonNull
    public NormalMicroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new NormalMicroViewHolder(parent, R.layout.list_item_micro);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalMicroViewHolder holder, int i) {
        // Passes the adapter position as the seat index, so seat order follows item order.
        holder.bind(getData(i), i);
    }

    /**
     * 设置PK进度条
     */
    public void setRoomPKProgressView(RoomPKProgressView roomPKProgressView) {
        // Without a progress view, PK seats show no score badge. With one, a seat whose uid has no
        // score entry shows 0.
        this.roomPKProgressView = roomPKProgressView;
    }

    public void setAuthTouch(boolean authTouch) {
        this.isAuthTouch = authTouch;
    }

    /** 设置当前模式 */
    public void setCurrentModel(MicModelEm currentModel) {
        // Only PK modes reload the seat groups, and boss PK takes the boss groups. Leaving PK
        // keeps the last groups, and a non-PK mode redraws nothing here.
        this.currentModel = currentModel;
        if (MicMode.isPkMode(currentModel)) {
            if (MicMode.isBossMode(currentModel)) {
                updatePKGroup(PK_BOSS_GROUP_A, PK_BOSS_GROUP_B);
            } else {
                updatePKGroup(PK_GROUP_A, PK_GROUP_B);
            }
        }
    }

    /**
     * 设置Item数量
     *
     * @param count item数
     */
    public void setItemCount(int count) {
        // Does not notify the adapter, so callers must refresh after changing the count.
        this.mItemCount = count;
    }

    public void setOnMicroItemClickListener(OnMicroItemClickListener onMicroItemClickListener) {
        this.onMicroItemClickListener = onMicroItemClickListener;
    }

    /**
     * 释放信息
     */
    public void release() {
        // Clears each holder the base adapter tracks and skips null slots. The holder index is
        // passed as the seat index for the nickname reset.
        for (int i = 0; i < getHolderCount(); i++) {
            NormalMicroViewHolder holder = getHolder(i);
            if (holder == null) continue;
            holder.clear(i);
        }
    }

    /**
     * Inner class, so every bind reads the adapter's mode, team, group and listener fields
     * directly.
     */
    public class NormalMicroViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private String currentPlayEffectUrlByPK;

        /**
         * Field initializers run after the superclass constructor, so the item view already exists
         * when these lookups execute.
         */
        WaveView waveView = findViewById(R.id.waveview);
        FrameLayout rlMicLayout = findViewById(R.id.micro_layout);
        ImageView ivUpImage = findViewById(R.id.up_image);
        ImageView ivLockImage = findViewById(R.id.lock_image);
        ImageView ivAvatar = findViewById(R.id.avatar);
        TextView tvNick = findViewById(R.id.nick);
        HeadWearView hwvHeadwear = findViewById(R.id.hwv_headwear);
        View sivMuteImage = findViewById(R.id.mute_image);
        ImageView ivEmoji = findViewById(R.id.micro_iv_emoji);
        ImageView ivUserIdentity = findViewById(R.id.iv_user_identity);
        ViewGroup vgLoading = findViewById(R.id.loading_layout);

        /**
         * Stays TYPE_INVALID until bind and after clear, which makes onClick ignore taps on an
         * unbound holder.
         */
        int mChairPosition = TYPE_INVALID;//无效位置
        RoomQueueInfo info;

        ImageView iv_mic_bg = findViewById(R.id.iv_mic_bg);
        TextView tv_income_amount = findViewById(R.id.tv_income_amount);
        LinearLayout layout_love = findViewById(R.id.layout_love);

        TextView tvChartAmount = findViewById(R.id.tv_charm_amount);
        View layoutCharm = findViewById(R.id.layout_charm);

        /**
         * The up, lock and avatar images get tap handling; only the avatar also takes long
         * presses.
         */
        public NormalMicroViewHolder(@NonNull ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);

            ivUpImage.setOnClickListener(this);
            ivLockImage.setOnClickListener(this);
            ivAvatar.setOnClickListener(this);
            ivAvatar.setOnLongClickListener(this);

            initWaveView();
        }

        private void initWaveView() {
            // Wave rings grow from a 20 dp radius to a 40 dp radius around a 50 dp avatar,
            // starting at half opacity.
            waveView.setInitialRadius(DensityUtil.dp2px(waveView.getContext(), 20f));
            waveView.setMaxRadius(DensityUtil.dp2px(waveView.getContext(), 40f));
            waveView.setInitialAlpha(0.5f);
            waveView.setSpeed(800);
            waveView.setWaveStrokeWidth(Utils.dp2Px(waveView.getContext(), 1));
            waveView.setAvatarSize(Utils.dp2Px(waveView.getContext(), 50));
            waveView.setCircleStrokeWidth(Utils.dp2Px(waveView.getContext(), 4));
            waveView.setCircleStrokePadding(Utils.dp2Px(waveView.getContext(), 2));
        }

        /**
         * 播放头饰
         */
        private void playHeadWear(String tag, String headWearUrl, String headWearSvgaUrl) {
            // Low-end devices only show the static image, while other devices animate
            // automatically. Failures in either case are printed and swallowed so bind carries on.
            boolean isHighPhone = AppUtils.isHighPhone(context);
            LogUtil.d(TAG, "MicroViewAdapter.playHeadWear -> tag:%s, pos:%s, isPK:%s, isHighPhone:%s, imgUrl:%s, effectUrl:%s, staticImageUrl:%s, svgaUrl:%s", tag, getLayoutPosition(), MicMode.isPkMode(currentModel), isHighPhone, headWearUrl, headWearSvgaUrl, hwvHeadwear.getStaticImageUrl(), hwvHeadwear.getSvgaUrl());
            if (hwvHeadwear == null) return;
            // With neither URL set, the view is cleared and hidden. One non-empty URL is enough to
            // show it.
            if (TextUtils.isEmpty(headWearUrl) && TextUtils.isEmpty(headWearSvgaUrl)) {
                hwvHeadwear.setHeadWearUrl(null, null);
                hwvHeadwear.setVisibility(View.GONE);
            } else {
                hwvHeadwear.setHeadWearUrl(headWearUrl, headWearSvgaUrl);
                hwvHeadwear.setVisibility(View.VISIBLE);
                try {
                    if (isHighPhone) hwvHeadwear.playAuto();
                    else hwvHeadwear.showImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 设置头饰动态变量
         */
        private void setDynamicWL(MicTeamWLEm teamWLEm, boolean isTeamA) {
            if (hwvHeadwear == null) return;
            // Team A maps to red and team B to blue. Example: WIN on team A formats to
            // ic_pk_headwear_aex_by_red. LOST and DRAW share the hammer type, so LOST on team B
            // gives ic_pk_headwear_hammer_by_blue.
            String headwearColor = isTeamA ? "red" : "blue";
            String headwearType = null;
            switch (teamWLEm) {
                case WIN:
                    headwearType = "aex";
                    break;
                case LOST:
                case DRAW:
                    headwearType = "hammer";
                    break;
            }
            String headWearUrl = String.format("ic_pk_headwear_%s_by_%s", headwearType, headwearColor);
            LogUtil.d(TAG, "MicroView.setDynamicWL -> teamWLEm:%s, isRed:%s, headWearType:%s, color:%s, headWearUrl:%s", teamWLEm, isTeamA, headwearType, headwearColor, headWearUrl);
            // The same name is passed as both the static and the animated URL, so playHeadWear
            // shows it on every device class.
            playHeadWear("setDynamicWL", headWearUrl, headWearUrl);
        }

        /** 设置A队头饰 */
        private void setDynamicWLA(MicTeamWLEm teamWLEm) {
            setDynamicWL(teamWLEm, true);
        }

        /** 设置B队头饰 */
        private void setDynamicWLB(MicTeamWLEm teamWLEm) {
            setDynamicWL(teamWLEm, false);
        }

        @NonNull
        @Override
        public View getItemView() {
            return itemView;
        }

        void bind(RoomQueueInfo info, int position) {
            // Holders are recycled, so the steps below first reset the views to the empty-seat
            // look. Member, lock, PK and emoji state are then layered on top.
            this.info = info;
            this.mChairPosition = position;
            // Read before any write, so setChartAmountView receives the stored value clamped to 0
            // or more.
            long charmValue = info == null ? 0 : info.getCharmValue();

            Resources resources = waveView.getResources();
            RoomMicInfo roomMicInfo = info == null ? null : info.mRoomMicInfo;

            // The loading overlay shows only while the seat's data is still loading.
            showLoading(info != null && info.isLoadData());

            ChatRoomMember roomMember = info == null ? null : info.getChatRoomMember();
            // Uid is 0 when no member sits here. It is later matched against emoji senders, so
            // such a seat never plays an emoji.
            long uid = roomMember == null ? 0 : ObjUtils.parseLong(roomMember.getAccount());

            waveView.stop();
            clearMicLayout();
            // Runs on every bind because boss and manager seats anchor the mic layout to one side
            // while other seats are centred.
            updateMicLayoutParams(position);

            ivUpImage.setVisibility(View.VISIBLE);
            ivLockImage.setVisibility(View.GONE);
            sivMuteImage.setVisibility(View.GONE);
            // Without mic info the seat gets the bare empty look and returns before the emoji
            // queue. This also means the emoji code is reached only when info is non-null.
            if (roomMicInfo == null) {
                showUser(false);
                playHeadWear("roomMicInfo Null", null, null);
                ivEmoji.setVisibility(View.GONE);
                ivUserIdentity.setVisibility(View.GONE);
                resetTvNick(position);
                setMicBg(position);
                return;
            }

            LogUtil.d(TAG, "bind mChairPosition: pos:%s, info:%s", position, info);

            // With a member present, mute follows the mic info, and the lock icon is hidden
            // whatever the lock flag says.
            if (roomMember != null) {
                ivLockImage.setVisibility(View.GONE);
                sivMuteImage.setVisibility(roomMicInfo.isMicMute() ? View.VISIBLE : View.GONE);
                String account = roomMember.getAccount();
                // Only an account that parses to a positive number counts as a seated user.
                // Otherwise the else branch shows an empty seat.
                if (!TextUtils.isEmpty(account) && LongParseUtil.parseLongSafe(account) > 0) {
                    ivUpImage.setVisibility(View.GONE);
                    showUser(true);
                    Map<String, Object> extension = roomMember.getExtension();
                    String avatar = roomMember.getAvatar();
                    String nick = roomMember.getNick();
                    String headWearUrl = "", headWearSvgaUrl = "";
                    int vipLevel = 0;
                    int roomRole = 0;
                    // With extension data, values from ChatRootMemberExt replace the member's own
                    // nick and avatar and supply headwear, role and VIP level. Without it,
                    // headwear URLs stay empty and role and level stay 0.
                    if (extension != null) {
                        RoomQueueInfo.ChatRootMemberExt chatRootMemberExt = new RoomQueueInfo.ChatRootMemberExt(roomMember);
                        nick = chatRootMemberExt.getNick();
                        avatar = chatRootMemberExt.getAvatar();
                        headWearUrl = chatRootMemberExt.getHeadwearUrl();
                        headWearSvgaUrl = chatRootMemberExt.getHeadwearSvgaUrl();
                        roomRole = chatRootMemberExt.getRoomRole();
                        vipLevel = chatRootMemberExt.getVipLevel();
                        LogUtil.d(TAG, "MicroView -> adapter -> ext:" + extension);
                    }

                    // Nickname colour and boldness, the wave fill and both stroke colours all
                    // follow the VIP level.
                    boolean isBold = LevelUtil.setColorName(tvNick, vipLevel, R.color.colorWhite);
                    tvNick.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
                    int waveColorResId = LevelUtil.getMicWaveColorResId(vipLevel);
                    int waveStrokeColorId = LevelUtil.getMicWaveStrokeColorResId(vipLevel);
                    int circleStrokePaintId = LevelUtil.getCircleStrokeColorResId(vipLevel);
                    waveView.setWaveColor(resources.getColor(waveColorResId));
                    // A resource id of 0 passes colour 0 instead of resolving it, since resolving
                    // id 0 would throw.
                    waveView.setWaveStrokePaintColor(waveStrokeColorId == 0 ? 0 : resources.getColor(waveStrokeColorId));
                    waveView.setCircleStrokePaintColor(circleStrokePaintId == 0 ? 0 : resources.getColor(circleStrokePaintId));
                    tvNick.setVisibility(View.VISIBLE);
                    // Boss seats show no name or identity badge and use the boss seat background.
                    // Other seats show the nick and an identity badge, and clear any background
                    // left from an earlier boss bind.
                    if (MicMode.isBossPos(currentModel, position)) {
                        tvNick.setText("");
                        ivUserIdentity.setVisibility(View.GONE);
                        rlMicLayout.setBackgroundResource(R.drawable.bg_boss_seat);
                    } else {
                        tvNick.setText(nick);
                        // The room owner always gets role value 4 for the badge, overriding the
                        // member's room role.
                        boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(account));
                        LevelUtil.setRoleRes(ivUserIdentity, isRoomOwner ? 4 : roomRole);
                        rlMicLayout.setBackground(null);
                    }
                    ImageLoadUtils.loadAvatar(context, avatar, ivAvatar, false, vipLevel);
                    // Outside PK, headwear plays only after loading finishes, and the charm badge
                    // follows the room charm switch. In PK the score badge and team headwear take
                    // over, and charm is hidden.
                    if (!MicMode.isPkMode(currentModel)) {
                        if (!info.isLoadData()) {
                            playHeadWear("accountNotNull", headWearUrl, headWearSvgaUrl);
                        }
                        setAmountView(position, false, 0);
                        setChartAmountView("accountNotNull", position, AvRoomDataManager.get().isRoomCharmSwitch(), Math.max(charmValue, 0));
                    } else {
                        // -1 means no score source and hides the badge. A progress view with no
                        // entry for the uid yields 0, which still shows. The seat's team decides
                        // whether the red or the blue score is read.
                        long amount = -1;
                        if (roomPKProgressView != null) {
                            boolean isTeamA = isTeamA(position);
                            RoomPKProgressView.UserScore us = roomPKProgressView.getUserScore(uid);
                            amount = us == null ? 0 : (isTeamA ? us.getScoreValueByRed() : us.getScoreValueByBlue());
                            LogUtil.d(TAG, "MicroViewAdapter -> uid:%s, pos:%s, isTeamA:%s, us:%s", uid, position, isTeamA, us);
                        }
                        setAmountView(position, amount != -1, amount);

                        // The member's own headwear URLs are not played on this path. Team seats
                        // get team headwear instead.
                        setPKingTeamDynamicWear(position);

                        setChartAmountView("PK", position, false, 0);
                    }
                } else {
                    // Resets what the user branch would set, so a recycled holder shows an empty
                    // seat.
                    ivUpImage.setVisibility(View.VISIBLE);
                    sivMuteImage.setVisibility(View.GONE);
                    showUser(false);
                    playHeadWear("accountNull", null, null);
                    ivEmoji.setVisibility(View.GONE);
                    resetTvNick(position);
                    setMicBg(position);

                    setAmountView(position, false, 0);
                    setChartAmountView("accountNull", position, false, 0);
                }
            } else {
                // No member means an empty seat, and only the lock flag changes its look by
                // swapping the up icon for the lock icon.
                boolean isMicLock = roomMicInfo.isMicLock();
                boolean isMicMute = roomMicInfo.isMicMute();
                LogUtil.d(TAG, "micLock: %s, micMute: %s, mChairPosition: %s", isMicLock, isMicMute, position);
                // 是否锁麦
                if (isMicLock) {
                    ivUpImage.setVisibility(View.GONE);
                    ivLockImage.setVisibility(View.VISIBLE);
                } else {
                    ivUpImage.setVisibility(View.VISIBLE);
                    ivLockImage.setVisibility(View.GONE);
                }
                sivMuteImage.setVisibility(View.GONE);
                resetTvNick(position);
                setMicBg(position);

                ivUserIdentity.setVisibility(View.GONE);
                showUser(false);
                playHeadWear("chatRoomMember Null", null, null);
                ivEmoji.setVisibility(View.GONE);
                // Resets the nickname colour to the level-0 style, replacing any colour left by a
                // previous user.
                LevelUtil.setColorName(tvNick, 0, R.color.colorWhite);

                setAmountView(position, false, 0);

                setChartAmountView("noUser", position, false, 0);
            }

            Queue<RoomQueueInfo.EmojiEntity> queue = info.getEmojiUrlQueue();
            // A play time more than 2 s old counts as finished and is cleared. Example: for a play
            // started at t, a bind at t+2500 resets it while a bind at t+1500 keeps it. A time of
            // 0 passes this check and stays 0.
            if (info.getEmojiPlayTime() + 2000 < System.currentTimeMillis()) {
                info.setEmojiPlayTime(0);
                LogUtil.d(TAG, "EmojiGif -> clear");
            }
            if (info.getEmojiPlayTime() == 0) {
                // Polls one entry per bind. An entry whose sender is not the seated user is
                // dropped without playing, and only a match starts a 2 s gif and stamps the play
                // time.
                RoomQueueInfo.EmojiEntity emojiEntity = queue.poll();
                if (emojiEntity != null && uid != 0 && uid == emojiEntity.getUid()) {
                    String url = emojiEntity.getUrl();
                    info.setEmojiPlayTime(System.currentTimeMillis());
                    LogUtil.d(TAG, "EmojiGif -> playing -> pos:%s, url:%s", position, url);
                    ivEmoji.setVisibility(View.VISIBLE);
                    IEmojiCore iEmojiCore = CoreManager.getCore(IEmojiCore.class);
                    // When the gif ends, the time is cleared and notifyEmoji rebinds this seat,
                    // which then polls the next queued emoji.
                    iEmojiCore.playGif(ivEmoji, url, 2000, b -> {
                        info.setEmojiPlayTime(0);
                        ivEmoji.setVisibility(View.GONE);
                        notifyEmoji(position);
                        LogUtil.d(TAG, "EmojiGif -> play end next...");
                    });
                }
            }
        }

        private void resetTvNick(int position) {
            // Empty seat labels: boss seats are blank, manager seats show the string resource, and
            // others show a number. The number is position+1 normally and position-1 in boss mode.
            // Example: position 0 normally shows 1, and position 3 in boss mode shows 2.
            if (MicMode.isBossPos(currentModel, position)) tvNick.setText("");
            else if (MicMode.isManagerPos(currentModel, position)) tvNick.setText(R.string.super_txt);
            else
                tvNick.setText(ObjUtils.parseString(MicMode.isBossMode(currentModel) ? position - 1 : position + 1));
            // Clears any compound drawables a previous bind put on the nickname.
            tvNick.setCompoundDrawablePadding(0);
            tvNick.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        private void setAmountView(int position, boolean isShow, long amount) {
            // Does nothing outside PK mode or on manager and boss seats, so non-PK callers never
            // touch the score badge.
            if (!MicMode.isPkMode(currentModel)) return;
            if (MicMode.isManagerPos(currentModel, position) || MicMode.isBossPos(currentModel, position)) return;
            // INVISIBLE keeps the badge's space in the layout.
            layout_love.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            if (!isShow) return;
            int loveIconId = 0;
            // The heart icon follows the seat's team; a seat in neither group gets no icon.
            switch (checkPosTeam(position)) {
                case TEAM_A:
                    loveIconId = R.drawable.iv_mic_love_red;
                    break;
                case TEAM_B:
                    loveIconId = R.drawable.iv_mic_love_blue;
                    break;
                case TEAM_NO:
                default:
                    break;
            }
            tv_income_amount.setCompoundDrawablesRelativeWithIntrinsicBounds(loveIconId, 0, 0, 0);
            updateAmountValue(amount);
        }

        /**
         * The badge is hidden on boss seats, in any PK mode, or when the caller passes false, such
         * as when the room charm switch is off. A hidden badge shows 0 and stores -1 as the seat's
         * charm, while a visible one stores the given value. The stored value goes back into the
         * seat data and the base adapter item for this position.
         */
        private void setChartAmountView(String tag, int charPosition, boolean isUpMic, long charmValue) {
            //老板麦位
            boolean isGone = MicMode.isBossPos(currentModel, charPosition);
            //PK
            isGone |= MicMode.isPkMode(currentModel);
            //麦不存在
            isGone |= !isUpMic;
            layoutCharm.setVisibility(isGone ? View.GONE : View.VISIBLE);
            if (tvChartAmount == null) return;
            String valueStr = isGone ? "0" : ObjUtils.toNumberSize(context, Locale.US, charmValue, 1, true);
            tvChartAmount.setText(valueStr);
            if (isGone) charmValue = -1;
            RoomQueueInfo info = getData(charPosition);
            if (info != null) {
                info.setCharmValue(charmValue);
                setItemData(charPosition, info);
            }
            LogUtil.d(TAG, "MicroViewAdapter.setChartAmountView -> tag:%s, pos:%s, isUpMic:%s, amount:%s, gone:%s, data:%s", tag, charPosition, isUpMic, charmValue, isGone, info);
        }

        public void updateAmountValue(long amount) {
            if (tv_income_amount == null) return;
            tv_income_amount.setText(ObjUtils.toNumberSize(context, Locale.US, amount, 1, true));
        }

        /**
         * INVISIBLE rather than GONE, so toggling does not shift neighbouring views.
         */
        private void showLoading(boolean isShow) {
            if (vgLoading != null) {
                vgLoading.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
        }

        private void showUser(boolean isShow) {
            int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
            if (ivAvatar != null) {
                ivAvatar.setVisibility(visibility);
            }
        }

        /**
         * Returns the holder to its unbound state. Data is dropped, the chair becomes invalid so
         * taps are ignored, the wave and layout animation stop, overlays hide, and the headwear
         * view is released.
         */
        public void clear(int position) {
            info = null;
            mChairPosition = TYPE_INVALID;
            clearMicLayout();
            waveView.stop();
            ivUpImage.setVisibility(View.VISIBLE);
            ivLockImage.setVisibility(View.GONE);
            sivMuteImage.setVisibility(View.GONE);
            ivEmoji.setVisibility(View.GONE);
            showUser(false);
            showLoading(false);

            hwvHeadwear.release();
            resetTvNick(position);
        }

        /**
         * 设置麦位背景
         */
        private void setMicBg(int position) {
            // PK seats other than boss and manager seats take red or blue by team, and a team-less
            // seat keeps its previous images. Boss seats take gold. All remaining seats get the
            // default look and hide the score and charm badges.
            if (MicMode.isPkMode(currentModel)
                    && !MicMode.isBossPos(currentModel, position)
                    && !MicMode.isManagerPos(currentModel, position)) {
                MicTeamEm teamEm = checkPosTeam(position);
                switch (teamEm) {
                    case TEAM_A:
                        iv_mic_bg.setBackgroundResource(R.drawable.shape_room_mic_bg_redtran);
                        ivUpImage.setImageResource(R.drawable.ic_micro_up_mic_red);
                        ivLockImage.setImageResource(R.drawable.icon_room_seat_lock_red);
                        break;
                    case TEAM_B:
                        iv_mic_bg.setBackgroundResource(R.drawable.shape_room_mic_bg_bluetran);
                        ivUpImage.setImageResource(R.drawable.ic_micro_up_mic_blue);
                        ivLockImage.setImageResource(R.drawable.icon_room_seat_lock_blue);
                        break;
                    case TEAM_NO:
                    default:
                        break;
                }
            } else if (MicMode.isBossPos(currentModel, position)) {
                iv_mic_bg.setBackgroundResource(R.drawable.shape_room_mic_bg_goldtran);
                ivUpImage.setImageResource(R.drawable.ic_micro_up_mic_gold);
                ivLockImage.setImageResource(R.drawable.icon_room_seat_lock_gold);
                rlMicLayout.setBackgroundResource(R.drawable.bg_boss_seat);
            } else {
                LogUtil.d(TAG, "MicroViewAdapter.setMicBg -> currentModel:%s, pos:%s, team:Normal", currentModel, position);
                iv_mic_bg.setBackgroundResource(R.drawable.shape_room_mic_bg);
                ivUpImage.setImageResource(R.drawable.ic_micro_up_mic);
                ivLockImage.setImageResource(R.drawable.icon_room_seat_lock);

                // Outside PK, setAmountView returns at once. Only the charm badge is hidden here,
                // which also stores -1 as the seat's charm.
                setAmountView(position, false, 0);

                setChartAmountView("setMicBg", position, false, 0);
            }
        }

        /**
         * pk队伍麦位动态挂件
         */
        private void setPKingTeamDynamicWear(int position) {
            // Outside PK, or on boss and manager seats, the headwear only loses its flip and keeps
            // whatever playHeadWear last set.
            boolean isEnablePKTeam = MicMode.isPkMode(currentModel)
                    && !MicMode.isBossPos(currentModel, position)
                    && !MicMode.isManagerPos(currentModel, position);
            if (!isEnablePKTeam) {
                hwvHeadwear.setRotationY(0);
                return;
            }
            boolean isTeamA = isTeamA(position);
            hwvHeadwear.setVisibility(View.VISIBLE);
            //RTL布局时翻转头饰
            float rotationY = SystemUtils.isRtlLayout() ? 180 : 0;
            // RTL layouts flip the headwear 180 degrees about the vertical axis.
            hwvHeadwear.setRotationY(rotationY);
            // teamEm picks which side owns the result. With TEAM_A and WIN, A seats get WIN and B
            // seats get LOST; with TEAM_B and WIN, this is reversed. LOST and DRAW reach both
            // teams unchanged, and any other team value gives both sides DRAW.
            switch (teamEm) {
                case TEAM_A:
                case TEAM_B:
                    MicTeamWLEm teamWLEm = MicroViewAdapter.this.teamWLEm;
                    if (MicTeamWLEm.WIN.equals(MicroViewAdapter.this.teamWLEm)) { //胜利需要反转
                        teamWLEm = MicTeamWLEm.LOST;
                    }
                    if (isTeamA) {
                        setDynamicWLA(MicTeamEm.TEAM_A.equals(teamEm) ? MicroViewAdapter.this.teamWLEm : teamWLEm);
                    } else {
                        setDynamicWLB(MicTeamEm.TEAM_B.equals(teamEm) ? MicroViewAdapter.this.teamWLEm : teamWLEm);
                    }
                    break;
                default:
                    if (isTeamA) {
                        setDynamicWLA(DRAW);
                    } else {
                        setDynamicWLB(DRAW);
                    }
                    break;
            }
        }

        private void updateMicLayoutParams(int position) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlMicLayout.getLayoutParams();
            // Constraint target 0 is the parent. Boss seats bind only the end edge, manager seats
            // only the start edge, and other seats both edges, which centres them.
            if (MicMode.isBossPos(currentModel, position)) {
                params.startToStart = ConstraintLayout.LayoutParams.UNSET;
                params.endToEnd = 0;
            } else if (MicMode.isManagerPos(currentModel, position)) {
                params.startToStart = 0;
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            } else {
                params.startToStart = 0;
                params.endToEnd = 0;
            }
            rlMicLayout.setLayoutParams(params);
        }

        public void clearMicLayout() {
            rlMicLayout.clearAnimation();
        }

        @Override
        public void onClick(View view) {
            // Guards run in order: touch authority, a bound holder with a listener, no mic queue
            // in progress, and no mic data loading. Any failure drops the tap.
            if (!isAuthTouch) {
                LogUtil.w(TAG, "onClick mChairPosition: %s（No auth touch）", mChairPosition);
                return;
            }
            LogUtil.d(TAG, "onClick mChairPosition: %s", mChairPosition);
            if (info == null || mChairPosition == TYPE_INVALID || onMicroItemClickListener == null) {
                LogUtil.d(TAG, "onClick mChairPosition for null");
                return;
            } else if (QueueManage.get().isExistQueue()) {
                LogUtil.d(TAG, "onClick mChairPosition for ExistMicQueue");
                return;
            } else if (AvRoomDataManager.get().isExistMicLoadData()) {
                LogUtil.d(TAG, "onClick mChairPosition for ExistMicLoadData");
                return;
            }
            // Taps on the up or lock icon report onUpMicBtnClick with the seat's member, which is
            // null for an empty seat.
            if (view.getId() == R.id.up_image || view.getId() == R.id.lock_image) {
                if (mChairPosition == -1) return;
                onMicroItemClickListener.onUpMicBtnClick(mChairPosition, info.getChatRoomMember());
                LogUtil.d(TAG, "onClick mChairPosition for onUpMicBtnClick");
            } else if (view.getId() == R.id.lock_image) {
                if (mChairPosition == -1) return;
                onMicroItemClickListener.onLockBtnClick(mChairPosition);
                LogUtil.d(TAG, "onClick mChairPosition for onLockBtnClick");
            } else if (view.getId() == R.id.avatar || view.getId() == R.id.mute_image) {
                // Avatar taps report only the chair index.
                onMicroItemClickListener.onAvatarBtnClick(mChairPosition);
                LogUtil.d(TAG, "onClick mChairPosition for onAvatarBtnClick");
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns true even when refused, so the long press is consumed and no click follows
            // it.
            if (!isAuthTouch) {
                LogUtil.w(TAG, "onLongClick mChairPosition: %s（No auth touch）", mChairPosition);
                return true;
            }
            if (onMicroItemClickListener != null) {
                onMicroItemClickListener.onAvatarSendMsgClick(mChairPosition);
            }
            return true;
        }
    }

    /**
     * Every callback receives the holder's chair index, which is the adapter position used at
     * bind.
     */
    public interface OnMicroItemClickListener {

        void onUpMicBtnClick(int position, ChatRoomMember chatRoomMember);

        void onAvatarBtnClick(int position);

        void onAttentionAddBtnClick(View view);

        void onAvatarSendMsgClick(int position);

        void onLockBtnClick(int position);
    }
}
