/*
 * Drives a grid of room background tiles, where each item's type picks one layout: a preset
 * background, a store entry, the custom-upload slot, an upload in progress, or a failed upload.
 * Tapping a background records its picture URL in selectIndex, redraws every row so the in-use
 * mark moves, and tells the listener. The upload path is the click gate, then the permission
 * check, the picker, marking the slot as uploading, the room permission flow, the OSS upload and a
 * posted result. That result flips the custom slot to uploaded or failed through
 * updateCustomizeBg.
 */
package com.pelridor.selnerex.common.room.avroom.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.file.service.OssService;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomBgInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomLevel;
import com.pelridor.xchat_core.room.perm.OnAuthRoomPermFlow;
import com.pelridor.xchat_core.room.perm.RoomPermType;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;
import com.ellevik.ybutils.utils.IOUtil;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;
import app.image.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RoomSelectBgAdapter extends BaseQuickAdapter<RoomBgInfo,BaseViewHolder> {
    /**
     * Held weakly so the adapter does not keep the activity alive; once it is cleared, the upload
     * steps return without doing anything.
     */
    private final WeakReference<BaseActivity> mWrActivity;
    /**
     * Shared by the upload tile, the upload button, the fail tile and the retry button, so each of
     * them applies the same room-level gate before the picker opens.
     */
    private final View.OnClickListener mUploadListener = v->{
        Context context = v.getContext();
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        RoomLevel level = roomInfo == null?null:roomInfo.getRoomLevelInfo();
        AnalyticsTracker.getInstance().logNameOnlyEvent("Uploading_RoomThemePage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (level == null) {
            ToastUtil.showLongRes(context,R.string.error);
            return;
        }
        // Custom backgrounds need room level 3 or higher: level 2 only shows the tip, and level 3
        // goes on to the permission check.
        if (level.getLevel() < 3) {
            ToastUtil.showLongRes(context,R.string.customizeBgTips);
            return;
        }
        addPictureConfig();
    };
    /**
     * May be null; every call site checks it before use.
     */
    private OnItemAction itemAction;
    /**
     * Holds the picture URL of the selected background; "0" means nothing has been picked yet. It
     * is compared against each preset's URL in doBackground and replaced when an upload succeeds.
     */
    public String selectIndex = "0";
    public String selectInUse = "0";

    public RoomSelectBgAdapter(BaseActivity activity) {
        super(R.layout.item_select_chat_room_bg);
        mWrActivity = new WeakReference<>(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper,RoomBgInfo item) {
        // Rows are recycled, so every sub-layout is hidden first and each branch below shows only
        // its own.
        helper.setVisible(R.id.stv_try_again, false)
                .setGone(R.id.item_inc_select_bg, false)
                .setGone(R.id.item_inc_def_item, false)
                .setGone(R.id.item_inc_upload_bg, false)
                .setGone(R.id.item_inc_upload_fail, false)
                .setGone(R.id.stv_upload, false);
        // Type 0 is a preset, 1 is the store, 2 is the custom slot, 3 is uploading and 4 is upload
        // failed; updateCustomizeBg moves the custom slot among types 2 to 4.
        switch (item.getItemType()) {
            case 0:
                doBackground(helper, item,1f);
                break;
            case 1:
                doStore(helper);
                break;
            case 2:
                doUploadBackground(helper, item);
                break;
            case 3:
                doUploadingBackground(helper, item);
                break;
            case 4:
                doUploadFailBackground(helper);
                break;
            default:
                break;
        }
    }

    /**
     * 显示背景 - 选中状态
     * */
    private void doBackground(BaseViewHolder helper,RoomBgInfo item, final float alpha) {
        // Also reused by the custom slot with alpha 0.7, after it has copied its custom URL into
        // picUrl.
        ViewGroup viewGroup = helper.getView(R.id.item_inc_select_bg);
        if (viewGroup == null) return;
        viewGroup.setVisibility(View.VISIBLE);
        ImageView bgImg = viewGroup.findViewById(R.id.iv_image);
        ImageView inUse = viewGroup.findViewById(R.id.iv_in_use);
        if (bgImg != null) {
            bgImg.setOnClickListener(v->{
                selectIndex = item.getPicUrl();
                // Every row is rebound rather than just this one, because the previously selected
                // row must hide its in-use mark.
                notifyDataSetChanged();
                if (itemAction != null) itemAction.onItemSelect(item);
            });
            bgImg.setAlpha(alpha);
            ImageLoadUtils.loadImage(mContext, item.getPicUrl(), bgImg, R.drawable.ic_def_room_select_bg, R.drawable.ic_def_room_select_bg);
        }
        // The mark shows only on the row whose URL equals selectIndex, so at most one row with
        // that URL is marked.
        if (inUse != null) inUse.setVisibility(!TextUtils.isEmpty(selectIndex) && selectIndex.equals(item.getPicUrl()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示商场图标
     * */
    private void doStore(BaseViewHolder helper) {
        ViewGroup viewGroup = helper.getView(R.id.item_inc_def_item);
        if (viewGroup == null) return;
        viewGroup.setVisibility(View.VISIBLE);
        TextView tvDesc = viewGroup.findViewById(R.id.tv_def);
        if (tvDesc != null) {
            tvDesc.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_select_chat_room_bg_store,0,0);
            tvDesc.setText(R.string.store);
            tvDesc.setOnClickListener(v->{
                NewShoppingMallActivity.startRoomBackground(v.getContext());
                AnalyticsTracker.getInstance().logNameOnlyEvent("Store_RoomThemePage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            });
        }
    }

    /**
     * 显示自定义上传图标
     * */
    private void doUploadBackground(BaseViewHolder helper,RoomBgInfo item) {
        // The custom slot needs all three views; if any of them is missing the row stays blank.
        ViewGroup viewGroup = helper.getView(R.id.item_inc_def_item);
        ViewGroup selectBgGroup = helper.getView(R.id.item_inc_select_bg);
        ShapeTextView vStvUpload = helper.getView(R.id.stv_upload);
        if (viewGroup == null || selectBgGroup == null || vStvUpload == null) return;
        String picUrl = item.getCustomizeBgPicUrl();
        // Both empty and "0" mean no custom background: for example, after a picker failure resets
        // the URL to "0", the slot shows the upload tile again.
        boolean hasSelfBg = !TextUtils.isEmpty(picUrl)&&!"0".equals(picUrl);
        viewGroup.setVisibility(hasSelfBg?View.GONE:View.VISIBLE);
        selectBgGroup.setVisibility(hasSelfBg?View.VISIBLE:View.GONE);
        // INVISIBLE rather than GONE, so the button's space is kept when there is no custom image.
        vStvUpload.setVisibility(hasSelfBg?View.VISIBLE:View.INVISIBLE);
        if (hasSelfBg) {
            // Copied into picUrl so that doBackground loads it and compares it against selectIndex
            // like a preset.
            item.setPicUrl(picUrl);
            doBackground(helper,item, 0.7f);
            LogUtil.d(TAG, "doUploadBackground -> cusUrl:%s", picUrl);
        }
        else {
            TextView tvDesc = viewGroup.findViewById(R.id.tv_def);
            if (tvDesc != null) {
                tvDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_select_chat_room_bg_upload, 0, 0);
                tvDesc.setText(R.string.customize);
            }
        }
        // Same flow as tapping the tile, plus a separate analytics event for the button.
        vStvUpload.setOnClickListener(v-> {
            mUploadListener.onClick(v);
            AnalyticsTracker.getInstance().logNameOnlyEvent("UploadPictures_RoomThemePage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        });
        viewGroup.setOnClickListener(mUploadListener);
    }

    /**
     * 显示正在上传自定义背景
     * */
    private void doUploadingBackground(BaseViewHolder helper, RoomBgInfo item) {
        ViewGroup viewGroup = helper.getView(R.id.item_inc_upload_bg);
        if (viewGroup == null) return;
        viewGroup.setVisibility(View.VISIBLE);
        ImageView ivUpload = viewGroup.findViewById(R.id.iv_uploading);
        ImageView ivImage = viewGroup.findViewById(R.id.iv_image);

        RequestManager requestManager = GlideRequestManagers.getRequestManager(viewGroup);
        if (ivUpload != null && requestManager != null) {
            // The loading drawable is loaded at its original size in ARGB_8888 so it keeps full
            // colour.
            requestManager.load(R.drawable.loading_room_select_bg)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL))
                    .into(ivUpload);
        }
        if (ivImage != null) ImageLoadUtils.loadImage(mContext, item.getCustomizeBgPicUrl(), ivImage);
    }

    /**
     * 显示上传失败
     * */
    private void doUploadFailBackground(BaseViewHolder helper) {
        // Both the whole tile and the retry button restart the same gated upload flow.
        ViewGroup viewGroup = helper.getView(R.id.item_inc_upload_fail);
        if (viewGroup == null) return;
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.setOnClickListener(mUploadListener);
        ShapeTextView stvTryAgain = viewGroup.findViewById(R.id.stv_try_again);
        if (stvTryAgain != null) {
            stvTryAgain.setVisibility(View.VISIBLE);
            stvTryAgain.setOnClickListener(v->{
                mUploadListener.onClick(v);
                AnalyticsTracker.getInstance().logNameOnlyEvent("Retry_RoomThemePage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            });
        }
    }

    private void addPictureConfig() {
        BaseActivity activity = mWrActivity.get();
        if (activity == null) return;
        // The picker opens only after the camera and storage permissions are granted.
        activity.checkPermission(() -> addPictureFromPhotoAlbum(activity), R.string.ask_again,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 拍给上传图片
     * */
    private void addPictureFromPhotoAlbum(BaseActivity activity) {
        // Picks one image; the result arrives asynchronously in onResult.
        PictureSelectorUtil.getInstance().selectorPic(activity, 1, false, false, new MeOnResultCallbackListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                super.onResult(result);
                // An empty result, such as the user cancelling, leaves the slot unchanged.
                if (result.size() > 0) {
                    String photoPath = AppUtils.getPhotoLocalPath(result).get(0);
                    // With true, the custom URL is reset to "0", so once it is back at type 2 the
                    // slot shows the upload tile.
                    if (TextUtils.isEmpty(photoPath)) notifyCustomizeUploadFail(true);
                    else doUploadImg(photoPath);
                }
            }
        });
    }

    /**
     * 处理上传
     * */
    private void doUploadImg(String photoPath) {
        Context context = mWrActivity.get();
        if (context == null) return;
        if (TextUtils.isEmpty(photoPath)) {
            notifyUpdateCustomizeBg(null);
            ToastUtil.showLongRes(context, R.string.error);
            return;
        }

        // The slot is marked as uploading before the permission check, so the tile shows progress
        // during that check; a refusal then turns it into a failure.
        notifyCustomizeUploading(photoPath);
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        checkRoomPermByUploadCustomBg(context,roomInfo==null?null:roomInfo.getRoomLevelInfo(),photoPath);
    }

    private void checkRoomPermByUploadCustomBg(Context context, RoomLevel roomLevel, String photoPath) {
        CoreManager.getCore(IRoomCore.class).checkRoomPermissions(new OnAuthRoomPermFlow() {
            @Override
            @RoomPermType
            public int onAuthType() {
                return 1;
            }

            @Override
            public boolean onLocalPermPolicy() {
                // Returns true only for a room below level 3 that picked a GIF; a missing level
                // gives false.
                return roomLevel != null && roomLevel.getLevel() < 3 && ImageLoader.isGifUrl(photoPath);
            }

            @Override
            public void onAuthFail() {
                // With false, the custom URL keeps the local path, so a retry starts from the
                // failed tile.
                notifyCustomizeUploadFail(false);
                ToastUtil.showLongRes(context,R.string.customize_bg_limit_tips);
            }

            @Override
            public void onAuthSuccess() {
                // 上传图片
                uploadImg(photoPath, photoUrl -> HandlerManage.create().post(()->{
                    if (TextUtils.isEmpty(photoUrl)) {
                        notifyCustomizeUploadFail(false);
                        return;
                    }
                    // 立即显示图片
                    selectIndex = photoUrl;
                    notifyCustomizeUploadSuc(photoUrl);
                    if (itemAction != null) itemAction.onCustomizeImage(photoUrl);
                    LogUtil.d(TAG,"photoPath -> " + photoUrl);
                }));
            }

            @Override
            public void onShowLoading(boolean isShow) {
                // Forwards the permission flow's loading state to the listener.
                if (itemAction != null) itemAction.onShowLoading(isShow);
            }
        });
    }

    /**
     * Writes the decoded bitmap as a JPEG at quality 75 to a timestamped tmp file, and returns
     * null if saving fails.
     */
    @Nullable
    private File compressedImg(Context context,String photoPath) {
        // 压缩文件路径
        File compressFile = IOUtil.createPicturesFile(context,"tmp_" + System.currentTimeMillis() +".jpg");
        // 压缩文件
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        return !IOUtil.saveBitmap(context,bitmap,compressFile,75)?null:compressFile;
    }

    /**
     * 通知自定义背景上传成功
     * */
    public void notifyUpdateCustomizeBg(String photoUrl) {
        // A null URL leaves the stored custom URL unchanged and only sets the slot back to type 2,
        // as doUploadImg does on an empty path.
        notifyCustomizeUploadSuc(photoUrl);
    }

    private void notifyCustomizeUploadSuc(String photoUrl) {
        // Only fills an empty selection; an existing choice is kept.
        if ("0".equals(selectIndex)) selectIndex = photoUrl;
        // The per-item notify is skipped because the full notifyDataSetChanged below redraws every
        // row anyway.
        updateCustomizeBg(photoUrl,2,false);
        notifyDataSetChanged();
    }

    private void notifyCustomizeUploading(String photoPath) {
        updateCustomizeBg(photoPath,3,true);
    }
    private void notifyCustomizeUploadFail(boolean isResetCustomizeUrl) {
        // With true, the custom URL becomes "0"; with false it passes null, and updateCustomizeBg
        // leaves a null URL as it is.
        updateCustomizeBg(isResetCustomizeUrl?"0":null,4,true);
    }
    private void updateCustomizeBg(String photoUrl,int type, boolean isNotify) {
        // Changes only the first item whose type is 2 or higher, which is the custom slot, then
        // stops at the break.
        List<RoomBgInfo> dataList = getData();
        for (int i = 0; i < dataList.size(); i++) {
            RoomBgInfo data = dataList.get(i);
            if (data == null || data.getItemType() < 2) continue;
            // Empty or null keeps the previous URL, so a state change can happen without losing
            // the image.
            if (!TextUtils.isEmpty(photoUrl)) {
                data.setCustomizeBgPicUrl(photoUrl);
            }
            data.setItemType(type);
            setData(i, data);
            if (isNotify) notifyItemChanged(i);
            break;
        }
    }

    /**
     * 上传图片
     * */
    private void uploadImg(String photoPath, Consumer<String> uCallback) {
        // The object name joins the prefix, the current millis, the width, "_" and the height with
        // no separator after the millis; for 1080 by 1920 and a ".png" path it ends in
        // "1080_1920.png".
        String filePrefix = "customize_bg/" + System.currentTimeMillis();
        File file = new File(photoPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int endIndex = photoPath.lastIndexOf(".");
        // The extension is taken from the last dot in the path, including the dot; a path with no
        // dot gets ".jpg".
        String extensionName = endIndex == -1?".jpg":photoPath.substring(endIndex);
        String fileNamePath = filePrefix + imageWidth + "_" + imageHeight + extensionName;
        OssService.get().upImage(new OssService.OssUpCallback() {
            @Override
            public void inProgress(long progress, long zong) {
            }

            @Override
            public void successImg(String fileUrl) {
                // The uploaded file URL goes to the consumer, which posts it and handles an empty
                // value as a failure.
                if (uCallback != null) uCallback.accept(fileUrl);
            }

            @Override
            public void failureImg() {
                // A failure is passed on as null, which the consumer turns into the failed state.
                if (uCallback != null) uCallback.accept(null);
            }
        }, fileNamePath, photoPath);
    }

    public void setItemAction(OnItemAction itemAction) {
        this.itemAction = itemAction;
    }

    /**
     * Gets selection, uploaded custom URLs and loading changes; the adapter works without it,
     * since each call site checks for null.
     */
    public interface OnItemAction {
        void onShowLoading(boolean isShow);
        void onCustomizeImage(String photoUrl);
        void onItemSelect(RoomBgInfo bgInfo);
    }
}
