package com.jalvonex.Sinbad;

/**
 * Layout IDs use type byte 0x03, entries 0 to 44 in name order: about = 2130903040 = 0x7F030000,
 * yh_share_login = 2130903084 = 0x7F03002C. Pass them to setContentView or LayoutInflater.inflate.
 * Views inside a layout are found by their R.id numbers, not by these.
 */
public final class R$layout {
    public static final int about = 2130903040;
    public static final int actionbar = 2130903041;
    public static final int activity_publishsucess = 2130903042;
    public static final int list_row_message_item = 2130903043;
    public static final int list_row_my_offer_item = 2130903044;
    public static final int list_row_offer_item = 2130903045;
    public static final int list_row_pick_time = 2130903046;
    public static final int logohelp = 2130903047;
    public static final int m_cont_item_menu = 2130903048;
    public static final int m_cont_item_menu2 = 2130903049;
    public static final int m_listview_time = 2130903050;
    public static final int main = 2130903051;
    public static final int mylocation = 2130903052;
    public static final int mysetting = 2130903053;
    public static final int part_activity = 2130903054;
    public static final int part_forget_pass = 2130903055;
    public static final int part_offer_text = 2130903056;
    public static final int part_paid_description = 2130903057;
    public static final int part_post = 2130903058;
    public static final int part_post_listing_preview = 2130903059;
    public static final int part_profile = 2130903060;
    public static final int part_sign_in = 2130903061;
    public static final int part_sign_up = 2130903062;
    public static final int settings = 2130903063;
    public static final int showmap = 2130903064;
    public static final int splash = 2130903065;
    public static final int suggestion = 2130903066;
    public static final int umeng_analyse_download_notification = 2130903067;
    public static final int view_listing_detail_with_gmaps = 2130903068;
    public static final int view_listing_detail_without_gmaps = 2130903069;
    public static final int view_login = 2130903070;
    public static final int view_my_profile = 2130903071;
    public static final int view_new_message = 2130903072;
    public static final int view_offer_detail = 2130903073;
    public static final int view_offers_list = 2130903074;
    public static final int view_payments = 2130903075;
    public static final int view_post_listing = 2130903076;
    public static final int view_provide_detail = 2130903077;
    public static final int view_video = 2130903078;
    public static final int yh_browse_item = 2130903079;
    public static final int yh_browse_loading = 2130903080;
    public static final int yh_browse_with_gmaps = 2130903081;
    public static final int yh_browse_without_gmaps = 2130903082;
    public static final int yh_exit_keep_notifition = 2130903083;
    public static final int yh_share_login = 2130903084;
}
