package com.pelridor.xchat_core.agency.bean;

import java.io.Serializable;

/**
 * A host's data page, as the agency core reports it (no field is read yet).
 */
public class HostDataBean implements Serializable {
}
