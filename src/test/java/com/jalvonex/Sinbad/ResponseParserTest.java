/*
 * Checks that ResponseFacade.fetch maps an XML browse reply onto BrowseResponse and its BrowseItem
 * list; no server is involved, so the class uses the Robolectric runner directly instead of
 * StubServerTest.
 */
package com.jalvonex.Sinbad;

import static org.junit.Assert.assertEquals;

import com.jalvonex.Sinbad.models.api.ResponseFacade;
import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.Sinbad.models.bean.BrowseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void browsePageParsesIntoItsBean() {
        // The page attribute on items becomes cursor as a string and itemid becomes an int; the
        // escaped &amp;, &lt; and &gt; in the title come back as &, < and >; the second item has
        // no distance element.
        String xml = "<result><err_code>0</err_code><err_msg>成功</err_msg><items page=\"2\">"
                + "<item><itemid>7</itemid><title>求购R&amp;B唱片&lt;二手&gt;</title><price>30</price><distance>1.2公里</distance></item>"
                + "<item><itemid>9</itemid><title>自行车</title><price>120</price></item></items></result>";

        BrowseResponse page = (BrowseResponse) ResponseFacade.fetch(BrowseResponse.class, xml);

        assertEquals("2", page.cursor);
        assertEquals(2, page.items.size());
        BrowseItem first = (BrowseItem) page.items.get(0);
        assertEquals(7, first.itemId);
        assertEquals("求购R&B唱片<二手>", first.title);
        assertEquals("1.2公里", first.distance);
        assertEquals("120", ((BrowseItem) page.items.get(1)).price);
    }
}
