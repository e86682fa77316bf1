/*
 * Shows a user's photo album in a sortable nine-photo grid and, when the viewer is the owner, lets
 * them add, delete and reorder photos. The album comes from the cached UserInfo at start and is
 * redrawn by updateView whenever a matching user-info event arrives. Adds go through the camera or
 * gallery picker, deletes through IUserCore, and reorders are sent as a comma-separated pid list
 * when edit mode is closed. Server results come back as @CoreEvent callbacks that close the
 * progress dialog the request opened.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.file.IFileCoreClient;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;
import com.pelridor.xchat_framework.util.util.file.FileHelper;
import com.ellevik.ybutils.utils.log.LogUtil;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserModifyPhotosActivity extends TakePhotoActivity implements BGASortableNinePhotoLayout.Delegate {
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Upper limit on album size; uploadPicture refuses new photos once the server-side list
     * reaches 50.
     */
    private final int MAX_PICTURE = 50;
    private TextView mTextPath;
    private String urlPath;
    private BGASortableNinePhotoLayout bga;
    private TextView tvEdit;
    private TextView tvShowHint;
    private UserModifyPhotosActivity mActivity;
    private UserInfo userInfo;
    private long userId;
    /**
     * Grid order captured on the last drag; stays null until the user moves a photo, which makes
     * getPictureSortPid return an empty string.
     */
    private ArrayList<UserPhoto> models;
    /**
     * Server album list from userInfo, refreshed by updateView; used to map URLs and grid entries
     * back to pids.
     */
    private RealmList<UserPhoto> realmList;

    private void checkPermissionAndStartCamera() {
        // Camera capture also needs storage write access because the photo is saved to a file
        // before compression; takePhoto only runs from the listener once both are granted.
        checkPermission(checkPermissionListener, R.string.ask_camera, Manifest.permission.CAMERA, Manifest
                .permission.WRITE_EXTERNAL_STORAGE);
    }

    private void toggleEditMode(View view) {
        TextView tv = (TextView) view;
        // The label and hint are chosen from the state before the toggle below, so an editable
        // grid shows "编辑" as it is about to become read-only.
        tv.setText(bga.isEditable() ? "编辑" : "完成");//这个应该是用来区分完成或者编辑
        tvShowHint.setVisibility(bga.isEditable() ? View.GONE : View.VISIBLE);
        // Leaving edit mode is the only point at which the new order is sent to the server.
        if (bga.isEditable()) {
            uploadPictureSort();
        }
        bga.setEditable(!bga.isEditable());
    }

    /**
     * 获取photo的json信息
     *
     * @return pid+照片url
     */
    private GoldTransferResult getPhotoDataJson(ArrayList<String> listUrl) {
        // For each URL with a known pid, stores a {pid, photoUrl} string under the URL's index as
        // key; URLs without a pid are skipped, so keys can have gaps, e.g. URLs [a, b, c] where b
        // is unknown give keys "0" and "2".
        if (listUrl == null) {
            return null;
        }
        GoldTransferResult boudleInfo = new GoldTransferResult();
        for (int i = 0; i < listUrl.size(); i++) {
            GoldTransferResult photoInfo = new GoldTransferResult();
            long pid = getPid(listUrl.get(i));
            if (pid != 0) {
                photoInfo.putLong("pid", pid);
                photoInfo.putString("photoUrl", listUrl.get(i));
                boudleInfo.putString(i + "", photoInfo.toString());
            }
        }
        return boudleInfo;
    }

    private String getPictureSortPid() {

        StringBuilder stringBuilder = new StringBuilder();

        // Returns the grid's current order as pids that also exist in realmList, e.g. models pids
        // [7, 3] against realmList [3, 7] gives "7,3"; the nested loop costs models × realmList
        // comparisons.
        if (models == null || realmList == null) {
            return "";
        }

        for (int i = 0; i < models.size(); i++) {
            for (int j = 0; j < realmList.size(); j++) {
                if (models.get(i).getPid() == realmList.get(j).getPid()) {
                    stringBuilder.append(models.get(i).getPid());
                    stringBuilder.append(",");
                }
            }
        }
        // Drops the trailing comma; an empty builder is left alone so no match yields "".
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * 通过照片url查找照片pid
     *
     * @param picUrl 照片的url
     */
    private long getPid(String picUrl) {
        // Linear search by exact URL; 0 means no match or an empty album, and callers treat 0 as
        // "not found".
        if (!ListUtils.isListEmpty(realmList)) {
            for (int i = 0; i < realmList.size(); i++) {
                if (picUrl.equals(realmList.get(i).getPhotoUrl())) {
                    return realmList.get(i).getPid();
                }
            }
        }

        return 0;
    }

    /**
     * 调用系统相册-选择图片
     * 照片的选择
     */
    private void pickFromGallery() {
        CompressConfig compressConfig = new CompressConfig.Builder().create();
        // 512 * 1000 = 512000, the size cap handed to the compressor; the raw file is not kept
        // alongside the compressed one.
        compressConfig.setMaxSize(512 * 1000);
        compressConfig.enableQualityCompress(true);
        compressConfig.enableReserveRaw(false);
        getTakePhoto().onEnableCompress(compressConfig, true);
        getTakePhoto().onPickFromGallery();
    }

    private void initView() {
        initTitleBar("相册");
        mTextPath = findViewById(R.id.text_path);
        tvEdit = findViewById(R.id.tv_edit);
        tvShowHint = findViewById(R.id.tv_show_hint);

        // The grid reports add, delete, tap and drag events back to this activity through the
        // Delegate methods below.
        bga = findViewById(R.id.snpl_moment_add_photos);
        bga.setDelegate(this);
        // isSelf must already be read from the intent here, which is why onCreate sets it before
        // calling initView.
        if (isSelf) {
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setOnClickListener(this::toggleEditMode);
        } else {
            bga.setAlwaysShowPlus(false);
            tvEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 等待服务端删除成功后从列表中移除的位置
     */
    private int delPosition = -1;

    /**
     * 等待服务端删除的照片（网格中当前显示的那张）
     */
    private UserPhoto delPhoto;

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, UserPhoto model, ArrayList<UserPhoto> models) {
        // The displayed photo is remembered first so onPhotoDeleteClick deletes what the user
        // sees, not whatever userInfo holds at that index; the position is kept for
        // onRequestDeletePhoto, which removes that grid item.
        delPhoto = model;
        onPhotoDeleteClick(position);
        delPosition = position;
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<UserPhoto> models) {
        uploadPicture(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, UserPhoto model, ArrayList<UserPhoto> models) {
        // Collects every grid URL in display order so the viewer can page through them starting at
        // the tapped position.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            urls.add(models.get(i).getPhotoUrl());
        }
        GoldTransferResult bundleInfo = getPhotoDataJson(urls);
        if (bundleInfo == null) {
            return;
        }
        Intent intent = new Intent(mActivity, ShowPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photoJsonData", bundleInfo.toString());
        startActivity(intent);
    }

    /**
     * 删除服务端的照片
     */
    private void onPhotoDeleteClick(int position) {
        if (position >= 0) {
            getDialogManager().showProgressDialog(this, "请稍候");
            // Falls back to indexing the server list only when no grid item was recorded.
            UserPhoto userPhoto = delPhoto != null ? delPhoto : userInfo.getPrivatePhoto().get(position);
            CoreManager.getCore(IUserCore.class).requestDeletePhoto(userPhoto.getPid());
        } else {
            toast("数据异常");
        }
    }

    private void takePhoto() {
        // Timestamped file name keeps each capture separate; the parent directory is created first
        // because the capture writes straight to this URI.
        File file = FileHelper.getFile(this,
                "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        CompressConfig compressConfig = new CompressConfig.Builder().create();
        compressConfig.setMaxSize(512 * 1000);
        getTakePhoto().onEnableCompress(compressConfig, false);
        getTakePhoto().onPickFromCapture(imageUri);
    }

    private void updateView() {
        if (userInfo == null) {
            return;
        }
        realmList = userInfo.getPrivatePhoto();
        if (realmList == null) {
            return;
        }
        // The grid gets its own ArrayList copy of the Realm list, while realmList keeps the
        // original for pid lookups.
        ArrayList<UserPhoto> list = new ArrayList<>(realmList);
        bga.setData(list, true);
    }

    PermissionActivity.CheckPermListener checkPermissionListener = new PermissionActivity.CheckPermListener() {

        @Override
        public void superPermission() {
            takePhoto();
        }
    };

    /**
     * 照片的上传、本地的选择
     */
    private void uploadPicture(int position) {
        if (isSelf) {
            // A null photo list counts as empty, so the limit check passes and the picker opens.
            if (userInfo.getPrivatePhoto() != null && userInfo.getPrivatePhoto().size() >= MAX_PICTURE) {
                toast("照片已达到最大上传数");
                return;
            }
            // Offers a choice between camera capture and gallery pick; both end in takeSuccess or
            // takeFail.
            ButtonItem buttonItem = new ButtonItem("拍照上传", () -> checkPermissionAndStartCamera());
            ButtonItem buttonItem1 = new ButtonItem("本地相册", () -> pickFromGallery());
            List<ButtonItem> buttonItems = new ArrayList<>();
            buttonItems.add(buttonItem);
            buttonItems.add(buttonItem1);
            getDialogManager().showCommonPopupDialog(buttonItems, "取消", false);
        } else {
            // Non-owners get a read-only viewer of the full photo list instead of the picker.
            ArrayList<UserPhoto> list = new ArrayList<>();
            list.addAll(userInfo.getPrivatePhoto());
            Intent intent = new Intent(mActivity, ShowPhotoActivity.class);
            intent.putExtra("position", isSelf ? position - 1 : position);
            intent.putExtra("photoList", list);
            startActivity(intent);
        }

    }

    /**
     * 发送照片顺序以及调整后的信息
     */
    private void uploadPictureSort() {
        getDialogManager().showProgressDialog(this, "请稍候...");

        // 需要传入的参数
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", String.valueOf(CoreManager.getCore(IAuthCore.class).getTicket()));
        String sort = getPictureSortPid();

        // With no drag since the last load there is no order to send, so the dialog is closed and
        // no request is made.
        if (TextUtils.isEmpty(sort)) {
            getDialogManager().dismissDialog();
            return;
        }
        params.put("pids", sort);

        // Both callbacks only close the dialog; the grid keeps whatever order the user left either
        // way.
        OkHttpManager.getInstance().doPostRequest(UriProvider.modifyAlbumPosition(), params,
                new OkHttpManager.MyCallBack<GoldTransferResult>() {
                    @Override
                    public void onError(Exception e) {
                        getDialogManager().dismissDialog();
                    }

                    @Override
                    public void onResponse(GoldTransferResult response) {
                        getDialogManager().dismissDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photos_modify);
        mActivity = this;
        // Defaults are uid 0 and isSelf true when the extras are absent.
        userId = getIntent().getLongExtra("userId", 0);
        isSelf = getIntent().getBooleanExtra("isSelf", true);
        initView();
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userId);
        // With no cached user the grid stays empty until onRequestUserInfo or
        // onCurrentUserInfoUpdate delivers a matching user.
        if (userInfo != null) {
            updateView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        getDialogManager().showProgressDialog(this, "请稍候");
        // A capture or pick counts as usable only when it has an image with a non-empty compressed
        // path; otherwise the dialog opened above is closed again.
        if (result != null && result.getImage() != null &&!StringUtil.isEmpty(result.getImage().getCompressPath())) {
            String momentDir = "moment/" + CoreManager.getCore(IAuthCore.class).getCurrentUid() + "/";
        } else {
            toast("图片地址异常，请重试！");
            getDialogManager().dismissDialog();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadPhotoFail() {
        toast("操作失败，请检查网络");
        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadPhoto(String url) {
        // Shows the uploaded URL and registers it with the user's album; onRequestAddPhoto or
        // onRequestAddPhotoFaith closes the dialog afterwards.
        LogUtil.d("wls", "url:" + url);
        urlPath = url;
        mTextPath.setText(urlPath);
        //将上传后的图片地址存储到服务端
        CoreManager.getCore(IUserCore.class).requestAddPhoto(url);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // Events for other users are ignored; this one also closes any pending progress dialog,
        // unlike onRequestUserInfo.
        if (userInfo.getUid() == userId) {
            this.userInfo = userInfo;
            updateView();
            getDialogManager().dismissDialog();//请求完毕
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        if (userInfo.getUid() == userId) {
            this.userInfo = userInfo;
            updateView();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestAddPhoto() {
        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestAddPhotoFaith(String error) {
        toast("操作失败，请检查网络");
        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDeletePhoto() {
        //删除本地照片
        if (delPosition != -1) {
            // Removes only the local grid item; the position comes from the last delete click.
            bga.removeItem(delPosition);
        }

        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDeletePhotoFaith(String error) {
        toast("上传失败");
        getDialogManager().dismissDialog();
    }

    private boolean isSelf = true;

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<UserPhoto> models) {
        // Keeps the layout's list after each drag so getPictureSortPid can read the latest order
        // when edit mode closes.
        this.models = models;
    }
}
