/*
 * Verifies the mobile number passed in the launching intent with a one-time code. On creation it
 * generates a six-digit code, stores it as the saved code and has the API service send it by SMS;
 * if a received code is already stored, it fills that into the field instead. Activate compares
 * the entered code with the saved one, then clears both stored codes and has the service look up
 * the mobile number. The answer comes back in onReceiveResult, where 200 saves the profile and
 * opens the home screen and other codes show dialogs. The activity is the receiver only between
 * onStart and onStop.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.content.ContentValues;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.breceiver.ServiceReceiver;
import torratec.com.merabatteryhealthcheckup.common.AppUtil;
import torratec.com.merabatteryhealthcheckup.common.BaseDialogFragment;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.common.DialogHelper;
import torratec.com.merabatteryhealthcheckup.common.IntentHelper;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.database.DbContract;
import torratec.com.merabatteryhealthcheckup.model.Register;

import java.security.SecureRandom;

public class SmsActivity extends BaseActivity implements View.OnClickListener, ServiceReceiver.Receiver
        ,BaseDialogFragment.IDialogFragmentCallback{

    private static final String TAG = "SmsActivity";
    private TextInputLayout tilOtp;
    private EditText etOtp;
    private TextView btActivate, tvTimer, tvResend;
    private long startTime = 60000;
    private final long interval = 1000;
    /**
     * Once validate passes, this stays true, so later Activate taps skip validation and go
     * straight to the lookup; after clearSmsCodes the saved code is gone, and checking against it
     * again would fail.
     */
    private boolean validationDone = false;
    private IntentFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        init();
    }

    private void init() {
        setDrawerState(true);
        createServiceReciever();
        TextView tvMobile = (TextView) findViewById(R.id.tvHeaderTitle);
        tilOtp = (TextInputLayout) findViewById(R.id.tilOtp);
        tvResend = (TextView) findViewById(R.id.btResendOtp);
        etOtp = (EditText) findViewById(R.id.etOtp);
        btActivate = (TextView) findViewById(R.id.btActivate);
        btActivate.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        etOtp.setEnabled(true);
        etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The first change after an error only clears that error and leaves the buttons as
                // they are; they update on the next change.
                if(tilOtp.getError() != null){
                    tilOtp.setError("");
                    tilOtp.setErrorEnabled(false);
                }
                else if(charSequence != null && charSequence.length() > 0){
                    tvResend.setEnabled(false);
                    btActivate.setEnabled(true);
                }
                else {
                    tvResend.setEnabled(true);
                    btActivate.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Requires the launching intent to carry an INTENT_DATA bundle with EXTRA_MOBILE;
        // getBundleExtra returns null when the bundle is absent, and this line then throws.
        tvMobile.append(" "+(getIntent().getBundleExtra(Constants.INTENT_DATA)).getString(Constants.EXTRA_MOBILE));
        btActivate.setEnabled(false);
        requestOtpThroughSms();
    }

    private void requestOtpThroughSms() {
        if(AppUtil.isOnline(this)){
            int rcode = DataManager.PreferenceManager.getSmsTestRecievedCode(this);
            // A received code of 0 counts as none, so a new code is generated and sent.
            if(rcode == 0){
                // six-digit code starting with 1 or 2
                SecureRandom rand = new SecureRandom();
                int prefix = rand.nextInt(2)+1;
                int a = rand.nextInt(100000);
                // prefix is 1 or 2 and a runs from 0 to 99999, so the code lies between 100000 and
                // 299999; for example, prefix 2 and a 345 give 200345.
                int otpTotal = 100000 * prefix + a;
                DataManager.PreferenceManager.setSmsTestSavedCode(this, otpTotal);
                Bundle data = getIntent().getBundleExtra(Constants.INTENT_DATA);
                data.putInt(Constants.EXTRA_SMS_CODE, otpTotal);
                startApiService(Constants.ACTION_SMS, data);
                // Resend stays disabled after sending; onStart enables it again unless the code is
                // verified or a dialog is showing.
                tvResend.setEnabled(false);
            }
            else{
                etOtp.setText(""+rcode);
                // the saved code stays: validate compares the filled-in code with it
                DataManager.PreferenceManager.removeSmsTestRecievedCode(this);
            }
        }
        else{
            // When offline no code is generated or saved, and Resend is left enabled so the user
            // can try again after reconnecting.
            tvResend.setEnabled(true);
            showCustomDialog(DialogHelper.NO_INTERNET, null);
        }
    }

    private boolean validate() {
        // The empty check comes first so that parseInt below is never given an empty string.
        if(etOtp.getText().toString().isEmpty()){
            tilOtp.setErrorEnabled(true);
            tilOtp.setError("OTP cannot be empty");
            return false;
        }

        int savedOTP = DataManager.PreferenceManager.getSmsTestSavedCode(this);
        if(savedOTP != Integer.parseInt(etOtp.getText().toString())){
            tilOtp.setErrorEnabled(true);
            tilOtp.setError("Incorrect otp entered");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            case R.id.btActivate:{
                if(!validationDone){
                   validationDone =  validate();
                }
                if(validationDone){
                    startCheckingInserver();
                }
            }
            break;
            case R.id.btResendOtp:{
                // Clearing both codes first makes requestOtpThroughSms find no received code, so
                // it generates a fresh code that replaces the saved one.
                clearSmsCodes();
                requestOtpThroughSms();
            }
            break;
        }
    }

    private void startCheckingInserver() {
        clearSmsCodes();
        startApiService(Constants.ACTION_MOBILE_FIND, getIntent().getBundleExtra(Constants.INTENT_DATA));
    }



    @Override
    protected void onStart() {
        super.onStart();
        mServiceReceiver.setReceiver(this);
        // On return Resend is enabled again unless the code is already verified or a dialog covers
        // the screen.
        if (!validationDone && (mDialogFragment == null || !mDialogFragment.isVisible())){
            tvResend.setEnabled(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        hideCustomDialog();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mServiceReceiver.setReceiver(null);

    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        hideCustomDialog();
        Log.v("mServiceReceiver",""+mServiceReceiver);
        Log.v("resultCode",""+resultCode);
        Log.v("resultData",""+resultData);
        if (mServiceReceiver != null) {
            switch (resultCode) {
                case 200:
                    Log.v("resultCode in SMS",""+resultCode);
                    Log.v("resultData in SMS",""+resultData);
                    // The result bundle's id, mobile, name, state and city are copied into a
                    // Register that DataManager stores, and the same bundle is then passed on to
                    // HomeActivity.
                    Register register = new Register();
                    register.setRegisterId(resultData.getInt(Constants.EXTRA_ID));
                    register.setMobilenumber(resultData.getString(Constants.EXTRA_MOBILE));
                    register.setUsername(resultData.getString(Constants.EXTRA_USER_NAME));
                    register.setState(resultData.getString(Constants.EXTRA_STATE));
                    register.setLocation(resultData.getString(Constants.EXTRA_CITY_NAME));
                    ContentValues cValues = new ContentValues();
                    cValues.put(DbContract.RegisterTable.COLUMN_ID, register.getRegisterId());
                    cValues.put(DbContract.RegisterTable.COLUMN_NAME, register.getUsername());
                    cValues.put(DbContract.RegisterTable.COLUMN_MOBILE, register.getMobilenumber());
                    cValues.put(DbContract.RegisterTable.COLUMN_STATE, register.getState());
                    cValues.put(DbContract.RegisterTable.COLUMN_LOCATION, register.getLocation());
                    Log.v("values inside",""+cValues);
                    DataManager.saveUserProfile(this,register);
                    IntentHelper.openActivity(this, HomeActivity.class, resultData, true);
                break;
                // 404, 500 and 1000 share the generic error dialog below; codes not listed here
                // show nothing.
                case 1001:
                    showCustomDialog(DialogHelper.NO_INTERNET, null);
                break;
                case 204:
                    showCustomDialog(DialogHelper.UN_AUTHORIZED, null);
                break;
                case 404:
                case 500:
                case 1000:
                    showCustomDialog(DialogHelper.ERROR, null);
                break;
                case 1022:
                    showCustomDialog(DialogHelper.REJECTED, null);
                    break;
            }
        }
    }

    @Override
    public void onPositiveClick(int dialogId) {
        switch (dialogId) {
            // Fills in the received code from preferences and enables Activate in place of Resend.
            case DialogHelper.OTP_RECEIVED:
                etOtp.setText(""+ DataManager.PreferenceManager.getSmsTestRecievedCode(this));
                tvResend.setEnabled(false);
                btActivate.setEnabled(true);
            break;
            case DialogHelper.SMS_TIME_ELAPSED:
                tvResend.setEnabled(true);
            break;
        }
    }

    @Override
    public void onNegetiveClick(int dialogId) {
        // The negative button on the error, no-internet or unauthorised dialogs closes the
        // activity; other dialog ids, REJECTED among them, leave it open.
        switch (dialogId) {
            case DialogHelper.ERROR:
            case DialogHelper.NO_INTERNET:
            case DialogHelper.UN_AUTHORIZED:
                finish();
            break;

        }
    }

    private void clearSmsCodes() {
        DataManager.PreferenceManager.removeSmsTestRecievedCode(this);
        DataManager.PreferenceManager.removeSmsTestSavedCode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
