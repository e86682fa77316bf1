package com.netease.nimlib.sdk.nos.model;

/** Stand-in for the NetEase NIM SDK's NosThumbParam: how a thumbnail is cut. */
public class NosThumbParam {

    public enum ThumbType {
        Crop
    }

    private NosThumbParam() {
    }
}
