/*
 * Builds a centered, fading update prompt through the Dialog builder, with this class as its
 * option object. The constructor creates the layout, then bindView looks up the views and update
 * fills them from a VersionInfo: the version text, a localized list of change notes, and whether
 * the user may dismiss the prompt. Status 3 makes it non-cancelable. hasShow starts true, and
 * after a dismissal it stays true only when the status is 3. The single button opens the store and
 * then closes the prompt.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.user.adapter.NewUpdateAdapter;
import com.pelridor.xchat_core.auth.VersionInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;

import java.util.ArrayList;
import java.util.List;

public class NewUpdateDialog extends DialogOption implements View.OnClickListener {
    @NonNull
    private final Context context;
    private RecyclerView recyclerView;
    private VersionInfo mVersionInfo;
    private TextView tvVersionName;
    /**
     * Reset on every dismissal from the current status; until the first dismissal it is true.
     */
    private boolean hasShow = true;

    public NewUpdateDialog(@NonNull Context context, @NonNull VersionInfo versionInfo) {
        this.context = context;
        // The layout must exist before bindView, because the lookups there search the view created
        // here.
        Dialog.with(context)
                .animOfCenterAlpha()
                .transparentBackground()
                .setDialogOption(this)
                .create(R.layout.dialog_new_update);
        bindView();
        update(versionInfo);
    }

    public void bindView() {
        recyclerView = findViewById(R.id.mRecycler);
        tvVersionName = findViewById(R.id.tv_badge_name);
        View mBtnSign = findViewById(R.id.mBtnSign);
        // Null checks let the class run with a layout that lacks any of these views.
        if (mBtnSign != null)
            mBtnSign.setOnClickListener(this);
        if (recyclerView != null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // Releases rows when the list detaches, so rows from a closed prompt are not held.
            manager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(manager);
        }
    }

    public boolean isHasShow() {
        return hasShow;
    }

    /**
     * If opening the store throws, the prompt stays open and an error toast appears.
     */
    @Override
    public void onClick(View v) {
        try {
            GlobalState.startStoreByPayType(getContext());
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongRes(getContext(), R.string.error);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Status 3 gives true and any other status gives false, as does a missing VersionInfo.
        hasShow = mVersionInfo != null && mVersionInfo.getStatus() == 3;
    }

    /**
     * Can be called again with new info. It reuses the existing adapter and only swaps its data.
     */
    public void update(VersionInfo versionInfo) {
        mVersionInfo = versionInfo;
        // Status 3 blocks both the back key and outside taps, so only the button can dismiss the
        // prompt.
        boolean cancelable = versionInfo.getStatus() != 3;
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        if (recyclerView != null) {
            NewUpdateAdapter adapter;
            if (recyclerView.getAdapter() == null) {
                adapter = new NewUpdateAdapter();
                recyclerView.setAdapter(adapter);
            } else
                adapter = (NewUpdateAdapter) recyclerView.getAdapter();

            List<String> updateVersionDescs = SystemUtils.isRtlLayout() ? versionInfo.getUpdateVersionDescArs() : versionInfo.getUpdateVersionDescs();
            // A missing list becomes empty, so setNewData always receives a list.
            if (updateVersionDescs == null) updateVersionDescs = new ArrayList<>();
            adapter.setNewData(updateVersionDescs);
        }

        if (tvVersionName != null)
            tvVersionName.setText(versionInfo.getUpdateVersion());
    }
}
