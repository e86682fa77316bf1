/*
 * Assigns each animation name in this package a fixed int identifier, one public static final int
 * per name, with no methods, state or required call order. Values rise strictly in the ASCII order
 * of the names, from abc_fade_in at 2130771968 to v_fragment_pop_exit at 2130772098, skipping
 * numbers that no field here uses. Other code picks an animation by naming the field and passes on
 * the number it reads.
 */
package com.ralnorix.wheelview;

/**
 * Every field is a compile-time constant, so classes compiled against it embed the literal number
 * and may use it as a switch case label; a value changed here reaches them only after they are
 * recompiled.
 */
public final class R$anim {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int abc_tooltip_enter = 2130771978;
        public static final int abc_tooltip_exit = 2130771979;
        /**
         * Three numbers, 2130771980 to 2130771982, are skipped before this field, and 2130771984
         * is skipped after it, so no name in this class maps to them.
         */
        public static final int anim_bottom_in = 2130771983;
        public static final int anim_bottom_translate_in = 2130771985;
        public static final int anim_bottom_translate_out = 2130771986;
        public static final int anim_center_alpha_in = 2130771987;
        public static final int anim_center_alpha_out = 2130771988;
        public static final int anim_center_bottom_translate_in = 2130771989;
        public static final int anim_center_bottom_translate_out = 2130771990;
        public static final int anim_center_top_translate_in = 2130771991;
        public static final int anim_center_top_translate_out = 2130771992;
        /**
         * The jump from anim_center_top_translate_out at 2130771992 to anim_left_in at 2130772001
         * leaves eight values without a name here.
         */
        public static final int anim_left_in = 2130772001;
        public static final int anim_left_out = 2130772002;
        public static final int anim_right_in = 2130772003;
        public static final int anim_right_out = 2130772004;
        public static final int anim_top_in = 2130772005;
        public static final int anim_top_translate_in = 2130772007;
        public static final int anim_top_translate_out = 2130772008;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772011;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772012;
        public static final int btn_checkbox_to_checked_icon_null_animation = 2130772013;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772014;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772015;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772016;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772017;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772018;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772019;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772020;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772021;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772022;
        public static final int design_bottom_sheet_slide_in = 2130772032;
        public static final int design_bottom_sheet_slide_out = 2130772033;
        public static final int design_snackbar_in = 2130772034;
        public static final int design_snackbar_out = 2130772035;
        public static final int fragment_fast_out_extra_slow_in = 2130772037;
        /**
         * The h_ and v_ groups each list enter, exit, pop_enter and pop_exit in that order,
         * because exit sorts before pop_, giving four consecutive values per group, such as
         * 2130772042 to 2130772045 here and 2130772095 to 2130772098 below.
         */
        public static final int h_fragment_enter = 2130772042;
        public static final int h_fragment_exit = 2130772043;
        public static final int h_fragment_pop_enter = 2130772044;
        public static final int h_fragment_pop_exit = 2130772045;
        public static final int mtrl_bottom_sheet_slide_in = 2130772055;
        public static final int mtrl_bottom_sheet_slide_out = 2130772056;
        public static final int mtrl_card_lowers_interpolator = 2130772057;
        public static final int no_anim = 2130772058;
        public static final int pop_exit_no_anim = 2130772061;
        public static final int v_fragment_enter = 2130772095;
        public static final int v_fragment_exit = 2130772096;
        public static final int v_fragment_pop_enter = 2130772097;
        public static final int v_fragment_pop_exit = 2130772098;

        /**
         * Private and empty, so the class cannot be instantiated from outside and is only read
         * through its static fields.
         */
        private R$anim() {
        }
    }
