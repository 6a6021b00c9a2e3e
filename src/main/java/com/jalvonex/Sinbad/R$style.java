package com.jalvonex.Sinbad;

/**
 * Style IDs use type byte 0x0A: EditText = 2131361792 = 0x7F0A0000. Java field names cannot
 * contain a dot, so any dot in a style's XML name appears here as an underscore. setTheme and the
 * defStyleRes argument of obtainStyledAttributes take these IDs.
 */
public final class R$style {
    public static final int Button = 2131361800;
    public static final int Button_Call = 2131361801;
    public static final int Button_Message = 2131361802;
    public static final int EditText = 2131361792;
    public static final int EditText_Form = 2131361793;
    public static final int EditText_Header = 2131361794;
    public static final int EditText_Note = 2131361795;
    public static final int HasTitle = 2131361820;
    public static final int Layout = 2131361796;
    public static final int Layout_Vertical = 2131361797;
    public static final int Layout_Vertical_Center = 2131361798;
    public static final int Theme_Transparent = 2131361799;
    public static final int TextView = 2131361803;
    public static final int TextView_Base = 2131361814;
    public static final int TextView_Base_Bold = 2131361815;
    public static final int TextView_Header = 2131361808;
    public static final int TextView_Header_Bold = 2131361810;
    public static final int TextView_Header_large = 2131361809;
    public static final int TextView_Large = 2131361816;
    public static final int TextView_Large_BooyahMessage = 2131361817;
    public static final int TextView_List = 2131361811;
    public static final int TextView_List_Header = 2131361812;
    public static final int TextView_List_Large = 2131361813;
    public static final int TextView_Profile = 2131361804;
    public static final int TextView_Small = 2131361805;
    public static final int TextView_Small_Bold = 2131361806;
    public static final int TextView_Small_Italic = 2131361807;
    public static final int VideoScreen = 2131361819;
    public static final int ViewLineSeparator = 2131361818;
}
