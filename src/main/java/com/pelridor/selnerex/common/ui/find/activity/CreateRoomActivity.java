package com.pelridor.selnerex.common.ui.find.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGAHeightWrapGridView;

import com.selnerex.ui.widget.AppToolBar;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.find.CreateRoomPresenter;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.find.fragment.CustomLabelFragment;
import com.pelridor.selnerex.common.ui.find.fragment.NotCustomLabelFragment;
import com.pelridor.selnerex.common.ui.find.view.ICreateRoomView;
import com.pelridor.selnerex.common.ui.find.view.INotCustomLabelView;
import com.pelridor.selnerex.common.ui.find.widget.dialog.CreateRoomConfirmDialog;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity;
import com.pelridor.selnerex.libcommon.widget.CommonDialog;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import com.pelridor.selnerex.common.base.adapter.CommonAdapter;
import com.pelridor.selnerex.common.base.adapter.ViewHolder;
import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Screen where a user picks a room type from a grid, a label within that type and a title, then
 * creates a room or re-enters their own. The presenter loads the label data; setupSuccessView
 * builds one label fragment per type and fills the grid with those types plus a trailing
 * placeholder cell. The starting tab comes from the intent extra or from per-user saved
 * preferences. Pressing create checks the microphone permission and validates input before asking
 * the presenter for the user's room. The presenter answers through the view callbacks or the
 * createRoomSucceed core event. mCurTabChoose is the index shared by the grid, the fragment list
 * and the random-title picker.
 */
@CreatePresenter(CreateRoomPresenter.class)
public class CreateRoomActivity extends BaseMvpActivity<ICreateRoomView, CreateRoomPresenter> implements ICreateRoomView {

    @BindView(R2.id.app_tool_bar)
    AppToolBar appToolBar;
    @BindView(R2.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R2.id.create_room_type_gridview)
    BGAHeightWrapGridView createRoomTypeGridView;
    @BindView(R2.id.create_room_notify_all_iv)
    ImageView createRoomNotifyAllIv;
    @BindView(R2.id.create_room_title)
    EditText createRoomTitle;
    @BindView(R2.id.btn_create_room)
    Button btnCreateRoom;

    /**
     * Holds the server label list followed by one extra item of type -1, so grid positions match
     * mFragmentList indexes for every real type.
     */
    private CommonAdapter<CreateRoomLabelInfo> mGridViewAdapter;
    /**
     * One fragment per label type, in the same order as the grid; stays null until
     * setupSuccessView runs, and the create check returns early while it is null or empty.
     */
    private List<Fragment> mFragmentList;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Index of the chosen type in mFragmentList and the grid data; -1 means none chosen yet.
     */
    private int mCurTabChoose = -1;
    /**
     * Index of the type saved after the last successful creation; when it equals the current tab,
     * the button reads "进入房间" instead of "创建房间".
     */
    private int mOldSelectedIndex = -1;

    /**
     * The first fans-notice cooldown response restores the saved choice silently; later responses
     * come from the user tapping the checkbox.
     */
    private boolean isFirstLoad = true;

    private SharedPreferences preferences;
    private Random mTitleRandom;
    /**
     * True while the title text came from the random picker; focusing the field clears such a
     * title, and switching tabs picks a new one.
     */
    private boolean isUsingRandomTitle;
    private boolean isCheckNoticeFans;

