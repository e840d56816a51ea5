/*
 * Downloads any given URL as an unbuffered raw body, which the caller must read and close.
 */
package app.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SimpleGetApi {
    @GET
    @Streaming
    Single<ResponseBody> fetchRaw(@Url String url);
}
