/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The host's log, written to java.util.logging. */
public class Log {
    private static final Logger LOG = Logger.getLogger(Log.class.getName());

    public static void deb3(String message) {
        LOG.fine(message);
    }

    public static void err(String message, Throwable ex) {
        LOG.log(Level.SEVERE, message, ex);
    }
}
