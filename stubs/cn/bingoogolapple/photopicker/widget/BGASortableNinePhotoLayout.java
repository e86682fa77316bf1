// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker) widget.BGASortableNinePhotoLayout, as the app's copy
// of the library has it: a grid (3 columns) of the user's photos (UserPhoto, loaded by URL or path), with a "+" cell
// while there is room and the grid is editable (or always-show-plus is on), delete buttons and drag-to-reorder
// while editable, and a Delegate told of taps on a photo, on "+", on a delete button and of every reorder.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {
    private static final int SPAN_COUNT = 3;
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_PLUS = 1;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     ArrayList<UserPhoto> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        UserPhoto model, ArrayList<UserPhoto> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                  UserPhoto model, ArrayList<UserPhoto> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                      int toPosition, ArrayList<UserPhoto> models);
    }

    private final ArrayList<UserPhoto> photos = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Delegate delegate;
    private boolean editable = true;
    private boolean alwaysShowPlus = true;
    private int maxItemCount = 9;
    @DrawableRes
    private int deleteDrawableResId = android.R.drawable.ic_delete;
    @DrawableRes
    private int plusDrawableResId = android.R.drawable.ic_input_add;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return editable;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
                if (holder.getItemViewType() == TYPE_PLUS) return 0;
                return super.getMovementFlags(rv, holder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                if (to.getItemViewType() == TYPE_PLUS) return false;
                int a = from.getAdapterPosition();
                int b = to.getAdapterPosition();
                Collections.swap(photos, a, b);
                adapter.notifyItemMoved(a, b);
                if (delegate != null) delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, a, b, photos);
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Replaces the photos; the callers always pass true as the second argument. */
    public void setData(ArrayList<UserPhoto> data, boolean notify) {
        photos.clear();
        if (data != null) photos.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /** Adds photos after those shown. */
    public void addMoreData(ArrayList<UserPhoto> data) {
        if (data == null || data.isEmpty()) return;
        photos.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= photos.size()) return;
        photos.remove(position);
        adapter.notifyDataSetChanged();
    }

    public ArrayList<UserPhoto> getData() {
        return photos;
    }

    public int getItemCount() {
        return photos.size();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        adapter.notifyDataSetChanged();
    }

    public void setAlwaysShowPlus(boolean alwaysShowPlus) {
        this.alwaysShowPlus = alwaysShowPlus;
        adapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        adapter.notifyDataSetChanged();
    }

    public void setDeleteDrawableResId(@DrawableRes int resId) {
        deleteDrawableResId = resId;
        adapter.notifyDataSetChanged();
    }

    public void setPlusDrawableResId(@DrawableRes int resId) {
        plusDrawableResId = resId;
        adapter.notifyDataSetChanged();
    }

    private boolean showsPlus() {
        return (editable || alwaysShowPlus) && photos.size() < maxItemCount;
    }

    private final class PhotoAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return photos.size() + (showsPlus() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < photos.size() ? TYPE_PHOTO : TYPE_PLUS;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / SPAN_COUNT : ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            int pad = Math.round(4 * getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView delete = new ImageView(parent.getContext());
            int deleteSize = Math.round(20 * getResources().getDisplayMetrics().density);
            cell.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.END | Gravity.TOP));
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            ImageView delete = (ImageView) cell.getChildAt(1);
            if (holder.getItemViewType() == TYPE_PLUS) {
                Glide.with(image).clear(image);
                image.setImageResource(plusDrawableResId);
                delete.setVisibility(View.GONE);
                cell.setOnClickListener(v -> {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                                holder.getAdapterPosition(), photos);
                    }
                });
                return;
            }
            UserPhoto photo = photos.get(position);
            Glide.with(image).load(photo.getPhotoUrl()).into(image);
            delete.setImageResource(deleteDrawableResId);
            delete.setVisibility(editable ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate != null && p >= 0 && p < photos.size()) {
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, photos.get(p), photos);
                }
            });
            cell.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate != null && p >= 0 && p < photos.size()) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, photos.get(p), photos);
                }
            });
        }
    }
}
