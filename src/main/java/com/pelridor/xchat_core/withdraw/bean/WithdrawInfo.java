package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * The user's withdraw account and balance, as the withdraw core reports it (no field is read yet).
 */
public class WithdrawInfo implements Serializable {
}
