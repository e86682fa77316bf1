package com.pelridor.xchat_core.community.bean;

import java.io.Serializable;

/**
 * One page of community posts, as the community core reports it (no field is read yet).
 */
public class CommunityListBean implements Serializable {
}
