/*
 * Lets the user write a post of up to 280 characters, attach up to nine photos from the camera or
 * album, optionally pick one topic tag, and send it through the presenter. Picked photos go into
 * the nine-photo grid and, through the presenter, into storageUrlList. FileBatchUploadManager then
 * reports each upload to success or failure, which update that list and count finished uploads in
 * atomicInteger to decide when to close the progress dialog. Topics load on the first onResume,
 * and a topicId extra preselects one once they arrive. The presenter's publish result callbacks
 * clear isPublishing and either finish or rebuild the grid from storageUrlList.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.selnerex.ui.widget.AppToolBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.find.PublicVoiceGroupPresenter;
import com.pelridor.selnerex.common.ui.find.view.IPublishVoiceGroupView;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.IVoiceGroupClient;
import com.pelridor.xchat_core.find.bean.PublishVoiceGroupInfo;
import com.pelridor.xchat_core.home.event.VoiceGroupEvent;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_core.utils.file_manager.FileBatchUploadManager;
import com.pelridor.xchat_core.utils.file_manager.FileManagerCallback;
import com.pelridor.xchat_core.utils.file_manager.UploadFailureInfo;
import com.pelridor.xchat_core.utils.file_manager.UploadSucceedInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.event.helper.EventHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays three roles: the presenter's view, the delegate for the photo grid's taps, and the
 * receiver of upload results.
 */
