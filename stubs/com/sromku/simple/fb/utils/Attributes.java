// Stand-in for Simple Facebook 2.x property attributes (the library is not served; see SimpleFacebook).
package com.sromku.simple.fb.utils;

public class Attributes {

    public static PictureAttributes createPictureAttributes() {
        return new PictureAttributes();
    }
}
