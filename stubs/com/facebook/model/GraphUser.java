// Stand-in for the Facebook SDK 3.x Graph user (see com.facebook.Session).
package com.facebook.model;

public interface GraphUser {

    String getId();

    String getName();
}
