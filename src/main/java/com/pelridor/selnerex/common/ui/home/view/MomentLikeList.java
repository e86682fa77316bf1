/*
 * A vertical list of the users who liked a moment. It shows itself only while its adapter holds
 * items and loads further pages on demand. Pages arrive through setData or appendData. When the
 * adapter's load-more trigger fires and the last page reported more, the id of the last shown item
 * goes to the load-more consumer, which is expected to answer with appendData. Row, avatar and
 * nickname clicks all go to one Listener, which setListener stores on both the view and its
 * adapter.
 */
package com.pelridor.selnerex.common.ui.home.view;

import android.content.Context;
import android.graphics.Rect;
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
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.home.moment.BaseCommentUser;
import com.pelridor.xchat_core.home.moment.MomentLikeInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MomentLikeList extends RecyclerView implements IMomentDao<MomentLikeInfo> {

    private Listener<MomentLikeInfo> listener;
    private MyAdapter<MomentLikeInfo> myAdapter;
    private androidx.core.util.Consumer<Long> mLoadMoreDataListener;
    /**
     * Only appendData with a non-null list sets this flag. It starts false and setData leaves it
     * alone, so a list filled only by setData ends load-more at once.
     */
    private boolean hasMore;

    public MomentLikeList(@NonNull Context context) {
        this(context, null);
    }

    public MomentLikeList(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentLikeList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the three-argument constructor, which the other two call, so the adapter exists
     * before any data or listener method can be used.
     */
    private void init() {
        addItemDecoration(new BottomSpaceItemDecoration());
        //创建 Adapter
        myAdapter = new MyAdapter<>(
                R.layout.item_moment_like, new ArrayList<>());
        myAdapter.setEnableLoadMore(true);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemClick(view, myAdapter.getData().get(position), position);
            }
        });
        // If the last page said there is more, the id of the last item becomes the paging cursor.
        // Otherwise the footer is switched to its end state so it stops triggering.
        myAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                if (mLoadMoreDataListener != null) {
                    mLoadMoreDataListener.accept(getLastQueryId());
                }
            } else {
                myAdapter.loadMoreEnd();
            }
        }, this);
        //有数据时显示，无数据时隐藏
        myAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Recomputes visibility after every adapter notification, so the whole view hides when
            // the last item is removed and reappears on the first insert. INVISIBLE still keeps
            // the view's layout space, unlike GONE.
            final androidx.core.util.Consumer<String> checkVis = s -> {
                int vis = myAdapter.getItemCount() > 0 ? VISIBLE : INVISIBLE;
                int oldVis = getVisibility();
                if (vis != oldVis) {
                    setVisibility(vis);
                }
                LogUtil.d("TAG", "AdapterDataObserver.checkVis -> tag:%s, vis:%s, oldVis:%s", s, vis, oldVis);
            };

            @Override
            public void onChanged() {
                super.onChanged();
                checkVis.accept("onChanged");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                checkVis.accept(String.format("onItemRangeChanged#pos:%s#count:%s#payload:%s", positionStart, itemCount, payload));
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeInserted#pos:%s#count:%s", positionStart, itemCount));
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                checkVis.accept(String.format("onItemRangeMoved#fromPos:%s#toPos:%s#count:%s", fromPosition, toPosition, itemCount));
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeRemoved#pos:%s#count:%s", positionStart, itemCount));
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                checkVis.accept(String.format("onItemRangeChanged#pos:%s#count:%s", positionStart, itemCount));
            }
        });

        //设置Layout
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        //设置Adapter
        setAdapter(myAdapter);
    }

    /**
     * A null list is treated as a failed page: loadMoreFail is called and hasMore keeps its old
     * value. A non-null list, even an empty one, is appended and its hasMore decides between
     * loadMoreComplete and loadMoreEnd.
     */
    @Override
    public void appendData(List<MomentLikeInfo> data, boolean hasMore) {
        if (myAdapter == null) {
            return;
        }
        if (data != null) {
            this.hasMore = hasMore;
            myAdapter.addData(data);
            if (hasMore) {
                myAdapter.loadMoreComplete();
            } else {
                myAdapter.loadMoreEnd();
            }
        } else {
            myAdapter.loadMoreFail();
        }
    }

    /**
     * Uses the id of the last item in the adapter as the cursor for the next page. For example, if
     * the last item's id is "57", this returns 57. An empty list gives 0.
     */
    public long getLastQueryId() {
        List<MomentLikeInfo> list = myAdapter.getData();
        MomentLikeInfo t = list.size() > 0 ? list.get(list.size() - 1) : null;
        return t == null ? 0 : ObjUtils.parseLong(t.getId());
    }

    @Override
    public boolean isNotEmpty() {
        return myAdapter != null && myAdapter.getData().size() > 0;
    }

    /**
     * Matches on the user's uid, not on the like's id, and removes only the first matching row.
     */
    public void removeData(long objId) {
        if (myAdapter == null) {
            return;
        }
        for (int i = 0; i < myAdapter.getItemCount(); i++) {
            BaseCommentUser t = myAdapter.getItem(i);
            if (t != null && objId == t.getUid()) {
                myAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Replaces the whole list. A null list is ignored. The hasMore flag and the load-more state
     * are not touched here.
     */
    @Override
    public void setData(List<MomentLikeInfo> data) {
        if (myAdapter != null && data != null) {
            myAdapter.setNewData(data);
        }
    }

    /**
     * Binds one liker per row from the item_moment_like layout. Its listener is the same object
     * that setListener stores on the outer view.
     */
    private static class MyAdapter<T extends BaseCommentUser> extends BaseQuickAdapter<T, BaseViewHolder> {

        private Listener<T> listener;

        public MyAdapter(int layoutResId, @Nullable List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @Nullable T item) {
            if (item == null) {
                return;
            }

            //头像
            String avatar = item.getAvatar();
            ImageView iconIV = helper.itemView.findViewById(R.id.icon);
            ImageLoadUtils.loadAvatar(iconIV.getContext(), avatar, iconIV, true);
            //头像监听
            iconIV.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserAvatarClick(item);
                }
            });

            //昵称
            String nick = item.getNick();
            TextView nickTV = helper.itemView.findViewById(R.id.nick);
            nickTV.setText(nick);
            //昵称监听
            nickTV.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserNameClick(item);
                }
            });
        }
    }

    //Item 四周间距，底部间距更大
    private static class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets 12dp on top, left and right and 20dp below. Two neighbouring items
            // are therefore 32dp apart (20dp bottom plus 12dp top).
            int normal = Utils.dp2Px(view.getContext(), 12);
            outRect.bottom = Utils.dp2Px(view.getContext(), 20);
            outRect.top = outRect.left = outRect.right = normal;
        }
    }

    /**
     * Both fields must be set: the outer field serves row clicks, while the adapter's field serves
     * avatar and nickname clicks. The adapter is always created in init, so it is not null here.
     */
    public <L extends Listener<MomentLikeInfo>> MomentLikeList setListener(L listener) {
        this.listener = listener;
        this.myAdapter.listener = listener;
        return this;
    }

    public MomentLikeList setLoadMoreDataListener(androidx.core.util.Consumer<Long> listener) {
        mLoadMoreDataListener = listener;
        return this;
    }

    /**
     * Adds a single like without changing hasMore or the load-more footer state.
     */
    public void appendData(MomentLikeInfo data) {
        if (myAdapter != null && data != null) {
            myAdapter.addData(data);
        }
    }

    /**
     * Receives row clicks with their adapter position, and avatar or nickname clicks with the
     * bound user.
     */
    public interface Listener<T extends BaseCommentUser> {
        void onItemClick(View v, T item, int position);

        void onUserAvatarClick(T item);

        void onUserNameClick(T item);
    }
}
