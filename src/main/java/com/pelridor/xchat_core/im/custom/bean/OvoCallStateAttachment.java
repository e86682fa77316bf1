/*
 * Describes a one-to-one call state change with the acting uid, the paying uid and the call start
 * details. The predicates test the base second value against fixed codes. The cancel and reject
 * predicates also compare optUid with the logged-in uid to split the user's own actions from the
 * other side's. When packed, the call details are flattened beside the uids, and parsing maps that
 * same flat object back onto OvoStart.
 */
package com.pelridor.xchat_core.im.custom.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.ovo.OvoStart;

import java.util.ArrayList;
import java.util.List;

public class OvoCallStateAttachment extends CustomAttachment {
    // 操作成员Uid
    private long optUid;
    // 支付成员Uid
    private long payUid;
    private OvoStart ovoStart;

    public OvoCallStateAttachment(int type, int first) {
        super(type, first);
    }

    @Nullable
    public static OvoCallStateAttachment from(@Nullable String attachStr) {
        if (TextUtils.isEmpty(attachStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(attachStr);
            JSONObject data = jsonObject.getJSONObject("data");
            OvoCallStateAttachment result = new OvoCallStateAttachment(jsonObject.getInteger("first"), jsonObject.getInteger("second"));
            result.parseData(data);
            return result;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private long loginUid() {
        // Looked up on each call, so the own-versus-other predicates follow whoever is logged in
        // at that moment.
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    public long getOptUid() {
        return optUid;
    }

    @Nullable
    public OvoStart getOvoStart() {
        return ovoStart;
    }

    public long getPayUid() {
        return payUid;
    }

    public boolean isCanceled() {
        // Code 3 counts here only when the current user is optUid; isOtherCanceled covers the same
        // code when someone else acted.
        return loginUid() == optUid && second == 3;
    }

    public boolean isConnectFailed() {
        return second == 401;
    }

    public boolean isConnected() {
        return second == 400;
    }

    public boolean isHangUp() {
        return second == 4;
    }

    public boolean isOtherCanceled() {
        return loginUid() != optUid && second == 3;
    }

    public boolean isOtherRejected() {
        return loginUid() != optUid && second == 2;
    }

    public boolean isRecharged() {
        return second == 7;
    }

    public boolean isRejected() {
        return loginUid() == optUid && second == 2;
    }

    public boolean isSayHi() {
        return second == 600;
    }

    public boolean isViolation() {
        return second == 5;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        try {
            data.put("optUid", optUid);
            data.put("payUid", payUid);
            if (ovoStart != null) {
                // OvoStart's fields are merged into the top level beside optUid and payUid rather
                // than nested, matching parseData, which maps the whole data object onto OvoStart.
                data.putAll((JSONObject) JSON.toJSON(ovoStart));
            }
        } catch (Throwable ignored) {
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        try {
            if (data.containsKey("optUid")) {
                optUid = data.getLong("optUid");
            }

            if (data.containsKey("payUid")) {
                payUid = data.getLong("payUid");
            }

            ovoStart = data.toJavaObject(OvoStart.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOptUid(long optUid) {
        this.optUid = optUid;
    }

    public void setPayUid(long payUid) {
        this.payUid = payUid;
    }

    public boolean shouldClose() {
        // True for codes 2, 3, 4 and 5 whoever acted; for example 7 or 400 gives false.
        List<Integer> sub = new ArrayList<>();
        sub.add(2);
        sub.add(3);
        sub.add(4);
        sub.add(5);
        return sub.contains(second);
    }

    @Nullable
    public static OvoCallStateAttachment from(int type, int first, JSONObject data) {
        try {
            OvoCallStateAttachment result = new OvoCallStateAttachment(type, first);
            result.parseData(data);
            return result;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
