/*
 * Hides the toolbar, waits one second and then routes the user. A registered user whose stored
 * accept value is 0 or 1 has the saved mobile number looked up through the API service.
 * onReceiveResult then opens the home screen on 200 or the mobile entry screen on 204, and shows
 * an error dialog on 500; an accept value of 2 shows the rejected dialog. An unregistered user
 * must pass a battery check and automatic date/time and time-zone checks before the mobile screen
 * opens. Dialog negative buttons close the splash, and the time dialog first opens the system date
 * settings.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.breceiver.ServiceReceiver;
import torratec.com.merabatteryhealthcheckup.common.AppUtil;
import torratec.com.merabatteryhealthcheckup.common.BaseDialogFragment;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.common.DateTimeUtil;
import torratec.com.merabatteryhealthcheckup.common.DialogHelper;
import torratec.com.merabatteryhealthcheckup.common.IntentHelper;
import torratec.com.merabatteryhealthcheckup.database.DataManager;

public class SplashActivity extends BaseActivity implements ServiceReceiver.Receiver
        ,BaseDialogFragment.IDialogFragmentCallback{
    /**
     * Static, so it is read without an instance; it is true only between onStart and onStop.
     */
    public static boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        createServiceReciever();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // not once the user has backed out during the delay
                if (!isFinishing())
                    init();
            }
        },1000);
        toolbar.setVisibility(View.GONE);
    }

    private void init() {
        Log.v("init","inside init");
        mServiceReceiver.setReceiver(this);
        if (DataManager.PreferenceManager.isRegistered(this)) {
            // An accept value other than 0, 1 or 2 matches no branch, so no request is sent, no
            // dialog appears and the splash stays on screen.
            int accept = Integer.parseInt(DataManager.PreferenceManager.getAccept(this));
            if (accept == 0){
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EXTRA_MOBILE, ""+ DataManager.PreferenceManager.getMobilenumber(this));
                startApiService(Constants.ACTION_MOBILE_FIND, bundle);
                Log.v("isRegistered ", "true" + DataManager.PreferenceManager.isRegistered(this));

            }
            else if(accept == 2){
                showCustomDialog(DialogHelper.REJECTED, null);
            }
            else if(accept == 1){
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EXTRA_MOBILE, ""+ DataManager.PreferenceManager.getMobilenumber(this));
                startApiService(Constants.ACTION_MOBILE_FIND, bundle);
            }
        }
        else {
            Log.v("isRegistered ", "" + false);
            // A battery level of 14 shows the low-battery dialog, while 15 or more goes on to the
            // time checks.
            if(AppUtil.getBatteryLevel(this) < 15){
                showCustomDialog(DialogHelper.BATTERY_LOW, null);
            }
            else{
                boolean status = DateTimeUtil.isTimeAutomatic(this);
                if(!status){
                    showCustomDialog(DialogHelper.TIME_NOT_AUTOMATIC, null);
                }
                else{
                    status = DateTimeUtil.isTimeZoneAutomatic(this);
                    if(!status){
                        showCustomDialog(DialogHelper.TIME_NOT_AUTOMATIC, null);
                        Log.v("status in ",""+status);
                    }
                    else {
                        IntentHelper.openActivity(this, MobileActivity.class, null, true);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
        mServiceReceiver.setReceiver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        mServiceReceiver.setReceiver(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onNegetiveClick(int dialogId) {
       // The negative button on the permissions, not-accepted, unauthorised, rejected, error or
       // low-battery dialogs closes the splash.
       if(dialogId == DialogHelper.PERMISSIONS){
            finish();
        }
        else if (dialogId == DialogHelper.ACCEPT_NOT) {
            finish();
        }
        else if(dialogId == DialogHelper.UN_AUTHORIZED){
           finish();
        }
        else if(dialogId == DialogHelper.REJECTED){
           finish();
        }else if(dialogId == DialogHelper.ERROR){
           finish();
        }else if(dialogId == DialogHelper.BATTERY_LOW){
           finish();
        }else if (dialogId == DialogHelper.TIME_NOT_AUTOMATIC) {
            // Opens the system date settings and finishes so that the splash does not stay behind
            // them.
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        hideCustomDialog();
        // A NO_INTERNET result is dropped once the dialog is hidden, and codes not listed below
        // also do nothing.
        if (mServiceReceiver != null && resultCode != Constants.NO_INTERNET) {
            switch (resultCode) {
                case 200:
                    Log.v("resultCode in splash",""+resultCode);
                    Log.v("resultData in splash",""+resultData);
                    IntentHelper.openActivity(this, HomeActivity.class, resultData, true);
                break;
                case 500:
                    showCustomDialog(DialogHelper.ERROR, null);
                break;
                case 204:
                    IntentHelper.openActivity(this, MobileActivity.class, null, true);
                break;

            }
        }
    }

    @Override
    public void onPositiveClick(int dialogId) {

    }
}
