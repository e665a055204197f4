// Stand-in for Simple Facebook 2.x new-permissions listener (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

import java.util.List;

public interface OnNewPermissionsListener {

    void onSuccess(String accessToken, List<Permission> declinedPermissions);

    void onNotAcceptingPermissions(Permission.Type type);

    void onThinking();

    void onException(Throwable throwable);

    void onFail(String reason);
}
