/*
 * Shows a battery health-check form for one order, collects the inspector's readings and answers,
 * checks them, and passes them to a background API service. setProfile fills the read-only
 * customer and product fields from the launching intent's INTENT_DATA bundle; the editable inputs
 * are four readings, seven spinners and a date. A save click runs validate, packs every value into
 * one bundle and starts ACTION_SAVE. Results come back through onReceiveResult, which chains
 * further service calls or opens DialogActivity on success. The activity listens for those results
 * only between onStart and onStop.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.breceiver.ServiceReceiver;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.common.DateTimeUtil;
import torratec.com.merabatteryhealthcheckup.common.DialogHelper;
import torratec.com.merabatteryhealthcheckup.common.IntentHelper;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for the save button, the touch listener for the date field and the
 * receiver of API service results.
 */
public class CustomerFormActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ServiceReceiver.Receiver {


    private TextInputLayout tilUsername, tilBatteryType, tilVehicleMake, tilVehicleModel, tilCapacity, tilQuantity, tilMobileNo, tilBefore, tilAfter, tilAcceleration, tilCranking, tilRDate, tilOrderNumber;
    /**
     * Material text fields the inspector fills in, plus the date field, which is filled only by
     * the date picker.
     */
    private TextInputEditText etBefore, etAfter, etAcceleration, etCranking,etRDate;
    /**
     * Read-only fields filled from the intent in setProfile and disabled in init; their text is
     * still sent when saving.
     */
    private EditText etUsername, etBatteryType, etVehicleMake, etVehicleModel, etCapacity, etQuantity, etMobile, etOrderNumber;
    private Spinner spnrTerminals, spnrBatteryClean, spnrGood, spnrNotCharge, spnrCharge, spnrDead, spnrNeeds;
    private TextView btSave, tvTitle;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_form);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // The inherited toolbar is hidden because this layout has its own header, whose image
        // leads back to HomeActivity.
        toolbar.setVisibility(View.GONE);
        findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openActivity(CustomerFormActivity.this, HomeActivity.class, null, true);
            }
        });
        init();
    }

    private void init() {
        // Runs during onCreate, ahead of onStart, which calls setReceiver on mServiceReceiver.
        createServiceReciever();
        tilUsername = (TextInputLayout) findViewById(R.id.tilUsername);
        tilMobileNo = (TextInputLayout) findViewById(R.id.tilMobileNo);
        tilBatteryType = (TextInputLayout) findViewById(R.id.tilBatteryType);
        tilVehicleMake = (TextInputLayout) findViewById(R.id.tilVehicleMake);
        tilVehicleModel = (TextInputLayout) findViewById(R.id.tilVehicleModel);
        tilCapacity = (TextInputLayout) findViewById(R.id.tilCapacity);
        tilQuantity = (TextInputLayout) findViewById(R.id.tilQuantity);
        tilBefore = (TextInputLayout) findViewById(R.id.tilBefore);
        tilAfter = (TextInputLayout) findViewById(R.id.tilAfter);
        tilAcceleration = (TextInputLayout) findViewById(R.id.tilAcceleration);
        tilCranking = (TextInputLayout) findViewById(R.id.tilCranking);
        tilRDate = (TextInputLayout) findViewById(R.id.tilRdate);
        etRDate = (TextInputEditText) findViewById(R.id.etRdate);
        // onTouch returns true, which consumes every touch on the date field, so the field does
        // not take focus or show a keyboard; the picker is its only input.
        etRDate.setOnTouchListener(this);
        etMobile = (EditText) findViewById(R.id.etMobile);
        etUsername = (EditText) findViewById(R.id.etUsername);
        etBatteryType = (EditText) findViewById(R.id.etBatteryType);
        etVehicleMake = (EditText) findViewById(R.id.etVehicleMake);
        etVehicleModel = (EditText) findViewById(R.id.etVehicleModel);
        etCapacity = (EditText) findViewById(R.id.etCapacity);
        etQuantity = (EditText) findViewById(R.id.etQuantity);
        etBefore = (TextInputEditText) findViewById(R.id.etBefore);
        etAfter = (TextInputEditText) findViewById(R.id.etAfter);
        etCranking = (TextInputEditText) findViewById(R.id.etCranking);
        etAcceleration = (TextInputEditText) findViewById(R.id.etAcceleration);
        etOrderNumber = (EditText) findViewById(R.id.etOrderNumber);


        // The order and customer data arrive prefilled and are shown without being editable; only
        // the four readings below can be typed into.
        etMobile.setEnabled(false);
        etOrderNumber.setEnabled(false);
        etUsername.setEnabled(false);
        etBatteryType.setEnabled(false);
        etVehicleMake.setEnabled(false);
        etVehicleModel.setEnabled(false);
        etCapacity.setEnabled(false);
        etQuantity.setEnabled(false);
        etBefore.setEnabled(true);
        etAfter.setEnabled(true);
        etCranking.setEnabled(true);
        etAcceleration.setEnabled(true);

        // Any change to the date text, including the text written by selectDate, clears an error
        // shown on the date layout.
        etRDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilRDate.setError("");
                tilRDate.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each answered spinner scrolls the form on to the next question
        spnrTerminals = (Spinner) findViewById(R.id.spnrTerminals);
        // Spinners also call onItemSelected for their initial placeholder at position 0, so the
        // position check keeps the form from scrolling while it is first laid out.
        spnrTerminals.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    scrollTo(findViewById(R.id.tvBatteryClean));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnrBatteryClean = (Spinner) findViewById(R.id.spnrBatteryClean);
        spnrBatteryClean.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // After the battery-clean question, the next inputs are the typed readings, so
                    // the scroll goes to the first reading layout instead of a question label.
                    scrollTo(findViewById(R.id.tilBefore));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnrGood = (Spinner) findViewById(R.id.spnrGood);
        spnrGood.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    scrollTo(findViewById(R.id.tvNotCharge));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnrNotCharge = (Spinner) findViewById(R.id.spnrNotCharge);
        spnrNotCharge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    scrollTo(findViewById(R.id.tvCharge));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnrCharge = (Spinner) findViewById(R.id.spnrCharge);
        spnrCharge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    scrollTo(findViewById(R.id.tvDead));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnrDead = (Spinner) findViewById(R.id.spnrDead);
        spnrDead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    scrollTo(findViewById(R.id.tvNeeds));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnrNeeds = (Spinner) findViewById(R.id.spnrNeeds);
        // The last question has no next target, so selecting an answer does nothing.
        spnrNeeds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // A TextView serves as the save button; its click goes to this activity's onClick, which
        // has no other registered view and so does not check the id.
        btSave = (TextView) findViewById(R.id.btSave);
        btSave.setOnClickListener(this);


        // Runs last, after every field is bound, because it writes into the read-only fields and
        // switches their layouts' visibility.
        setProfile();
    }

    /**
     * Checks the inputs in a fixed order and stops at the first problem: it marks that input,
     * scrolls to it and returns false, so only one error shows per save tap. The order is empty
     * readings, unanswered spinners, then the number format of the readings. The date field is not
     * among the checks.
     */
    private boolean validate() {
        // Trimming first means a reading made only of spaces counts as empty.
        if (TextUtils.isEmpty(etBefore.getText().toString().trim())) {
            tilBefore.setError("mandatory");
            tilBefore.setErrorEnabled(true);
            scrollTo(tilBefore);
            return false;
        }
        if (TextUtils.isEmpty(etAfter.getText().toString().trim())) {
            tilAfter.setError("mandatory");
            tilAfter.setErrorEnabled(true);
            scrollTo(tilAfter);
            return false;
        }
        if (TextUtils.isEmpty(etAcceleration.getText().toString().trim())) {
            tilAcceleration.setError("mandatory");
            tilAcceleration.setErrorEnabled(true);
            scrollTo(tilAcceleration);
            return false;
        }
        if (TextUtils.isEmpty(etCranking.getText().toString().trim())) {
            tilCranking.setError("mandatory");
            tilCranking.setErrorEnabled(true);
            scrollTo(tilCranking);
            return false;
        }
        // Position 0 of each spinner is the unanswered placeholder
        if (spnrTerminals.getSelectedItemPosition() == 0) {
            ((TextView) spnrTerminals.getSelectedView()).setError("mandatory");
            // Setting the error on the spinner's selected view relies on that item view being a
            // TextView; the scroll goes to the question's label.
            scrollTo(findViewById(R.id.tvTerminals));
            return false;
        } else if (spnrBatteryClean.getSelectedItemPosition() == 0) {
            ((TextView) spnrBatteryClean.getSelectedView()).setError("mandatory");
            scrollTo(findViewById(R.id.tvBatteryClean));
            return false;
        } else if (spnrGood.getSelectedItemPosition() == 0) {
            ((TextView) spnrGood.getSelectedView()).setError("mandatory");
            scrollTo(findViewById(R.id.tvGood));
            return false;
        } else if (spnrNotCharge.getSelectedItemPosition() == 0) {
            ((TextView) spnrNotCharge.getSelectedView()).setError("mandatory");
            scrollTo(findViewById(R.id.tvNotCharge));
            return false;
        } else if (spnrCharge.getSelectedItemPosition() == 0) {
            ((TextView) spnrCharge.getSelectedView()).setError("mandatory");
            scrollTo(findViewById(R.id.tvCharge));
            return false;
        } else if (spnrDead.getSelectedItemPosition() == 0) {
            ((TextView) spnrDead.getSelectedView()).setError("mandatory");
            scrollTo(findViewById(R.id.tvDead));
            return false;
        } else if (spnrNeeds.getSelectedItemPosition() == 0) {
            ((TextView) spnrNeeds.getSelectedView()).setError("mandatory");
            scrollTo(findViewById(R.id.tvNeeds));
            return false;
        }

        // The pattern finds any non-digit directly before a dot, anywhere in the text. For
        // example, "12.5" passes because a digit precedes the dot, while "1-.5" and "-.5" are
        // rejected because "-." matches. Text with no dot never matches.
        Pattern p = Pattern.compile("[^0-9][.]");
        if (p.matcher(etBefore.getText().toString().trim()).find()) {
            // Unlike the empty check above, this enables the error before setting its text; both
            // orders leave the message shown.
            tilBefore.setErrorEnabled(true);
            tilBefore.setError("should contain numbers and symbols that has shown in example");
            scrollTo(findViewById(R.id.tilBefore));
            return false;
        }

        if (p.matcher(etAfter.getText().toString().trim()).find()) {
            tilAfter.setErrorEnabled(true);
            tilAfter.setError("should contain numbers and symbols that has shown in example");
            scrollTo(findViewById(R.id.tilAfter));
            return false;
        }

        if (p.matcher(etAcceleration.getText().toString().trim()).find()) {
            tilAcceleration.setErrorEnabled(true);
            tilAcceleration.setError("should contain numbers and symbols that has shown in example");
            scrollTo(findViewById(R.id.tilAcceleration));
            return false;
        }

        if (p.matcher(etCranking.getText().toString().trim()).find()) {
            tilCranking.setErrorEnabled(true);
            tilCranking.setError("should contain numbers and symbols that has shown in example");
            scrollTo(findViewById(R.id.tilCranking));
            return false;
        }
        return true;
    }
    /**
     * Opens a date picker that starts on today and writes the chosen day into dateField as
     * dd/MM/yyyy.
     */
    private void selectDate(final TextInputEditText dateField) {

        Calendar c = Calendar.getInstance();

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is zero-based, so one is added before padding. For example,
                // month 8 and day 5 become "09" and "05".
                String monthOfYear = (month + 1) <= 9 ? "0" + (month + 1) : "" + (month + 1);
                String dayOfMonth = day <= 9 ? "0" + day : "" + day;

                // A fresh Calendar keeps the current time of day, so the tag holds the chosen day
                // at the present clock time in milliseconds; onClick sends the text rather than
                // the tag.
                Calendar cl = Calendar.getInstance();
                cl.set(year, month, day);
                dateField.setTag(cl.getTimeInMillis());

                dateField.setText(dayOfMonth + "/" + monthOfYear + "/" + year);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        DatePicker dp = dpd.getDatePicker();
        dp.setMinDate(0);
        // The minimum sits one second before now, so earlier days cannot be picked while today
        // stays within range.
        dp.setMinDate((System.currentTimeMillis() - 1000));
        dpd.show();
    }

    /**
     * Only the date field is registered for this listener; true is returned for every event, so
     * the field's own touch handling never runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
            // Acting only on ACTION_UP means a tap, which delivers both down and up events, opens
            // a single dialog.
            case R.id.etRdate:
                // The date picker is only offered when time and time zone are set automatically
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Whether the clock or the time zone is the setting that is not automatic, the
                    // same dialog is shown and no picker opens.
                    if (!DateTimeUtil.isTimeAutomatic(this))
                        showCustomDialog(DialogHelper.TIME_NOT_AUTOMATIC, null);
                    else if (!DateTimeUtil.isTimeZoneAutomatic(this))
                        showCustomDialog(DialogHelper.TIME_NOT_AUTOMATIC, null);
                    else
                        selectDate(etRDate);
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless every check passes; validate has already marked and scrolled to
        // the failing input.
        if (validate()) {

            Bundle bundle = new Bundle();
            bundle.putString(Constants.EXTRA_ORDERNUMBER, etOrderNumber.getText().toString());
            bundle.putString(Constants.EXTRA_CONSUMERNAME, etUsername.getText().toString());
            bundle.putString(Constants.EXTRA_CONSUMERMOBNUMBER, etMobile.getText().toString());
            bundle.putString(Constants.EXTRA_PRODUCTTYPE, etBatteryType.getText().toString());
            bundle.putString(Constants.EXTRA_VEHNAME, etVehicleMake.getText().toString());
            bundle.putString(Constants.EXTRA_VEHMODEL, etVehicleModel.getText().toString());
            bundle.putString(Constants.EXTRA_PRODUCTCAPACITY, etCapacity.getText().toString());
            bundle.putString(Constants.EXTRA_QUANTITY, etQuantity.getText().toString());
            // Casting the selected spinner item to String relies on each spinner's adapter holding
            // strings.
            bundle.putString(Constants.EXTRA_TERMINALS, (String) spnrTerminals.getSelectedItem());
            bundle.putString(Constants.EXTRA_BATTERYCLEAN, (String) spnrBatteryClean.getSelectedItem());
            bundle.putString(Constants.EXTRA_GOOD, (String) spnrGood.getSelectedItem());
            bundle.putString(Constants.EXTRA_NOTCHARGE, (String) spnrNotCharge.getSelectedItem());
            bundle.putString(Constants.EXTRA_CHARGE, (String) spnrCharge.getSelectedItem());
            bundle.putString(Constants.EXTRA_DEAD, (String) spnrDead.getSelectedItem());
            bundle.putString(Constants.EXTRA_NEEDS, (String) spnrNeeds.getSelectedItem());
            bundle.putString(Constants.EXTRA_BEFORE, etBefore.getText().toString());
            bundle.putString(Constants.EXTRA_AFTER, etAfter.getText().toString());
            // The cranking reading is stored under the EXTRA_CRACKING key.
            bundle.putString(Constants.EXTRA_CRACKING, etCranking.getText().toString());
            bundle.putString(Constants.EXTRA_ACCELERATION, etAcceleration.getText().toString());
            // The date is sent as the displayed dd/MM/yyyy text, or as an empty string if no date
            // was picked.
            bundle.putString(Constants.EXTRA_WARRENTYDATE, etRDate.getText().toString());

            Log.v("bundle in save", "" + bundle);
            // The service's response comes back through onReceiveResult.
            startApiService(Constants.ACTION_SAVE, bundle);

        }
    }

    /**
     * Copies the order data from the intent into the read-only fields. The launching intent must
     * carry the INTENT_DATA bundle, because getBundleExtra returns null without it and each line
     * here would throw.
     */
    private void setProfile() {
        etOrderNumber.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_ORDERNUMBER));
        etUsername.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_CONSUMERNAME));
        etMobile.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_CONSUMERMOBNUMBER));
        // The battery type is set first because the branch below compares its displayed text with
        // the exact, case-sensitive string "Car Batteries".
        etBatteryType.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_PRODUCTTYPE));

        // Car batteries show vehicle make and model; other types show capacity and quantity
        if (etBatteryType.getText().toString().equals("Car Batteries")) {
            tilVehicleMake.setVisibility(View.VISIBLE);
            tilVehicleModel.setVisibility(View.VISIBLE);
            tilCapacity.setVisibility(View.GONE);
            tilQuantity.setVisibility(View.GONE);
            etVehicleMake.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_VEHNAME));
            etVehicleModel.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_VEHMODEL));
            // The hidden capacity and quantity fields still get values, "0" and "1", because
            // onClick sends every field whether it is shown or not.
            etCapacity.setText("0");
            etQuantity.setText("1");
        } else {
            tilVehicleMake.setVisibility(View.GONE);
            tilVehicleModel.setVisibility(View.GONE);
            tilCapacity.setVisibility(View.VISIBLE);
            tilQuantity.setVisibility(View.VISIBLE);
            // For other battery types, the hidden vehicle make and model fields are sent as "0".
            etVehicleMake.setText("0");
            etVehicleModel.setText("0");
            etCapacity.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_PRODUCTCAPACITY));
            etQuantity.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_QUANTITY));
        }
    }

     /**
      * Handles service results by code; codes not listed here are ignored. Because switch labels
      * must differ, Constants.NO_INTERNET and Constants.SUCCESS are neither 200 nor 201.
      */
     @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        Log.v("resultCode onrecv", "" + resultCode);
        Log.v("resultData onrecv", "" + resultData);
        switch (resultCode) {
            case 200:
                Log.v("resultData", "" + resultData);
                Log.v("resultData HTTP_OK", "" + resultData);
                // A 200 result is forwarded unchanged as the input of an ACTION_URL_MESSAGE
                // request.
                startApiService(Constants.ACTION_URL_MESSAGE, resultData);
                break;

            case Constants.NO_INTERNET:
                // The service's message text is shown as a toast, and nothing else is started.
                showToast("" + resultData.getString(Constants.RESULT_DATA));
                break;

            case 201:
                // A 201 result shows a loading dialog, then asks the service to send the link,
                // using the result bundle as the base.
                showCustomDialog(DialogHelper.LOADING, null);
                Log.v("resultData", "" + resultData);
                sendLink(resultData);
                break;

            case Constants.SUCCESS:
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EXTRA_ORDERNUMBER, etOrderNumber.getText().toString());
                bundle.putString(Constants.EXTRA_DATA, "Success");
                // Type 1 selects the green layout in DialogActivity.
                bundle.putInt(Constants.EXTRA_TYPE, 1);
                bundle.putString(Constants.EXTRA_DATA_DATA, "Your have successfully save the data");
                IntentHelper.openActivity(this, DialogActivity.class, bundle, true);

        }
    }


    /**
     * Adds the order number and mobile number to the given bundle, changing it in place, and
     * starts an ACTION_SENDLINK request.
     */
    public void sendLink(Bundle bundle) {
        bundle.putString(Constants.EXTRA_ORDERNUMBER, etOrderNumber.getText().toString());
        bundle.putString(Constants.EXTRA_CONSUMERMOBNUMBER, etMobile.getText().toString());
        Log.v("bundle", "bundle" + bundle);
        startApiService(Constants.ACTION_SENDLINK, bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Results are accepted only while the activity is started; onStop detaches this activity
        // as the receiver.
        mServiceReceiver.setReceiver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mServiceReceiver.setReceiver(null);
    }

    @Override
    public void onBackPressed() {
        // finishActivity(201) closes any activity this one started for a result with request code
        // 201. HomeActivity is then opened before the default back handling runs.
        finishActivity(201);
        IntentHelper.openActivity(this, HomeActivity.class, null, true);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
