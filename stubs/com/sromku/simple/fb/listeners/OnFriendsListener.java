// Stand-in for Simple Facebook 2.x friends listener (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public abstract class OnFriendsListener extends OnActionListener<List<Profile>> {
}
