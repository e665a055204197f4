/*
 * Binds the envelope payload to a list of Badge, so Gson reading a BadgesResponse decodes each
 * data element as a Badge.
 */
package com.britero.vivaronaldo.core.api.model;

import com.britero.vivaronaldo.core.api.model.user.Badge;

import java.util.ArrayList;

public class BadgesResponse extends ApiResponse<ArrayList<Badge>> {

    public BadgesResponse(String request,
                          int status,
                          int errorCode,
                          String errorMesaage,
                          long timestamp,
                          ArrayList<Badge> data) {
        super(request,
                status,
                errorCode,
                errorMesaage,
                timestamp,
                data);
    }

}
