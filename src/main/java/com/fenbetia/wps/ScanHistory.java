/*
 * Builds one POST to url that names every access point of the held scans.
 */
package com.fenbetia.wps;

import com.fenbetia.ScannedAccessPoint;

import java.util.List;

/**
 * Earlier scans, to be looked up at the server at url.
 */
final class ScanHistory {
    private final String url;
    private final List scans;

    ScanHistory(String url, List scans) {
        this.url = url;
        this.scans = scans;
    }

    /** Returns a POST of the scans' BSSIDs, one a line. */
    LookupRequest toRequest() {
        // BSSIDs are joined in scan order, each followed by a newline, duplicates kept: scans {A,
        // B} and {B} give "A\nB\nB\n"; no scans give empty data, still a POST.
        StringBuilder data = new StringBuilder();
        for (Object scan : scans) {
            for (Object ap : ((ScanSnapshot) scan).getAPs()) {
                data.append(((ScannedAccessPoint) ap).getKey()).append('\n');
            }
        }
        return new LookupRequest(url, data.toString());
    }
}
