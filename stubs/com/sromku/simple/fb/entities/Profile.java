// Stand-in for Simple Facebook 2.x profile (the library is not served; see SimpleFacebook): holds
// only the properties that were asked for.
package com.sromku.simple.fb.entities;

import com.sromku.simple.fb.utils.Attributes;

import java.util.HashSet;
import java.util.Set;

public class Profile {

    private final String id;
    private final String name;
    private final String picture;
    private final Boolean installed;

    /** Keeps the given values of the properties asked for; null properties keep all. */
    public Profile(Properties properties, String id, String name, String picture, Boolean installed) {
        this.id = properties == null || properties.has("id") ? id : null;
        this.name = properties == null || properties.has("name") ? name : null;
        this.picture = properties == null || properties.has("picture") ? picture : null;
        this.installed = properties == null || properties.has("installed") ? installed : null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public Boolean getInstalled() {
        return installed;
    }

    public static class Properties {

        private final Set<String> names;

        private Properties(Set<String> names) {
            this.names = names;
        }

        public boolean has(String name) {
            return names.contains(name);
        }

        public static class Builder {

            private final Set<String> names = new HashSet<>();

            public Builder add(String property) {
                names.add(property);
                return this;
            }

            /** The attributes shape a value (e.g. the picture size); the stand-in has no picture to shape. */
            public Builder add(String property, Attributes attributes) {
                return add(property);
            }

            public Properties build() {
                return new Properties(names);
            }
        }
    }
}
