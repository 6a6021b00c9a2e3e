package com.jalvonex.Sinbad;

public final class R$dimen {
    /**
     * Resolve with getDimension or getDimensionPixelSize; the ID itself is not a size.
     */
    public static final int actionbar_height = 2131165184;
    public static final int actionbar_item_height = 2131165185;
    public static final int actionbar_item_width = 2131165186;
}
