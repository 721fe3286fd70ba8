/*
 * Keeps the signed-in user's profile, a login flag, the latest health-check form, SMS test codes,
 * push-registration values and a few counters as key-value pairs, and inserts one register row
 * through the content resolver. Each getter reads one key and supplies a fixed default when that
 * key is absent. Each set method writes its single key through its own editor, so it leaves every
 * other key untouched. saveUserProfile and healthcheckfeedback write many keys in one committed
 * edit. The single-key setters use either apply, which updates memory at once and disk later, or
 * commit, which blocks until the write is on disk.
 */
package torratec.com.merabatteryhealthcheckup.database;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.model.HealthCheckDetails;
import torratec.com.merabatteryhealthcheckup.model.Register;

/**
 * Static helpers over one private preference file named
 * torratec.com.merabatteryhealthcheckup.datapref, plus one content-provider insert. Every key in
 * this class, nested class included, shares that file, so the same key name means the same stored
 * value everywhere.
 */
public class DataManager {

    private static final String TAG = "DataManager";

    /**
     * Hands the values to whatever provider serves RegisterTable.CONTENT_URI. The Uri that insert
     * returns is dropped, so a caller cannot learn the new row from this method. Keys in values
     * should be RegisterTable column names, and mobileNumber is declared UNIQUE, so a second row
     * with the same number conflicts with that constraint.
     */
    public static void insertUser(Context context, ContentValues values) {
        context.getContentResolver().insert(DbContract.RegisterTable.CONTENT_URI, values);
    }

    /**
     * Writes the login flag as true together with five profile fields in a single edit, and commit
     * blocks until they are stored, so readers see all six or none. A register getter that returns
     * null is stored as a removal of that key, because putString with null acts as remove, and the
     * matching getter then returns null.
     */
    public static void saveUserProfile(Context context, Register register) {
        Log.v("inside","saveUserProfile");
        context
                .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(Constants.LOGIN, true)
                .putInt(Constants.PROFILE_USER_ID, register.getRegisterId())
                .putString(Constants.PROFILE_USER_NAME, register.getUsername())
                .putString(Constants.PROFILE_MOBILE_NUMBER, register.getMobilenumber())
                .putString(Constants.PROFILE_STATE, register.getState())
                .putString(Constants.PROFILE_LOCATION, register.getLocation())
                .commit();
    }

    /**
     * Returns null until saveUserProfile has stored a name.
     */
    public static String getUsername(Context context){
        return context
                .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                .getString(Constants.PROFILE_USER_NAME, null);
    }
    /**
     * The invitation link stored under INVITATION_URL, or https://www.batterywale.com/ when none
     * is stored.
     */
    public static String getInvitationUrl(Context context){
        // Reads a literal key rather than a Constants entry, and no method in this class writes
        // it, so only code elsewhere can replace the default.
        return context
                .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                .getString("INVITATION_URL", "https://www.batterywale.com/");
    }

    /**
     * Static accessors with no fields of their own; grouping them in this nested class does not
     * change where values are stored.
     */
    public static class PreferenceManager {




