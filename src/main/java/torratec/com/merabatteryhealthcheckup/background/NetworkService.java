/*
 * Runs the app's network requests off the main thread. Each intent's action selects one handler,
 * which calls either the Retrofit service from MeraBatteryRestApi or the raw GET in doGETRequest.
 * Handlers report back through the ResultReceiver carried in the intent extras. The outcome sits
 * in the shared mResultCode field and is sent with a Bundle holding results or error text.
 * IntentService processes intents one at a time on its worker thread, so mReceiver and mResultCode
 * describe the request currently being handled. The OTP SMS, the link shortener and the invite
 * message go through the raw GET, and the other actions go through Retrofit.
 */
package torratec.com.merabatteryhealthcheckup.background;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.api.MeraBatteryRestApi;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.model.Cities;
import torratec.com.merabatteryhealthcheckup.model.HealthCheckDetails;
import torratec.com.merabatteryhealthcheckup.model.Register;
import torratec.com.merabatteryhealthcheckup.model.State;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class NetworkService extends IntentService {
    private static final String TAG = NetworkService.class.getSimpleName();
    // the link shortener's address, a setting like MeraBatteryRestApi.BASE_URL
    private static final String SHORTENER_URL = System.getProperty("merabattery.shortener_url", "https://api-ssl.bitly.com");

    /**
     * Set from each intent before dispatch and kept in the field after it, so the early return
     * below sees the value left by an earlier intent.
     */
    private ResultReceiver mReceiver;
    /**
     * Shared across handlers and across intents for the life of the service; a handler that
     * doesn't assign it sends whatever value the field already holds.
     */
    private int mResultCode;

    public NetworkService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Starting value. For example, findMobile on a fresh service with a 302 reply assigns
        // nothing, so the receiver gets this ERROR code.
        mResultCode = Constants.ERROR;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Leaves before reading the receiver from this intent, so the NO_INTENT_ACTION reply goes
        // through mReceiver as it stands from before.
        if (null == intent || null == intent.getAction()) {
            mResultCode = Constants.NO_INTENT_ACTION;
            Bundle bundle = new Bundle();
            bundle.putString(Constants.RESULT_DATA, "Intent or Action null");
            mReceiver.send(mResultCode, bundle);
            return;
        }

        String action = intent.getAction();
        Log.v("action", "" + action);

        // Must be read before dispatch, because the handlers send their results through this
        // field.
        mReceiver = intent.getParcelableExtra(Constants.EXTRA_RECIEVER);
        Log.v("mReceiveronHandleIntent", "" + mReceiver);

        // Actions are compared case-insensitively. An action that matches none of these branches
        // sends nothing back.
        if (action.equalsIgnoreCase(Constants.ACTION_MOBILE_FIND)) {
            Bundle downloadBundle = intent.getBundleExtra(Constants.EXTRA_DATA);
            findMobile(downloadBundle);

        } else if (action.equalsIgnoreCase(Constants.ACTION_SMS)) {
            Bundle downloadBundle = intent.getBundleExtra(Constants.EXTRA_DATA);
            requestOTPCode(downloadBundle);

        } else if (action.equalsIgnoreCase(Constants.ACTION_SAVE)) {
            Bundle downloadBundle = intent.getBundleExtra(Constants.EXTRA_DATA);
            save(downloadBundle);
        } else if (action.equalsIgnoreCase(Constants.ACTION_CITY_LIST)) {
            // City lookups carry the state name as a plain string extra rather than a Bundle.
            String downloadBundle = intent.getStringExtra(Constants.EXTRA_DATA);
            Log.v("district", "district" + downloadBundle);
            getAllCities(downloadBundle);

        } else if (action.equalsIgnoreCase(Constants.ACTION_ALL_STATES)) {
            // States take no input, so no extra is read.
            getStates();

        }else if (action.equalsIgnoreCase(Constants.ACTION_SENDLINK)) {
            Bundle downloadBundle = intent.getBundleExtra(Constants.EXTRA_DATA);
            link(downloadBundle);

        }else if (action.equalsIgnoreCase(Constants.ACTION_URL_MESSAGE)) {
            Bundle downloadBundle = intent.getBundleExtra(Constants.EXTRA_DATA);
            message(downloadBundle);

        }
    }

    /**
     * Puts the mobile number and the integer code into the query string and discards the response
     * text. Only a thrown exception reports back: it sends code 1000 with the caller's bundle
     * unchanged.
     */
    private void requestOTPCode(Bundle downloadBundle) {
        try {

            doGETRequest(MeraBatteryRestApi.BASE_URL + "/JavaBridgeTemplate621/sendotp.php?mobile="+downloadBundle.getString(Constants.EXTRA_MOBILE)+"&otp="+downloadBundle.getInt(Constants.EXTRA_SMS_CODE));
        } catch (Exception e) {
            mResultCode = 1000;
            mReceiver.send(mResultCode, downloadBundle);
        }
    }


    /**
     * Asks the link shortener to shorten a feedback URL built from the order number, then parses
     * the 'data' object of the JSON reply. On success it returns the short link under
     * EXTRA_LINK_URL with code 200. Any exception, such as a reply lacking 'data' or 'url', sends
     * ERROR with the exception text under EXTRA_DATA_DATA. The send comes after the try block, so
     * both paths reach it.
     */
    private void link(Bundle downloadBundle) {
        String ordernumber =downloadBundle.getString(Constants.EXTRA_ORDERNUMBER);

        try {
            String longUrl="http://www.shop.example/batteries/feedback/"+ordernumber;
            // The long URL goes into the query exactly as built, with the order number inserted as
            // it is.
            String requestUrl=SHORTENER_URL + "/v3/shorten?access_token=YOUR_BITLY_ACCESS_TOKEN&longUrl="+longUrl;
            // the access token stays out of the log
            Log.v("requestUrl", "requestUrl" + longUrl);

            String stringAsJson = doGETRequest(requestUrl);
            Log.v("string response", "response" + stringAsJson);

            JSONObject jsonObject =new JSONObject(stringAsJson);
            Log.v("json JSONObject", "json" + jsonObject);

           // The 'data' field is read as a string and then parsed again as its own JSON object.
           JSONObject  data = new JSONObject (jsonObject.getString("data"));
            String shorturl=data.getString("url");
            String long_url=data.getString("long_url");
            Log.v("shorturl", "shorturl" + shorturl);
            Log.v("long_url", "long_url" + long_url);

            if(null==stringAsJson || stringAsJson.equalsIgnoreCase("Value")) {
                mResultCode = Constants.NO_INTERNET;
            } else {

                // The caller's bundle is reused as the reply, so the order number it carried comes
                // back alongside the short link.
                downloadBundle.putString(Constants.EXTRA_LINK_URL,shorturl);

                mResultCode = 200;
            }

            Log.v(TAG, stringAsJson+"");

        } catch (Exception e) {

            Log.v(TAG, e.getMessage()+"");
            mResultCode = Constants.ERROR;
            // The empty string is appended so a null message is stored as the text "null" rather
            // than a null value.
            downloadBundle.putString(Constants.EXTRA_DATA_DATA, e.getMessage()+"");
        }
        mReceiver.send(mResultCode, downloadBundle);

    }


    /**
     * Builds an invitation text containing the order number and the short link produced by link(),
     * and sends it to the consumer's number through the invite script on the BASE_URL server. A
     * null reply or a reply equal to 'Value', ignoring case, gives NO_INTERNET, and any other
     * reply gives SUCCESS. The finally block sends the result whether or not the request threw.
     */
    private void message(Bundle downloadBundle) {

        try {

            String link =downloadBundle.getString(Constants.EXTRA_LINK_URL);

            // Spaces are already written as %20 because the text is placed into the query string
            // as it is. The order number and the link are inserted without encoding.
            String message="Your%20Order%20with%20ExampleShop%20,%20Ref%20No:%20"+downloadBundle.getString(Constants.EXTRA_ORDERNUMBER)+"%20has%20been%20successfully%20processed.%20Please%20provide%20your%20valuable%20ratings%20by%20clicking%20"+link+"%20";


            // The message travels in the 'otp' parameter, the same name requestOTPCode uses for
            // its code.
            String requestUrl=MeraBatteryRestApi.BASE_URL + "/JavaBridgeTemplate621/SMinvitesms.php?mobile="+downloadBundle.getString(Constants.EXTRA_CONSUMERMOBNUMBER)+"&otp="+message;

            Log.v("requestUrl", "requestUrl" + requestUrl);
                String stringAsJson = doGETRequest(requestUrl);
            Log.v("response", "" + stringAsJson);

            if(null==stringAsJson || stringAsJson.equalsIgnoreCase("Value")) {
                mResultCode = Constants.NO_INTERNET;
            } else {
                mResultCode = Constants.SUCCESS;
            }

            Log.v(TAG, stringAsJson+"");
        } catch (Exception e) {
            mResultCode = Constants.ERROR;
            downloadBundle.putString(Constants.RESULT_DATA, getResources().getString(R.string.unexpected_error));
        } finally {
            mReceiver.send(mResultCode, downloadBundle);
        }

    }

    /**
     * Looks up the service engineer registered under EXTRA_MOBILE. On a 200 whose body carries a
     * mobile number, it copies the id, mobile, user name, state and location into the same bundle
     * and sends 200. A 200 with no body or no mobile number is reported as 204, the same as a real
     * 204. 404 and 500 add an error message. The finally block sends the bundle for every outcome,
     * exceptions included.
     */
    private void findMobile(Bundle downloadBundle) {
        try {
            Log.v("bundle mobile",""+downloadBundle.getString(Constants.EXTRA_MOBILE));

            Call<Register> call = MeraBatteryRestApi.get().getMeraBatteryRestService().findMobile(downloadBundle.getString(Constants.EXTRA_MOBILE));
            Response<Register> userResponse = call.execute();

            Log.v("user code",""+userResponse.code());

            // Status codes other than these four leave mResultCode unchanged.
            if (userResponse.code() == 204) {
                mResultCode = 204;

            } else if (userResponse.code() == 404) {
                mResultCode = 404;
                downloadBundle.putString(Constants.RESULT_DATA, "Our servers temporarily shut down");

            } else  if (userResponse.code() == 500) {
                mResultCode = 500;
                downloadBundle.putString(Constants.RESULT_DATA, getResources().getString(R.string.internal_server_error));

            }else if (userResponse.code() == 200) {
                Log.v("inside HTTP_OK",""+userResponse.code());
                if (userResponse.body() == null || userResponse.body().getMobilenumber()==null ) {

                    Log.v("inside HTTP_OK else ",""+userResponse.code());
                    mResultCode = 204;

                } else {

                    downloadBundle.putInt(Constants.EXTRA_ID,  userResponse.body().getRegisterId());
                    downloadBundle.putString(Constants.EXTRA_MOBILE,  userResponse.body().getMobilenumber());
                    downloadBundle.putString(Constants.EXTRA_USER_NAME,  userResponse.body().getUsername());
                    downloadBundle.putString(Constants.EXTRA_STATE,  userResponse.body().getState());
                    // The server's location value is stored under the city key.
                    downloadBundle.putString(Constants.EXTRA_CITY_NAME,  userResponse.body().getLocation());


                    mResultCode = 200;
                    Log.v("inside HTTP_OK if ",""+userResponse.code());

                }
            }

        } catch (Exception e) {
            mResultCode = Constants.ERROR;
            downloadBundle.putString(Constants.RESULT_DATA, getResources().getString(R.string.unexpected_error));

        }finally {
            Log.v("bundle into",""+downloadBundle);
            Log.v("mResultCode into",""+mResultCode);
            mReceiver.send(mResultCode, downloadBundle);
        }
    }

    /**
     * Builds a HealthCheckDetails from the bundle's form fields plus the engineer's mobile number
     * from stored preferences, posts it, and sends back the HTTP code. 201 counts as success. 404
     * and 500 add a message, and any other code passes through unchanged, for example 400 is sent
     * as 400. A key missing from the bundle leaves the matching field null.
     */
    private void save(Bundle downloadBundle) {
        try {
            Log.v("mobile","mobile"+DataManager.PreferenceManager.getMobilenumber(this));

            Log.v("save","save"+downloadBundle);

            HealthCheckDetails healthCheckDetails=new HealthCheckDetails();

            // The engineer's number comes from stored preferences, not from the bundle.
            healthCheckDetails.setService_eng_mobile(DataManager.PreferenceManager.getMobilenumber(this));
            healthCheckDetails.setOrder_number(downloadBundle.getString(Constants.EXTRA_ORDERNUMBER));
            healthCheckDetails.setConsumer_name(downloadBundle.getString(Constants.EXTRA_CONSUMERNAME));
            healthCheckDetails.setMobile_number(downloadBundle.getString(Constants.EXTRA_CONSUMERMOBNUMBER));
            healthCheckDetails.setBattery_type(downloadBundle.getString(Constants.EXTRA_PRODUCTTYPE));
            healthCheckDetails.setVehicle_make(downloadBundle.getString(Constants.EXTRA_VEHNAME));
            healthCheckDetails.setVehicle_model(downloadBundle.getString(Constants.EXTRA_VEHMODEL));
            healthCheckDetails.setCapacity(downloadBundle.getString(Constants.EXTRA_PRODUCTCAPACITY));
            healthCheckDetails.setQuantity(downloadBundle.getString(Constants.EXTRA_QUANTITY));
            healthCheckDetails.setTerminals_src_spc(downloadBundle.getString(Constants.EXTRA_TERMINALS));
            healthCheckDetails.setBattery_cleanup_cloth(downloadBundle.getString(Constants.EXTRA_BATTERYCLEAN));
            healthCheckDetails.setVolts_before_car_started(downloadBundle.getString(Constants.EXTRA_BEFORE));
            healthCheckDetails.setVolts_after_car_started(downloadBundle.getString(Constants.EXTRA_AFTER));
            healthCheckDetails.setVolts_car_cranking(downloadBundle.getString(Constants.EXTRA_CRACKING));
            healthCheckDetails.setVolts_car_acceleration(downloadBundle.getString(Constants.EXTRA_ACCELERATION));
            healthCheckDetails.setBattery_good(downloadBundle.getString(Constants.EXTRA_GOOD));
            healthCheckDetails.setBattery_not_charge(downloadBundle.getString(Constants.EXTRA_NOTCHARGE));
            healthCheckDetails.setBattery_overcharge(downloadBundle.getString(Constants.EXTRA_CHARGE));
            healthCheckDetails.setBattery_dead(downloadBundle.getString(Constants.EXTRA_DEAD));
            healthCheckDetails.setBattery_needs_charging(downloadBundle.getString(Constants.EXTRA_NEEDS));
            healthCheckDetails.setWarrenty_expiry_date(downloadBundle.getString(Constants.EXTRA_WARRENTYDATE));

            Log.v("signup after set",""+downloadBundle);



            // Blocks the worker thread until the reply arrives. A network failure or an unreadable
            // body throws into the catch below, which sends ERROR.
            Call<HealthCheckDetails> call = MeraBatteryRestApi.get().getMeraBatteryRestService().save(healthCheckDetails);
            Response<HealthCheckDetails> userResponse = call.execute();

            Log.v("userResponse.code()",""+userResponse.code());


            if(userResponse.code() == 201){

                Log.v("userResponsecodeinside",""+userResponse.code());

                mResultCode = 201;

            } else if(userResponse.code() == 404){
                mResultCode = 404;
                downloadBundle.putString(Constants.RESULT_DATA, getResources().getString(R.string.server_shut_down));

            }else if(userResponse.code() == 500){
                mResultCode = 500;
                downloadBundle.putString(Constants.RESULT_DATA, getResources().getString(R.string.internal_server_error));

            } else {
                mResultCode = userResponse.code();
            }

        } catch (Exception e) {
            mResultCode = Constants.ERROR;
            downloadBundle.putString(Constants.RESULT_DATA, "Error occured : " + e.getMessage());

        } finally {
            Log.v("bundle inside",""+downloadBundle);
            Log.v("mResultCode inside",""+mResultCode);
            Log.v("mReceiverinside",""+mReceiver);
            mReceiver.send(mResultCode, downloadBundle);
        }
    }

    /**
     * Fetches the cities of the named state and sends the raw HTTP code. Only a 200 attaches the
     * parsed Cities object as a Parcelable under RESULT_DATA. A fresh bundle is used because the
     * state arrives as a string. Exceptions send 1000 with the message.
     */
    private void getAllCities(String stateName) {

        Bundle downloadBundle = new Bundle();

        try {
            Log.v("state","state"+stateName);
            Call<Cities> call = MeraBatteryRestApi.get().getMeraBatteryRestService().getCities(stateName);
            Log.v("response","response"+call);
            Response<Cities> userResponse = call.execute();
            Log.v("userResponse","userResponse"+userResponse);

            if(userResponse != null){

                // Any non-200 code, such as 404, is forwarded as it is, with an empty bundle.
                mResultCode = userResponse.code();

                if (userResponse.code() == 200){
                    downloadBundle.putParcelable(Constants.RESULT_DATA, userResponse.body());
                }
            }

        } catch (Exception e) {
            mResultCode = 1000;
            downloadBundle.putString(Constants.RESULT_DATA, "Error occured : " + e.getMessage());

        } finally {
            Log.v("mResultCode","mResultCode"+mResultCode);
            mReceiver.send(mResultCode, downloadBundle);
            Log.v("bundle","bundle"+downloadBundle);
        }
    }

    /**
     * Follows the same pattern as getAllCities, forwarding the HTTP code unchanged. On a 200 the
     * state list is copied into an ArrayList because putParcelableArrayList accepts only that
     * type. A 200 with a null body throws during the copy and is reported as 1000.
     */
    private void getStates() {

        Bundle downloadBundle = new Bundle();

        try {
            Response<List<State>> userResponse = MeraBatteryRestApi.get().getMeraBatteryRestService().getStates().execute();
            mResultCode = userResponse.code();
            if (userResponse.code() == 200) {
                downloadBundle.putParcelableArrayList(Constants.RESULT_DATA, new ArrayList<>(userResponse.body()));
            }

        } catch (Exception e) {
            mResultCode = 1000;
            downloadBundle.putString(Constants.RESULT_DATA, "Error occured : " + e.getMessage());

        } finally {
            mReceiver.send(mResultCode, downloadBundle);
        }
    }

    /**
     * Performs a blocking GET with 45-second connect and read timeouts and returns the whole body
     * as a String. The body is collected one byte at a time until read() returns -1. Errors
     * propagate to the caller, and an HTTP error status makes getInputStream throw. The finally
     * block closes the stream and disconnects on both the normal and the exception path.
     */
    public static String doGETRequest(String requestedURL ) throws Exception
    {
        InputStream inputStream=null;
        HttpURLConnection conn =null;
        try
        {
            URL url = new URL(requestedURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(45000);
            conn.setConnectTimeout(45000);
            conn.setRequestMethod("GET");

            conn.setDoInput(true);
            // start query
            conn.connect();

            // Receive response
            conn.getResponseCode();
            inputStream = conn.getInputStream();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int content;

            do
            {
                content = inputStream.read();
                if (content != -1)
                {
                    output.write(content);
                }
            }
            while (content != -1);

            byte[] data = output.toByteArray();
            inputStream.read(data, 0, data.length);

            // new String(byte[]) decodes the bytes with the platform's default charset.
            return new String( data );
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
            if (conn != null)
            {
                conn.disconnect();
            }

        }
    }

}
