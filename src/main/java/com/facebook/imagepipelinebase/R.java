package com.facebook.imagepipelinebase;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 0x7f040031;
    public static int font = 0x7f040209;
    public static int fontProviderAuthority = 0x7f04020b;
    public static int fontProviderCerts = 0x7f04020c;
    public static int fontProviderFetchStrategy = 0x7f04020e;
    public static int fontProviderFetchTimeout = 0x7f04020f;
    public static int fontProviderPackage = 0x7f040210;
    public static int fontProviderQuery = 0x7f040211;
    public static int fontStyle = 0x7f040213;
    public static int fontVariationSettings = 0x7f040214;
    public static int fontWeight = 0x7f040215;
    public static int ttcIndex = 0x7f0404f2;

    private attr() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 0x7f06030b;
    public static int notification_icon_bg_color = 0x7f06030c;
    public static int ripple_material_light = 0x7f060318;
    public static int secondary_text_default_material_light = 0x7f06031a;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f07005a;
    public static int compat_button_inset_vertical_material = 0x7f07005b;
    public static int compat_button_padding_horizontal_material = 0x7f07005c;
    public static int compat_button_padding_vertical_material = 0x7f07005d;
    public static int compat_control_corner_material = 0x7f07005e;
    public static int compat_notification_large_icon_max_height = 0x7f07005f;
    public static int compat_notification_large_icon_max_width = 0x7f070060;
    public static int notification_action_icon_size = 0x7f070316;
    public static int notification_action_text_size = 0x7f070317;
    public static int notification_big_circle_margin = 0x7f070318;
    public static int notification_content_margin_start = 0x7f070319;
    public static int notification_large_icon_height = 0x7f07031a;
    public static int notification_large_icon_width = 0x7f07031b;
    public static int notification_main_column_padding_top = 0x7f07031c;
    public static int notification_media_narrow_margin = 0x7f07031d;
    public static int notification_right_icon_size = 0x7f07031e;
    public static int notification_right_side_padding_top = 0x7f07031f;
    public static int notification_small_icon_background_padding = 0x7f070320;
    public static int notification_small_icon_size_as_large = 0x7f070321;
    public static int notification_subtext_size = 0x7f070322;
    public static int notification_top_pad = 0x7f070323;
    public static int notification_top_pad_large_text = 0x7f070324;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = 0x7f080112;
    public static int notification_bg = 0x7f080113;
    public static int notification_bg_low = 0x7f080114;
    public static int notification_bg_low_normal = 0x7f080115;
    public static int notification_bg_low_pressed = 0x7f080116;
    public static int notification_bg_normal = 0x7f080117;
    public static int notification_bg_normal_pressed = 0x7f080118;
    public static int notification_icon_background = 0x7f080119;
    public static int notification_template_icon_bg = 0x7f08011b;
    public static int notification_template_icon_low_bg = 0x7f08011c;
    public static int notification_tile_bg = 0x7f08011d;
    public static int notify_panel_notification_icon_bg = 0x7f08011e;

    private drawable() {}
  }

  public static final class id {
    public static int action_container = 0x7f09003c;
    public static int action_divider = 0x7f09003e;
    public static int action_image = 0x7f09003f;
    public static int action_text = 0x7f090045;
    public static int actions = 0x7f090046;
    public static int async = 0x7f09005a;
    public static int blocking = 0x7f090068;
    public static int chronometer = 0x7f09009c;
    public static int forever = 0x7f090110;
    public static int icon = 0x7f090126;
    public static int icon_group = 0x7f090127;
    public static int info = 0x7f090135;
    public static int italic = 0x7f090138;
    public static int line1 = 0x7f090147;
    public static int line3 = 0x7f090148;
    public static int normal = 0x7f0901a6;
    public static int notification_background = 0x7f0901a8;
    public static int notification_main_column = 0x7f0901a9;
    public static int notification_main_column_container = 0x7f0901aa;
    public static int right_icon = 0x7f0901e1;
    public static int right_side = 0x7f0901e2;
    public static int tag_transition_group = 0x7f09023a;
    public static int tag_unhandled_key_event_manager = 0x7f09023b;
    public static int tag_unhandled_key_listeners = 0x7f09023c;
    public static int text = 0x7f09023e;
    public static int text2 = 0x7f09023f;
    public static int time = 0x7f09025d;
    public static int title = 0x7f09025e;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f0a0044;

    private integer() {}
  }

  public static final class layout {
    public static int notification_action = 0x7f0c007a;
    public static int notification_action_tombstone = 0x7f0c007b;
    public static int notification_template_custom_big = 0x7f0c0082;
    public static int notification_template_icon_group = 0x7f0c0083;
    public static int notification_template_part_chronometer = 0x7f0c0087;
    public static int notification_template_part_time = 0x7f0c0088;

    private layout() {}
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f1200da;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f1301ca;
    public static int TextAppearance_Compat_Notification_Info = 0x7f1301cb;
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f1301cd;
    public static int TextAppearance_Compat_Notification_Time = 0x7f1301d0;
    public static int TextAppearance_Compat_Notification_Title = 0x7f1301d2;
    public static int Widget_Compat_NotificationActionContainer = 0x7f13033f;
    public static int Widget_Compat_NotificationActionText = 0x7f130340;

    private style() {}
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 0x00000003;
    public static int ColorStateListItem_android_alpha = 0x00000001;
    public static int ColorStateListItem_android_color = 0x00000000;
    public static int ColorStateListItem_android_lStar = 0x00000002;
    public static int ColorStateListItem_lStar = 0x00000004;
    public static int FontFamilyFont_android_font = 0x00000000;
    public static int FontFamilyFont_android_fontStyle = 0x00000002;
    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
    public static int FontFamilyFont_android_fontWeight = 0x00000001;
    public static int FontFamilyFont_android_ttcIndex = 0x00000003;
    public static int FontFamilyFont_font = 0x00000005;
    public static int FontFamilyFont_fontStyle = 0x00000006;
    public static int FontFamilyFont_fontVariationSettings = 0x00000007;
    public static int FontFamilyFont_fontWeight = 0x00000008;
    public static int FontFamilyFont_ttcIndex = 0x00000009;
    public static int FontFamily_fontProviderAuthority = 0x00000000;
    public static int FontFamily_fontProviderCerts = 0x00000001;
    public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
    public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
    public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
    public static int FontFamily_fontProviderPackage = 0x00000005;
    public static int FontFamily_fontProviderQuery = 0x00000006;
    public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
    public static int GradientColorItem_android_color = 0x00000000;
    public static int GradientColorItem_android_offset = 0x00000001;
    public static int GradientColor_android_centerColor = 0x00000007;
    public static int GradientColor_android_centerX = 0x00000003;
    public static int GradientColor_android_centerY = 0x00000004;
    public static int GradientColor_android_endColor = 0x00000001;
    public static int GradientColor_android_endX = 0x0000000a;
    public static int GradientColor_android_endY = 0x0000000b;
    public static int GradientColor_android_gradientRadius = 0x00000005;
    public static int GradientColor_android_startColor = 0x00000000;
    public static int GradientColor_android_startX = 0x00000008;
    public static int GradientColor_android_startY = 0x00000009;
    public static int GradientColor_android_tileMode = 0x00000006;
    public static int GradientColor_android_type = 0x00000002;
    public static int[] ColorStateListItem = new int[] {
      0x010101a5,
      0x0101031f,
      0x01010647,
      0x7f040031,
      0x7f040280
    };
    public static int[] FontFamily = new int[] {
      0x7f04020b,
      0x7f04020c,
      0x7f04020d,
      0x7f04020e,
      0x7f04020f,
      0x7f040210,
      0x7f040211,
      0x7f040212
    };
    public static int[] FontFamilyFont = new int[] {
      0x01010532,
      0x01010533,
      0x0101053f,
      0x0101056f,
      0x01010570,
      0x7f040209,
      0x7f040213,
      0x7f040214,
      0x7f040215,
      0x7f0404f2
    };
    public static int[] GradientColor = new int[] {
      0x0101019d,
      0x0101019e,
      0x010101a1,
      0x010101a2,
      0x010101a3,
      0x010101a4,
      0x01010201,
      0x0101020b,
      0x01010510,
      0x01010511,
      0x01010512,
      0x01010513
    };
    public static int[] GradientColorItem = new int[] {
      0x010101a5,
      0x01010514
    };

    private styleable() {}
  }
}
