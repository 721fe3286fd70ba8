/*
 * Shows a result message as a full screen whose layout, title and text come from the launching
 * intent's INTENT_DATA bundle. EXTRA_TYPE picks the layout: values 1 and 3 use the green layout,
 * and 2 uses the red one. The positive button and the back key both open HomeActivity.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.common.Constants;

public class DialogActivity extends Activity {

    private String city;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing EXTRA_TYPE reads as 0, which matches none of the layout branches below.
        type = getIntent().getBundleExtra(Constants.INTENT_DATA).getInt(Constants.EXTRA_TYPE);

        if (type == 1){
            setContentView(R.layout.custom_dialog_green);
        }else if (type==2){
            setContentView(R.layout.custom_dialog_red);
        } else if (type == 3){
            setContentView(R.layout.custom_dialog_green);
        }

        init();
    }

    private void init() {

        TextView tvTitle = (TextView) findViewById(R.id.tvTitleDialog);
        TextView tvMessage = (TextView) findViewById(R.id.tvMessageDialog);
        final TextView tvPositive = (TextView) findViewById(R.id.tvPositive);
        final TextView tvNegative = (TextView) findViewById(R.id.tvNegetive);

        // The title comes from EXTRA_DATA and the message from EXTRA_DATA_DATA, the keys
        // CustomerFormActivity fills on success.
        tvTitle.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_DATA));
        tvMessage.setText(getIntent().getBundleExtra(Constants.INTENT_DATA).getString(Constants.EXTRA_DATA_DATA));
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });
    }


    public void goToHome() {
        launchActivity(HomeActivity.class, null, true);
    }
    /**
     * Wraps the bundle under INTENT_DATA, the same key the activities here read with
     * getBundleExtra, and finishes this screen when isFinish is true.
     */
    public void launchActivity(Class activity, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtra(Constants.INTENT_DATA, bundle);
        }
        startActivity(intent);
        if (isFinish)
            finish();
    }
    @Override
    public void onBackPressed() {
        // Back leads to HomeActivity the same way the positive button does.
        launchActivity(HomeActivity.class, null, true);
        super.onBackPressed();
    }
}