    private static final String TAG = "CreateRoomActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_room_for_miaobo);
        ButterKnife.bind(this);
        initView();
        // initView runs first because it creates mGridViewAdapter, which setupSuccessView fills
        // once the load started by initData returns.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            showNoData();
            return;
        }
        // A missing extra gives 0. start(context) and the invite overload pass -1, which is out of
        // range, so setupSuccessView falls back to the saved preferences.
        mCurTabChoose = intent.getIntExtra("data", 0);
        // The preference file name includes the current uid, so each account keeps its own last
        // type and label.
        preferences = getSharedPreferences("create_room_type_and_label" + CoreManager.getCore(IAuthCore.class).getCurrentUid(), MODE_PRIVATE);
        mTitleRandom = new Random();
        setCallback();
        getMvpPresenter().loadData();
        getMvpPresenter().getLastRoomInfo();

        // This first cooldown request arrives while isFirstLoad is still true, so its response
        // restores the saved checkbox state instead of toasting.
        getMvpPresenter().getRoomNoticeFansCd();
    }

    private void initView() {
        appToolBar.setOnLeftImgBtnClickListener(() -> finish());
        appToolBar.getTvTitle().getPaint().setFakeBoldText(true);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTopBg.getLayoutParams();
        int width = DensityUtil.getScreenWidth(this);
        // Keeps the banner at a 375:194 ratio using integer arithmetic; a 1080-pixel-wide screen
        // gives 194*1080/375 = 558 pixels high.
        layoutParams.height = Math.round(194 * width / 375);
        ivTopBg.setLayoutParams(layoutParams);

        mGridViewAdapter = new CommonAdapter<CreateRoomLabelInfo>(R.layout.item_create_room_type) {
            @Override
            public void onUpdate(ViewHolder h, CreateRoomLabelInfo item, int position) {
                ImageView itemIv = (ImageView) h.getView(R.id.create_room_type_item_iv);
                ImageView selectIv = (ImageView) h.getView(R.id.create_room_type_item_selecet_iv);
                if (item != null) {
                    switch (item.getType()) {
                        // Types 3 and 6 get distinct unselected and selected images. Types 4 and 5
                        // set only the unselected image, and any other type gets no image.
                        case 3:
                            itemIv.setImageResource(R.drawable.ic_create_room_type3_unselect);
                            selectIv.setImageResource(R.drawable.ic_create_room_type3);
                            break;
                        case 4:
                            itemIv.setImageResource(R.drawable.ic_create_room_type4);
                            break;
                        case 5:
                            itemIv.setImageResource(R.drawable.ic_create_room_type5);
                            break;
                        case 6:
                            itemIv.setImageResource(R.drawable.ic_create_room_type6_unselect);
                            selectIv.setImageResource(R.drawable.ic_create_room_type6);
                            break;
                        // -1 is the placeholder appended in setupSuccessView; it shows the same
                        // image in both states and its clicks are ignored below.
                        case -1:
                            itemIv.setImageResource(R.drawable.ic_create_room_type_none);
                            selectIv.setImageResource(R.drawable.ic_create_room_type_none);
                            break;
                        default:
                            itemIv.setImageDrawable(null);
                            break;
                    }
                    if (item.isSelected()) {
                        itemIv.setVisibility(View.INVISIBLE);
                        selectIv.setVisibility(View.VISIBLE);
                    } else {
                        itemIv.setVisibility(View.VISIBLE);
                        selectIv.setVisibility(View.INVISIBLE);
                    }
                }

                itemIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item != null && item.getType() != -1) {
                            createRoomTypeGridView.requestFocus();
                            List<CreateRoomLabelInfo> data = getData();
                            // Single selection: only the clicked item stays selected. The grid
                            // position then picks the fragment, which holds because the
                            // placeholder sits after every real type.
                            for (CreateRoomLabelInfo itemData : data) {
                                itemData.setSelected(itemData == item);
                            }
                            mGridViewAdapter.notifyDataSetChanged();
                            switchFragment(position);
                        }
                    }
                });
            }
        };

        createRoomTypeGridView.setAdapter(mGridViewAdapter);
        createRoomTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus while a random title is shown empties the field so the user types
                // a fresh title instead of editing the suggestion.
                if (b) {
                    if (isUsingRandomTitle) {
                        createRoomTitle.setText(null);
                        isUsingRandomTitle = false;
                    }
                }
            }
        });
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .keyboardEnable(true)
                .init();
    }

    public static void start(Context context) {
        start(context, -1);
    }

    public static void start(Context context, String inviteUid) {
        Intent intent = new Intent(context, CreateRoomActivity.class);
        // -1 forces the saved-preference path; inviteUid is read back in createRoomSucceed and
        // passed on when the room is opened.
        intent.putExtra("data", -1);
        intent.putExtra("inviteUid", inviteUid);
        context.startActivity(intent);
    }

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, CreateRoomActivity.class);
        starter.putExtra("data", type);
        context.startActivity(starter);
    }

    /**
     * Validation runs only after RECORD_AUDIO is granted. It checks, in order, that fragments are
     * loaded, the title is not empty, the tab index is valid and a label is chosen. A tab whose
     * fragment does not implement INotCustomLabelView ends with no action.
     */
    private void checkPermissionAndCreateRoom(View view) {
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                if (mFragmentList == null || mFragmentList.size() <= 0) {
                    return;
                }
                if (TextUtils.isEmpty(createRoomTitle.getText().toString())) {
                    ToastUtil.show("请输入房间标题");
                    return;
                }
                if (mCurTabChoose < 0 || mCurTabChoose >= mFragmentList.size())
                    return;
                if (mFragmentList.get(mCurTabChoose) instanceof INotCustomLabelView) {
                    INotCustomLabelView fragment = (INotCustomLabelView) mFragmentList.get(mCurTabChoose);
                    if (fragment == null) {
                        return;
                    }
                    int tagId = fragment.getLabelId();
                    // -1 means no label has been picked in the fragment, so the user gets a toast
                    // instead of a request.
                    if (tagId != -1) {
                        // This progress dialog is dismissed by whichever presenter callback
                        // answers: createRoomSucceed, loadDataFailure, showCreateRoomConfirmDialog
                        // or requestRoomInfoFailView.
                        getDialogManager().showProgressDialog(CreateRoomActivity.this, getString(R.string.waiting_text));
                        getMvpPresenter().getCurrentUserRoomInfo(tagId,
                                getMvpPresenter().getRoomTypeByIndex(mCurTabChoose),
                                isCheckNoticeFans,
                                createRoomTitle.getText().toString());
                    } else {
                        ToastUtil.show("请选择标签类型");
                    }
                }
            }
        }, R.string.ask_again, Manifest.permission.RECORD_AUDIO);
    }

    private void setCallback() {
        btnCreateRoom.setOnClickListener(view -> checkPermissionAndCreateRoom(view));
    }

    @OnClick(6440)
    public void onCreateRoomNotifyAllClicked() {
        createRoomTypeGridView.requestFocus();
        // Unchecking happens locally. Checking goes through the cooldown request, and
        // requestNoticeFansCdSuccess sets the box only when the cooldown is 0.
        if (isCheckNoticeFans) {
            createRoomNotifyAllIv.setImageResource(R.drawable.log_in_btn_check_nor);
            isCheckNoticeFans = false;
        } else {
            getMvpPresenter().getRoomNoticeFansCd();
        }
    }

    @OnClick(R2.id.create_room_notify_all_desc)
    public void onCreateRoomNotifyAllDescClicked() {
        createRoomTypeGridView.requestFocus();
        // Single-OK dialog that explains the notify-all-fans option.
        CommonDialog dialog = new CommonDialog();
        dialog.setSingleOkMode();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.notify_all_fans));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOKClick() {

            }
        });

    }

    @OnClick(R2.id.create_room_title_refresh)
    public void onCreateRoomTitleRefreshClicked() {
        // Hides the keyboard and marks the title as random, so the next focus on the field clears
        // it.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(createRoomTitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        createRoomTypeGridView.requestFocus();
        if (!isUsingRandomTitle) {
            isUsingRandomTitle = true;
        }
        if (mGridViewAdapter.getData().size() == 0) return;
        // With no tab chosen yet, the first type is used; the earlier size check keeps index 0
        // valid.
        if (mCurTabChoose == -1 && mGridViewAdapter.getData().size() > 0) {
            mCurTabChoose = 0;
        }
        // Uses the grid data, whose real types share indexes with the label list, so the chosen
        // type's own title pool is used.
        CreateRoomLabelInfo curTabLabelInfo = mGridViewAdapter.getData().get(mCurTabChoose);
        if (curTabLabelInfo == null) return;
        List<String> titleList = curTabLabelInfo.getTitleList();
        if (titleList == null || titleList.size() <= 0) return;
        // nextInt(size) returns 0 to size-1; with three titles each one is picked with equal
        // chance.
        String title = titleList.get(mTitleRandom.nextInt(titleList.size()));
        if (!TextUtils.isEmpty(title)) {
            createRoomTitle.setText(title);
            createRoomTitle.setSelection(title.length());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Arrives through the ICreateRoomClient core event. It leaves any current room, opens the
     * user's own room with the optional inviteUid, then saves the type and label so the next visit
     * preselects them.
     */
    @CoreEvent(coreClientClass = ICreateRoomClient.class)
    public void createRoomSucceed(int tagId, int type) {
        getDialogManager().dismissDialog();
        LogUtil.e(TAG, "type=" + type + " " + getMvpPresenter().getRoomTypeStringByIndex(type));
        LogUtil.e(TAG, "tag=" + ((INotCustomLabelView) mFragmentList.get(mCurTabChoose)).getLabelString());
        RoomUtil.exitRoom(null);

        RoomConstant.start(this, CoreManager.getCore(IAuthCore.class).getCurrentUid(), getIntent().getStringExtra("inviteUid"), null);

        saveCreateRoomTypeAndLabel(tagId, type);
        finish();
    }

    /**
     * Builds one fragment per type, choosing the custom or non-custom label fragment from
     * isCustomTag. Each fragment gets its room type and tag list as arguments, and fragments are
     * only added to the container when first shown by switchFragment.
     */
    @Override
    public void setupSuccessView(List<CreateRoomLabelInfo> createRoomLabelInfos) {
        FragmentTransaction beginTransaction = getSupportFragmentManager()
                .beginTransaction();

        int labelSize = createRoomLabelInfos.size();
        mFragmentList = new ArrayList<>(labelSize);
        for (int i = 0; i < labelSize; i++) {
            Fragment fragment;
            if (createRoomLabelInfos.get(i).isCustomTag()) {
                fragment = new CustomLabelFragment();
            } else {
                fragment = new NotCustomLabelFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("roomType", createRoomLabelInfos.get(i).getType());
            bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) createRoomLabelInfos.get(i).getTagList());
            fragment.setArguments(bundle);

            mFragmentList.add(fragment);
        }
        beginTransaction.commitAllowingStateLoss();

        // A copy is used so the placeholder does not enter createRoomLabelInfos, whose indexes
        // must match mFragmentList. The copy holds the same item objects, so setSelected below
        // also shows in the grid.
        List<CreateRoomLabelInfo> gridDatas = new ArrayList<>(createRoomLabelInfos);
        CreateRoomLabelInfo noneDateInfo = new CreateRoomLabelInfo();
        noneDateInfo.setType(-1);
        gridDatas.add(noneDateInfo);
        mGridViewAdapter.replaceAll(gridDatas);

        // A valid index from the intent wins; otherwise the last saved type, or type 6, is
        // restored.
        if (mCurTabChoose >= 0 && mCurTabChoose < createRoomLabelInfos.size()) {
            createRoomLabelInfos.get(mCurTabChoose).setSelected(true);
            switchFragment(mCurTabChoose);
        } else {
            readCreateRoomTypeAndLabel(createRoomLabelInfos);
        }
    }

    /**
     * Example with types [3, 6, 4]: a saved roomType of 4 gives mOldSelectedIndex 2, which
     * overrides the index 1 found for type 6. With nothing saved the default 6 makes both indexes
     * 1. If neither type is present, mCurTabChoose stays out of range and is reset to 0.
     */
    private void readCreateRoomTypeAndLabel(List<CreateRoomLabelInfo> createRoomLabelInfos) {
        int lastType = preferences.getInt("roomType", 6);
        for (int i = 0; i < createRoomLabelInfos.size(); ++i) {
            if (lastType == createRoomLabelInfos.get(i).getType())
                mOldSelectedIndex = i;
            if (createRoomLabelInfos.get(i).getType() == 6) {
                mCurTabChoose = i;
            }
        }
        if (mOldSelectedIndex != -1) {
            mCurTabChoose = mOldSelectedIndex;
        }
        if (mCurTabChoose < 0 || mCurTabChoose >= createRoomLabelInfos.size()) {
            if (createRoomLabelInfos.isEmpty()) return;
            mCurTabChoose = 0;
        }

        createRoomLabelInfos.get(mCurTabChoose).setSelected(true);
        switchFragment(mCurTabChoose);
        // The saved tag is only restored in the fragment of the saved type. A stored 0 means no
        // tag was saved.
        if (!ListUtils.isListEmpty(mFragmentList) && mOldSelectedIndex >= 0) {
            if (mFragmentList.get(mOldSelectedIndex) instanceof INotCustomLabelView) {
                INotCustomLabelView notCustomLabelFragment = (INotCustomLabelView) mFragmentList.get(mOldSelectedIndex);
                int lastTagId = preferences.getInt("tagId", 0);
                if (lastTagId != 0) {
                    notCustomLabelFragment.setDefaultSelected(lastTagId);
                }
            }
        }

    }

    /**
     * Hides every added fragment, adds the target with its class tag the first time, then shows
     * it. It also updates the tab index, the button text and any random title. Exceptions are
     * reported rather than thrown.
     */
    private void switchFragment(int tabIndex) {
        try {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : mFragmentList) {
                if (fragment.isVisible() || fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
            Fragment nextFragment = mFragmentList.get(tabIndex);
            if (!nextFragment.isAdded())
                fragmentTransaction.add(R.id.create_room_tag_container, nextFragment,
                        (nextFragment instanceof CustomLabelFragment ? CustomLabelFragment.TAG : NotCustomLabelFragment.TAG));
            fragmentTransaction.show(nextFragment);
            fragmentTransaction.commitAllowingStateLoss();

            // Set before the title refresh below, so a new random title comes from the newly
            // chosen type.
            mCurTabChoose = tabIndex;
            if (mOldSelectedIndex != -1 && mOldSelectedIndex == tabIndex) {
                btnCreateRoom.setText("进入房间");
            } else {
                btnCreateRoom.setText("创建房间");
            }
            if (isUsingRandomTitle) {
                onCreateRoomTitleRefreshClicked();
            }
        } catch (Exception e) {
            EventHelper.reportException(e, "switchFragment");
        }
    }

    private void saveCreateRoomTypeAndLabel(int tagId, int type) {
        // Read back by readCreateRoomTypeAndLabel on the next visit from this same per-user file.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("tagId", tagId);
        edit.putInt("roomType", type);
        edit.putBoolean("createRoomNoticeFans", isCheckNoticeFans);
        edit.apply();
    }

    @Override
    public void setupFailView() {
        showNoData();
    }

    @Override
    public void loadDataFailure(String msg) {
        getDialogManager().dismissDialog();
        toast(msg);
    }

    @Override
    public void showCreateRoomConfirmDialog(int tagId, int type) {
        // The presenter answers asynchronously, so the dialog is skipped once the activity is
        // closing; showing it then could fail.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        getDialogManager().dismissDialog();
        CreateRoomConfirmDialog createRoomConfirmDialog = new CreateRoomConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putInt("type", type);
        // Passes the whole current choice, including the title text, so the dialog can finish
        // creation without reading this activity.
        bundle.putBoolean("isCheckNoticeFans", isCheckNoticeFans);
        bundle.putString("title", createRoomTitle.getText().toString());
        createRoomConfirmDialog.setArguments(bundle);
        createRoomConfirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void requestRoomInfoFailView(String errorStr) {
        getDialogManager().dismissDialog();
        onNeedRealNameAuthChecked(this, getResources().getString(R.string.real_name_auth_tips, getResources().getString(R.string.real_name_auth_tips_publish_content)));
    }

    /**
     * Prompt that cannot be closed by tapping outside; OK opens the real-name verification web
     * page and Cancel only closes it.
     */
    private void onNeedRealNameAuthChecked(final Context context, String tips) {
        DialogManager dialogManager = new DialogManager(context);
        dialogManager.setCanceledOnClickOutside(false);
        dialogManager.showOkCancelDialog(tips, getResources().getString(R.string.real_name_auth_accept),
                getResources().getString(R.string.cancel),
                new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        if (context != null) {
                            CommonWebViewActivity.start(context, UriProvider.getRealNameAuthUrl());
                        }
                    }
                });
    }

    @Override
    public void requestNoticeFansCdSuccess(Long cd) {
        // A cooldown of 0 makes the option available. On first load the checkbox takes the value
        // saved through SpUtils; on a user tap it becomes checked. A nonzero cooldown disables the
        // box, with a toast only when the user asked.
        if (cd == 0) {
            if (isFirstLoad) {
                boolean createRoomNoticeFans = (boolean) SpUtils.get(this, "createRoomNoticeFans", false);
                if (createRoomNoticeFans) {
                    createRoomNotifyAllIv.setImageResource(R.drawable.log_in_btn_check_selected);
                    isCheckNoticeFans = true;
                } else {
                    createRoomNotifyAllIv.setImageResource(R.drawable.log_in_btn_check_nor);
                    isCheckNoticeFans = false;
                }
            } else {
                createRoomNotifyAllIv.setImageResource(R.drawable.log_in_btn_check_selected);
                isCheckNoticeFans = true;
            }
        } else {
            if (!isFirstLoad)
                ToastUtil.show("该功能正在冷却中，暂不可用");
            createRoomNotifyAllIv.setImageResource(R.drawable.create_room_ic_disable);
            isCheckNoticeFans = false;
        }
        // From now on responses are treated as user taps on the checkbox.
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    @Override
    public void requestOwnRoomInfoFailureView() {
        // With no previous room to copy from, a random title for the current type is filled in.
        onCreateRoomTitleRefreshClicked();
    }

    @Override
    public void requestOwnRoomInfoSuccessView(RoomInfo roomInfo) {
        String title = roomInfo.getTitle();
        // Prefills the title from the user's existing room; an empty title leaves the field
        // unchanged.
        if (!TextUtils.isEmpty(title)) {
            createRoomTitle.setText(title);
            createRoomTitle.setSelection(title.length());

        }
    }
}
