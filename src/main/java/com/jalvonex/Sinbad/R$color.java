package com.jalvonex.Sinbad;

/**
 * Pass these IDs to Resources.getColor, never straight to a color setter: white, 2131099655 =
 * 0x7F060007, would be read as an ARGB color with alpha 0x7F.
 */
public final class R$color {
    public static final int actionbar_background_end = 2131099651;
    public static final int actionbar_background_item_pressed_end = 2131099653;
    public static final int actionbar_background_item_pressed_start = 2131099652;
    public static final int actionbar_background_start = 2131099650;
    public static final int actionbar_separator = 2131099648;
    public static final int actionbar_title = 2131099649;
    public static final int background_dark = 2131099659;
    public static final int black = 2131099654;
    public static final int btn_background = 2131099660;
    public static final int btn_press_text = 2131099661;
    public static final int btn_pressed_background = 2131099664;
    public static final int btn_pressed_text = 2131099663;
    public static final int btn_unpressed_text = 2131099662;
    public static final int gray = 2131099656;
    public static final int his_msg = 2131099666;
    public static final int my_msg = 2131099665;
    public static final int progress_bg = 2131099657;
    public static final int transparent = 2131099658;
    public static final int white = 2131099655;
}
