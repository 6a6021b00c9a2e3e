package com.jalvonex.Sinbad;

public final class R$array {
    /**
     * Numbers follow declaration order, not name order: time_array = 0x7F050000, UMageList =
     * 0x7F050002.
     */
    public static final int UMageList = 2131034114;
    public static final int UMgenderList = 2131034115;
    public static final int notify_period_list = 2131034113;
    public static final int time_array = 2131034112;
}
