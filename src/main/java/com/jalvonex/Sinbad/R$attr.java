package com.jalvonex.Sinbad;

/**
 * These IDs name an attribute, not a value; resolve them through a theme or styled attributes.
 */
public final class R$attr {
    public static final int state_completed = 2130771970;
    public static final int state_default = 2130771969;
    public static final int state_highlighted = 2130771971;
    public static final int state_selected = 2130771972;
    public static final int title = 2130771968;
}
