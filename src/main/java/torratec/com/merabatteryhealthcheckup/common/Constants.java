/*
 * Gathers the app's shared constants: integer result codes, intent action names and extra keys,
 * query-string pieces for an SMS gateway, keys for stored settings, and media file naming rules.
 * Action names and a few extra keys are built by prefixing PACKAGE_NAME, while most extra keys are
 * bare literals. The class holds no behaviour of its own. Its nested FileAndFolder interface
 * supplies the time-suffix pattern that DateTimeUtil uses to write and read timestamp text.
 */
package torratec.com.merabatteryhealthcheckup.common;

public class Constants {

    /**
     * Result codes are plain distinct ints: SUCCESS is 1 and the three failure codes take 100, 101
     * and 102, so code that branches on them must compare exact values.
     */
    public static final int SUCCESS = 1;
    public static final int ERROR = 102;
    public static final int NO_INTENT_ACTION = 100;
    public static final int NO_INTERNET = 101;
    /**
     * Every prefixed action and extra below is derived from this value, so changing it changes all
     * of them; for example ACTION_SYNC is PACKAGE_NAME followed by ".services.action.SYNC".
     */
    public static final String PACKAGE_NAME = "torratec.com.merabatteryhealthcheckup";

    public static final String PROFILE_INVITATION_URL = "https://www.invite.example/";
    public static final String LINK_URL = "http://192.168.1.95/app/feedback/";
    /**
     * Intent actions match only as exact strings, so sender and receiver must use these same
     * values; ACTION_ACCEPT and the two alarm actions repeat "ACTION_" inside their value, unlike
     * the others.
     */
    public static final String ACTION_ALL_STATES = PACKAGE_NAME + ".services.action.ALL_STATES";
    public static final String ACTION_ORDERS = PACKAGE_NAME + ".services.action.ORDERS";
    public static final String ACTION_CITY_LIST = PACKAGE_NAME + ".services.action.CITY_LIST";
    public static final String ACTION_MOBILE_FIND = PACKAGE_NAME + ".services.action.MOBILE_FIND";
    public static final String ACTION_SMS = PACKAGE_NAME + ".services.action.SMS";
    public static final String ACTION_SMS_RECEIVED = PACKAGE_NAME + ".services.action.SMS_RECEIVED";
    public static final String ACTION_SENDLINK = PACKAGE_NAME + ".services.action.SENDLINK";
    public static final String ACTION_URLLINK = PACKAGE_NAME + ".services.action.URLLINK";
    public static final String ACTION_ACCEPT = PACKAGE_NAME + ".services.action.ACTION_ACCEPT";
    public static final String ACTION_SAVE = PACKAGE_NAME + ".services.action.SAVE";
    public static final String ACTION_SIGNUP = PACKAGE_NAME + ".services.action.SIGNUP";
    public static final String ACTION_URL_MESSAGE = PACKAGE_NAME + ".services.action.URL_MESSAGE";
    public static final String ACTION_SYNC = PACKAGE_NAME + ".services.action.SYNC";
    public static final String ACTION_SET_LS_ALARM = PACKAGE_NAME + ".services.action.ACTION_SET_LS_ALARM";
    public static final String ACTION_CANCEL_LS_ALARM = PACKAGE_NAME + ".services.action.ACTION_CANCEL_LS_ALARM";

    /**
     * EXTRA_STATE sits under ".services.data." while the two keys after it sit under
     * ".services.extra."; a value stored under one key can only be read back with the identical
     * string.
     */
    public static final String EXTRA_STATE = PACKAGE_NAME+".services.data.STATE";
    public static final String EXTRA_RECIEVER = PACKAGE_NAME+".services.extra.EXTRA_RECIEVER";
    public static final String EXTRA_DATA = PACKAGE_NAME+".services.extra.EXTRA_DATA";

    /**
     * These keys are bare literals without the package prefix, and some values differ from their
     * field names, e.g. EXTRA_USER_NAME is "EXTRA_USERNAME" and EXTRA_CITY_NAME is
     * "EXTRA_CITYNAME".
     */
    public static final String EXTRA_DATA_DATA = "EXTRA_DATA_DATA";
    public static final String EXTRA_USER_NAME = "EXTRA_USERNAME";
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    public static final String EXTRA_CITY_NAME = "EXTRA_CITYNAME";
    public static final String EXTRA_MOBILE = "EXTRA_MOBILE";
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_LINK_URL = "EXTRA_LINK_URL";
    public static final String EXTRA_ORDID = "EXTRA_ORDID";

    public static final String EXTRA_VEHNAME = "EXTRA_VEHNAME";
    public static final String EXTRA_VEHMODEL = "EXTRA_VEHMODEL";

