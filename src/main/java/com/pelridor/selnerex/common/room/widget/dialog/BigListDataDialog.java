/*
 * Shows a bottom-aligned room ranking dialog whose list comes from a server request keyed by two
 * pieces of state: type (1 pay, 2 income) and dataType (1 day, 2 week, 3 all). onCreateView binds
 * the views and resolves roomId, initView labels the tabs and wires their clicks, and initRv
 * creates the adapter and sends the first request. Tab clicks go to typeChange or dataTypeChange,
 * which update the state and tab styling and then call getData. A response is applied only while
 * both tabs still match the request that produced it. A host can register SelectOptionAction to
 * hear about time-tab clicks and finished requests.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;
import com.pelridor.selnerex.common.room.avroom.adapter.RoomConsumeListAdapter;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.ui.widget.ButtonPayList;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;
import com.pelridor.xchat_framework.common.util.RoomModeUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 房间贡献榜单数据显示框
 */

public class BigListDataDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private String TAG = "BigListDataDialog";
    @BindView(R.id.bu_pay_tab)
    TextView buPayTab;
    @BindView(R.id.bu_imcome_tab)
    TextView buImcomeTab;
    @BindView(R.id.iv_close_dialog)
    ImageView ivCloseDialog;
    @BindView(R.id.bu_tab_day)
    ButtonPayList buTabDay;
    @BindView(R.id.bu_tab_week)
    ButtonPayList buTabWeek;
    @BindView(R.id.bu_tab_all)
    ButtonPayList buTabAll;
    @BindView(R.id.rv_pay_income_list)
    RecyclerView rvPayIncomeList;
    Unbinder unbinder;
    private RoomConsumeListAdapter roomConsumeListAdapter;
    /**
     * Sent as the "uid" request parameter. It stays 0 when neither the room session nor the
     * current room info supplies one.
     */
    private long roomId;

    //1 支出榜 2 收入榜
    private int type = 1;
    //1 2 3 日周总 数据类型
    private int dataType = 1;
    /**
     * Set to GONE by a successful response that holds entries and to VISIBLE by one that holds an
     * empty list.
     */
    private View noDataView;


    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TYPE = "KEY_TYPE";

    public static final String TYPE_ONLINE_USER = "ONLINE_USER";//在线
    public static final String TYPE_CONTRIBUTION = "ROOM_CONTRIBUTION";//贡献榜



    /**
     * 切换时间
     *
     * @param type 1:日 2:周 3:总
     */
    private void dataTypeChange(int type) {
        // Reselecting the current time tab sends no request and does not notify
        // selectOptionAction.
        if (type == dataType) {
            //相同的tab 不需要刷新数据
            return;
        }
        //更新线
        dataType = type;
        // dataType is updated first because the underline and color checks below compare against
        // it.
        buTabDay.getLine().setVisibility(dataType == 1 ? View.VISIBLE : View.INVISIBLE);
        buTabWeek.getLine().setVisibility(dataType == 2 ? View.VISIBLE : View.INVISIBLE);
        buTabAll.getLine().setVisibility(dataType == 3 ? View.VISIBLE : View.INVISIBLE);
        //更新字体颜色
        int selected = getResources().getColor(R.color.room_rank_tab_selected);
        int unSelected = getResources().getColor(R.color.room_rank_tab_un_selected);
        buTabDay.getTabName().setTextColor(dataType == 1 ? selected : unSelected);
        buTabWeek.getTabName().setTextColor(dataType == 2 ? selected : unSelected);
        buTabAll.getTabName().setTextColor(dataType == 3 ? selected : unSelected);

        // Only time-tab changes call optionClick; typeChange does not.
        if (selectOptionAction != null) {
            selectOptionAction.optionClick();
        }
        getData();
    }

    private void getData() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(roomId));
        params.put("dataType", String.valueOf(dataType));
        params.put("type", String.valueOf(type));
        String url = UriProvider.JAVA_WEB_URL + "/roomctrb/queryByType";
        LogUtil.i(TAG, "getData, type: %d, roomId: %d, url: %s, dataType: %d", type, roomId, url, dataType);
        // The tab state is copied at request time so onResponse can tell whether the user has
        // switched since. For example, a week reply (reqDataType 2) that arrives after the
        // all-time tab was picked finds dataType 3 and is dropped.
        final int reqType = type;
        final int reqDataType = dataType;
        OkHttpManager.getInstance().doGetRequest(url, params, new OkHttpManager.MyCallBack<ServiceResult<List<RoomConsumeInfo>>>() {
            @Override
            public void onError(Exception e) {
                // An error only notifies the listener, and the list and empty view keep what they
                // show.
                if (selectOptionAction != null) {
                    selectOptionAction.onDataResponse();
                }
            }

            @Override
            public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                LogUtil.i(TAG, "getData, onResponse: response: %s", response);
                // The listener is told before the staleness check, so it also hears about
                // responses that are then discarded.
                if (selectOptionAction != null) {
                    selectOptionAction.onDataResponse();
                }
                // A failed response, null data or a response for a tab no longer selected leaves
                // the current list and the empty view as they were.
                if (reqType == type && reqDataType == dataType
                        && response.isSuccess() && response.getData() != null) {
                    if (noDataView != null) {
                        noDataView.setVisibility(response.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    }
                    if (roomConsumeListAdapter != null) {
                        LogUtil.i(TAG, "getData, onResponse: data: %s", response.getData());
                        roomConsumeListAdapter.setNewData(response.getData());
                    }
                }
            }
        });
    }

    private void initRv() {
        rvPayIncomeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter exists before the first request goes out, so its response can be applied;
        // that request uses the defaults type 1 and dataType 1.
        roomConsumeListAdapter = new RoomConsumeListAdapter(getContext());
        roomConsumeListAdapter.setOnItemClickListener(this);
        rvPayIncomeList.setAdapter(roomConsumeListAdapter);
        getData();
    }

    private void initView() {
        buTabDay.getTabName().setText("日榜");
        buTabWeek.getTabName().setText("周榜");
        buTabAll.getTabName().setText("总榜");

        // Matches the default dataType of 1, so the day tab starts underlined and highlighted.
        buTabDay.getLine().setVisibility(View.VISIBLE);
        buTabDay.getTabName().setTextColor(getResources().getColor(R.color.room_rank_tab_selected));
        buTabWeek.getTabName().setTextColor(getResources().getColor(R.color.room_rank_tab_un_selected));
        buTabAll.getTabName().setTextColor(getResources().getColor(R.color.room_rank_tab_un_selected));

        buPayTab.setOnClickListener(v -> typeChange(1));
        buImcomeTab.setOnClickListener(v -> typeChange(2));

        buTabDay.setOnClickListener(v -> dataTypeChange(1));
        buTabWeek.setOnClickListener(v -> dataTypeChange(2));
        buTabAll.setOnClickListener(v -> dataTypeChange(3));
    }

    public static BigListDataDialog newContributionListInstance(Context context) {
        String info = context.getString(R.string.contribution_list_text);
        return newInstance(info, TYPE_CONTRIBUTION);
    }

    public static BigListDataDialog newInstance(String title, String type) {
        BigListDataDialog dialogFragment = new BigListDataDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_TYPE, type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Switching between the pay list (1) and the income list (2) always drops back to the day
     * list. From income week (type 2, dataType 2) to pay, it sets type 1, dataType 1 and adapter
     * rankType 0, then requests type 1, dataType 1.
     */
    private void typeChange(int type) {
        if (type == this.type) {
            return;
        }
        //设置tab颜色
        buTabDay.getTabName().setTextColor(getResources().getColor(R.color.room_rank_tab_selected));
        buTabWeek.getTabName().setTextColor(getResources().getColor(R.color.room_rank_tab_un_selected));
        buTabAll.getTabName().setTextColor(getResources().getColor(R.color.room_rank_tab_un_selected));

        //设置数据类型
        if (roomConsumeListAdapter != null) {
            // The adapter's rankType is one less than type: 0 for pay, 1 for income.
            if (type == 1) {
                roomConsumeListAdapter.rankType = 0;
            } else {
                roomConsumeListAdapter.rankType = 1;
            }
        }
        //重置为日榜
        dataType = 1;
        // type must be set before getData, which reads it for the request parameters and for the
        // later staleness check.
        this.type = type;
        buTabDay.getLine().setVisibility(dataType == 1 ? View.VISIBLE : View.INVISIBLE);
        buTabWeek.getLine().setVisibility(dataType == 2 ? View.VISIBLE : View.INVISIBLE);
        buTabAll.getLine().setVisibility(dataType == 3 ? View.VISIBLE : View.INVISIBLE);

        // The selected top tab is white at size 20, and the other uses the unselected color at
        // size 18.
        buPayTab.setTextColor(getResources().getColor(type == 1 ? R.color.white : R.color.room_rank_un_selected));
        buImcomeTab.setTextColor(getResources().getColor(type == 2 ? R.color.white : R.color.room_rank_un_selected));
        buPayTab.setTextSize(type == 1 ? 20 : 18);
        buImcomeTab.setTextSize(type == 2 ? 20 : 18);
        getData();
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close_dialog) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Passing the content view as parent with attach set to false lets the root's layout
        // params be resolved without adding it to that parent.
        View contentView = inflater.inflate(R.layout.dialog_big_list_data, ((ViewGroup) window.findViewById(android.R.id.content)), false);
        unbinder = ButterKnife.bind(this, contentView);
        // ColorDrawable(0) gives the window a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog 宽充满，高度随内容自适应,对齐底部
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        // In service-room mode the uid comes from the room service session; otherwise it comes
        // from the current room info when there is one.
        if (RoomModeUtils.isServiceRoomMode()) {
            roomId = CoreManager.getService(IRoomService.class).getRoomSession().getRoomInfo().getUid();
        } else {
            if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                roomId = AvRoomDataManager.get().getCurrentRoomInfo().getUid();
            }
        }
        contentView.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        noDataView = contentView.findViewById(R.id.tv_no_data);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initRv();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, and a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<RoomConsumeInfo> roomConsumeInfoList = roomConsumeListAdapter.getData();
        if (ListUtils.isListEmpty(roomConsumeInfoList)) {
            return;
        }
        // position indexes the adapter's current data, which each accepted response replaces as a
        // whole.
        RoomConsumeInfo roomConsumeInfo = roomConsumeInfoList.get(position);
        UserInfoDialogManager.showDialogFragment(getContext(),roomConsumeInfo.getCtrbUid());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private SelectOptionAction selectOptionAction;

    public void setSelectOptionAction(SelectOptionAction selectOptionAction) {
        this.selectOptionAction = selectOptionAction;
    }

    /**
     * Lets a host react to time-tab clicks and to each finished request, whether it succeeded or
     * failed.
     */
    public interface SelectOptionAction {
        //点击了某一选项
        void optionClick();

        //接口数据响应完毕
        void onDataResponse();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // The transaction goes on the back stack, so the back key pops the dialog through the
        // fragment manager; super.show commits it and returns the commit id.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        return super.show(transaction, tag);
    }
}
