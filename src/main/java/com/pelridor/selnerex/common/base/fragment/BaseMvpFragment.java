/*
 * Base fragment for MVP screens that ties the fragment lifecycle to shared services. onAttach and
 * onDetach register it with CoreManager, and onCreate builds the disposable container and
 * registers with DOM. onCreateView inflates getRootLayoutId and binds ButterKnife, then
 * onViewCreated runs the subclass hooks before onResume fires onLazyLoadData once. Nested
 * fragments start activities through their parent, which records the child's index and hands the
 * result back. Status pages are child fragments placed in status_layout under one tag.
 */
package com.pelridor.selnerex.common.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.NetworkUtil2;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.base.callback.IAcitivityBase;
import com.pelridor.selnerex.common.base.callback.IDataStatus;
import com.pelridor.selnerex.common.reciever.ConnectiveChangedReceiver;
import com.pelridor.selnerex.common.ui.common.fragment.AbsStatusFragment;
import com.pelridor.selnerex.common.ui.common.fragment.NoDataFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.home.dialog.PwdInputDialogManager;
import com.pelridor.selnerex.libcommon.base.AbstractMvpFragment;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.selnerex.libcommon.listener.IDisposableAddListener;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("ALL")
public abstract class BaseMvpFragment<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>>
        extends AbstractMvpFragment<V, P>
        implements KeyEvent.Callback,
        IDataStatus,
        ConnectiveChangedReceiver.ConnectiveChangedListener,
        FragmentManager.OnBackStackChangedListener,
        IAcitivityBase,
        IDisposableAddListener,
        EasyPerm.PermissionCallbacks,
        DOM.OnResultListener {

    /**
     * Indices, in this fragment's child list, of children that started an activity for result
     * through this parent; a child's getFragmentInParent pushes them and onActivityResult drains
     * them, newest first.
     */
    public Stack<Integer> activityForResult = new Stack<>();

    /**
     * Tag of the current status child fragment, so hideStatus can find it; each showNoData
     * replaces the previous one under the same tag.
     */
    private static final String STATUS_TAG = "STATUS_TAG";
    /** Log tag: the simple name of the concrete screen. */
    protected final String TAG = getClass().getSimpleName();

    private DialogManager mDialogManager;

    private PwdInputDialogManager mPwdInputDialogManager;

    protected View mView;

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    Unbinder unbinder;

    protected Context mContext;

    /**
     * Holds subscriptions passed to addDisposable; created in onCreate, then disposed and set to
     * null in onDestroy, after which addDisposable ignores new items.
     */
    protected CompositeDisposable mCompositeDisposable;
    protected boolean requested = false;
    private SoftReference<View> mViewReference;

    /**
     * Request code used by checkPermission when it asks the system for permissions.
     */
    protected static final int RC_PERM = 123;
    /**
     * Set once onViewCreated has run and cleared in onDestroy; onResume checks it so lazy loading
     * waits until the views exist.
     */
    protected boolean isActivityCreated = false;
    /**
     * mIsLoaded lets onLazyLoadData run at most once per instance, and mIsDestroyView blocks it
     * once the view is gone; neither flag is reset here.
     */
    private boolean mIsLoaded, mIsDestroyView;
    /**
     * Listener from the most recent checkPermission call, kept so onPermissionsAllGranted can call
     * it after the system dialog.
     */
    private PermissionActivity.CheckPermListener mListener;

    /**
     * 根布局
     *
     * @return 布局文件id
     */
    public abstract int getRootLayoutId();

    /**
     * 初始化参数
     */
    protected void onInitArguments(Bundle arguments) {
    }

    /**
     * 恢复状态
     *
     * @param savedInstance
     */
    protected void restoreState(@Nullable Bundle savedInstance) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy load runs on the first resume after the view exists; a fragment that is resumed,
        // paused and resumed again loads only on the first resume.
        if (isActivityCreated && !mIsLoaded && !mIsDestroyView) {
            mIsLoaded = true;
            //懒加载
            onLazyLoadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 懒加载
     */
    protected void onLazyLoadData() {
    }

    public void onNewIntent(Intent intent) {
    }

    private void setRefreshText() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        // Binding here, before onViewCreated, makes the bound views ready for onFindViews.
        unbinder = ButterKnife.bind(this,mView);

        return mView;
    }


    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set first so a later onResume can lazy-load; views are found before
        // listeners are set on them, and saved state is restored before initiate runs.
        this.isActivityCreated = true;
        setRefreshText();
        onFindViews();
        onSetListener();
        restoreState(savedInstanceState);
        initiate();
    }


    protected void showOptionsMenu() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key shows the options menu, but the return value comes from the volume branches
        // below, so a menu press still returns false.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOptionsMenu();
        }
        // Volume keys adjust the voice call stream, showing the system volume UI and playing a
        // feedback sound, and return true to consume the key; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public void toast(String content) {
        toast(content, Toast.LENGTH_SHORT);
    }

    public void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Returns silently when detached, because there is no context to resolve the string or show
     * the toast.
     */
    public void toast(int resId, int timeLen) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        String content = context.getResources().getString(resId);
        ToastUtil.showToast(context, content, timeLen);
    }

    public void toast(String content, int timeLen) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        ToastUtil.showToast(context, content, timeLen);
    }

    /**
     * Shows the network-unavailable toast only on failure and returns the check's result, so
     * callers can stop early.
     */
    public boolean checkNetToast() {
        boolean isNetAvailable = isNetworkAvailable();
        if (!isNetAvailable) {
            toast(R.string.network_is_not_available);
        }
        return isNetAvailable;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil2.isNetworkStrictlyAvailable(getActivity());
    }

    //region Fragment的跳转和获取
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A nested fragment starts the activity through its parent, so the result reaches the
        // parent, which forwards it through activityForResult; a top-level fragment starts it
        // itself.
        Fragment fragment = getFragmentInParent();
        if (fragment == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);

        }
    }

    /**
     * Returns the parent fragment, or null at top level. When the parent is a BaseMvpFragment it
     * also pushes this fragment's index in the parent's child list onto the parent's stack; for
     * example, as the third child it pushes 2.
     */
    protected Fragment getFragmentInParent() {
        Fragment parentFragment = getParentFragment();

        // The list searched is the one that holds this fragment: the parent's child manager, or
        // the manager this fragment is attached to.
        FragmentManager fragmentManager = parentFragment != null ? parentFragment.getChildFragmentManager() : getFragmentManager();

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            int indexOf = fragments.indexOf(this);
            if (parentFragment != null) {
                if (parentFragment instanceof BaseMvpFragment) {
                    BaseMvpFragment mvpFragment = (BaseMvpFragment) parentFragment;
                    Stack<Integer> activityForResult = mvpFragment.activityForResult;
                    activityForResult.push(indexOf);
                }
            }
        }
        return parentFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Drains every recorded index and passes the same result to the child now at that
        // position; an index beyond the current child list is dropped. With stack [1] and three
        // children, child 1 gets the result.
        while (!activityForResult.isEmpty()) {
            Integer indexOf = activityForResult.pop();
            FragmentManager childFragmentManager = getChildFragmentManager();
            if (childFragmentManager == null) {
                childFragmentManager = getFragmentManager();
            }
            if (childFragmentManager != null) {
                List<Fragment> fragments = childFragmentManager.getFragments();
                if (fragments != null && fragments.size() > indexOf) {
                    Fragment childFragment = fragments.get(indexOf);
                    //把结果传给发起请求的子Fragment
                    childFragment.onActivityResult(requestCode, resultCode, data);
                }

            } else {
                LogUtil.e(this, "嵌套fragment出现问题");
            }
        }

        // Super still runs, so this fragment receives the result after its children.
        super.onActivityResult(requestCode, resultCode, data);


    }
    //endregion

    //region 状态提示相关

    @Override
    public void showNoData() {
        showNoData(0, "");
    }

    @Override
    public void showNoData(int resoureId, CharSequence sequence) {

        // Uses getView(), so before the view is created or after it is destroyed the call only
        // logs.
        showNoData(getView(), resoureId, sequence);

    }

    @Override
    public void showNoData(View view, int resoureId, CharSequence sequence) {
        // Does nothing when the host activity is not alive, when the view is null, or when the
        // layout has no status_layout container; the last two cases log an error.
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            LogUtil.e(this, "jdoe, showNoData view is NULL");
            return;
        }

        View statusView = view.findViewById(R.id.status_layout);
        if (statusView == null) {
            LogUtil.e(this, "jdoe, had not set layout id ");
            return;
        }

        // Clicks on the status page go through getLoadListener to onReloadData.
        // commitAllowingStateLoss lets this run after state is saved, but such a change can be
        // lost on restore.
        AbsStatusFragment statusFragment = NoDataFragment.newInstance(resoureId, sequence);
        statusFragment.setListener(getLoadListener());
        getChildFragmentManager()
                .beginTransaction()
                .replace(statusView.getId(), statusFragment, STATUS_TAG)
                .commitAllowingStateLoss();


    }

    @Override
    public void hideStatus() {

        // Only the fragment under STATUS_TAG is removed; if none is shown, a warning is logged
        // instead.
        Fragment indexFragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (indexFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(indexFragment)
                    .commitAllowingStateLoss();

        } else {
            LogUtil.w(this, "jdoe, status fragment is NULL");
        }
    }

    //endregion

    //region 监听器相关

    /**
     * 加载数据
     *
     * @return
     */
    @Override
    public View.OnClickListener getLoadListener() {
        // Each call makes a new listener that calls onReloadData, which subclasses override to
        // retry loading.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadData();
            }
        };
    }

    public void onReloadData() {

    }

    /**
     * True when this fragment is resumed, visible and hinted visible, and no ordinary child covers
     * it. The scan stops at the first child that decides: null or a status fragment gives true, a
     * visible child gives false, and a hidden child lets it go on. So [hidden, visible] gives
     * false and [status, visible] gives true.
     */
    public boolean isTopActive() {
        boolean isActive = isResumed() && isVisible() && getUserVisibleHint();
        //是否可见
        if (!isActive) {
            return false;
        }

        //子fragment是否可见
        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentManager.getFragments();
        int size = fragmentManager.getFragments().size();
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                Fragment fragment = fragmentManager.getFragments().get(i);
                if (fragment == null) {
                    return true;
                } else {
                    if (fragment instanceof AbsStatusFragment) {
                        return true;
                    }
                    if (fragment.isVisible()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    //endregion

    //region 回退栈监听
    @Override
    public void onStart() {
        super.onStart();
        // Added in onStart and removed in onStop, so back stack callbacks arrive only while the
        // fragment is started; the two calls must stay paired.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onBackStackChanged() {

    }
    //endregion

    //region 数据更改回调，网络状态改变等
    @Override
    public void connectiveWifi() {

        // Network callbacks only log, and only for the top active fragment, so hidden or covered
        // fragments stay quiet.
        if (isTopActive()) {
            LogUtil.d(this, "connectiveWifi");
        }
    }

    @Override
    public void mobileDataChange2Wifi() {
        //数据改为WIFI网络
        if (isTopActive()) {
            LogUtil.d(this, "mobileDataChange2Wifi");
        }
    }


    @Override
    public void wifiChange2MobileData() {
    }

    /**
     * 网络断开
     */
    @Override
    public void change2NoConnection() {
        if (isTopActive()) {
            LogUtil.d(this, "change2NoConnection");
        }
    }

    @Override
    public void connectiveMobileData() {
        if (isTopActive()) {
            LogUtil.d(this, "connectiveMobileData");
        }
    }
    //endregion

    @Override
    public void addDisposable(Disposable disposable) {
        // Disposables added before onCreate or after onDestroy are dropped, and null is ignored.
        if (mCompositeDisposable != null && disposable != null) {
            mCompositeDisposable.add(disposable);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        mContext = getContext();
        // Runs during onCreate, before any view exists; the arguments may be null.
        onInitArguments(getArguments());
        // Paired with unRegisterResult in onDetach; results arrive through onResult.
        DOM.getInstance().registerResult(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with removeClient in onDetach.
        CoreManager.addClient(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsDestroyView = true;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        isActivityCreated = false;
        // Disposing ends every subscription added through addDisposable, and nulling the field
        // turns later addDisposable calls into no-ops.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Uses the host activity's dialog manager when the host is a BaseActivity or BaseMvpActivity.
     * Otherwise it creates a local one once, which outside taps do not cancel, and onDetach clears
     * it.
     */
    public DialogManager getDialogManager() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getDialogManager();
        } else if (activity instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) activity).getDialogManager();
        }
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(activity);
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    /**
     * Checks BaseMvpActivity before BaseActivity; the local fallback uses this fragment's child
     * fragment manager and is not cleared in onDetach.
     */
    protected PwdInputDialogManager getPwdInputDialogManager() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) activity).getPwdInputDialogManager();
        } else if (activity instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getPwdInputDialogManager();
        }
        if (mPwdInputDialogManager == null) {
            mPwdInputDialogManager = new PwdInputDialogManager(activity, getChildFragmentManager());
        }
        return mPwdInputDialogManager;
    }

    /**
     * Builds a separate no-data view showing the tips text; the parent only supplies layout
     * params, and the view is not attached to it.
     */
    public View getEmptyView(ViewGroup parent, String tips) {
        FragmentActivity activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_no_data, parent, false);
        TextView textView = view.findViewById(R.id.no_data_text);
        textView.setText(tips);
        return view;
    }

    @Override
    public void onDetach() {
        DOM.getInstance().unRegisterResult(this);
        mDialogManager = null;
        CoreManager.removeClient(this);
        super.onDetach();
    }

    protected boolean checkActivityValid() {
        return ActivityUtil.isActivityAlive(getActivity());
    }

    /**
     * If every permission is already held, the listener runs at once. Otherwise the request goes
     * out with RC_PERM, and the outcome returns through onPermissionsAllGranted or
     * onPermissionsDenied.
     */
    public void checkPermission(PermissionActivity.CheckPermListener listener, int resString, String... mPerms) {
        mListener = listener;
        if (EasyPerm.hasPermissions(getActivity(), mPerms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            EasyPerm.requestPermissions(this, getString(resString), RC_PERM, mPerms);
        }
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Passes the denied permissions to EasyPerm's never-ask-again check, with the perm_tip
        // text and setting and cancel labels.
        EasyPerm.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.perm_tip), R.string.setting, R.string.cancel, null, perms);
    }

    @Override
    public void onResult(int what, Object result) {
    }


    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Loading, network error and page error all reuse showNoData with resource id 0, so they share
     * the status container and hideStatus clears them.
     */
    public void showLoading() {
        showNoData(0, getString(R.string.loading));
    }

    public void showNetworkErr() {
        showNoData(0, getString(R.string.network_error_tap_to_retry));
    }

    public void showPageError(int tipRes) {
        showNoData(0, getString(tipRes));
    }
}
