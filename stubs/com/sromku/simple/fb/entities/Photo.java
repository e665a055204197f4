// Stand-in for Simple Facebook 2.x photo (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb.entities;

import java.io.File;

public class Photo {

    private final File image;

    private Photo(Builder builder) {
        image = builder.image;
    }

    public File getImage() {
        return image;
    }

    public static class Builder {

        private File image;

        public Builder setImage(File image) {
            this.image = image;
            return this;
        }

        /** The caption would go with the photo on the service; the stand-in keeps no post to show it. */
        public Builder setName(String name) {
            return this;
        }

        public Photo build() {
            return new Photo(this);
        }
    }
}
