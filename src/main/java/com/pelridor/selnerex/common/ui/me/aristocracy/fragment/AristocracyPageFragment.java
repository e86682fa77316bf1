/*
 * Renders one noble level page: its icon and name, a prestige progress bar or a "full" note, a
 * tinted privileges title and a three-column grid of privileges. The caller stores the page index,
 * the user's level and prestige, the level's Nobles and the full privilege list with setData, and
 * initiate later draws from those fields; update stores and redraws in one call for a page already
 * on screen. setLevelUI fills the header and progress, and setPrivilegesAdapterData merges the
 * level's owned privileges into the full list for PrivilegesAdapter. Both drawing methods read the
 * shared fields, so setData must run first.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvenix.core.util.Utils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.aristocracy.adapter.PrivilegesAdapter;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.NoblePrivileges;
import com.pelridor.xchat_core.user.bean.Nobles;
import com.pelridor.xchat_core.user.bean.Privileges;
import com.pelridor.xchat_core.user.bean.PrivilegesBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AristocracyPageFragment extends BaseFragment {

    @BindView(R.id.iv_aristocracy_img)
    ImageView ivAristocracyImg;
    @BindView(R.id.sb_aristocracy_exp)
    SeekBar sbExp;
    @BindView(R.id.tv_aristocracy_exp)
    TextView tvExp;
    @BindView(R.id.tv_aristocracy_name)
    TextView tvAristocracyName;
    @BindView(R.id.tv_privileges_title)
    TextView tvPrivilegesTitle;
    @BindView(R.id.rv_privileges_list)
    RecyclerView rvPrivilegesList;
    @BindView(R.id.iv_privileges_left_dress)
    ImageView ivPrivilegesLeftDress;
    @BindView(R.id.iv_privileges_right_dress)
    ImageView ivPrivilegesRightDress;
    @BindView(R.id.ll_exp_layout)
    ViewGroup vgExpLayout;
    @BindView(R.id.tv_exp_full)
    TextView tvExpFull;

    /**
     * Index of the level this page shows; compared with mCurLevel to choose zero progress and used
     * to pick the privileges title.
     */
    private int mCurIndex;
    /**
     * The user's current level; it also selects the title tint and the ornament images.
     */
    private int mCurLevel;
    /**
     * The user's prestige, compared against this page's threshold.
     */
    private int mUserPrestige;
    private PrivilegesAdapter mPrivilegesAdapter;
    private List<NoblePrivileges> mNoblePrivilegesList;
    private Nobles mNobles;

    /**
     * i and level are always passed as mCurIndex and mCurLevel, but the zero-progress check, the
     * title and the tint read the fields directly.
     */
    private void setLevelUI(int i, int level, Nobles nobles) {
        Resources mResources = getResources();
        String [] privilegeTitles = mResources.getStringArray(R.array.privilegesTitles);
        try {
            if(nobles != null) ImageLoadUtils.loadImage(getActivity(), nobles.getIcon(), ivAristocracyImg);
        } catch (Exception ignore) { ignore.printStackTrace(); }

        String prestige = nobles == null ? null : nobles.getPrestige();
        // A missing or empty prestige gives a threshold of 0, so any non-negative user prestige
        // counts as full.
        int         maxExp      = TextUtils.isEmpty(prestige) ? 0 : ObjUtils.parseInt(prestige);
        // A page below a nonzero user level is full whatever the prestige; otherwise it is full
        // once prestige reaches the threshold. Example: with level 3, pages 0 to 2 are full.
        boolean     isFull      = ((level != 0 && i < level) || mUserPrestige >= maxExp);
        vgExpLayout.setVisibility(isFull ? View.GONE : View.VISIBLE);
        tvExpFull.setVisibility(isFull ? View.VISIBLE : View.GONE);
        if(isFull){
            // curFull marks the page at index level-1, which takes its own tip from
            // aristocracyFullTips by index; lower pages get the exceeded-level text. Example:
            // level 3 gives page 2 tips[2] and page 0 the exceeded text.
            boolean curFull = i + 1 == level;
            try {
                String[] tips = getResources().getStringArray(R.array.aristocracyFullTips);
                String tip = curFull ? tips[i] : getString(R.string.aristocracyExceededLevel);
                // The "(max/max)" figure goes before the tip in right-to-left layouts and after it
                // otherwise.
                tvExpFull.setText(String.format(
                        SystemUtils.isRtlLayout() ? "%s "+tip : tip+" %s",
                        String.format("(%s/%s)", maxExp, maxExp)
                ));
            } catch (Exception e) { e.printStackTrace(); }
        }else {
            if(sbExp != null){//不允许拖动
                // A max of 100 makes progress a percentage; the touch listener consumes every
                // touch so the bar cannot be dragged.
                sbExp.setMax(100);
                sbExp.setOnTouchListener((v, event) -> true);
            }
            // Pages above the user's level start from zero prestige.
            int curVal = mCurIndex > mCurLevel ? 0 : mUserPrestige;
            int toVal = 100;
            try {
                // Percent of the threshold reached, for example 300 of 1000 gives 30; it stays 100
                // if the computation throws.
                toVal = ObjUtils.parseInt(
                        (ObjUtils.parseDouble(curVal) / ObjUtils.parseDouble(maxExp)) *
                                (sbExp == null ? toVal : sbExp.getMax())
                );
            } catch (Exception e) { e.printStackTrace(); }

            ValueAnimator va = ValueAnimator.ofInt(0, toVal);//初始值，最终值
            va.setDuration(1200);
            va.setInterpolator(new DecelerateInterpolator());//设置减速插值器

            int finalMaxExp = maxExp;
            int finalCurVal = curVal;
            // The text is recomputed from the animated percent, so during the animation it moves
            // in steps of maxExp/100.
            va.addUpdateListener(animation -> {
                int curExp = ObjUtils.parseInt(animation.getAnimatedValue());
                if(tvExp != null)
                    tvExp.setText((curExp * finalMaxExp / 100) + "/" + finalMaxExp);
                if(sbExp != null) sbExp.setProgress(curExp);
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //确保正确
                    if(tvExp != null) tvExp.setText(finalCurVal + "/" + finalMaxExp);
                }
            });
            va.start();
            LogUtil.d("VipPage", "index:%s, level:%s, toVal:%s, cur:%s, max:%s",
                    i, level, toVal, curVal, finalMaxExp);
        }

        if(tvAristocracyName != null && nobles != null)
            tvAristocracyName.setText(nobles.getName());

        //每次都更新一次颜色
        int[] colors;
        int dress;
        // Tint and ornament follow the user's level, not the page: levels 1 and 2 use set 2,
        // levels 3 and 4 use set 3, anything else uses set 1.
        if(mCurLevel == 1 || mCurLevel == 2){
            colors = new int[] {
                    mResources.getColor(R.color.colorAristocracyPrivilegeEnd2),
                    mResources.getColor(R.color.colorAristocracyPrivilegeStart2),
            };
            dress = R.drawable.ic_aristocracy_privileges_2_dress;
        }else if(mCurLevel == 3 || mCurLevel == 4){
            colors = new int[] {
                    mResources.getColor(R.color.colorAristocracyPrivilegeEnd3),
                    mResources.getColor(R.color.colorAristocracyPrivilegeStart3),
            };
            dress = R.drawable.ic_aristocracy_privileges_3_dress;
        }else {
            colors = new int[] {
                    mResources.getColor(R.color.colorAristocracyPrivilegeEnd1),
                    mResources.getColor(R.color.colorAristocracyPrivilegeStart1),
            };
            dress = R.drawable.ic_aristocracy_privileges_1_dress;
        }
        if(ivPrivilegesLeftDress != null) {
            ivPrivilegesLeftDress.setImageResource(dress);
            ivPrivilegesRightDress.setImageResource(dress);
        }
        // The title reads "(owned/total)", where owned is the number of privileges in this level's
        // Nobles and total is the size of the full list; if anything throws, such as an index
        // outside privilegeTitles, the title text stays as it was.
        try{
            List<Privileges> privileges = nobles == null ? null : nobles.getPrivileges();
            int cur   = privileges == null ? 0 : privileges.size();
            int count = mNoblePrivilegesList.size();

            String title = privilegeTitles[mCurIndex];
            tvPrivilegesTitle.setText(title + String.format(" (%s/%s) ", cur, count));
        }catch (Exception e){ e.printStackTrace(); }
        // The end color is placed at stop 0 and the start color at stop 1, and the gradient is
        // applied on every call even when setting the title failed.
        Utils.setVerticalGradient(tvPrivilegesTitle, colors, new float[]{0, 1});
    }

    /**
     * Builds one PrivilegesBean per non-null entry of the full list, in that list's order; if
     * nobles or the list is null it returns and the adapter keeps its rows.
     */
    private void setPrivilegesAdapterData(Nobles nobles, List<NoblePrivileges> entity) {
        List<Privileges> privileges = null;
        if(nobles == null || entity == null) return;
        try{ privileges = nobles.getPrivileges(); }
        catch (Exception e){e.printStackTrace();}

        List<PrivilegesBean> list = new ArrayList<>();
        for (NoblePrivileges bean : entity) {
            if(bean == null) continue;

            PrivilegesBean privilege = null;
            if(privileges != null){
                // When this level owns a privilege with the same id, its icon is used; the loop
                // does not stop at a match, so the last match wins. Privileges the level lacks
                // keep the full list's icon, and names always come from the full list.
                for (Privileges data : privileges) {
                    String id = data == null ? null : data.getNoblePrivilegeId();
                    if(id != null && id.equals(bean.getNoblePrivilegeId())){
                        privilege = new PrivilegesBean();
                        privilege.setId(data.getNoblePrivilegeId());
                        privilege.setIconUrl(data.getIcon());
                    }
                }
            }

            if(privilege == null){
                privilege = new PrivilegesBean();
                privilege.setId(bean.getNoblePrivilegeId());
                privilege.setIconUrl(bean.getIcon());
            }
            privilege.setName(bean.getName());
            list.add(privilege);
        }
        // Replaces all rows at once; onFindViews must already have created the adapter.
        mPrivilegesAdapter.setNewData(list);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_aristocracy_page;
    }

    @Override
    public void onFindViews() {
        mPrivilegesAdapter = new PrivilegesAdapter();
        // Three privileges per row.
        rvPrivilegesList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvPrivilegesList.setAdapter(mPrivilegesAdapter);
    }

    @Override
    public void onSetListener() {}

    @Override
    public void initiate() {
        // Draws from the fields stored by setData.
        setLevelUI(
                mCurIndex,
                mCurLevel,
                mNobles);
        setPrivilegesAdapterData(mNobles, mNoblePrivilegesList);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setData(int index, int level, int userPrestige,
                        @NonNull Nobles nobles, List<NoblePrivileges> entity){
        mCurIndex = index;
        mCurLevel = level;
        mUserPrestige = userPrestige;
        mNobles = nobles;
        mNoblePrivilegesList = entity;
        LogUtil.d("VipPage", "index:%s, level:%s, up:%s",
                index, level, userPrestige);
    }

    /**
     * For a page already showing: stores the new values, then redraws both the header and the
     * grid.
     */
    public void update(int index, int level, int userPrestige,
                       @NonNull Nobles nobles, List<NoblePrivileges> entity){
        setData(index, level, userPrestige, nobles, entity);
        setLevelUI(
                mCurIndex,
                mCurLevel,
                mNobles);
        setPrivilegesAdapterData(mNobles, mNoblePrivilegesList);
    }

}
