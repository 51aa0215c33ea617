/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.businessFunctions.services.user;

import java.util.Properties;

public class UserInfo {
    private final String loginName;
    private final Properties properties;

    public UserInfo(String loginName, Properties properties) {
        this.loginName = loginName;
        this.properties = properties;
    }

    public String getLoginName() {
        return loginName;
    }

    public Properties getProperties() {
        return properties;
    }
}
