/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.businessFunctions.services.numseries;

public interface NumericSeriesService {
    /** The next number of the series. */
    Object execute(String series);
}
