/*
 * Keeps the room's emoticon packs usable and carries emoticon messages in both directions. The
 * constructor decrypts a cached list into offlineFaceList. onReceiveOnlineFaceJson fills
 * onlineFacesList, which supplies the zip URL and md5 for the download into face.zip. The zip is
 * unpacked into a per-version folder, and every FaceInfo is then pointed at its picture root.
 * Sending builds FaceAttachment messages with random result indexes. Sent and received face
 * messages set isShowingFace, and after a 3000 ms delay a handler or EventHelper posts the message
 * to the room talk stream and clears the flag.
 */
package com.pelridor.xchat_core.room.face;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.initial.InitModel;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.newim.IMCustomAttachment;
import com.pelridor.xchat_core.newim.IMFaceAttachment;
import com.pelridor.xchat_core.newim.RoomMessage;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.talk.message.CommonMessage;
import com.pelridor.xchat_core.room.talk.message.FaceMessage;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.BaseCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.DownloadProgressListener;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.util.util.NetworkUtils;
import com.selnerex.base_core.util.DesCipherUtil;
import com.pelridor.xchat_framework.util.util.file.FileMd5Utils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.handler.CallbackAdapter;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

import app.event.helper.EventHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Lookups prefer onlineFacesList whenever it holds at least one face and fall back to
 * offlineFaceList. The two lists share the single face.zip, so a list's pictures count as usable
 * only while that file's md5 matches the list.
 */
public class FaceCoreImpl extends BaseCore implements IFaceCore {
    private static final String TAG = "FaceCoreImpl";
    /**
     * Root of all pack files under the app files dir. Each pack version unpacks into a subfolder
     * named by its version number, e.g. version 4 goes to faces/4.
     */
    private final File facesRootDir;
    /**
     * The single download target. Each new download deletes it first, and hasFacesZipPacket
     * rebuilds this same path by hand.
     */
    private final File facesZipPath;
    /**
     * 初始下来的json
     */
    private FaceListInfo offlineFaceList;
    /**
     * 从接口下载下来的json
     */
    private FaceListInfo onlineFacesList;
    /**
     * 房间是否正在显示表情
     */
    private boolean isShowingFace;
    /**
     * Stops a second download from starting while one is in flight. It is set when
     * getOnlineFaceZipFile starts and cleared by the success callback (after unzipping) or by
     * onZipDownloadError.
     */
    private boolean isRequestingZip;

    /**
     * Registers with CoreManager so notifyClients and core callbacks reach this instance, then
     * builds the offline list and the pack folders.
     */
    public FaceCoreImpl() {
        CoreManager.addClient(this);



        String json = DemoCache.readFaceList();
        try {
            // Any failure in decrypting or parsing is swallowed and leaves offlineFaceList null.
            // Every later use checks for null.
            offlineFaceList = new Gson().fromJson(DesCipherUtil.decrypt(json), FaceListInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The final paths are set after the parse because the parse may throw. The parse does not
        // need them.
        facesRootDir = new File(getContext().getApplicationContext().getFilesDir() + "/faces");
        facesZipPath = new File(facesRootDir.getAbsolutePath() + "/face.zip");
        if (!facesRootDir.exists()) {
            facesRootDir.mkdirs();
        }
        // Returns at once on a null list or a missing version folder, so on a fresh install no
        // picture root is set here.
        setPicRootDirectoryIntoFaceInfo(offlineFaceList);
    }

    @Override
    public void getOnlineFaceJsonOrZip() {
        if (null == onlineFacesList) {
            InitModel.get().init();
        } else {
            boolean hasZip = hasFacesZipPacket(onlineFacesList.getZipMd5());
            if (!hasZip) {
                getOnlineFaceZipFile();
            }
        }
    }

    @Override
    public void getOnlineFaceZipFile() {
        if (isRequestingZip) {
            return;
        }
        isRequestingZip = true;
        LogUtil.e("getOnlineFaceZipFile", "start getting zip file");
        ResponseCallback<String> responseCallback = new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("zip", "response dir: " + facesRootDir.getAbsolutePath() + "response: " + response);
                // unzipFaceZipFile checks the md5 again before extracting, so a file that does not
                // match is not unpacked.
                unzipFaceZipFile(onlineFacesList);
                isRequestingZip = false;
            }
        };
        DownloadProgressListener downloadProgressListener = progress -> LogUtil.e("zip", progress.getProgress() + "");
        ErrorCallback errorCallback = error -> onZipDownloadError(error);
        // A stale zip is removed before downloading. The parent folder is only created when no zip
        // exists, because an existing zip implies an existing folder.
        if (facesZipPath.exists()) {
            facesZipPath.delete();
        } else if (!facesZipPath.getParentFile().exists()) {
            facesZipPath.getParentFile().mkdirs();
        }
        String zipUrl = onlineFacesList.getZipUrl();
        RequestManager.instance().submitDownloadRequest(zipUrl, CommonParams.getDefaultParams(getContext()), facesZipPath.getAbsolutePath(), responseCallback, errorCallback, downloadProgressListener, false);
    }

