/*
 * Vertical comment list whose private BaseQuickAdapter binds one comment per row, and which
 * implements IMomentDao for paging. setData replaces the rows, and appendData(list, hasMore) adds
 * a page and stores hasMore. When the adapter asks for more, the load-more consumer gets the id of
 * the last comment as a cursor, or loading is ended if hasMore is false. A data observer shows the
 * list only while the adapter reports items and hides it otherwise. Row, avatar, name and content
 * taps go to a Listener that setListener also copies into the adapter.
 */
package com.pelridor.selnerex.common.ui.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.home.moment.MomentCommentInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class MomentCommentList extends RecyclerView implements IMomentDao<MomentCommentInfo>{
    /**
     * This is written only by appendData(list, hasMore) and starts false. Until that call runs, a
     * load-more request ends loading at once, and setData does not reset it.
     */
    private boolean hasMore;
    private MyAdapter<MomentCommentInfo> myAdapter;
    /**
     * Receives the id from getLastQueryId as the paging cursor.
     */
    private androidx.core.util.Consumer<Long> mLoadMoreDataListener;
    private Listener<MomentCommentInfo> listener;

    public MomentCommentList(@NonNull Context context) {
        this(context,null);
    }

    public MomentCommentList(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentCommentList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** 初始化 */
    private void init(){
        //配置间距
        addItemDecoration(new BottomSpaceItemDecoration());
        //配置适配器
        myAdapter = new MyAdapter<>(R.layout.item_moment_comment, new ArrayList<>());
        myAdapter.setEnableLoadMore(true);
        // init runs from the constructor while listener is still null, so this copies null.
        // setListener later pushes the real listener into the adapter.
        myAdapter.listener = listener;
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda reads the outer field when clicked, so it sees a listener set after
            // construction.
            if(listener != null) listener.onItemClick(view, myAdapter.getData().get(position), position);
        });
        //加载更多
        myAdapter.setOnLoadMoreListener(() -> {
            if(hasMore){
                if(mLoadMoreDataListener != null)
                    mLoadMoreDataListener.accept(getLastQueryId());
            }else{
                // No further pages, so the adapter shows its end state instead of calling the
                // consumer.
                myAdapter.loadMoreEnd();
            }
        },this);
        //当列表数据改变时在回调这里检查列表是否正常
        myAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
            final androidx.core.util.Consumer<String> checkVis = tag -> {
                // INVISIBLE keeps the list's layout space when empty.
                int vis = myAdapter.getItemCount() > 0 ? VISIBLE : INVISIBLE;
                int oldVis = getVisibility();
                // Visibility is only reapplied when it actually changes. The log line records
                // every notification with its tag.
                if(vis != oldVis) setVisibility(vis);
                LogUtil.d("TAG","AdapterDataObserver.checkVis -> tag:%s, vis:%s, oldVis:%s",
                        tag,vis,oldVis);
            };

            // Each override below forwards to the base class and then runs the same visibility
            // check, tagged with the event name and its positions.
            @Override
            public void onChanged() {
                super.onChanged();
                checkVis.accept("onChanged");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                checkVis.accept(String.format("onItemRangeChanged" +
                        "#pos:%s#count:%s#payload:%s",positionStart,itemCount,payload));
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeInserted" +
                        "#pos:%s#count:%s",positionStart,itemCount));
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                checkVis.accept(String.format("onItemRangeMoved" +
                        "#fromPos:%s#toPos:%s#count:%s",fromPosition,toPosition,itemCount));
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeRemoved" +
                        "#pos:%s#count:%s",positionStart,itemCount));
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeChanged" +
                        "#pos:%s#count:%s",positionStart,itemCount));
            }
        });
        //配置布局
        setLayoutManager(new LinearLayoutManager(getContext(),VERTICAL,false));
        setAdapter(myAdapter);
    }

    @Override
    public void appendData(List<MomentCommentInfo> o, boolean hasMore) {
        if(myAdapter == null) return;
        // A null page counts as a failed load. hasMore and the existing rows are kept, and the
        // adapter shows its failure state.
        if(o == null){
            myAdapter.loadMoreFail();
        }else{
            // The flag is stored before the rows are added, so the next load-more request already
            // uses it.
            this.hasMore = hasMore;
            myAdapter.addData(o);
            if(hasMore){
                myAdapter.loadMoreComplete();
            }else{
                myAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 追加数据到最近位置
     * @param info 数据
     */
    public void appendDataFirst(MomentCommentInfo info){
        if(myAdapter == null || info == null) return;
        // Inserts at the top without touching hasMore or the load-more state.
        myAdapter.addData(0,info);
    }

    /**
     * 追加到指定评论之后
     * @param firstCommentUid 要追加到其后的评论ID
     * @param info 数据
     */
    public void appendDataLastByUser(long firstCommentUid,MomentCommentInfo info){
        if(myAdapter == null || info == null) return;
        // Linear scan for the first comment whose parsed id equals firstCommentUid. For ids 7, 9
        // and 12 with firstCommentUid 9, info lands at index 2, before 12. With no match, info is
        // not added.
        for (int i = 0; i < myAdapter.getItemCount(); i++) {
            MomentCommentInfo item = myAdapter.getItem(i);
            if(item == null ||
                    firstCommentUid != ObjUtils.parseLong(item.getId())) continue;
            myAdapter.addData(i + 1,info);
            break;
        }
    }

    /**
     * Appends without changing hasMore and returns the new total size. For example, 20 rows plus
     * 10 returns 30.
     */
    public int appendData(@NonNull List<MomentCommentInfo> list) {
        if(myAdapter == null) return 0;
        myAdapter.addData(list);
        myAdapter.loadMoreComplete();
        return myAdapter.getData().size();
    }

    /**
     * Appends one comment at the end and leaves the load-more state as it is.
     */
    public void appendData(MomentCommentInfo info) {
        if(myAdapter == null || info == null) return;
        myAdapter.addData(info);
    }


    public int getItemCount(){
        if(myAdapter == null) return 0;
        return myAdapter.getItemCount();
    }

    /**
     * The cursor is the parsed id of the last loaded comment, or 0 when nothing is loaded.
     */
    public long getLastQueryId() {
        List<MomentCommentInfo> list = myAdapter.getData();
        MomentCommentInfo info = list.size() > 0 ? list.get(list.size() - 1) : null;
        return info == null ? 0L : ObjUtils.parseLong(info.getId());
    }

    @Override
    public boolean isNotEmpty() {
        // This checks the data list itself, not the adapter's item count.
        return myAdapter != null && myAdapter.getData().size() > 0;
    }

    @Override
    public void setData(List<MomentCommentInfo> o) {
        // A null list is ignored, so the current rows stay. Replacing the data does not reset
        // hasMore.
        if(myAdapter == null || o == null) return;
        myAdapter.setNewData(o);
        myAdapter.loadMoreComplete();
    }

    /**
     * 设置引听器
     * @param listener 引听器
     */
    public MomentCommentList setListener(Listener<MomentCommentInfo> listener) {
        this.listener = listener;
        // The adapter's bind lambdas read the adapter's own copy, so both fields must be updated.
        if(myAdapter != null) myAdapter.listener = listener;
        return this;
    }

    /**
     * 滚动到底部时触发方法，可实现加载更多的数据操作
     * @param mLoadMoreDataListener 引听器
     */
    public MomentCommentList setLoadMoreDataListener(androidx.core.util.Consumer<Long> mLoadMoreDataListener) {
        this.mLoadMoreDataListener = mLoadMoreDataListener;
        return this;
    }


    /**
     * 底部留白间距
     */
    private static class BottomSpaceItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Position 0 gets 12 dp on top and later rows get 0. Each row gets 20 dp below and 12
            // dp at both sides, so rows are 20 dp apart.
            int pos = parent.getChildAdapterPosition(view),
                defTop = Utils.dp2Px(view.getContext(),12);
            if(pos == 0){
                outRect.top = defTop;
            }else {
                outRect.top = 0;
            }
            outRect.bottom = Utils.dp2Px(view.getContext(),20);
            outRect.left = defTop;
            outRect.right = outRect.left;
        }
    }

    /**
     * Holds its own listener copy, which the owning list keeps in sync through setListener.
     */
    private static class MyAdapter<T extends MomentCommentInfo> extends BaseQuickAdapter<T, BaseViewHolder> {
        private Listener<T> listener;

        public MyAdapter(int layoutResId,
                         @Nullable List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper,
                               T data) {
            //头像
            String icon = data.getAvatar();
            ImageView iconView = helper.itemView.findViewById(R.id.icon);
            ImageLoadUtils.loadAvatar(iconView.getContext(),icon, iconView,true);
            // The avatar, name and content lambdas each capture this row's data and read listener
            // when tapped.
            iconView.setOnClickListener(v -> {
                if(listener != null) listener.onUserAvatarClick(data);
            });
            //昵称
            String nick = data.getNick();
            TextView nickView = helper.itemView.findViewById(R.id.nick);
            nickView.setText(nick);
            nickView.setOnClickListener(v -> {
                if(listener != null) listener.onUserNameClick(data);
            });
            //地区
            UserAreaBean areaBean = CoreManager.getCore(IUserCore.class)
                    .getUserArea(data.getAreaId());
            String locationStr = "";
            if (areaBean != null) {
                // Right-to-left layouts use getArName, and all others use getName.
                locationStr = SystemUtils.isRtlLayout() ?
                        areaBean.getArName() : areaBean.getName();
            }
            TextView locationView = helper.itemView.findViewById(R.id.location);
            // A missing or empty area name hides the location view, and a later non-empty one
            // makes it visible again.
            if (TextUtils.isEmpty(locationStr)) {
                locationView.setVisibility(GONE);
            } else {
                locationView.setVisibility(VISIBLE);
                locationView.setText(locationStr);
            }
            //内容
            CharSequence content = data.getContent().trim();
            //处理回复
            if(!TextUtils.isEmpty(data.getReplyUid())){
                // When replyUid is non-empty, the reply label and the replied-to nick are combined
                // with the trimmed content through TextUtils.concat.
                content = TextUtils.concat(mContext.getString(R.string.reply),
                        data.getReplyNick(), content);
            }
            TextView contentView = helper.itemView.findViewById(R.id.content);
            contentView.setOnClickListener(v -> {
                if(listener != null) listener.onContentClick(data);
            });
            contentView.setText(content);
        }
    }

    /**
     * 事件参数
     */
    public interface Listener<T extends MomentCommentInfo> extends MomentLikeList.Listener<T>{
        /**
         * 点击内容信息
         */
        void onContentClick(MomentCommentInfo item);
    }
}
