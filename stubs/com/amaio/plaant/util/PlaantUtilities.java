/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.util;

import com.amaio.plaant.DbBrowser;

public class PlaantUtilities {

    public static DbBrowser getDbBrowser(Object context) {
        return new DbBrowser();
    }
}
