/*
 * Label picker for room creation that extends NotCustomLabelFragment with user-defined labels. An
 * extra entry named "+自定义" with isCustomLabel -1 is appended to listBeans. Tapping it opens
 * CreateRoomCustomLabelDialog for roomType and clears every selection, while other taps use the
 * parent's selection logic. Label lists arrive from the ICreateRoomClient event, and deletions
 * from the presenter's view callback. Either way listBeans changes first and the TagAdapter is
 * then told to redraw. Labels of type 0 show a close icon that asks the presenter to delete them
 * by id.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.presenter.find.NotCustomLabelPresenter;
import com.pelridor.selnerex.common.ui.find.view.INotCustomLabelView;
import com.pelridor.selnerex.common.ui.find.widget.dialog.CreateRoomCustomLabelDialog;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

@CreatePresenter(NotCustomLabelPresenter.class)
public class CustomLabelFragment extends NotCustomLabelFragment implements INotCustomLabelView {

    public static String TAG = "CustomLabelFragment";

    /**
     * Scans every entry for isCustomLabel -1 and appends a new one only when none is found, so
     * repeated calls never duplicate it. An empty list ends up holding only that entry.
     */
    private void getCustomLabelInfo() {
        boolean has = false;
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getIsCustomLabel() == -1) {
                has = true;
                break;
            }
        }
        if (!has) {
            CreateRoomLabelInfo.TagListBean tagListBean = new CreateRoomLabelInfo.TagListBean();
            tagListBean.setName("+自定义");
            tagListBean.setIsCustomLabel(-1);
            listBeans.add(tagListBean);
        }
    }

    /**
     * Events for other room types are ignored. On a match the list is replaced by the delivered
     * labels, and the add entry is appended again because clear removed it. The null check covers
     * events that arrive before getAdapter has run.
     */
    @CoreEvent(coreClientClass = ICreateRoomClient.class)
    public void addLabelSucceed(int typeName, List<CreateRoomLabelInfo.TagListBean> labelInfos) {
        if (roomType == typeName) {
            listBeans.clear();
            listBeans.addAll(labelInfos);
            getCustomLabelInfo();
            if (adapter != null) {
                adapter.notifyDataChanged();
            }
        }
    }

    /**
     * Removes only the first entry with a matching id, then stops. An id that is not found leaves
     * the list and the view unchanged.
     */
    @Override
    public void delLabelSucceed(int id) {
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getId() == id) {
                listBeans.remove(i);
                adapter.notifyDataChanged();
                return;
            }
        }
    }

    @Override
    protected TagAdapter<CreateRoomLabelInfo.TagListBean> getAdapter() {
        // Called before the adapter is built, so the add entry is already in the list it shows.
        getCustomLabelInfo();
        return new TagAdapter<CreateRoomLabelInfo.TagListBean>(listBeans) {
            @Override
            public View getView(FlowLayout parent, int position, CreateRoomLabelInfo.TagListBean createRoomLabelInfo) {
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.flowlayout_create_room_custom_label, tflCreateRoomLabel, false);
                TextView textView = view.findViewById(R.id.tv_select);
                ImageView imageView = view.findViewById(R.id.iv_close);
                // The add entry is always drawn grey with no close icon. Real labels show the
                // close icon only for type 0 and switch text colour and background on isSelected.
                if (createRoomLabelInfo.getIsCustomLabel() != -1) {
                    if (createRoomLabelInfo.getType() == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setOnClickListener(v -> deleteLabel(createRoomLabelInfo, v));
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    textView.setTextColor(getResources().getColor(createRoomLabelInfo.isSelected() ? R.color.color_000000 : R.color.color_1A1A1A));
                    view.setBackgroundResource(createRoomLabelInfo.isSelected() ? R.drawable.bg_create_room_tag : R.drawable.shape_e0e0e0_radius_10dp);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_1A1A1A));
                    imageView.setVisibility(View.GONE);
                    view.setBackgroundResource(R.drawable.shape_e0e0e0_radius_10dp);
                }
                textView.setText(createRoomLabelInfo.getName());
                return view;
            }
        };
    }

    private void deleteLabel(CreateRoomLabelInfo.TagListBean createRoomLabelInfo, View v) {
        // Only sends the request. The entry stays in listBeans until delLabelSucceed reports this
        // id.
        getMvpPresenter().delCustomLabel(createRoomLabelInfo.getId());
    }

    @Override
    protected void setClickImpl(TagAdapter<CreateRoomLabelInfo.TagListBean> labelInfoAdapter, int position) {
        CreateRoomLabelInfo.TagListBean createRoomLabelInfo = labelInfoAdapter.getItem(position);
        // getItem can return null, and in that case the tap is ignored.
        if (createRoomLabelInfo != null) {
            if (createRoomLabelInfo.getIsCustomLabel() == -1) {
                CreateRoomCustomLabelDialog dialog = new CreateRoomCustomLabelDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", roomType);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "");
                // The add entry is never marked selected. Every other selection is cleared before
                // the redraw, so no label is still highlighted while the dialog is open.
                for (int j = 0; j < listBeans.size(); j++) {
                    listBeans.get(j).setSelected(false);
                }
                labelInfoAdapter.notifyDataChanged();
            } else {
                super.setClickImpl(labelInfoAdapter, position);
            }
        }
    }
}
