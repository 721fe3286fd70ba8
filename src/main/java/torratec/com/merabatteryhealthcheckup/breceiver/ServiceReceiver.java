package torratec.com.merabatteryhealthcheckup.breceiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries a service's results back to the screen that is set as its receiver. Results that arrive
 * while no receiver is set are dropped.
 */
public class ServiceReceiver extends ResultReceiver {

    private Receiver mReceiver;

    public ServiceReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
