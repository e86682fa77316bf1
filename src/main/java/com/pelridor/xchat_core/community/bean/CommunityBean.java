package com.pelridor.xchat_core.community.bean;

import java.io.Serializable;

/**
 * A community post, as the community core reports it (no field is read yet).
 */
public class CommunityBean implements Serializable {
}
