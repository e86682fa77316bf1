/*
 * Builds and shows the app's prompt, progress, popup, share and reward dialogs, and keeps one
 * current dialog in mDialog. Most show methods hide or dismiss whatever mDialog holds and make a
 * new dialog from mBuilder or a custom Dialog class. They then pass checkActivityValid, apply the
 * cancel flags, call show(), and only after that fill the window and wire its buttons to listener
 * callbacks. Other methods build separate DialogOption dialogs from the component library and
 * leave mDialog alone. Share results go through onShareRes, which parks a callback in
 * mPendingRunnable while the app is in the background, and the foreground listener registered in
 * init runs it later.
 */
package com.pelridor.selnerex.common.ui.common.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.base_core.coremanager.CoreManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.dialog.GiftWallDetailDialog;
import com.pelridor.selnerex.common.dialog.LoadingDialog;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.ui.message.activity.ShareActivity;
import com.pelridor.selnerex.common.ui.message.activity.ShareActivityV2;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.activitylifecycle.ForegroundCallbacks;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.share.ShareInfo;
import com.pelridor.xchat_core.share.ShareInfoV2;
import com.pelridor.xchat_core.share.ShareInfoV2Response;
import com.pelridor.xchat_core.sign.ISignCore;
import com.pelridor.xchat_core.sign.bean.NewUserGiftBean;
import com.pelridor.xchat_core.sign.bean.NewUserGiftRewardBean;
import com.pelridor.xchat_core.user.bean.FriendsBean;
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybcomponent.widget.dialog.DialogQueue;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import app.analytics.AnalyticsTracker;
import app.analytics.EventBusManager;
import androidx.arch.core.util.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提示对话框辅助类
 */
public class DialogManager {

    private final String TAG = "DialogManager";

    /**
     * The context passed at construction. checkActivityValid sets it to null once it finds the
     * window missing or the activity finishing or destroyed. From then on every check fails at its
     * first test, so the manager stops showing mDialog-based dialogs.
     */
    private Context mContext;
    /**
     * The one dialog this manager currently owns. Each show method overwrites it and dismissDialog
     * sets it to null. setProgress, isDialogShowing and hideProgressDialog act on whatever it
     * holds at the time of the call.
     */
    private Dialog mDialog;
    /**
     * Builder styled with MyAlertDialogStyle; create() on it makes the plain AlertDialog whose
     * window the show methods fill. It stays null only if every attempt to build it threw, and
     * init then leaves mDialog unset as well.
     */
    private AlertDialog.Builder mBuilder;
    private TextView mCancel;
    /**
     * Share result held back by onShareRes while the app is paused or in the background. The
     * foreground listener from init runs it once and then clears it. Only one is held, so a newer
     * deferred result replaces an older one.
     */
    private Runnable mPendingRunnable;
    /**
     * Defaults for the overloads that take no explicit flag. Both start true, so those dialogs
     * close on the back key and on an outside touch unless the setters or the three-argument
     * constructor change them.
     */
    private boolean mCanceledOnClickBackKey = true;
    private boolean mCanceledOnClickOutside = true;
    /**
     * When false, showLanguageChangedDialog reuses the existing mDialog instead of creating a new
     * one from mBuilder.
     */
    private boolean mReCreate = true;
    /**
     * Total that setProgress divides by to turn a raw progress into a percentage; while it is 0 or
     * less, setProgress changes nothing.
     */
    private int mProgressMax = 0;
    /**
     * Prefix that setProgress puts before the percentage it writes into the tip view.
     */
    private String mTip;
    /**
     * Set true when showShareToDialog(Activity, ShareInfo) hands a room link to an external
     * target; only clearShareOver sets it back to false.
     */
    private boolean isRoomShareOver = false;
    /**
     * Shared foreground tracker for the app. init adds a listener to it, and onShareRes reads its
     * paused and background state.
     */
    private ForegroundCallbacks mForegroundCallbacks;

    public interface OnClickListener {
        void onClick(View view, int id);
    }

    public interface OkCancelDialogListener {
        void onOk();
        void onCancel();
    }

    /**
     * Receives the number of minutes chosen in showChoosePKTime when Ok is tapped.
     */
    public interface OnClickTimeListener {
        void click(int mins);
    }

    /**
     * Lets callers supply only onOk. onCancel does nothing, so the cancel button of such a dialog
     * just closes it.
     */
    public static abstract class AbsOkDialogListener implements OkCancelDialogListener {
        @Override public void onCancel() {}
        // 确认为必须事件，不做空实现
        @Override public abstract void onOk();
    }

    public interface OkDialogListener {
        void onOk();
    }

    /**
     * Builds a manager whose builder and dialog come from init alone.
     */
    public DialogManager(Context context) {
        init(context);
    }

    /**
     * init has already set mBuilder and mDialog. This makes a second builder and, unless lazy is
     * true, replaces mDialog with a fresh AlertDialog. If building throws, mBuilder keeps the one
     * from init, so the null check returns only when both attempts failed.
     */
    public DialogManager(Context context, boolean lazy) {
        init(context);
        try {
            mBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mBuilder == null) return;
        if (!lazy) {
            mDialog = mBuilder.create();
        }
    }

    /**
     * Rebuilds the builder the same way as the lazy constructor, but always creates the dialog,
     * then stores the two cancel defaults used by overloads without explicit flags. If no builder
     * could be made, the early return comes first and both defaults stay true.
     */
    public DialogManager(Context context, boolean canceledOnClickBackKey, boolean canceledOnTouchOutside) {
        init(context);
        try {
            mBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mBuilder == null) return;
        mDialog = mBuilder.create();
        mCanceledOnClickBackKey = canceledOnClickBackKey;
        mCanceledOnClickOutside = canceledOnTouchOutside;
    }

