// Stand-in for ZEGO Express (im.zego.zegoexpress) callback.IZegoPublisherSetStreamExtraInfoCallback: result of
// ZegoExpressEngine.setStreamExtraInfo.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherSetStreamExtraInfoCallback {
    /** errorCode 0: the extra info is set. */
    void onPublisherSetStreamExtraInfoResult(int errorCode);
}
