// Stand-in for Simple Facebook 2.x invite listener (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb.listeners;

import java.util.List;

public interface OnInviteListener {

    void onComplete(List<String> invitedFriends, String requestId);

    void onCancel();

    void onException(Throwable throwable);

    void onFail(String reason);
}
