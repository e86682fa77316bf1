package com.pelridor.xchat_core.community.bean;

import java.io.Serializable;

/**
 * One page of comments on a community post, as the community core reports it (no field is read yet).
 */
public class CommentListBean implements Serializable {
}
