// Stand-in for ZEGO Express (im.zego.zegoexpress) callback.IZegoRoomLoginCallback: result of
// ZegoExpressEngine.loginRoom (the project passes it as a Kotlin lambda).
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLoginCallback {
    /** errorCode 0: logged in. */
    void onRoomLoginResult(int errorCode, JSONObject extendedData);
}
