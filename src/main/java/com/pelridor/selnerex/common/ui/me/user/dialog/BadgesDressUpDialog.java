/*
 * Bottom sheet that lists the user's badges in a two-column grid and hands the tapped badge to a
 * listener before closing. bindView registers the dialog with CoreManager and EventHelper, builds
 * the grid and its empty view, then asks IUserCore for the badge list. The reply arrives through
 * the @CoreEvent methods, which either fill the adapter or toast the error text. onDestroy undoes
 * both registrations. setOnBadgeClickListener must be called before any item is tapped, because
 * the item handler calls the listener directly.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog;
import com.pelridor.selnerex.common.ui.me.user.adapter.MyUserBadgeAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.common.utils.interf.OnBadgeClickListener;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.Badge;

import java.util.List;

import app.event.helper.EventHelper;

public class BadgesDressUpDialog extends BaseBottomDialog implements View.OnClickListener {

    private Context context;
    private TitleBar titlebar;
    private MyUserBadgeAdapter mAdapter;
    /**
     * Passed back unchanged to the listener with every chosen badge.
     */
    private int mType;
    private RecyclerView mRecycler;

    private OnBadgeClickListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.common_top_recycler_view;
    }

    public BadgesDressUpDialog(Context context, int type) {
        super();
        this.context = context;
        this.mType = type;
    }

    /**
     * Only starts the request. The list comes back later through onGetBadgeListSuc or
     * onGetBadgeListFail.
     */
    private void initdata() {
        //获取后台下发的数据
        CoreManager.getCore(IUserCore.class).getMyBadgeList();
    }

    @Override
    public void bindView(View view) {

        // Registration happens before initdata runs at the end of bindView, so the core's reply
        // can reach the @CoreEvent methods below.
        CoreManager.addClient(this);
        EventHelper.register(this);

        mRecycler = view.findViewById(R.id.recycler_view);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new MyUserBadgeAdapter(getContext(), 0);
        mRecycler.setAdapter(mAdapter);

        // Shown whenever the adapter holds no items, which includes before the reply arrives and
        // after an empty list comes back.
        mAdapter.setEmptyView(getEmptyView(mRecycler, getString(R.string.not_get_badges), R.drawable.icon_badge_blank));

        // Null entries are ignored. Otherwise the badge and mType go to the listener and the sheet
        // closes, so only one pick is made per showing.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Badge data = (Badge) adapter.getData().get(position);
            if (data == null) {
                return;
            }
            listener.onBtnClick(data, mType);
            dismiss();

        });
        titlebar = view.findViewById(R.id.titlebar);
        titlebar.setRightResource(R.drawable.icon_room_shrink);
        // The back action does nothing; only the right icon closes the sheet.
        titlebar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {

            }

            @Override
            public void ClickRight(View v) {
                dismiss();
            }
        });
        initdata();
    }

    @Override
    public void onClick(View view) {
        view.getId();
        dismiss();
    }

    /**
     * Inflates against parent with attachToRoot false, so the layout params come from the parent
     * while the adapter decides where the view goes.
     */
    public View getEmptyView(ViewGroup parent, String text, @DrawableRes int resId) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, parent, false);
        TextView textView = view.findViewById(R.id.no_data_text);
        ImageView imageView = view.findViewById(R.id.no_data_icon);
        textView.setText(text);
        imageView.setImageResource(resId);
        return view;
    }

    /**
     * Replaces the whole grid contents with the returned list.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetBadgeListSuc(List<Badge> info) {
        mAdapter.setNewData(info);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetBadgeListFail(String error) {
        ToastUtil.showShortDefault(error);
    }

    /**
     * Pairs with the registrations in bindView so the core and the event bus stop calling into a
     * destroyed dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreManager.removeClient(this);
        EventHelper.unregister(this);
    }

    public void setOnBadgeClickListener(OnBadgeClickListener listener) {
        this.listener = listener;
    }

    /**
     * A fixed 550 dp converted to pixels with the context passed to the constructor.
     */
    @Override
    public int getHeight() {
        return com.dalvenix.core.util.DensityUtil.dp2px(context, 550);
    }
}
