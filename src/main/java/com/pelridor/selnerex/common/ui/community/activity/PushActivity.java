/*
 * Composes a community post from text, @mentions and up to MAX_PICTURES local pictures shown in a
 * three-column grid, and sends it through CommunityCore. Publishing with no pictures sends the
 * text at once. Otherwise every picture path is queued with FileBatchUploadManager, whose
 * callbacks (registered in onCreate, unregistered in onDestroy) fill mUploads with remote urls.
 * When the last url arrives, the urls are joined with commas and the post is sent; a failure drops
 * the whole batch. The progress dialog opened for uploads is closed by the publish result events.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.pictureselector.StartPictureSelector;
import com.pelridor.selnerex.common.ui.community.adapter.RecyclerGridAdapter;
import com.pelridor.selnerex.common.ui.widget.MsgEditText;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.community.CommunityCoreClient;
import com.pelridor.xchat_core.utils.file_manager.FileBatchUploadManager;
import com.pelridor.xchat_core.utils.file_manager.FileManagerCallback;
import com.pelridor.xchat_core.utils.file_manager.UploadFailureInfo;
import com.pelridor.xchat_core.utils.file_manager.UploadSucceedInfo;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Writes a post: text (with @mentions) and up to nine pictures. Publishing uploads the pictures
 * first and sends the post once every one has its url.
 */
public class PushActivity extends BaseActivity implements FileManagerCallback {
    private static final int MAX_TEXT = 500;
    private static final int MAX_PICTURES = 9;

    TitleBar titleBar;
    MsgEditText msgEditText;
    TextView mTextSum;
    RecyclerView mRecyclerGrid;

    private Unbinder mUnbinder;
    private final RecyclerGridAdapter mAdapter = new RecyclerGridAdapter();
    /** local path -> uploaded url (null until uploaded) of the pictures being published */
    private final Map<String, String> mUploads = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_push);
        mUnbinder = ButterKnife.bind(this);
        mRecyclerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerGrid.setAdapter(mAdapter);
        // Removing only changes the adapter's list, so the grid is redrawn here by hand.
        mAdapter.setOnItemDeleteClickListener((adapter, v, data, position) -> {
            mAdapter.removeItemData(position);
            mAdapter.notifyDataSetChanged();
        });
        mTextSum.setText(getString(R.string.community_text_sum, 0, MAX_TEXT));
        msgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against MAX_TEXT through the two arguments
                // of community_text_sum; it starts at 0 above.
                mTextSum.setText(getString(R.string.community_text_sum, s.length(), MAX_TEXT));
            }
        });
        FileBatchUploadManager.newInstance().registerFileManagerCallback(this, this);
    }

    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.text_back) {
            finish();
        } else if (id == R.id.text_right) {
            publish();
        } else if (id == R.id.image_picture || id == R.id.image_camera) {
            // Remaining slots: with 7 pictures in the grid the selector may return at most 2, and
            // a full grid opens nothing.
            int left = MAX_PICTURES - mAdapter.getItemCount();
            if (left <= 0) return;
            StartPictureSelector.start(this, left, 0, this::addPictures);
        } else if (id == R.id.image_mention) {
            msgEditText.insertMention();
        }
    }

    private void addPictures(List<LocalMedia> result) {
        if (result == null) return;
        for (LocalMedia media : result) {
            // Prefers the real path and falls back to the plain path when it is empty. Empty paths
            // are skipped, and nothing is added past MAX_PICTURES even if the selector returned
            // more.
            String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
            if (!TextUtils.isEmpty(path) && mAdapter.getItemCount() < MAX_PICTURES) {
                mAdapter.addItemData(new RecyclerGridAdapter.ItemData(path));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void publish() {
        String content = msgEditText.getText() == null ? "" : msgEditText.getText().toString().trim();
        // Nothing to send: the text is blank after trimming and there are no pictures.
        if (TextUtils.isEmpty(content) && mAdapter.getItemCount() == 0) return;
        // mUploads is emptied only after the post is sent or an upload fails, so until then
        // further taps return here.
        if (!mUploads.isEmpty()) return; // already publishing
        if (mAdapter.getItemCount() == 0) {
            sendPost("");
            return;
        }
        getDialogManager().showProgressDialog(this, R.string.loading);
        for (RecyclerGridAdapter.ItemData data : mAdapter.getDataList()) {
            // Keys are unique, so two grid items with the same path upload once and give one url
            // in the joined list.
            mUploads.put(data.getPicturePath(), null);
        }
        for (String path : mUploads.keySet()) {
            FileBatchUploadManager.newInstance().addUploadQueue(path);
        }
    }

    private void sendPost(String photos) {
        String content = msgEditText.getText() == null ? "" : msgEditText.getText().toString().trim();
        // The type argument is 1 when the photos string is empty and 2 otherwise. The author id is
        // the current uid as text, and the mentioned users come from the editor.
        CoreManager.getCore(CommunityCore.class).publish(content, TextUtils.isEmpty(photos) ? 1 : 2, 0,
                photos, 0, "", "", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()),
                msgEditText.getAtUsers());
    }

    @Override
    public void success(UploadSucceedInfo succeedInfo) {
        // Ignores results for paths not in this batch, including late ones after a failure cleared
        // the map.
        if (!mUploads.containsKey(succeedInfo.localUrl)) return;
        mUploads.put(succeedInfo.localUrl, succeedInfo.remoteUrl);
        // Waits until every path has a url. With pictures a and b, a's success leaves b null and
        // returns here; b's success then sends "urlA,urlB" in grid order, because LinkedHashMap
        // keeps insertion order.
        if (mUploads.containsValue(null)) return;
        sendPost(TextUtils.join(",", mUploads.values()));
        // Cleared only after sendPost, so the guard in publish stays closed until the post has
        // been handed to CommunityCore.
        mUploads.clear();
    }

    @Override
    public void failure(UploadFailureInfo failureInfo) {
        // Failures outside a batch are ignored. Otherwise the batch is abandoned, and later
        // successes stop at the containsKey check in success.
        if (mUploads.isEmpty()) return;
        mUploads.clear();
        getDialogManager().dismissDialog();
        toast(R.string.community_upload_failed);
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onPublishSuc(boolean result) {
        // Closes the upload progress dialog, if one is open, and leaves the screen; the result
        // flag isn't read.
        getDialogManager().dismissDialog();
        finish();
    }

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onPublishFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileBatchUploadManager.newInstance().unregisterFileManagerCallback(this);
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
