package at.melvitra.spinnerwheel.library.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 *
 */
public interface WheelViewAdapter {
    /**
     * Gets number of items in spinnerwheel library.adapter
     * @return the adapter items count
     */
    public int getItemsCount();
    
    
    /**
     * Gets view. View is used to show item in the spinnerwheel library.wheel.
     * Note: this method should be optimized. Here is recycle_linear_item example:
     *
     *  	public View getView(int index, View view, ViewGroup parent) {
     *			View item = view;
     *			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     *          if (item == null) {
     *          	item = inflater.inflate(R.layout.text_thumb, null);
     *          }
     *          TextView text = (TextView)item.findViewById(R.id.text);
     *          text.setText(name_list[index]);
     *          return item;
     *      }
     *
     * @param index the item index
     * @param recycle
     * @param parent
     * @return the spinnerwheel library.wheel view item
     */
    public View getItem(int index, View recycle, ViewGroup parent);


    /**
     * Gets view. View is used to make space on the border of the wheel
     *
     * @param recycle
     * @param parent
     * @return the view that is used for spacing on the border of the wheel
     */
    public View getEmptyItem(View recycle, ViewGroup parent);


    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
