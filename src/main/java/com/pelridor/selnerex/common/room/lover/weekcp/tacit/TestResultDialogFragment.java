/*
 * Bottom dialog that shows the result of one tacit test round. It finds the round's TacitTextInfo
 * in the tacit controller's map, keyed by the numeric id injected from the "currentId" route
 * argument. It counts the questions on which both partners gave the same non-empty answer. The
 * count times 20 is shown as the tacit index, together with a colored count line. Each question is
 * listed with both answers and both avatars. Each step reloads the round info from the controller
 * instead of caching it. When the id is missing, the info is absent or the answer data is absent,
 * the score is 0 and the list stays empty.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.tacit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnerex.ui.baseview.BaseDialogFragment;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.weekcp.bean.TacitAnswerBean;
import com.pelridor.xchat_core.room.weekcp.tacit.TacitTextInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ScreenUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import com.pelridor.selnerex.common.base.adapter.CommonAdapter;
import com.pelridor.selnerex.common.base.adapter.ViewHolder;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * ARouter opens this dialog by this path and supplies "currentId" as an argument.
 */
@Route(path = "/selnerex_client/TestResultDialogFragment")
public class TestResultDialogFragment extends BaseDialogFragment {
    @BindView(R2.id.room_lover_tacit_index)
    TextView mTacitIndex;
    @BindView(R2.id.room_lover_tacit_answer_count)
    TextView mTacitAnswerCount;
    @BindView(R2.id.room_lover_tacit_listview)
    ListView mTacitListview;
    private CommonAdapter<TacitAnswerBean.DataBean.AnswerBean> mTacitAnswerAdapter;
    private TacitAnswerBean.DataBean mAnswerData;
    private List<TacitAnswerBean.DataBean.AnswerBean> mTacitAnswers;
    private String TAG = "TestResultDialogFragment";
    /**
     * Points awarded for each matching answer. For example, 3 matches give a displayed index of
     * 60.
     */
    private final int mTacitResultGrade = 20;
    @Autowired(name = "currentId")
    String mQuestionId;

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Arguments are injected before anything reads mQuestionId, and views are bound from the
        // inflated content view.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_lover_dialog_fragment_result_test;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The dialog is pinned to the bottom at full width and 60% of the screen height,
                // so a 2000 px tall screen gives 1200 px. The background is made transparent so
                // that only the layout's own background shows.
                attributes.height = (int) (ScreenUtil.getScreenHeight(BaseApp.gContext) * 0.6F);
                window.setAttributes(attributes);
                int color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
                window.setBackgroundDrawable(new ColorDrawable(color));
            }
        }
    }

    @Override
    public void setListener() {
        updateAnswerView();
    }

    @Override
    public void setView() {
        int count = getAnswerCount();
        String index = String.valueOf(count * mTacitResultGrade);
        LogUtil.d(TAG, "setView count: %d, index: %s, mQuestionId: %s", count, index, mQuestionId);
        mTacitIndex.setText(index);
        // The count is formatted into the string resource, and the score itself goes into
        // mTacitIndex.
        String allCountText = String.format(getResources().getString(R.string.room_lover_await_tacit_answer), count);
        SpannableString spannableString = new SpannableString(allCountText);
        // Colors exactly one character, the one at offset 3 of the formatted text, which is
        // expected to be where the count appears in the resource's wording.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C162FA")), 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTacitAnswerCount.setText(spannableString);
    }

    /**
     * Returns 0 whenever the round info, answer data or answer list is missing. A pair counts only
     * when the partner's answer is non-empty and equal to the user's. For (A,A), (B,C), ("","")
     * the result is 1.
     */
    public int getAnswerCount() {
        TacitTextInfo bean = getTacitTextInfo();
        if (bean == null) {
            return 0;
        }
        TacitAnswerBean.DataBean answerData = bean.getTacitAnswerBean();
        LogUtil.d(TAG, "getAnswerCount answerData: %s", answerData);
        if (answerData == null) {
            return 0;
        }
        List<TacitAnswerBean.DataBean.AnswerBean> answers = answerData.getAnswer();
        if (answers == null) {
            return 0;
        }
        int result = 0;
        for (int i = 0, len = answers.size(); i < len; i++) {
            TacitAnswerBean.DataBean.AnswerBean answer = answers.get(i);
            String cpAnswerStr = answer.getCpAnswer();
            String uidAnswerStr = answer.getUidAnswer();
            if (!TextUtils.isEmpty(cpAnswerStr)
                    && cpAnswerStr.equals(uidAnswerStr)) {
                result++;
            }
        }
        return result;
    }

    /**
     * Returns silently at the first missing level and leaves the list unpopulated. The adapter is
     * created once. Later calls replace its items with the newly fetched answers.
     */
    private void updateAnswerView() {
        TacitTextInfo bean = getTacitTextInfo();
        if (bean == null) {
            return;
        }
        mAnswerData = bean.getTacitAnswerBean();
        if (mAnswerData == null) {
            return;
        }
        mTacitAnswers = mAnswerData.getAnswer();
        if (mTacitAnswers == null) {
            return;
        }
        if (mTacitAnswerAdapter == null) {
            mTacitAnswerAdapter = new CommonAdapter<TacitAnswerBean.DataBean.AnswerBean>(getContext(),
                    R.layout.common_lover_tacit_answer_item, mTacitAnswers) {
                @Override
                public void onUpdate(ViewHolder holder, TacitAnswerBean.DataBean.AnswerBean answerBean, int position) {
                    TextView question = (TextView) holder.getView(R.id.room_lover_tacit_question_name);
                    ImageView myPhoto = (ImageView) holder.getView(R.id.room_lover_my_photo);
                    ImageView cpPhoto = (ImageView) holder.getView(R.id.room_lover_cp_photo);
                    TextView myAnswer = (TextView) holder.getView(R.id.room_lover_my_answer);
                    TextView cpAnswer = (TextView) holder.getView(R.id.room_lover_cp_answer);
                    question.setText(answerBean.getQuestion());
                    myAnswer.setText(answerBean.getUidAnswer());
                    cpAnswer.setText(answerBean.getCpAnswer());
                    // Avatar URLs come from the round's data and are read again on each row bind.
                    // An empty URL makes the no-avatar drawable load as both the image and its
                    // placeholder.
                    String cpUrl = mAnswerData.getCpAvatar();
                    String myUrl = mAnswerData.getUidAvatar();
                    int res = R.drawable.ic_no_avatar;
                    if (TextUtils.isEmpty(cpUrl)) {
                        ImageLoadUtils.loadCircleImage(TestResultDialogFragment.this.getContext(), res, cpPhoto, res);
                    } else {
                        ImageLoadUtils.loadCircleImage(TestResultDialogFragment.this.getContext(), cpUrl, cpPhoto, res);
                    }
                    if (TextUtils.isEmpty(myUrl)) {
                        ImageLoadUtils.loadCircleImage(TestResultDialogFragment.this.getContext(), res, myPhoto, res);
                    } else {
                        ImageLoadUtils.loadCircleImage(TestResultDialogFragment.this.getContext(), myUrl, myPhoto, res);
                    }
                }
            };
            mTacitListview.setAdapter(mTacitAnswerAdapter);
        } else {
            mTacitAnswerAdapter.replaceAll(mTacitAnswers);
        }
    }

    private TacitTextInfo getTacitTextInfo() {
        // Returns null for a null or empty id, which every caller treats as no data. A non-numeric
        // id makes Long.valueOf throw NumberFormatException. The map value is cast to
        // TacitTextInfo.
        if (!TextUtils.isEmpty(mQuestionId)) {
            return (TacitTextInfo) CoreManager.getCore(IRoomCore.class).getWeekManager().getTacitTestCtrl()
                    .getRoomTalkTacitMsgs().get(Long.valueOf(mQuestionId).longValue());
        }
        return null;
    }
}
