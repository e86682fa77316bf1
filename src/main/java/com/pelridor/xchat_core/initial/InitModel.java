/*
 * Singleton that sends one GET to the init endpoint with the default params. When the response's
 * data object carries faceJson, it passes that string to the face core. Errors are only logged,
 * and nothing is retried.
 */
package com.pelridor.xchat_core.initial;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * Asks the server's client init once more; the room face list it carries ("faceJson", still
 * encrypted) goes to the face core.
 */
public class InitModel {

    /**
     * Built eagerly when the class loads, so get() never returns null.
     */
    private static final InitModel INSTANCE = new InitModel();

    public static InitModel get() {
        return INSTANCE;
    }

    public void init() {
        OkHttpManager.getInstance().doGetRequest(UriProvider.getInit(), CommonParams.getDefaultParams(),
                new OkHttpManager.MyCallBack<JsonObject>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e("InitModel", "init failed: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonObject response) {
                        // Each step checks for null and type, so a missing body, a data value that
                        // is not an object, or an absent key ends quietly; for example,
                        // {"data":[]} hands nothing on.
                        JsonElement data = response == null ? null : response.get("data");
                        JsonElement face = data != null && data.isJsonObject() ? data.getAsJsonObject().get("faceJson") : null;
                        // A JSON null is skipped as well, because Gson's getAsString on JsonNull
                        // throws.
                        if (face != null && !face.isJsonNull()) {
                            CoreManager.getCore(IFaceCore.class).onReceiveOnlineFaceJson(face.getAsString());
                        }
                    }
                });
    }
}
