/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.factory;

public interface GenericFactory {
    Object create(String name);
}
