/*
 * Maps an integer dialog code to the title, message, button labels, style, text color and type of
 * a dialog, then builds it through BaseDialogFragment.getInstance. Callers pass one of the code
 * constants plus an optional Bundle, which is handed on unchanged. The style constants choose the
 * dialog layout, and the string constants supply shared texts and button labels. A code with no
 * case falls to the default branch, where the code itself becomes the style.
 */
package torratec.com.merabatteryhealthcheckup.common;

import android.content.Context;
import android.os.Bundle;

import torratec.com.merabatteryhealthcheckup.R;

public class DialogHelper {

    public static final String DIALOG_TYPE = "DIALOG_TYPE";
    public static final String DIALOG_SUB_TYPE = "DIALOG_SUB_TYPE";
    public static final String DIALOG_TITLE = "DIALOG_TITLE";
    public static final String DIALOG_MESSAGE = "DIALOG_MESSAGE";
    public static final String DIALOG_POSITIVE = "DIALOG_POSITIVE";
    public static final String DIALOG_NEGETIVE = "DIALOG_NEGETIVE";
    public static final String DIALOG_CANCEL = "DIALOG_CANCEL";
    public static final String DIALOG_DATA = "DIALOG_DATA";
    public static final String DIALOG_TOKEN = "DIALOG_TOKEN";
    public static final String DIALOG_COLOR = "DIALOG_COLOR";



    /**
     * Dialog codes passed as type to showDialog. Each one used as a case label must differ from
     * every other label, including MENU_EXIT and MESSAGE_STATUS, or the switch will not compile.
     * Codes without a case, such as MOBILE_VALID, go to the default branch.
     */
    public static final int ERROR = 1000;
    public static final int NO_INTERNET = 1001;
    public static final int MOBILE_VALID = 1002;
    public static final int MOBILE_INVALID = 1003;
    public static final int OTP_MATCHED = 1004;
    public static final int UN_AUTHORIZED = 1005;
    public static final int NO_INTENT_ACTION = 1006;
    public static final int OTP_RECEIVED = 1007;
    public static final int SMS_TIME_ELAPSED = 1008;
    public static final int LOADING = 1009;
    public static final int PERMISSIONS = 1010;
    public static final int SYNC_COMPLETE = 1011;
    public static final int SYNC_FAILED = 1012;
    public static final int SYNC_PARTIAL = 1013;
    public static final int LOCATION_DISABLED = 1014;
    public static final int CITIES_EMPTY = 1018;
    public static final int EVENT_STATUS = 1019;
    public static final int ACCEPT_NOT = 1020;
    public static final int VOLUNTEER_CREATED = 1021;
    public static final int REJECTED = 1022;
    public static final int COORDINATOR_NOT_FOUND = 1025;
    public static final int BATTERY_LOW = 1024;

    public static final int TIME_NOT_AUTOMATIC = 1030;

    /**
     * These small codes share the same switch as the 1000-range codes. MENU_EXIT (0x01) has the
     * same value as DIALOG_ALERT_TITLE, so passing 0x01 always lands in the exit case and never in
     * default.
     */
    public static final int MENU_EXIT = 0x01;
    public static final int MESSAGE_STATUS = 0x0c;




    /**
     * Style values forwarded to getInstance. Because default copies an unhandled type into style,
     * a caller can pass 0x02 through 0x05 directly. For example, 0x05 gives the spinner style with
     * null texts and type 0, but 0x01 cannot be reached this way.
     */
    public static final int DIALOG_ALERT_TITLE = 0x01;
    public static final int DIALOG_CUSTOM_EXIT = 0x02;
    public static final int DIALOG_CUSTOM = 0x03;
    public static final int DIALOG_SMS_TIMER = 0x04;
    public static final int DIALOG_PROGRESS_SPINNER = 0x05;





    /**
     * NO_INTERNET uses both texts of its pair, while the ERROR case takes ERROR_TITLE but sets its
     * own message rather than ERROR_MSG.
     */
    public static final String NO_INTERNET_TITLE = "No Internet Connection";
    public static final String NO_INTERNET_MSG = "Please check your Mobile Data/WIFI connection";
    public static final String ERROR_TITLE = "Error";
    public static final String ERROR_MSG = "Error";
    public static final String SERVER_ERROR_TITLE = "Server Error";
    public static final String SERVER_ERROR_MSG = "Server Error occured";

    /**
     * In showDialog only MENU_EXIT sets a positive label, and every other case with a button sets
     * only the negative one.
     */
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";
    public static final String CLOSE = "CLOSE";