    /**
     * Stores the context, hooks into the foreground tracker and builds the default builder and
     * dialog. Each call adds another listener, and that listener runs this instance's pending
     * share callback whenever the app returns to the foreground.
     */
    public void init(Context context) {
        this.mContext = context;
        mForegroundCallbacks = ForegroundCallbacks.get(this.mContext);
        mForegroundCallbacks.addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onAppBackground(WeakReference<Activity> topActivityWeakRef) {

            }

            @Override
            public void onAppForeground(WeakReference<Activity> topActivityWeakRef) {
                // 回到前台时执行挂起的回调
                if (mPendingRunnable != null) {
                    mPendingRunnable.run();
                }
                // Cleared after running so that a later foreground event does not deliver the same
                // result a second time.
                mPendingRunnable = null;
            }
        });
        try {
            mBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mBuilder == null) return;
        mDialog = mBuilder.create();
    }

    /**
     * Dismisses mDialog and only prints any exception. Unlike dismissDialog, it keeps mDialog set
     * and does not notify DialogQueue.
     */
    private void dismissTryCrash() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only while a dialog exists and is on screen; a dialog closed with hide() counts as not
     * showing.
     */
    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Rewrites the tip of the showing dialog as mTip plus a percentage. With mProgressMax 200 and
     * progress 50, 50 * 100 / 200 gives 25, so the text becomes mTip + "25%". Integer division
     * truncates, so 1 of 3 shows 33%. Nothing changes until setMax gives a positive total, or
     * while no dialog is showing.
     */
    public void setProgress(int progress) {

        if (mDialog != null && mDialog.isShowing()) {
            if (mProgressMax > 0) {
                String s = (progress * 100 / mProgressMax) + "%";
                TextView tvTip = mDialog.findViewById(R.id.tv_tip);
                tvTip.setText(mTip + s);
            }
        }
    }

    public void setMax(int max) {
        mProgressMax = max;
    }

    public void setText(String text) {
        this.mTip = text;
    }

    /**
     * Gate for every mDialog-based show. It returns false when there is no context, no dialog or
     * window, or the activity is finishing or destroyed, and each failure after the first test
     * also clears mContext. Only an Activity context gets the finishing and destroyed checks; any
     * other context passes once a window exists. The annotation covers isDestroyed, which needs
     * API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        if (mContext == null) {
            LogUtil.w(this, "Fragment " + this + " not attached to Activity");
            return false;
        }
        if (mDialog == null || mDialog.getWindow() == null) {
            LogUtil.w(this, "window null");
            mContext = null;
            return false;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            LogUtil.w(this, "activity is finishing");
            mContext = null;
            return false;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isDestroyed()) {
                LogUtil.w(this, "activity is isDestroyed");
                mContext = null;
                return false;
            }
        }

        return true;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Shows the new-user gift once per uid across the home and room pages, using a per-uid state
     * in DemoCache. A state of 0 or less allows the home version. A state of 1 means the home
     * button was tapped and allows the room version. A state of 2 or more means the flow is done.
     */
    public void showNewUserGiftDialog(Context context, boolean isRoom, Consumer<NewUserGiftBean> listener) {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        int state = DemoCache.readStateByNewUserGift(uid);
        // For example, a new user with state 0 on the home page gets the dialog, and tapping its
        // button stores 1. The next room call sees 1, stores 2 and shows the room version, and
        // every later call stops here.
        if(state >= 2) {
            LogUtil.d(TAG, "showNewUserGiftDialog -> Received gift -> uid:%s, isRoom: %s, state: %s",
                    uid, false, state);
            return;
        } else if(!isRoom && state == 1) {
            DemoCache.saveStateByNewUserGift(uid, 2);
            LogUtil.d(TAG, "showNewUserGiftDialog -> Received gifts before -> isRoom: %s, state: %s",
                    true, state);
            return;
        } else if(isRoom && state != 1) {
            LogUtil.d(TAG, "showNewUserGiftDialog -> Room skip -> isRoom: %s, state: %s",
                    true, state);
            return;
        }
        // The room path stores 2 before the data check, so even if the gift data below is missing,
        // the room version is not tried again.
        if(isRoom) DemoCache.saveStateByNewUserGift(uid, 2);

        NewUserGiftBean dataBean = CoreManager.getCore(ISignCore.class).getNewUserGiftListCache();
        // Missing cached data, or a canGet of null or 0, shows nothing. On the home path the state
        // is left as it was, so a later call can try again.
        if(dataBean == null ||
                dataBean.getCanGet() == null || dataBean.getCanGet() == 0) {
            LogUtil.d(TAG, "showNewUserGiftDialog -> PKInfo exception -> uid:%s, isRoom: %s, data: %s",
                    uid, isRoom, dataBean);
            return;
        }
        // Built with the component library, so this dialog never replaces mDialog.
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context).transparentBackground()
                .transparentDimAmount().animOfCenterAlpha()
                .createOfFree(R.layout.dialog_new_user_gift);
        option.setCancelable(isRoom).setCanceledOnTouchOutside(isRoom);
        option.setCancelable(false).setCanceledOnTouchOutside(false);

        LinearLayout mViewAll = option.findViewById(R.id.new_user_gift_ll_layout);
        ImageView mTitle = option.findViewById(R.id.new_user_gift_iv_title);
        LinearLayout mGiftListAll = option.findViewById(R.id.new_user_gift_ll_list);
        ImageView mTipsAll = option.findViewById(R.id.new_user_gift_iv_ok);
        TextView mTips = option.findViewById(R.id.new_user_gift_tv_tips);
        ImageView mClose = option.findViewById(R.id.new_user_gift_iv_close);

        // Resources are picked by name. For a room call, the background is looked up as
        // ic_new_user_gift_room_bg and the tips string as post_new_user_gift_room_tips.
        String source = isRoom ? "room" : "home";
        if(mViewAll != null)
            mViewAll.setBackgroundResource(ResUtil.getDrawableId(context,
                    String.format("ic_new_user_gift_%s_bg", source)));
        if(mTitle != null)
            mTitle.setImageResource(ResUtil.getDrawableId(context,
                    String.format("ic_new_user_gift_%s_title", source)));
        List<NewUserGiftRewardBean> rewardList = dataBean.getRewards();
        if(mGiftListAll != null && rewardList != null) {
            try {
                // Empties the list container before filling it; any failure there is ignored.
                if (mGiftListAll.getChildCount() > 0) {
                    mGiftListAll.removeAllViews();
                }
            } catch (Exception ignored) { }
            for(int i = 0;i < rewardList.size();i ++) {
                NewUserGiftRewardBean giftBean = rewardList.get(i);
                // Null rewards are skipped rather than shown as blank rows.
                if(giftBean == null) continue;
                // Rows are inflated against mViewAll with attach set to false, so only their
                // layout params come from it; addView below places them in the list container.
                View mGiftView = LayoutInflater.from(context).inflate(R.layout.item_new_user_gift_child, mViewAll, false);
                TextView mTime = mGiftView.findViewById(R.id.new_user_gift_child_tv_count);
                ImageView mImg = mGiftView.findViewById(R.id.new_user_gift_child_iv_img);
                TextView mName = mGiftView.findViewById(R.id.new_user_gift_child_tv_name);
                if(mTime != null) {
                    DateTime.currentTimeMillis();
                    String duiJiSDateStr = giftBean.getEffectiveDateText();
                    // The effective date text is shown with a "×" prefix, or left empty when there
                    // is none.
                    mTime.setText(TextUtils.isEmpty(duiJiSDateStr) ? "" : ("×" + duiJiSDateStr));
                }
                if(mImg != null) {
                    ImageLoadUtils.loadImage(context, giftBean.getGoodsIcon(), mImg);
                }
                if(mName != null) {
                    // The quantity suffix appears only for a positive parsed number. When
                    // ObjUtils.parseInt yields 3, the text is the goods name + " ×3"; a result of
                    // 0 or less shows the name alone.
                    int count = ObjUtils.parseInt(giftBean.getNum());
                    mName.setText(giftBean.getGoodsName() + (count > 0 ? (" ×" + count) : ""));
                }
                mGiftListAll.addView(mGiftView);
            }
        }
        if(mTips != null) mTips.setText(ResUtil.getString(context,
                String.format("post_new_user_gift_%s_tips", source)));
        if(mTipsAll != null) {
            mTipsAll.setImageResource(ResUtil.getDrawableId(context,
                    String.format("ic_new_user_gift_%s_btn", source)));
            NewUserGiftBean finalDataBean = dataBean;
            // On the home path the button stores state 1, the hand-off that later lets the room
            // version appear once. The listener gets the gift data after the dialog is dismissed.
            mTipsAll.setOnClickListener(v -> {
                if(!isRoom) DemoCache.saveStateByNewUserGift(uid, 1);
                option.dismiss();
                if(listener != null) listener.accept(finalDataBean);
            });
        }
        if(mClose != null) {
            // The room version has no close button, and with back and outside touch turned off
            // above, its main button is the only way to close it.
            mClose.setVisibility(isRoom ? View.GONE : View.VISIBLE);
            mClose.setOnClickListener(v -> {
                // Closing marks the flow done and posts a result through DOM under that id and tag
                // before dismissing.
                DemoCache.saveStateByNewUserGift(uid, 2);
                DOM.getInstance().setResult(8892345, "newUserGiftClose");
                option.dismiss();
            });
        }

        // The room version is shown at once; the home version is handed to the library's queue
        // with showByQueue instead of being shown directly.
        if(isRoom) {
            option.show();
        }else{
            option.showByQueue();
        }
    }

    /**
     * 进度框显示
     *
     * @param context
     * @param text
     */
    public void showProgressDialog(final Context context, final String text) {
        showProgressDialog(context, text, mCanceledOnClickBackKey);
    }

    /**
     * Back-key cancel is forced on for the generic loading text and otherwise follows
     * mCanceledOnClickBackKey. A null context gives an empty string here and is then rejected by
     * the final overload.
     */
    public void showProgressDialog(final Context context, final int textId) {
        showProgressDialog(context,
                context == null ? "" : context.getString(textId),
                textId == R.string.loading || mCanceledOnClickBackKey);
    }

    public void showProgressDialog(final Context context, final String text, final boolean canceledOnClickBackKey) {
        showProgressDialog(context, text, canceledOnClickBackKey, null);
    }

    /**
     * Outside-touch cancel comes from mCanceledOnClickOutside.
     */
    public void showProgressDialog(final Context context,
                                   final String text,
                                   final boolean cancelOnClickBackKey,
                                   final DialogInterface.OnDismissListener onDismissListener) {
        showProgressDialog(context, text, cancelOnClickBackKey, mCanceledOnClickOutside, onDismissListener);
    }

    /**
     * 进度框显示
     *
     * @param context
     * @param text
     */
    public void showProgressDialog(final Context context,
                                   final String text,
                                   final boolean canceledOnClickBackKey,
                                   final boolean canceledOnClickOutside,
                                   final DialogInterface.OnDismissListener onDismissListener) {
        LogUtil.d(TAG, "showProgressDialog context: %s", context);

        // Returns before touching mDialog when context is null, so a dialog that is already
        // showing stays on screen.
        if (context == null) return;
        try {
            // A showing dialog is dismissed first, because mDialog is about to be replaced by the
            // loading dialog.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialog = new LoadingDialog(context);

        // Validity is judged on mContext and the new dialog's window, not on the context argument.
        // On failure the loading dialog stays in mDialog but is never shown.
        if (!checkActivityValid()) return;

        mDialog.setCancelable(canceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledOnClickOutside);
        if (null != onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
        }
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进度框
     *
     */
    public void hideProgressDialog() {
        // Uses hide(), not dismiss(), so the dialog stays in mDialog, its dismiss listener does
        // not fire and it can be shown again. Call dismissDialog to release it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
    }

    /**
     * 清除清除分享信息。
     */
    public void clearShareOver() {
        isRoomShareOver = false;
    }

    public AlertDialog.Builder getBuilder() {
        return mBuilder;
    }
    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isRoomShareOver() {
        return isRoomShareOver;
    }

    public void setCanceledOnClickBackKey(boolean canceled) {
        mCanceledOnClickBackKey = canceled;
    }

    public void setCanceledOnClickOutside(boolean canceled) {
        mCanceledOnClickOutside = canceled;
    }

    public void setReCreate(boolean reCreate) {
        mReCreate = reCreate;
    }

    /**
     * 消失对话框
     */
    public void dismissDialog() {
        // With an Activity context, the dismiss happens only while the activity is neither
        // finishing nor destroyed; other contexts go through dismissTryCrash. In every case the
        // finally block tells DialogQueue about the dialog and drops it. After this call getDialog
        // returns null, even if no dismiss was attempted.
        try {
            if (mContext != null && mDialog != null && mDialog.getWindow() != null) {
                if (mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                        try {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    dismissTryCrash();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "dismissDialog exception: " + e);
        } finally {
            if (null != mDialog) {
                DialogQueue.get().onDismiss(mDialog);
            }
            mDialog = null;
        }
    }


    /*
    * 更新对话框
    */
    public void showUpdateDialog() {
        // Ok opens the store through GlobalState. The back key cannot cancel, and as an
        // AbsOkDialogListener the cancel button only closes the dialog.
        if (mContext == null) {
            return;
        }
        showOkCancelDialog(mContext.getString(R.string.unsupported_version), false,
                new AbsOkDialogListener() {
                    @Override
                    public void onOk() {
                        GlobalState.startStoreByPayType(mContext);
                    }
                });
    }

    public void showChoosePKTime(Context context, List<Integer> params, OnClickTimeListener listener){
        if(context == null) return;
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context).defaultDimAmount()
                .transparentBackground().animOfCenterAlpha()
                .createOfFree(R.layout.dialog_choose_pk_time);
        option.setCancelable(false).setCanceledOnTouchOutside(false);
        RadioGroup rgTime = option.findViewById(R.id.rg_time);
        // Holds the minutes the Ok handler reports. The lambdas need an effectively final holder,
        // so a mutable AtomicInteger is captured instead of a local int.
        AtomicInteger selectMin = new AtomicInteger(0);
        //索引找对应的时间
        Function<Integer, Integer> iMapper = (index) -> {
            // The mapper turns a radio button id into minutes: the button's tag, parsed as a
            // number, indexes params. For example, a tag that parses to 1 with params [5, 10, 20]
            // gives 10. A missing RadioGroup, or an index outside params, falls back to 15.
            if(rgTime == null) return 15;
            View rb = rgTime.findViewById(index);
            int position = ObjUtils.parseInt(rb.getTag());
            try {
                return params.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return 15;
            }
        };
        if(rgTime != null) {
            // each choice is labelled with the minutes its tag picks from params
            for(int i = 0;i < rgTime.getChildCount();i ++) {
                View rb = rgTime.getChildAt(i);
                if(rb instanceof TextView) ((TextView) rb).setText(context.getString(R.string.minutes, iMapper.apply(rb.getId())));
            }
            //初始化时间
            int initMin = iMapper.apply(R.id.rb_minute_2);
            LogUtil.d(TAG, "DialogManager.showChoosePKTime -> final selectMin:%s",
                    initMin);
            // The listener is set before the restore loop, so rgTime.check below also updates
            // selectMin through it.
            rgTime.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
                int min = iMapper.apply(checkedId);
                selectMin.set(min);
                LogUtil.d(TAG, "DialogManager.showChoosePKTime -> change selectMin:%s",
                        min);
            });
            selectMin.set(initMin);
            //恢复上一次选中的时间
            for(int i = 0;i < rgTime.getChildCount();i ++) {
                View v = rgTime.getChildAt(i);
                if(v == null) continue;
                // Checks the first child whose tag equals initMin. If none matches, no button is
                // checked, but selectMin still holds initMin.
                if(Objects.equals(v.getTag(), initMin)) {
                    rgTime.check(v.getId());
                    break;
                }
            }
        }
        TextView btnOk = option.findViewById(R.id.btn_ok);
        // Ok reports the last selected minutes before closing; Cancel closes with no callback.
        // Back and outside touch are both off.
        if(btnOk != null) btnOk.setOnClickListener(v -> {
            if(listener != null) listener.click(selectMin.get());
            option.dismiss();
        });
        TextView btnCancel = option.findViewById(R.id.btn_cancel);
        if(btnCancel != null) btnCancel.setOnClickListener(v -> {
            option.dismiss();
        });

        option.show();
    }

    public void showRoomLockExpireDialog(Context context) {
        if (context == null) return;
        showOkCancelDialog(context.getString(R.string.room_lock_expire_tips),
                false,
                new AbsOkDialogListener() {
                    @Override
                    public void onOk() {
                        // Ok opens the room-lock page of the shopping mall; the back key cannot
                        // cancel this dialog.
                        NewShoppingMallActivity.startRoomLock(context);
                    }
                });
    }


    /**
     * 信息框
     *
     * @param message
     */
    public void showOkDialog(String message,
                             OkDialogListener listener) {
        showOkDialog(message, mCanceledOnClickBackKey, listener);
    }

    public void showLanguageChangedDialog(Context context) {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With mReCreate false the old mDialog is reused, even if it was dismissed earlier; a null
        // one makes the validity check below fail.
        if (mReCreate) {
            mDialog = mBuilder.create();
        }

        if (!checkActivityValid()) {
            LogUtil.i(this, "showLanguageChangedDialog ActivityInvalid");
            return;
        }

        if (mDialog == null) return;

        // Neither the back key nor an outside touch can close it, so it stays until code dismisses
        // it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        // Screen size comes from the context argument, while validity was judged on mContext.
        int width = SysUtil.getScreenWidth(context);
        int height = SysUtil.getScreenHeight(context);

        // Shown before the window is configured and filled. AlertDialog installs its own content
        // on first show, which would replace a layout set earlier.
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        if(window != null) {
            // Stretches the window to the full screen, with a white background, no dim, no
            // elevation and a white status bar.
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes == null) {
                attributes = new WindowManager.LayoutParams(width, height);
            } else {
                attributes.width = width;
                attributes.height = height;
            }
            window.setAttributes(attributes);
            try {
                window.getDecorView().setPadding(0, 0, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            window.setBackgroundDrawableResource(R.color.colorWhite);
            window.setDimAmount(0);
            window.setElevation(0);
            window.setStatusBarColor(Color.WHITE);
        }

        if (mContext == null) return;

        View rootView = View.inflate(context, R.layout.dialog_language_changed, null);

        // The content is given the same full-screen width and height as the window.
        mDialog.setContentView(rootView, new ViewGroup.LayoutParams(width, height));

    }

    /**
     * This overload has separate back-key and outside-touch flags, shows plain text, and calls
     * onOk before the dialog is cancelled.
     */
    public void showOkDialog(String message,
                             final boolean canceledOnClickBackKey,
                             final boolean canceledOnTouchOutside,
                             final OkDialogListener listener) {
        showOkDialog(message, canceledOnClickBackKey, canceledOnTouchOutside, listener, false);
    }

    /**
     * 信息框
     *
     * @param message
     */
    public void showOkDialog(String message,
                             final boolean canceledOnClickBackKey,
                             final OkDialogListener listener) {
        // One flag controls both the back key and outside touch, through the four-argument
        // overload.
        showOkDialog(message, canceledOnClickBackKey, listener, false);
    }

    /**
     * Hides, rather than dismisses, the showing dialog before replacing it, so the old dialog's
     * dismiss listener does not run.
     */
    public void showOkDialog(String message,
                             final boolean canceledOnClickBackKey,
                             final OkDialogListener listener,
                             boolean isHtml) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog = mBuilder.create();
        if (!checkActivityValid()) {
            LogUtil.i(this, "showOkDialog ActivityInvalid....");
            return;
        }

        // One flag sets both back-key and outside-touch cancel here.
        mDialog.setCancelable(canceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledOnClickBackKey);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        // The layout goes on the window after show(), as in the other builder-based methods.
        window.setContentView(R.layout.dialog_common_ok);

        TextView tvMsg = window.findViewById(R.id.tv_msg);

        // With isHtml the message is parsed as HTML, and LinkMovementMethod makes its links
        // tappable.
        if (isHtml) {
            tvMsg.setText(Html.fromHtml(message));
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvMsg.setText(message);
        }
        TextView tvOk = window.findViewById(R.id.btn_ok);
        // cancel() rather than dismiss() also runs any cancel listener. This overload closes
        // before calling onOk; the five-argument one calls onOk first.
        tvOk.setOnClickListener(view -> {
            if (mDialog != null) mDialog.cancel();
            if (listener != null) listener.onOk();
        });
    }

    /**
     * Same as the four-argument overload, except that outside touch has its own flag and onOk runs
     * before the dialog is cancelled.
     */
    public void showOkDialog(String message,
                             final boolean canceledOnClickBackKey,
                             final boolean canceledOnTouchOutside,
                             final OkDialogListener listener,
                             boolean isHtml) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog = mBuilder.create();
        if (!checkActivityValid()) {
            LogUtil.i(this, "showOkDialog ActivityInvalid..");
            return;
        }

        mDialog.setCancelable(canceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        window.setContentView(R.layout.dialog_common_ok);

        TextView tvMsg = window.findViewById(R.id.tv_msg);

        if (isHtml) {
            tvMsg.setText(Html.fromHtml(message));
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvMsg.setText(message);
        }
        TextView tvOk = window.findViewById(R.id.btn_ok);
        tvOk.setOnClickListener(view -> {
            if (listener != null) listener.onOk();
            if (mDialog != null) mDialog.cancel();
        });
    }

    /**
     * 信息框
     *
     * @param message
     * @param okCancelDialogListener
     * @param canceledOnClickBackKey 点击后退键能否取消
     */
    public void showOkCancelDialog(String message, boolean canceledOnClickBackKey, final OkCancelDialogListener okCancelDialogListener) {
        // Needs mContext for the default confirm and cancel labels; without it nothing is shown.
        if (mContext == null) return;
        showOkCancelDialog(message,
                mContext.getString(R.string.confirm),
                mContext.getString(R.string.cancel),
                canceledOnClickBackKey,
                okCancelDialogListener);
    }

    /**
     * 信息框
     *
     * @param message
     * @param okCancelDialogListener
     * @param canceledOnClickBackKey 点击后退键能否取消
     */
    public void showOkCancelDialog(CharSequence message,
                                   @Nullable CharSequence ok,
                                   @Nullable CharSequence cancel,
                                   boolean canceledOnClickBackKey,
                                   final OkCancelDialogListener okCancelDialogListener) {

        // A bg of -1 selects the default bg_custom_dialog background.
        showOkCancelDialog(message, ok, cancel, canceledOnClickBackKey, okCancelDialogListener, -1);
    }

    /**
     * 信息框
     *
     * @param message
     * @param okCancelDialogListener
     * @param canceledOnClickBackKey 点击后退键能否取消
     */
    public void showOkCancelDialog(CharSequence message,
                                   @Nullable CharSequence ok,
                                   @Nullable CharSequence cancel,
                                   boolean canceledOnClickBackKey,
                                   final OkCancelDialogListener okCancelDialogListener,
                                   int bg) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
        // Each call creates a fresh AlertDialog; the previous one is only hidden.
        mDialog = mBuilder.create();
        if (!checkActivityValid()) {
            LogUtil.i(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        // canceledOnClickBackKey controls both back-key and outside-touch cancel.
        mDialog.setCancelable(canceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledOnClickBackKey);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        window.setContentView(R.layout.dialog_common_ok_cancel);
        window.setGravity(Gravity.CENTER);
        View root = window.findViewById(R.id.root);
        // bg is a drawable resource id; any value of 0 or less falls back to bg_custom_dialog.
        if (bg > 0) {
            root.setBackgroundResource(bg);
        } else {
            root.setBackgroundResource(R.drawable.bg_custom_dialog);
        }

        TextView tvMsg = window.findViewById(R.id.message);
        // A null or empty message is shown as empty text.
        tvMsg.setText(TextUtils.isEmpty(message) ? "" : message);

        TextView tvOk = window.findViewById(R.id.btn_ok);
        // A null or empty label keeps the layout's default button text.
        if (!TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
        // Ok closes first, catching any dismiss failure, then calls onOk; cancel likewise
        // dismisses before calling onCancel.
        tvOk.setOnClickListener(view -> {
            dismissTryCrash();
            if (okCancelDialogListener != null) {
                okCancelDialogListener.onOk();
            }
        });

        TextView tvCancel = window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        tvCancel.setOnClickListener(view -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (okCancelDialogListener != null) {
                okCancelDialogListener.onCancel();
            }
        });
    }

    /**
     * 信息框
     *
     * @param message
     * @param okCancelDialogListener
     * @param canceledOnClickBackKey 点击后退键能否取消
     */
    public void showOkCancelDialog(SpannableString message,
                                   String ok,
                                   String cancel,
                                   boolean canceledOnClickBackKey,
                                   final OkCancelDialogListener okCancelDialogListener) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog = mBuilder.create();
        if (!checkActivityValid()) {
            LogUtil.i(this, "showOkCancelDialog ActivityInvalid..");
            return;
        }

        mDialog.setCancelable(canceledOnClickBackKey);
        // Outside touch follows mCanceledOnClickOutside here, not the back-key flag.
        mDialog.setCanceledOnTouchOutside(mCanceledOnClickOutside);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        window.setContentView(R.layout.dialog_common_ok_cancel);

        TextView tvMsg = window.findViewById(R.id.message);
        // The SpannableString is set directly, so its spans are kept, and the text is centred
        // horizontally.
        tvMsg.setText(message);
        tvMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tvOk = window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
        // Unlike the CharSequence overload, both buttons call the listener before closing.
        tvOk.setOnClickListener(view -> {
            if (okCancelDialogListener != null) {
                okCancelDialogListener.onOk();
            }
            dismissTryCrash();
        });

        TextView tvCancel = window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        tvCancel.setOnClickListener(view -> {
            if (okCancelDialogListener != null) {
                okCancelDialogListener.onCancel();
            }
            dismissTryCrash();
        });
    }

    public void showOkCancelDialogYY(String message, boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
    }

    /**
     * 信息框
     *
     * @param message
     * @param okCancelDialogListener
     * @param canceledTouchOutside   点击外面能否取消
     */
    public void showUpDownDialog(String message, String confirm, String cancel, boolean canceledTouchOutside, final OkCancelDialogListener okCancelDialogListener) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog = mBuilder.create();
        if (!checkActivityValid()) {
            LogUtil.i(this, "showOkCancelDialog ActivityInvalid..");
            return;
        }

        // canceledTouchOutside sets outside-touch cancel here, while the back key follows
        // mCanceledOnClickBackKey.
        mDialog.setCancelable(mCanceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledTouchOutside);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        // Uses the up-down layout; as in the SpannableString overload, both buttons call the
        // listener before closing.
        window.setContentView(R.layout.dialog_common_up_down);

        TextView tvMsg = window.findViewById(R.id.tv_msg);
        tvMsg.setText(message);
        tvMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tvOk = window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(confirm)) {
            tvOk.setText(confirm);
        }
        tvOk.setOnClickListener(view -> {
            if (okCancelDialogListener != null) {
                okCancelDialogListener.onOk();
            }
            dismissTryCrash();
        });

        TextView tvCancel = window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        tvCancel.setOnClickListener(view -> {
            if (okCancelDialogListener != null) {
                okCancelDialogListener.onCancel();
            }
            dismissTryCrash();
        });
    }

    /**
     * String arguments resolve to the CharSequence overload, with back-key cancel taken from
     * mCanceledOnClickBackKey.
     */
    public void showOkCancelDialog(String message, String ok, String cancel, OkCancelDialogListener listener) {
        showOkCancelDialog(message, ok, cancel, mCanceledOnClickBackKey, listener);
    }

    /**
     * These overloads fill in a null title, a null list or an empty cancel text and route to one
     * of the three full versions below.
     */
    public void showCommonPopupDialog(List<ButtonItem> buttonItems) {
        showCommonPopupDialog(null, buttonItems, "");
    }

    public void showCommonPopupDialog(String cancelText) {
        showCommonPopupDialog(null, null, cancelText);
    }

    public void showCommonPopupDialog(String title, int index, ButtonItem cancelItem) {
        showCommonPopupDialog(null, null, cancelItem);
    }

    public void showCommonPopupDialog(String title, List<ButtonItem> buttonItems) {
        showCommonPopupDialog(title, buttonItems, "");
    }

    public void showCommonPopupDialog(List<ButtonItem> buttonItems, String cancelText) {
        showCommonPopupDialog(null, buttonItems, cancelText);
    }

    public void showCommonPopupDialog(List<ButtonItem> buttonItems, String cancelText, boolean showCancel) {
        showCommonPopupDialog(null, buttonItems, cancelText, showCancel);
    }

    public void showCommonPopupDialog(List<ButtonItem> buttonItems, ButtonItem cancelItem) {
        showCommonPopupDialog(null, buttonItems, cancelItem);
    }

    /**
     * Builds the popup from mContext, not from a passed context; back key and outside touch follow
     * the two stored defaults.
     */
    public void showCommonPopupDialog(String title, List<ButtonItem> buttonItems, ButtonItem cancelItem) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog = new CommonPopupDialog(mContext, title, buttonItems, cancelItem);

        if (!checkActivityValid()) {
            LogUtil.i(this, "showCommonPopupDialog ActivityInvalid.");
            return;
        }

        mDialog.setCancelable(mCanceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(mCanceledOnClickOutside);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside touch always cancels the cancel-text popups; the back key follows
     * mCanceledOnClickBackKey.
     */
    public void showCommonPopupDialog(String title, List<ButtonItem> buttonItems, String cancelText, boolean showCancel) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog = new CommonPopupDialog(mContext, title, buttonItems, cancelText, showCancel);

        if (!checkActivityValid()) {
            LogUtil.i(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }

        mDialog.setCancelable(mCanceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(true);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the version above, without the showCancel switch.
     */
    public void showCommonPopupDialog(String title, List<ButtonItem> buttonItems, String cancelText) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog = new CommonPopupDialog(mContext, title, buttonItems, cancelText);

        if (!checkActivityValid()) {
            LogUtil.i(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }

        mDialog.setCancelable(mCanceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(true);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void firstRechargeDialog(boolean canceledOnClickCancel,
                                    final OkDialogListener listener) {
        // The uid is read once here and reused by both analytics events.
        long userId = CoreManager.getCore(IAuthCore.class).getCurrentUid();

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog = mBuilder.create();

        if (!checkActivityValid()) {
            LogUtil.i(this, "firstRechargeDialog ActivityInvalid....");
            return;
        }
        mDialog.setCancelable(canceledOnClickCancel);
        mDialog.setCanceledOnTouchOutside(canceledOnClickCancel);
        // Fires only on cancel, by back key or outside touch when these are allowed. The Go button
        // closes with a dismiss, which is not a cancel, so each close logs at most one of the two
        // events.
        mDialog.setOnCancelListener(dialog -> {
            //取消首充弹框轰炸点
            AnalyticsTracker.getInstance().logNameOnlyEvent("CloseButton_FirstChargePopup_RoomDetailPage", userId);
        });
        // Handed to DialogQueue instead of shown directly, and the window layout is then set on
        // the queued dialog.
        DialogQueue.get().addQueue(mDialog, null);

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        window.setContentView(R.layout.dialog_first_recharge);
        window.setGravity(Gravity.CENTER);

        TextView tvOk = window.findViewById(R.id.btn_go_check);
        // The listener runs first, then the analytics event is logged, then the dialog is
        // dismissed.
        tvOk.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOk();
            }
            //首充确定按钮轰炸点
            AnalyticsTracker.getInstance().logNameOnlyEvent("GoButton_FirstChargePopup_RoomDetailPage", userId);
            dismissTryCrash();
        });
    }

    public void showOkCancelWithTitle(@NonNull String title,
                                      @NonNull String message,
                                      @Nullable String ok,
                                      @Nullable String cancel,
                                      boolean canceledOnClickBackKey,
                                      @Nullable final OkCancelDialogListener listener) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog = mBuilder.create();
        // The failure is logged only in debug builds.
        if (!checkActivityValid()) {
            if (LogUtil.isDebug())
                LogUtil.e(TAG, "showOkCancelWithTitle failed with invalid context.");
            return;
        }

        mDialog.setCancelable(canceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledOnClickBackKey);

        // Unlike its siblings, this show() is not wrapped, so an exception from it reaches the
        // caller and the layout below is not applied.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        window.setContentView(R.layout.dialog_common_ok_cancel_title2);

        TextView tvMsg = window.findViewById(R.id.tv_common_content);
        tvMsg.setText(message);

        TextView titlePre = window.findViewById(R.id.tv_common_title);
        titlePre.setText(title);

        TextView tvOk = window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
        // Both buttons dismiss before calling the listener.
        tvOk.setOnClickListener(view -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onOk();
            }
        });

        TextView tvCancel = window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        tvCancel.setOnClickListener(view -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void showOkCancleCancelBigTips(String tips,
                                          String content,
                                          @Nullable String ok,
                                          @Nullable String cancel,
                                          boolean canceledOnClickBackKey,
                                          final OkCancelDialogListener listener) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog = mBuilder.create();
        if (!checkActivityValid()) {
            LogUtil.i(this, "showOkCancleCancelBigTips ActivityInvalid....");
            return;
        }

        mDialog.setCancelable(canceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledOnClickBackKey);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        window.setContentView(R.layout.dialog_common_ok_cancel_title);

        TextView tvMsg = window.findViewById(R.id.tv_common_content);
        // tips goes into the content view and content into the title view, so the second argument
        // is the one shown as the title.
        tvMsg.setText(tips);

        TextView titlePre = window.findViewById(R.id.tv_common_title);
        titlePre.setText(content);

        TextView tvOk = window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
        tvOk.setOnClickListener(view -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onOk();
            }
        });

        TextView tvCancel = window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        tvCancel.setOnClickListener(view -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onCancel();
            }
        });

    }

    public void showOkBigTips(String title, String content, boolean canceledOnClickBackKey, final OkDialogListener listener) {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog = mBuilder.create();
        if (!checkActivityValid()) {
            LogUtil.i(this, "showOkBigTips ActivityInvalid....");
            return;
        }

        mDialog.setCancelable(canceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(canceledOnClickBackKey);

        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),
                android.R.color.transparent)));
        window.setContentView(R.layout.dialog_common_title_ok);
        window.setGravity(Gravity.CENTER);

        // Here title fills the title view and content the content view, and the only button is
        // text_confirm.
        TextView tvMsg = window.findViewById(R.id.tv_common_title);
        tvMsg.setText(title);

        TextView titlePre = window.findViewById(R.id.tv_common_content);
        titlePre.setText(content);

        TextView tvOk = window.findViewById(R.id.text_confirm);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
    }

    /**
     * 打开系统的分享组件。
     *
     * @param activity
     * @param packageName
     * @param text
     */
    private void showSystemShareToDialog(Activity activity, @Nullable String packageName, String text) {
        if (activity == null) return;
        // Sends plain text through the system chooser titled with shareRoomTo. A packageName
        // limits the intent to that one app; null offers every app that accepts text. A null
        // activity shows nothing.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        if (packageName != null) {
            shareIntent.setPackage(packageName);
        }
        shareIntent.setType("text/plain");
        // NEW_TASK is set on the inner intent, while the chooser itself is started from the
        // activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(shareIntent,
                activity.getResources().getString(R.string.shareRoomTo)));
    }

    /**
     * Ok runs the listener and then closes; Cancel just closes. Neither the back key nor an
     * outside touch can dismiss it.
     */
    public void showEndPkDialog(Context context, OkDialogListener listener){
        if(context == null) return;
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context).defaultDimAmount()
                .transparentBackground().animOfCenterAlpha()
                .createOfFree(R.layout.dialog_pk_turned_off);
        option.setCancelable(false).setCanceledOnTouchOutside(false);
        TextView btnOk = option.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(v -> {
            if (listener != null) listener.onOk();
            option.dismiss();
        });

        TextView btnCancel = option.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> option.dismiss());

        option.show();
    }

    /**
     * Nothing is shown for an empty phone; otherwise the phone is formatted into
     * login_forget_receive_phone.
     */
    public void showReceiveSmsHint(Context context, String phone, OkDialogListener listener){
        if(context == null || TextUtils.isEmpty(phone)) return;
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context).defaultDimAmount()
                .transparentBackground().animOfCenterAlpha()
                .createOfFree(R.layout.dialog_forget_phone_sms);
        option.setCancelable(false).setCanceledOnTouchOutside(false);
        TextView tvMsg = option.findViewById(R.id.tv_msg);
        tvMsg.setText(String.format(context.getResources().getString(R.string.login_forget_receive_phone), phone));
        TextView btnOk = option.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(v -> {
            if (listener != null) listener.onOk();
            option.dismiss();
        });

        TextView btnCancel = option.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> option.dismiss());

        option.show();
    }

    /**
     * Reuses the SMS layout with a message from the caller; an empty message shows nothing.
     */
    public void showSetPwdHint(Context context, String message, OkDialogListener listener){
        if(context == null || TextUtils.isEmpty(message)) return;
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context).defaultDimAmount()
                .transparentBackground().animOfCenterAlpha()
                .createOfFree(R.layout.dialog_forget_phone_sms);
        option.setCancelable(false).setCanceledOnTouchOutside(false);
        TextView tvMsg = option.findViewById(R.id.tv_msg);
        tvMsg.setText(message);
        TextView btnOk = option.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(v -> {
            if (listener != null) listener.onOk();
            option.dismiss();
        });

        TextView btnCancel = option.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> option.dismiss());

        option.show();
    }

    public void showLoginPhoneError(@Nullable Context context, int responseCode, String clientId, String response){
        if(context == null) return;
        String errMsg = TextUtils.isEmpty(response) ? context.getString(R.string.error) : response;
        // Only four codes get a dialog; any other is shown as a toast of message plus code. For
        // example, an empty response with code 500 gives the error string followed by " (500)".
        if(responseCode != 302 &&
                responseCode != 303 &&
                responseCode != 4003 &&
                responseCode != 4009) {
            ToastUtil.showLong(context, String.format("%s (%s)",
                    errMsg, responseCode));
            return;
        }

        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context).defaultDimAmount()
                .transparentBackground().animOfCenterAlpha()
                .createOfFree(R.layout.dialog_login_phone_error);
        option.setCancelable(false).setCanceledOnTouchOutside(false);

        TextView tvTitle = option.findViewById(R.id.tv_title);
        TextView tvMsg = option.findViewById(R.id.tv_msg);
        TextView btnOk = option.findViewById(R.id.btn_ok);
        String tips;
        switch (responseCode) {
            case 302:
                tips = context.getString(R.string.OperationFrequent);
                break;
            case 303:
                // For 303, a non-empty clientId is appended in parentheses; clientId "x1" gives
                // the fail text + "(x1)".
                tips = context.getString(R.string.verifyCodeFail) +
                        (TextUtils.isEmpty(clientId) ? "" : ("(" + clientId + ")"));
                break;
            case 4003:
                tips = context.getString(R.string.verifyCodeError);
                break;
            case 4009:
                tips = context.getString(R.string.verifyCodeExpired);
                break;
            // The check above lets only the four listed codes reach this switch, so this case does
            // nothing except leave no path where tips is unassigned.
            default:
                return;
        }
        // 没有返回信息时，标题显示通用错误，内容显示提示
        String title = tips, msg = response;
        if(TextUtils.isEmpty(response)) {
            title = context.getString(R.string.error);
            msg = tips;
        }
        if(tvTitle != null) tvTitle.setText(title);
        if(tvMsg != null) tvMsg.setText(msg);
        // Ok just closes; back and outside touch are off.
        if(btnOk != null) btnOk.setOnClickListener(v -> {
            option.dismiss();
        });
        option.show();
    }

    public void showBlockDialog(Context context,
                                boolean isBlockCancel,
                                Consumer<Boolean> listener) {
        // Uses create rather than createOfFree. Unlike the other option dialogs, this one closes
        // on back or outside touch, and then the listener is not called.
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context).transparentBackground()
                .create(R.layout.dialog_block_user);
        option.setCancelable(true).setCanceledOnTouchOutside(true);

        TextView text_title = option.findViewById(R.id.text_title);
        TextView text_content = option.findViewById(R.id.text_content);
        TextView text_confirm = option.findViewById(R.id.text_confirm);
        TextView text_cancel = option.findViewById(R.id.text_cancel);

        if(text_confirm != null) text_confirm.setOnClickListener(v -> {
            if(listener != null) listener.accept(true);
            option.dismiss();
        });
        if(text_cancel != null) text_cancel.setOnClickListener(v -> {
            if(listener != null) listener.accept(false);
            option.dismiss();
        });

        // When cancelling a block, the title is hidden and the cancel tips are centred; otherwise
        // the block tips are shown top-start under the title.
        if(text_title != null) text_title.setVisibility(
                isBlockCancel ? View.GONE : View.VISIBLE);
        if(text_content != null) {
            text_content.setText(isBlockCancel ? R.string.stringBlockCancelTips : R.string.stringBlockTips);
            text_content.setGravity(isBlockCancel ? Gravity.CENTER_HORIZONTAL : Gravity.START | Gravity.TOP);
        }

        option.show();
    }

    /**
     * Replaces mDialog with the gift wall detail without the validity check used elsewhere; a
     * failed show is only printed.
     */
    public void showGiftWallDialog(Context context,
                                   PersonalCenterInfo.AllGiftDTO allDto,
                                   PersonalCenterInfo.LightGiftDTO lightDto,
                                   boolean isMe) {
        if(context == null) return;
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new GiftWallDetailDialog(context, allDto, lightDto, isMe);
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showShareDialog(Activity activity, ShareInfoV2 info,
                                Consumer<ShareInfoV2Response> listener){
        // A missing activity or info is reported to the listener as ShareInfoV2Response.INVALID.
        if(activity == null || info == null) {
            if(listener != null) listener.accept(ShareInfoV2Response.INVALID);
            return;
        }
        // A full-width bottom sheet 156 dp high that slides in from the bottom.
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(activity).transparentBackground()
                .animOfBottomTranslate()
                .createOfFree(R.layout.dialog_share_to, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2Px(activity, 156));

        TextView title = option.findViewById(R.id.title);
        TextView shareToFriends = option.findViewById(R.id.share_to_tv_friends);
        TextView shareToFacebook = option.findViewById(R.id.share_to_tv_facebook);
        TextView shareToWhatsapp = option.findViewById(R.id.share_to_tv_whatsapp);
        TextView shareToMore = option.findViewById(R.id.share_to_tv_more);

        if (null != title) title.setText(R.string.shareTo);

        if (null != shareToFriends) {
            // The in-app friends target is shown only when info allows internal sharing.
            shareToFriends.setVisibility(info.isShowInternal() ? View.VISIBLE : View.GONE);
            shareToFriends.setOnClickListener(v -> {
                ShareActivityV2.start(activity, info);
                option.dismiss();
                // Code 0 and a platform label are reported as soon as the share is started, not
                // when it completes. onShareRes holds the report back if the app has gone to the
                // background meanwhile.
                onShareRes(listener, 0, null, "allo_friend");
            });
        }

        if (null != shareToFacebook) {
            shareToFacebook.setOnClickListener(v -> {
                showFacebookShare(activity, info);
                option.dismiss();
                onShareRes(listener, 0, null, "facebook");
            });
        }

        if (null != shareToWhatsapp) {
            shareToWhatsapp.setOnClickListener(v -> {
                // Limited to one app package and sends the share text; the more target passes null
                // to open the full chooser.
                showSystemShareToDialog(activity, "com.whatsapp", info.getShareContent());
                option.dismiss();
                onShareRes(listener, 0, null, "whatsapp");
            });
        }

        if (null != shareToMore) {
            shareToMore.setOnClickListener(v -> {
                showSystemShareToDialog(activity, null, info.getShareContent());
                option.dismiss();
                onShareRes(listener, 0, null, "more");
            });
        }

        option.show();
    }

    /**
     * Delivers the response only while the app is neither paused nor in the background. Otherwise
     * it stores a runnable that calls this method again with the same values, and the foreground
     * listener from init runs it. A null listener drops the result at once.
     */
    private void onShareRes(Consumer<ShareInfoV2Response> listener, int code, String errMsg, String platform) {
        if (listener == null) return;
        LogUtil.d(TAG, "onShareRes:" + mForegroundCallbacks.isPaused() + ":" + mForegroundCallbacks.isBackground());
        if (!mForegroundCallbacks.isPaused() && !mForegroundCallbacks.isBackground()) {
            ShareInfoV2Response response = new ShareInfoV2Response();
            response.setCode(code);
            response.setPlatform(platform);
            response.setErrMsg(errMsg);
            listener.accept(response);
            return;
        }
        // 应用处于后台时，回到前台后再回调
        mPendingRunnable = () -> onShareRes(listener, code, errMsg, platform);
    }

    public void showShareToDialog(Activity activity, ShareInfo shareInfo) {
        if (activity == null || shareInfo == null) {
            return;
        }
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(activity).transparentBackground()
                .animOfBottomTranslate()
                .createOfFree(R.layout.dialog_share_to, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2Px(activity, 156));

        TextView shareToFriends = option.findViewById(R.id.share_to_tv_friends);
        TextView shareToFacebook = option.findViewById(R.id.share_to_tv_facebook);
        TextView shareToWhatsapp = option.findViewById(R.id.share_to_tv_whatsapp);
        TextView shareToMore = option.findViewById(R.id.share_to_tv_more);

        // The in-app target opens ShareActivity directly and leaves isRoomShareOver as it was.
        if(shareToFriends != null) shareToFriends.setOnClickListener(view -> {
            ShareActivity.start(activity, shareInfo);
            option.dismiss();
        });

        if(shareToFacebook != null) shareToFacebook.setOnClickListener(view -> {
            // Each external target first fetches a short room URL, so the share starts only after
            // that reply arrives; the quote includes the room id.
            createShareShortUrl(shareInfo, url -> {
                ShareDialog.show(activity, new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(url))
                                .setQuote(activity.getResources().getString(R.string.shareQuote, shareInfo.getRoomId()))
                                .build());
                // Marks that an external room share was started; clearShareOver resets it.
                isRoomShareOver = true;
                option.dismiss();
            });
        });

        if(shareToWhatsapp != null) shareToWhatsapp.setOnClickListener(view -> {
            createShareShortUrl(shareInfo, url -> {
                showSystemShareToDialog(activity, "com.whatsapp", url);
                isRoomShareOver = true;
                option.dismiss();
            });
        });

        if(shareToMore != null) shareToMore.setOnClickListener(view -> {
            createShareShortUrl(shareInfo, url -> {
                showSystemShareToDialog(activity, null, url);
                isRoomShareOver = true;
                option.dismiss();
            });
        });

        option.show();
    }

    /**
     * Turns a room ShareInfo into ShareInfoV2, with the room avatar as image, the room name as
     * title and the room id as content. The next method shows the last two as name and id.
     */
    public void showShareRoomToDialog(Context context, ShareInfo shareInfo,
                                      List<FriendsBean.Friend> avatarList,
                                      int size, Consumer<String> callback) {
        if (context == null || shareInfo == null)
            return;
        ShareInfoV2 shareInfoV2 = new ShareInfoV2();
        shareInfoV2.setImage(shareInfo.getRoomAvatar());
        shareInfoV2.setTitle(shareInfo.getRoomName());
        shareInfoV2.setContent(shareInfo.getRoomId());

        showShareToDialog(context, shareInfoV2, avatarList, size, callback);
    }

    public void showShareToDialog(Context context, ShareInfoV2 shareInfo,
                                  List<FriendsBean.Friend> avatarList,
                                  int size, Consumer<String> callback) {
        // Most friend avatars shown before the rest collapse into a single more icon.
        int shareToMinSize = 3;
        if (context == null || shareInfo == null)
            return;
        // More than 3 friends are copied into a new list of the first 3 plus the placeholder, so
        // the caller's list stays as it was. For example, 5 friends show 3 avatars plus the
        // "more" icon.
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(context)
                .transparentBackground()
                .animOfCenterAlpha()
                .createOfFree(R.layout.dialog_friends_share_to, Utils.dp2Px(context, 320), Utils.dp2Px(context, 285));

        ShapeImageView iv_all = option.findViewById(R.id.iv_all);
        TextView tv_all_hint = option.findViewById(R.id.tv_all_hint);
        RecyclerView avatar_recycler = option.findViewById(R.id.avatar_recycler);
        RelativeLayout layout_all = option.findViewById(R.id.layout_all);

        ShapeImageView mAvatar = option.findViewById(R.id.share_to_siv_avatar);
        TextView mRoomName = option.findViewById(R.id.share_to_tv_room_name);
        TextView mRoomId = option.findViewById(R.id.share_to_tv_room_id);
        EditText mShareEt = option.findViewById(R.id.share_to_et_send_text);

        TextView id_text_cancel = option.findViewById(R.id.text_cancel);
        TextView id_text_confirm = option.findViewById(R.id.text_confirm);

        // A size of 1 means sharing to all friends: one tile with the selected icon and the
        // all_friends label, whatever avatarList holds.
        if (1 == size) {
            layout_all.setVisibility(View.VISIBLE);
            avatar_recycler.setVisibility(View.GONE);
            iv_all.setBackgroundResource(R.drawable.icon_music_selected);
            tv_all_hint.setText(context.getResources().getString(R.string.all_friends));
        } else {
            // When size is not 1 and the list is null or empty, neither the tile nor the recycler
            // changes visibility, so the layout's defaults are shown.
            if (null != avatarList && avatarList.size() > 0) {
                // One friend uses the single tile with that friend's avatar and nick, each set
                // only if non-empty.
                if (avatarList.size() == 1) {
                    layout_all.setVisibility(View.VISIBLE);
                    avatar_recycler.setVisibility(View.GONE);
                    FriendsBean.Friend friend = avatarList.get(0);
                    if (!TextUtils.isEmpty(friend.getAvatar()))
                        ImageLoadUtils.loadAvatar(context, friend.getAvatar(), iv_all);
                    if (!TextUtils.isEmpty(friend.getNick()))
                        tv_all_hint.setText(friend.getNick());
                } else {
                    layout_all.setVisibility(View.GONE);
                    avatar_recycler.setVisibility(View.VISIBLE);

                    if (avatarList.size() > shareToMinSize) {
                        FriendsBean.Friend friend = new FriendsBean.Friend();
                        friend.setAvatar("");
                        avatarList = new ArrayList<>(avatarList.subList(0, shareToMinSize));//修改显示头像个数
                        avatarList.add(friend);
                    }

                    // Avatars are laid out in one horizontal row.
                    avatar_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    BaseQuickAdapter<FriendsBean.Friend, BaseViewHolder> adapter = new BaseQuickAdapter<FriendsBean.Friend, BaseViewHolder>(R.layout.recycler_avatar_item, avatarList) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder helper, FriendsBean.Friend item) {
                            AppCompatImageView mAvatar = helper.getView(R.id.iv_share_avatar);
                            // Any item with an empty avatar, the added entry included, draws
                            // icon_share_more instead of loading an image.
                            if (!TextUtils.isEmpty(item.getAvatar()))
                                ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), mAvatar);
                            else {
                                mAvatar.setImageResource(R.drawable.icon_share_more);
                            }
                        }
                    };
                    avatar_recycler.setAdapter(adapter);
                }
            }
        }
        // The room image is loaded as a static image, and the name and id go into their text
        // views.
        if (null != mAvatar)
            ImageLoadUtils.loadStaticImage(context, shareInfo.getImage(), mAvatar);
        if (null != mRoomName) mRoomName.setText(shareInfo.getTitle());
        if (null != mRoomId) mRoomId.setText(shareInfo.getContent());

        if (null != id_text_cancel) {
            id_text_cancel.setOnClickListener(v -> {
                option.dismiss();
            });
        }

        if (null != id_text_confirm) {
            // Confirm passes the typed text, or null when the layout has no edit text, and then
            // closes; Cancel closes with no callback.
            id_text_confirm.setOnClickListener(v -> {
                String msg = null;
                if (null != mShareEt)
                    msg = mShareEt.getText().toString();
                if (null != callback)
                    callback.accept(msg);
                option.dismiss();
            });
        }
        option.show();
    }

    /**
     * 创建短链接
     */
    private void createShareShortUrl(ShareInfo shareInfo, @NonNull Consumer<String> callback) {
        // Puts the loading dialog in mDialog while the short URL is requested; R.string.loading
        // makes it cancellable with the back key.
        try {
            showProgressDialog(getContext(), R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On reply, dismissDialog closes and releases that loading dialog, and then the callback
        // gets the short URL.
        EventBusManager.getInstance().createShortUrl(BaseUrl.getShareRoomUrl(shareInfo), shortUrl -> {
            try {
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.accept(shortUrl);
        });
    }

    /**
     * Shares info's URL as link content, quoting info's content text, through the SDK's
     * ShareDialog.
     */
    private void showFacebookShare(Activity activity, ShareInfoV2 info){
        String image = info.getImage();
        Uri uri = Uri.parse(info.getUrl());
        TextUtils.isEmpty(image);

        ShareDialog.show(activity, new ShareLinkContent.Builder()
                .setContentUrl(uri)
                .setQuote(info.getContent())
                .build()
        );
    }
}
