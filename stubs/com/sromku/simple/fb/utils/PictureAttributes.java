// Stand-in for Simple Facebook 2.x picture attributes (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb.utils;

public class PictureAttributes extends Attributes {

    public enum PictureType {
        SMALL
    }

    /** The size of a picture; the local identities of the stand-in have no picture to size. */
    public void setType(PictureType type) {
    }
}
