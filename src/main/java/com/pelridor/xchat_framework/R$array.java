/*
 * Exposes three array resource ids, all under the 0x7f03 prefix, as constants.
 */
package com.pelridor.xchat_framework;

public final class R$array {
  public static final int stringToMemorySize = 0x7f030015;

  public static final int stringToNumberSize = 0x7f030016;

  public static final int time_month_strs = 0x7f030017;

  private R$array() {}
}
