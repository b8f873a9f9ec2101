/*
 * Holds int id constants, read by name, in two nested holder classes: one for dimension ids and
 * one for integer ids. Most fields have initialisers and are compile-time constants, so javac
 * copies their values into every class that reads them. The four blank finals are set in static
 * initialisers instead, so their values are read from the field at run time, and the first read
 * initialises the holder class.
 */
package com.milelia.controll;

/**
 * Holds nothing itself; all values live in the nested classes, which are reached as
 * ResourceIds.DimenIds and ResourceIds.IntegerIds.
 */
public final class ResourceIds {

    /**
     * No two fields in DimenIds share a value, so each value here maps back to exactly one name.
     */
    public static final class DimenIds {

        /**
         * A blank final: the static block at the end of this class must assign it exactly once, or
         * the class does not compile.
         */
        public static final int popupBackgroundArrowHeight;
        /**
         * Also assigned only in the static block, so it cannot serve as a switch case label,
         * unlike the initialised fields below.
         */
        public static final int popupBackgroundShadowRadius;

        /**
         * Like the two above, reading it triggers initialisation of DimenIds, which runs the
         * static block before the value is returned.
         */
        public static final int controllerAnimationDirectionMoveDistance;

        /**
         * From here on each field is a constant expression: its value is copied into the callers
         * at compile time, so changing it here has no effect on callers until they are recompiled
         * too.
         */
        public static final int abc_action_bar_default_height_material = 2131361793;
        public static final int abc_action_bar_progress_bar_size = 2131361794;
        public static final int abc_action_bar_stacked_max_height = 2131361829;
        public static final int abc_action_bar_stacked_tab_max_width = 2131361830;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361831;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131361832;
        public static final int abc_action_button_min_height_material = 2131361833;
        public static final int abc_action_button_min_width_material = 2131361834;
        public static final int abc_action_button_min_width_overflow_material = 2131361835;
        /**
         * Declaration order is not value order; this value is lower than the one above, so any
         * ordered lookup has to sort first.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131361792;
        public static final int abc_button_inset_horizontal_material = 2131361836;
        public static final int abc_button_inset_vertical_material = 2131361837;
        public static final int abc_button_padding_horizontal_material = 2131361838;
        public static final int abc_button_padding_vertical_material = 2131361839;
        public static final int abc_cascading_menus_min_smallest_width = 2131361840;
        public static final int abc_config_prefDialogWidth = 2131361797;
        public static final int abc_control_corner_material = 2131361841;
        public static final int abc_control_inset_material = 2131361842;
        public static final int abc_control_padding_material = 2131361843;
        public static final int abc_dialog_fixed_height_major = 2131361798;
        public static final int abc_dialog_fixed_height_minor = 2131361799;
        public static final int abc_dialog_fixed_width_major = 2131361800;
        public static final int abc_dialog_fixed_width_minor = 2131361801;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131361844;
        public static final int abc_dialog_list_padding_top_no_title = 2131361845;
        public static final int abc_dialog_min_width_major = 2131361802;
        public static final int abc_dialog_min_width_minor = 2131361803;
        public static final int abc_dialog_padding_material = 2131361846;
        public static final int abc_dialog_padding_top_material = 2131361847;
        public static final int abc_dialog_title_divider_material = 2131361848;
        public static final int abc_disabled_alpha_material_dark = 2131361849;
        public static final int abc_disabled_alpha_material_light = 2131361850;
        public static final int abc_dropdownitem_icon_width = 2131361851;
        public static final int abc_dropdownitem_text_padding_left = 2131361852;
        public static final int abc_dropdownitem_text_padding_right = 2131361853;
        public static final int abc_edit_text_inset_bottom_material = 2131361854;
        public static final int abc_edit_text_inset_horizontal_material = 2131361855;
        public static final int abc_edit_text_inset_top_material = 2131361856;
        public static final int abc_floating_window_z = 2131361857;
        public static final int abc_list_item_padding_horizontal_material = 2131361858;
        public static final int abc_panel_menu_list_width = 2131361859;
        public static final int abc_progress_bar_height_material = 2131361860;
        public static final int abc_search_view_preferred_height = 2131361861;
        public static final int abc_search_view_preferred_width = 2131361862;
        public static final int abc_seekbar_track_background_height_material = 2131361863;
        public static final int abc_seekbar_track_progress_height_material = 2131361864;
        public static final int abc_select_dialog_padding_start_material = 2131361865;
        /**
         * Another value that breaks the ascending run of its neighbours.
         */
        public static final int abc_switch_padding = 2131361819;
        public static final int abc_text_size_body_1_material = 2131361866;
        public static final int abc_text_size_body_2_material = 2131361867;
        public static final int abc_text_size_button_material = 2131361868;
        public static final int abc_text_size_caption_material = 2131361869;
        public static final int abc_text_size_display_1_material = 2131361870;
        public static final int abc_text_size_display_2_material = 2131361871;
        public static final int abc_text_size_display_3_material = 2131361872;
        public static final int abc_text_size_display_4_material = 2131361873;
        public static final int abc_text_size_headline_material = 2131361874;
        public static final int abc_text_size_large_material = 2131361875;
        public static final int abc_text_size_medium_material = 2131361876;
        public static final int abc_text_size_menu_header_material = 2131361877;
        public static final int abc_text_size_menu_material = 2131361878;
        public static final int abc_text_size_small_material = 2131361879;
        public static final int abc_text_size_subhead_material = 2131361880;
        public static final int abc_text_size_title_material = 2131361881;
        /**
         * A name without the prefix shared by most fields; the class holds both kinds side by
         * side, with no grouping by name.
         */
        public static final int commonTitleSize = 2131361897;
        public static final int compat_button_inset_horizontal_material = 2131361898;
        public static final int compat_button_inset_vertical_material = 2131361899;
        public static final int compat_button_padding_horizontal_material = 2131361900;
        public static final int compat_button_padding_vertical_material = 2131361901;
        public static final int compat_control_corner_material = 2131361902;
        public static final int disabled_alpha_material_dark = 2131361938;
        public static final int disabled_alpha_material_light = 2131361939;
        public static final int highlight_alpha_material_colored = 2131361965;
        public static final int highlight_alpha_material_dark = 2131361966;
        public static final int highlight_alpha_material_light = 2131361967;
        public static final int hint_alpha_material_dark = 2131361968;
        public static final int hint_alpha_material_light = 2131361969;
        public static final int hint_pressed_alpha_material_dark = 2131361970;
        public static final int hint_pressed_alpha_material_light = 2131361971;
        public static final int notification_action_icon_size = 2131361991;
        public static final int notification_action_text_size = 2131361992;
        public static final int notification_big_circle_margin = 2131361993;
        public static final int notification_large_icon_height = 2131361994;
        public static final int notification_large_icon_width = 2131361995;
        public static final int notification_right_icon_size = 2131361996;
        public static final int notification_small_icon_background_padding = 2131361997;
        public static final int notification_small_icon_size_as_large = 2131361998;
        public static final int notification_subtext_size = 2131361999;
        public static final int notification_top_pad = 2131362000;
        public static final int notification_top_pad_large_text = 2131362001;
        /**
         * These ten names take consecutive values one apart.
         */
        public static final int simpleAlertButtonHeight = 2131362021;
        public static final int simpleAlertButtonTitleSize = 2131362022;
        public static final int simpleAlertMargin = 2131362023;
        public static final int simpleAlertMessageMaxHeight = 2131362024;
        public static final int simpleAlertMessageSize = 2131362025;
        public static final int simpleAlertRoundedRadius = 2131362026;
        public static final int simpleAlertSplitLine = 2131362027;
        public static final int simpleAlertTitleHeight = 2131362028;
        public static final int simpleAlertTitleSize = 2131362029;
        public static final int simpleAlertWidth = 2131362030;
        public static final int tooltip_corner_radius = 2131362048;
        public static final int tooltip_horizontal_padding = 2131362049;
        public static final int tooltip_margin = 2131362050;
        public static final int tooltip_precise_anchor_extra_offset = 2131362051;
        public static final int tooltip_precise_anchor_threshold = 2131362052;
        public static final int tooltip_vertical_padding = 2131362053;
        public static final int tooltip_y_offset_non_touch = 2131362054;
        public static final int tooltip_y_offset_touch = 2131362055;
        /**
         * This trailing group has values below most of the earlier ones, which again shows that
         * position says nothing about value.
         */
        public static final int notification_content_margin_start = 2131361821;
        public static final int notification_main_column_padding_top = 2131361822;
        public static final int notification_media_narrow_margin = 2131361823;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int abc_action_bar_content_inset_material = 2131361806;
        public static final int abc_action_bar_content_inset_with_nav = 2131361807;
        public static final int abc_action_bar_default_padding_end_material = 2131361808;
        public static final int abc_action_bar_default_padding_start_material = 2131361809;
        public static final int abc_action_bar_elevation_material = 2131361825;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131361826;
        public static final int abc_action_bar_overflow_padding_end_material = 2131361827;
        public static final int abc_action_bar_overflow_padding_start_material = 2131361828;
        public static final int abc_text_size_title_material_toolbar = 2131361796;
        public static final int abc_text_size_subtitle_material_toolbar = 2131361795;

