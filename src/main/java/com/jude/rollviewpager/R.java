package com.jude.rollviewpager;

public final class R {

    public static final class styleable {
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int RollViewPager_rollviewpager_hint_paddingLeft = 3;
        public static final int RollViewPager_rollviewpager_hint_alpha = 8;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int RollViewPager_rollviewpager_hint_mode = 0;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int RollViewPager_rollviewpager_hint_paddingTop = 4;
        public static final int RollViewPager_rollviewpager_play_delay = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int RollViewPager_rollviewpager_hint_gravity = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int RollViewPager_rollviewpager_hint_color = 7;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int RollViewPager_rollviewpager_hint_paddingRight = 2;
        public static final int RollViewPager_rollviewpager_hint_paddingBottom = 5;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int[] CoordinatorLayout = {2130772301, 2130772302};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130772303, 2130772304, 2130772305,
                2130772306, 2130772307, 2130772308};
        public static final int[] FontFamily = {2130772348, 2130772349, 2130772350, 2130772351, 2130772352,
                2130772353};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130772354, 2130772355,
                2130772356};
        public static final int[] RollViewPager = {2130772475, 2130772476, 2130772477, 2130772478, 2130772479,
                2130772480, 2130772481, 2130772482, 2130772483};
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Info = 2131427448;
        public static final int Widget_Compat_NotificationActionContainer = 2131427455;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427641;
        public static final int TextAppearance_Compat_Notification_Time = 2131427451;
        public static final int TextAppearance_Compat_Notification = 2131427447;
        public static final int TextAppearance_Compat_Notification_Title = 2131427453;
        public static final int TextAppearance_Compat_Notification_Media = 2131427450;
        public static final int Widget_Support_CoordinatorLayout = 2131427766;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427449;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427642;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427452;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427454;
        public static final int Widget_Compat_NotificationActionText = 2131427456;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131296274;
    }

    public static final class layout {
        public static final int notification_template_icon_group = 2130969009;
        public static final int notification_action = 2130969000;
        public static final int notification_template_media = 2130969011;
        public static final int notification_template_part_chronometer = 2130969013;
        public static final int notification_template_media_custom = 2130969012;
        public static final int notification_template_lines_media = 2130969010;
        public static final int notification_template_part_time = 2130969014;
        public static final int notification_template_big_media_custom = 2130969005;
        public static final int notification_media_action = 2130969002;
        public static final int notification_template_custom_big = 2130969008;
        public static final int notification_action_tombstone = 2130969001;
        public static final int notification_template_big_media_narrow_custom = 2130969007;
        public static final int notification_template_big_media_narrow = 2130969006;
        public static final int notification_template_big_media = 2130969004;
        public static final int notification_media_cancel_action = 2130969003;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131558412;
        public static final int cancel_button_image_alpha = 2131558407;
    }

    public static final class id {
        public static final int fill_vertical = 2131755154;
        public static final int actions = 2131756712;
        public static final int notification_background = 2131756711;
        public static final int center_horizontal = 2131755152;
        public static final int time = 2131756708;
        public static final int line3 = 2131755040;
        public static final int info = 2131756710;
        public static final int notification_main_column = 2131756706;
        public static final int right_icon = 2131756714;
        public static final int line1 = 2131755039;
        public static final int number = 2131755189;
        public static final int left = 2131755071;
        public static final int fill = 2131755093;
        public static final int clip_horizontal = 2131755157;
        public static final int clip_vertical = 2131755158;
        public static final int center_vertical = 2131755153;
        public static final int tag_transition_group = 2131755055;
        public static final int action0 = 2131756700;
        public static final int right = 2131755072;
        public static final int icon_group = 2131756713;
        public static final int point = 2131755190;
        public static final int normal = 2131755105;
        public static final int media_actions = 2131756703;
        public static final int action_text = 2131756699;
        public static final int start = 2131755077;
        public static final int cancel_action = 2131756701;
        public static final int notification_main_column_container = 2131756705;
        public static final int text = 2131755056;
        public static final int bottom = 2131755070;
        public static final int text2 = 2131755057;
        public static final int forever = 2131755169;
        public static final int async = 2131755167;
        public static final int right_side = 2131756707;
        public static final int center = 2131755143;
        public static final int end = 2131755076;
        public static final int action_image = 2131756698;
        public static final int title = 2131755060;
        public static final int fill_horizontal = 2131755159;
        public static final int none = 2131755091;
        public static final int viewpager_inner = 2131755069;
        public static final int blocking = 2131755168;
        public static final int end_padder = 2131756715;
        public static final int action_divider = 2131756704;
        public static final int italic = 2131755170;
        public static final int chronometer = 2131756709;
        public static final int all = 2131755160;
        public static final int action_container = 2131756697;
        public static final int status_bar_latest_event_content = 2131756702;
        public static final int top = 2131755073;
        public static final int icon = 2131755204;
    }

    public static final class drawable {
        public static final int notification_icon_background = 2130838152;
        public static final int notify_panel_notification_icon_bg = 2130838155;
        public static final int notification_template_icon_low_bg = 2130838499;
        public static final int notification_action_background = 2130838145;
        public static final int notification_bg_low = 2130838147;
        public static final int notification_bg = 2130838146;
        public static final int notification_bg_low_normal = 2130838148;
        public static final int notification_tile_bg = 2130838153;
        public static final int notification_bg_normal = 2130838150;
        public static final int notification_bg_low_pressed = 2130838149;
        public static final int notification_template_icon_bg = 2130838498;
        public static final int notification_bg_normal_pressed = 2130838151;
    }

    public static final class dimen {
        public static final int notification_content_margin_start = 2131361819;
        public static final int compat_control_corner_material = 2131361906;
        public static final int notification_big_circle_margin = 2131363290;
        public static final int compat_button_inset_horizontal_material = 2131361902;
        public static final int compat_button_inset_vertical_material = 2131361903;
        public static final int notification_large_icon_width = 2131363292;
        public static final int notification_action_text_size = 2131363289;
        public static final int notification_small_icon_size_as_large = 2131363295;
        public static final int notification_right_side_padding_top = 2131361817;
        public static final int notification_right_icon_size = 2131363293;
        public static final int notification_subtext_size = 2131363296;
        public static final int notification_small_icon_background_padding = 2131363294;
        public static final int notification_top_pad = 2131363297;
        public static final int compat_button_padding_horizontal_material = 2131361904;
        public static final int compat_button_padding_vertical_material = 2131361905;
        public static final int notification_top_pad_large_text = 2131363298;
        public static final int notification_action_icon_size = 2131363288;
        public static final int notification_large_icon_height = 2131363291;
        public static final int notification_main_column_padding_top = 2131361820;
        public static final int notification_media_narrow_margin = 2131361821;
    }

    public static final class color {
        public static final int secondary_text_default_material_dark = 2131624220;
        public static final int ripple_material_light = 2131624216;
        public static final int notification_action_color_filter = 2131623937;
        public static final int primary_text_default_material_dark = 2131624191;
        public static final int notification_material_background_media_default_color = 2131624167;
        public static final int secondary_text_default_material_light = 2131624221;
        public static final int notification_icon_bg_color = 2131624166;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131492865;
    }

    public static final class attr {
        public static final int font = 2130772355;
        public static final int fontWeight = 2130772356;
        public static final int fontProviderCerts = 2130772351;
        public static final int rollviewpager_hint_gravity = 2130772476;
        public static final int layout_dodgeInsetEdges = 2130772308;
        public static final int layout_keyline = 2130772305;
        public static final int fontProviderAuthority = 2130772348;
        public static final int layout_anchorGravity = 2130772306;
        public static final int fontProviderPackage = 2130772349;
        public static final int fontStyle = 2130772354;
        public static final int coordinatorLayoutStyle = 2130771979;
        public static final int layout_insetEdge = 2130772307;
        public static final int keylines = 2130772301;
        public static final int fontProviderQuery = 2130772350;
        public static final int rollviewpager_hint_mode = 2130772475;
        public static final int fontProviderFetchStrategy = 2130772352;
        public static final int rollviewpager_hint_alpha = 2130772483;
        public static final int rollviewpager_play_delay = 2130772481;
        public static final int rollviewpager_hint_color = 2130772482;
        public static final int fontProviderFetchTimeout = 2130772353;
        public static final int rollviewpager_hint_paddingBottom = 2130772480;
        public static final int layout_anchor = 2130772304;
        public static final int statusBarBackground = 2130772302;
        public static final int rollviewpager_hint_paddingRight = 2130772477;
        public static final int rollviewpager_hint_paddingLeft = 2130772478;
        public static final int rollviewpager_hint_paddingTop = 2130772479;
        public static final int layout_behavior = 2130772303;
    }
}
