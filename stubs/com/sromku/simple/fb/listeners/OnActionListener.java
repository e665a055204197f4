// Stand-in for Simple Facebook 2.x action listener (the library is not served; see SimpleFacebook):
// callers override only the outcomes they handle.
package com.sromku.simple.fb.listeners;

public abstract class OnActionListener<T> {

    public void onComplete(T response) {
    }

    public void onException(Throwable throwable) {
    }

    public void onFail(String reason) {
    }
}
