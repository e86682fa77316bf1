/*
 * Holds ids for three boolean resources, each a 0x7f05-prefixed constant; the class cannot be
 * instantiated.
 */
package com.pelridor.xchat_framework;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050002;

  private R$bool() {}
}
