/*
 * Gives the app's fragments one lifecycle and one set of screen helpers. onCreate makes the
 * disposable bag, stores the context, hands over the arguments and registers for DOM results.
 * onCreateView inflates and binds the layout, onViewCreated runs the view hooks, and the first
 * onResume after that runs the lazy load. Teardown undoes this: views are unbound in
 * onDestroyView, disposables and queued handler messages are dropped in onDestroy, and the DOM and
 * CoreManager registrations are removed in onDetach. Status pages live in one child fragment under
 * a fixed tag, and permission requests keep one pending listener for the grant callbacks.
 */
package com.pelridor.selnerex.common.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.callback.IAcitivityBase;
import com.pelridor.selnerex.common.base.callback.IDataStatus;
import com.pelridor.selnerex.common.ui.common.fragment.AbsStatusFragment;
import com.pelridor.selnerex.common.ui.common.fragment.NoDataFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.home.dialog.PwdInputDialogManager;
import com.pelridor.selnerex.libcommon.listener.IDisposableAddListener;
import com.pelridor.selnerex.libcommon.listener.IHandler;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.NetworkUtil2;
import com.selnerex.base_core.util.ToastUtil;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: inflates {@link #getRootLayoutId()} and binds it, then runs
 * onFindViews, onSetListener, restoreState and initiate; loads lazily once on the first resume;
 * toasts, the host's dialog managers, a main-thread handler, status pages (in status_layout),
 * empty-list views, paged list loading, permissions and DOM results. The fragment is a core client
 * while attached.
 */
public abstract class BaseFragment extends Fragment implements IAcitivityBase, IDataStatus, IHandler,
        IDisposableAddListener, EasyPerm.PermissionCallbacks, DOM.OnResultListener, View.OnClickListener {

    /**
     * Request code that checkPermission passes with each request it makes; the framework hands it
     * back to onRequestPermissionsResult.
     */
    protected static final int RC_PERM = 123;
    /**
     * Tag of the child fragment holding the status page; showStatus replaces under it and
     * hideStatus finds the page by it.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Root view inflated in onCreateView, the same view the framework gets back.
     */
    protected View mView;
    /**
     * Taken in onCreate, which runs after attach, so it holds the host's context from then on.
     */
    protected Context mContext;
    /** Set by subclasses once their first request has gone out. */
    protected boolean requested = false;
    /**
     * Made in onCreate and disposed and nulled in onDestroy; addDisposable ignores anything handed
     * to it outside that window.
     */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * True from onViewCreated until onDestroy; onResume checks it so the lazy load waits until the
     * view hooks have run.
     */
    protected boolean isActivityCreated = false;

    /**
     * ButterKnife binding of mView's fields, undone in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Used only when the host is not a BaseActivity; cleared in onDetach.
     */
    private DialogManager mDialogManager;
    /**
     * Like mDialogManager, but for the password input dialog; used only when the host is not a
     * BaseActivity.
     */
    private PwdInputDialogManager mPwdInputDialogManager;
    /**
     * Made lazily by getHandler; onDestroy removes its pending messages.
     */
    private Handler mHandler;
    /**
     * Set by the first resume that runs onLazyLoadData and never reset, so the lazy load runs once
     * per instance, even when the view is made again.
     */
    private boolean mIsLoaded;
    /**
     * Listener of the latest checkPermission call; a new call replaces it.
     */
    private PermissionActivity.CheckPermListener mListener;

    /** The fragment's layout. */
    public abstract int getRootLayoutId();

    /**
     * Called from onCreate only when arguments were set, before any view exists.
     */
    protected void onInitArguments(Bundle arguments) {
    }

    /**
     * Called from onViewCreated after onFindViews and onSetListener and before initiate;
     * savedInstance is null on a fresh start.
     */
    protected void restoreState(@Nullable Bundle savedInstance) {
    }

    /** Called once, on the first resume after the view is made. */
    protected void onLazyLoadData() {
    }

    /**
     * First view hook of onViewCreated; ButterKnife has already bound the fields by then.
     */
    @Override
    public void onFindViews() {
    }

    /**
     * Second view hook, run after the views are found.
     */
    @Override
    public void onSetListener() {
    }

    /**
     * Last view hook, run after restoreState.
     */
    @Override
    public void initiate() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered for as long as the fragment is attached; onDetach removes it.
        CoreManager.addClient(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new bag on each creation, because onDestroy disposes the old one and nulls it.
        mCompositeDisposable = new CompositeDisposable();
        mContext = getContext();
        // Arguments reach the subclass before onCreateView, so it can use them when building its
        // views.
        if (getArguments() != null) onInitArguments(getArguments());
        // Stays registered until onDetach; onResult gets what DOM delivers.
        DOM.getInstance().registerResult(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        // Binding here sets the bound fields before onViewCreated runs the hooks.
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the hooks, so the onResume that follows may run the lazy load.
        isActivityCreated = true;
        onFindViews();
        onSetListener();
        restoreState(savedInstanceState);
        initiate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the view is made and the first onResume runs onLazyLoadData; a later resume,
        // after coming back from another screen, skips it because mIsLoaded is already true.
        if (isActivityCreated && !mIsLoaded) {
            mIsLoaded = true;
            onLazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after the unbind makes a second call do nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        isActivityCreated = false;
        // Disposing cancels the subscriptions still running; once the field is null, addDisposable
        // ignores later ones.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, so none of them runs after
            // destruction.
            mHandler.getOsHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Undoes the registrations made in onCreate and onAttach.
        DOM.getInstance().unRegisterResult(this);
        CoreManager.removeClient(this);
        // The fragment's own manager was built with the old activity; getDialogManager makes a new
        // one if it is asked again.
        mDialogManager = null;
        super.onDetach();
    }

    public FragmentActivity getLifecycleActivity() {
        // Null while the fragment is not attached.
        return getActivity();
    }

    protected boolean checkActivityValid() {
        // showStatus checks this before any child fragment transaction.
        return ActivityUtil.isActivityAlive(getActivity());
    }

    @Override
    public Handler getHandler() {
        // Made on first use and then kept; onDestroy clears its queue only if it was made.
        if (mHandler == null) {
            mHandler = HandlerManage.create();
        }
        return mHandler;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Ignored when null, and when the bag does not exist, that is, before onCreate or after
        // onDestroy.
        if (mCompositeDisposable != null && disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * The host activity's dialog manager when it is a base screen; otherwise one of the
     * fragment's own.
     */
    public DialogManager getDialogManager() {
        FragmentActivity activity = getActivity();
        // A BaseActivity host shares its manager, so the screen and its fragments use one dialog
        // manager.
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getDialogManager();
        }
        if (mDialogManager == null) {
            // Made once per fragment; taps outside its dialogs do not close them.
            mDialogManager = new DialogManager(activity);
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    public PwdInputDialogManager getPwdInputDialogManager() {
        FragmentActivity activity = getActivity();
        // Same choice as getDialogManager: the host's manager when the host is a BaseActivity.
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getPwdInputDialogManager();
        }
        if (mPwdInputDialogManager == null) {
            // requireContext throws when the fragment is not attached.
            mPwdInputDialogManager = new PwdInputDialogManager(requireContext(), getChildFragmentManager());
        }
        return mPwdInputDialogManager;
    }

    // region toasts

    public void toast(String content) {
        toast(content, Toast.LENGTH_SHORT);
    }

    public void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int timeLen) {
        Context context = getContext();
        // No toast when detached, because getContext is null then.
        if (context != null) {
            ToastUtil.showToast(context, context.getString(resId), timeLen);
        }
    }

    public void toast(String content, int timeLen) {
        Context context = getContext();
        if (context != null) {
            ToastUtil.showToast(context, content, timeLen);
        }
    }

    public boolean isNetworkAvailable() {
        // The strict availability check of NetworkUtil2, run against the host activity.
        return NetworkUtil2.isNetworkStrictlyAvailable(getActivity());
    }

    public boolean checkNetToast() {
        // Callers can return on false; the user has already seen the network message.
        boolean available = isNetworkAvailable();
        if (!available) {
            toast(R.string.network_is_not_available);
        }
        return available;
    }

    // endregion

    // region status pages

    @Override
    public void showNoData() {
        // Resource id 0 and empty text are passed to NoDataFragment as they are.
        showNoData(0, "");
    }

    public void showNoData(CharSequence charSequence) {
        showNoData(0, charSequence);
    }

    @Override
    public void showNoData(int resourceId, CharSequence sequence) {
        // getView is null before onCreateView and after onDestroyView; showStatus then does
        // nothing.
        showNoData(getView(), resourceId, sequence);
    }

    @Override
    public void showNoData(View view, int resourceId, CharSequence sequence) {
        showStatus(view, NoDataFragment.newInstance(resourceId, sequence));
    }

    public void showLoading() {
        // Loading reuses the no-data page, with resource 0 and the loading text.
        showStatus(getView(), NoDataFragment.newInstance(0, getString(R.string.loading)));
    }

    public void showNetworkErr() {
        // Like every status page, this one calls onReloadData through getLoadListener when tapped.
        showStatus(getView(), NoDataFragment.newInstance(0, getString(R.string.network_error_tap_to_retry)));
    }

    public void showPageError(int tipRes) {
        // Shows the text of a string resource on the no-data page, with resource 0.
        showNoData(0, getString(tipRes));
    }

    /**
     * Puts the status page into the view with id status_layout; does nothing when the activity is
     * gone or the layout has no such view.
     */
    private void showStatus(View view, AbsStatusFragment statusFragment) {
        // The child fragment manager needs the fragment added and the host alive.
        if (!checkActivityValid() || view == null || !isAdded()) {
            return;
        }
        // Looked up under the view passed in, so a caller can point at one sub-tree of the layout.
        View statusView = view.findViewById(R.id.status_layout);
        if (statusView == null) {
            return;
        }
        // The container is made visible before the page goes into it.
        statusView.setVisibility(View.VISIBLE);
        // The listener is set before the commit, so the page has it from creation.
        statusFragment.setListener(getLoadListener());
        // Replacing under STATUS_TAG swaps out any page already there; commitAllowingStateLoss
        // lets this run after state is saved, at the cost of the page being lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(statusView.getId(), statusFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void hideStatus() {
        // A detached fragment has no child fragment manager to use.
        if (!isAdded()) {
            return;
        }
        // Only the page is removed; the status_layout container keeps its visibility.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new listener on each call, forwarding to onReloadData, so overriding onReloadData is
        // enough.
        return v -> onReloadData();
    }

    /** Called when a status page is tapped. */
    public void onReloadData() {
    }

    public View getEmptyView(ViewGroup parent, String emptyText, @DrawableRes int drawableRes) {
        // Inflated unattached, with the host activity as context, for an adapter to show when its
        // list is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, parent, false);
        TextView text = view.findViewById(R.id.no_data_text);
        ImageView icon = view.findViewById(R.id.no_data_icon);
        text.setText(emptyText);
        // With 0 the icon keeps what the layout sets.
        if (drawableRes != 0) {
            icon.setImageResource(drawableRes);
        }
        return view;
    }

    public View getEmptyView(ViewGroup parent, String emptyText) {
        // Uses 0 as the drawable, so the layout's own icon stays.
        return getEmptyView(parent, emptyText, 0);
    }

    // endregion

    // region paged lists

    /**
     * Shows one page of a paged list: page 1 replaces the list, later pages are appended; ends the
     * refresh or load-more, and allows loading more only when a full page came back.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void loadAdapterData(RefreshLayout refreshLayout, RecyclerView recyclerView,
                                   BaseQuickAdapter adapter, List data, int page, int pageSize) {
        // With no adapter nothing happens, and the refresh layout is not finished either.
        if (adapter == null) {
            return;
        }
        // Page 1 or lower replaces the whole list with the data as given.
        if (page <= 1) {
            adapter.setNewData(data);
        } else if (data != null && !data.isEmpty()) {
            adapter.addData(data);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Example: with pageSize 20, a page of 20 items keeps load-more on; 7 items, or null,
            // turn it off as the last page.
            refreshLayout.setEnableLoadMore(data != null && data.size() >= pageSize);
        }
    }

    /**
     * Ends the refresh or load-more of a page that failed.
     */
    @SuppressWarnings("rawtypes")
    protected void loadAdapterDataFinish(RefreshLayout refreshLayout, RecyclerView recyclerView,
                                         BaseQuickAdapter adapter, int page) {
        if (refreshLayout != null) {
            // Page 1 or lower means a refresh ended; any later page means a load-more ended; false
            // marks the failure.
            if (page <= 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * The same as {@link #loadAdapterData(RefreshLayout, RecyclerView, BaseQuickAdapter, List, int, int)}
     * for the list adapters of ybcomponent.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void loadAdapterData(RefreshLayout refreshLayout, RecyclerView recyclerView,
                                   BaseRecyclerViewAdapter adapter, List data, int page, int pageSize) {
        if (adapter == null) {
            return;
        }
        if (page <= 1) {
            // Cleared even when the new page is empty, so a refresh that returns nothing leaves an
            // empty list.
            adapter.clearItemData();
        }
        if (data != null && !data.isEmpty()) {
            adapter.addItemData(data);
        }
        // This adapter is redrawn as a whole after every page.
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(data != null && data.size() >= pageSize);
        }
    }

    @SuppressWarnings("rawtypes")
    protected void loadAdapterDataFinish(RefreshLayout refreshLayout, RecyclerView recyclerView,
                                         BaseRecyclerViewAdapter adapter, int page) {
        // Finishing never uses the adapter, so the BaseQuickAdapter version does the work; the
        // cast picks that overload.
        loadAdapterDataFinish(refreshLayout, recyclerView, (BaseQuickAdapter) null, page);
    }

    // endregion

    // region permissions

    public void checkPermission(PermissionActivity.CheckPermListener listener, int resString, String... perms) {
        // Stored before the check, so onPermissionsAllGranted can call it once the user grants.
        mListener = listener;
        // When everything is already granted, the listener runs at once and no request is made.
        if (EasyPerm.hasPermissions(requireContext(), perms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // The string is the rationale handed to EasyPerm; results come back under RC_PERM.
            EasyPerm.requestPermissions(this, getString(resString), RC_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPerm, with this fragment as the callbacks.
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsAllGranted() {
        // Calls the listener stored by the last checkPermission.
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Hands the denied permissions to EasyPerm, with the perm_tip text and the setting and
        // cancel labels.
        EasyPerm.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.perm_tip),
                R.string.setting, R.string.cancel, null, perms);
    }

    // endregion

    @Override
    public void onResult(int what, Object result) {
    }

    /**
     * The host activity got a new intent (a room screen opened again); subclasses that show
     * intent data override it.
     */
    public void onNewIntent(Intent intent) {
    }

    /** Click listener for the views a screen hands this fragment; screens override it. */
    @Override
    public void onClick(View v) {
    }
}
