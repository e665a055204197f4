/*
 * Splits API responses by status: a status of 1 goes to process and any other value to
 * processError, so subclasses handle each outcome separately.
 */
package com.britero.vivaronaldo.core.api.action;

import com.britero.vivaronaldo.core.api.model.ApiResponse;

import rx.util.functions.Action1;

public abstract class BaseAction implements Action1<ApiResponse> {

    @Override
    public void call(ApiResponse apiResponse) {
        if (apiResponse.getStatus() == 1) {
            process(apiResponse);
        } else {
            processError(apiResponse);
        }
    }

    public abstract void process(ApiResponse apiResponse);

    public abstract void processError(ApiResponse apiResponse);
}
