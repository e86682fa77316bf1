package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * Result of an exchange, as the withdraw core reports it (no field is read yet).
 */
public class ExchangerInfo implements Serializable {
}
