/*
 * Builds overlay animations for a room screen by filling an AnimationPool queue bound to a stored
 * window: full-screen gift drops, gift pop-outs, gifts flying to mic seats, birthday and
 * falling-item showers, and gold icons flying toward a button. It is a single shared instance, and
 * init must be called first to store weak references to a context and a window; every init* method
 * returns null when either one is missing. Each init* method computes positions, durations, delays
 * and interpolators into AnimationPool.AnimationHolder objects, adds them to a queue from
 * AnimationPool.get().with(window) and returns createQueue(). The inner OnAnimationBuilder classes
 * fix view size and alignment values and bind each holder's data onto an ImageView. Shadow holders
 * emit several trailing copies of one flight.
 */
package com.pelridor.selnerex.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.MicroView;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * <pre>
 *     desc  : 礼物动画功能
 * </pre>
 */
public class GiftAnimManage {
    private static final String TAG = "GiftAnimUtilsTAG";
    /**
     * Used as the 5000 ms fall duration of every full-screen drop, and as the per-image unit in
     * getFullScreenNextGiftDelay.
     */
    private static final float mFullScreenDropsBaseSleep          = 5000;//礼物基础动画时间
    private static final float mFullScreenDropsBaseSleepOffset    = 1000;//礼物基础动画时间浮动范围
    /**
     * Added once per row of five, not per item, so the rows start at delays 0, 400, 800 ms and so
     * on, and the five items of a row share one delay.
     */
    private static final float mFullScreenDropsNextDelay          = 400; //每列之间的时间
    /**
     * Each distinct image gets 7 rows of 5 columns, so 35 holders per image in
     * initSurpriseGiftFullScreenDrops.
     */
    private static final int   mFullScreenDropsRowCount           = 7; //每动画一次需要的行数
    /**
     * Held weakly, so this long-lived instance does not by itself keep the context reachable; once
     * it is collected, getContext returns null and the init* methods return null.
     */
    private        WeakReference<Context> mWrContext;      //上下文
    private        WeakReference<Window>  mWrWindow;       //动画播放的窗口

    /**
     * Created lazily by initMyGoldsToGiftButtonFly and then reused. Its 30dp size is fixed from
     * the context that is current when it is created.
     */
    OnGoldsToGiftButtonAnimBuild mOnMyGoldsToGiftButtonAnimBuild;
    /**
     * Created lazily by initHeGoldsToGiftButtonFly and then reused, with a 20dp size fixed at
     * creation.
     */
    private OnGoldsToGiftButtonAnimBuild mOnHeGoldsToGiftButtonAnimBuild;
    /**
     * The private constructor leaves get() as the only way to reach the instance.
     */
    private GiftAnimManage(){ }

