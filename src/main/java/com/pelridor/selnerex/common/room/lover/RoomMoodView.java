/*
 * Shows the room's notice and its type label. Owners and admins who tap the notice go to the topic
 * screen, and everyone else opens a description dialog reached by its route path. The presenter
 * starts each refresh by calling initView, which reads all of its data from the presenter's base
 * info.
 */
package com.pelridor.selnerex.common.room.lover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.activity.RoomTopicActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.selnerex.base_core.BasicConfig;
import com.uuzuche.lib_zxing.DisplayUtil;

public class RoomMoodView extends MVPBaseFrameLayout<IMoodView, RoomMoodPresenter> implements IMoodView {


    /**
     * The binding class fills these three fields; only mTvDesc also receives clicks.
     */
    @BindView(7973)
    ImageView mIvType;
    @BindView(8144)
    TextView mTvCustomLabel;
    @BindView(8145)
    TextView mTvDesc;


    public RoomMoodView(@NonNull Context context) {
        super(context);
    }

    public RoomMoodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomMoodView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected RoomMoodPresenter createPresenter() {
        return new RoomMoodPresenter();
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_mood_view;
    }

    @Override
    public void initView() {
        Drawable drawable;
        // Only the owner or an admin gets the edit icon and a 3dp gap before it. Everyone else
        // gets the go icon with whatever padding the view already has.
        if (!mPresenter.isRoomOwner() && !mPresenter.isSelfAdmin()) {
            drawable = getResources().getDrawable(R.drawable.topic_go);
        } else {
            drawable = getResources().getDrawable(R.drawable.cp_room_ic_edit);
            mTvDesc.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 3.0F));
        }
        mTvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // A null or empty notice falls back to the placeholder string, read through the app
        // context.
        if (!TextUtils.isEmpty(mPresenter.getBaseInfo().getRoomNotice())) {
            mTvDesc.setText(mPresenter.getBaseInfo().getRoomNotice());
        } else {
            mTvDesc.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
        }
        // 房间类型显示
        if (!TextUtils.isEmpty(mPresenter.getBaseInfo().getTagPict())) {
            // A tag picture takes priority: the image shows and the text label hides. Without a
            // picture, the text tag shows instead. The two views are always toggled opposite each
            // other.
            mTvCustomLabel.setVisibility(GONE);
            mIvType.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), mPresenter.getBaseInfo().getTagPict(), mIvType,
                    R.drawable.ic_tag_default);
        } else {
            mTvCustomLabel.setText(mPresenter.getBaseInfo().getRoomTag());
            mTvCustomLabel.setVisibility(VISIBLE);
            mIvType.setVisibility(GONE);
        }
    }

    @OnClick({8145})
    public void onViewClicked() {
        // This uses the same owner-or-admin test as initView, which picks the icon, so the icon
        // and the click action stay consistent only if both change together.
        if (mPresenter.isRoomOwner() || mPresenter.isSelfAdmin()) {
            RoomTopicActivity.start(getActivity());
        } else {
            DialogFragment dialogFragment = ((DialogFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/common/PersonRoomDesDialogFragment").navigation(getActivity()));
            // The dialog is shown only when it has not been added yet. If it is already added and
            // its state is saved, it is dismissed with state loss allowed rather than shown again.
            if (!dialogFragment.isAdded()) {
                dialogFragment.show(getActivity().getSupportFragmentManager(), "PersonRoomDesDialogFragment");
            } else {
                if (dialogFragment.isStateSaved()) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }
    }
}