    @Override
    public FaceInfo getPlayTogetherFace() {
        boolean hasFaceData = checkFaceCanUseOrNot(onlineFacesList);
        if (!hasFaceData) {
            getOnlineFaceJsonOrZip();
        }
        return findFaceInfoById(17);
    }

    /**
     * 判断是否是一个有效的FaceListInfo
     * {@link #checkFaceCanUseOrNot(FaceListInfo)}
     */
    private boolean checkFaceListInfoValid(FaceListInfo faceInfos) {
        // An empty faces list counts as invalid, the same as a null one.
        return faceInfos != null && faceInfos.getFaces() != null && faceInfos.getFaces().size() > 0;
    }

    /**
     * 判断表情包是否可用,如果json有效并且zip包已下载完成,则可以用
     * {@link #checkFaceListInfoValid(FaceListInfo)}
     *
     * @return true表示可用, false表示不可用
     */
    private boolean checkFaceCanUseOrNot(FaceListInfo onlineFacesList) {
        boolean hasJson = checkFaceListInfoValid(onlineFacesList);
        // The short-circuit keeps a null list from reaching getZipMd5. The md5 is hashed only when
        // the json is valid.
        boolean hasZip = hasJson && hasFacesZipPacket(onlineFacesList.getZipMd5());
        LogUtil.i(TAG, "checkFaceCanUseOrNot hasJson = %b, hasZip = %b", hasJson, hasZip);
        return hasZip;
    }

