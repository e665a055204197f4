/*
 * Retrofit interface for the two GET requests whose responses GenericManager parses into the
 * cache: the configuration and the client interface strings.
 */
package com.britero.vivaronaldo.core.api;

import com.britero.vivaronaldo.core.api.model.JsonResponse;

import retrofit.http.GET;

import rx.Observable;

public interface GenericService {

    @GET("/configuration.{_format}")
    Observable<JsonResponse> getConfiguration() ;

    @GET("/client_interface.{_format}")
    Observable<JsonResponse> getClientInterface() ;

}
