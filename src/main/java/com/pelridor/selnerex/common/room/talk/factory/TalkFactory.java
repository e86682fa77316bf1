/*
 * Builds and binds chat-room rows that show either a sender's text message or an image message.
 * create inflates the row and TalkViewHolder.bind fills it. bind gathers the sender's avatar, nick
 * and level fields from the message's chatroom extension, or from the user cache when there is
 * none, then overlays display fields and @-mention data from the remote extension. It then either
 * hands off to bindImageData or sets the text, coloring the mentioned nick. A long press opens a
 * copy/report popup, and tapping an image opens a full-screen dialog whose save callback writes
 * the bitmap to a file and registers it with the gallery.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.ui.baseview.BasePopupWindow;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.dialog.RoomShowImgDialog;
import com.pelridor.selnerex.common.model.SimpleUserInfo;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.utils.AtManage;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.TalkMessage;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 普通文本消息适配器
 */
public class TalkFactory implements AbsBaseViewHolder.ViewHolderFactory<TalkFactory.TalkViewHolder> {
    /**
     * Inflates with attachToRoot false so the list container attaches the row itself. The returned
     * holder is then reused across messages through bind.
     */
    @NonNull
    @Override
    public TalkViewHolder create(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_talk_text_item, parent, false);
        return new TalkViewHolder(view);
    }

    /**
     * Holds the three row views below on top of the avatar, name and label views it inherits.
     * Every visibility, listener and padding is reset in bind because the same holder is rebound
     * to other messages.
     */
    public static class TalkViewHolder extends DefaultRoomViewHolder<TalkMessage> {
        /** 详情布局 */
        private final ViewGroup mVgContentLayout;
        /** 消息主体内容 */
        private final TextView mTvContent;
        /** 消息主体图片 */
        private final ShapeImageView mSivImage;

        /**
         * Looks up the bubble container, text view and image view once. bind assumes these ids
         * exist in common_talk_text_item.
         */
        public TalkViewHolder(@NonNull View itemView) {
            super(itemView);
            mVgContentLayout = itemView.findViewById(R.id.room_talk_fl_layout);
            mTvContent = itemView.findViewById(R.id.room_talk_tv_content);
            mSivImage = itemView.findViewById(R.id.room_talk_siv_image);
        }

        /**
         * Switches the row to image mode: the text view is hidden, the image is sized from the
         * attachment's dimensions, and click and long-click handlers are attached that carry the
         * full-size URL.
         */
        private void bindImageData(ChatRoomMessage message, long uid){
            Context context = itemView.getContext();

            ImageAttachment att = (ImageAttachment) message.getAttachment();
            String url = att.getUrl();
            String tUrl = att.getThumbUrl();
            // If neither URL is present, the image and the text are hidden and nothing loads.
            if(TextUtils.isEmpty(url) && TextUtils.isEmpty(tUrl)) {
                mSivImage.setVisibility(View.GONE);
                mTvContent.setVisibility(View.GONE);
                return;
            }

            // The image view is sized and made visible before loading so that a recycled row left
            // in text mode does not keep the text visible.
            mSivImage.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = mSivImage.getLayoutParams();
            //按宽高差设置图片宽高
            int w = att.getWidth(), h = att.getHeight();
            // The image is 70dp wide only for clearly portrait images, where height exceeds width
            // by more than 50. Otherwise it is 100dp wide; the height is 100dp in every case. For
            // example, 300x600 gives 70dp, while 600x300 and 100x120 (a difference of only 20)
            // both give 100dp.
            params.width = Utils.dp2Px(context, Math.abs(w - h) > 50 && h > w ?
                    70 : 100);
            params.height = Utils.dp2Px(context, 100);
            mSivImage.setLayoutParams(params);
            mSivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //图片点击事件
            mSivImage.setOnClickListener(v -> showFullPhoto(context, url));
            // The long press passes the full image URL as the content and isIMG true, so the popup
            // hides the copy button and can only offer report.
            mSivImage.setOnLongClickListener(v -> {
                showMsgReportDialog(v, uid, url, true);
                return true;
            });


            //加载图片
            ImageLoadUtils.loadImageAndDef(context, !TextUtils.isEmpty(tUrl) ?
                    tUrl : url, mSivImage);

            LogUtil.d("RoomViewHolder", ANCHOR + " ImageAtt -> w:%s, h:%s, url:%s",
                    att.getWidth(), att.getHeight(), att.getThumbUrl());
        }

        /**
         * 创建文件
         * @param context context
         * @param fileName 文件名
         */
        private File createPicturesFile(Context context, String fileName){
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File root = Build.VERSION.SDK_INT >= 29 ?
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) :
                    android.os.Environment.getExternalStorageDirectory();

            return new File(root, fileName);
        }

        /**
         * 刷新系统资源管理器
         * @param context context
         * @param file 文件
         */
        private boolean refreshSystemPicture(Context context, File file){
            if(context == null || file == null) return false;

            ContentResolver resolver = context.getContentResolver();
            String path = file.getAbsolutePath();
            if(resolver != null && !TextUtils.isEmpty(path)){
                try {
                    //创建ContentValues
                    ContentValues values = new ContentValues();
                    // Takes the text after the last dot as the type. For "pic_allo_123.jpg" this
                    // gives "image/jpg". A path with no dot yields the whole path, because
                    // lastIndexOf returns -1 and the substring starts at 0.
                    String mineType = path.substring(path.lastIndexOf(".") + 1);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + mineType);
                    values.put(MediaStore.Images.Media.DATA, path);
                    //写入媒体库
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }catch (Exception e){ e.printStackTrace(); }
            }

            //通知图库更新
            Uri uri = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // On API 24 and above the URI comes from FileProvider with authority
                    // packageName + ".fileProvider". If that throws, it retries with the process
                    // name as the authority prefix, and it stays null if both attempts fail.
                    uri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".fileProvider", file);
                } catch(Exception e) {
                    e.printStackTrace();
                    //按进程名重试
                    try {
                        ApplicationInfo info = context.getApplicationInfo();
                        if(info == null) throw new NullPointerException("not find applicationInfo.");
                        uri =  FileProvider.getUriForFile(context,
                                info.processName + ".fileProvider", file);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                try {
                    uri = Uri.fromFile(new File(file.getPath()));
                }catch (Exception e){ e.printStackTrace(); }
            }
            if(uri == null) return false;
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        }

        /**
         * 保存图片
         * @param context context
         * @param bitmap 图片信息
         * @param file 文件
         * @param quality 压缩质量
         */
        private boolean saveBitmap(Context context, Bitmap bitmap, File file, int quality){
            if(context == null || bitmap == null || file == null) return false;

            //输出流
            try(FileOutputStream fos = new FileOutputStream(file)) {
                String path = file.getAbsolutePath();
                //根据path按后缀名选择压缩方式，默认使用JPEG压缩
                String suffix = path.substring(path.lastIndexOf(".") + 1);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                if(!TextUtils.isEmpty(suffix)){
                    // Only "png" and "webp" suffixes, in any letter case, change the format;
                    // anything else, including the ".jpg" names from showFullPhoto, stays JPEG.
                    // The quality argument is ignored by the PNG encoder.
                    switch (suffix.toLowerCase()){
                        case "png": format = Bitmap.CompressFormat.PNG; break;
                        case "webp": format = Bitmap.CompressFormat.WEBP; break;
                    }
                }
                //压缩写入
                bitmap.compress(format, quality, fos);
                fos.flush();

                // On API 29 and above registration goes through SysUtil.refreshSystemPicture;
                // below that it uses this class's MediaStore insert plus scan broadcast.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        SysUtil.refreshSystemPicture(context, file) :
                        refreshSystemPicture(context, file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }

        /** 显示全屏照片 */
        private void showFullPhoto(Context mContext, String url) {
            // The dialog's listener runs the save when the user asks to keep the displayed bitmap.
            // Each save gets a new time-stamped .jpg name, so repeated saves never overwrite one
            // another.
            RoomShowImgDialog showImgDialog = new RoomShowImgDialog(mContext, url);
            showImgDialog.setListener((view, imgBitmap) -> {
                //防止重复点击（1：正在保存）
                if(ObjUtils.parseInt(view.getTag()) == 1) return;
                view.setTag(1);

                File file = createPicturesFile(mContext, "pic_allo_"+ System.currentTimeMillis() + ".jpg");
                if(!saveBitmap(mContext, imgBitmap, file, 100))
                    ToastUtil.showLongRes(mContext, R.string.error);
                else
                    ToastUtil.showLongRes(mContext, R.string.stringSaveToAlbum);

                //延迟释放
                view.postDelayed(() -> view.setTag(0), 1000);
            });
            showImgDialog.show();
        }

        /**
         * Shows a small popup above the pressed view. Copy is hidden for images and report is
         * hidden for the viewer's own messages; when both would be hidden, as for your own image,
         * no popup is created at all.
         */
        private void showMsgReportDialog(View target, long uid, String content, boolean isIMG){
            if(target == null) return;
            boolean isSelf = AvRoomDataManager.get().isSelf(uid);
            int viewGoneCopy = isIMG ? View.GONE : View.VISIBLE;
            int viewGoneReport = isSelf ? View.GONE : View.VISIBLE;
            if(viewGoneCopy != View.GONE || viewGoneReport != View.GONE){
                Context context = target.getContext();
                final PopupWindow window = new BasePopupWindow(context);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_message_report, null);
                window.setContentView(view);
                window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                // The popup height is fixed at 33dp so that window.getHeight() below returns a
                // real pixel value for positioning, which WRAP_CONTENT would not give.
                window.setHeight(Utils.dp2Px(context, 33));
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setOutsideTouchable(true);
                TextView btnCopy = view.findViewById(R.id.user_msg_report_tv_copy);
                TextView btnReport = view.findViewById(R.id.user_msg_report_tv_report);
                View reportTvReportDiv = view.findViewById(R.id.user_msg_report_tv_report_div);
                if(btnCopy != null) {
                    //复制
                    btnCopy.setVisibility(viewGoneCopy);
                    btnCopy.setOnClickListener(view1 -> {
                        boolean success = SysUtil.copyTextToClipboard(context, content);
                        ToastUtil.showLong(context, context.getResources().getString(success ?
                                R.string.copy_suc : R.string.error));
                        window.dismiss();
                    });
                }
                if(btnReport != null) {
                    //举报
                    btnReport.setVisibility(viewGoneReport);
                    if(reportTvReportDiv != null) {
                        reportTvReportDiv.setVisibility(viewGoneReport);
                    }
                    btnReport.setOnClickListener(v -> {
                        // The report page URL is built from the current user's uid, the sender's
                        // uid, the fixed value 3 and the message content, which for an image is
                        // its URL.
                        CommonWebViewActivity.startAndTitleBagBg(context, BaseUrl.getReportUrl(
                                CoreManager.getCore(IAuthCore.class).getCurrentUid(), uid, 3, content
                        ));
                        window.dismiss();
                    });
                }
                window.setOnDismissListener(() -> {
                });

                // Shifts the popup left by half the target's width and up by the target's height
                // plus the popup's height, so it sits above the view. For a 200x100px target and a
                // 99px popup, the offset is (-100, -199).
                window.showAsDropDown(target, -(target.getMeasuredWidth() / 2),
                        -(target.getMeasuredHeight() + window.getHeight()));
            }
        }

        @Override
        public void bind(TalkMessage data) {
            // The superclass bind runs first, even for null data or a message-less item.
            super.bind(data);
            if(data == null) return;

            ChatRoomMessage message = data.getChatRoomMessage();
            if(message == null) return;

            final SimpleUserInfo viewData = new SimpleUserInfo();
            long uid = ObjUtils.parseLong(message.getFromAccount());
            // The uid is parsed from the sender account. It drives the cache lookup, the avatar
            // tag, the owner check and the report and @ handlers.
            long cacheUid = ObjUtils.parseLong(message.getFromAccount());
            try {
                ChatRoomMessageExtension ext = message.getChatRoomMessageExtension();
                // Without a chatroom extension, the sender's fields come from the cached UserInfo,
                // if any. With one, the avatar and nick come from the extension, then the sender
                // extension map fills in the remaining fields.
                if(ext == null) {
                    UserInfo info = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(cacheUid);
                    if (info != null) viewData.updateFrom(info);
                } else {
                    Map<String, Object> senderExt = ext.getSenderExtension();
                    viewData.avatar = ext.getSenderAvatar();
                    viewData.senderNick = ext.getSenderNick();

                    viewData.updateFromChatExtension(senderExt);
                    LogUtil.i("RoomViewHolder", "%s, ext =========> %s", ANCHOR, senderExt);
                }
            }catch (Exception e){ e.printStackTrace(); }
            //获取扩展UI参数
            Map<String, Object> remoteExt = message.getRemoteExtension();
            if(remoteExt != null){
                try{
                    //当前@信息
                    atUid = remoteExt.containsKey("atUid") ? ObjUtils.parseLong(remoteExt.get("atUid")) : 0L;
                    atNick = remoteExt.containsKey("atNick") ? ObjUtils.parseString(remoteExt.get("atNick")) : null;
                    viewData.updateFromChatExtension(remoteExt);
                    LogUtil.w("RoomViewHolder","%s remoteExtension=%s", ANCHOR, remoteExt);
                }catch (Exception e){ e.printStackTrace(); }
            }

            if(LogUtil.isDebug()) LogUtil.i("RoomViewHolder", "%s, setMsgText() uid:%s, viewData:%s, att:%s, ",
                    ANCHOR, uid, viewData, message.getAttachment());
            //设置头像
            if(AvRoomDataManager.get().getCurrentRoomInfo() != null){
                mIvPhoto.setVisibility(View.VISIBLE);

                ImageLoadUtils.loadAvatar(mIvPhoto.getContext(),
                        viewData.avatar, mIvPhoto, false, viewData.vipLevel
                );
                mIvPhoto.setTag(uid);
            }
            //设置昵称
            mTvName.setText(viewData.senderNick);
            // Name direction follows the app's RTL setting, so nicks in mixed scripts keep the
            // layout's reading order.
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ?
                    View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            //是否是图片消息
            CharSequence ctn = null;
            if (message.getAttachment() instanceof ImageAttachment) {
                bindImageData(message, uid);
            } else {
                //设置@样式和内容
                String str = message.getContent();
                AtManage atManager = AtManage.get();
                int index = -1;
                int nickLen = -1;
                //@
                if(atUid != 0 && atNick != null && !TextUtils.isEmpty(str)) {
                    // Highlighting needs both the @ position from AtManage and the nick found at
                    // or after it. The span then ends after the nick. For "@Bob hi", index is 0,
                    // "Bob" is found at 1, and the end becomes 4, so "@Bob" is colored.
                    index = atManager.getAtIndex(str);
                    nickLen = index == -1 ? -1 : str.indexOf(atNick, index);
                    //@UI样式
                    if (index != -1 && nickLen != -1) {
                        nickLen += atNick.length();

                        Spannable spannable = new SpannableString(str);
                        //被@的人是自己
                        boolean atSelf = atUid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
                        try {
                            //字体颜色
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(
                                            atSelf ? "#DB4733" : "#FDEF00")),
                                    index, nickLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            //选中背景颜色
                            spannable.setSpan(new BackgroundColorSpan(Color.parseColor(
                                            atSelf ? "#FDEF00" : "#00000000")),
                                    index, nickLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }catch (Exception e){ e.printStackTrace(); }
                        ctn = spannable;
                    }
                    LogUtil.d("RoomViewHolder", "%s TalkAtt -> atUid:%s, uid:%s, index:%s|%s, str:%s",
                            ANCHOR, atUid, uid, index, nickLen, ctn == null ? str : ctn.toString());
                }

                //用户消息
                mSivImage.setVisibility(View.GONE);
                // Switching back to text mode undoes any image mode left on a recycled row. The
                // long press reports the raw string without spans.
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setTextIsSelectable(true);
                mTvContent.setText(ctn == null ? str : ctn);
                mTvContent.setOnLongClickListener(v -> {
                    showMsgReportDialog(v, uid, str, false);
                    return true;
                });
            }
            //查看用户信息
            mIvPhoto.setOnClickListener(v -> {
                // On avatar tap, the role is re-read at click time: from the logged-in user's
                // cache when there is no extension, otherwise from the sender extension's
                // "room_user_role". It is then applied before the user info is shown.
                ChatRoomMessageExtension ext = message.getChatRoomMessageExtension();
                if(ext == null) {
                    UserInfo myInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    if(myInfo != null) {
                        updateUserRoomRole(myInfo.getRoomRole());
                    }
                } else {
                    Map<String, Object> senderExt = ext.getSenderExtension();
                    if (senderExt != null) {
                        updateUserRoomRole(ObjUtils.parseInt(senderExt.get("room_user_role")));
                    }
                }
                showUserInfo(message);
            });
            //@ Long Click Event
            bindAtUserLongClick(mIvPhoto, uid, viewData.senderNick);
            //身份等级
            try {
                boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner(uid);
                // The room owner's identity badge uses the fixed role 4 instead of the sender's
                // roomRole.
                LevelUtil.setRoleRes(mImageUserIdentity, !isRoomOwner ? viewData.roomRole : 4);
                LevelUtil.setColorName(mTvName, viewData.vipLevel, R.color.colorWhite);
                LevelUtil.setColorContent(mTvContent, viewData.vipLevel);
                LevelUtil.setChatBubble(mVgContentLayout, viewData.vipLevel, viewData.bubbleId);
                bindCommonLabel(isRoomOwner, viewData.roomRole, viewData.userLevel,
                        viewData.vipLevel, viewData.wealthLevel, viewData.charismaLevel,
                        viewData.badgeId, viewData.headWearUrl, viewData.headWearMUrl,
                        viewData.badgeIds
                );
                // The 6dp vertical padding is applied after the level styling. It sits inside the
                // same try, so an exception in any LevelUtil or label call skips it.
                int pY = Utils.dp2Px(mTvContent.getContext(), 6);
                mTvContent.setPaddingRelative(0, pY, 0, pY);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