    /**
     * 收到聊天室消息
     */
    @Override
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (ChatRoomMessage message : messages) {
                if (message.getMsgType() == MsgTypeEnum.custom) {
                    // Relies on every custom message carrying a CustomAttachment. The cast below
                    // relies on a first value of 9 meaning a FaceAttachment.
                    CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                    parseAttachment(customAttachment);
                    if (customAttachment.getFirst() == 9) {
                        List<FaceReceiveInfo> faceReceiveInfos = ((FaceAttachment) customAttachment).getFaceReceiveInfos();
                        if (ListUtils.isListEmpty(faceReceiveInfos)) {
                            continue;
                        }
                        // Only the first receiver decides the face and the display mode, even when
                        // a message lists one receiver per seat.
                        FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(0);
                        FaceInfo faceInfo = findFaceInfoById(faceReceiveInfo.getFaceId());
                        if (faceInfo != null) {
                            // A new handler is created per message. TimerHandlerCallback reaches
                            // this instance only through the adapter, which may hand back null.
                            Handler handler = HandlerManage.create(new TimerHandlerCallback(this));
                            Message timerMessage = Message.obtain();
                            timerMessage.what = faceReceiveInfo.getResultIndexes() != null && faceReceiveInfo.getResultIndexes().size() > 0 ? TimerHandlerCallback.SHOW_PUBLIC_SCREEN : TimerHandlerCallback.SHOW_NONE;
                            timerMessage.obj = message;
                            handler.sendMessageDelayed(timerMessage, 3000);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据表情ID, 查找对应的表情对象
     */
    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        FaceInfo faceInfo = null;
        FaceListInfo faceListInfo = null;
        if (checkFaceListInfoValid(onlineFacesList)) {
            faceListInfo = onlineFacesList;
        } else if (checkFaceListInfoValid(offlineFaceList)) {
            faceListInfo = offlineFaceList;
        }
        if (faceListInfo == null) {
            return null;
        }
        List<FaceInfo> infos = faceListInfo.getFaces();
        for (int i = 0, len = infos.size(); i < len; i++) {
            if (infos.get(i).getId() == faceId) {
                faceInfo = infos.get(i);
                break;
            }
        }
        return faceInfo;
    }

    /**
     * 获取可用的表情包, 优先使用在线表情, 否则使用本地表情
     */
    @Override
    public List<FaceInfo> getFaceInfos() {
        boolean hasFaceData = checkFaceCanUseOrNot(onlineFacesList);
        if (hasFaceData) {
            File tmp = new File(facesRootDir.getAbsolutePath() + "/" + onlineFacesList.getVersion());
            String[] children = null;
            if (tmp.exists()) {
                children = tmp.list();
            }
            // A missing or empty version directory is unpacked again.
            if (children == null || children.length <= 0) {
                LogUtil.d(TAG, "unzipFaceZipFile");
                // The unzip sets the picture roots itself and notifies onUnzipSuccess. The list is
                // returned right after, on the same call.
                unzipFaceZipFile(onlineFacesList);
            } else {
                setPicRootDirectoryIntoFaceInfo(onlineFacesList);
            }
            return filterNobleFaces(onlineFacesList.getFaces());
        } else {
            getOnlineFaceJsonOrZip();
        }

        boolean zipDone = checkFaceCanUseOrNot(offlineFaceList);
        if (zipDone) {
            return filterNobleFaces(offlineFaceList.getFaces());
        }
        return null;
    }

    @Override
    public boolean isShowingFace() {
        return isShowingFace;
    }

    /**
     * 接收在线表情json数据
     */
    @Override
    public void onReceiveOnlineFaceJson(String json) {
        if (StringUtil.isEmpty(json)) {
            return;
        }
        if (!facesRootDir.exists()) {
            facesRootDir.mkdirs();
        }
        try {
            onlineFacesList = new Gson().fromJson(DesCipherUtil.decrypt(json), FaceListInfo.class);
        } catch (Exception e) {
            // The list is reset explicitly because fromJson may have failed after an earlier list
            // was already loaded.
            EventHelper.reportException(e, "fromJson(DESUtils encrypt) error");
            e.printStackTrace();
            onlineFacesList = null;
        }
        if (onlineFacesList == null) {
            LogUtil.i(TAG, "onReceiveOnlineFaceJson onlineFacesList = null");
            return;
        }
        // Only the cache is updated here. offlineFaceList in memory keeps its constructor value.
        DemoCache.saveFaceList(json);
        boolean needDownloadNewZip = (offlineFaceList == null || offlineFaceList.getVersion() < onlineFacesList.getVersion());
        needDownloadNewZip = needDownloadNewZip || !hasFacesZipPacket(onlineFacesList.getZipMd5());
        if (needDownloadNewZip) {
            getOnlineFaceZipFile();
        } else {
            // Same rule as getFaceInfos: a missing or empty version directory is unpacked again.
            File tmp = new File(facesRootDir.getAbsolutePath() + "/" + onlineFacesList.getVersion());
            String[] children = null;
            if (tmp.exists()) {
                children = tmp.list();
            }
            if (children == null || children.length <= 0) {
                unzipFaceZipFile(onlineFacesList);
            } else {
                setPicRootDirectoryIntoFaceInfo(onlineFacesList);
            }
        }
    }

    /**
     * Clearing the flag lets the next getOnlineFaceJsonOrZip or getFaceInfos call start a fresh
     * download.
     */
    private void onZipDownloadError(RequestError error) {
        LogUtil.e("zip", "error");
        isRequestingZip = false;
    }

    /**
     * 判断是否有下载过表情包
     *
     * @return true表示有, false表示没有
     */
    private boolean hasFacesZipPacket(String md5) {
        File file = new File(facesRootDir.getAbsolutePath() + "/face.zip");
        boolean hasZip = false;
        try {
            long start = System.currentTimeMillis();
            String tmp = FileMd5Utils.getFileMd5(file);
            LogUtil.e("zip", tmp + " time: " + (System.currentTimeMillis() - start));
            hasZip = md5.equalsIgnoreCase(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("has zip packet", hasZip + "");
        return hasZip;
    }

    /**
     * 解压缩表情包
     */
    private void unzipFaceZipFile(FaceListInfo faceListInfo) {
        try {
            if (!facesZipPath.exists() || faceListInfo == null ||
                    !faceListInfo.getZipMd5().equalsIgnoreCase(FileMd5Utils.getFileMd5(facesZipPath))) {
                return;
            }
        } catch (Exception e) {
            EventHelper.reportException(e, "unzipFaceZipFile faceListInfo error");
            e.printStackTrace();
            return;
        }

        // buffIn wraps zipInput, so read returns -1 at the end of the current entry. Each written
        // entry is read to that end, which leaves the buffer empty before getNextEntry moves to
        // the next entry.
        long start = System.currentTimeMillis();
        FileInputStream in = null;
        BufferedInputStream buffIn = null;
        FileOutputStream out = null;
        BufferedOutputStream buffOut = null;
        ZipInputStream zipInput = null;
        try {
            in = new FileInputStream(facesZipPath);
            zipInput = new ZipInputStream(in);
            buffIn = new BufferedInputStream(zipInput);
            String entryDir = facesRootDir.getAbsolutePath() + "/" + faceListInfo.getVersion();
            ZipEntry entry;
            while ((entry = zipInput.getNextEntry()) != null) {
                LogUtil.e("hehe", "entry.getName(): " + entry.getName() + " isDir: " + entry.isDirectory());
                String name;
                if (entry.isDirectory()) {
                    name = entry.getName();
                    File file = new File(entryDir, name);
                    // Entries whose canonical path would land outside the version folder, for
                    // example "../x.png", are skipped and never created.
                    if (!isInsideDirectory(new File(entryDir), file)) {
                        continue;
                    }
                    // A plain file standing where a directory entry belongs is replaced by a
                    // folder. Other directory entries are not created here, because file entries
                    // create their own parents.
                    if (file.exists() && file.isFile()) {
                        if (file.delete()) {
                            file.mkdirs();
                        }
                    }
                } else {
                    name = entry.getName();
                    File file = new File(entryDir, name);
                    if (!isInsideDirectory(new File(entryDir), file)) {
                        continue;
                    }
                    if (!file.exists()) {
                        new File(Objects.requireNonNull(file.getParent())).mkdirs();
                    } else if (file.exists() && file.isFile()) {
                        // An existing non-empty file is kept as is, so unpacking again into the
                        // same version folder only fills in missing or zero-length files.
                        if (file.length() > 0) {
                            continue;
                        }
                    }
                    out = new FileOutputStream(file);
                    buffOut = new BufferedOutputStream(out);
                    int size;
                    // Copies one byte per call through the buffered streams until the entry ends.
                    while ((size = buffIn.read()) != -1) {
                        buffOut.write(size);
                    }
                    buffOut.close();
                    out.close();
                }
            }
            buffIn.close();
            zipInput.close();
        } catch (Exception e) {
            EventHelper.reportException(e, "unzipFaceZipFile I/O error");
            LogUtil.e("hehe", "", e);
        } finally {
            // Closes in reverse order of wrapping. Closing a stream already closed in the try
            // block is harmless here, since closeQuietly only prints errors.
            closeQuietly(buffOut);
            closeQuietly(out);
            closeQuietly(buffIn);
            closeQuietly(zipInput);
            closeQuietly(in);
        }
        LogUtil.e("hehe", "total time: " + (System.currentTimeMillis() - start));
        // Reached after the try/catch as well, so the picture roots are set and clients receive
        // onUnzipSuccess whatever the loop did.
        setPicRootDirectoryIntoFaceInfo(faceListInfo);
        notifyClients(IFaceCoreClient.class, "onUnzipSuccess");
    }

    /**
     * 判断文件是否位于指定目录之内
     */
    private boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Null is skipped. Close errors are printed rather than thrown, so one failing close does not
     * stop the rest in the finally block.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将叠图的根目录设置到每一个表情对象中
     *
     * @param faceInfos 表情对象集合
     */
    private void setPicRootDirectoryIntoFaceInfo(FaceListInfo faceInfos) {
        if (faceInfos == null || facesRootDir == null) {
            return;
        }
        File version = new File(facesRootDir.getAbsolutePath() + "/" + faceInfos.getVersion());
        if (!version.exists()) {
            return;
        }
        File res = null;
        File[] files = version.listFiles();
        if (files != null) {
            if (files.length == 1 && files[0].isDirectory() && files[0].list().length > 0) {
                res = files[0];
                LogUtil.e(TAG, "files[0]: " + files[0].getAbsolutePath());
            } else if (files.length > 1) {
                LogUtil.e(TAG, "tmp: " + version.getAbsolutePath());
                res = version;
            }
        }
        if (res == null) {
            res = new File(facesRootDir.getAbsolutePath() + "/" + faceInfos.getVersion() + "/face");
            LogUtil.e(TAG, "default: " + res.getAbsolutePath());
        }
        // Every face in the list gets the same root. getFaces must be non-null here, which callers
        // ensure through their validity checks.
        for (int i = 0, len = faceInfos.getFaces().size(); i < len; i++) {
            FaceInfo tmp = faceInfos.getFaces().get(i);
            tmp.setPicturesRootDirectory(res.getAbsolutePath());
        }
    }

    /**
     * 从信息源接收到房间消息
     *
     * @param roomMessages 房间消息
     */
    @Override
    public void onReceiveRoomMessages(List<RoomMessage> roomMessages) {
        if (roomMessages != null && roomMessages.size() > 0) {
            for (RoomMessage msg : roomMessages) {
                if ("sendMessageReport".equalsIgnoreCase(msg.getRoute())) {
                    IMCustomAttachment imCustomAttachment = msg.getAttachment();
                    parseAttachment(imCustomAttachment);
                    if (imCustomAttachment.getFirst() == 9) {
                        // The cast relies on a first value of 9 meaning an IMFaceAttachment, the
                        // same rule parseAttachment(IMCustomAttachment) uses.
                        List<FaceReceiveInfo> faceReceiveInfos = ((IMFaceAttachment) imCustomAttachment).getFaceReceiveInfos();
                        if (ListUtils.isListEmpty(faceReceiveInfos)) {
                            continue;
                        }
                        FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(0);
                        if (faceReceiveInfo.getResultIndexes() == null || faceReceiveInfo.getResultIndexes().size() <= 0) {
                            continue;
                        }
                        FaceInfo faceInfo = findFaceInfoById(faceReceiveInfo.getFaceId());
                        if (faceInfo != null) {
                            EventHelper.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isShowingFace = false;
                                    EventHelper.post(new RoomTalkEvent.OnChatMessageAccept(msg));
                                }
                            }, 3000);
                        }
                    }
                }
            }
        }
    }

    /**
     * 给房间里麦上的所有人发送同一个表情
     *
     * @param faceInfo 表情数据对象
     */
    @Override
    public void sendAllFace(FaceInfo faceInfo) {
        if (!usable()) {
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The sender shown on the message is the user cached for roomInfo.getUid(), not the
        // logged-in user.
        UserInfo sender = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomInfo.getUid());
        UserInfo loginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (sender == null) {
            return;
        }

        // Every seat is walked. Only members with both a nick and an account get an entry. The
        // account must parse as a long, or parseLong throws.
        Map<Integer, RoomQueueInfo> minSeatMap = AvRoomDataManager.get().mMicQueueMemberMap;
        List<FaceReceiveInfo> receiveInfoList = new ArrayList<>();
        // Seat order follows the map's values iteration, so receivers are listed in that order.
        for (RoomQueueInfo roomQueueInfo : minSeatMap.values()) {
            ChatRoomMember mChatRoomMember = roomQueueInfo.getChatRoomMember();
            if (null != mChatRoomMember && !TextUtils.isEmpty(mChatRoomMember.getNick()) && !TextUtils.isEmpty(mChatRoomMember.getAccount())) {

                FaceReceiveInfo receiveInfo = new FaceReceiveInfo();
                receiveInfo.setFaceId(faceInfo.getId());
                receiveInfo.setNick(mChatRoomMember.getNick());
                receiveInfo.setUid(Long.parseLong(mChatRoomMember.getAccount()));
                List<Integer> resultIndexes = generateRandomNumber(1, faceInfo);
                receiveInfo.setResultIndexes(resultIndexes);
                receiveInfoList.add(receiveInfo);
            }
        }
        FaceAttachment faceAttachment = new FaceAttachment(9, 91);
        if (loginUserInfo == null) {
            // With no cached login user, the levels below come from a freshly constructed UserInfo
            // instead of failing.
            loginUserInfo = new UserInfo();
        }
        faceAttachment.setUid(sender.getUid());
        faceAttachment.setAvatar(sender.getAvatar());

        faceAttachment.setFaceReceiveInfos(receiveInfoList);
        faceAttachment.setCharmLevel(loginUserInfo.getCharmLevel());
        faceAttachment.setExperLevel(loginUserInfo.getExperLevel());
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", faceAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(message, false)
                .subscribe((chatRoomMessage, throwable) -> onSendMessageResult(chatRoomMessage, throwable));
    }

    @Override
    public void sendAllFace(FaceInfo faceInfo, String s, long l) {
        if (!usable()) {

        }
    }

    @Override
    public void sendFace(FaceInfo faceInfo) {
        if (!usable()) {
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        UserInfo loginInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (loginInfo == null) {
            return;
        }
        List<FaceReceiveInfo> receiveInfoList = new ArrayList<>();
        FaceReceiveInfo receiveInfo = new FaceReceiveInfo();
        receiveInfo.setNick(loginInfo.getNick());
        receiveInfo.setFaceId(faceInfo.getId());
        receiveInfo.setUid(loginInfo.getUid());
        if (faceInfo.getResultCount() > 0) {
            List<Integer> resultIndexes = generateRandomNumber(faceInfo.getResultCount(), faceInfo);
            receiveInfo.setResultIndexes(resultIndexes);
        }
        receiveInfoList.add(receiveInfo);
        FaceAttachment attachment = new FaceAttachment(9, 91);
        attachment.setUid(loginInfo.getUid());
        attachment.setAvatar(loginInfo.getAvatar());
        attachment.setCharmLevel(loginInfo.getCharmLevel());
        attachment.setExperLevel(loginInfo.getExperLevel());
        attachment.setFaceReceiveInfos(receiveInfoList);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", attachment);
        LogUtil.d(TAG, "function:sendFace FaceCoreImpl.sendFace IMNetEaseManager.sendChatRoomMessage");
        IMNetEaseManager.get().sendChatRoomMessage(message, false).subscribe(new io.reactivex.functions.BiConsumer<ChatRoomMessage, Throwable>() {
            @Override
            public void accept(ChatRoomMessage chatRoomMessage, Throwable throwable) throws Exception {
                if (chatRoomMessage != null) {
                    onSendRoomMessageSuccess(chatRoomMessage);
                }
            }
        });
    }


    /**
     * 手机网络是否可用
     *
     * @return true表示可用, false表示不可用
     */
    private boolean usable() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    /**
     * 发送聊天室消息结果回调
     *
     * @param result 聊天室消息
     */
    private void onSendMessageResult(ChatRoomMessage result, Throwable error) throws Exception {
        if (result != null) {
            onSendRoomMessageSuccess(result);
        }
    }

    /**
     * 表情消息发送成功后, 延时处理表情结果
     *
     * @param chatRoomMessage 已发送的聊天室消息
     */
    private void onSendRoomMessageSuccess(ChatRoomMessage chatRoomMessage) {
        LogUtil.d(TAG, "function:sendFace FaceCoreImpl.onSendRoomMessageSuccess");
        if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) chatRoomMessage.getAttachment();
            if (customAttachment.getFirst() == 9) {
                parseAttachment(customAttachment);
                List<FaceReceiveInfo> faceReceiveInfos = ((FaceAttachment) customAttachment).getFaceReceiveInfos();
                if (ListUtils.isListEmpty(faceReceiveInfos)) {
                    return;
                }
                FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(0);
                FaceInfo faceInfo = findFaceInfoById(faceReceiveInfo.getFaceId());
                if (faceInfo != null) {
                    Handler handler = HandlerManage.create(new TimerHandlerCallback(this));
                    Message timerMessage = Message.obtain();
                    timerMessage.what = faceReceiveInfo.getResultIndexes() != null && faceReceiveInfo.getResultIndexes().size() > 0 ? TimerHandlerCallback.SHOW_PUBLIC_SCREEN : TimerHandlerCallback.SHOW_NONE;
                    timerMessage.obj = chatRoomMessage;
                    handler.sendMessageDelayed(timerMessage, 3000);
                }
            }
        }
    }

    /**
     * 将贵族表情过滤掉
     *
     * @param infos 表情数据集合
     * @return 查询后的集合
     */
    private List<FaceInfo> filterNobleFaces(List<FaceInfo> infos) {
        List<FaceInfo> res = new ArrayList<>(infos.size());
        for (FaceInfo info : infos) {
            if (info.isNobleFace()) {
                continue;
            }
            res.add(info);
        }
        return res;
    }

    /**
     * 生成一个随机数集合
     *
     * @param resultCount 结果数量
     * @param faceInfo    表情数据对象
     * @return 查询后的集合
     */
    private List<Integer> generateRandomNumber(int resultCount, FaceInfo faceInfo) {
        int start = faceInfo.getResultIndexStart();
        int end = faceInfo.getResultIndexEnd();
        List<Integer> list = new ArrayList<>();
        Random random = new Random();
        while (list.size() < resultCount) {
            int n = random.nextInt(end - start + 1) + start;
            if (faceInfo.getRepeat() == 0) {
                if (!list.contains(n)) {
                    list.add(n);
                }
            } else {
                list.add(n);
            }
        }
        return list;
    }

    /**
     * 解析消息
     *
     * @param customAttachment 消息
     */
    private void parseAttachment(CustomAttachment customAttachment) {
        LogUtil.d(TAG, "解析表情消息===================");
        if (!(customAttachment instanceof FaceAttachment)) {
            return;
        }
        List<FaceReceiveInfo> faceReceiveInfos = ((FaceAttachment) customAttachment).getFaceReceiveInfos();
        if (faceReceiveInfos != null && faceReceiveInfos.size() > 0) {
            LogUtil.d(TAG, "faceReceiveInfos = " + faceReceiveInfos);
            notifyClients(IFaceCoreClient.class, "onReceiveFace", faceReceiveInfos);
            EventHelper.post(new RoomFaceEvent.OnReceiveFace(faceReceiveInfos));
            for (int i = 0; i < faceReceiveInfos.size(); i++) {
                FaceReceiveInfo tempReceive = faceReceiveInfos.get(i);
                FaceInfo info = findFaceInfoById(tempReceive.getFaceId());
                if (info != null && CoreManager.getCore(IAuthCore.class).getCurrentUid() == tempReceive.getUid()) {
                    if (tempReceive.getResultIndexes() != null && tempReceive.getResultIndexes().size() > 0) {
                        isShowingFace = true;
                    }
                }
            }
        }
    }

    /**
     * 解析消息(IM)
     *
     * @param customAttachment 消息
     */
    private void parseAttachment(IMCustomAttachment customAttachment) {
        if (customAttachment.getFirst() == 9) {
            List<FaceReceiveInfo> faceReceiveInfos = ((IMFaceAttachment) customAttachment).getFaceReceiveInfos();
            if (faceReceiveInfos != null && faceReceiveInfos.size() > 0) {
                EventHelper.post(new RoomFaceEvent.OnReceiveFace(faceReceiveInfos));
                for (int i = 0; i < faceReceiveInfos.size(); i++) {
                    FaceReceiveInfo tempReceive = faceReceiveInfos.get(i);
                    FaceInfo info = findFaceInfoById(tempReceive.getFaceId());
                    if (info != null && CoreManager.getCore(IAuthCore.class).getCurrentUid() == tempReceive.getUid()) {
                        if (tempReceive.getResultIndexes() != null && tempReceive.getResultIndexes().size() > 0) {
                            isShowingFace = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the delayed step scheduled after a face message. It clears isShowingFace and posts the
     * message to the talk stream as a FaceMessage. A null baseLink means the core is no longer
     * reachable, and the message is ignored.
     */
    private static class TimerHandlerCallback extends CallbackAdapter<FaceCoreImpl> {
        public TimerHandlerCallback(@Nullable FaceCoreImpl baseLink) {
            super(baseLink);
        }

        /**
         * Chosen by the scheduling code from whether the first receiver has result indexes.
         * SHOW_NONE posts nothing and leaves isShowingFace as it is.
         */
        static final int SHOW_NONE = 0;
        static final int SHOW_PUBLIC_SCREEN = 1;

        @Override
        public boolean handleMessage(@NonNull Message msg, @Nullable FaceCoreImpl baseLink) {
            super.handleMessage(msg, baseLink);
            if (baseLink == null) {
                return false;
            }
            switch (msg.what) {
                case SHOW_PUBLIC_SCREEN:
                    baseLink.isShowingFace = false;
                    ChatRoomMessage message = (ChatRoomMessage) msg.obj;
                    CommonMessage commonMessage = new FaceMessage();
                    commonMessage.setChatRoomMessage(message);
                    EventHelper.post(new RoomTalkEvent.OnTalkMessageAccept(commonMessage));
                default:
                    break;
            }
            // Returns false in every case, including after handling SHOW_PUBLIC_SCREEN.
            return false;
        }
    }
}
