/*
 * Closed set of the two HTTP verbs that HttpManager can send.
 */
package com.pelridor.selnerex.libcommon.net.rxnet

sealed class Method {
    object GET : Method()
    object POST : Method()
}
