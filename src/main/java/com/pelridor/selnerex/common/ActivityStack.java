/*
 * Tracks the app's live activities in creation order through weak references, along with the
 * currently resumed one and a count of started activities. Lifecycle calls feed it: add and remove
 * on create and destroy, onResume and onPause, onStart and onStop. The weak references keep the
 * stack from holding activities in memory, and the class-based lookups skip entries whose activity
 * is gone or finishing. The last list entry is the newest, which getTopContext and
 * getActivityUnderTop rely on.
 */
package com.pelridor.selnerex.common;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.dalvenix.core.util.DontProguardClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {

	@DontProguardClass
	public static abstract class Matcher {
		/**
		 * Predicate that clearTop uses to choose which activities to finish.
		 */
		public abstract boolean isMatch(Activity activity);
	}

	private List<WeakReference<Activity>> mActivity = new ArrayList<WeakReference<Activity>>();
	private WeakReference<Activity> mTopActivity;
	private int mStartActivityNum = 0;

	private boolean isActivityValid(WeakReference<Activity> weakReference) {
		if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
			return false;
		}
		return true;
	}

	/**
	 * An activity that is already tracked is moved to the end instead of being added twice, so
	 * re-adding makes it the newest entry. Cleared references stay in the list here; remove prunes
	 * them.
	 */
	public void add(Activity activity) {
		if (activity != null) {
			Iterator<WeakReference<Activity>> iterator = mActivity.iterator();
			while (iterator.hasNext()) {
				WeakReference<Activity> weakReference = iterator.next();
				Activity foundActivity = weakReference.get();
				if (foundActivity != null && foundActivity == activity) {
					mActivity.remove(weakReference);
					break;
				}
			}
			mActivity.add(new WeakReference<Activity>(activity));
		}
	}

	/**
	 * Walks from oldest to newest and, from the entry that is top onward (top included), finishes
	 * each activity the matcher accepts. With [A, B, C, D], top B and a matcher that accepts all,
	 * B, C and D are finished; if top is not in the list, nothing is. Entries stay in the list
	 * until remove runs on destroy.
	 */
	public void clearTop(Matcher m, Activity top) {
		if (m != null) {
			boolean start = false;
			for (int i = 0; i < mActivity.size(); ++i) {
				Activity activity = mActivity.get(i).get();
				if (activity != null) {
					if (activity == top) {
						start = true;
					}
					if (start && m.isMatch(activity)) {
						activity.finish();
					}
				}
			}
		}
	}

	public int countOfActivity(Class<?> c) {
		int num = 0;
		for (WeakReference<Activity> weakReference : mActivity) {
			if (!isActivityValid(weakReference)) {
				continue;
			}
			if (weakReference.get().getClass().equals(c)) {
				num++;
			}
		}
		return num;
	}

	public void finishAllActivity() {
		for (WeakReference<Activity> wr : mActivity) {
			if (isActivityValid(wr)) {
				wr.get().finish();
			}
		}
		// Empties the list at once, without waiting for destroy callbacks to remove the entries
		// one by one.
		mActivity.clear();
	}

	public Context getActivity(Class<?> c) {
		for (WeakReference<Activity> weakReference : mActivity) {
			if (!isActivityValid(weakReference)) {
				continue;
			}
			if (weakReference.get().getClass().equals(c)) {
				return weakReference.get();
			}
		}
		return null;
	}

	/**
	 * Counts raw entries, including cleared or finishing ones, unlike the class-based lookups.
	 */
	public int getActivityNum() {
		return mActivity.size();
	}

	public Activity getActivityUnderTop() {
		if (getActivityNum() < 2) {
			return null;
		}
		// Second-newest entry; null if that activity has already been collected.
		return mActivity.get(mActivity.size() - 2).get();
	}

	/**
	 * The index is 0-based from the oldest entry, and skipped invalid entries still count toward
	 * positions.
	 */
	public int getIndexOfActivityInStack(Class<?> c) {
		for (int i = 0; i < mActivity.size(); ++i) {
			WeakReference<Activity> wr = mActivity.get(i);
			if (isActivityValid(wr)) {
				if (wr.get().getClass().equals(c))
					return i;
			}
		}
		return -1;
	}

	public int getStartActivityNum() {
		return mStartActivityNum;
	}

	@Nullable
	public Activity getTopActivity() {
		return mTopActivity == null ? null : mTopActivity.get();
	}

	/**
	 * Falls back from the resumed activity, if still valid, to the newest list entry, then to the
	 * Application context when the list is empty or that reference is cleared. The newest entry is
	 * not checked for finishing.
	 */
	public Context getTopContext() {
		if (isActivityValid(mTopActivity)) {
			return mTopActivity.get();
		}
		Context top = null;
		if (mActivity.size() > 0) {
			top = mActivity.get(mActivity.size() - 1).get();
		}
		if (top == null) {
			return BaseApp.gContext;
		}
		return top;
	}

	public boolean isActivityExist(Class<?> c) {
		for (WeakReference<Activity> we : mActivity) {
			if (!isActivityValid(we)) {
				continue;
			}
			if (we.get().getClass().equals(c)) {
				return true;
			}
		}
		return false;
	}

	public void onPause(Activity activity) {
		// Clears the resumed reference only when the paused activity is the one recorded, so a
		// pause from an older activity arriving after a newer one resumed does not wipe it.
		if (mTopActivity != null && mTopActivity.get() == activity) {
			mTopActivity.clear();
			mTopActivity = null;
		}
	}

	public void onResume(Activity activity) {
		mTopActivity = new WeakReference<Activity>(activity);
	}

	public void onStart() {
		mStartActivityNum++;
	}

	public void onStop() {
		// Held at zero or above, so an unmatched stop cannot make the count negative.
		if (mStartActivityNum > 0) {
			mStartActivityNum--;
		}
	}

	public void remove(Activity activity) {
		if (activity != null) {
			Iterator<WeakReference<Activity>> iterator = mActivity.iterator();
			while (iterator.hasNext()) {
				WeakReference<Activity> weakReference = iterator.next();
				Activity foundActivity = weakReference.get();
				// Also prunes entries whose activity has already been collected.
				if (foundActivity == null || foundActivity == activity) {
					iterator.remove();
				}
			}
		}
	}
}
