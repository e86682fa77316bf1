/*
 * Shows a three-column grid of picked images or videos, ending with an empty-path item that acts
 * as an add button while the grid is below its limit. Tapping that item asks the caller-supplied
 * callable for a permission helper, opens the picture selector for the free slots, and writes the
 * results over the trailing button before re-appending one. The moment type (2 images, 3 video) is
 * set by the first picked file and chooses which limit applies; it returns to 2 once a deletion
 * leaves no media. Each insert or remove notifies the registered listener and later rebinds the
 * whole grid, and getImagePathList returns the media without the button.
 */
package com.pelridor.selnerex.common.ui.widget.upload;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.util.ToastUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.pictureselector.StartPictureSelector;
import com.pelridor.selnerex.common.ui.community.adapter.RecyclerGridAdapter;
import com.pelridor.selnerex.common.utils.FileUtil;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.selnerex.libcommon.utils.permission.IPermission;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 多图上传
 */
public class ImageMultipleUploadView extends RecyclerView{
    private static final String TAG = "ImageMultipleUploadView";

    /**
     * Holds the media items and the trailing add button, which is recognised only by its empty
     * picture path.
     */
    private RecyclerGridAdapter mAdapter;

    private DataSetChangeListener mOnDataSetChangeListener;
    /**
     * Asked for a permission helper on each add tap; while it is null, tapping the add button does
     * nothing.
     */
    private Callable<IPermission> mOnCheckPermissionListener;

    /**
     * Limit used while the moment type is 2.
     */
    private int mSelectImageMaxCount = 9;
    /**
     * Limit used while the moment type is 3.
     */
    private int mSelectVideoMaxCount = 1;

    //2：图片，3：视频
    private int mMomentType = 2;


    public interface DataSetChangeListener{
        void onDataSetChange(ImageMultipleUploadView view);
    }

    public ImageMultipleUploadView(@NonNull Context context) {
        this(context, null);
    }