    /**
     * Fills the locals from the matching case and passes them, with data, to getInstance. The
     * context is read only for the primary color, so it must be non-null.
     */
    public static BaseDialogFragment showDialog(Context context, int type, Bundle data){
        String title = null;
        String message = null;
        int style = 0;
        String positive = null;
        String negetive = null;
        // No case changes cancel, so every dialog is requested with cancel false.
        boolean cancel = false;

        // Starts as colorPrimary. Cases that set textColor to 0 pass 0 instead, and the rest keep
        // the primary color.
        int textColor = context.getResources().getColor(R.color.colorPrimary);


        switch (type) {
            case NO_INTERNET:
                title = NO_INTERNET_TITLE;
                message = NO_INTERNET_MSG;
                style = DIALOG_CUSTOM;
                negetive = OK;
                type = NO_INTERNET;
                textColor = 0;
                break;


            // The three sync results keep their own title and message but send ERROR as type, so
            // success, failure and partial sync all reach the fragment with the same type. Only
            // SYNC_FAILED zeroes the text color.
            case SYNC_COMPLETE:
                title = "Sync Status";
                message = "Sync completed successfully";
                style = DIALOG_CUSTOM;
                negetive = OK;
                type = ERROR;
                break;

            case SYNC_FAILED:
                title = "Sync Status";
                message = "Sync failed";
                style = DIALOG_CUSTOM;
                negetive = OK;
                type = ERROR;
                textColor = 0;
                break;

            case SYNC_PARTIAL:
                title = "Sync Status";
                message = "Sync partially completed";
                style = DIALOG_CUSTOM;
                negetive = OK;
                type = ERROR;
                break;

            case PERMISSIONS:
                title = "Permissions Denied";
                message = "Please allow all permissions";
                style = DIALOG_CUSTOM;
                negetive = OK;
                type = PERMISSIONS;
                textColor = 0;
                break;

            case LOCATION_DISABLED:
                title = "Location Services Disabled";
                message = "Location services are disabled in your device. Please enable location services in your device";
                style = DIALOG_CUSTOM;
                negetive = OK;
                type = LOCATION_DISABLED;
                break;

            case UN_AUTHORIZED:
                title = "Un-Authorized";
                message = "You are not authorized to use this app";
                style = DIALOG_CUSTOM;
                negetive = CLOSE;
                type = UN_AUTHORIZED;
                textColor = 0;
                break;

            case COORDINATOR_NOT_FOUND:
                title = "Coordinator Not Found";
                message = "Coordinator not found for selected mandal and ward";
                style = DIALOG_CUSTOM;
                negetive = CLOSE;
                type = COORDINATOR_NOT_FOUND;
                textColor = 0;
                break;

            case BATTERY_LOW:
                title = "Battery Alert";
                message = "Battery too low.please connect to the charger and try again";
                style = DIALOG_CUSTOM;
                negetive = CLOSE;
                type = BATTERY_LOW;
                textColor = 0;
                break;

            // LOADING uses the spinner style, sends type 0 and sets no button labels.
            case LOADING:
                title = null;
                message = "please wait while processing.....";
                style = DIALOG_PROGRESS_SPINNER;
                type = 0;
                break;

            case ERROR:
                title = ERROR_TITLE;
                message = "Server error occured.Please try again later";
                style = DIALOG_CUSTOM;
                type = ERROR;
                negetive = OK;
                textColor = 0;
                break;

            // OTP_MATCHED sends a null title and message with the SMS timer style.
            case OTP_MATCHED:
                title = null;
                message = null;
                style = DIALOG_SMS_TIMER;
                type = OTP_MATCHED;
                break;
            // CITIES_EMPTY and TIME_NOT_AUTOMATIC give the negative button inline labels instead
            // of the shared OK or CLOSE constants.
            case CITIES_EMPTY:
                title = "Mandals Data Empty";
                message = "Click on GET cities to get cities data from server";
                style = DIALOG_CUSTOM;
                negetive = "GET CITIES";
                type = CITIES_EMPTY;
                break;

            case ACCEPT_NOT:
                title = "Registration Status";
                message = "Registration is in progress.Thanks for your interest.Will intimate you after verification";
                style = DIALOG_CUSTOM;
                negetive = CLOSE;
                type = ACCEPT_NOT;
                textColor = 0;
                break;

            case VOLUNTEER_CREATED:
                title = "Volunteer For Services ";
                message = "Saved successfully";
                style = DIALOG_CUSTOM;
                negetive = OK;
                type = VOLUNTEER_CREATED;
                break;

            case TIME_NOT_AUTOMATIC:
                title = "Date/Time/TimeZone Error";
                message = "Please set automatic date , time and Time Zone";
                style = DIALOG_CUSTOM;
                negetive = "OPEN DATE SETTINGS";
                type = TIME_NOT_AUTOMATIC;
                textColor = 0;
                break;





            // Type stays 0x01, and this is the only case with both a positive and a negative
            // label.
            case MENU_EXIT:
                title = null;
                message = "Do you want to exit app?";
                style = DIALOG_CUSTOM_EXIT;
                positive = OK;
                negetive = CANCEL;
                break;


            // Type stays 0x0c and no buttons are set, so the dialog gets only a message.
            case MESSAGE_STATUS:
                title = null;
                message = "Please wait while sending the message to the customers.";
                style = DIALOG_CUSTOM;
                break;

            default:
                // Unhandled types pass the requested type on as the style
                style = type;
                // For example, MOBILE_VALID (1002) has no case, so getInstance receives style
                // 1002, type 0, null texts and the primary text color.
                type = 0;
                break;


        }

        // The arguments are positional. Style comes first and type second to last, so swapping
        // these two ints would still compile.
        return BaseDialogFragment.getInstance(style, title, message, positive, negetive, data, textColor, type, cancel);
    }




}