    public static GiftAnimManage get(){
        // The holder class is loaded on the first call, so the JVM's class initialisation creates
        // the single instance once, even under concurrent calls.
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder{
        private static final GiftAnimManage INSTANCE = new GiftAnimManage();
    }

    /**
     * 每个使用{@link GiftAnimManage}的类里都需要调用此方法来设置
     * @param context   用于获取动画所需要的上下文
     * @param window    动画显示的窗口
     */
    public void init(Context context, Window window) {
        // Both references are replaced on every call, so the last caller's context and window are
        // used by all later builds, including builds started from other screens.
        mWrContext = new WeakReference<>(context);
        mWrWindow = new WeakReference<>(window);
    }

    private Context getContext(){
        // Null when init was never called or the context has been collected.
        return mWrContext == null ? null : mWrContext.get();
    }

    private Window getWindow(){
        return mWrWindow == null ? null : mWrWindow.get();
    }


    ///////////////////////
    ///   通用方法 start  ///
    ///////////////////////

    /**
     * 取出所有礼物图片地址（去重并排序）
     * @param map   {key:用户uid,value:礼物图片}
     * @return      礼物图片地址集合
     */
    @NonNull
    public TreeSet<String> valuesToTreeSet(Map<Long, String> map) {
        // TreeSet drops duplicate URLs and orders them naturally. For example, {1:"b", 2:"a",
        // 3:"b"} gives ["a", "b"]. A null map, or any exception while copying (TreeSet rejects
        // null elements), gives an empty set.
        try {
            //key:用户uid，value：礼物图片地址
            Collection<String> values = map == null ? null : map.values();
            return values == null ? new TreeSet<>() : new TreeSet<>(values);
        }catch (Exception e) {
            e.printStackTrace();
            return new TreeSet<>();
        }
    }

    ///////////////////////
    ///   通用方法 end    ///
    ///////////////////////



    ///////////////////////////
    ///   全屏礼物掉落 start    ///
    ///////////////////////////

    /**
     * 全屏礼物掉落
     * @param giftsSet  礼物列表
     * @return 动画构造器
     */
    @Nullable
    public AnimationPool.AnimationBuilder initSurpriseGiftFullScreenDrops(TreeSet<String> giftsSet){
        // Each distinct image falls as 7 rows of 5 items. Every item drops straight down from 80dp
        // above the screen to 80dp below it over 5000 ms at linear speed. The row delay keeps
        // growing across images, so image k starts at k × 7 × 400 = 2800k ms. With two images that
        // is 70 holders with delays from 0 to 5200 ms. giftsSet must be non-null; an empty set
        // yields a queue with no holders.
        Context context  = getContext();
        Window  window   = getWindow();
        if(context == null || window == null)
            return null;

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);

        /* 拆分成5列，每列x间隔 */
        final int mColYOffset       = SysUtil.getScreenWidth(context)/5;
        LinearInterpolator yInterpolator = new LinearInterpolator();
        // One 80dp value serves as the maximum horizontal jitter and as the distance outside the
        // top and bottom edges, so items enter and leave out of view.
        float mRangeFull = Utils.dp2Px(context,80);
        LogUtil.e(TAG,"initSurpriseGiftFullScreenDrops -> giftsSetSize:%s", giftsSet.size());
        // One builder is shared by every holder: 35dp views, with alignment value 1 at both ends.
        OnSurpriseGiftAnimBuild onAnimBuild = new OnSurpriseGiftAnimBuild(1,1,false);
        // Declared outside the image loop, so the delay carries on from one image to the next
        // instead of restarting.
        int offsetDurTime = 0;
        for (String item : giftsSet) {
            for (int i = 0; i < mFullScreenDropsRowCount; i++) {

                for (int j = 1; j <= 5; j++) {
                    AnimationPool.AnimationHolder holder = new AnimationPool.AnimationHolder(item, onAnimBuild);
                    int fx = mColYOffset * j,
                            ofx = ObjUtils.parseInt(mRangeFull * (Math.random() * 1D)),
                            fy = -ObjUtils.parseInt(mRangeFull),
                            ty = SysUtil.getScreenHeight(context) + ObjUtils.parseInt(mRangeFull);
                    // Roughly half of the items shift right by ofx and the rest shift left, which
                    // scatters each column by up to 80dp either way.
                    if(Math.random() * 10D > 5){
                        fx += ofx;
                    }else {
                        fx -= ofx;
                    }
                    holder.setYDuration(ObjUtils.parseInt(mFullScreenDropsBaseSleep));
                    holder.setFromView(fx,fy);
                    // From and to share the same x, so each item falls vertically.
                    holder.setToView(fx,ty);
                    holder.setFromDelayMillis(offsetDurTime);
                    holder.setYInterpolator(yInterpolator);
                    queue.addAnimationHolder(holder);

                    LogUtil.d(TAG,"initSurpriseGiftFullScreenDrops -> j:%s, fx:%s, fy:%s, dur:%s, offsetDurTime:%s"
                            ,j,holder.getFromViewX(),holder.getFromViewY(),holder.getYDuration(),offsetDurTime);
                }
                // Compound assignment casts the float sum back to int, so the 400 is added
                // exactly.
                offsetDurTime += mFullScreenDropsNextDelay;//每一次添加后都需要增加间隔时间
                LogUtil.e(TAG,"initSurpriseGiftFullScreenDrops -> i:%s, offsetDurTime:%s, imgUrl:%s", i, offsetDurTime, item);
            }
        }

        return queue.createQueue();
    }

    public long getFullScreenNextGiftDelay(Map<Long,String> giftsMap){
        // The number of distinct images times 5000, minus 8000. For example, 3 images give 7000 ms
        // and 2 images give 2000 ms. A single image gives -3000, and an empty or null map gives
        // -8000.
        return (long)(valuesToTreeSet(giftsMap).size() * mFullScreenDropsBaseSleep) - 8000L;
    }

    ///////////////////////////
    ///   全屏礼物掉落 end      ///
    ///////////////////////////



    /////////////////////////
    ///    惊喜礼物 start    ///
    /////////////////////////

    /**
     * 惊喜礼物弹出
     * @param giftsSet  礼物列表
     * @return 动画构造器
     */
    @Nullable
    public AnimationPool.AnimationBuilder initSurpriseGiftPopOut(TreeSet<String> giftsSet){
        // Every image gets an identical holder: it starts 80dp below the screen centre and rises
        // to 50dp above it over 749 ms with an overshoot, so all images overlap on the same path.
        // The shared builder uses 120dp views, with alignment values 1 (from) and 0 (to).
        Context context  = getContext();
        Window  window   = getWindow();
        if(context == null || window == null)
            return null;

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);

        //屏幕中心点
        int cx = ObjUtils.parseInt(SysUtil.getScreenWidth(context)/ 2D),
                cy = ObjUtils.parseInt((SysUtil.getScreenHeight(context)) / 2D);
        Interpolator interpolator = new OvershootInterpolator();

        // isPopOut true selects the 120dp view size, instead of 35dp.
        OnSurpriseGiftAnimBuild mAnimBuild = new OnSurpriseGiftAnimBuild(1,0,true);