        // assigned here, so these are not compile-time constants
        static {
            // Runs once, when DimenIds is first initialised; reading one of the inlined constants
            // above does not trigger it, but reading any of these three fields does.
            controllerAnimationDirectionMoveDistance = 2131361906;
            popupBackgroundArrowHeight = 2131362013;
            popupBackgroundShadowRadius = 2131362014;
        }
    }

    /**
     * Same scheme as DimenIds: initialised constants that are inlined, plus one blank final set at
     * class initialisation; all six values are distinct.
     */
    public static final class IntegerIds {

        /**
         * A blank final, so it cannot be a switch case label and callers read it at run time.
         */
        public static final int controllerAnimateDuration;

        /**
         * Inlined into callers at compile time, like the initialised fields in DimenIds.
         */
        public static final int abc_config_activityDefaultDur = 2131558401;
        public static final int abc_config_activityShortDur = 2131558402;
        public static final int cancel_button_image_alpha = 2131558407;
        public static final int config_tooltipAnimTime = 2131558408;
        public static final int status_bar_notification_info_maxnum = 2131558412;

        // assigned here, so this is not a compile-time constant
        static {
            // The only assignment of this field; it runs on the first read of
            // controllerAnimateDuration or any other first active use of IntegerIds.
            controllerAnimateDuration = 2131558409;
        }
    }
}
