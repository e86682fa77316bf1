/*
 * Shows a small floating status card for publishing a moment, and it follows the upload through
 * PublishMomentManager. The view registers as the manager's listener while attached to a window.
 * Each callback posts to the view's handler. Start and success move an estimated percentage
 * forward with a thumbnail. Failure swaps in a panel to resend or close. Complete hides the card.
 * The tvProgress tag carries the last target percentage between updates, so each animation resumes
 * from where the previous one stopped.
 */
package com.pelridor.selnerex.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.PublishMomentManager;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;
import com.ellevik.ybcomponent.widget.MaskImageView;
import com.ellevik.ybcomponent.widget.shape.ShapeFrameLayout;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class UploadMomentStatusView extends ShapeFrameLayout
        implements PublishMomentManager.OnPublishStatusListener {
    /**
     * Only one of the two panels is visible at a time: this one while uploading, vgRePublishView
     * after a failure.
     */
    private ViewGroup vgUploadView;
    private ViewGroup vgRePublishView;
    private TextView tvProgress;
    private MaskImageView mivProgress;
    private ImageView ivImage;

    private TextView tvRepublishResend;
    private ImageView ivRepublishClose;
    
    /**
     * Cached instance of the manager singleton, read by mUpdateProgress to get the upload index
     * and count.
     */
    private final PublishMomentManager mPublishMoment = PublishMomentManager.get();
    /**
     * Holds the running text animator so that a newer update can cancel it before starting its
     * own.
     */
    private ValueAnimator mProgressAnimator;

    public UploadMomentStatusView(@NonNull Context context) {
        this(context,null);
    }

    public UploadMomentStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UploadMomentStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
        initListener();
    }

    private void init(@NonNull Context context) {
        // The layout is attached to this view itself, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_minimize_upload_moment,this,true);

        vgUploadView = findViewById(R.id.fl_upload_view);
        vgRePublishView = findViewById(R.id.ll_republish_layout);

        tvProgress = findViewById(R.id.tv_progress);
        mivProgress = findViewById(R.id.miv_progress);
        ivImage = findViewById(R.id.iv_image);

        tvRepublishResend = findViewById(R.id.tv_republish_resend);
        ivRepublishClose = findViewById(R.id.iv_republish_close);

        mivProgress.setForegroundMask(R.drawable.ic_upload_moment_progress_fg);
        mivProgress.setBackgroundMask(R.drawable.ic_upload_moment_progress_bg);
        // This is the same 5000 ms that mUpdateProgress gives the text animator, so the mask and
        // the percentage move together.
        mivProgress.setDuration(5000);

        // The card starts hidden and appears only when onPublishStart makes it visible.
        setVisibility(GONE);
    }

    private void initListener() {
        // Resending asks the manager to submit again and switches back to the upload panel. Later
        // progress then arrives through the listener callbacks.
        tvRepublishResend.setOnClickListener(v -> {
            PublishMomentManager.get().reSubmit();
            vgUploadView.setVisibility(VISIBLE);
            vgRePublishView.setVisibility(GONE);
        });
        // Closing hides the whole card without notifying the manager.
        ivRepublishClose.setOnClickListener(v -> {
            vgRePublishView.setVisibility(GONE);
            setVisibility(GONE);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PublishMomentManager.get().addOnPublishStatusListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PublishMomentManager.get().removeOnPublishStatusListener(this);
    }

    
    /**
     * Computes an estimated percentage from how many items have been uploaded, loads the
     * thumbnail, and animates both the text and the mask toward that percentage.
     */
    private final androidx.core.util.Consumer<String> mUpdateProgress = url -> {
        // Estimated progress from the uploaded item count, with a small random jitter
        double uploadIndex = ObjUtils.parseDouble(mPublishMoment.getUploadIndex() + 1D);
        double uploadCount = ObjUtils.parseDouble(mPublishMoment.getUploadCount());
        // For example, index 0 of 4 items gives (0+1)/4*100 = 25, minus up to 5 of jitter, so the
        // result is about 20 to 25. The cap keeps it at no more than 100.
        int progress = Math.min(
                ObjUtils.parseInt(uploadIndex / uploadCount * 100 - Math.random() * 5D),
                100);

        if(url != null) ImageLoadUtils.loadImage(getContext(), url, ivImage);
        
        // Without this cancel, an older animator would keep writing its own values into tvProgress
        // at the same time.
        if (mProgressAnimator != null) mProgressAnimator.cancel();
        ValueAnimator animator = ValueAnimator
                .ofInt(ObjUtils.parseInt(tvProgress.getTag()), progress);
        mProgressAnimator = animator;
        animator.setDuration(5000);
        animator.addUpdateListener(animation -> tvProgress.setText(animation.getAnimatedValue() + "%"));
        animator.start();
        
        // Saves this target as the starting point for the next update.
        tvProgress.setTag(progress);
        mivProgress.startAnimOfProgressTo(progress);
        
        LogUtil.d("TAG", "UploadMomentStatus.progress -> start:%s, count:%s, progress:%s\uff05, url:%s",
                uploadIndex, uploadCount, progress, url);
    };
    
    @Override
    public void onPublishStart(@Nullable MomentTypeMeta meta) {
        // UI changes are posted to the view's handler, so they run on the thread that owns the
        // view.
        getHandler().post(() -> {
            vgUploadView.setVisibility(VISIBLE);
            vgRePublishView.setVisibility(GONE);
            // The mask is reset to 0 before the first estimate animates it forward.
            mivProgress.startProgressTo(0);
            mUpdateProgress.accept(meta == null ? null : meta.getLocalUrl());
            
            setVisibility(VISIBLE);
        });
    }

    @Override
    public void onPublishProgress(@Nullable MomentTypeMeta meta, long progress, long count) {

    }

    @Override
    public void onPublishSuccess(@Nullable MomentTypeMeta meta) {
        getHandler().post(() -> mUpdateProgress.accept(meta == null ? null : meta.getLocalUrl()));
    }

    @Override
    public void onPublishComplete() {
        getHandler().post(() -> {
            // Resets the stored start so that the next publish animates from 0.
            tvProgress.setTag(0);
            setVisibility(GONE);

            ToastUtil.showShortRes(getContext(), R.string.success);
        });
    }

    @Override
    public void onPublishFailure(@Nullable MomentTypeMeta meta,int errCode, @Nullable String msg) {
        getHandler().post(() -> {
            // The progress and thumbnail are updated one last time before the upload panel is
            // hidden.
            mUpdateProgress.accept(meta == null ? null : meta.getLocalUrl());
            
            vgRePublishView.setVisibility(VISIBLE);
            vgUploadView.setVisibility(GONE);

            if(!TextUtils.isEmpty(msg)) ToastUtil.showShort(getContext(), msg);
            else ToastUtil.showShortRes(getContext(), R.string.publish_failure);
        });
    }
}
