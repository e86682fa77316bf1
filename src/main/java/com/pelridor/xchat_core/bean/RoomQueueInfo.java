/*
 * Pairs a RoomMicInfo with a ChatRoomMember and adds per-entry state: public profile fields, a
 * charm value, a load flag, and a thread-safe FIFO queue of emoji entries with a play-time stamp.
 * Entries are appended through addEmojiGifUrl and removed only by whoever polls the queue from
 * getEmojiUrlQueue, since this class never takes them out. ChatRootMemberExt starts from a
 * member's nick and avatar, then overrides them and fills headwear, room role and VIP level from
 * the member's extension map, each key read in its own try block. EmojiEntity is a small
 * uid-plus-URL value.
 */
package com.pelridor.xchat_core.bean;

import androidx.annotation.NonNull;

import app.image.ImageLoader;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RoomQueueInfo implements IItemData {
    /**
     * A ConcurrentLinkedQueue lets one thread add while another polls without locking; being
     * final, the same instance lasts for the object's life, and it rejects null, so
     * addEmojiGifUrl(null) throws NullPointerException.
     */
    private final Queue<EmojiEntity> emojiUrlQueue = new ConcurrentLinkedQueue<>();
    public int age;
    public int cpGiftLevel;
    public long cpUserId;
    /**
     * Starts at 0 and changes only through setCharmValue, which replaces the value instead of
     * adding to it.
     */
    private long charmValue = 0l;
    private long emojiPlayTime;
    public int gender;
    private boolean isLoadData;
    public boolean isShowCpIcon;
    public RoomMicInfo mRoomMicInfo;
    private ChatRoomMember mChatRoomMember;
    public long time;

    public RoomQueueInfo() {
    }

    public void addEmojiGifUrl(EmojiEntity url) {
        emojiUrlQueue.add(url);
    }

    public long getCharmValue() {
        return charmValue;
    }


    public ChatRoomMember getChatRoomMember() {
        return mChatRoomMember;
    }

    public long getEmojiPlayTime() {
        return emojiPlayTime;
    }

    @NonNull
    public Queue<EmojiEntity> getEmojiUrlQueue() {
        return emojiUrlQueue;
    }

    public boolean isLoadData() {
        return isLoadData;
    }


    public void setCharmValue(long charmValue) {
        this.charmValue = charmValue;
    }


    public void setChatRoomMember(ChatRoomMember chatRoomMember) {
        mChatRoomMember = chatRoomMember;
    }

    public void setEmojiPlayTime(long emojiPlayTime) {
        this.emojiPlayTime = emojiPlayTime;
    }

    public void setLoadData(boolean loadData) {
        isLoadData = loadData;
    }

    @NonNull
    @Override
    public String toString() {
        // toArray takes a snapshot of the queued entries at this moment; EmojiEntity has no
        // toString, so each prints in the default Object form, and charmValue and isLoadData are
        // left out.
        return "RoomQueueInfo{" +
                "mRoomMicInfo=" + mRoomMicInfo +
                ", mChatRoomMember=" + mChatRoomMember +
                ", gender=" + gender +
                ", age=" + age +
                ", cpUserId=" + cpUserId +
                ", isShowCpIcon=" + isShowCpIcon +
                ", cpGiftLevel=" + cpGiftLevel +
                ", time=" + time +
                ", emojiUrlQueue=" + Arrays.toString(emojiUrlQueue.toArray()) +
                ", emojiPlayTime=" + emojiPlayTime +
                '}';
    }


    /**
     * The no-arg constructor leaves both references null; this one sets both without checking
     * either for null.
     */
    public RoomQueueInfo(RoomMicInfo mRoomMicInfo, ChatRoomMember mChatRoomMember) {
        this.mRoomMicInfo = mRoomMicInfo;
        this.mChatRoomMember = mChatRoomMember;
    }

    public static class ChatRootMemberExt {
        /**
         * A missing extension key leaves these at "" or 0, but the constructor first copies nick
         * and avatar straight from the member, which may put null there.
         */
        private String nick = "";
        private String avatar = "";
        private String headwearUrl = "";
        private String headwearSvgaUrl = "";
        private int roomRole = 0;
        private int vipLevel = 0;

        /**
         * member must be non-null, since getNick is called before any check. "user_nick" wins over
         * "nick": with ext {nick: A, user_nick: B} the result is B. If reading one key throws, the
         * trace is printed, that field keeps its earlier value, and the remaining keys are still
         * read.
         */
        public ChatRootMemberExt(ChatRoomMember member) {
            nick = member.getNick();
            avatar = member.getAvatar();
            Map<String, Object> ext = member.getExtension();
            if (ext != null) {
                try {
                    //获取昵称
                    if (ext.containsKey("user_nick")) {
                        nick = ObjUtils.parseString(ext.get("user_nick"));
                    } else if (ext.containsKey("nick")) {
                        nick = ObjUtils.parseString(ext.get("nick"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //获取头像
                    if (ext.containsKey("avatar")) {
                        avatar = ObjUtils.parseString(ext.get("avatar"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //获取头饰
                    if (ext.containsKey("headwearUrl")) {
                        headwearUrl = ObjUtils.parseString(ext.get("headwearUrl"));
                        // The parsed URL is assigned first and then passed through
                        // ImageLoader.toResizedUrl, so if resizing throws, headwearUrl keeps the
                        // unresized value.
                        headwearUrl = ImageLoader.toResizedUrl(headwearUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //获取头饰SVGA
                    if (ext.containsKey("headwearSvgaUrl")) {
                        headwearSvgaUrl = ObjUtils.parseString(ext.get("headwearSvgaUrl"));
                        // Same two steps as the headwear URL: a throw from the resize leaves the
                        // unresized SVGA URL in place.
                        headwearSvgaUrl = ImageLoader.toResizedUrl(headwearSvgaUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (ext.containsKey("room_user_role")) {
                        roomRole = ObjUtils.parseInt(ext.get("room_user_role"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //获取VIP等级
                    if (ext.containsKey("vipLevel")) {
                        vipLevel = ObjUtils.parseInt(ext.get("vipLevel"));
                    } else if (ext.containsKey("user_nobleMedal_medalLevel")) {
                        vipLevel = ObjUtils.parseInt(ext.get("user_nobleMedal_medalLevel"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHeadwearSvgaUrl() {
            return headwearSvgaUrl;
        }

        public String getHeadwearUrl() {
            return headwearUrl;
        }

        public String getNick() {
            return nick;
        }

        public int getRoomRole() {
            return roomRole;
        }

        public int getVipLevel() {
            return vipLevel;
        }
    }


    /**
     * Pairs a user id with an emoji URL. create is a static shorthand for the constructor, and the
     * setters let an entry change even after it has been queued.
     */
    public static class EmojiEntity {
        private long uid;
        private String url;

        public static EmojiEntity create(long uid,String url){return new EmojiEntity(uid,url);}

        public EmojiEntity(long uid, String url) {
            this.uid = uid;
            this.url = url;
        }

        public long getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