        /**
         * Copies the twenty text fields of one HealthCheckDetails into twenty keys in one
         * committed edit; these are the same twenty fields that HealthCheckFeedbackTable holds as
         * columns. Only one form is kept, because a second call overwrites every key. A null field
         * removes its key, so its getter falls back to its default.
         */
        public static void healthcheckfeedback(Context context, HealthCheckDetails details){

                context
                        .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                        .edit()

                        .putString(Constants.EXTRA_ORDERNUMBER, details.getOrder_number())
                        .putString(Constants.EXTRA_CONSUMERNAME, details.getConsumer_name())
                        .putString(Constants.EXTRA_CONSUMERMOBNUMBER, details.getMobile_number())
                        .putString(Constants.EXTRA_PRODUCTTYPE, details.getBattery_type())
                        .putString(Constants.EXTRA_VEHNAME, details.getVehicle_make())
                        .putString(Constants.EXTRA_VEHMODEL, details.getVehicle_model())
                        .putString(Constants.EXTRA_PRODUCTCAPACITY, details.getCapacity())
                        .putString(Constants.EXTRA_QUANTITY, details.getQuantity())
                        .putString(Constants.EXTRA_BATTERYCLEAN, details.getBattery_cleanup_cloth())
                        .putString(Constants.EXTRA_TERMINALS, details.getTerminals_src_spc())
                        .putString(Constants.EXTRA_BEFORE, details.getVolts_before_car_started())
                        .putString(Constants.EXTRA_AFTER, details.getVolts_after_car_started())
                        .putString(Constants.EXTRA_CRACKING, details.getVolts_car_cranking())
                        .putString(Constants.EXTRA_ACCELERATION, details.getVolts_car_acceleration())
                        .putString(Constants.EXTRA_GOOD, details.getBattery_good())
                        .putString(Constants.EXTRA_NOTCHARGE, details.getBattery_not_charge())
                        .putString(Constants.EXTRA_CHARGE, details.getBattery_overcharge())
                        .putString(Constants.EXTRA_DEAD, details.getBattery_dead())
                        .putString(Constants.EXTRA_NEEDS, details.getBattery_needs_charging())
                        .putString(Constants.EXTRA_WARRENTYDATE, details.getWarrenty_expiry_date())
                        .commit();



        }

        /**
         * Reads EXTRA_LINK_URL, which no method in this file sets; null means nothing has been
         * stored.
         */
        public static String shortLink(Context context) {

            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getString(Constants.EXTRA_LINK_URL,null));
        }


