/*
 * Builds the orderings that decide what a chat room shows first: comparators for online members,
 * small-gift ribbons and whole-room ribbons, and a priority queue for animation effects. Member
 * order comes from a fixed role weight and whole-room order from rocket level. Both gift orderings
 * score each side through getGiftWeight, which also takes the other side's running total, so a
 * score only means something inside one comparison. Every comparator puts the higher weight first
 * and treats a null side as equal. EffectEntity carries the data for one queued effect, and
 * MapSortComparator orders map entries by key, value or both, trying an optional caller hook
 * first.
 */
package com.pelridor.selnerex.common.utils;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.room.ribbon.adapter.SmallGiftRibbonData;
import com.pelridor.selnerex.common.room.ribbon.adapter.WholeRoomRibbonData;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.ellevik.ybutils.utils.ObjUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 优先级工具类
 */
public class WeightUtil {

    /**
     * Multiplies the running-total factor (1, 0.5 or 0.1), giving 30, 15 or 3 points, the largest
     * term in a gift score.
     */
    private static final int WEIGHT_GIFT_GOLD_TOTAL = 30;//权重分数：礼物的累计数量
    /**
     * The gold term reaches these full 60 points only when gold equals Integer.MAX_VALUE.
     */
    private static final int WEIGHT_GIFT_LEVEL = 60;//权重分数：礼物等级
    /**
     * The target factor (0.4 to 1) is multiplied by this, giving 3.2 to 8 points.
     */
    private static final int WEIGHT_GIVE_TARGET_TYPE = 8;//权重分数：礼物目标对象
    /**
     * Stored as doubles so that gold / divisor and clickNum / divisor are floating-point
     * divisions, not integer ones that would truncate to 0.
     */
    private static final double WEIGHT_MAX_GIFT_GOLD = Integer.MAX_VALUE * 1.0;
    private static final double WEIGHT_MAX_CLICK_NUM = Integer.MAX_VALUE * 1.0;
    /**
     * Upper bound of the click term, reached only when clickNum is Integer.MAX_VALUE.
     */
    private static final int WEIGHT_CLICK_NUM = 2;

    /**
     * 在线用户 - 优先级队列
     * 1.房主
     * 2.管理员
     */
    public static java.util.Comparator<OnlineChatMember> createOnlineChatMemberComparator() {
        // Arguments are passed as (o2, o1) so the order is descending: owner (4), then admin (2),
        // then everyone else (0). Members with the same role compare as 0.
        return (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            return Integer.compare(getOnlineChatMemberWeight(o2), getOnlineChatMemberWeight(o1));
        };
    }

