/*
 * Binds a picker session to an Activity, and optionally a Fragment, and hands itself to the
 * selection models. The create factories pick the host and the private constructors store it as
 * soft references. openGallery or openCamera then pass this instance plus a mode into a new model,
 * which carries the rest of the configuration. Because the references are soft, getActivity and
 * getFragment can return null once the garbage collector clears them.
 */
package com.pelridor.selnerex.common.pictureselector;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.pictureselector.model.SuperPictureSelectionCameraModel;
import com.pelridor.selnerex.common.pictureselector.model.SuperPictureSelectionModel;

import java.lang.ref.SoftReference;

public class SuperPictureSelector {

    /**
     * A soft reference keeps the selector from holding the host alive, so readers must handle a
     * null get().
     */
    private final SoftReference<Activity> mActivity;

    /**
     * Fragment
     */
    private final SoftReference<Fragment> mFragment;

    private SuperPictureSelector(Activity activity) {
        this(activity, null);
    }

    private SuperPictureSelector(Fragment fragment) {
        // The Fragment's host Activity is stored alongside the Fragment; if the Fragment is not
        // attached, getActivity() returns null, and so will the stored reference.
        this(fragment.getActivity(), fragment);
    }

    private SuperPictureSelector(Activity activity, Fragment fragment) {
        mActivity = new SoftReference<>(activity);
        // The fragment reference is created even when fragment is null, so mFragment itself is
        // never null; only its target may be.
        mFragment = new SoftReference<>(fragment);
    }

    /**
     * Create PictureSelector
     * 同{@link #create(Fragment)}
     *
     * @param activity activity
     */
    public static SuperPictureSelector create(FragmentActivity activity) {
        return new SuperPictureSelector(activity);
    }

    /**
     * Create PictureSelector
     * 同{@link #create(Fragment)}
     *
     * @param activity activity
     */
    public static SuperPictureSelector create(AppCompatActivity activity) {
        return new SuperPictureSelector(activity);
    }

    /**
     * Create PictureSelector
     *
     * @param fragment fragment
     */
    public static SuperPictureSelector create(Fragment fragment) {
        return new SuperPictureSelector(fragment);
    }

    /**
     * Create PictureSelector
     *
     * @param context context
     */
    public static SuperPictureSelector create(Context context) {
        // The plain cast throws ClassCastException unless context is an Activity; an application
        // Context, for example, fails here.
        return new SuperPictureSelector((Activity) context);
    }

    /**
     * Get Activity
     *
     * @return activity
     */
    @Nullable
    public Activity getActivity() {
        return mActivity.get();
    }

    /**
     * Get Fragment
     *
     * @return fragment
     */
    @Nullable
    public Fragment getFragment() {
        return mFragment != null ? mFragment.get() : null;
    }

    /**
     * 调用相机
     *
     * @param mimeType mediaMimeType
     * @return PictureSelectionCameraModel
     */
    public SuperPictureSelectionCameraModel openCamera(
            int mimeType) {
        // Each call makes a new model around this selector, so one selector can start several
        // sessions.
        return new SuperPictureSelectionCameraModel(this, mimeType);
    }

    /**
     * 选择类型
     *
     * @param chooseMode mediaMimeType
     * @return PictureSelectionModel
     */
    public SuperPictureSelectionModel openGallery(int chooseMode) {
        // The chooseMode value passes straight into the model, as with SelectMimeType.ofAll() or
        // ofVideo() in the callers.
        return new SuperPictureSelectionModel(this, chooseMode);
    }
}
