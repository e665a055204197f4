package at.melvitra.spinnerwheel.library;

/**
 * Receives each change of a wheel's current item, with the old and new values.
 */
public interface OnWheelChangingListener {
    /**
     * Callback method to be invoked when current item changes
     * @param wheel the spinnerwheel library.wheel object that changes
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanging(final AbstractWheel wheel, final int oldValue, final int newValue);
}