@CreatePresenter(PublicVoiceGroupPresenter.class)
public class PublishVoiceGroupActivity extends BaseMvpActivity<IPublishVoiceGroupView, PublicVoiceGroupPresenter>
        implements IPublishVoiceGroupView, BGASortableNinePhotoLayout.Delegate, FileManagerCallback {
    private static final String TAG = "PublishVoiceGroupActivity";

    /**
     * Request codes for startActivityForResult; onActivityResult acts on RC_CHOOSE_PHOTO,
     * REQUEST_CODE_TAKE_PHOTO and RC_PREVIEW, and the permission code is passed to EasyPerm.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 10;
    private static final int REQUEST_CODE_TAKE_PHOTO = 3;
    private static final int RC_PREVIEW = 4;
    private EditText etContent;
    private BGASortableNinePhotoLayout photoLayout;
    /**
     * Photos from the latest pick; its size is the number of upload results that must arrive
     * before the progress dialog is dismissed.
     */
    private ArrayList<UserPhoto> userPhotoArrayList;
    private BGAPhotoHelper mPhotoHelper;

    /**
     * One entry per attached photo, matched by localUrl when a photo is deleted or its upload
     * fails, and by remoteUrl when photos are flagged; the grid is rebuilt from it and publishing
     * sends its joined URLs.
     */
    private final List<UploadSucceedInfo> storageUrlList = new CopyOnWriteArrayList<>();
    /**
     * Uploads finished in the current batch, counting both successes and failures; addPhotoItems
     * replaces it with a fresh zero counter for each pick.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * Blocks a second submit; publishContent sets it and each of the five publish result callbacks
     * clears it.
     */
    private boolean isPublishing = false;
    private TextView mTextCount;
    /**
     * Shared by the length filter and the "n/280" counter text.
     */
    private final int MAX_TEXT_LENGTH = 280;
    /**
     * Makes onResume fetch the topic list only on the first resume.
     */
    private boolean isFirstLoad = true;
    /**
     * Id of the chosen topic, or -1 for none; it is sent with the post and decides which event
     * publishSucceed posts.
     */
    private long selectTagId = -1L;
    /**
     * The topicId extra, -1 when absent; it is applied only after the topic list has loaded.
     */
    private long tagId;
    private final Handler mHandler = HandlerManage.create();
    @BindView(R.id.publish_voice_group_label)
    TagFlowLayout publishVoiceGroupTopicLayout;

    protected List<VoiceGroupTopic> mVoiceGroupTopicList;
    protected TagAdapter<VoiceGroupTopic> tagAdapter;
    private VoiceGroupTopic mSelectTopic;

    /**
     * Shows a progress dialog that can't be dismissed by tapping outside and stays up until
     * success and failure have counted every photo in this pick. The paths go to the presenter
     * with storageUrlList, the counter restarts from zero for the new batch, and the converted
     * photos are appended to the grid.
     */
    private void addPhotoItems(Intent data) {
        getDialogManager().setCanceledOnClickOutside(false);
        getDialogManager().showProgressDialog(this, getString(R.string.waiting_text), true);

        ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        getMvpPresenter().addUrlList(storageUrlList, photos);
        atomicInteger = new AtomicInteger(0);
        userPhotoArrayList = getMvpPresenter().convertStrListToPhotoList(photos);
        if (userPhotoArrayList.size() > 0) {
            photoLayout.addMoreData(userPhotoArrayList);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<UserPhoto> arrayList) {
        // The grid's plus cell opens the camera-or-album popup.
        uploadPicture();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, final int position, UserPhoto bitmap, ArrayList<UserPhoto> arrayList) {
        // The grid item is removed on a later handler turn, after this callback returns, while the
        // matching storageUrlList entry is removed right away below.
        mHandler.post(() -> removePhotoItem(position));
        // Only the first entry whose localUrl equals the photo's URL is removed; any other entries
        // for the same file stay.
        if (storageUrlList != null && bitmap != null) {
            for (int i = 0; i < storageUrlList.size(); i++) {
                if (storageUrlList.get(i).localUrl.equals(bitmap.getPhotoUrl())) {
                    storageUrlList.remove(i);
                    break;
                }
            }
        }

    }

    private void removePhotoItem(int position) {
        photoLayout.removeItem(position);
    }

    @Override
    public void publishSucceed(PublishVoiceGroupInfo publicInfo) {
        isPublishing = false;
        getDialogManager().dismissDialog();
        CoreManager.notifyClients(IVoiceGroupClient.class, "publishVoiceGroupRefreshList");
        if (selectTagId == -1) {
            EventHelper.post(new VoiceGroupEvent.CloseTopicVoiceGroup());
        } else {
            EventHelper.post(new VoiceGroupEvent.OpenTopicVoiceGroup(mSelectTopic));
        }
        finish();
    }

    @Override
    public void repeatSendVoiceGroup(String repeatInfo) {
        isPublishing = false;
        getDialogManager().dismissDialog();
        toast(repeatInfo);
    }

    @Override
    public void publishFailureImgViolations(PublishVoiceGroupInfo publicInfo) {
        ToastUtil.show("图片违规，请重新添加");
        isPublishing = false;
        getDialogManager().dismissDialog();

        if (photoLayout != null && photoLayout.getData() != null) {
            photoLayout.getData().clear();
        }
        List<String> illegalPicList = publicInfo.getIllegalPicList();
        if (illegalPicList != null && illegalPicList.size() > 0) {
            // Walks backwards so removing an entry doesn't shift entries that have not been
            // checked yet; the inner break stops after the first match.
            for (int index = storageUrlList.size() - 1; index >= 0; index--) {
                for (int subIndex = 0; subIndex < illegalPicList.size(); subIndex++) {
                    if (storageUrlList.get(index).remoteUrl.equals(illegalPicList.get(subIndex))) {
                        storageUrlList.remove(index);
                        break;
                    }
                }
            }
        }

        ArrayList<UserPhoto> arrayList = new ArrayList<>();
        for (int i = 0; i < storageUrlList.size(); i++) {
            UserPhoto photo = new UserPhoto();
            photo.setPhotoUrl(storageUrlList.get(i).localUrl);
            arrayList.add(photo);
        }
        photoLayout.setData(arrayList, true);
    }

    @Override
    public void publishFailureSensitiveWord() {
        isPublishing = false;
        getDialogManager().dismissDialog();
        ToastUtil.show("内容含有敏感词，发布失败!");
    }

    @Override
    public void publishFailure(String errorInfo) {
        isPublishing = false;
        getDialogManager().dismissDialog();
        ToastUtil.show(errorInfo);
    }

    @Override
    public void success(UploadSucceedInfo succeedInfo) {
        getMvpPresenter().updateUrlListInfo(storageUrlList, succeedInfo);
        atomicInteger.incrementAndGet();

        if (userPhotoArrayList != null && atomicInteger.get() >= userPhotoArrayList.size()) {
            getDialogManager().dismissDialog();
        }
    }

    @Override
    public void failure(UploadFailureInfo failureInfo) {
        ToastUtil.show("上传图片失败!");
        atomicInteger.incrementAndGet();

        if (photoLayout != null && photoLayout.getData() != null) {
            photoLayout.getData().clear();
        }

        if (storageUrlList != null) {
            // Unlike the delete path, this backward loop removes every entry whose localUrl
            // matches, not just the first.
            for (int i = storageUrlList.size() - 1; i >= 0; i--) {
                if (storageUrlList.get(i).localUrl.equals(failureInfo.localUrl)) {
                    storageUrlList.remove(i);
                }
            }
        }

        ArrayList<UserPhoto> list = new ArrayList<>();
        for (int i = 0; i < storageUrlList.size(); i++) {
            UserPhoto photo = new UserPhoto();
            photo.setPhotoUrl(storageUrlList.get(i).localUrl);
            list.add(photo);
        }
        photoLayout.setData(list, true);

        if (userPhotoArrayList != null && atomicInteger.get() >= userPhotoArrayList.size()) {
            getDialogManager().dismissDialog();
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<UserPhoto> arrayList) {

    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, UserPhoto bitmap, ArrayList<UserPhoto> arrayList) {
        // Opens a preview of all grid photos at the tapped index; its result comes back under
        // RC_PHOTO_PREVIEW.
        ArrayList<String> strings = getMvpPresenter().convertPhotoListToStrList(arrayList);
        BGAPhotoPickerPreviewActivity.IntentBuilder builder = new BGAPhotoPickerPreviewActivity.IntentBuilder(this);
        builder.previewPhotos(strings);
        builder.selectedPhotos(strings);
        builder.maxChooseCount(photoLayout.getMaxItemCount());
        builder.currentPosition(i);
        builder.isFromTakePhoto(false);
        startActivityForResult(builder.build(), RC_PHOTO_PREVIEW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_voice_group);
        ButterKnife.bind(this);

        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "miaomiao_camera_photo");

        // Camera shots are written to a folder under the external storage root.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);

        etContent = (EditText) findViewById(R.id.et_content);
        // The filter caps input at MAX_TEXT_LENGTH; its listener updates the counter, and on
        // overflow shows a toast and pins the counter at 280/280.
        LengthFilter lengthFilter = new LengthFilter(MAX_TEXT_LENGTH);
        lengthFilter.setInputListener(new LengthFilter.InputListener() {
            @Override
            public void onInputNormal(int inputLength) {
                mTextCount.setText(inputLength + "/" + MAX_TEXT_LENGTH);
            }

            @Override
            public void onInputOverFlowError() {
                toast(R.string.voice_group_content_overflow);
                mTextCount.setText(MAX_TEXT_LENGTH + "/" + MAX_TEXT_LENGTH);
            }
        });
        etContent.setFilters(new InputFilter[]{lengthFilter});

        mTextCount = (TextView) findViewById(R.id.hall_tv_voice_text_count);
        mTextCount.setText("0/" + MAX_TEXT_LENGTH);

        photoLayout = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        photoLayout.setDeleteDrawableResId(R.drawable.common_photo_delete);
        photoLayout.setPlusDrawableResId(R.drawable.common_photo_add);
        photoLayout.setDelegate(this);
        // Nine slots in all; the album picker is limited to the slots still free.
        photoLayout.setMaxItemCount(9);

        // Registers for upload results; onDestroy unregisters.
        FileBatchUploadManager.newInstance().registerFileManagerCallback(this, this);
        initTitleBarNew();

        String content = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(content)) {
            // Done after mTextCount is found, because setText passes the text through the input
            // filters and the listener above writes to mTextCount.
            etContent.setText(content);
        }

        mVoiceGroupTopicList = new ArrayList<>();
        tagAdapter = getAdapter();
        publishVoiceGroupTopicLayout.setAdapter(tagAdapter);
        // Taps go to onTopicTagClicked, which manages the selection; the select listener only logs
        // positions.
        publishVoiceGroupTopicLayout.setOnTagClickListener((view, position, parent) -> onTopicTagClicked(view, position, parent));
        publishVoiceGroupTopicLayout.setOnSelectListener(selectPosSet -> {
            for (Integer position : selectPosSet) {
                LogUtil.d(TAG, "selectPosSet", position);
            }

        });

        // Stored here and applied in getTopicSuccess, once onResume has loaded the topics.
        tagId = getIntent().getLongExtra("topicId", -1L);
    }

    // 话题标签点击
    private boolean onTopicTagClicked(View view, int position, FlowLayout parent) {
        setClickImpl(position);
        return false;
    }

    private void initTitleBarNew() {
        AppToolBar mAppToolBar = findViewById(R.id.app_tool_bar);
        mAppToolBar.setOnLeftImgBtnClickListener(this::finish);
        mAppToolBar.getTvTitle().setText("动态发布");
        mAppToolBar.getTvTitle().getPaint().setFakeBoldText(true);
        // The right toolbar button publishes.
        mAppToolBar.setOnRightImgBtnClickListener(() -> publishContent());
    }


    /**
     * Rejects a call while a publish is in flight or when the text is empty. Otherwise it sets
     * isPublishing and shows a blocking dialog, then sends the text, the joined URLs and layout
     * type derived from storageUrlList, and selectTagId, which is -1 when no topic is chosen.
     */
    private void publishContent() {

        if (isPublishing) {
            toast("正在发布中，请稍后再试");
            return;
        }
        String content = etContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("内容不能为空!");
            return;
        }
        isPublishing = true;
        getDialogManager().setCanceledOnClickOutside(false);
        getDialogManager().showProgressDialog(this, getString(R.string.waiting_text), true);
        getMvpPresenter().publicVoiceGroupContent(content, getMvpPresenter().
                getJointUrlStr(storageUrlList), getMvpPresenter().getImgLayoutType(storageUrlList), selectTagId);
    }

    /**
     * Starts the activity from the fragment's context.
     */
    public static void start(Fragment fragment) {
        start(fragment.getContext());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishVoiceGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * 带预填文字启动
     *
     * @param context
     * @param content
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, PublishVoiceGroupActivity.class);
        intent.putExtra("text", content);
        context.startActivity(intent);
    }

    /**
     * Starts the activity with a topic to preselect once topics load.
     */
    public static void start(Context context, long topicId) {
        Intent intent = new Intent(context, PublishVoiceGroupActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
            getMvpPresenter().getVoiceGroupTopicList();
        }
    }

    /**
     * Each tag's checkbox mirrors the topic's isSelected flag, so notifyDataChanged redraws the
     * selection; the first two positions show the hot marker and the rest hide it while keeping
     * its space.
     */
    protected TagAdapter<VoiceGroupTopic> getAdapter() {
        return new TagAdapter<VoiceGroupTopic>(mVoiceGroupTopicList) {
            @Override
            public View getView(FlowLayout parent, int position, VoiceGroupTopic s) {
                View contentView = LayoutInflater.from(PublishVoiceGroupActivity.this)
                        .inflate(R.layout.flowlayout_voice_group_topic_label, publishVoiceGroupTopicLayout, false);
                CheckBox checkBox = contentView.findViewById(R.id.checkbox);
                checkBox.setChecked(s.isSelected());
                checkBox.setText(s.getTitle());
                View checkboxHot = contentView.findViewById(R.id.checkbox_hot);
                if (position == 0 || position == 1) {
                    checkboxHot.setVisibility(View.VISIBLE);
                } else {
                    checkboxHot.setVisibility(View.INVISIBLE);
                }
                return contentView;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileBatchUploadManager.newInstance().unregisterFileManagerCallback(this);
    }

    @Override
    public void getTopicSuccess(List<VoiceGroupTopic> topicList) {
        mVoiceGroupTopicList.clear();
        if (topicList.size() > 0) {
            mVoiceGroupTopicList.addAll(topicList);
            tagAdapter.notifyDataChanged();
            if (tagId != -1) {
                setDefaultSelected(tagId);
            }
        }
    }

    @Override
    public void getTopicFailure(String message) {
        toast(message);
    }

    /**
     * Single selection: tapping the selected topic clears it and resets selectTagId to -1; tapping
     * another clears all flags and selects only that one. For example, with topic 5 selected,
     * tapping 5 leaves none selected, while tapping 7 selects just 7.
     */
    protected void setClickImpl(int position) {
        VoiceGroupTopic topic = mVoiceGroupTopicList.get(position);

        if (selectTagId == topic.getId()) {
            topic.setSelected(false);
            tagAdapter.notifyDataChanged();
            selectTagId = -1;
            mSelectTopic = null;
            return;
        }
        for (int i = 0; i < mVoiceGroupTopicList.size(); i++) {
            mVoiceGroupTopicList.get(i).setSelected(false);
        }
        topic.setSelected(true);
        selectTagId = topic.getId();
        mSelectTopic = topic;
        tagAdapter.notifyDataChanged();
    }

    /**
     * Sets each topic's flag to whether its id matches, and records the match as the selection. If
     * no id matches, all flags end up false but selectTagId is left as it was. An empty list only
     * stores the id for later.
     */
    public void setDefaultSelected(long tagId) {
        if (!ListUtils.isListEmpty(mVoiceGroupTopicList)) {
            for (int i = 0; i < mVoiceGroupTopicList.size(); i++) {
                mVoiceGroupTopicList.get(i).setSelected(mVoiceGroupTopicList.get(i).getId() == tagId);
                if (mVoiceGroupTopicList.get(i).getId() == tagId) {
                    selectTagId = tagId;
                    mSelectTopic = mVoiceGroupTopicList.get(i);
                }
            }
            tagAdapter.notifyDataChanged();
        } else {
            this.tagId = tagId;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            addPhotoItems(data);
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                ArrayList<String> images = new ArrayList<>(Collections.singletonList(mPhotoHelper.getCameraFilePath()));
                BGAPhotoPickerPreviewActivity.IntentBuilder builder = new BGAPhotoPickerPreviewActivity.IntentBuilder(this);
                builder.isFromTakePhoto(true);
                builder.maxChooseCount(1);
                builder.previewPhotos(images);
                builder.selectedPhotos(images);
                builder.currentPosition(0);
                startActivityForResult(builder.build(), RC_PREVIEW);
            } else if (requestCode == RC_PREVIEW && data != null) {
                if (BGAPhotoPickerPreviewActivity.getIsFromTakePhoto(data)) {
                    mPhotoHelper.refreshGallery();
                }
                addPhotoItems(data);
            }
        }
    }

    /**
     * Shows a popup with camera and album choices plus a cancel label.
     */
    private void uploadPicture() {
        ButtonItem buttonItem1 = new ButtonItem("拍照上传", this::takePhoto);
        ButtonItem buttonItem2 = new ButtonItem("本地相册", PublishVoiceGroupActivity.this::choosePhotoFromAlbum);
        List<ButtonItem> buttonItemList = new ArrayList<>();
        buttonItemList.add(buttonItem1);
        buttonItemList.add(buttonItem2);
        getDialogManager().showCommonPopupDialog(buttonItemList, "取消", false);
    }

    private void choosePhotoFromAlbum() {
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                BGAPhotoPickerActivity.IntentBuilder builder = new BGAPhotoPickerActivity.IntentBuilder(PublishVoiceGroupActivity.this);
                // Limits the pick to the free slots; with 4 photos in the grid, up to 5 can be
                // chosen.
                builder.maxChooseCount(photoLayout.getMaxItemCount() - photoLayout.getItemCount());
                builder.selectedPhotos(null);
                builder.pauseOnScroll(false);
                Intent photoPickerIntent = builder.build();
                startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);

            }
        }, R.string.tip_permission_camera_storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * When both camera and storage permissions are held, this launches the camera and shows a
     * toast if building or starting the intent throws; otherwise it only requests the permissions.
     */
    public void takePhoto() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPerm.hasPermissions(this, perms)) {
            try {
                Intent takePhotoIntent = mPhotoHelper.getTakePhotoIntent();
                startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                ToastUtil.show(getResources().getString(R.string.bga_pp_not_support_take_photo));
            }
        } else {
            EasyPerm.requestPermissions(
                    this,
                    getResources().getString(R.string.tip_permission_camera_storage),
                    REQUEST_CODE_PERMISSION_TAKE_PHOTO,
                    perms);
        }
    }
}
