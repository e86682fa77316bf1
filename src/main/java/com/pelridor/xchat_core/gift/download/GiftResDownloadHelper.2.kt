package com.pelridor.xchat_core.gift.download

import com.netease.nim.uikit.bean.GiftInfo

// 下载失败
fun GiftInfo.errorStatus() {
    // Status codes used here: 0 succeeded, 1 loading, 2 failed.
    status = 2
}

// 下载中
fun GiftInfo.loadingStatus() {
    status = 1
}

// 下载成功
fun GiftInfo.succeedStatus() {
    status = 0
}
