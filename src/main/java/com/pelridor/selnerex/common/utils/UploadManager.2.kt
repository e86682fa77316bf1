package com.pelridor.selnerex.common.utils

/**
 * 支持图片后缀
 */
val supportImageSuffix =
    mutableListOf(
        ".jpeg",
        ".jpg",
        ".png",
        ".webp",
        ".bmp",
    )
