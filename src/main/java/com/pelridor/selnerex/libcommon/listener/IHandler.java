/*
 * Gives implementers a way to expose a utility-library Handler.
 */
package com.pelridor.selnerex.libcommon.listener;

import com.ellevik.ybutils.utils.handler.Handler;

public interface IHandler {
    Handler getHandler();
}