        for (String imgUrl:giftsSet){
            AnimationPool.AnimationHolder mHolder = new AnimationPool.AnimationHolder(imgUrl, mAnimBuild);
            mHolder.setYDuration(749);
            mHolder.setFromView(cx,Utils.dp2Px(context,80) + cy);
            mHolder.setToView(cx, cy - Utils.dp2Px(context,50));
            mHolder.setToDelayMillis(700);
            mHolder.setFromAddAlpha(150);
            mHolder.setToRemoveAlpha(250);
            mHolder.setYInterpolator(interpolator);
            queue.addAnimationHolder(mHolder);

            LogUtil.d(TAG,"initFlySurpriseGiftPopOut -> sw:%s|%s, swXY:%s|%s, fXY:%s|%s, tXY:%s|%s, imgUrl:%s"
                    ,SysUtil.getScreenWidth(context),SysUtil.getScreenHeight(context)
                    ,cx,cy
                    ,mHolder.getFromViewX(),mHolder.getFromViewY()
                    ,mHolder.getToViewX(),mHolder.getToViewY()
                    ,imgUrl);

        }

        return queue.createQueue();
    }

    /**
     * Turns a uid-to-image map into one three-copy flight per user. Each flight starts 50dp below
     * the screen centre, because baseView is passed as null, and ends at that user's mic seat or
     * at bottomView. A null or empty map returns null before a queue is created.
     */
    @Nullable
    public AnimationPool.AnimationBuilder initSurpriseGiftFly(MicroView micView, View bottomView, Map<Long,String> giftsMap){
        Context context  = getContext();
        Window  window   = getWindow();
        if(context == null || window == null || giftsMap == null || giftsMap.size() == 0)
            return null;

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);

        // The entries are copied into a list so they can be sorted by MapSortComparator in its
        // default descending mode. List.sort exists only from API 24, so older devices use
        // Collections.sort with the same comparator.
        List<Map.Entry<Long,String>> entries = new ArrayList<>(giftsMap.entrySet());
        WeightUtil.MapSortComparator comparator = new WeightUtil.MapSortComparator<>().defaultDesc();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            entries.sort(comparator);
        }else{
            Collections.sort(entries,comparator);
        }


        long curUid = 0L;
        // 35dp views, with alignment value 1 at the start and 3 at the target.
        OnSurpriseGiftAnimBuild mAnimBuild = new OnSurpriseGiftAnimBuild(1,3,false);
        Interpolator interpolator = new OvershootInterpolator(1.5f);

        int addDurTime = 0;
        for (Map.Entry<Long,String> item:entries){
            long uid = item.getKey();//用户uid
            String imgUrl = item.getValue();//礼物地址

            // Looked up before the URL check, so the error log for an empty URL can include the
            // seat.
            int pos = AvRoomDataManager.get().getMicPosition(uid);
            if(TextUtils.isEmpty(imgUrl)) {
                LogUtil.e(TAG, "initSurpriseGiftFly -> error pos:%s, imgUrl:%s"
                        , pos, imgUrl);
                continue;
            }

            // Positions that are negative or at least BasicConfig.MAX_MIC_COUNT fall back to bottomView, which
            // may be null. A null target skips the entry.
            View flyView = toFlyView(micView,bottomView,pos);
            if(flyView == null){
                LogUtil.e(TAG, "initSurpriseGiftFly -> Not found flyView. pos:%s", pos);
                continue;
            }
            // The offset grows by 1000 ms while the same uid repeats and drops back to 0 on a new
            // uid. createAnimationShadowHolder applies a start delay only when the offset is above
            // 0, so first flights start without one.
            if(curUid == uid){//同一个用户的下一个礼物延后执行
                addDurTime += 1000;
            }else {
                addDurTime=0;
            }

            // baseView is null here, which makes createAnimationShadowHolder start the flight from
            // the fixed point below the screen centre.
            AnimationPool.AnimationShadowHolder mHolder = createAnimationShadowHolder(context,mAnimBuild,null,flyView,imgUrl,addDurTime,interpolator);
            queue.addAnimationHolder(mHolder);

            LogUtil.d(TAG,"initSurpriseGiftFly -> pos:%s, uid:%s, curUid:%s, imgUrl:%s"
                    ,pos,uid,curUid,imgUrl);

            // Recorded only after a holder is added, so skipped entries do not change the repeat
            // check.
            curUid = uid;
        }
        return queue.createQueue();
    }

    /////////////////////////
    ///    惊喜礼物 end      ///
    /////////////////////////

    @Nullable
    public AnimationPool.AnimationBuilder initUserHomeBirthAnim(int endY){
        // Drops the birthday drawable as 3 rows of 5 columns. Each item falls from 40dp above the
        // top to the caller's endY over 3000 ms, and the rows start at 0, 400 and 800 ms. The
        // columns and the random ±40dp jitter follow the same scheme as the full-screen drop.
        Context context  = getContext();
        Window  window   = getWindow();
        if(context == null || window == null)
            return null;

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);

        float        range        = Utils.dp2Px(context,40);//掉落范围
        int          offsetDurTime = 0;//总时间偏移量
        int          colYOffset    = SysUtil.getScreenWidth(context)/5;
        LinearInterpolator yInterpolator = new LinearInterpolator();
        OnSurpriseGiftAnimBuild onAnimBuild = new OnSurpriseGiftAnimBuild(1,1,false);
        for (int i = 0; i < 3; i++) {
            for (int j = 1; j <= 5; j++) {
                // The data is the drawable id, which is non-null, so binding is not skipped.
                // OnSurpriseGiftAnimBuild.onBindHolder sets icon_birthday directly when the
                // position is -2, instead of loading a URL.
                AnimationPool.AnimationHolder holder = new AnimationPool.AnimationHolder(-1L,R.drawable.icon_birthday,-2, onAnimBuild);
                int fx = colYOffset * j,
                        ofx = ObjUtils.parseInt(range * (Math.random() * 1D)),
                        fy = -ObjUtils.parseInt(range),
                        ty = endY;
                if(Math.random() * 10D > 5){
                    fx += ofx;
                }else {
                    fx -= ofx;
                }
                holder.setYDuration(3000);
                holder.setFromView(fx,fy);
                holder.setToView(fx,ty);
                holder.setFromDelayMillis(offsetDurTime);
                holder.setYInterpolator(yInterpolator);
                queue.addAnimationHolder(holder);
            }
            //每一行之间都需要增加间隔时间
            offsetDurTime += mFullScreenDropsNextDelay;
        }
        return queue.createQueue();
    }

    //圣诞掉落动画
    @Nullable
    public AnimationPool.AnimationBuilder initFallingAnim(){
        // Three waves, 800 ms apart, each drop one item of every falling_1 to falling_6 drawable,
        // 18 holders in all. Each item starts at a random x anywhere across the width and drifts
        // up to 44dp left or right while falling to the screen height over 6000 ms, linear on both
        // axes.
        Context context  = getContext();
        Window  window   = getWindow();
        if(context == null || window == null)
            return null;

        // 44dp sets both the square view size and the maximum sideways drift. The start-height
        // band is twice that, 88dp.
        int   size   = Utils.dp2Px(context,44);
        float range  = size;//x轴掉落范围
        float rangeY = 2F * range;//y轴起始范围
        ChristmasAnimBuilder onAnimBuild = new ChristmasAnimBuilder(1,1,size);
        LinearInterpolator interpolator = new LinearInterpolator();
        int[] fallingRes = {
                R.drawable.falling_1,
                R.drawable.falling_2,
                R.drawable.falling_3,
                R.drawable.falling_4,
                R.drawable.falling_5,
                R.drawable.falling_6
        };

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);

        int screenWidth  = SysUtil.getScreenWidth(context);
        int screenHeight = SysUtil.getScreenHeight(context);
        int offsetDurTime = 0;//总时间偏移量
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 6; j++) {
                // The data is the resource id itself, which ChristmasAnimBuilder binds with
                // setImageResource.
                AnimationPool.AnimationHolder holder = new AnimationPool.AnimationHolder(-1L,fallingRes[j],-2, onAnimBuild);
                int fx = (int) (Math.random() * screenWidth),
                        ofx = (int) (Math.random() * range);
                int tx = Math.random() * 10D > 5 ? fx + ofx : fx - ofx;
                int fy = (int) (rangeY * Math.random());
                // Negated about half the time, so items start anywhere from 88dp above the top to
                // 88dp below it.
                if(!(Math.random() * 10D > 5)){
                    fy = -fy;
                }
                holder.setDuration(6000L,true);
                holder.setFromView(fx,fy);
                holder.setToView(tx,screenHeight);
                holder.setFromDelayMillis(offsetDurTime);
                holder.setYInterpolator(interpolator);
                holder.setXInterpolator(interpolator);
                queue.addAnimationHolder(holder);
            }
            // Added after each wave of six, so waves start at 0, 800 and 1600 ms.
            offsetDurTime += 800;
        }
        return queue.createQueue();
    }



    ////////////////////////////////
    ///   为他增加的点赞动画 start    ///
    ////////////////////////////////
    @Nullable
    public AnimationPool.AnimationBuilder initHeGoldsToGiftButtonFly(@Nullable View baseLayout,@Nullable View btnView){
        // Builds one five-copy gold flight from baseLayout to btnView. It returns null when either
        // view, the context or the window is missing.
        Context context  = getContext();
        Window  window   = getWindow();
        if(baseLayout == null || btnView == null || context == null || window == null)
            return null;

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);

        // The builder is created only after the context check above, so its dp-to-px size
        // conversion has a context.
        if(mOnHeGoldsToGiftButtonAnimBuild == null)
            mOnHeGoldsToGiftButtonAnimBuild = new OnGoldsToGiftButtonAnimBuild(3,3,false);
        Interpolator interpolator = new AccelerateInterpolator();

        queue.addAnimationHolder(createHeGoldsAnimationShadowHolder(context, mOnHeGoldsToGiftButtonAnimBuild, baseLayout,btnView,interpolator));

        return queue.createQueue();
    }

    @Nullable
    public AnimationPool.AnimationBuilder initMyGoldsToGiftButtonFly(@Nullable View baseLayout,@Nullable View btnView){
        // Same as the method above, but with the six-copy, 30dp, horizontal-path gold variant.
        Context context  = getContext();
        Window  window   = getWindow();
        if(baseLayout == null || btnView == null || context == null || window == null)
            return null;

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);

        if(mOnMyGoldsToGiftButtonAnimBuild == null)
            mOnMyGoldsToGiftButtonAnimBuild = new OnGoldsToGiftButtonAnimBuild(3,3,true);
        Interpolator interpolator = new AccelerateInterpolator();

        queue.addAnimationHolder(createMyGoldsAnimationShadowHolder(context, mOnMyGoldsToGiftButtonAnimBuild, baseLayout,btnView,interpolator));

        return queue.createQueue();
    }


    /**
     * Six copies of the "for my" gold icon. Each flies from baseView to flyView in 600 ms with
     * accelerating motion, fading in and out over 120 and scaling over 200. Every copy reports a
     * 60 ms interval.
     */
    public AnimationPool.AnimationShadowHolder createMyGoldsAnimationShadowHolder(Context context, OnGoldsToGiftButtonAnimBuild onAnimBuild, View baseView, View flyView, Interpolator interpolator){
        //幽灵游标式
        return new AnimationPool.AnimationShadowHolder(6) {
            @NonNull
            @Override
            public AnimationPool.AnimationHolder onCreateHolder(int index) {
                // The resource id is turned into a string here.
                // OnGoldsToGiftButtonAnimBuild.onBindHolder parses it back with parseInt before
                // setImageResource.
                AnimationPool.AnimationHolder mHolder = new AnimationPool.AnimationHolder(ObjUtils.parseString(R.drawable.ic_double_hit_gold_for_my),onAnimBuild);
                mHolder.setDuration(600L,true);
                mHolder.setFromView(baseView);
                mHolder.setToView(flyView);
                mHolder.setFromAddAlpha(120);
                mHolder.setToRemoveAlpha(120);
                mHolder.setFromScaleMillis(200);
                mHolder.setToScaleMillis(200);
                mHolder.setXInterpolator(interpolator);
                mHolder.setYInterpolator(interpolator);

                LogUtil.d(TAG,"ShadowHolder.onCreateHolder -> index:%s, holder:%s", index, mHolder);
                return mHolder;
            }

            @Override
            public int onShadowIntervalDuration(int index) {
                //多少毫秒后才执行当前这个动画
                return 60;
            }
        };
    }


    /**
     * Five copies of the "for he" gold icon, each taking 500 ms. They fade in over 120 and out
     * over 250 and scale over 120, with a 60 ms interval per copy.
     */
    public AnimationPool.AnimationShadowHolder createHeGoldsAnimationShadowHolder(Context context, OnGoldsToGiftButtonAnimBuild onAnimBuild, View baseView, View flyView, Interpolator interpolator){
        //幽灵游标式
        return new AnimationPool.AnimationShadowHolder(5) {
            @NonNull
            @Override
            public AnimationPool.AnimationHolder onCreateHolder(int index) {
                AnimationPool.AnimationHolder mHolder = new AnimationPool.AnimationHolder(ObjUtils.parseString(R.drawable.ic_double_hit_gold_for_he),onAnimBuild);
                mHolder.setDuration(500L,true);
                mHolder.setFromView(baseView);
                mHolder.setToView(flyView);
                mHolder.setFromAddAlpha(120);
                mHolder.setToRemoveAlpha(250);
                mHolder.setFromScaleMillis(120);
                mHolder.setToScaleMillis(120);
                mHolder.setXInterpolator(interpolator);
                mHolder.setYInterpolator(interpolator);

                LogUtil.d(TAG,"ShadowHolder.onCreateHolder -> index:%s, holder:%s", index, mHolder);
                return mHolder;
            }

            @Override
            public int onShadowIntervalDuration(int index) {
                //多少毫秒后才执行当前这个动画
                return 60;
            }
        };
    }



    /**
     * Inner, not static, so the constructor can read the shared context through getContext(). In
     * onBindHolder, isMy chooses between rewriting the holder's x path (five points) and its y
     * path (four points).
     */
    class OnGoldsToGiftButtonAnimBuild implements AnimationPool.OnAnimationBuilder {
        private final int     fromAlignType; //播放的动画在{@code from}视图的相对位置（是中心？还是左上？还是右下？）
        private final int     toAlignType;   //播放的动画在{@code to}视图的相对位置（是中心？还是左上？还是右下？）
        private final boolean isMy;
        private final int     size;  //动画的大小
        public OnGoldsToGiftButtonAnimBuild(int fromAlignType, int toAlignType, boolean isMy) {
            this.fromAlignType = fromAlignType;
            this.toAlignType = toAlignType;
            this.isMy = isMy;
            // Measured once, 30dp for isMy and 20dp otherwise, so later context changes do not
            // resize views built by a reused instance.
            this.size = Utils.dp2Px(getContext(),isMy ? 30 : 20);
        }

        @Override
        public int onEnableFromAlign(int position) {
            return fromAlignType;
        }

        @Override
        public int onEnableToAlign(int position) {
            return toAlignType;
        }

        @Override
        public void onAnimViewLayoutParams(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull ViewGroup.LayoutParams lp, int position) {
            lp.height = lp.width = size;
        }

        @NonNull
        @Override
        public View onCreateAnimView(@NonNull Context context, @NonNull AnimationPool.AnimationHolder animHolder, int position) {
            return new ImageView(context);
        }

        @Nullable
        @Override
        public AnimationPool.AnimationHolder onBindHolder(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull View animView, @Nullable Object data, int position, @NonNull Consumer<AnimationPool.AnimationHolder> consumer) {
            LogUtil.d(TAG,"OnGoldsToGiftButtonAnimBuild -> onBindHolder -> data:%s, animView:%s", data,animView);
            // Returns null instead of the holder when there is no data or the view is not an
            // ImageView, and leaves the view unbound.
            if(data == null || !(animView instanceof ImageView))
                return null;

            boolean isRtl = SystemUtils.isRtlLayout();//是否RTL布局

            ImageView currentAnimView = (ImageView) animView;
            currentAnimView.setImageResource(ObjUtils.parseInt(data));
            // In RTL layouts a 180° turn around the y axis mirrors the icon horizontally.
            currentAnimView.setRotationY(isRtl ? 180 : 0);

            //父视图的起始x，y
            int baseFX;
            if(isMy){
                baseFX = animHolder.getFromViewX();//起始x
                int baseTX = animHolder.getToViewX();//终点x

                //dp为单位
                Context ctx = animView.getContext();
                // Offsets in dp that are picked by index to build the x path below.
                int[] of = new int[]{
                        Utils.dp2Px(ctx, 10),
                        Utils.dp2Px(ctx, 20),
                        Utils.dp2Px(ctx, 30),
                        Utils.dp2Px(ctx, 40),
                        Utils.dp2Px(ctx, 50),
                        Utils.dp2Px(ctx, 25),
                        Utils.dp2Px(ctx, 15),
                        Utils.dp2Px(ctx, 90),
                        Utils.dp2Px(ctx, 5),
                };

                //横轴路径
                int[] xs = {
                        isRtl ? baseFX+of[6] : baseFX-of[6],
                        isRtl ? baseFX+of[0] : baseFX-of[0],
                        isRtl ? baseTX+of[7] : baseTX-of[7],
                        isRtl ? baseTX+of[4] : baseTX-of[4],
                        isRtl ? baseTX+of[1] : baseTX-of[1],

                };
                // Path: 15dp and 10dp before the start x, then 90dp, 50dp and 20dp before the end
                // x. In RTL the offsets are added instead. For example, in LTR at 1px per dp with
                // start 100 and end 500, the path is {85, 90, 410, 450, 480}. Only x is replaced,
                // and y is passed as null.
                animHolder.setPath(xs,null);

                LogUtil.d("TAG","OnGoldsToGiftButtonAnimBuild222 -> baseFX:%s,baseTX:, holder:%s",baseFX,baseTX,animHolder.getPathXs());
            }else {
                // In this branch baseFX holds the start y, despite its name.
                baseFX = animHolder.getFromViewY();//起始y
                Context ctx = animView.getContext();
                int[] ys = { //纵向数据
                        ObjUtils.parseInt(baseFX - Utils.dp2Px(ctx,1)),
                        ObjUtils.parseInt(baseFX - Utils.dp2Px(ctx,7)),
                        ObjUtils.parseInt(baseFX - Utils.dp2Px(ctx,3)),
                        ObjUtils.parseInt(baseFX - Utils.dp2Px(ctx,1))
                };

                // A small upward bounce 1, 7, 3 and 1dp above the start y. For example, a start y
                // of 400 at 1px per dp gives {399, 393, 397, 399}. Only y is replaced.
                animHolder.setPath(null,ys);
                LogUtil.d("TAG","OnGoldsToGiftButtonAnimBuild111 -> baseFX:%s, holder:%s",baseFX,animHolder);
            }

            LogUtil.d("TAG","OnGoldsToGiftButtonAnimBuild -> baseFX:%s, holder:%s",baseFX,animHolder);

            return animHolder;
        }
    }

    ////////////////////////////////
    ///   为他增加的点赞动画 end      ///
    ////////////////////////////////


    /////////////////////////
    ///    礼物 start    ///
    /////////////////////////
    @Nullable
    public AnimationPool.AnimationBuilder initFlyGift(@Nullable List<Long> giftsUidSet, @Nullable ImageView giftIamgeView, @Nullable MicroView micView, @Nullable View bottomView, int goldPrice, @Nullable String imgUrl){
        // Animates only gifts that checkIsSmallGift accepts. For each uid with a mic position of 0
        // or more, it adds a three-copy flight from giftIamgeView to that seat, or to bottomView
        // for out-of-range seats. Each flight gets its own OnFlyOnAnimBuild. The gift list, the
        // image view and micView must all be non-null, or the method returns null.
        Context context  = getContext();
        Window  window   = getWindow();
        if(context == null || window == null || !checkIsSmallGift(goldPrice))
            return null;
        if(giftsUidSet == null || giftIamgeView == null || micView == null)
            return null;

        AnimationPool.CreateQueue queue = AnimationPool.get()
                .with(window);


        Interpolator interpolator = new OvershootInterpolator();

        // Duplicate uids in the list produce duplicate flights.
        for (long uid:giftsUidSet){
            int pos = AvRoomDataManager.get().getMicPosition(uid);
            // Users with a negative mic position are skipped here rather than sent to bottomView.
            // Positions at or above BasicConfig.MAX_MIC_COUNT still reach bottomView through toFlyView.
            if (pos < 0) {
                continue;
            }

            // The target may be null when bottomView is null or the seat view cannot be read. An
            // offset of -1 means createAnimationShadowHolder sets no start delay.
            AnimationPool.AnimationShadowHolder mHolder = createAnimationShadowHolder(
                    context,
                    new OnFlyOnAnimBuild(),
                    giftIamgeView,
                    toFlyView(micView,bottomView,pos),
                    imgUrl,
                    -1,
                    interpolator);
            queue.addAnimationHolder(mHolder);
            LogUtil.d(TAG,"AnimationPool -> addAnimationHolder -> pos:%s, uid:%s, count:%s",pos,uid,queue.getCount());
        }

        LogUtil.d(TAG,"AnimationPool -> FlyGift url:%s",imgUrl);

        // Returns null, instead of an empty queue, when every uid was skipped.
        return queue.getCount() == 0 ? null : queue.createQueue();
    }

    public boolean checkIsSmallGift(int goldPrice){
        // goldPrice is passed to findGiftInfoById as the lookup key. A gift counts as small when
        // no GiftInfo is found or when the one found has no effect.
        IGiftCore giftCore = CoreManager.getCore(IGiftCore.class);
        GiftInfo giftInfo = giftCore.findGiftInfoById(goldPrice);
        return giftInfo == null || !giftInfo.isHasEffect();
    }

    /////////////////////////
    ///    礼物 end      ///
    /////////////////////////


    ///////////////////
    ///    内部类    ///
    ///////////////////
    //动画构建回调
    class OnSurpriseGiftAnimBuild implements AnimationPool.OnAnimationBuilder{
        /**
         * Used by the drop, pop-out, birthday and surprise-fly effects. Its size is 120dp when
         * isPopOut is true and 35dp otherwise, measured once from getContext() in the constructor.
         */
        private final int     fromAlignType; //播放的动画在{@code from}视图的相对位置（是中心？还是左上？还是右下？）
        private final int     toAlignType;   //播放的动画在{@code to}视图的相对位置（是中心？还是左上？还是右下？）
        private final int size;  //动画的大小

        public OnSurpriseGiftAnimBuild(int fromAlignType, int toAlignType, boolean isPopOut) {
            this.fromAlignType = fromAlignType;
            this.toAlignType = toAlignType;
            this.size = Utils.dp2Px(getContext(),isPopOut ? 120 : 35);
        }

        @Override
        public int onEnableFromAlign(int position) {
            return fromAlignType;
        }

        @Override
        public int onEnableToAlign(int position) {
            return toAlignType;
        }

        @Override
        public void onAnimViewLayoutParams(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull ViewGroup.LayoutParams lp, int position) {
            lp.height = lp.width = size;
        }

        @NonNull
        @Override
        public View onCreateAnimView(@NonNull Context context, @NonNull AnimationPool.AnimationHolder animHolder, int position) {
            return new ImageView(context);
        }

        @Nullable
        @Override
        public AnimationPool.AnimationHolder onBindHolder(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull View animView, @Nullable Object data, int position, @NonNull Consumer<AnimationPool.AnimationHolder> consumer) {
            LogUtil.d(TAG,"OnSurpriseGiftAnimBuild -> onBindHolder -> data:%s, animView:%s", data,animView);

            if(data == null || !(animView instanceof ImageView))
                return null;

            ImageView        currentAnimView = (ImageView) animView;
            // Position -2 binds the built-in birthday drawable. Any other position treats the data
            // as an image address.
            if(position == -2) {
                currentAnimView.setImageResource(R.drawable.icon_birthday);
            }else {
                // Loads through the context that init stored, read at bind time rather than at
                // construction.
                ImageLoadUtils.loadImageAndDef(mWrContext.get(),ObjUtils.parseString(data),currentAnimView);
            }

            return animHolder;
        }
    }

    /**
     * 礼物飞行效果
     */
    private class OnFlyOnAnimBuild implements AnimationPool.OnAnimationBuilder{
        /**
         * Both ends use alignment value 3, whatever the position.
         */
        @Override
        public int onEnableFromAlign(int position) {
            return 3;
        }

        @Override
        public int onEnableToAlign(int position) {
            return 3;
        }

        @Override
        public void onAnimViewLayoutParams(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull ViewGroup.LayoutParams lp, int position) {
            // Recomputed from the shared context on every call, giving a fixed 50dp square.
            lp.height = lp.width = Utils.dp2Px(getContext(),50);
        }

        @NonNull
        @Override
        public View onCreateAnimView(@NonNull Context context, @NonNull AnimationPool.AnimationHolder animHolder, int position) {
            ImageView imageView = new ImageView(context);
            // CENTER_INSIDE keeps the whole gift image visible, scaling it down but never up,
            // inside the 50dp square.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return imageView;
        }

        @Nullable
        @Override
        public AnimationPool.AnimationHolder onBindHolder(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull View animView, @Nullable Object data, int position, @NonNull Consumer<AnimationPool.AnimationHolder> consumer) {
            if(data == null || !(animView instanceof ImageView))
                return null;

            ImageView currentAnimView = (ImageView) animView;
            ImageLoadUtils.loadImageAndDef(getContext(),ObjUtils.parseString(data),currentAnimView);
            return animHolder;
        }
    }



    /**
     * Valid seats are 0 to BasicConfig.MAX_MIC_COUNT - 1. For example, with 9 seats, positions 9
     * and -1 both return bottomView.
     */
    private View toFlyView(@Nullable MicroView micView, @Nullable View bottomView, int pos){
        // Any position outside 0 to BasicConfig.MAX_MIC_COUNT - 1 returns bottomView, even when bottomView is
        // null.
        if(pos < 0 || pos >= BasicConfig.MAX_MIC_COUNT)
            return bottomView;

        // A missing mic view gives no target for an in-range seat.
        if(micView == null)
            return null;

        // Prefers the micro_layout child of the seat item and falls back to the item itself. Any
        // exception while reading the seat returns null.
        try {
            View itemV = micView.getItemChildAt(pos);
            View micLayout = itemV.findViewById(R.id.micro_layout);
            return micLayout != null ? micLayout : itemV;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    //圣诞动画
    static class ChristmasAnimBuilder implements AnimationPool.OnAnimationBuilder{
        /**
         * Static, so it does not depend on the shared context. The caller supplies the size in
         * pixels.
         */
        private final int     fromAlignType; //播放的动画在{@code from}视图的相对位置（是中心？还是左上？还是右下？）
        private final int     toAlignType;   //播放的动画在{@code to}视图的相对位置（是中心？还是左上？还是右下？）
        private final int size;  //动画的大小

        public ChristmasAnimBuilder(int fromAlignType, int toAlignType, int size) {
            this.fromAlignType = fromAlignType;
            this.toAlignType = toAlignType;
            this.size = size;
        }

        @Override
        public int onEnableFromAlign(int position) {
            return fromAlignType;
        }

        @Override
        public int onEnableToAlign(int position) {
            return toAlignType;
        }

        @Override
        public void onAnimViewLayoutParams(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull ViewGroup.LayoutParams lp, int position) {
            lp.height = lp.width = size;
        }

        @NonNull
        @Override
        public View onCreateAnimView(@NonNull Context context, @NonNull AnimationPool.AnimationHolder animHolder, int position) {
            return new ImageView(context);
        }

        @Nullable
        @Override
        public AnimationPool.AnimationHolder onBindHolder(@NonNull AnimationPool.AnimationHolder animHolder, @NonNull View animView, @Nullable Object data, int position, @NonNull Consumer<AnimationPool.AnimationHolder> consumer) {
            if(data == null || !(animView instanceof ImageView))
                return null;

            ImageView currentAnimView = (ImageView) animView;
            // The data must be a drawable id, as initFallingAnim supplies.
            currentAnimView.setImageResource(ObjUtils.parseInt(data));

            return animHolder;
        }
    }

    /**
         * 创建礼物飞行的幽灵动画
         */
        public AnimationPool.AnimationShadowHolder createAnimationShadowHolder(Context context, AnimationPool.OnAnimationBuilder onAnimBuild, View baseView, View flyView, String imgUrl, int durOffsetTime, Interpolator interpolator){
            //幽灵游标式
            return new AnimationPool.AnimationShadowHolder(3) {
                // Three copies of one flight, each lasting 800 ms. Each copy fades in over 600 and
                // out over 250, and the same interpolator drives both axes. With no baseView, the
                // copies start 50dp below the screen centre.
                @NonNull
                @Override
                public AnimationPool.AnimationHolder onCreateHolder(int index) {
                    AnimationPool.AnimationHolder mHolder = new AnimationPool.AnimationHolder(imgUrl,onAnimBuild);
                    mHolder.setDuration(800L,true);

                    //没有起始视图时从屏幕中心偏下位置飞出
                    if(baseView == null){
                        // For example, a 1080×1920 screen at 3px per dp gives a start point of
                        // (540, 1110).
                        int cx = ObjUtils.parseInt(SysUtil.getScreenWidth(context)/ 2D),
                        cy = ObjUtils.parseInt((SysUtil.getScreenHeight(context)) / 2D) + Utils.dp2Px(context,50);
                        mHolder.setFromView(cx, cy);
                    }else {
                        mHolder.setFromView(baseView);
                    }

                    mHolder.setToView(flyView);
                    // Applied only for a positive offset. Index 0 gets 584 ms extra, so an offset
                    // of 1000 gives 1584 for the first copy and 1000 for the other two. 0 and -1
                    // set no delay.
                    if(durOffsetTime > 0)
                        mHolder.setFromDelayMillis(durOffsetTime + (index == 0 ? 584 : 0));

                    mHolder.setFromAddAlpha(600);
                    mHolder.setToRemoveAlpha(250);
                    mHolder.setXInterpolator(interpolator);
                    mHolder.setYInterpolator(interpolator);

                    LogUtil.v(TAG,"ShadowHolder.onCreateHolder -> index:" + index);
                    return mHolder;
                }

                // Every copy reports the same 100 ms interval.
                @Override
                public int onShadowIntervalDuration(int index) {
                    //多少毫秒后才执行当前这个动画
                    return 100;
                }
            };
        }
}
