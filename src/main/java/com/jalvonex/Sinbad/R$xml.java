package com.jalvonex.Sinbad;

public final class R$xml {
    /**
     * 2130968576 = 0x7F040000. Open it with Resources.getXml, which returns an XmlResourceParser
     * over this file.
     */
    public static final int searchable = 2130968576;
}
