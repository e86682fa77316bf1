/*
 * Drives the base RecyclerView adapter through a small subclass that shows one name per row in a
 * TextView. One test lays out a real RecyclerView in a Robolectric activity and taps a row to
 * check the data and position given to the click listener. The other test checks that edits at
 * indexes outside the list are refused and leave the item count unchanged.
 */
package com.ellevik.ybcomponent.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRecyclerViewAdapterTest {
    static class Item implements IItemData {
        final String name;

        Item(String name) {
            this.name = name;
        }
    }

    static class NameAdapter extends BaseRecyclerViewAdapter<Item, BaseViewHolder> {
        NameAdapter(List<Item> items) {
            super(items);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The base binding runs first. This subclass sets no click listener of its own, so the
            // click test depends on whatever super attaches here.
            super.onBindViewHolder(holder, position);
            ((TextView) holder.getItemView()).setText(getItemData(position).name);
        }
    }

    @Test
    public void tappingARowGivesItsDataAndPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        NameAdapter adapter = new NameAdapter(new ArrayList<>(Arrays.asList(new Item("ann"), new Item("bob"))));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Measuring and laying out at 400 by 800 pixels makes the RecyclerView create and bind
        // holders for both rows. Without a layout pass, findViewHolderForAdapterPosition(1) would
        // return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 800);
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((a, v, data, position) -> clicks.add(data.name + "@" + position));

        // Tapping row 1 must report the second item and its position, so the only recorded click
        // is exactly "bob@1".
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("bob@1"), clicks);
    }

    @Test
    public void dataChangesOutsideTheListAreRefused() {
        NameAdapter adapter = new NameAdapter(new ArrayList<>(Arrays.asList(new Item("ann"))));
        assertNull(adapter.removeItemData(3));
        // With one item, index 1 equals the size, yet inserting there is still expected to fail.
        assertFalse(adapter.addItemData(1, new Item("late")));
        // setItemData(-1, ...) is called only when a last item exists, and it must then return
        // null for the negative index.
        assertNull(adapter.getItemDataOfLast() == null ? null : adapter.setItemData(-1, new Item("x")));
        assertEquals(1, adapter.getItemCount());
    }
}
