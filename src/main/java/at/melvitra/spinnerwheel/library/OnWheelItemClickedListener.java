package at.melvitra.spinnerwheel.library;

/**
 * Notified after a wheel item is clicked, with that item's index.
 */
public interface OnWheelItemClickedListener {
	/**
	 * Callback method to be invoked after an item has been clicked
	 * @param thisWheel the wheel whose item has been clicked
	 * @param itemIndex the index of the clicked item
	 */
	void onItemClicked(AbstractWheel thisWheel, final int itemIndex);
}
