package app.api;

import me.ApiCall;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SimpleGetApi {
    @GET
    @Streaming
    ApiCall<ResponseBody> fetchRaw(@Url String url);
}
