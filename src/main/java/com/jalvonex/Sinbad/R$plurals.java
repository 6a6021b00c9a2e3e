package com.jalvonex.Sinbad;

/**
 * Read with getQuantityString, which chooses the form from the count.
 */
public final class R$plurals {
    public static final int days_caption = 2131230721;
    public static final int full_hours_caption = 2131230723;
    public static final int hours_caption = 2131230722;
    public static final int minutes_caption = 2131230724;
    public static final int offer_exp = 2131230720;
}
