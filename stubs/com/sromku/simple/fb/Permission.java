// Stand-in for Simple Facebook 2.x permissions (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb;

public enum Permission {
    EMAIL("email", Type.READ),
    USER_FRIENDS("user_friends", Type.READ),
    PUBLISH_ACTION("publish_actions", Type.PUBLISH);

    public enum Type {
        READ,
        PUBLISH
    }

    private final String value;
    private final Type type;

    Permission(String value, Type type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }
}
