/*
 * Envelope whose data is a list of CheerEventEntry. Fixing T in the superclass lets Gson decode
 * each element as that type when this class is the target.
 */
package com.britero.vivaronaldo.core.api.model;

import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;

import java.util.ArrayList;

public class CheerPostsResponse extends ApiResponse<ArrayList<CheerEventEntry>> {

    public CheerPostsResponse(String request,
                              int status,
                              int errorCode,
                              String errorMesaage,
                              long timestamp,
                              ArrayList<CheerEventEntry> data) {
        super(request,
                status,
                errorCode,
                errorMesaage,
                timestamp,
                data);
    }

}
