// Stand-in for Simple Facebook 2.x profile listener (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener extends OnActionListener<Profile> {
}
