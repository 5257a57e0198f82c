/*
 * Retrofit service that POSTs a request body to a full URL supplied on each call.
 */
package app.net;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Call<String> postRequest(@Url String url, @Body RequestBody body);
}
