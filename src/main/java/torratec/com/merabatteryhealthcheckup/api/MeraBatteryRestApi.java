/*
 * Builds one shared Retrofit client for the battery health-check server and declares the endpoints
 * the app calls on it. get() hands out a single, lazily created holder.
 * getMeraBatteryRestService() then builds, on its first call, an OkHttp client that logs full
 * request and response bodies and waits up to READ_TIMEOUT seconds for reads, and binds a
 * Gson-backed Retrofit adapter to BASE_URL. Every endpoint path starts with PATH, so the server
 * root and the API context are set separately.
 */
package torratec.com.merabatteryhealthcheckup.api;

import torratec.com.merabatteryhealthcheckup.model.Cities;
import torratec.com.merabatteryhealthcheckup.model.HealthCheckDetails;
import torratec.com.merabatteryhealthcheckup.model.InstalledPage;
import torratec.com.merabatteryhealthcheckup.model.Register;
import torratec.com.merabatteryhealthcheckup.model.State;
import torratec.com.merabatteryhealthcheckup.model.UserPage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MeraBatteryRestApi {

    // a setting, so that a run can point the app at another server
    public static final String BASE_URL = System.getProperty("merabattery.base_url", "http://203.0.113.10:8080");
    /**
     * Joined into each annotation value below, so it has to stay a compile-time constant.
     */
    private static final String PATH = "/batteryhealthcheck-rest-api";

    private static MeraBatteryRestApi meraBatteryRestApi;
    private MeraBatteryRestService meraBatteryRestService;
    private static final int READ_TIMEOUT = 60;

    private MeraBatteryRestApi() {

    }

    /**
     * The first call creates the holder, and every later call returns that same object.
     */
    public static MeraBatteryRestApi get() {

        if (meraBatteryRestApi == null) {

            meraBatteryRestApi = new MeraBatteryRestApi();
        }

        return meraBatteryRestApi;
    }

    /**
     * The generated service is cached in this instance, so the client and adapter are built only
     * on the first call and reused after that.
     */
    public MeraBatteryRestService getMeraBatteryRestService() {

        if (meraBatteryRestService != null) {

            return meraBatteryRestService;
        }

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and the full body of each request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).build();//add interceptor to okhttp which will log the service request and response

        // Every path below starts with '/', so Retrofit resolves it against the host root of
        // BASE_URL rather than appending it to a path in BASE_URL.
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        meraBatteryRestService = restAdapter.create(MeraBatteryRestService.class);

        return meraBatteryRestService;
    }

    /**
     * Each method returns a Call that has not run yet; NetworkService runs them synchronously with
     * execute() on its worker thread.
     */
    public interface MeraBatteryRestService {

        @POST(value = PATH + "/health_check_feedback/save")
        Call<HealthCheckDetails> save(@Body HealthCheckDetails healthCheckDetails);

        @GET(value = PATH + "/health_check_feedback/getInstalledList")
        Call<InstalledPage> getInstalledList(@Query("mobilenumber") String mobilenumber,@Query("page") int page);

        @GET(value = PATH + "/service_engineers/findMobile")
        Call<Register> findMobile(@Query("mobilenumber") String mobilenumber);

        /**
         * The four order-number list endpoints share the same city, page and time query
         * parameters, and all four return a UserPage.
         */
        @GET(value = PATH + "/ordernumbers/getPostponeList")
        Call<UserPage> getPostponeList(@Query("city") String city, @Query("page") int page, @Query("time") String time);

        @GET(value = PATH + "/ordernumbers/getCancelledList")
        Call<UserPage> getCancelledList(@Query("city") String city, @Query("page") int page, @Query("time") String time);

        @GET(value = PATH + "/ordernumbers/getOrderList")
        Call<UserPage> getOrderList(@Query("city") String city, @Query("page") int page, @Query("time") String time);

        @GET(value = PATH + "/ordernumbers/getConfirmedList")
        Call<UserPage> getConfirmedList(@Query("city") String city, @Query("page") int page, @Query("time") String time);


        @GET(value = PATH + "/states/getAllStates")
        Call<List<State>> getStates();

        @GET(value = PATH + "/cities/getAllCities")
        Call<Cities> getCities(@Query("state") String state);

    }
}
