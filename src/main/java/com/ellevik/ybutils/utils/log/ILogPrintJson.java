/*
 * Marks objects that LogUtil turns into JSON before formatting log arguments.
 */
package com.ellevik.ybutils.utils.log;

import java.io.Serializable;

public interface ILogPrintJson extends Serializable {
	String toJSONString();
}