    public static final String EXTRA_CRACKING = "EXTRA_CRACKING";
    public static final String EXTRA_DEAD = "EXTRA_DEAD";
    public static final String EXTRA_NOTCHARGE = "EXTRA_NOTCHARGE";
    public static final String EXTRA_CHARGE = "EXTRA_CHARGE";
    public static final String EXTRA_GOOD = "EXTRA_GOOD";

    public static final String EXTRA_BEFORE = "EXTRA_BEFORE";
    public static final String EXTRA_AFTER = "EXTRA_AFTER";
    public static final String EXTRA_BATTERYCLEAN = "EXTRA_BATTERYCLEAN";

    public static final String EXTRA_PRODUCTTYPE = "EXTRA_PRODUCTTYPE";
    public static final String EXTRA_PRODUCTCAPACITY = "EXTRA_PRODUCTCAPACITY";
    public static final String EXTRA_WARRENTYDATE = "EXTRA_WARRENTYDATE";
    public static final String EXTRA_ORDERNUMBER = "EXTRA_ORDERNUMBER";
    public static final String EXTRA_QUANTITY = "EXTRA_QUANTITY";
    public static final String EXTRA_NEEDS = "EXTRA_NEEDS";

    public static final String EXTRA_CONSUMERNAME = "EXTRA_CONSUMERNAME";
    public static final String EXTRA_CONSUMERMOBNUMBER = "EXTRA_CONSUMERMOBNUMBER";

    public static final String EXTRA_TERMINALS = "EXTRA_TERMINALS";
    public static final String EXTRA_ACCELERATION = "EXTRA_ACCELERATION";

    public static final String EXTRA_SMS_CODE = PACKAGE_NAME+".services.extra.EXTRA_SMS_CODE";

    public static final String PLUS_SIGN = "+";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * The gateway pieces are shaped to join into one query string: a base URL ending in "?", then
     * "mobile=" with the number, then "&otp=" with the code.
     */
    public static final String SMS_GATEWAY_MSG_URL = "http://203.0.113.10:8080/JavaBridgeTemplate621/SMinvitesms.php?";
    public static final String SMS_GATEWAY_URL = "http://203.0.113.10:8080/JavaBridgeTemplate621/sendotp.php?";
    public static final String SMS_GATEWAY_RECIEPIENT_NO = "mobile=";
    public static final String SMS_GATEWAY_MESSAGE_TEXT = "&otp=";

    public static final String APP_PREF = PACKAGE_NAME+".datapref";
    /**
     * Setting keys are distinct strings, so each names its own entry; MOBILE_NO ("MOBILE_NO") and
     * PROFILE_MOBILE_NUMBER ("MOBILE_NUMBER") are two separate entries.
     */
    public static final String LOGIN = "login";
    public static final String FCM_ID = "FCM_ID";
    public static final String EMP_ID = "EMP_ID";
    public static final String MOBILE_NO = "MOBILE_NO";
    public static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    public static final String SMS_TEST_SAVED_CODE = "SMS_TEST_SAVED_CODE";
    public static final String SMS_TEST_RECIEVED_CODE = "SMS_TEST_RECIEVED_CODE";
    public static final String UPLOAD_SIZE = "UPLOAD_SIZE";
    public static final String PROFILE_USER_NAME = "USER_NAME";
    public static final String PROFILE_USER_ID = "USER_ID";
    public static final String PROFILE_STATE = "PROFILE_STATE";
    public static final String PROFILE_LOCATION = "PROFILE_LOCATION";
    public static final String PROFILE_MOBILE_NUMBER = "MOBILE_NUMBER";

    public static final String RESULT_DATA = PACKAGE_NAME+".services.extra.RESULT_DATA";
    public static final String INTENT_DATA = PACKAGE_NAME+".INTENT_DATA";

    public interface FileAndFolder {
        String MEDIA_FILE_NAME_FORMAT = "XXX-XXXXXXXX-XXXXXXXXX";
        /**
         * SimpleDateFormat pattern that DateTimeUtil.getTaskTimeStamp writes with and
         * formatDateFromString(String) reads with: eight date digits, an underscore, then nine
         * time digits down to milliseconds.
         */
        String MEDIA_FILE_NAME_TIME_SUFFIX = "yyyyMMdd_HHmmssSSS";
        /**
         * Entries include the leading dot and are lower case, so a match must compare the file's
         * suffix with its dot and in the same case.
         */
        String[] MEDIA_SUPPORTED_FILE_EXTENSIONS = new String[]{".txt",".pdf",".json",".png", ".jpeg", ".jpg",".mp3",".mp4"};
    }

}
