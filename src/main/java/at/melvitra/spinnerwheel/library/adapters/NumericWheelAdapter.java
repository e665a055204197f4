/*
 * Supplies numbers for a wheel: index i shows minValue + i as text in the default TextView, since
 * no layout is given.
 */
package at.melvitra.spinnerwheel.library.adapters;

import android.content.Context;

/**
 * Wheel adapter showing the whole numbers from min to max, both included.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, 0);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return Integer.toString(minValue + index);
    }
}
