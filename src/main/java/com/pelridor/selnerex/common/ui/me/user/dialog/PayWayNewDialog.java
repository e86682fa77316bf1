/*
 * Shows a bottom sheet listing payment methods and reports the tapped one to a PayWayListener. The
 * constructor stores the list, and bindView hands that same list to a PayWayNewAdapter, so a click
 * position indexes straight into mPmidBeanList. setListener can be called any time before a tap.
 * Every tap dismisses the dialog, even with no listener. onStart caps the window height at 690dp.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog;
import com.pelridor.selnerex.common.ui.me.callback.PayWayListener;
import com.pelridor.selnerex.common.ui.me.user.adapter.PayWayNewAdapter;
import com.pelridor.xchat_core.pay.bean.PayPmidBean;

import java.util.List;

public class PayWayNewDialog extends BaseBottomDialog {

    /**
     * May stay null, in which case a tap only dismisses the dialog.
     */
    private PayWayListener listener;
    private Context mContext;
    private PayWayNewAdapter mAdapter;
    /**
     * Shared by reference with the adapter built in bindView; positions reported by the adapter
     * must match indexes in this list.
     */
    private List<PayPmidBean> mPmidBeanList;


    public PayWayNewDialog(Context context, List<PayPmidBean> pmidBeanList) {
        mContext = context;
        mPmidBeanList = pmidBeanList;
    }


    /**
     * A pmid equal to "google_pay" goes to googlePay. Any other non-empty pmid, for example
     * "card", goes to payssionPay("card"). A null or empty pmid triggers no callback.
     */
    private void onPayWayItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            String pmid = mPmidBeanList.get(position).getPmid();
            if (TextUtils.equals(pmid, "google_pay")) {
                listener.googlePay();
            } else if (!TextUtils.isEmpty(pmid)) {
                listener.payssionPay(pmid);
            }
        }
        // Runs after the callback whether or not a listener was set or a route matched.
        dismiss();
    }

    @Override
    public void bindView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.mRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PayWayNewAdapter(mPmidBeanList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> onPayWayItemClick(adapter, view1, position));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_way_new;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Copies the current window attributes so width and height can be read without changing
        // them.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getDialog().getWindow().getAttributes());
        final int windowWidth = params.width;
        final int windowHeight = params.height;
        int specifyHeight = BGABaseAdapterUtil.dp2px(690.0F);
        // A MATCH_PARENT (-1) or WRAP_CONTENT (-2) height is negative, so it never exceeds the cap
        // and is left alone. For example, at density 3 the cap is 2070px: a 2200px height is cut
        // to 2070, while 1800px is kept.
        if (windowHeight > specifyHeight) {
            getDialog().getWindow().setLayout(windowWidth, specifyHeight);
        }
    }

    public void setListener(PayWayListener listener) {
        this.listener = listener;
    }

}
