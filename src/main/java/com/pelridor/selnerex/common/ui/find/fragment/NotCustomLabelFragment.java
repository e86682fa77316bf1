/*
 * Shows the labels of one room type as tappable tags and keeps at most one of them selected when
 * the selection comes from taps. The selection lives only in each bean's selected flag: taps and
 * setDefaultSelected set it, the adapter draws from it, and getLabelId and getLabelString read
 * back the first selected bean. onInitArguments fills the list, and initiate must run before any
 * tap because it builds the adapter and installs the click handler. setDefaultSelected may be
 * called before or after the arguments are read, because the id is kept and applied again once the
 * list is filled.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.find.NotCustomLabelPresenter;
import com.pelridor.selnerex.common.ui.find.view.INotCustomLabelView;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice picker over the labels of one room type (arguments: "roomType" and the labels as
 * the parcelable list "data").
 */
@CreatePresenter(NotCustomLabelPresenter.class)
public class NotCustomLabelFragment extends BaseMvpFragment<INotCustomLabelView, NotCustomLabelPresenter> implements INotCustomLabelView {

    public static String TAG = "NotCustomLabelFragment";

    /**
     * Container the tags are drawn into; each tag view is inflated against it.
     */
    TagFlowLayout tflCreateRoomLabel;

    /**
     * The labels from the "data" argument; the adapter is given this list, and the selected flags
     * on its beans decide how each tag is drawn.
     */
    protected final List<CreateRoomLabelInfo.TagListBean> listBeans = new ArrayList<>();
    protected TagAdapter<CreateRoomLabelInfo.TagListBean> adapter;
    protected int roomType;
    /**
     * Id passed to the last setDefaultSelected call; 0 means none, so a label whose id is 0 is
     * never selected again here.
     */
    private int defaultTagId;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_create_room_label;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        if (arguments != null) {
            roomType = arguments.getInt("roomType");
            List<CreateRoomLabelInfo.TagListBean> data = arguments.getParcelableArrayList("data");
            if (data != null) {
                listBeans.addAll(data);
            }
        }
        // Example: if setDefaultSelected(7) ran while the list was still empty, it selected
        // nothing; this call now selects the bean with id 7.
        if (defaultTagId != 0) {
            setDefaultSelected(defaultTagId);
        }
    }

    @Override
    public void initiate() {
        adapter = getAdapter();
        tflCreateRoomLabel.setAdapter(adapter);
        tflCreateRoomLabel.setOnTagClickListener((view, position, parent) -> {
            // Returning true marks the tap as handled.
            setClickImpl(adapter, position);
            return true;
        });
    }

    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {
    }

    protected TagAdapter<CreateRoomLabelInfo.TagListBean> getAdapter() {
        return new TagAdapter<CreateRoomLabelInfo.TagListBean>(listBeans) {
            @Override
            public View getView(FlowLayout parent, int position, CreateRoomLabelInfo.TagListBean labelInfo) {
                // Inflated against the layout for its layout params but not attached; the flow
                // layout adds the returned view itself.
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.flowlayout_create_room_custom_label, tflCreateRoomLabel, false);
                TextView textView = view.findViewById(R.id.tv_select);
                // The close icon of the shared tag layout stays hidden because these labels cannot
                // be deleted here.
                view.findViewById(R.id.iv_close).setVisibility(View.GONE);
                textView.setTextColor(getResources().getColor(labelInfo.isSelected() ? R.color.color_000000 : R.color.color_1A1A1A));
                view.setBackgroundResource(labelInfo.isSelected() ? R.drawable.bg_create_room_tag : R.drawable.shape_e0e0e0_radius_10dp);
                textView.setText(labelInfo.getName());
                return view;
            }
        };
    }

    /** Selects the tapped label alone. */
    protected void setClickImpl(TagAdapter<CreateRoomLabelInfo.TagListBean> labelInfoAdapter, int position) {
        // Example with four labels and a tap at position 2: index 2 is set selected and 0, 1 and 3
        // are cleared. Tapping the selected tag again keeps it selected, so a tap never clears the
        // choice.
        for (int i = 0; i < listBeans.size(); i++) {
            listBeans.get(i).setSelected(i == position);
        }
        labelInfoAdapter.notifyDataChanged();
    }

    @Override
    public int getLabelId() {
        // Returns the first selected bean in list order; getLabelString scans the same way, so
        // both describe the same bean.
        for (CreateRoomLabelInfo.TagListBean bean : listBeans) {
            if (bean.isSelected()) {
                return bean.getId();
            }
        }
        return -1;
    }

    @Override
    public String getLabelString() {
        for (CreateRoomLabelInfo.TagListBean bean : listBeans) {
            if (bean.isSelected()) {
                return bean.getName();
            }
        }
        return "";
    }

    @Override
    public void setDefaultSelected(int tagId) {
        // Kept for onInitArguments when the labels are not read yet.
        defaultTagId = tagId;
        // An id that matches no label clears every flag, so getLabelId then returns -1.
        for (CreateRoomLabelInfo.TagListBean bean : listBeans) {
            bean.setSelected(bean.getId() == tagId);
        }
        // The adapter is null until initiate runs; the flags set above are drawn when it is built.
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void delLabelSucceed(int tagId) {
        // These labels are fixed; only CustomLabelFragment deletes.
    }
}
