/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.dbdef;

import java.util.List;
import java.util.Locale;

/** A dynamic list; the host asks it for its entries in a locale. */
public interface DbListI {
    List getLocalizedList(Locale loc);
}