        /**
         * Returns the order number from the last healthcheckfeedback call, or null if none has run
         * or that field was null.
         */
        public static String getOrdernumber(Context context) {

            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getString(Constants.EXTRA_ORDERNUMBER,null));
        }

        /**
         * True only after saveUserProfile or setSignup(context, true). The "REGISTER" string kept
         * by setRegistered is a separate key and never changes this result.
         */
        public static boolean isRegistered(Context context) {
            Log.v("inside","isregistered");
            return context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getBoolean(Constants.LOGIN, false);
        }

        /**
         * Writes the same LOGIN flag that saveUserProfile sets, so passing false makes
         * isRegistered return false while the profile keys stay in place.
         */
        public static void setSignup(Context context, boolean status) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(Constants.LOGIN, status)
                    .apply();
        }

        /**
         * Returns 0 when nothing is stored, including right after clearCodes, so a stored code of
         * 0 cannot be told apart from no code.
         */
        public static int getSmsTestRecievedCode(Context context) {

            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt(Constants.SMS_TEST_RECIEVED_CODE,0));
        }

        /**
         * Reads EXTRA_ORDID with default 0; nothing in this class writes that key.
         */
        public static int getOrdid(Context context) {

            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt(Constants.EXTRA_ORDID,0));
        }

        /**
         * The received code and the saved code live under different keys; clearCodes removes both.
         */
        public static void setSmsTestRecievedCode(Context context, int smsTestRecievedCode) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putInt(Constants.SMS_TEST_RECIEVED_CODE, smsTestRecievedCode)
                    .apply();
        }

        /**
         * Uses a literal key, so getFcmStatus reads it back only because it spells the key
         * identically; the default on read is 0.
         */
        public static void setFcmStatus(Context context, int fcmStatus) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putInt("FCM_STATUS", fcmStatus)
                    .apply();
        }


        public static int getFcmStatus(Context context) {
            return context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt("FCM_STATUS", 0);
        }


        /**
         * Returns 0 when the code was never set or after removeSmsTestSavedCode.
         */
        public static int getSmsTestSavedCode(Context context) {
            return context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt(Constants.SMS_TEST_SAVED_CODE, 0);
        }

        public static void setSmsTestSavedCode(Context context, int savedCode) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putInt(Constants.SMS_TEST_SAVED_CODE, savedCode)
                    .apply();
        }

        /**
         * getFcmRegId returns null until this has run, and passing null here removes the key
         * again.
         */
        public static void setFcmRegId(Context context, String regId) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putString(Constants.FCM_ID, regId)
                    .apply();
        }

        public static String getFcmRegId(Context context) {
            return context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getString(Constants.FCM_ID, null);
        }

        /**
         * Overwrites the same key that saveUserProfile fills from the register, so whichever of
         * the two ran later decides what getMobilenumber returns.
         */
        public static void setMobile(Context context, String mobileno) {
            context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putString(Constants.PROFILE_MOBILE_NUMBER, mobileno)
                    .commit();
        }

        public static String getMobilenumber(Context context){
            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getString(Constants.PROFILE_MOBILE_NUMBER,null));
        }






        /**
         * Returns the register id stored by saveUserProfile; 0 means no profile has been saved.
         */
        public static int getRegisterId(Context context) {
            return context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt(Constants.PROFILE_USER_ID, 0);
        }

        /**
         * Stored with putLong and there is no getter here. Reading EMP_ID back needs getLong,
         * since getInt on a stored long throws ClassCastException.
         */
        public static void setEmpId(Context context, long empId) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(Constants.EMP_ID, empId)
                    .apply();
        }

        /**
         * Returns either the register's location text from saveUserProfile or the id text from
         * setLocation, whichever was written last.
         */
        public static String getLocation(Context context) {
            return context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getString(Constants.PROFILE_LOCATION, null);
        }

        /**
         * The id is turned into a decimal string because PROFILE_LOCATION is read with getString,
         * which would throw ClassCastException on a stored long; for example, locationId 42 is
         * saved as "42".
         */
        public static void setLocation(Context context, long locationId) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putString(Constants.PROFILE_LOCATION, String.valueOf(locationId))
                    .apply();
        }

        /**
         * Stores any string under "ACCEPT". getAccept returns the text "0" until a value is set,
         * so callers compare strings, not booleans.
         */
        public static void setAccept(Context context,String key) {
            context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putString("ACCEPT", key)
                    .commit();
        }

        public static String getAccept(Context context){
            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getString("ACCEPT","0"));
        }


        public static void setRegistered(Context context,String key) {
            context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putString("REGISTER", key)
                    .commit();
        }

        /**
         * Returns "0" when setRegistered has never run; this value is independent of the LOGIN
         * flag read by isRegistered.
         */
        public static String getRegistered(Context context){
            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getString("REGISTER","0"));
        }

        /**
         * This setter and the other two counter setters store exactly the value given and never
         * add to it. A caller counts by reading with the getter, adding one and writing the sum
         * back; each getter returns 0 before the first write.
         */
        public static void setServiceCount(Context context,int key) {
            context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putInt("ServiceCount", key)
                    .commit();
        }

        public static int getServiceCount(Context context){
            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt("ServiceCount",0));
        }

        public static void setAdvCount(Context context,int key) {
            context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putInt("AdvCount", key)
                    .commit();
        }

        public static int getAdvCount(Context context){
            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt("AdvCount",0));
        }


        /**
         * commit removes the key before returning, so getSmsTestSavedCode returns 0 immediately
         * afterwards.
         */
        public static void removeSmsTestSavedCode(Context context) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .remove(Constants.SMS_TEST_SAVED_CODE)
                    .commit();
        }

        public static void removeSmsTestRecievedCode(Context context) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .remove(Constants.SMS_TEST_RECIEVED_CODE)
                    .commit();
        }

        /**
         * Runs two separate removals, each with its own commit, so the received code is still
         * present between them; after both, the two SMS getters return 0.
         */
        public static void clearCodes(Context context) {
            removeSmsTestSavedCode(context);
            removeSmsTestRecievedCode(context);
        }


        public static void saveUploadSize(Context context, int imageSize) {
            context.getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putInt(Constants.UPLOAD_SIZE, imageSize)
                    .apply();
        }

        /**
         * Returns 5 when saveUploadSize has never run; the unit of the value is whatever callers
         * pass in.
         */
        public static int getUploadSize(Context context) {
            return context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt(Constants.UPLOAD_SIZE, 5);
        }


        public static void setAdminCount(Context context,int key) {
            context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .edit()
                    .putInt("AdminCount", key)
                    .commit();
        }

        public static int getAdminCount(Context context){
            return (context
                    .getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                    .getInt("AdminCount",0));
        }
    }


}
