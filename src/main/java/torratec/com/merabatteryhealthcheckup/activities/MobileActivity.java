/*
 * Collects a mobile number, checks it locally, then asks the API service to look it up. The result
 * comes back through ServiceReceiver into onReceiveResult. A 200 result opens SmsActivity with the
 * number, and a 204 result shows the unauthorized dialog. This activity is registered as the
 * receiver only between onStart and onStop.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.breceiver.ServiceReceiver;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.common.DialogHelper;
import torratec.com.merabatteryhealthcheckup.common.IntentHelper;

import java.util.regex.Pattern;

public class MobileActivity extends BaseActivity implements View.OnClickListener, ServiceReceiver.Receiver {
    private static final String TAG = "MobileActivity";
    private TextInputLayout tilMobileNumber;
    private TextInputEditText etMobile;
    private TextView btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        init();
    }

    private void init() {
        setDrawerState(true);
        createServiceReciever();
        tilMobileNumber = (TextInputLayout) findViewById(R.id.tilMobile);
        etMobile = (TextInputEditText) findViewById(R.id.etMobile);
        btNext = (TextView) findViewById(R.id.btNext);
        btNext.setOnClickListener(this);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Once an error is showing, any edit clears and disables it, so the message
                // disappears as soon as the user starts correcting the input.
                if (tilMobileNumber.getError() != null) {
                    tilMobileNumber.setError("");
                    tilMobileNumber.setErrorEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (validate()) {
            Bundle bundleGetMobileNumber = new Bundle();
            bundleGetMobileNumber.putString(Constants.EXTRA_MOBILE, etMobile.getText().toString());
            // The lookup runs through the API service. Its answer arrives later in
            // onReceiveResult, not as a return value.
            startApiService(Constants.ACTION_MOBILE_FIND, bundleGetMobileNumber);
        }
    }

    /**
     * The checks run in order on the trimmed text, and the first failure sets its message and
     * stops. For example, " 98765 " fails the length check at 5 characters, and "98765abc10"
     * passes the length check but fails the digits-only check.
     */
    private boolean validate() {
        String mobileNumber = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber.trim())) {
            tilMobileNumber.setError("Mobile number cannot be empty");
            tilMobileNumber.setErrorEnabled(true);
            return false;
        } else if (mobileNumber.length()!=10) {
            tilMobileNumber.setError("Mobile must be "+"10"+" digits");
            tilMobileNumber.setErrorEnabled(true);
            return false;
        } else if (Pattern.compile("[^0-9]").matcher(mobileNumber).find()) {
            tilMobileNumber.setErrorEnabled(true);
            tilMobileNumber.setError("Mobile Number should contain numbers only");
            return false;
        }
        return true;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The dialog is hidden for every result code. Codes other than 200 and 204 do nothing
        // further.
        hideCustomDialog();
        if (mServiceReceiver != null) {
            switch (resultCode) {
                case 200:
                    Bundle bundleOtp = new Bundle();
                    bundleOtp.putString(Constants.EXTRA_MOBILE, etMobile.getText().toString());
                    IntentHelper.openActivity(this, SmsActivity.class, bundleOtp, true);
                    break;
                case 204:
                    showCustomDialog(DialogHelper.UN_AUTHORIZED, null);
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity for service results while it is started. onStop clears the
        // registration.
        mServiceReceiver.setReceiver(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The dialog is hidden before the activity state is saved.
        hideCustomDialog();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mServiceReceiver.setReceiver(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