    public ImageMultipleUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageMultipleUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first because initListener registers its observer and click listeners on
        // the adapter that init creates.
        init(context);
        initListener();
    }

    private void init(Context context){
        mAdapter = new RecyclerGridAdapter();
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(mAdapter);
        setSelectMaxCount(mSelectImageMaxCount, mSelectVideoMaxCount);

        //取消动画
        ItemAnimator itemAnimator = getItemAnimator();
        if (itemAnimator != null){
            // A zero change duration keeps the delayed full rebinds after each insert or remove
            // from animating item changes.
            itemAnimator.setChangeDuration(0);
        }

        // Starts with just the add button, so an empty grid still offers a way to pick media.
        mAdapter.clearItemData();
        addItemData(createAddImage());
        mAdapter.notifyDataSetChanged();
    }

    private void initListener(){
        //数据状态改变监听
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            // Reports to the listener at once, then rebinds every item after the add or remove
            // animation plus 100 ms; with no animator 120 ms is used, giving 220 ms.
            private void notifyDataSetChanged(long delayMillis){
                if (mOnDataSetChangeListener != null)
                    mOnDataSetChangeListener.onDataSetChange(ImageMultipleUploadView.this);
                postDelayed(() -> mAdapter.notifyDataSetChanged(), delayMillis + 100);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                ItemAnimator itemAnimator = getItemAnimator();
                notifyDataSetChanged(itemAnimator == null ? 120 : itemAnimator.getAddDuration());

                LogUtil.d(TAG, "UploadView.onItemRangeInserted -> start:%s, count:%s",
                        positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                ItemAnimator itemAnimator = getItemAnimator();
                notifyDataSetChanged(itemAnimator == null ? 120 : itemAnimator.getRemoveDuration());

                LogUtil.d(TAG, "UploadView.onItemRangeRemoved -> start:%s, count:%s",
                        positionStart, itemCount);
            }

        });
        //删除图片
        mAdapter.setOnItemDeleteClickListener((adapter, view, data, position) -> {
            // Taken before removal and still counting any trailing button, so it equals the limit
            // only when the grid was full, for example nine images and no button under the image
            // limit of 9.
            final int itemCount = mAdapter.getItemCount();
            //先删除数据
            mAdapter.removeItemData(position);
            mAdapter.notifyItemRemoved(position);

            if (itemCount == getSelectMaxCount())
                addItemData(createAddImage());//数达到最大后，删除后，是没有按钮的，需要补上
            //删除完成后判断列表是否已清空，是则重置类型
            if (getItemCountBySkipAddButton() == 0)
                mMomentType = 2;

            LogUtil.d(TAG, "UploadView.OnItemDeleteClick -> pos:%s, itemCount:%s, data:%s",
                    position, itemCount, data);
        });
        //预览图片
        mAdapter.setOnItemClickListener((adapter, view, data, position) -> {
            final Context context = getContext();
            //判断是否为添加按钮
            if (checkAddPicture(position)){
                addPictureConfig();

                LogUtil.d(TAG, "UploadView.OnItemClick.add -> pos:%s, data:%s", position, data);
                return;
            }
            // Empty-path items other than the trailing button fall through to the toast below.
            String path = data == null ? null : data.getPicturePath();
            if (path != null && !TextUtils.isEmpty(path)){
                PictureSelectorUtil.getInstance().addUrlToPreviewPic(context, path);

                LogUtil.d(TAG, "UploadView.OnItemClick.show -> pos:%s, path:%s", position, path);
                return;
            }
            toast(R.string.empty);

            LogUtil.e(TAG, "UploadView.OnItemClick.empty -> pos:%s", position);
        });
    }

    /**
     * 是否有添加按钮
     */
    private boolean isAddButtonByLast(){
        RecyclerGridAdapter.ItemData itemData = mAdapter.getItemDataOfLast();
        return itemData != null && TextUtils.isEmpty(itemData.getPicturePath());
    }

    /**
     * 跳过添加按钮来获取item的数量
     */
    public int getItemCountBySkipAddButton(){
        final int itemCount = mAdapter.getItemCount();

        return isAddButtonByLast() ? itemCount - 1 : itemCount;
    }

    /**
     * 检测add button
     */
    private boolean checkAddPicture(int position){
        // Only the last item counts, and only when it is the add button (empty path).
        final int itemCount = mAdapter.getItemCount();
        final int selectMaxCount = getSelectMaxCount();
        // The itemCount == 0 branch covers an adapter that holds not even the button.
        return (itemCount == 0 && position == 0) ||
                (itemCount > 0 && position == itemCount - 1 && isAddButtonByLast());
    }

    private void toast(@StringRes int resId){
        ToastUtil.show(getContext(), resId);
    }

    private RecyclerGridAdapter.ItemData createAddImage(){
        return new RecyclerGridAdapter.ItemData("");
    }

    private void addItemData(RecyclerGridAdapter.ItemData itemData){
        // Overwriting the trailing button keeps it from sitting in front of the new item; callers
        // re-append a button afterwards while room remains.
        if (isAddButtonByLast()){
            mAdapter.setItemData(mAdapter.getItemCount() - 1, itemData);
        }else
            mAdapter.addItemData(itemData);
    }

    private void addItemData(@NonNull MomentTypeMeta content, String mimeType){
        addItemData(new RecyclerGridAdapter.ItemData(content, mimeType));
    }

    private void addPicture(int maxNum){
        StartPictureSelector.start(getContext(), maxNum, 1,
                result -> {

                    // Count and button state are captured before any change, so the notifications
                    // at the end can describe the difference.
                    int itemCount = mAdapter.getItemCount();
                    final boolean hadAddButton = isAddButtonByLast();

                    // A null or empty result changes nothing and sends no notification.
                    if (result == null || result.size() == 0) return;

                    LocalMedia localMedia = result.get(0);
                    String mineType = localMedia != null ? localMedia.getMimeType() : null;
                    if (mineType != null){
                        // Only the first result's mime type decides; a batch of another type than
                        // media already in the grid is dropped whole, such as a video picked while
                        // images are shown.
                        int type = PictureMimeType.isHasVideo(mineType) ? 3 : 2;
                        if (getItemCountBySkipAddButton() > 0 && type != mMomentType) return;
                        mMomentType = type;
                    }

                    int startNum = 0;
                    List<MomentTypeMeta> list = FileUtil.getPhotoMomentTypeMeta(result);
                    for (MomentTypeMeta data : list){
                        if (data == null) continue;
                        // Stops at the limit of the possibly just changed type, even when the
                        // selector returned more files.
                        if (getItemCountBySkipAddButton() >= getSelectMaxCount()) break;
                        startNum++;

                        // Every item of the batch gets the first file's mime type.
                        addItemData(data, mineType);
                    }

                    LogUtil.d(TAG, "UploadView.addPicture -> result:%s, itemCount:%s, maxCount:%s",
                            result.size(), mAdapter.getItemCount(), getSelectMaxCount());

                    //最后添加一个添加按钮
                    if (mAdapter.getItemCount() < getSelectMaxCount()){
                        startNum++;
                        // Re-added only while fewer items than the limit are shown, so a full grid
                        // has no button.
                        addItemData(createAddImage());
                    }

                    // A trailing button that was overwritten is reported as changed; only rows
                    // beyond the old count are reported as inserted.
                    if (hadAddButton) mAdapter.notifyItemChanged(itemCount - 1);
                    // Example: two images plus button (3 items) and three new images under a limit
                    // of 9 give item 2 changed and items 3 to 5 inserted, 6 items including the
                    // new button.
                    mAdapter.notifyItemRangeInserted(itemCount, mAdapter.getItemCount() - itemCount);
                });
    }

    private void addPictureConfig(){
        if (mOnCheckPermissionListener == null) return;
        int itemCount = getItemCountBySkipAddButton();
        // Free slots under the current type's limit, e.g. limit 9 with 4 media gives 5; zero or
        // less returns without asking for permissions.
        final int maxNum = getSelectMaxCount() - itemCount;

        LogUtil.d(TAG, "UploadView.addPictureConfig -> maxNum:%s, itemCount:%s, maxCount:%s",
                maxNum, itemCount, getSelectMaxCount());

        if (maxNum <= 0) return;
        try {
            // The grant callback captures maxNum, so the selector opens with the count computed at
            // tap time; the requested permissions are camera and external storage read and write.
            IPermission permission = mOnCheckPermissionListener.call();
            if (permission != null)
                permission.checkPermission(() -> addPicture(maxNum), R.string.ask_again,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception e) {
            // A failing callable is only printed and no selector opens.
            e.printStackTrace();
        }
    }

    public List<MomentTypeMeta> getImagePathList() {
        List<MomentTypeMeta> list = new ArrayList<>();
        // Skips empty-path items such as the add button, copying each picked item's local path,
        // video image path, width and height into a new MomentTypeMeta.
        for (RecyclerGridAdapter.ItemData data : mAdapter.getDataList()){
            if (data == null) continue;
            String path = data.getPicturePath();
            if (TextUtils.isEmpty(path)) continue;
            MomentTypeMeta contents = new MomentTypeMeta();
            contents.setLocalVideoImage(data.getVideoImagePath());
            contents.setLocalUrl(path);
            contents.setW(data.getWidth());
            contents.setH(data.getHeight());
            list.add(contents);
        }
        return list;
    }

    /**
     * 动态类型
     */
    public int getMomentType(){
        // 2 for images and 3 for video, as set by the last accepted pick.
        return mMomentType;
    }

    public void setSelectMaxCount(int maxImageCount, int maxVideoCount){
        // Only stores the limits; items already in the grid are not trimmed and the button is not
        // re-checked until the next add or delete.
        mSelectImageMaxCount = maxImageCount;
        mSelectVideoMaxCount = maxVideoCount;
    }

    public int getSelectMaxCount() {
        // With the defaults this gives 1 for video and 9 for images.
        return getMomentType() == 3 ?
                mSelectVideoMaxCount : mSelectImageMaxCount;
    }

    public void setOnDataSetChangeListener(DataSetChangeListener listener){
        // Called on every observed insert or remove, before the delayed rebind.
        mOnDataSetChangeListener = listener;
    }

    public void setOnCheckPermissionListener(Callable<IPermission> s) {
        this.mOnCheckPermissionListener = s;
    }

}
