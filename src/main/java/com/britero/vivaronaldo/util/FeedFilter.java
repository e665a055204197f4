/*
 * Holds a name, a type string and an int icon, all given to the constructor; the getters only read
 * them, and the package-private fields are writable from this package.
 */
package com.britero.vivaronaldo.util;

public class FeedFilter {
    String name;
    String filter_type;
    int icon;

    public FeedFilter(String title, String type, int _icon) {
        name = title;
        filter_type = type;
        icon = _icon;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.filter_type;
    }

    public int getIcon() {
        return this.icon;
    }
}
