package com.jalvonex.Sinbad;

/**
 * String IDs use type byte 0x09. The 86 fields fill entries 0 through 85, not in name order: hello
 * = 2131296256 = 0x7F090000, UMAppUpdate = 2131296337 = 0x7F090051. The UM-prefixed names occupy
 * one block, from 0x7F090035 (UMEmptyFbNotAllowed) to 0x7F090055 (UMDialog_InstallAPK).
 */
public final class R$string {
    public static final int UMAppUpdate = 2131296337;
    public static final int UMBreak_Network = 2131296332;
    public static final int UMContentTooLong = 2131296310;
    public static final int UMDeleteFeedback = 2131296326;
    public static final int UMDeleteMsg = 2131296328;
    public static final int UMDeleteThread = 2131296324;
    public static final int UMDialog_InstallAPK = 2131296341;
    public static final int UMEmptyFbNotAllowed = 2131296309;
    public static final int UMFbList_ListItem_State_Fail = 2131296313;
    public static final int UMFbList_ListItem_State_ReSend = 2131296311;
    public static final int UMFbList_ListItem_State_Sending = 2131296312;
    public static final int UMFb_Atom_State_Resend = 2131296315;
    public static final int UMFb_Atom_State_Sending = 2131296314;
    public static final int UMFeedbackContent = 2131296320;
    public static final int UMFeedbackConversationTitle = 2131296318;
    public static final int UMFeedbackListTitle = 2131296317;
    public static final int UMFeedbackSummit = 2131296321;
    public static final int UMFeedbackTitle = 2131296319;
    public static final int UMFeedbackUmengTitle = 2131296316;
    public static final int UMGprsCondition = 2131296335;
    public static final int UMNewReplyAlertTitle = 2131296323;
    public static final int UMNewReplyFlick = 2131296329;
    public static final int UMNewReplyHint = 2131296331;
    public static final int UMNewReplyTitle = 2131296330;
    public static final int UMNewVersion = 2131296334;
    public static final int UMNotNow = 2131296339;
    public static final int UMResendFeedback = 2131296327;
    public static final int UMToast_IsUpdating = 2131296340;
    public static final int UMUpdateNow = 2131296336;
    public static final int UMUpdateTitle = 2131296333;
    public static final int UMUpdatingNow = 2131296338;
    public static final int UMViewFeedback = 2131296325;
    public static final int UMViewThread = 2131296322;
    public static final int add_details = 2131296277;
    public static final int alert = 2131296260;
    public static final int alert_content = 2131296261;
    public static final int app_name = 2131296257;
    public static final int browse_loading_tip = 2131296258;
    public static final int cancel = 2131296262;
    public static final int choose_price = 2131296279;
    public static final int currency = 2131296280;
    public static final int email = 2131296265;
    public static final int email_hint = 2131296269;
    public static final int enter_message = 2131296294;
    public static final int findpassword = 2131296308;
    public static final int have_account = 2131296273;
    public static final int hello = 2131296256;
    public static final int i_pay = 2131296284;
    public static final int i_want = 2131296283;
    public static final int i_want_hint = 2131296276;
    public static final int i_want_it_within = 2131296285;
    public static final int listing_expire = 2131296281;
    public static final int login = 2131296305;
    /**
     * Each field holds only an ID. The text itself is read at run time through getString with this
     * ID.
     */
    public static final int maps_api_key_debug = 2131296274;
    public static final int maps_api_key_release = 2131296275;
    public static final int my_activity = 2131296286;
    public static final int myact = 2131296306;
    public static final int name = 2131296264;
    public static final int name_hint = 2131296268;
    public static final int need_account = 2131296272;
    public static final int no_listings = 2131296278;
    public static final int no_listings_message = 2131296291;
    public static final int no_offers = 2131296292;
    public static final int no_offers_message = 2131296293;
    public static final int no_offers_yet = 2131296287;
    public static final int no_offers_yet_description = 2131296288;
    public static final int ok = 2131296263;
    public static final int password = 2131296267;
    public static final int password_hint = 2131296271;
    public static final int phone = 2131296266;
    public static final int phone_hint = 2131296270;
    public static final int pick_time = 2131296282;
    public static final int register = 2131296307;
    public static final int search = 2131296290;
    public static final int share_content = 2131296297;
    public static final int share_login = 2131296259;
    public static final int share_title = 2131296296;
    public static final int social_message = 2131296289;
    public static final int suggest_message = 2131296295;
    public static final int yh_copyright = 2131296304;
    public static final int yh_email = 2131296300;
    public static final int yh_intro = 2131296298;
    public static final int yh_microblog = 2131296302;
    public static final int yh_qqgroup = 2131296299;
    public static final int yh_version = 2131296303;
    public static final int yh_web = 2131296301;
}
