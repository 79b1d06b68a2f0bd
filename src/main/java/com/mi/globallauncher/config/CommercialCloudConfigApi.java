/*
 * Declares an HTTP service with one GET to setting/v1/config, which takes its query parameters
 * from a map and emits the parsed result as an Observable.
 */
package com.mi.globallauncher.config;

import com.miui.mmetma.mods.http.GET;
import com.miui.mmetma.mods.http.QueryMap;

import io.reactivex.Observable;

import java.util.Map;

public interface CommercialCloudConfigApi {
  @GET("setting/v1/config")
  Observable<CommercialConfigResult> requestCloudConfig(
      @QueryMap Map<String, String> params);
}
