// Stand-in for Simple Facebook 2.x publish listener (the library is not served; see SimpleFacebook):
// onComplete gets the id of the new post.
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener extends OnActionListener<String> {
}
