package com.pelridor.xchat_core.pk.bean;

import java.io.Serializable;

/**
 * 房间 PK 投票信息
 */
public class PkVoteInfo implements Serializable {
}
