/*
 * Fills the name, mobile, state and district fields from the app's private shared preferences when
 * the activity is created. Each time it starts, it checks that the device's date/time and time
 * zone are both set to automatic, and shows the time-not-automatic dialog if either is not. That
 * dialog's negative button opens the system date settings through onNegetiveClick, while the
 * positive callback does nothing.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.common.BaseDialogFragment;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.common.DateTimeUtil;
import torratec.com.merabatteryhealthcheckup.common.DialogHelper;

public class ProfileActivity extends BaseActivity implements BaseDialogFragment.IDialogFragmentCallback {
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_activity);
        setDrawerState(true);
        sharedPreferences = getSharedPreferences(Constants.APP_PREF,
                Context.MODE_PRIVATE);
        setProfile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both checks share one dialog id, so a manual clock or a manual time zone leads to the
        // same prompt, and the else-if shows it at most once per start.
        if(!DateTimeUtil.isTimeAutomatic(this)){
            showCustomDialog(DialogHelper.TIME_NOT_AUTOMATIC, null);
        }
        else if(!DateTimeUtil.isTimeZoneAutomatic(this)){
            showCustomDialog(DialogHelper.TIME_NOT_AUTOMATIC, null);
        }
    }

    private void setProfile() {
        EditText userName =  (EditText) findViewById(R.id.etName);
        // A key that is not stored yields null, which leaves the field empty.
        userName.setText(sharedPreferences.getString(Constants.PROFILE_USER_NAME, null));

        EditText mobileNumber =  (EditText) findViewById(R.id.etMobile);
        mobileNumber.setText(sharedPreferences.getString(Constants.PROFILE_MOBILE_NUMBER, null));

        EditText stateName =  (EditText) findViewById(R.id.etState);
        stateName.setText(sharedPreferences.getString(Constants.PROFILE_STATE, null));

        EditText locationName =  (EditText) findViewById(R.id.etDistrict);
        locationName.setText(sharedPreferences.getString(Constants.PROFILE_LOCATION, null));
    }
    @Override
    public void onPositiveClick(int dialogId) {

    }

    @Override
    public void onNegetiveClick(int dialogId) {
        if (dialogId == DialogHelper.TIME_NOT_AUTOMATIC) {
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            startActivityForResult(intent, 0);
        }
    }
}
