/*
 * Shows a list of picture urls full-screen in a ViewPager and is opened through start with the
 * list and a starting index. onCreate reads both back from the intent and closes at once when the
 * list is missing or empty. It gives the pager an adapter that builds one ImageView per page, and
 * a page-change listener keeps the counter text in step with the selected page. Tapping any
 * picture finishes the activity.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Full-screen pictures of a post, swiped one by one, with "n/total"; a tap closes it. */
public class PhotoPreActivity extends BaseActivity {
    private static final String KEY_PHOTOS = "photos";
    private static final String KEY_POSITION = "position";

    ViewPager mViewPager;
    TextView mTextCount;

    private Unbinder mUnbinder;

    public static void start(Context context, List<String> photos, int position) {
        Intent intent = new Intent(context, PhotoPreActivity.class);
        // The extra needs an ArrayList, so any List is copied into one; onCreate reads it back
        // under the same key.
        intent.putStringArrayListExtra(KEY_PHOTOS, new ArrayList<>(photos));
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pre);
        // Binding fills mViewPager and mTextCount, which every later step uses; onDestroy releases
        // it through mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        final List<String> photos = getIntent().getStringArrayListExtra(KEY_PHOTOS);
        // Leaving here also keeps the index clamp below from reaching -1, which size - 1 gives for
        // an empty list.
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                ImageLoadUtils.loadImage(container.getContext(), photos.get(position), image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view instantiateItem added, so pages scrolled out of range don't
                // stay in the container.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTextCount.setText((position + 1) + "/" + photos.size());
            }
        });
        // Clamps the requested index to 0..size-1: with 3 photos, 7 becomes 2 (counter "3/3") and
        // -1 becomes 0 (counter "1/3").
        int position = Math.min(Math.max(getIntent().getIntExtra(KEY_POSITION, 0), 0), photos.size() - 1);
        // Set here as well because the listener only runs on a page change, and starting on page 0
        // is no change.
        mTextCount.setText((position + 1) + "/" + photos.size());
        // false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
