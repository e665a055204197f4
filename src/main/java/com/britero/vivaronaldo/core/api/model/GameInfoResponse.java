/*
 * Envelope whose data is a single GameInfo object instead of a list. The constructor only forwards
 * all six values to ApiResponse.
 */
package com.britero.vivaronaldo.core.api.model;

import com.britero.vivaronaldo.core.api.model.match.GameInfo;

public class GameInfoResponse extends ApiResponse<GameInfo> {

    public GameInfoResponse(String request,
                            int status,
                            int errorCode,
                            String errorMesaage,
                            long timestamp,
                            GameInfo data) {
        super(request,
                status,
                errorCode,
                errorMesaage,
                timestamp,
                data);
    }

}
