/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.businessFunctions.services.user;

public interface UserService {
    /** The UserInfo of the login; null means the current user. */
    Object execute(String login);
}
