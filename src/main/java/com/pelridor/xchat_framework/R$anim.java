/*
 * Holds integer identifiers for animation resources, one public static final int per name, for
 * code to pass wherever the Android platform takes an animation resource id. Every value shares
 * the high bits 0x7f01, and the class has no state or behaviour beyond these constants.
 */
package com.pelridor.xchat_framework;

public final class R$anim {
  /**
   * Being a compile-time constant, each value is copied into any class that reads it when that
   * class is compiled, so a changed value here takes effect there only after that class is
   * recompiled.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * Values are not contiguous: abc_tooltip_exit is 0x7f01000b but anim_bottom_in is 0x7f01000f,
   * not 0x7f01000c, so an id must always be read from its own constant and never derived from a
   * neighbour by adding an offset.
   */
  public static final int anim_bottom_in = 0x7f01000f;

  public static final int anim_bottom_translate_in = 0x7f010011;

  public static final int anim_bottom_translate_out = 0x7f010012;

  public static final int anim_center_alpha_in = 0x7f010013;

  public static final int anim_center_alpha_out = 0x7f010014;

  public static final int anim_center_bottom_translate_in = 0x7f010015;

  public static final int anim_center_bottom_translate_out = 0x7f010016;

  public static final int anim_center_top_translate_in = 0x7f010017;

  public static final int anim_center_top_translate_out = 0x7f010018;

  public static final int anim_left_in = 0x7f010021;

  public static final int anim_left_out = 0x7f010022;

  public static final int anim_right_in = 0x7f010023;

  public static final int anim_right_out = 0x7f010024;

  public static final int anim_top_in = 0x7f010025;

  public static final int anim_top_translate_in = 0x7f010027;

  public static final int anim_top_translate_out = 0x7f010028;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01002b;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01002c;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01002d;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01002e;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01002f;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010030;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010031;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010032;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010033;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010034;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010035;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010036;

  public static final int design_bottom_sheet_slide_in = 0x7f010040;

  public static final int design_bottom_sheet_slide_out = 0x7f010041;

  public static final int design_snackbar_in = 0x7f010042;

  public static final int design_snackbar_out = 0x7f010043;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010045;

  /**
   * In this class the values rise in the order the names sort, so the abc_ entries come first and
   * v_fragment_pop_exit, at 0x7f010082, is the largest.
   */
  public static final int h_fragment_enter = 0x7f01004a;

  public static final int h_fragment_exit = 0x7f01004b;

  public static final int h_fragment_pop_enter = 0x7f01004c;

  public static final int h_fragment_pop_exit = 0x7f01004d;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010057;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010058;

  public static final int mtrl_card_lowers_interpolator = 0x7f010059;

  public static final int no_anim = 0x7f01005a;

  public static final int pop_exit_no_anim = 0x7f01005d;

  public static final int v_fragment_enter = 0x7f01007f;

  public static final int v_fragment_exit = 0x7f010080;

  public static final int v_fragment_pop_enter = 0x7f010081;

  public static final int v_fragment_pop_exit = 0x7f010082;

  /**
   * Private and empty, so no instance can be made from outside the class; the fields are read
   * through the class name.
   */
  private R$anim() {}
}
