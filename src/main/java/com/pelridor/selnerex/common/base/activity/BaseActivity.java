package com.pelridor.selnerex.common.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.callback.IDataStatus;
import com.pelridor.selnerex.common.reciever.ConnectiveChangedReceiver;
import com.pelridor.selnerex.common.ui.common.fragment.AbsStatusFragment;
import com.pelridor.selnerex.common.ui.common.fragment.NoDataFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.home.dialog.PwdInputDialogManager;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.libcommon.listener.IDisposableAddListener;
import com.pelridor.selnerex.libcommon.listener.IHandler;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.selnerex.libcommon.utils.permission.PermissionActivity;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.NetworkUtil2;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.ui.baseview.SupportActivity;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: toasts, the shared dialog managers, a main-thread handler, the
 * status pages (no data / loading / network error in the view with id status_layout), the title
 * bar, status bar icon colour, permission requests, keyboard helpers and DOM results. The
 * activity is a core client from create to destroy, so its @CoreEvent methods are called.
 */
public class BaseActivity extends SupportActivity implements IDataStatus, IHandler,
        IDisposableAddListener, EasyPerm.PermissionCallbacks, DOM.OnResultListener,
        ConnectiveChangedReceiver.ConnectiveChangedListener, View.OnClickListener {

    protected static final int RC_PERM = 123;
    private static final String STATUS_TAG = "STATUS_TAG";

    private DialogManager mDialogManager;
    private PwdInputDialogManager mPwdInputDialogManager;
    private Handler mHandler;
    /** The layout's TitleBar (id title_bar), found once the content view is set; null without one. */
    protected TitleBar mTitleBar;
    protected CompositeDisposable mCompositeDisposable;
    private PermissionActivity.CheckPermListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        if (needSteepStateBar()) {
            SysUtil.immersiveStatusBar(getWindow());
        }
        SysUtil.setStatusBarIconColor(getWindow(), onStatusBarIconColor());
        CoreManager.addClient(this);
        DOM.getInstance().registerResult(this);
        ConnectiveChangedReceiver.getInstance().registerConnectiveChange(this);
    }

    @Override
    protected void onDestroy() {
        ConnectiveChangedReceiver.getInstance().unRegisterConnectiveChange(this);
        DOM.getInstance().unRegisterResult(this);
        CoreManager.removeClient(this);
        if (mDialogManager != null) {
            mDialogManager.dismissDialog();
            mDialogManager = null;
        }
        if (mHandler != null) {
            mHandler.getOsHandler().removeCallbacksAndMessages(null);
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroy();
    }

    // region screen setup hooks

    /**
     * Colour of the status bar icons: SysUtil.StatusBarIconColor.BLACK for dark icons on a light
     * bar, WHITE for light icons.
     */
    public int onStatusBarIconColor() {
        return SysUtil.StatusBarIconColor.Companion.getBLACK();
    }

    /** Whether the layout is drawn under a transparent status bar. */
    protected boolean needSteepStateBar() {
        return false;
    }

    /** Whether the screen uses dark (black) status bar text. */
    public boolean blackStatusBar() {
        return true;
    }

    /** Whether the activity is translucent or floating (it then keeps no fixed orientation). */
    public boolean onTranslucentActivity() {
        return false;
    }

    /**
     * Called with the result of switching the status bar text colour; when it took, the layout
     * is drawn under a transparent status bar and the content moves down by the bar's height.
     */
    protected void addView(boolean statusBarModeSet) {
        if (!statusBarModeSet) {
            return;
        }
        SysUtil.immersiveStatusBar(getWindow());
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, SysUtil.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Android 8.0 refuses a fixed orientation on a translucent activity, so such a screen drops
     * its orientation before it is created.
     */
    protected void dealAndroidOSKIP() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating()) {
            return;
        }
        try {
            Field field = android.app.Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception ignored) {
        }
    }

    private boolean isTranslucentOrFloating() {
        TypedArray ta = obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent,
                android.R.attr.windowIsFloating});
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        return result || onTranslucentActivity();
    }

    /**
     * Sets the title of the layout's TitleBar (id title_bar); its back button closes the screen.
     */
    public void initTitleBar(String title) {
        TitleBar titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitleTextView(title);
        }
    }

    public void initTitleBar() {
        initTitleBar("");
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mTitleBar = findViewById(R.id.title_bar);
    }

    // endregion

    public Context getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = HandlerManage.create();
        }
        return mHandler;
    }

    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    public PwdInputDialogManager getPwdInputDialogManager() {
        if (mPwdInputDialogManager == null) {
            mPwdInputDialogManager = new PwdInputDialogManager(this, getSupportFragmentManager());
        }
        return mPwdInputDialogManager;
    }

    public boolean checkActivityValid() {
        return ActivityUtil.isActivityAlive(this);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable != null && disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    // region toasts

    public void toast(String content) {
        toast(content, Toast.LENGTH_SHORT);
    }

    public void toast(int resId) {
        toast(getString(resId), Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int timeLen) {
        toast(getString(resId), timeLen);
    }

    public void toast(String content, int timeLen) {
        ToastUtil.showToast(this, content, timeLen);
    }

    public void toastLong(String content) {
        toast(content, Toast.LENGTH_LONG);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil2.isNetworkStrictlyAvailable(this);
    }

    /** Returns whether the network is up, and says so in a toast when it is not. */
    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available) {
            toast(R.string.network_is_not_available);
        }
        return available;
    }

    // endregion

    // region keyboard

    public void showKeyboard(boolean isShow) {
        SysUtil.showKeyboard(this, isShow);
    }

    /** Focuses the field and opens the keyboard for it once the window has settled. */
    public void showKeyboardDelayed(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        getHandler().getOsHandler().postDelayed(() -> SysUtil.showKeyboard(this, editText, true), 200);
    }

    // endregion

    // region status pages

    @Override
    public void showNoData() {
        showNoData(0, "");
    }

    public void showNoData(CharSequence charSequence) {
        showNoData(0, charSequence);
    }

    @Override
    public void showNoData(int resourceId, CharSequence sequence) {
        showNoData(getWindow().getDecorView(), resourceId, sequence);
    }

    @Override
    public void showNoData(View view, int resourceId, CharSequence sequence) {
        showStatus(view, NoDataFragment.newInstance(resourceId, sequence));
    }

    public void showLoading() {
        showStatus(getWindow().getDecorView(), NoDataFragment.newInstance(0, getString(R.string.loading)));
    }

    public void showNetworkErr() {
        showStatus(getWindow().getDecorView(), NoDataFragment.newInstance(0, getString(R.string.network_error_tap_to_retry)));
    }

    public void showPageError(int tipRes) {
        showNoData(0, getString(tipRes));
    }

    /**
     * Puts the status page into the view with id status_layout (under the given view); does
     * nothing when the activity is gone or the layout has no such view.
     */
    private void showStatus(View view, AbsStatusFragment statusFragment) {
        if (!checkActivityValid() || view == null) {
            return;
        }
        View statusView = view.findViewById(R.id.status_layout);
        if (statusView == null) {
            return;
        }
        statusView.setVisibility(View.VISIBLE);
        statusFragment.setListener(getLoadListener());
        getSupportFragmentManager().beginTransaction()
                .replace(statusView.getId(), statusFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void hideStatus() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return v -> onReloadData();
    }

    /** Called when a status page is tapped. */
    public void onReloadData() {
    }

    /**
     * An empty-list view (text and picture) for a list adapter; not attached to the parent.
     */
    public View getEmptyView(ViewGroup parent, String emptyText, @DrawableRes int drawableRes) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, parent, false);
        TextView text = view.findViewById(R.id.no_data_text);
        ImageView icon = view.findViewById(R.id.no_data_icon);
        text.setText(emptyText);
        if (drawableRes != 0) {
            icon.setImageResource(drawableRes);
        }
        return view;
    }

    public View getEmptyView(ViewGroup parent, String emptyText) {
        return getEmptyView(parent, emptyText, 0);
    }

    // endregion

    // region permissions

    /**
     * Runs the listener at once when every permission is held; otherwise asks for them and runs it
     * once all are granted.
     */
    public void checkPermission(PermissionActivity.CheckPermListener listener, int resString, String... perms) {
        mListener = listener;
        if (EasyPerm.hasPermissions(this, perms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            EasyPerm.requestPermissions(this, getString(resString), RC_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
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
        EasyPerm.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.perm_tip),
                R.string.setting, R.string.cancel, null, perms);
    }

    // endregion

    /** A DOM result posted anywhere in the app (by id). */
    @Override
    public void onResult(int what, Object result) {
    }

    // region network changes (subclasses react as they need)

    @Override
    public void connectiveWifi() {
    }

    @Override
    public void connectiveMobileData() {
    }

    @Override
    public void mobileDataChange2Wifi() {
    }

    @Override
    public void wifiChange2MobileData() {
    }

    @Override
    public void change2NoConnection() {
    }

    // endregion

    /**
     * Screens that pass themselves as the click listener of their views override this.
     */
    @Override
    public void onClick(View v) {
    }
}
