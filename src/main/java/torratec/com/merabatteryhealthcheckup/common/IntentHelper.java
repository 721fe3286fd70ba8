/*
 * Starts activity cls from the given context, passing any non-null Bundle as one extra under
 * Constants.INTENT_DATA, and finishes the caller when asked.
 */
package torratec.com.merabatteryhealthcheckup.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import torratec.com.merabatteryhealthcheckup.activities.BaseActivity;

public class IntentHelper {


    public static void openActivity(Context context, Class<?> cls, Bundle data, boolean finish) {
        Intent intent = new Intent(context, cls);
        if (data != null){
            intent.putExtra(Constants.INTENT_DATA, data);
        }
        context.startActivity(intent);

        // An Activity context must also be a BaseActivity here, or the cast throws.
        if (context instanceof Activity && finish)
            ((BaseActivity) context).finish();
    }



}