    /**
     * SVGA - 优先级队列
     * 按礼物权重排列
     */
    public static PriorityBlockingQueue<EffectEntity> createSVGAQueue() {
        // 11 is only the initial capacity and the queue grows past it. The head is the
        // highest-scoring effect, and effects with equal scores leave the queue in no guaranteed
        // order. Scores use the entity's own animScene and type, with clickNum fixed at 0.
        return new PriorityBlockingQueue<>(11, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            final int totalGold1 = o1.getTotalGold();
            final int totalGold2 = o2.getTotalGold();
            // Each side passes its own total first and the other side's total second, so the
            // running-total term rewards whichever side has the larger totalGold. Example: totals
            // 500 vs 300, both ROOM_GIFT with type 1, give 30 + 6.4 = 36.4 against 3 + 6.4 = 9.4,
            // so the 500 entry comes out first.
            final double weight_2 = getGiftWeight(o2.getGold(), totalGold2, totalGold1,
                    o2.animScene, o2.getType(), 0);
            final double weight_1 = getGiftWeight(o1.getGold(), totalGold1, totalGold2,
                    o1.animScene, o1.getType(), 0);
            //根据权重降序
            return Double.compare(weight_2, weight_1);
        });
    }

    /**
     * 小礼物 - 优先级队列
     * 1.累计连击次数
     * 2.礼物等级（礼物价值）
     * 3.累计打赏金额
     * 4.打赏的对象
     * 5.打赏的类型
     */
    public static java.util.Comparator<SmallGiftRibbonData> createSmallGiftRibbonDataComparable() {
        return (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            final int totalGold1 = o1.getTotalGold();
            final int totalGold2 = o2.getTotalGold();
            // The scene is fixed to ROOM_GIFT, so the rocket branch in getGiftWeight is never
            // taken here. The send type and the combo click count feed the remaining terms.
            final double weight_2 = getGiftWeight(o2.getGold(), totalGold2, totalGold1,
                    AnimScene.ROOM_GIFT, o2.getSendType(), o2.getClickNum());
            final double weight_1 = getGiftWeight(o1.getGold(), totalGold1, totalGold2,
                    AnimScene.ROOM_GIFT, o1.getSendType(), o1.getClickNum());
            //根据权重降序
            return Double.compare(weight_2, weight_1);
        };
    }

    /**
     * 全栈礼物 - 优先级队列
     * 火箭等级
     */
    public static java.util.Comparator<WholeRoomRibbonData> createWholeRoomRibbonDataComparable() {
        return (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            // The int rocket levels are widened to double and compared in reverse, so level 3
            // sorts ahead of level 1.
            return Double.compare(o2.getRocketLevel(), o1.getRocketLevel());
        };
    }

    /*************************** 权重数据计算方法 *******************************/

    /**
     * 在线人员用户权重
     */
    private static int getOnlineChatMemberWeight(OnlineChatMember onlineChatMember) {
        // A null member scores 0, the same as an ordinary member.
        if (onlineChatMember == null) {
            return 0;
        }
        //普通用户权重 - 0
        int weightAll = 0;
        //房主 - 权重 4
        int weight_roomon = onlineChatMember.isRoomOwer ? 4 * 1 : 0;
        //管理员 - 权重 2
        int weight_admin = onlineChatMember.isAdmin ? 2 * 1 : 0;
        // The owner check comes first, so an owner who is also an admin scores 4, not 6: the role
        // weights never add up.
        if (weight_roomon > 0) {
            weightAll = weight_roomon;
        } else if (weight_admin > 0) {
            weightAll = weight_admin;
        }
        return weightAll;
    }

    /**
     * 计算全麦礼物权重分数
     *
     * @param gold         礼物价值（0/100 ~ Integer.MAT_VALUE）
     * @param giveType     打赏的类型
     * @param clickNum     点击连连看的次数
     */
    private static double getGiftWeight(int gold,
            int totalGold1,
            int totalGold2,
            @AnimScene int animScene,
            int giveType,
            int clickNum) {
        // Normalised against Integer.MAX_VALUE, so realistic prices barely count. Example: for
        // gold 1000 the ratio handed to ObjUtils.parseDouble is about 4.7e-7, which against the
        // 60-point scale is far below the 3, 15 or 30 points of the total term.
        final double weight_gold = (ObjUtils.parseDouble((double) gold / WEIGHT_MAX_GIFT_GOLD)) *
                WEIGHT_GIFT_LEVEL;//根据礼物的等级，越大，等级越高
        // The sign of the difference picks the factor: own total larger gives 1 (30 points),
        // smaller gives 0.1 (3 points), and equal totals give both sides 0.5 (15 points).
        final int compareWeightGiftGoldTotal = totalGold1 - totalGold2;
        final double weight_gold_total = ((compareWeightGiftGoldTotal > 0) ? 1 :
                (compareWeightGiftGoldTotal < 0) ? 0.1 : 0.5) * WEIGHT_GIFT_GOLD_TOTAL;//累计金额较多的一方优先

        //3、根据点击连连看的次数
        final double weight_click_num = (ObjUtils.parseDouble((double) clickNum / WEIGHT_MAX_CLICK_NUM)) *
                WEIGHT_CLICK_NUM;

        //5、根据类型计算优先级分值（火箭场景最高，其余按打赏类型）
        final double weight_give_target;
        // The rocket scene takes the full 8 points whatever giveType is. Otherwise types 1, 2 and
        // 3 give 6.4, 4.8 and 4.0, and any other value, including 0 or a negative, gives 3.2.
        if (animScene == AnimScene.ROOM_ROCKET) {
            weight_give_target = 1;
        } else {
            switch (giveType) {
                case 1:
                    weight_give_target = 0.8;
                    break;
                case 2:
                    weight_give_target = 0.6;
                    break;
                case 3:
                    weight_give_target = 0.5;
                    break;
                default:
                    weight_give_target = 0.4;
                    break;
            }
        }
        // Example: a rocket effect whose total ties with its rival scores about 15 + 8 = 23 plus
        // the small gold and click terms.
        final double weight_total = weight_gold +
                weight_gold_total +
                (weight_give_target * WEIGHT_GIVE_TARGET_TYPE) +
                weight_click_num;
        return weight_total;
    }

    /**
     * With SOURCE retention the annotation only marks which int values a field or parameter should
     * hold, and it is gone after compilation. The constants are plain ints usable anywhere.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimScene {
        int ROOM_GIFT = 1;
        int ROOM_CAR = 2;
        int ROOM_LIGHT_HOUSE = 3;
        int ROOM_ROCKET = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimTag {
        /*** 飞机 */
        String rocket = "rocket";
        /*** 灯塔 */
        String lighthouse = "lighthouse";
        /*** 惊喜礼物 - 动态气泡 */
        String surprise_dynamic_gift = "surprise_dynamic_gift";
        /**
         * Joining two constant strings keeps this a compile-time constant that starts with the
         * same text as surprise_dynamic_gift.
         */
        String surprise_dynamic_gift_id_ = surprise_dynamic_gift + "_id_";
        /*** 惊喜礼物 - 爆炸 */
        String surprise_pop_out = "surprise_pop_out";
        /*** 惊喜礼物 - 天降礼物 */
        String surprise_fly_mic = "surprise_fly_mic";
        /*** 惊喜礼物 - 下落效果 */
        String surprise_full_screen_drops = "surprise_full_screen_drops";
    }

    /**
     * A mutable holder for one animation request. The constructor sets six fields and everything
     * else goes through setters. The SVGA queue reads gold, totalGold, type and animScene from it,
     * so changing these while the entity sits in the queue breaks the heap order.
     */
    public static class EffectEntity {
        private String tag;
        private String url;
        private int count;
        private int gold;
        private int totalGold;
        private int type;
        private boolean isSurpriseGift;

        /*** 结束范围*/
        @Deprecated
        private int rangeOfStart = -1;
        @Deprecated
        private int rangeOfEnd = -1;
        @Deprecated
        private int endLoopCount = Integer.MAX_VALUE;
        @Deprecated
        private int endLoopRangeOfStart = -1;
        @Deprecated
        private int endLoopRangeOfEnd = Integer.MAX_VALUE;

        /*** 惊喜礼物列表 */
        private Map<Long, String> surpriseGiftImgUrlMap;
        /*** 礼物Id */
        public int giftId = -1;
        /*** 座驾ID */
        public String carId;
        /*** 动画场景 */
        @AnimScene
        public int animScene = AnimScene.ROOM_GIFT;
        /*** 用户送出的火箭等级 */
        private int rocketLevel;
        /*** 送方与收方的信息 */
        private String sentAvatar, sentNick, targetAvatar, targetNick;

        public static EffectEntity create(String url, int count, int gold, int totalGold, int type, boolean isSurpriseGift) {
            return new EffectEntity(url, count, gold, totalGold, type, isSurpriseGift);
        }

        /**
         * Copies only the six constructor fields. tag, giftId, carId, rocketLevel, the names and
         * avatars, the surprise map and the deprecated ranges go back to their defaults, and
         * animScene resets to ROOM_GIFT. A null argument throws NullPointerException.
         */
        public static EffectEntity create(EffectEntity effectEntity) {
            return create(effectEntity.url, effectEntity.count, effectEntity.gold, effectEntity.totalGold, effectEntity.type, effectEntity.isSurpriseGift);
        }

        public EffectEntity(String url, int count, int gold, int totalGold, int type, boolean isSurpriseGift) {
            this.url = url;
            this.count = count;
            this.gold = gold;
            this.totalGold = totalGold;
            this.type = type;
            this.isSurpriseGift = isSurpriseGift;
        }

        public int getCount() {
            return count;
        }

        public int getEndLoopCount() {
            return endLoopCount;
        }

        public int getEndLoopRangeOfEnd() {
            return endLoopRangeOfEnd;
        }

        public int getEndLoopRangeOfStart() {
            return endLoopRangeOfStart;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getGold() {
            return gold;
        }

        public int getRangeOfEnd() {
            return rangeOfEnd;
        }

        public int getRangeOfStart() {
            return rangeOfStart;
        }

        public int getRocketLevel() {
            return rocketLevel;
        }

        public String getSentAvatar() {
            return sentAvatar;
        }

        public String getSentNick() {
            return sentNick;
        }

        public Map<Long, String> getSurpriseGiftImgUrlMap() {
            return surpriseGiftImgUrlMap;
        }

        public int getSurpriseGiftImgUrlSize() {
            // Returns 0 when no map has been set, so callers need not null-check it.
            return surpriseGiftImgUrlMap == null ? 0 : surpriseGiftImgUrlMap.size();
        }

        public String getTag() {
            return tag;
        }

        public String getTargetAvatar() {
            return targetAvatar;
        }

        public String getTargetNick() {
            return targetNick;
        }

        public int getTotalGold() {
            return totalGold;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCar() {
            // All three must hold: the car scene, a non-null carId and a non-empty carId.
            return animScene == AnimScene.ROOM_CAR && carId != null && carId.length() > 0;
        }

        public boolean isGift() {
            // giftId starts at -1, not 0, so a new entity with the default ROOM_GIFT scene counts
            // as a gift until giftId is set to 0 or the scene changes.
            return animScene == AnimScene.ROOM_GIFT && giftId != 0;
        }

        public boolean isSurpriseGift() {
            return isSurpriseGift;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The deprecated range setters return this so they can be chained, unlike the void setters
         * of the other fields.
         */
        public EffectEntity setEndLoopCount(int endLoopCount) {
            this.endLoopCount = endLoopCount;
            return this;
        }

        public EffectEntity setEndLoopRangeOfEnd(int endLoopRangeOfEnd) {
            this.endLoopRangeOfEnd = endLoopRangeOfEnd;
            return this;
        }

        public EffectEntity setEndLoopRangeOfStart(int endLoopRangeOfStart) {
            this.endLoopRangeOfStart = endLoopRangeOfStart;
            return this;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public EffectEntity setRangeOfEnd(int rangeOfEnd) {
            this.rangeOfEnd = rangeOfEnd;
            return this;
        }

        public EffectEntity setRangeOfStart(int rangeOfStart) {
            this.rangeOfStart = rangeOfStart;
            return this;
        }

        public void setRocketLevel(int rocketLevel) {
            this.rocketLevel = rocketLevel;
        }

        public void setSentAvatar(String sentAvatar) {
            this.sentAvatar = sentAvatar;
        }

        public void setSentNick(String sentNick) {
            this.sentNick = sentNick;
        }

        public void setSurpriseGift(boolean surpriseGift) {
            isSurpriseGift = surpriseGift;
        }

        public void setSurpriseGiftImgUrlMap(Map<Long, String> surpriseGiftImgUrlMap) {
            this.surpriseGiftImgUrlMap = surpriseGiftImgUrlMap;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTargetAvatar(String targetAvatar) {
            this.targetAvatar = targetAvatar;
        }

        public void setTargetNick(String targetNick) {
            this.targetNick = targetNick;
        }

        public void setTotalGold(int totalGold) {
            this.totalGold = totalGold;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @NonNull
        @Override
        public String toString() {
            // Lists every field, the deprecated ones included, and relies on string concatenation
            // printing null fields as "null".
            return "EffectEntity{" +
                    "tag='" + tag + '\'' +
                    ", url='" + url + '\'' +
                    ", count=" + count +
                    ", gold=" + gold +
                    ", totalGold=" + totalGold +
                    ", type=" + type +
                    ", isSurpriseGift=" + isSurpriseGift +
                    ", rangeOfStart=" + rangeOfStart +
                    ", rangeOfEnd=" + rangeOfEnd +
                    ", endLoopCount=" + endLoopCount +
                    ", endLoopRangeOfStart=" + endLoopRangeOfStart +
                    ", endLoopRangeOfEnd=" + endLoopRangeOfEnd +
                    ", surpriseGiftImgUrlMap=" + surpriseGiftImgUrlMap +
                    ", giftId=" + giftId +
                    ", carId='" + carId + '\'' +
                    ", animScene=" + animScene +
                    ", rocketLevel=" + rocketLevel +
                    ", sentAvatar='" + sentAvatar + '\'' +
                    ", sentNick='" + sentNick + '\'' +
                    ", targetAvatar='" + targetAvatar + '\'' +
                    ", targetNick='" + targetNick + '\'' +
                    '}';
        }
    }

    /**
     * MAP数据 - 比较器
     * 数据为数字 -> 会转Double类型进行排序
     * 数据为字符串 -> 会直接进行字符串排序
     */
    public static class MapSortComparator<K, V> implements java.util.Comparator<Map.Entry<K, V>> {

        /**
         * 自定义比较器
         */
        public interface Comparator<K, V> {
            /**
             * The outer compare treats a return of Integer.MAX_VALUE as "no decision" and falls
             * back to the configured key or value order. Any other value is used as the result.
             */
            int compare(K key1, K key2, V value1, V value2);
        }

        private @interface Type {
            /**
             * 默认：Map默认判断
             */
            int DEFAULT = 0;
            /**
             * Key判断
             */
            int KEY = 1;
            /**
             * Value判断
             */
            int VALUE = 2;
        }

        private @interface Order {
            /**
             * 升序
             */
            int ASC = 0;
            /**
             * 降序
             */
            int DESC = 1;
        }

        /**
         * The hook, type and order are mutable and shared by every call, so configure them before
         * sorting. Changing them mid-sort gives an inconsistent ordering.
         */
        private Comparator<K, V> mComparator;
        private @Type
        int type;
        private @Order
        int order;

        /**
         * With no arguments, entries are ordered by key, ascending.
         */
        public MapSortComparator() {
            this(Type.KEY, Order.ASC);
        }

        private MapSortComparator(@Type int type, @Order int order) {
            this.type = type;
            this.order = order;
        }

        /**
         * 默认：升序
         */
        public MapSortComparator<K, V> defaultAsc() {
            // DEFAULT compares keys first and uses the values only to break a tie between keys.
            type = Type.DEFAULT;
            order = Order.ASC;
            return this;
        }

        /**
         * 默认：降序
         */
        public MapSortComparator<K, V> defaultDesc() {
            type = Type.DEFAULT;
            order = Order.DESC;
            return this;
        }

        /**
         * Key：升序
         */
        public MapSortComparator<K, V> keyAsc() {
            type = Type.KEY;
            order = Order.ASC;
            return this;
        }

        /**
         * Key：降序
         */
        public MapSortComparator<K, V> keyDesc() {
            type = Type.KEY;
            order = Order.DESC;
            return this;
        }

        /**
         * Value：升序
         */
        public MapSortComparator<K, V> valueAsc() {
            type = Type.VALUE;
            order = Order.ASC;
            return this;
        }

        /**
         * Value：降序
         */
        public MapSortComparator<K, V> valueDesc() {
            type = Type.VALUE;
            order = Order.DESC;
            return this;
        }

        /**
         * 自定义比较器
         */
        public MapSortComparator<K, V> setComparator(Comparator<K, V> comparator) {
            mComparator = comparator;
            return this;
        }

        @Override
        public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
            final K key1 = o1.getKey();
            final K key2 = o2.getKey();
            final V val1 = o1.getValue();
            final V val2 = o2.getValue();
            // With no hook set, the Integer.MAX_VALUE sentinel sends every comparison to the
            // built-in ordering.
            final int res = mComparator != null ? mComparator.compare(key1, key2, val1, val2) : Integer.MAX_VALUE;
            if (res != Integer.MAX_VALUE) {
                return res;
            }
            //其他位置排序
            switch (type) {
                case Type.KEY:
                    switch (order) {
                        case Order.ASC:
                            return compareTo(key1, key2);
                        case Order.DESC:
                            return compareTo(key2, key1);
                        default:
                            break;
                    }
                    break;
                case Type.VALUE:
                    switch (order) {
                        case Order.ASC:
                            return compareTo(val1, val2);
                        case Order.DESC:
                            return compareTo(val2, val1);
                        default:
                            break;
                    }
                    break;
                case Type.DEFAULT:
                default:
                    switch (order) {
                        case Order.ASC:
                            // Example: entries ("a", 2) and ("a", 1) have equal keys, so the
                            // values decide: 2 against 1 is positive and ("a", 1) sorts first.
                            return compareTo(key1, key2) == 0 ? compareTo(val1, val2) : compareTo(key1, key2);
                        case Order.DESC:
                            return compareTo(key2, key1) == 0 ? compareTo(val2, val1) : compareTo(key2, key1);
                        default:
                            break;
                    }
                    break;
            }
            // Reached only when order is neither ASC nor DESC, which none of the shown setters
            // store.
            return 0;
        }

        private int compareTo(Object o1, Object o2) {
            // A null on either side compares as equal to anything, so null keys or values end up
            // wherever the sort leaves them.
            if (o1 == null || o2 == null) {
                return 0;
            }
            // If either side is a String, both are compared as text, so "10" sorts before "9"
            // because '1' comes before '9'.
            if (o1 instanceof String || o2 instanceof String) {
                return ObjUtils.parseString(o1).compareTo(ObjUtils.parseString(o2));
            }
            // Both sides are converted with ObjUtils.parseDouble and compared with Double.compare,
            // which gives NaN and -0.0 a fixed place.
            final double d1 = ObjUtils.parseDouble(o1);
            final double d2 = ObjUtils.parseDouble(o2);
            return Double.compare(d1, d2);
        }

    }
}
