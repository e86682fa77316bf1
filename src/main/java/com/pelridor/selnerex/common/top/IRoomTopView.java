package com.pelridor.selnerex.common.top;

import com.pelridor.selnerex.api.room.info.ChairPlayer;
import com.pelridor.selnerex.api.room.info.RoomInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.List;

/**
 * View side of RoomTopPresenter. The presenter checks getView() for null before each call, and the
 * online count's selnerexNo comes from the room base info.
 */
public interface IRoomTopView {

    /**
     * 更新房主关注状态
     */
    void setOwnerAttention(boolean isAttention);

    /**
     * 关注
     */
    void attention();

    /**
     * 取消关注
     */
    void attentionCancel(long uid);

    /**
     * 关注成功
     *
     * @param uid         用户 uid
     * @param isAttention true 关注 false 未关注
     */
    void attentionSuccess(long uid, boolean isAttention);

    /**
     * 初始化
     */
    void initOwnerView(RoomInfo info);

    /**
     * 更新音浪信息
     */
    void updateSpeakState(boolean hasSound);

    /**
     * 更新在线人数
     *
     * @param count   在线人数
     * @param selnerexNo 房主号码
     */
    void updateOnlineUserNum(int count, long selnerexNo);

    /**
     * 更新用户黑名单信息
     *
     * @param account 账号
     * @param aBoolean true 添加到黑名单 false 取消黑名单
     */
    void updateBlackState(String account, boolean aBoolean);



    /**
     * 更新房主座位数据
     */
    void updateChairView(ChairPlayer player);

    /**
     * 收到表情
     */
    void onReceiveFace(List<FaceReceiveInfo> faceReceiveInfos);
}
