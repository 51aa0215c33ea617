/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant;

import java.rmi.RemoteException;

/** Names the classes and fields of the host's schema. */
public class DbBrowser {

    public DbObject findObject(String className) throws RemoteException {
        return new DbObject(className);
    }

    public static class DbObject {
        private final String className;

        DbObject(String className) {
            this.className = className;
        }

        public String getMember(String field) {
            return className + "." + field;
        }
    }
}
