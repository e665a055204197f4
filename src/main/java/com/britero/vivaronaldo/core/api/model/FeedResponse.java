/*
 * Envelope for feed replies whose data holds WallPost entries. Declaring the element type here
 * lets Gson build each post as a WallPost.
 */
package com.britero.vivaronaldo.core.api.model;

import com.britero.vivaronaldo.core.api.model.social.WallPost;

import java.util.ArrayList;

public class FeedResponse extends ApiResponse<ArrayList<WallPost>> {

    public FeedResponse(String request,
                        int status,
                        int errorCode,
                        String errorMesaage,
                        long timestamp,
                        ArrayList<WallPost> data) {
        super(request,
                status,
                errorCode,
                errorMesaage,
                timestamp,
                data);
    }

}
