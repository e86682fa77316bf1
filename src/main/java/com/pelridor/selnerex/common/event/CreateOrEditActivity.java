/*
 * Drives a form screen that either creates a new event or edits one passed in through the intent.
 * The form collects a cover image, name, start time, duration, up to three topics and a
 * description. onCreate reads the intent first so edit mode is known, then builds the views and
 * both selector dialogs, wires the listeners, and fills in defaults and any existing event. Every
 * change to a required input ends in updateSubmitView, which enables or disables the submit
 * button. Submitting first uploads a newly picked image to OssService when needed, then builds a
 * BaseEvent and hands it to IEventCore. The outcome arrives through the @CoreEvent callbacks,
 * which close the progress dialog and either finish or show an error.
 */
package com.pelridor.selnerex.common.event;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.DateTimePicker4Activity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.xchat_core.event.BaseDuration;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.event.BaseTopic;
import com.pelridor.xchat_core.event.DetailEvent;
import com.pelridor.xchat_core.event.DurationList;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.event.IEventCoreClient;
import com.pelridor.xchat_core.event.TopicList;
import com.pelridor.xchat_core.file.service.OssService;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateOrEditActivity extends BaseActivity implements BaseSelector.OnItemCheckedListener {

    /**
     * Intent extra key for the event to edit; a missing or null extra means create mode.
     */
    public static final String KEY = "_key_";

    private static final String TAG = "CreateOrEditActivity";

    private View submitView;

    private View nameInputContainer;
    private EditText nameEditText;
    private TextView nameLimitTextView;

    private View startTimeInputContainer;
    private TextView startTimeTextView;

    private View durationContainer;
    private TextView durationTextView;

    private View topicContainer;
    private final List<TextView> topicTextViews = new ArrayList<>();

    private ImageView imageView;
    private View deleteView;

    private TextView topicHintTextView;

    private EditText descEditText;
    private TextView descLimitTextView;

    /**
     * These limits only appear as the denominators of the live counters, so typing 12 characters
     * in the name shows "12/30".
     */
    public static final int NAME_MAX_LENGTH = 30;
    public static final int DESC_MAX_LENGTH = 130;

    /**
     * timeFormat fills this in the order month, day, weekday, hour, minute.
     */
    public static final String TIME_FORMAT = "%s.%s, %s, %s:%s";

    /**
     * Set only by parseIntent when a DetailEvent arrives. It controls the title, the create hint,
     * the initial submit state, the image rule in updateSubmitView and which result
     * onCreateSuccess posts.
     */
    private boolean isEditorMode = false;

    private BaseEvent baseEvent = null;

    /**
     * Holds the picked file until it is uploaded; resultMediaRes and onDeleteImageClick both reset
     * it.
     */
    private String imageLocalPath;
    /**
     * Set after a successful upload and cleared on every new pick or delete, so a resubmit after a
     * failed save skips uploading the same file again.
     */
    private String uploadedImageUrl;
    /**
     * Start time chosen in the picker, or restored from the edited event; trySave reads its
     * timeMs.
     */
    private DateTimePicker4Activity.TimeFull timeFull;
    private List<BaseDuration> durationList;
    private BaseSelector durationSelector;
    private BaseSelector topicSelector;
    private TopicList topicList;
    /**
     * Selected duration item; trySave maps it back to a BaseDuration through durationList.
     */
    private ChoiceRecyclerView.Data selectedDurationData;
    private List<ChoiceRecyclerView.Data> selectedTopicData;
    private DateTimePicker4Activity dateTimePicker;

    public static void start(@NonNull Activity activity) {
        start(activity, null);
    }

    public static void start(@NonNull Activity activity, @Nullable BaseEvent baseEvent) {
        start(activity, baseEvent, -1);
    }

    /**
     * The shorter overloads pass -1, and Android returns no result to the caller for a negative
     * request code.
     */
    public static void start(@NonNull Activity activity, @Nullable BaseEvent baseEvent, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditActivity.class);
        intent.putExtra(KEY, baseEvent);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews and initTitle read isEditorMode, and initData needs the
        // selectors that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_event);
        parseIntent();
        initViews();
        setListeners();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        try {
            // A serialized extra that is not a DetailEvent throws ClassCastException here; it is
            // swallowed, and the screen stays in create mode.
            baseEvent = (DetailEvent) intent.getSerializableExtra(KEY);
            if (baseEvent != null) {
                isEditorMode = true;
            }
        } catch (Throwable ignored) {
        }
    }

    private void initViews() {
        initTitle();

        submitView = findViewById(R.id.submit);

        nameInputContainer = findViewById(R.id.event_name_input);
        startTimeInputContainer = findViewById(R.id.event_start_time_input);
        durationContainer = findViewById(R.id.event_duration_input);
        topicContainer = findViewById(R.id.event_topic_input);

        imageView = findViewById(R.id.image);
        deleteView = findViewById(R.id.delete);

        nameEditText = findViewById(R.id.event_name_edit);
        descEditText = findViewById(R.id.event_desc_edit);

        nameLimitTextView = findViewById(R.id.event_name_edit_length);
        descLimitTextView = findViewById(R.id.event_desc_edit_length);

        startTimeTextView = findViewById(R.id.event_start_time_edit);
        durationTextView = findViewById(R.id.event_duration_edit);
        topicHintTextView = findViewById(R.id.event_topic_edit);

        topicTextViews.add(findViewById(R.id.topic_1));
        topicTextViews.add(findViewById(R.id.topic_2));
        topicTextViews.add(findViewById(R.id.topic_3));

        if (isEditorMode) {
            findViewById(R.id.create_hint).setVisibility(View.GONE);
        }

        // Both selectors must exist before initData gives durations to durationSelector and before
        // any topic result arrives.
        initDurationDialog();
        initTopicsSelector();

        showTopicHint();
    }

    private void initData() {
        // Asynchronous call; the topic list arrives later in onGetTopicSuccess.
        CoreManager.getCore(IEventCore.class).getOptionalTopics();
        // Duration options come from the fixed DurationList.DEFAULT, so the selector is filled
        // before any server reply.
        setDurationRVData(DurationList.DEFAULT);

        if (!isEditorMode || baseEvent == null) {
            return;
        }

        ImageLoadUtils.loadImage(this, baseEvent.getPic(), imageView);
        deleteView.setVisibility(View.VISIBLE);

        // setText fires the name watcher, which already updates the counter and the submit state.
        nameEditText.setText(baseEvent.getName());

        // Restoring timeFull from the stored start time lets trySave send a timestamp even if the
        // picker is never reopened.
        timeFull = DateTimePicker4Activity.getTimeFull(this, baseEvent.getStartTimeMs());
        String timeText = timeFormat(timeFull);
        startTimeTextView.setText(timeText);

        // If the stored duration is not in the default list, the duration field stays blank and
        // submit stays disabled until one is chosen.
        BaseDuration duration = DurationList.find(baseEvent.getDurationSeconds());
        if (duration != null) {
            setDuration(Utils.toData(duration));
        }

        List<BaseTopic> topics = baseEvent.getTopics();
        if (topics != null) {
            setSelectedTopics(Utils.toData(topics));
        }

        descEditText.setText(baseEvent.getDesc());

        updateSubmitView();
    }

    private void initTopicsSelector() {
        // The null check keeps a single dialog per activity; its checked items come back through
        // onItemChecked.
        if (topicSelector == null) {
            topicSelector = new TopicSelector(getActivity());
            topicSelector.setOnItemCheckedListener(this);
        }
    }

    private void initDurationDialog() {
        if (durationSelector == null) {
            durationSelector = new DurationSelector(getActivity());
            durationSelector.setOnItemCheckedListener(this);
        }
    }

    private void initTitle() {
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        // The right button shows only in edit mode, and its click does nothing here.
        mTitleBar.setShowRight(isEditorMode ? View.VISIBLE : View.GONE);
        String centerTitle = getString(isEditorMode ? R.string.edit : R.string.event_create);
        mTitleBar.setCentreTitle(centerTitle);
        mTitleBar.setTitleTypeBold(true);
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                finish();
            }

            @Override
            public void ClickRight(View v) {
            }
        });
    }

    private void setListeners() {
        submitView.setOnClickListener(this);
        // In edit mode the button starts enabled; initData then runs updateSubmitView to check it
        // again.
        if (!isEditorMode) {
            submitView.setEnabled(false);
        }
        startTimeInputContainer.setOnClickListener(this);
        durationContainer.setOnClickListener(this);
        topicContainer.setOnClickListener(this);
        imageView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        nameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputString = s.length() + "/" + NAME_MAX_LENGTH;
                nameLimitTextView.setText(inputString);
                // The name is required, so every edit rechecks the submit state.
                updateSubmitView();
            }
        });

        descEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The description is optional, so this watcher only updates the counter.
                String inputString = s.length() + "/" + DESC_MAX_LENGTH;
                descLimitTextView.setText(inputString);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == submitView) {
            onSubmit();
        } else if (startTimeInputContainer == v) {
            onStartTimeClick();
        } else if (durationContainer == v) {
            onDurationClick();
        } else if (topicContainer == v) {
            onTopicClick();
        } else if (imageView == v) {
            onImageClick();
        } else if (deleteView == v) {
            onDeleteImageClick();
        }
    }

    private void onDeleteImageClick() {
        // Clearing baseEvent's pic as well means that, in edit mode, updateSubmitView then
        // requires a new image before submit.
        imageView.setImageResource(R.drawable.icon_event_add);
        imageLocalPath = null;
        uploadedImageUrl = null;
        if (baseEvent != null) {
            baseEvent.setPic(null);
        }
        deleteView.setVisibility(View.GONE);

        updateSubmitView();
    }

    private void onImageClick() {
        checkPermission(this::addPictureFromPhotoAlbum, R.string.ask_again,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void addPictureFromPhotoAlbum() {
        PictureSelectorUtil.getInstance().selectorPic(this,
                1, true,
                new Point(4, 3), new Point(480, 360),
                new MeOnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        super.onResult(result);
                        // Only the first selected item's local path is used.
                        if (result.size() > 0) {
                            String localPath = AppUtils.getPhotoLocalPath(result).get(0);
                            resultMediaRes(localPath);
                        }
                    }
                });
    }

    private void resultMediaRes(String localPath) {
        imageLocalPath = localPath;
        // A new pick discards any earlier upload URL, so the next submit uploads this file.
        uploadedImageUrl = null;

        updateSubmitView();

        if (!TextUtils.isEmpty(imageLocalPath)) {
            ImageLoadUtils.loadImage(this, imageLocalPath, imageView);
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }

    private void onTopicClick() {
        topicSelector.show();
    }

    private void onDurationClick() {
        durationSelector.show();
    }

    private void onStartTimeClick() {
        // Any open picker is dismissed first so only one exists; the new picker starts at the
        // current time.
        long currentTime = System.currentTimeMillis();
        if (dateTimePicker != null) {
            dateTimePicker.dismiss();
            dateTimePicker = null;
        }

        dateTimePicker = DateTimePicker4Activity.newInstance(currentTime, 7)
                .setCallback(timeFull -> {
                    // Shadows the field: the callback's timeFull is stored into the activity's
                    // field.
                    this.timeFull = timeFull;
                    String timeText = timeFormat(timeFull);
                    startTimeTextView.setText(timeText);

                    updateSubmitView();
                });
        dateTimePicker.show(getSupportFragmentManager());
    }

    /**
     * For example, month 5, day 12, week "Tue", hour "09", min "30" gives "5.12, Tue, 09:30".
     */
    public static String timeFormat(@NonNull DateTimePicker4Activity.TimeFull timeFull) {
        return String.format(TIME_FORMAT, timeFull.month, timeFull.day,
                timeFull.week, timeFull.hour, timeFull.min);
    }

    /**
     * Requires an image, name, start time and duration; topics and description never block submit.
     * For example, in edit mode with an existing pic, a name, a time and a duration, the button is
     * enabled; after a delete clears the pic, it stays disabled until a new image is picked.
     */
    private void updateSubmitView() {
        boolean enabled = true;

        if (!isEditorMode) {
            enabled &= !TextUtils.isEmpty(imageLocalPath);
        }

        // In edit mode baseEvent is non-null, so an image is needed only once the event's own pic
        // has been cleared.
        if (isEditorMode && enabled && TextUtils.isEmpty(baseEvent.getPic())) {
            enabled &= !TextUtils.isEmpty(imageLocalPath);
        }

        if (enabled) {
            enabled &= !TextUtils.isEmpty(nameEditText.getText());
        }

        if (enabled) {
            enabled &= !TextUtils.isEmpty(startTimeTextView.getText());
        }

        if (enabled) {
            enabled &= !TextUtils.isEmpty(durationTextView.getText());
        }

        submitView.setEnabled(enabled);
    }

    private void onSubmit() {
        showProgressDialog();

        // A non-empty uploadedImageUrl means an earlier attempt already uploaded this file, so the
        // upload is skipped.
        if (!TextUtils.isEmpty(imageLocalPath) && TextUtils.isEmpty(uploadedImageUrl)) {
            // upload cover
            uploadPhoto(imageLocalPath);
        } else {
            trySave();
        }
    }

    @Override
    public void onItemChecked(BaseSelector selector,
                              List<ChoiceRecyclerView.Data> itemCheckedList) {
        LogUtil.d(TAG, selector + ":" + itemCheckedList.size());
        if (selector == topicSelector) {
            setSelectedTopics(itemCheckedList);
        } else if (selector == durationSelector) {
            // An empty duration selection keeps the previous duration.
            if (!itemCheckedList.isEmpty()) {
                setDuration(itemCheckedList.get(0));
            }
        }
    }

    private void setTopicRVData(List<ChoiceRecyclerView.Data> topicData, int selectedIndex) {
        topicSelector.setData(topicData);
        // A value of -1, as passed by setOptionalTopicRVData, or any out-of-range index leaves
        // nothing checked.
        if (selectedIndex >= 0 && selectedIndex < topicData.size()) {
            topicSelector.setItemCheck(selectedIndex, true);
        }
    }

    private void setOptionalTopicRVData(TopicList topicList) {
        if (topicList == null || topicList.getList() == null) {
            return;
        }

        // Kept so trySave can build the topic JSON from the full list.
        this.topicList = topicList;

        List<ChoiceRecyclerView.Data> topicData = new ArrayList<>();
        for (BaseTopic t : topicList.getList()) {
            topicData.add(Utils.toData(t));
        }

        setTopicRVData(topicData, -1);
    }

    private void setSelectedTopics(List<ChoiceRecyclerView.Data> itemCheckedList) {
        // Any count is stored, but only the first three are shown; a null or empty list brings
        // back the hint. The submit state is left alone because topics are optional.
        selectedTopicData = itemCheckedList;
        if (selectedTopicData != null && !selectedTopicData.isEmpty()) {
            hideTopicHint();
            hideTopicViews();
            for (int i = 0; i < itemCheckedList.size() && i < topicTextViews.size(); i++) {
                TextView tv = topicTextViews.get(i);
                tv.setVisibility(View.VISIBLE);
                tv.setText(itemCheckedList.get(i).getText());
            }
        } else {
            showTopicHint();
        }
    }

    private void showTopicHint() {
        hideTopicViews();
        topicHintTextView.setVisibility(View.VISIBLE);
    }

    private void hideTopicHint() {
        topicHintTextView.setVisibility(View.GONE);
    }

    private void hideTopicViews() {
        for (View v : topicTextViews) {
            v.setVisibility(View.GONE);
        }
    }

    private void setDuration(ChoiceRecyclerView.Data selectedDurationData) {
        // A null item is still stored, but the text and the submit state are left unchanged.
        this.selectedDurationData = selectedDurationData;
        if (this.selectedDurationData != null) {
            durationTextView.setText(selectedDurationData.getText());
            updateSubmitView();
        }
    }

    private void setDurationRVData(List<BaseDuration> durationList) {
        if (durationList == null) {
            return;
        }
        // Kept so Utils.findDuration can match the selected item back to a BaseDuration.
        this.durationList = durationList;
        List<ChoiceRecyclerView.Data> durationData = new ArrayList<>();
        for (BaseDuration d : durationList) {
            durationData.add(Utils.toData(d));
        }
        durationSelector.setData(durationData);
    }

    private void uploadPhoto(@NonNull String imagePath) {
        // Without a dot there is no extension to take, so the dialog closes and nothing is saved.
        if (TextUtils.isEmpty(imagePath) || !imagePath.contains(".")) {
            dismissDialog();
            return;
        }

        // Builds a name from the time and the image size: at time 1000 for a 480x360 "/x/a.jpg"
        // the result is "avatar/1000480_360.jpg".
        String fileName = "avatar" + "/" + System.currentTimeMillis();

        File file = new File(imagePath);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // decodeFile fills outWidth and outHeight in newOpts; the returned bitmap is not kept.
        BitmapFactory.decodeFile(file.getAbsolutePath(), newOpts);
        fileName += newOpts.outWidth + "_" + newOpts.outHeight;

        String postfix = imagePath.substring(imagePath.lastIndexOf("."));
        fileName = fileName + postfix;

        // On success with a non-empty URL, saving continues in onUploadPhoto; on failure, a toast
        // shows and the dialog closes.
        OssService.get().upImage(new OssService.OssUpCallback() {
            @Override
            public void successImg(String url) {
                if (!TextUtils.isEmpty(url)) {
                    onUploadPhoto(url);
                }
            }

            @Override
            public void failureImg() {
                toast(R.string.network_error_reload);
                dismissDialog();
            }

            @Override
            public void inProgress(long progress, long zong) {
            }
        }, fileName, imagePath);
    }

    private void onUploadPhoto(@NonNull String url) {
        uploadedImageUrl = url;
        if (baseEvent != null) {
            // Writing the URL into baseEvent keeps the edit-mode image check in updateSubmitView
            // satisfied.
            baseEvent.setPic(url);
        }
        trySave();
    }

    private void trySave() {
        String name = nameEditText.getText().toString();
        // A missing timeFull becomes -1, which the check below rejects.
        long startTimeMs = timeFull != null ? timeFull.timeMs : -1;
        BaseDuration duration =
                Utils.findDuration(durationList, selectedDurationData);

        // If any required value is missing, the dialog closes silently and nothing is sent.
        if (TextUtils.isEmpty(name) || startTimeMs <= 0 || duration == null) {
            dismissDialog();
            return;
        }

        BaseEvent pushedEvent = new BaseEvent();

        // edit mode
        if (baseEvent != null) {
            // Copying the id is what makes createEvent treat this as an edit of the existing
            // event.
            pushedEvent.setId(baseEvent.getId());
        }

        pushedEvent.setName(name);
        pushedEvent.setStartTimeMs(timeFull.timeMs);
        // pic is set only when an image was uploaded in this session; otherwise it stays unset on
        // the pushed event.
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            pushedEvent.setPic(uploadedImageUrl);
        }
        pushedEvent.setDurationSeconds(duration.getValue());
        // Topics are sent only once the optional topic list has loaded, because the JSON is built
        // from it.
        if (selectedTopicData != null && topicList != null) {
            pushedEvent.setTopicJsonStr(
                    Utils.topicJsonArrayString(topicList.getList(), selectedTopicData));
        }
        pushedEvent.setDesc(descEditText.getText().toString());

        // The outcome comes back through onCreateSuccess or onCreateFailed, which close the
        // dialog.
        CoreManager.getCore(IEventCore.class).createEvent(pushedEvent);
    }

    private void showProgressDialog() {
        // Errors while showing the dialog are printed and ignored, so submit continues without it.
        try {
            getDialogManager().showProgressDialog(this, R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public @NonNull
    CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras instead of the defaults the activity would otherwise supply.
        return CreationExtras.Empty.INSTANCE;
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onCreateSuccess() {
        ToastUtil.showLongDefault(getString(R.string.submit_review));
        dismissDialog();
        // Edit mode posts its result code together with the event id; create mode posts a
        // different code with no id.
        if (isEditorMode) {
            DOM.getInstance().setResult(30063426, baseEvent.getId());
        } else {
            DOM.getInstance().setResult(30063428);
        }
        finish();
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onCreateFailed(int code, String tips) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "onCreateFailed:"+code + "," + tips);
        }
        dismissDialog();

        // Server tips take priority; otherwise EventErrorMsg maps the code, falling back to the
        // generic submit_failed text.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showLongDefault(tips);
        } else {
            String msgStr = EventErrorMsg.getErrorMsg(code, getString(R.string.submit_failed));
            ToastUtil.showLongDefault(msgStr);
        }
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetTopicSuccess(TopicList topicList) {
        setOptionalTopicRVData(topicList);
    }

    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onGetTopicFailed(int code, String tips) {
        // If tips is empty, a topic load failure is silent, and the selector keeps whatever data
        // it had.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showLongDefault(tips);
        }
    }

    /**
     * No-op TextWatcher, so the anonymous watchers override only afterTextChanged.
     */
    private static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
