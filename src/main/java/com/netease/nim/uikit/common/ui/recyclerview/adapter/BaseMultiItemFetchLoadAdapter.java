package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of several row kinds whose older entries are fetched when the user scrolls to its top
 * (a chat's history).
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    /** Asked for older entries when the top of the list shows. */
    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    protected final RecyclerView recyclerView;
    protected final List<T> data;
    private RequestFetchMoreListener fetchMoreListener;
    private boolean fetching;
    private boolean fetchMoreEnable = true;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (dy < 0 && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findFirstVisibleItemPosition() == 0) {
                    requestFetchMore();
                }
            }
        });
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        this.fetchMoreListener = listener;
    }

    private void requestFetchMore() {
        if (fetchMoreListener != null && fetchMoreEnable && !fetching) {
            fetching = true;
            fetchMoreListener.onFetchMoreRequested();
        }
    }

    /** Puts older entries on top, keeping the rows in view where they were; more=false ends fetching. */
    public void fetchMoreComplete(List<T> older, boolean more) {
        fetching = false;
        fetchMoreEnable = more;
        if (older != null && !older.isEmpty()) {
            data.addAll(0, older);
            notifyItemRangeInserted(0, older.size());
        }
    }
}
