package com.ixdanix.spilsdk;

public final class R {
  public static final class attr {
    /**
     * Size of a banner ad.
     *
     * <p>
     * One of the predefined {@link com.google.android.gms.ads.AdSize} constants:<br>
     * <ul>
     * <li> <code>BANNER</code>           - 320x50 dp
     * <li> <code>LARGE_BANNER</code>     - 320x100 dp
     * <li> <code>FULL_BANNER</code>      - 468x60 dp
     * <li> <code>LEADERBOARD</code>      - 728x90 dp
     * <li> <code>MEDIUM_RECTANGLE</code> - 300x250 dp
     * <li> <code>WIDE_SKYSCRAPER</code>  - 160x600 dp
     * <li> <code>SMART_BANNER</code>     - Screen width x 32|50|90 dp (on phones and tablets, respectively)
     * <li> <code>FLUID</code>            - Fills the parent width
     * </ul>
     *
     * <p>
     * To use a custom banner size that is not listed, set this to the literal string "size_x*size_y", where
     * size_x is the ad width in dp and size_y is the ad height in dp.  For example, "150*100" is a 150x100dp
     * banner ad.
     *
     * <p>
     * Setting this attribute is equivalent to specifying one size with {@link #adSizes}.  Use either
     * attribute, <b>not</b> both.
     */
    public static final int adSize = 2130771974;
    /**
     * List of sizes for a mediated banner ad, separated by comma (no whitespace).
     *
     * <p>
     * Each individual size in the list is one of the predefined named constants listed for
     * {@link #adSize}, or a custom size if following the format "size_x*size_y" (e.g. "150*100").
     *
     * <p>
     * Declaring more than one size enables mediation and auto-selects the ad size.  On each individual
     * device, the optimal size will be selected.  For example, if "BANNER,MEDIUM_RECTANGLE" is declared
     * and loaded on a tablet, the MEDIUM_RECTANGLE will be used on the tablet and the BANNER will
     * be used on a phone.
     *
     * <p>
     * Setting this attribute is equivalent to specifying one or more sizes with {@link #adSize}.  Use either
     * attribute, <b>not</b> both.
     */
    public static final int adSizes = 2130771975;
    /**
     * The ad unit ID for banner ads.
     */
    public static final int adUnitId = 2130771976;
    /**
     * The size of the button.
     *
     * <p>
     * One of:<br>
     * <ul>
     * <li> <code>SignInButton.SIZE_STANDARD</code> - the standard button size
     * <li> <code>SignInButton.SIZE_WIDE</code> - a wide button size
     * <li> <code>SignInButton.SIZE_ICON_ONLY</code> - an icon without text.
     * </ul>
     */
    public static final int buttonSize = 2130771971;
    /**
     * Background color for the CardView. default value is ?android:attr/colorBackground.
     */
    public static final int cardBackgroundColor = 2130771989;
    /**
     * Corner radius for the CardView. default value is 0.
     */
    public static final int cardCornerRadius = 2130771990;
    /**
     * Elevation for the CardView. Must be dimension value. default value is 0.
     */
    public static final int cardElevation = 2130771991;
    /**
     * Maximum elevation value for the CardView.  Must be dimension value. default value is 0.
     */
    public static final int cardMaxElevation = 2130771992;
    public static final int cardPreventCornerOverlap = 2130771994;
    /**
     * Should CardView add inner padding on platforms Lollipop and after. default value is false.
     */
    public static final int cardUseCompatPadding = 2130771993;
    /**
     * Inner padding between the edges of the Card and children of the
     * CardView.
     */
    public static final int contentPadding = 2130771995;
    /**
     * Inner padding between the bottom edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     */
    public static final int contentPaddingBottom = 2130771999;
    /**
     * Inner padding between the left edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     */
    public static final int contentPaddingLeft = 2130771996;
    /**
     * Inner padding between the right edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     */
    public static final int contentPaddingRight = 2130771997;
    /**
     * Inner padding between the top edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     */
    public static final int contentPaddingTop = 2130771998;
    /**
     * When set to true, the image view will be adjusted to match the height of the drawable.
     * Otherwise, the height adjusted to match the width.
     */
    public static final int imageAspectRatioAdjust = 2130771968;
    /**
     * Specifies the image's width to height ratio. Note that this may be ignored if it conflicts with
     * width/height being set to "wrap_content" or setScaleType being called with a matrix. A value of 0
     * indicates that the aspect ratio should not be enforced.
     */
    public static final int imageAspectRatio = 2130771969;
    /**
     * Specifies whether the image should be displayed in circle (default: false). If this is true, we
     * will add padding to the bitmap so that it's drawn as a circle.
     */
    public static final int circleCrop = 2130771970;
    /**
     * The color scheme to use for this SignInButton.  One of:<br>
     * <ul>
     * <li> <code>SignInButton.COLOR_LIGHT</code> - a light button suitable for displaying on a
     * dark background, with dark text.  For use on API < 14 only.
     * <li> <code>SignInButton.COLOR_DARK</code> - a dark button suitable for displaying on a light
     * background, with light text.  For use on API < 14 only.
     * <li> <code>SignInButton.COLOR_AUTO</code> - a button that changes between light / dark themes.
     * For use on API >= 14 only.
     * </ul>
     */
    public static final int colorScheme = 2130771972;
    public static final int com_facebook_auxiliary_view_position = 2130771981;
    public static final int com_facebook_confirm_logout = 2130771983;
    public static final int com_facebook_foreground_color = 2130771977;
    public static final int com_facebook_horizontal_alignment = 2130771982;
    public static final int com_facebook_is_cropped = 2130771988;
    public static final int com_facebook_login_text = 2130771984;
    public static final int com_facebook_logout_text = 2130771985;
    public static final int com_facebook_object_id = 2130771978;
    public static final int com_facebook_object_type = 2130771979;
    public static final int com_facebook_preset_size = 2130771987;
    public static final int com_facebook_style = 2130771980;
    public static final int com_facebook_tooltip_mode = 2130771986;
    /**
     * Scopes for sign-in.  Usage:<br>
     * <pre>
     * &lt;com.google.android.gms.common.SignInButton
     *   appCompatSignInButtonSize="auto|wide|standard|start"
     *   appCompatSignInButtonColorScheme="light|dark|auto"
     *   appCompatSignInButtonScopes="space-separated-list-of-scopes" /&gt;
     * </pre>
     */
    public static final int scopeUris = 2130771973;
  }
  public static final class color {
    public static final int cardview_dark_background = 2131296282;
    public static final int cardview_light_background = 2131296283;
    public static final int cardview_shadow_end_color = 2131296284;
    public static final int cardview_shadow_start_color = 2131296285;
    public static final int com_facebook_blue = 2131296264;
    /**
     * The normal background color for the Share button.
     */
    public static final int com_facebook_button_background_color = 2131296265;
    /**
     * The disabled background color for the Share button.
     */
    public static final int com_facebook_button_background_color_disabled = 2131296266;
    /**
     * The focused background color for the Share button.
     */
    public static final int com_facebook_button_background_color_focused = 2131296267;
    /**
     * The disabled+focused background color for the Share button.
     */
    public static final int com_facebook_button_background_color_focused_disabled = 2131296268;
    /**
     * The pressed background color for the Share button.
     */
    public static final int com_facebook_button_background_color_pressed = 2131296269;
    /**
     * The selected background color for the Share button.
     */
    public static final int com_facebook_button_background_color_selected = 2131296270;
    /**
     * The focused border color for the Share button.
     */
    public static final int com_facebook_button_border_color_focused = 2131296271;
    public static final int com_facebook_button_login_silver_background_color = 2131296272;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131296273;
    public static final int com_facebook_button_send_background_color = 2131296274;
    public static final int com_facebook_button_send_background_color_pressed = 2131296275;
    public static final int com_facebook_button_text_color = 2131296296;
    public static final int com_facebook_device_auth_text = 2131296276;
    /**
     * The border color around like box.
     */
    public static final int com_facebook_likeboxcountview_border_color = 2131296277;
    /**
     * The text color in like box.
     */
    public static final int com_facebook_likeboxcountview_text_color = 2131296278;
    public static final int com_facebook_likeview_text_color = 2131296279;
    public static final int com_facebook_messenger_blue = 2131296280;
    public static final int com_facebook_send_button_text_color = 2131296297;
    /**
     * The text color for the Share button.
     */
    public static final int com_facebook_share_button_text_color = 2131296281;
    /**
     * Default text color for button. Check {@link R.color#common_google_signin_btn_text_light}
     * for the color used when in different states for light themed buttons.
     */
    public static final int common_google_signin_btn_text_dark = 2131296298;
    /**
     * Default text color for button. Check {@link R.color#common_google_signin_btn_text_dark}
     * for the color used when in different states for dark themed buttons.
     */
    public static final int common_google_signin_btn_text_dark_default = 2131296256;
    /**
     * Text color used when dark button's function is disabled.
     */
    public static final int common_google_signin_btn_text_dark_disabled = 2131296257;
    /**
     * Text color used when dark button is being focused.
     */
    public static final int common_google_signin_btn_text_dark_focused = 2131296258;
    /**
     * Text color used when dark button is being pressed or otherwise activated.
     */
    public static final int common_google_signin_btn_text_dark_pressed = 2131296259;
    /**
     * Default text color for button. Check {@link R.color#common_google_signin_btn_text_dark}
     * for the color used when in different states for dark themed buttons.
     */
    public static final int common_google_signin_btn_text_light = 2131296299;
    /**
     * Default text color for button. Check {@link R.color#common_google_signin_btn_text_light}
     * for the color used when in different states for light themed buttons.
     */
    public static final int common_google_signin_btn_text_light_default = 2131296260;
    /**
     * Text color used when light button's function is disabled.
     */
    public static final int common_google_signin_btn_text_light_disabled = 2131296261;
    /**
     * Text color used when light button is being focused.
     */
    public static final int common_google_signin_btn_text_light_focused = 2131296262;
    /**
     * Text color used when light button is being pressed or otherwise activated.
     */
    public static final int common_google_signin_btn_text_light_pressed = 2131296263;
    public static final int hockeyapp_background_header = 2131296286;
    public static final int hockeyapp_background_light = 2131296287;
    public static final int hockeyapp_background_white = 2131296288;
    public static final int hockeyapp_button_background = 2131296289;
    public static final int hockeyapp_button_background_pressed = 2131296290;
    public static final int hockeyapp_button_background_selected = 2131296291;
    public static final int hockeyapp_text_black = 2131296292;
    public static final int hockeyapp_text_light = 2131296293;
    public static final int hockeyapp_text_normal = 2131296294;
    public static final int hockeyapp_text_white = 2131296295;
  }
  public static final class dimen {
    /** Default screen margins, per the Android Design guidelines. */
    public static final int activity_horizontal_margin = 2131361792;
    public static final int activity_vertical_margin = 2131361793;
    public static final int com_facebook_auth_dialog_corner_radius = 2131361794;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131361795;
    /**
     * The corner radius for the Share button.
     */
    public static final int com_facebook_button_corner_radius = 2131361796;
    /**
     * The border radius for like box.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131361797;
    /**
     * The border width for like box.
     */
    public static final int com_facebook_likeboxcountview_border_width = 2131361798;
    /**
     * The caret height for like box.
     */
    public static final int com_facebook_likeboxcountview_caret_height = 2131361799;
    /**
     * The caret width for like box.
     */
    public static final int com_facebook_likeboxcountview_caret_width = 2131361800;
    /**
     * The padding for the text in like box.
     */
    public static final int com_facebook_likeboxcountview_text_padding = 2131361801;
    /**
     * The text size in like box.
     */
    public static final int com_facebook_likeboxcountview_text_size = 2131361802;
    public static final int com_facebook_likeview_edge_padding = 2131361803;
    public static final int com_facebook_likeview_internal_padding = 2131361804;
    public static final int com_facebook_likeview_text_size = 2131361805;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131361806;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131361807;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131361808;
    /**
     * The padding for between drawable and text.
     */
    public static final int com_facebook_share_button_compound_drawable_padding = 2131361809;
    public static final int com_facebook_share_button_padding_bottom = 2131361810;
    public static final int com_facebook_share_button_padding_left = 2131361811;
    public static final int com_facebook_share_button_padding_right = 2131361812;
    public static final int com_facebook_share_button_padding_top = 2131361813;
    /**
     * The text size for the Share button.
     */
    public static final int com_facebook_share_button_text_size = 2131361814;
    public static final int com_facebook_tooltip_horizontal_padding = 2131361815;
    /**
     *  Minimum distance between the card edges and shadow.
     */
    public static final int cardview_compat_inset_shadow = 2131361816;
    public static final int cardview_default_elevation = 2131361817;
    public static final int cardview_default_radius = 2131361818;
  }
  public static final class drawable {
    public static final int app_banner = 2130837504;
    public static final int app_icon = 2130837505;
    public static final int com_facebook_auth_dialog_background = 2130837506;
    public static final int com_facebook_auth_dialog_cancel_background = 2130837507;
    public static final int com_facebook_auth_dialog_header_background = 2130837508;
    public static final int com_facebook_button_background = 2130837509;
    public static final int com_facebook_button_icon = 2130837510;
    public static final int com_facebook_button_icon_blue = 2130837511;
    public static final int com_facebook_button_icon_white = 2130837512;
    public static final int com_facebook_button_like_background = 2130837513;
    public static final int com_facebook_button_like_icon_selected = 2130837514;
    public static final int com_facebook_button_login_silver_background = 2130837515;
    public static final int com_facebook_button_send_background = 2130837516;
    public static final int com_facebook_button_send_icon_blue = 2130837517;
    public static final int com_facebook_button_send_icon_white = 2130837518;
    public static final int com_facebook_close = 2130837519;
    public static final int com_facebook_favicon_white = 2130837520;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837521;
    public static final int com_facebook_profile_picture_blank_square = 2130837522;
    public static final int com_facebook_send_button_icon = 2130837523;
    public static final int com_facebook_tooltip_black_background = 2130837524;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837525;
    public static final int com_facebook_tooltip_black_topnub = 2130837526;
    public static final int com_facebook_tooltip_black_xout = 2130837527;
    public static final int com_facebook_tooltip_blue_background = 2130837528;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837529;
    public static final int com_facebook_tooltip_blue_topnub = 2130837530;
    public static final int com_facebook_tooltip_blue_xout = 2130837531;
    public static final int common_full_open_on_phone = 2130837532;
    /**
     * This drawable is the standard Google "G" logo for use with the "Sign in with Google"
     * button.
     * <p>
     * To ensure consistency across Android apps, this asset should be used unmodified where
     * required. Assets are provided for a number of common Android screen densities.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837533;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837534;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837535;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837536;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837537;
    public static final int common_google_signin_btn_icon_light = 2130837538;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837539;
    public static final int common_google_signin_btn_icon_light_focused = 2130837540;
    public static final int common_google_signin_btn_icon_light_normal = 2130837541;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837542;
    /**
     * This drawable is intended for use when recreating the "Sign in with Google" branding
     * in a custom button, as per the Google Sign-In branding guidelines.
     * <p>
     * To ensure consistency across Android apps, this asset should be used unmodified where
     * required. Assets are provided for a number of common Android screen densities. Note
     *  that the drawable will appear smaller on larger screen densities in order to remain
     *  physically the same size across different Android devices, as per the branding
     *  guidelines.
     */
    public static final int common_google_signin_btn_text_dark = 2130837543;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837544;
    public static final int common_google_signin_btn_text_dark_focused = 2130837545;
    public static final int common_google_signin_btn_text_dark_normal = 2130837546;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837547;
    public static final int common_google_signin_btn_text_light = 2130837548;
    public static final int common_google_signin_btn_text_light_disabled = 2130837549;
    public static final int common_google_signin_btn_text_light_focused = 2130837550;
    public static final int common_google_signin_btn_text_light_normal = 2130837551;
    public static final int common_google_signin_btn_text_light_pressed = 2130837552;
    public static final int common_ic_googleplayservices = 2130837553;
    public static final int hockeyapp_btn_background = 2130837554;
    public static final int ic_launcher = 2130837555;
    public static final int messenger_bubble_large_blue = 2130837556;
    public static final int messenger_bubble_large_white = 2130837557;
    public static final int messenger_bubble_small_blue = 2130837558;
    public static final int messenger_bubble_small_white = 2130837559;
    public static final int messenger_button_blue_bg_round = 2130837560;
    public static final int messenger_button_blue_bg_selector = 2130837561;
    public static final int messenger_button_send_round_shadow = 2130837562;
    public static final int messenger_button_white_bg_round = 2130837563;
    public static final int messenger_button_white_bg_selector = 2130837564;
    public static final int selected = 2130837565;
  }
  public static final class id {
    public static final int ImgGridView = 2131492932;
    public static final int action_settings = 2131492934;
    public static final int adjust_height = 2131492864;
    public static final int adjust_width = 2131492865;
    public static final int auto = 2131492870;
    public static final int automatic = 2131492884;
    public static final int backButton = 2131492930;
    public static final int bottom = 2131492878;
    public static final int box_count = 2131492876;
    public static final int button = 2131492877;
    public static final int button_add_response = 2131492915;
    public static final int button_attachment = 2131492910;
    public static final int button_login = 2131492920;
    public static final int button_refresh = 2131492916;
    public static final int button_send = 2131492911;
    public static final int button_update = 2131492924;
    public static final int cancel_button = 2131492895;
    public static final int center = 2131492881;
    public static final int com_facebook_body_frame = 2131492897;
    /**
     * A user can dismiss a tooltip by clicking on the X image.
     */
    public static final int com_facebook_button_xout = 2131492899;
    public static final int com_facebook_device_auth_instructions = 2131492892;
    public static final int com_facebook_device_dialog_title = 2131492891;
    public static final int com_facebook_fragment_container = 2131492890;
    public static final int com_facebook_login_activity_progress_bar = 2131492896;
    /**
     * The bottom pointer image points to the element that a tooltip is explaining.
     */
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131492901;
    /**
     * The message text is the main body of the tooltip view.
     */
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131492900;
    /**
     * The top pointer image points to the element that a tooltip is explaining.
     */
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131492898;
    public static final int confirmation_code = 2131492893;
    public static final int dark = 2131492871;
    public static final int display_always = 2131492885;
    public static final int icon_only = 2131492867;
    public static final int inline = 2131492879;
    public static final int input_email = 2131492906;
    public static final int input_message = 2131492908;
    public static final int input_name = 2131492905;
    public static final int input_password = 2131492919;
    public static final int input_subject = 2131492907;
    public static final int label_author = 2131492926;
    public static final int label_date = 2131492927;
    public static final int label_last_updated = 2131492913;
    public static final int label_message = 2131492902;
    public static final int label_text = 2131492928;
    public static final int label_title = 2131492922;
    public static final int label_version = 2131492923;
    public static final int large = 2131492887;
    public static final int left = 2131492882;
    public static final int light = 2131492872;
    public static final int list_attachments = 2131492929;
    public static final int list_feedback_messages = 2131492917;
    public static final int messenger_send_button = 2131492933;
    public static final int never_display = 2131492886;
    public static final int none = 2131492866;
    public static final int normal = 2131492888;
    public static final int okButton = 2131492931;
    public static final int open_graph = 2131492873;
    public static final int page = 2131492874;
    public static final int progress_bar = 2131492894;
    public static final int right = 2131492883;
    public static final int small = 2131492889;
    public static final int standard = 2131492868;
    public static final int text_headline = 2131492918;
    public static final int top = 2131492880;
    public static final int unknown = 2131492875;
    public static final int view_header = 2131492921;
    public static final int web_update_details = 2131492925;
    public static final int wide = 2131492869;
    public static final int wrapper_attachments = 2131492909;
    public static final int wrapper_feedback = 2131492904;
    public static final int wrapper_feedback_scroll = 2131492903;
    public static final int wrapper_messages = 2131492912;
    public static final int wrapper_messages_buttons = 2131492914;
  }
  public static final class integer {
    public static final int google_play_services_version = 2131165184;
  }
  public static final class layout {
    public static final int activity_plugin = 2130903040;
    public static final int com_facebook_activity_layout = 2130903041;
    public static final int com_facebook_device_auth_dialog_fragment = 2130903042;
    public static final int com_facebook_login_fragment = 2130903043;
    public static final int com_facebook_tooltip_bubble = 2130903044;
    public static final int hockeyapp_activity_expiry_info = 2130903045;
    public static final int hockeyapp_activity_feedback = 2130903046;
    public static final int hockeyapp_activity_login = 2130903047;
    public static final int hockeyapp_activity_update = 2130903048;
    public static final int hockeyapp_fragment_update = 2130903049;
    public static final int hockeyapp_view_feedback_message = 2130903050;
    public static final int imagepickerview = 2130903051;
    public static final int main = 2130903052;
    public static final int messenger_button_send_blue_large = 2130903053;
    public static final int messenger_button_send_blue_round = 2130903054;
    public static final int messenger_button_send_blue_small = 2130903055;
    public static final int messenger_button_send_white_large = 2130903056;
    public static final int messenger_button_send_white_round = 2130903057;
    public static final int messenger_button_send_white_small = 2130903058;
  }
  public static final class menu {
    public static final int plugin = 2131427328;
  }
  public static final class raw {
    public static final int gtm_analytics = 2131034112;
  }
  public static final class string {
    public static final int accept = 2131099673;
    public static final int action_settings = 2131099683;
    public static final int app_name = 2131099648;
    public static final int com_facebook_device_auth_instructions = 2131099685;
    public static final int com_facebook_image_download_unknown_error = 2131099686;
    public static final int com_facebook_internet_permission_error_message = 2131099687;
    public static final int com_facebook_internet_permission_error_title = 2131099688;
    public static final int com_facebook_like_button_liked = 2131099689;
    public static final int com_facebook_like_button_not_liked = 2131099690;
    public static final int com_facebook_loading = 2131099691;
    public static final int com_facebook_loginview_cancel_action = 2131099692;
    public static final int com_facebook_loginview_log_in_button = 2131099693;
    public static final int com_facebook_loginview_log_in_button_long = 2131099694;
    public static final int com_facebook_loginview_log_out_action = 2131099695;
    public static final int com_facebook_loginview_log_out_button = 2131099696;
    public static final int com_facebook_loginview_logged_in_as = 2131099697;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131099698;
    public static final int com_facebook_send_button_text = 2131099699;
    public static final int com_facebook_share_button_text = 2131099700;
    public static final int com_facebook_tooltip_default = 2131099701;
    public static final int common_google_play_services_enable_button = 2131099654;
    public static final int common_google_play_services_enable_text = 2131099655;
    public static final int common_google_play_services_enable_title = 2131099656;
    public static final int common_google_play_services_install_button = 2131099657;
    public static final int common_google_play_services_install_text_phone = 2131099658;
    public static final int common_google_play_services_install_text_tablet = 2131099659;
    public static final int common_google_play_services_install_title = 2131099660;
    public static final int common_google_play_services_notification_ticker = 2131099661;
    public static final int common_google_play_services_unknown_issue = 2131099653;
    public static final int common_google_play_services_unsupported_text = 2131099662;
    public static final int common_google_play_services_unsupported_title = 2131099663;
    public static final int common_google_play_services_update_button = 2131099664;
    public static final int common_google_play_services_update_text = 2131099665;
    public static final int common_google_play_services_update_title = 2131099666;
    public static final int common_google_play_services_updating_text = 2131099667;
    public static final int common_google_play_services_updating_title = 2131099668;
    public static final int common_google_play_services_wear_update_text = 2131099669;
    public static final int common_open_on_phone = 2131099670;
    /**
     * Text to display as button label in SignInButton. For example, "Sign in".
     * The text is always displayed in upper case depending on the locale.
     */
    public static final int common_signin_button_text = 2131099671;
    /**
     * Text to display as button label in SignInButton. For example, "Sign in with Google".
     * The text is always displayed in upper case depending on the locale.
     */
    public static final int common_signin_button_text_long = 2131099672;
    public static final int contact_fragment_title = 2131099649;
    public static final int create_calendar_message = 2131099674;
    public static final int create_calendar_title = 2131099675;
    public static final int debug_menu_ad_information = 2131099676;
    public static final int debug_menu_creative_preview = 2131099677;
    public static final int debug_menu_title = 2131099678;
    public static final int debug_menu_troubleshooting = 2131099679;
    public static final int decline = 2131099680;
    public static final int hello_world = 2131099684;
    public static final int hockeyapp_crash_dialog_app_name_fallback = 2131099703;
    public static final int hockeyapp_crash_dialog_message = 2131099704;
    public static final int hockeyapp_crash_dialog_negative_button = 2131099705;
    public static final int hockeyapp_crash_dialog_neutral_button = 2131099706;
    public static final int hockeyapp_crash_dialog_positive_button = 2131099707;
    public static final int hockeyapp_crash_dialog_title = 2131099708;
    public static final int hockeyapp_dialog_error_message = 2131099709;
    public static final int hockeyapp_dialog_error_title = 2131099710;
    public static final int hockeyapp_dialog_negative_button = 2131099711;
    public static final int hockeyapp_dialog_positive_button = 2131099712;
    public static final int hockeyapp_download_failed_dialog_message = 2131099713;
    public static final int hockeyapp_download_failed_dialog_negative_button = 2131099714;
    public static final int hockeyapp_download_failed_dialog_positive_button = 2131099715;
    public static final int hockeyapp_download_failed_dialog_title = 2131099716;
    public static final int hockeyapp_error_no_network_message = 2131099717;
    public static final int hockeyapp_expiry_info_text = 2131099718;
    public static final int hockeyapp_expiry_info_title = 2131099719;
    public static final int hockeyapp_feedback_attach_file = 2131099720;
    public static final int hockeyapp_feedback_attach_picture = 2131099721;
    public static final int hockeyapp_feedback_attachment_button_text = 2131099722;
    public static final int hockeyapp_feedback_attachment_error = 2131099723;
    public static final int hockeyapp_feedback_attachment_loading = 2131099724;
    public static final int hockeyapp_feedback_email_hint = 2131099725;
    public static final int hockeyapp_feedback_failed_text = 2131099726;
    public static final int hockeyapp_feedback_failed_title = 2131099727;
    public static final int hockeyapp_feedback_fetching_feedback_text = 2131099728;
    public static final int hockeyapp_feedback_generic_error = 2131099729;
    public static final int hockeyapp_feedback_last_updated_text = 2131099730;
    public static final int hockeyapp_feedback_max_attachments_allowed = 2131099731;
    public static final int hockeyapp_feedback_message_hint = 2131099732;
    public static final int hockeyapp_feedback_name_hint = 2131099733;
    public static final int hockeyapp_feedback_refresh_button_text = 2131099734;
    public static final int hockeyapp_feedback_response_button_text = 2131099735;
    public static final int hockeyapp_feedback_select_file = 2131099736;
    public static final int hockeyapp_feedback_select_picture = 2131099737;
    public static final int hockeyapp_feedback_send_button_text = 2131099738;
    public static final int hockeyapp_feedback_send_generic_error = 2131099739;
    public static final int hockeyapp_feedback_send_network_error = 2131099740;
    public static final int hockeyapp_feedback_sending_feedback_text = 2131099741;
    public static final int hockeyapp_feedback_subject_hint = 2131099742;
    public static final int hockeyapp_feedback_title = 2131099743;
    public static final int hockeyapp_feedback_validate_email_empty = 2131099744;
    public static final int hockeyapp_feedback_validate_email_error = 2131099745;
    public static final int hockeyapp_feedback_validate_name_error = 2131099746;
    public static final int hockeyapp_feedback_validate_subject_error = 2131099747;
    public static final int hockeyapp_feedback_validate_text_error = 2131099748;
    public static final int hockeyapp_login_email_hint = 2131099749;
    public static final int hockeyapp_login_headline_text = 2131099750;
    public static final int hockeyapp_login_headline_text_email_only = 2131099751;
    public static final int hockeyapp_login_login_button_text = 2131099752;
    public static final int hockeyapp_login_missing_credentials_toast = 2131099753;
    public static final int hockeyapp_login_password_hint = 2131099754;
    public static final int hockeyapp_paint_dialog_message = 2131099755;
    public static final int hockeyapp_paint_dialog_negative_button = 2131099756;
    public static final int hockeyapp_paint_dialog_neutral_button = 2131099757;
    public static final int hockeyapp_paint_dialog_positive_button = 2131099758;
    public static final int hockeyapp_paint_indicator_toast = 2131099759;
    public static final int hockeyapp_paint_menu_clear = 2131099760;
    public static final int hockeyapp_paint_menu_save = 2131099761;
    public static final int hockeyapp_paint_menu_undo = 2131099762;
    public static final int hockeyapp_permission_dialog_negative_button = 2131099763;
    public static final int hockeyapp_permission_dialog_positive_button = 2131099764;
    public static final int hockeyapp_permission_update_message = 2131099765;
    public static final int hockeyapp_permission_update_title = 2131099766;
    public static final int hockeyapp_update_button = 2131099767;
    public static final int hockeyapp_update_dialog_message = 2131099768;
    public static final int hockeyapp_update_dialog_negative_button = 2131099769;
    public static final int hockeyapp_update_dialog_positive_button = 2131099770;
    public static final int hockeyapp_update_dialog_title = 2131099771;
    public static final int hockeyapp_update_mandatory_toast = 2131099772;
    public static final int hockeyapp_update_version_details_label = 2131099773;
    public static final int messenger_send_button_text = 2131099702;
    public static final int mmadsdk_app_name = 2131099650;
    public static final int request_list_activity_title = 2131099651;
    public static final int store_picture_message = 2131099681;
    public static final int store_picture_title = 2131099682;
    public static final int support_activity_title = 2131099652;
  }
  public static final class style {
    public static final int AppBaseTheme = 2131230723;
    public static final int AppTheme = 2131230724;
    public static final int Base_CardView = 2131230748;
    public static final int CardView = 2131230747;
    public static final int CardView_Dark = 2131230749;
    public static final int CardView_Light = 2131230750;
    public static final int HockeyApp_ButtonStyle = 2131230751;
    public static final int HockeyApp_EditTextStyle = 2131230752;
    public static final int HockeyApp_SingleLineInputStyle = 2131230753;
    public static final int MessengerButton = 2131230725;
    public static final int MessengerButtonText = 2131230732;
    public static final int MessengerButtonText_Blue = 2131230733;
    public static final int MessengerButtonText_Blue_Large = 2131230734;
    public static final int MessengerButtonText_Blue_Small = 2131230735;
    public static final int MessengerButtonText_White = 2131230736;
    public static final int MessengerButtonText_White_Large = 2131230737;
    public static final int MessengerButtonText_White_Small = 2131230738;
    public static final int MessengerButton_Blue = 2131230726;
    public static final int MessengerButton_Blue_Large = 2131230727;
    public static final int MessengerButton_Blue_Small = 2131230728;
    public static final int MessengerButton_White = 2131230729;
    public static final int MessengerButton_White_Large = 2131230730;
    public static final int MessengerButton_White_Small = 2131230731;
    public static final int Theme_IAPTheme = 2131230720;
    /**
     * Applies the Theme.Transparent during loading and continues to finish
     * any content displayed afterwards
     */
    public static final int Theme_MMTransparent = 2131230721;
    /**
     * Applies the Theme.Transparent during loading and continues to finish
     * any content displayed afterwards
     */
    public static final int Theme_Transparent = 2131230722;
    public static final int UnityThemeSelector = 2131230754;
    public static final int com_facebook_auth_dialog = 2131230739;
    /**
     * Style for the LoginButton in a View.
     */
    public static final int com_facebook_button = 2131230740;
    /**
     * Style for the LikeButton in a View.
     */
    public static final int com_facebook_button_like = 2131230741;
    /**
     * Style for the SendButton in a View.
     */
    public static final int com_facebook_button_send = 2131230742;
    /**
     * Style for the ShareButton in a View.
     */
    public static final int com_facebook_button_share = 2131230743;
    /**
     * Style for the LoginButton in a Fragment.
     */
    public static final int com_facebook_loginview_default_style = 2131230744;
    public static final int com_facebook_loginview_silver_style = 2131230745;
    public static final int tooltip_bubble_text = 2131230746;
  }
  public static final class xml {
    public static final int belvedere_attachment_storage = 2130968576;
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a AdView.
     * <p>These include:
     * <ul>
     * <li>{@link com.ixdanix.spilsdk.R.attr#adSize spilsdk:adSize}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#adSizes spilsdk:adSizes}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#adUnitId spilsdk:adUnitId}</li>
     * </ul>
     * @see #AdsAttrs_adSize
     * @see #AdsAttrs_adSizes
     * @see #AdsAttrs_adUnitId
     */
    public static final int[] AdsAttrs = {
      0x7f010006, 0x7f010007, 0x7f010008
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#adSize}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     *
     * <p>Size of a banner ad.
     *
     * <p>
     * One of the predefined {@link com.google.android.gms.ads.AdSize} constants:<br>
     * <ul>
     * <li> <code>BANNER</code>           - 320x50 dp
     * <li> <code>LARGE_BANNER</code>     - 320x100 dp
     * <li> <code>FULL_BANNER</code>      - 468x60 dp
     * <li> <code>LEADERBOARD</code>      - 728x90 dp
     * <li> <code>MEDIUM_RECTANGLE</code> - 300x250 dp
     * <li> <code>WIDE_SKYSCRAPER</code>  - 160x600 dp
     * <li> <code>SMART_BANNER</code>     - Screen width x 32|50|90 dp (on phones and tablets, respectively)
     * <li> <code>FLUID</code>            - Fills the parent width
     * </ul>
     *
     * <p>
     * To use a custom banner size that is not listed, set this to the literal string "size_x*size_y", where
     * size_x is the ad width in dp and size_y is the ad height in dp.  For example, "150*100" is a 150x100dp
     * banner ad.
     *
     * <p>
     * Setting this attribute is equivalent to specifying one size with {@link #adSizes}.  Use either
     * attribute, <b>not</b> both.
     *
     * @attr name spilsdk:adSize
     */
    public static final int AdsAttrs_adSize = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#adSizes}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     *
     * <p>List of sizes for a mediated banner ad, separated by comma (no whitespace).
     *
     * <p>
     * Each individual size in the list is one of the predefined named constants listed for
     * {@link #adSize}, or a custom size if following the format "size_x*size_y" (e.g. "150*100").
     *
     * <p>
     * Declaring more than one size enables mediation and auto-selects the ad size.  On each individual
     * device, the optimal size will be selected.  For example, if "BANNER,MEDIUM_RECTANGLE" is declared
     * and loaded on a tablet, the MEDIUM_RECTANGLE will be used on the tablet and the BANNER will
     * be used on a phone.
     *
     * <p>
     * Setting this attribute is equivalent to specifying one or more sizes with {@link #adSize}.  Use either
     * attribute, <b>not</b> both.
     *
     * @attr name spilsdk:adSizes
     */
    public static final int AdsAttrs_adSizes = 1;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#adUnitId}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     *
     * <p>The ad unit ID for banner ads.
     *
     * @attr name spilsdk:adUnitId
     */
    public static final int AdsAttrs_adUnitId = 2;
    /**
     * Attributes that can be used with a CardView.
     * <p>These include:
     * <ul>
     * <li>{@link com.ixdanix.spilsdk.R.attr#contentPadding com.ixdanix.spilsdk:contentPadding}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#contentPaddingBottom com.ixdanix.spilsdk:contentPaddingBottom}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#contentPaddingLeft com.ixdanix.spilsdk:contentPaddingLeft}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#contentPaddingRight com.ixdanix.spilsdk:contentPaddingRight}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#contentPaddingTop com.ixdanix.spilsdk:contentPaddingTop}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#cardBackgroundColor com.ixdanix.spilsdk:cardBackgroundColor}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#cardCornerRadius com.ixdanix.spilsdk:cardCornerRadius}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#cardElevation com.ixdanix.spilsdk:cardElevation}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#cardMaxElevation com.ixdanix.spilsdk:cardMaxElevation}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#cardUseCompatPadding com.ixdanix.spilsdk:cardUseCompatPadding}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#cardPreventCornerOverlap com.ixdanix.spilsdk:cardPreventCornerOverlap}</li>
     * </ul>
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     * @see #CardView_contentPaddingBottom
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f010015, 0x7f010016,
      0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
      0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
      0x7f01001f
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Background color for the CardView. default value is ?android:attr/colorBackground.
     *
     * @attr name com.ixdanix.spilsdk:cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Corner radius for the CardView. default value is 0.
     *
     * @attr name com.ixdanix.spilsdk:cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#cardElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Elevation for the CardView. Must be dimension value. default value is 0.
     *
     * @attr name com.ixdanix.spilsdk:cardElevation
     */
    public static final int CardView_cardElevation = 4;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#cardMaxElevation}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Maximum elevation value for the CardView.  Must be dimension value. default value is 0.
     *
     * @attr name com.ixdanix.spilsdk:cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#cardPreventCornerOverlap}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name com.ixdanix.spilsdk:cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 7;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#cardUseCompatPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Should CardView add inner padding on platforms Lollipop and after. default value is false.
     *
     * @attr name com.ixdanix.spilsdk:cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 6;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#contentPadding}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the edges of the Card and children of the
     * CardView.
     *
     * @attr name com.ixdanix.spilsdk:contentPadding
     */
    public static final int CardView_contentPadding = 8;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#contentPaddingBottom}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the bottom edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     *
     * @attr name com.ixdanix.spilsdk:contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 12;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#contentPaddingLeft}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the left edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     *
     * @attr name com.ixdanix.spilsdk:contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 9;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#contentPaddingRight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the right edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     *
     * @attr name com.ixdanix.spilsdk:contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 10;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#contentPaddingTop}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * <p>Inner padding between the top edge of the Card and children of the
     * CardView.
     *
     * Will override contentPadding if set.
     *
     * @attr name com.ixdanix.spilsdk:contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 11;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name android:minHeight
     */
    public static final int CardView_android_minHeight = 1;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     *
     * @attr name android:minWidth
     */
    public static final int CardView_android_minWidth = 0;
    /**
     * Attributes that can be used with a LoadingImageView.
     * <p>These include:
     * <ul>
     * <li>{@link com.ixdanix.spilsdk.R.attr#imageAspectRatioAdjust com.ixdanix.spilsdk:imageAspectRatioAdjust}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#imageAspectRatio com.ixdanix.spilsdk:imageAspectRatio}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#circleCrop com.ixdanix.spilsdk:circleCrop}</li>
     * </ul>
     * @see #LoadingImageView_imageAspectRatioAdjust
     * @see #LoadingImageView_imageAspectRatio
     * @see #LoadingImageView_circleCrop
     */
    public static final int[] LoadingImageView = {
      0x7f010000, 0x7f010001, 0x7f010002
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#circleCrop}
     * attribute's value can be found in the {@link #LoadingImageView} array.
     *
     * <p>Specifies whether the image should be displayed in circle (default: false). If this is true, we
     * will add padding to the bitmap so that it's drawn as a circle.
     *
     * @attr name com.ixdanix.spilsdk:circleCrop
     */
    public static final int LoadingImageView_circleCrop = 2;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#imageAspectRatio}
     * attribute's value can be found in the {@link #LoadingImageView} array.
     *
     * <p>Specifies the image's width to height ratio. Note that this may be ignored if it conflicts with
     * width/height being set to "wrap_content" or setScaleType being called with a matrix. A value of 0
     * indicates that the aspect ratio should not be enforced.
     *
     * @attr name com.ixdanix.spilsdk:imageAspectRatio
     */
    public static final int LoadingImageView_imageAspectRatio = 1;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#imageAspectRatioAdjust}
     * attribute's value can be found in the {@link #LoadingImageView} array.
     *
     * <p>When set to true, the image view will be adjusted to match the height of the drawable.
     * Otherwise, the height adjusted to match the width.
     *
     * @attr name com.ixdanix.spilsdk:imageAspectRatioAdjust
     */
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    /**
     * Attributes that can be used with a SignInButton.
     * <p>These include:
     * <ul>
     * <li>{@link com.ixdanix.spilsdk.R.attr#buttonSize com.ixdanix.spilsdk:buttonSize}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#colorScheme com.ixdanix.spilsdk:colorScheme}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#scopeUris com.ixdanix.spilsdk:scopeUris}</li>
     * </ul>
     * @see #SignInButton_buttonSize
     * @see #SignInButton_colorScheme
     * @see #SignInButton_scopeUris
     */
    public static final int[] SignInButton = {
      0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#buttonSize}
     * attribute's value can be found in the {@link #SignInButton} array.
     *
     * <p>The size of the button.
     *
     * <p>One of:<br>
     * <ul>
     * <li> <code>SignInButton.SIZE_STANDARD</code> - the standard button size
     * <li> <code>SignInButton.SIZE_WIDE</code> - a wide button size
     * <li> <code>SignInButton.SIZE_ICON_ONLY</code> - an icon without text.
     * </ul>
     *
     * @attr name com.ixdanix.spilsdk:buttonSize
     */
    public static final int SignInButton_buttonSize = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#colorScheme}
     * attribute's value can be found in the {@link #SignInButton} array.
     *
     * <p>The color scheme to use for this SignInButton.  One of:<br>
     * <ul>
     * <li> <code>SignInButton.COLOR_LIGHT</code> - a light button suitable for displaying on a
     * dark background, with dark text.  For use on API < 14 only.
     * <li> <code>SignInButton.COLOR_DARK</code> - a dark button suitable for displaying on a light
     * background, with light text.  For use on API < 14 only.
     * <li> <code>SignInButton.COLOR_AUTO</code> - a button that changes between light / dark themes.
     * For use on API >= 14 only.
     * </ul>
     *
     * @attr name com.ixdanix.spilsdk:colorScheme
     */
    public static final int SignInButton_colorScheme = 1;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#scopeUris}
     * attribute's value can be found in the {@link #SignInButton} array.
     *
     * <p>Scopes for sign-in.  Usage:<br>
     * <pre>
     * &lt;com.google.android.gms.common.SignInButton
     *   appCompatSignInButtonSize="auto|wide|standard|start"
     *   appCompatSignInButtonColorScheme="light|dark|auto"
     *   appCompatSignInButtonScopes="space-separated-list-of-scopes" /&gt;
     * </pre>
     *
     * @attr name com.ixdanix.spilsdk:scopeUris
     */
    public static final int SignInButton_scopeUris = 2;
    /**
     * Attributes that can be used with a com_facebook_like_view.
     * <p>These include:
     * <ul>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_foreground_color com.ixdanix.spilsdk:com_facebook_foreground_color}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_object_id com.ixdanix.spilsdk:com_facebook_object_id}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_object_type com.ixdanix.spilsdk:com_facebook_object_type}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_style com.ixdanix.spilsdk:com_facebook_style}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_auxiliary_view_position com.ixdanix.spilsdk:com_facebook_auxiliary_view_position}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_horizontal_alignment com.ixdanix.spilsdk:com_facebook_horizontal_alignment}</li>
     * </ul>
     * @see #com_facebook_like_view_com_facebook_foreground_color
     * @see #com_facebook_like_view_com_facebook_object_id
     * @see #com_facebook_like_view_com_facebook_object_type
     * @see #com_facebook_like_view_com_facebook_style
     * @see #com_facebook_like_view_com_facebook_auxiliary_view_position
     * @see #com_facebook_like_view_com_facebook_horizontal_alignment
     */
    public static final int[] com_facebook_like_view = {
      0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
      0x7f01000d, 0x7f01000e
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_auxiliary_view_position}
     * attribute's value can be found in the {@link #com_facebook_like_view} array.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_auxiliary_view_position
     */
    public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_foreground_color}
     * attribute's value can be found in the {@link #com_facebook_like_view} array.
     *
     * <p>The foreground color for the Share button.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_foreground_color
     */
    public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_horizontal_alignment}
     * attribute's value can be found in the {@link #com_facebook_like_view} array.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_horizontal_alignment
     */
    public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_object_id}
     * attribute's value can be found in the {@link #com_facebook_like_view} array.
     *
     * <p>The object id of the object for like.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_object_id
     */
    public static final int com_facebook_like_view_com_facebook_object_id = 1;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_object_type}
     * attribute's value can be found in the {@link #com_facebook_like_view} array.
     *
     * <p>The object type of the object for like.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_object_type
     */
    public static final int com_facebook_like_view_com_facebook_object_type = 2;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_style}
     * attribute's value can be found in the {@link #com_facebook_like_view} array.
     *
     * <p>The style of the LikeView.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_style
     */
    public static final int com_facebook_like_view_com_facebook_style = 3;
    /**
     * Attributes that can be used with a com_facebook_login_view.
     * <p>These include:
     * <ul>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_confirm_logout com.ixdanix.spilsdk:com_facebook_confirm_logout}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_login_text com.ixdanix.spilsdk:com_facebook_login_text}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_logout_text com.ixdanix.spilsdk:com_facebook_logout_text}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_tooltip_mode com.ixdanix.spilsdk:com_facebook_tooltip_mode}</li>
     * </ul>
     * @see #com_facebook_login_view_com_facebook_confirm_logout
     * @see #com_facebook_login_view_com_facebook_login_text
     * @see #com_facebook_login_view_com_facebook_logout_text
     * @see #com_facebook_login_view_com_facebook_tooltip_mode
     */
    public static final int[] com_facebook_login_view = {
      0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_confirm_logout}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     *
     * <p>Boolean to control if a confirmation dialog is shown when the user clicks the Login button
     * and is already logged in. Defaults to true.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_confirm_logout
     */
    public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_login_text}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     *
     * <p>The text displayed when the LoginButton is displaying the login state. Defaults to the
     * corresponding string in the Facebook SDK.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_login_text
     */
    public static final int com_facebook_login_view_com_facebook_login_text = 1;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_logout_text}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     *
     * <p>The text displayed when the LoginButton is displaying the logout state. Defaults to the
     * corresponding string in the Facebook SDK.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_logout_text
     */
    public static final int com_facebook_login_view_com_facebook_logout_text = 2;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_tooltip_mode}
     * attribute's value can be found in the {@link #com_facebook_login_view} array.
     *
     * <p>Sets the style for the tooltip to be displayed. Defaults to DISPLAY_ALWAYS.
     * Must be one of "automatic", "display_always", "never_display". See
     * {@link com.facebook.login.widget.LoginButton#setToolTipMode} for explanations of these modes.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_tooltip_mode
     */
    public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
    /**
     * Attributes that can be used with a com_facebook_profile_picture_view.
     * <p>These include:
     * <ul>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_preset_size com.ixdanix.spilsdk:com_facebook_preset_size}</li>
     * <li>{@link com.ixdanix.spilsdk.R.attr#com_facebook_is_cropped com.ixdanix.spilsdk:com_facebook_is_cropped}</li>
     * </ul>
     * @see #com_facebook_profile_picture_view_com_facebook_preset_size
     * @see #com_facebook_profile_picture_view_com_facebook_is_cropped
     */
    public static final int[] com_facebook_profile_picture_view = {
      0x7f010013, 0x7f010014
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_is_cropped}
     * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
     *
     * <p>Boolean to control if the profile image will be cropped or not. Default true.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_is_cropped
     */
    public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
    /**
     * <p>This symbol is the offset where the {@link com.ixdanix.spilsdk.R.attr#com_facebook_preset_size}
     * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
     *
     * <p>Square size of the view. Defaults to normal.
     * Possible values:  small, normal, large, custom.
     *
     * @attr name com.ixdanix.spilsdk:com_facebook_preset_size
     */
    public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
  };
}
