/*
 * Supports publishing a voice-group post. It reads local image sizes to pick a layout code,
 * fetches the topic list, and sends the post with uid, ticket, text, photo URLs, layout and an
 * optional topic. The helpers move image data between UserPhoto lists, plain URL strings and
 * UploadSucceedInfo lists. Local files can be queued for upload, and entries seeded by local path
 * are later replaced by upload results matched on that path. The remote URLs are joined into the
 * comma-separated string that publicVoiceGroupContent's imgUrls parameter takes. Every network
 * callback returns early when no view is attached.
 */
package com.pelridor.selnerex.common.presenter.find;

import android.graphics.BitmapFactory;

import com.pelridor.selnerex.common.ui.find.view.IPublishVoiceGroupView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.bean.PublishVoiceGroupInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_core.utils.file_manager.FileBatchUploadManager;
import com.pelridor.xchat_core.utils.file_manager.UploadSucceedInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublicVoiceGroupPresenter extends AbstractMvpPresenter<IPublishVoiceGroupView> {

    /**
     * 读取本地图片的宽高
     */
    public int[] getImageWidthHeight(String newMediaItemPath) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 只读取图片尺寸，不解码像素
         */
        options.inJustDecodeBounds = true;
        // The returned bitmap is not kept; the size is read from the options fields afterwards.
        BitmapFactory.decodeFile(newMediaItemPath, options);
        // Result order is width first, then height.
        int[] imgWidthHeight = new int[2];
        imgWidthHeight[0] = options.outWidth;
        imgWidthHeight[1] = options.outHeight;
        return imgWidthHeight;
    }

    public String getImgLayoutType(List<UploadSucceedInfo> uploadSucceedInfos) {
        String imgLayoutType = "";
        // A layout code is produced only for a post with exactly one image.
        if (uploadSucceedInfos != null && uploadSucceedInfos.size() == 1) {
            try {
                int[] widthHeight = getImageWidthHeight(uploadSucceedInfos.get(0).localUrl);
                // Square and portrait images both count as "1". For example, 1080x1920 gives "1"
                // and 1920x1080 gives "2".
                if (widthHeight[0] <= widthHeight[1]) {
                    imgLayoutType = "1";
                } else {
                    imgLayoutType = "2";
                }
            } catch (Exception e) {
                // If the size cannot be read, the portrait code "1" is used.
                e.printStackTrace();
                imgLayoutType = "1";
            }
        } else {
            // Zero or several images, or a null list, give an empty code.
            imgLayoutType = "";
        }
        return imgLayoutType;
    }

    public void getVoiceGroupTopicList() {
        Map<String, String> params = CommonParams.getDefaultParams();
        // uid and ticket are read from the auth core fresh for each request.
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getVoiceGroupTopicList(), params, new OkHttpManager.MyCallBack<ServiceResult<List<VoiceGroupTopic>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().getTopicFailure("获取话题失败，" + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<VoiceGroupTopic>> topicListServiceResult) {
                if (getMvpView() == null) {
                    return;
                }
                if (topicListServiceResult == null) {
                    getMvpView().getTopicFailure("获取话题失败，数据异常!");
                    return;
                }
                // Success needs both the success code and non-null data. Otherwise onError reports
                // "数据异常!" behind the topic-failure prefix.
                if (topicListServiceResult.getCode() == ServiceResult.SC_SUCCESS && topicListServiceResult.getData() != null) {
                    getMvpView().getTopicSuccess(topicListServiceResult.getData());
                } else {
                    onError(new Exception("数据异常!"));
                }
            }
        });
    }

    public void publicVoiceGroupContent(String context, String imgUrls, String layoutType, long topicId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("context", context);
        params.put("photoStr", imgUrls);
        params.put("layoutType", layoutType);
        // -1 means no topic, so the topicId field is left out of the request entirely.
        if (topicId != -1) {
            params.put("topicId", topicId + "");
        }
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Uses a custom timeout of 30 and an explicit base URL instead of the plain post call used
        // for topics.
        OkHttpManager.getInstance().doPostRequestWithCustomTimeout(UriProvider.getPublicVoiceGroup(), params, UriProvider.JAVA_WEB_URL, 30, new OkHttpManager.MyCallBack<ServiceResult<PublishVoiceGroupInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().publishFailure(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<PublishVoiceGroupInfo> publishVoiceGroupInfoServiceResult) {
                if (getMvpView() == null) {
                    return;
                }
                if (publishVoiceGroupInfoServiceResult == null) {
                    getMvpView().publishFailure("数据异常!");
                    return;
                }
                // Checks run in this order: 2401 for sensitive words, 2402 with data for image
                // violations, success with data, then 2501 for a repeat post with the server's
                // message. Anything else, such as 2402 without data, ends in publishFailure with
                // "数据异常!".
                if (publishVoiceGroupInfoServiceResult.getCode() == 2401) {
                    getMvpView().publishFailureSensitiveWord();
                } else if (publishVoiceGroupInfoServiceResult.getCode() == 2402 && publishVoiceGroupInfoServiceResult.getData() != null) {
                    getMvpView().publishFailureImgViolations(publishVoiceGroupInfoServiceResult.getData());
                } else if (publishVoiceGroupInfoServiceResult.getCode() == ServiceResult.SC_SUCCESS && publishVoiceGroupInfoServiceResult.getData() != null) {
                    getMvpView().publishSucceed(publishVoiceGroupInfoServiceResult.getData());
                } else if (publishVoiceGroupInfoServiceResult.getCode() == 2501) {
                    String errorStr = publishVoiceGroupInfoServiceResult.getMessage();
                    getMvpView().repeatSendVoiceGroup(errorStr);
                } else {
                    onError(new Exception("数据异常!"));
                }
            }
        });
    }

    /**
     * 图片信息转换为普通的字符串url
     *
     * @param userPhotos
     * @return
     */
    public ArrayList<String> convertPhotoListToStrList(ArrayList<UserPhoto> userPhotos) {
        ArrayList<String> photoUrls = new ArrayList<>();
        // A null or empty input gives an empty list, and the output keeps the input order.
        if (userPhotos != null && userPhotos.size() > 0) {
            for (int i = 0; i < userPhotos.size(); i++) {
                photoUrls.add(userPhotos.get(i).getPhotoUrl());
            }
        }
        return photoUrls;
    }

    /**
     * 字符串url转换为图片信息，本地文件加入上传队列
     *
     * @param photoUrls
     * @return
     */
    public ArrayList<UserPhoto> convertStrListToPhotoList(ArrayList<String> photoUrls) {
        ArrayList<UserPhoto> userPhotos = new ArrayList<>();
        if (photoUrls != null && photoUrls.size() > 0) {
            for (int i = 0; i < photoUrls.size(); i++) {
                UserPhoto photoInfo = new UserPhoto();
                photoInfo.setPhotoUrl(photoUrls.get(i));
                // Only paths that exist as regular files are queued for upload; other strings,
                // such as remote URLs or missing paths, are only wrapped. Every input still yields
                // one UserPhoto, in the same order.
                File file = new File(photoUrls.get(i));
                if (file.exists()) {
                    if (file.isFile()) {
                        FileBatchUploadManager.newInstance().addUploadQueue(photoUrls.get(i));
                    }
                }
                userPhotos.add(photoInfo);
            }
        }
        return userPhotos;
    }

    /**
     * 将图片信息添加到集合
     *
     * @param uploadSucceedInfos
     * @param urlList
     */
    public void addUrlList(List<UploadSucceedInfo> uploadSucceedInfos, ArrayList<String> urlList) {
        // Only the target list is null-checked, so urlList must be non-null. Each new entry
        // carries only localUrl until an upload result replaces it.
        if (uploadSucceedInfos != null) {
            UploadSucceedInfo succeedInfo;
            for (int i = 0; i < urlList.size(); i++) {
                succeedInfo = new UploadSucceedInfo();
                succeedInfo.localUrl = urlList.get(i);
                uploadSucceedInfos.add(succeedInfo);
            }
        }
    }

    /**
     * 更新图片集合的数据
     *
     * @param uploadSucceedInfos
     * @param uploadSucceedInfo
     */
    public void updateUrlListInfo(List<UploadSucceedInfo> uploadSucceedInfos, UploadSucceedInfo uploadSucceedInfo) {
        if (uploadSucceedInfos != null) {
            for (int i = 0; i < uploadSucceedInfos.size(); i++) {
                // Matching is by localUrl, so every entry with the same local path is replaced.
                // Stored entries must have a non-null localUrl.
                if (uploadSucceedInfos.get(i).localUrl.equals(uploadSucceedInfo.localUrl)) {
                    uploadSucceedInfos.set(i, uploadSucceedInfo);
                }
            }
        }
    }

    /**
     * 拼接字符串地址,用逗号分割
     *
     * @param uploadSucceedInfos
     * @return
     */
    public String getJointUrlStr(List<UploadSucceedInfo> uploadSucceedInfos) {
        StringBuilder builder = new StringBuilder();
        if (uploadSucceedInfos != null) {
            for (int i = 0; i < uploadSucceedInfos.size(); i++) {
                builder.append(uploadSucceedInfos.get(i).remoteUrl);
                // The separator goes only between items. Remote URLs a, b and c give "a,b,c", one
                // item gives just its URL, and a null or empty list gives "".
                if (i != uploadSucceedInfos.size() - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

}
