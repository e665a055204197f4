// Stand-in for Simple Facebook 2.x configuration (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebookConfiguration {

    private final Permission[] permissions;
    private final boolean askForAllPermissionsAtOnce;

    private SimpleFacebookConfiguration(Builder builder) {
        permissions = builder.permissions;
        askForAllPermissionsAtOnce = builder.askForAllPermissionsAtOnce;
    }

    /** The values asked for at login: the read permissions, and the publish ones too when all are asked at once. */
    List<String> getLoginPermissions() {
        List<String> values = new ArrayList<>();
        for (Permission permission : permissions) {
            if (permission.getType() == Permission.Type.READ || askForAllPermissionsAtOnce) {
                values.add(permission.getValue());
            }
        }
        return values;
    }

    List<String> getAllPermissions() {
        List<String> values = new ArrayList<>();
        for (Permission permission : permissions) {
            values.add(permission.getValue());
        }
        return values;
    }

    public static class Builder {

        private Permission[] permissions = new Permission[0];
        private boolean askForAllPermissionsAtOnce;

        /** The local stand-in has no app on the service to address, so the id is not kept. */
        public Builder setAppId(String appId) {
            return this;
        }

        /** Not kept either, for the same reason as the app id. */
        public Builder setNamespace(String namespace) {
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
            this.askForAllPermissionsAtOnce = askForAllPermissionsAtOnce;
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration(this);
        }
    }
}
