/*
 * Supplies a ViewPager with pages described by a list of PagerContent entries. Each page fragment
 * is created reflectively from the entry's class and given the entry's bundle as its arguments.
 * The page count follows the list size, and a null list gives zero pages.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.topic;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnerex.ui.baseview.BaseFragment;

import app.event.helper.EventHelper;

import java.util.List;

public class RoomSoulTopicPageAdapter extends FragmentPagerAdapter {

    private List<PagerContent> mContents;

    public RoomSoulTopicPageAdapter(FragmentManager fm, List<PagerContent> contents) {
        super(fm);
        mContents = contents;
    }

    @Override
    public int getCount() {
        return null != mContents ? mContents.size() : 0;
    }

    @Override
    public BaseFragment getItem(int index) {
        try {
            PagerContent content = mContents.get(index);
            // The fragment class needs a public no-argument constructor; any reflective failure is
            // reported with the index, and null is returned instead of a fragment.
            BaseFragment fragment = content.mFragClass.getConstructor().newInstance();
            fragment.setArguments(content.mBundle);
            return fragment;
        } catch (Exception e) {
            EventHelper.reportException(e, String.format("getItem: %d", index));
        }
        return null;
    }

    public static class PagerContent {

        private Class<? extends BaseFragment> mFragClass;

        private Bundle mBundle;

        public String mCate;

        public PagerContent(Class<? extends BaseFragment> fragment, Bundle bundle, String cate) {
            mFragClass = fragment;
            mBundle = bundle;
            mCate = cate;
        }

        /**
         * This constructor leaves mCate null, so code that reads the category must allow for it.
         */
        public PagerContent(Class<? extends BaseFragment> fragment, Bundle bundle) {
            mFragClass = fragment;
            mBundle = bundle;
        }

    }
}
