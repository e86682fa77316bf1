/*
 * Top-level constants shared across the badge package, including its log tag.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

const val NEW_BADGE_TAG = "badge-new"

/**
 * 详情中徽章展示的缩放比例。
 */
const val BADGE_DETAIL_ITEM_SCALE = 0.39f
