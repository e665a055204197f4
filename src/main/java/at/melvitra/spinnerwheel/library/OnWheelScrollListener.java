package at.melvitra.spinnerwheel.library;

/**
 * Start and end of a wheel's scrolling arrive as two separate callbacks.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the spinnerwheel library.wheel view whose state has changed.
     */
    void onScrollingStarted(AbstractWheel wheel);
    
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the spinnerwheel library.wheel view whose state has changed.
     */
    void onScrollingFinished(AbstractWheel wheel);
}
