/*
 * Describes one SQLite database and the content URIs for its three tables, using constants only.
 * Schema holds the database name and version, the provider authority and small SQL fragments. Each
 * table class joins those fragments with its own column names into a CREATE TABLE string, a DROP
 * TABLE IF EXISTS string and a projection array. Every table gets an integer _id primary key from
 * BaseColumns and one TEXT column declared UNIQUE. DataManager.insertUser writes through
 * RegisterTable.CONTENT_URI.
 */
package torratec.com.merabatteryhealthcheckup.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class DbContract {

    /**
     * Private so the holder cannot be instantiated; all members are static constants reached
     * through the nested classes.
     */
    private DbContract() {}

    public static class Schema {

        /**
         * Schema version that goes with the three CREATE strings below; a changed column list
         * describes a different schema from this number.
         */
        public static final int DATABASE_VERSION = 1;
        public static final String DATABASE_NAME = "torratec.com.merabatteryhealthcheckupsgbatterydb.db";
        /**
         * Must equal the authority under which the content provider is registered, otherwise
         * resolver calls on these URIs find no provider.
         */
        public static final String CONTENT_AUTHORITY = "torratec.com.merabatteryhealthcheckup.provider.sgbatterydb.authority";
        /**
         * The content scheme followed by the authority; each table's CONTENT_URI appends its
         * TABLE_NAME to this as one path segment.
         */
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
        /**
         * Each path equals its table's TABLE_NAME, the same segment that the CONTENT_URI constants
         * append, so a URI matcher keyed on these paths recognises those URIs. TABLE_NAME is a
         * compile-time constant, so reading it here sets up no initialisation cycle between the
         * nested classes.
         */
        public static final String PATH_REGISTER = RegisterTable.TABLE_NAME;
        public static final String PATH_CUSTOMET_DETAILS = CustomerOrderdetailsTable.TABLE_NAME;
        public static final String PATH_HEALTH_CHECK_FEEDBACK = HealthCheckFeedbackTable.TABLE_NAME;
        /**
         * SQL fragments padded with spaces, so they can be joined directly to bare names with no
         * extra separators; SQLite ignores the repeated spaces. CLOSE_BRACKET also ends the
         * statement with a semicolon.
         */
        public static final String CREATE_TABLE = " CREATE TABLE ";
        public static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
        public static final String OPEN_BRACKET = " ( ";
        public static final String CLOSE_BRACKET = " ); ";
        public static final String CLOSE_BRACKET_WITHOUT_END = " ) ";
        public static final String TYPE_TEXT = " TEXT";
        public static final String TYPE_INTEGER = " INTEGER";
        public static final String TYPE_REAL = " REAL";
        public static final String TYPE_BLOB = " BLOB";
        public static final String TYPE_BOOLEAN = " BOOLEAN";
        public static final String CAMMA = " , ";
        public static final String PRIMARY_KEY = " PRIMARY KEY ";
        public static final String NOT_NULL = " NOT NULL";
        public static final String DEFAULT = " DEFAULT ";
        public static final String FORIEGN_KEY = " FOREIGN KEY  ";
        public static final String REFERENCES = " REFERENCES  ";
        public static final String ON_DELETE_CASCADE = " ON DELETE CASCADE  ";
        public static final String UNIQUE_KEY=" UNIQUE";

    }

    /**
     * BaseColumns supplies _ID, the column name "_id", used here as the integer primary key;
     * Android's CursorAdapter requires a column of that name in any cursor it shows.
     */
    public static class RegisterTable implements BaseColumns {

        public static final String TABLE_NAME = "RegisterTable";

        /**
         * Initialising this constant first initialises Schema, so BASE_CONTENT_URI is already set
         * when the table name is appended.
         */
        public static final Uri CONTENT_URI = Schema.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        /**
         * Declared UNIQUE in the CREATE statement, so the table holds at most one row per mobile
         * number.
         */
        public static final String COLUMN_MOBILE = "mobileNumber";

        public static final String COLUMN_NAME = "userName";

        public static final String COLUMN_ID = "registerId";

        public static final String COLUMN_LOCATION = "location";

        public static final String COLUMN_STATE = "state";

        /**
         * Traced through, this concatenation yields " CREATE TABLE RegisterTable ( _id INTEGER
         * PRIMARY KEY  , mobileNumber TEXT UNIQUE , userName TEXT , location TEXT , state TEXT );
         * ". A column added here must also be added to MEMBER_PROJECTION before queries using that
         * array return it.
         */
        public static final String SQL_CREATE_STATEMENT =
                Schema.CREATE_TABLE
                        + TABLE_NAME
                        + Schema.OPEN_BRACKET
                        + RegisterTable._ID
                        + Schema.TYPE_INTEGER
                        + Schema.PRIMARY_KEY
                        + Schema.CAMMA
                        + COLUMN_MOBILE
                        + Schema.TYPE_TEXT
                        + Schema.UNIQUE_KEY
                        + Schema.CAMMA
                        + COLUMN_NAME
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_LOCATION
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_STATE
                        + Schema.TYPE_TEXT

                        + Schema.CLOSE_BRACKET;



        /**
         * Gives "DROP TABLE IF EXISTS RegisterTable". IF EXISTS makes it do nothing when the table
         * was never created; when it does run, every row is lost.
         */
        public static final String SQL_DELETE_STATEMENT = Schema.DROP_TABLE + TABLE_NAME;

        /**
         * Lists state before location, the reverse of the CREATE order, so a cursor built from
         * this projection has state at index 3 and location at index 4.
         */
        public static final String[] MEMBER_PROJECTION = {
                RegisterTable._ID,
                RegisterTable.COLUMN_MOBILE,
                RegisterTable.COLUMN_NAME,
                RegisterTable.COLUMN_STATE,
                RegisterTable.COLUMN_LOCATION
        };



    }

    /**
     * Follows the same pattern as RegisterTable, with orderNumber as the UNIQUE text column, so
     * the table holds at most one row per order number.
     */
    public static class CustomerOrderdetailsTable implements BaseColumns {

        public static final String TABLE_NAME = "CustomerOrderdetailsTable";

        public static final Uri CONTENT_URI = Schema.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        public static final String COLUMN_ORDERNUMDER="orderNumber";

        public static final String COLUMN_CUNSUMERNAME="customerName";

        public static final String COLUMN_CONSUMERMOBNUMBER="customerMobile";

        public static final String COLUMN_PRODUCTTYPE="producttype";

        public static final String COLUMN_VEHNAME="vehname";

        public static final String COLUMN_VEHMODEL="vehmodel";

        public static final String COLUMN_PRODUCTCAPACITY="productcapacity";

        public static final String COLUMN_QUANTITY="quantity";

        /**
         * Stored as TEXT, so ordering by this column compares characters; the order is
         * chronological only when the stored text sorts that way, as year-first formats do.
         */
        public static final String COLUMN_CREATION_DATE_TIME = "datetime";

        public static final String COLUMN_EMAIL = "email";

        /**
         * The only INTEGER column in this table apart from _id.
         */
        public static final String STATUS = "status";

        /**
         * The CREATE order is _id, orderNumber, customerName, customerMobile, producttype,
         * vehname, vehmodel, productcapacity, quantity, email, status, datetime. ORDER_PROJECTION
         * lists the same twelve in the same order, so cursor index i matches CREATE position i.
         */
        public static final String SQL_CREATE_STATEMENT =
                Schema.CREATE_TABLE
                        + TABLE_NAME
                        + Schema.OPEN_BRACKET
                        + CustomerOrderdetailsTable._ID
                        + Schema.TYPE_INTEGER
                        + Schema.PRIMARY_KEY
                        + Schema.CAMMA
                        + COLUMN_ORDERNUMDER
                        + Schema.TYPE_TEXT
                        + Schema.UNIQUE_KEY
                        + Schema.CAMMA
                        + COLUMN_CUNSUMERNAME
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_CONSUMERMOBNUMBER
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_PRODUCTTYPE
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_VEHNAME
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_VEHMODEL
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_PRODUCTCAPACITY
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_QUANTITY
                        + Schema.TYPE_TEXT
                        +Schema.CAMMA
                        + COLUMN_EMAIL
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + STATUS
                        + Schema.TYPE_INTEGER
                        + Schema.CAMMA
                        + COLUMN_CREATION_DATE_TIME
                        + Schema.TYPE_TEXT
                        + Schema.CLOSE_BRACKET;

        public static final String SQL_DELETE_STATEMENT = Schema.DROP_TABLE + TABLE_NAME;

        /**
         * HealthCheckFeedbackTable has a field with the same name but a different column list, so
         * refer to each through its own class.
         */
        public static final String[] ORDER_PROJECTION = {
                CustomerOrderdetailsTable._ID,
                CustomerOrderdetailsTable.COLUMN_ORDERNUMDER,
                CustomerOrderdetailsTable.COLUMN_CUNSUMERNAME,
                CustomerOrderdetailsTable.COLUMN_CONSUMERMOBNUMBER,
                CustomerOrderdetailsTable.COLUMN_PRODUCTTYPE,
                CustomerOrderdetailsTable.COLUMN_VEHNAME,
                CustomerOrderdetailsTable.COLUMN_VEHMODEL,
                CustomerOrderdetailsTable.COLUMN_PRODUCTCAPACITY,
                CustomerOrderdetailsTable.COLUMN_QUANTITY,
                CustomerOrderdetailsTable.COLUMN_EMAIL,
                CustomerOrderdetailsTable.STATUS,
                CustomerOrderdetailsTable.COLUMN_CREATION_DATE_TIME
        };

    }

    /**
     * Holds one row per health-check form with the same twenty fields that
     * DataManager.PreferenceManager.healthcheckfeedback keeps in preferences. Its first eight
     * column names repeat the strings used in CustomerOrderdetailsTable.
     */
    public static class HealthCheckFeedbackTable implements BaseColumns {

        public static final String TABLE_NAME = "HealthCheckFeedbackTable";

        public static final Uri CONTENT_URI = Schema.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        public static final String COLUMN_ORDERNUMDER="orderNumber";

        public static final String COLUMN_CUNSUMERNAME="customerName";

        public static final String COLUMN_CONSUMERMOBNUMBER="customerMobile";

        public static final String COLUMN_PRODUCTTYPE="producttype";

        public static final String COLUMN_VEHNAME="vehname";

        public static final String COLUMN_VEHMODEL="vehmodel";

        public static final String COLUMN_PRODUCTCAPACITY="productcapacity";

        public static final String COLUMN_QUANTITY="quantity";

        public static final String COLUMN_BATTERYCLEAN="batteryclean";

        public static final String COLUMN_TERMINALS="terminals";

        /**
         * The before, after, cranking and acceleration readings, like every column here except
         * _id, are TEXT, so SQL ordering compares them as strings; "12.6" sorts before "9.8"
         * because "1" is less than "9".
         */
        public static final String COLUMN_BEFORE="beforecarstarted";

        public static final String COLUMN_AFTER="aftercarstarted";

        public static final String COLUMN_CRACKING="cracking";

        public static final String COLUMN_ACCELERATION="acceleration";

        public static final String COLUMN_GOOD="good";

        public static final String COLUMN_NOTCHARGE="notcharge";

        public static final String COLUMN_CHARGE="charge";

        public static final String COLUMN_DEAD="dead";

        public static final String COLUMN_NEEDS="needs";

        public static final String COLUMN_WARRENTYDATE="warrentyexpirydate";

        /**
         * TERMINALS is created before BATTERYCLEAN although it is declared after it.
         * ORDER_PROJECTION keeps the CREATE order, so a cursor has terminals at index 9 and
         * batteryclean at index 10.
         */
        public static final String SQL_CREATE_STATEMENT =
                Schema.CREATE_TABLE
                        + TABLE_NAME
                        + Schema.OPEN_BRACKET
                        + HealthCheckFeedbackTable._ID
                        + Schema.TYPE_INTEGER
                        + Schema.PRIMARY_KEY
                        + Schema.CAMMA
                        + COLUMN_ORDERNUMDER
                        + Schema.TYPE_TEXT
                        + Schema.UNIQUE_KEY
                        + Schema.CAMMA
                        + COLUMN_CUNSUMERNAME
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_CONSUMERMOBNUMBER
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_PRODUCTTYPE
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_VEHNAME
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_VEHMODEL
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_PRODUCTCAPACITY
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_QUANTITY
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_TERMINALS
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_BATTERYCLEAN
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_BEFORE
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_AFTER
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_CRACKING
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_ACCELERATION
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_GOOD
                        + Schema.TYPE_TEXT
                        +Schema.CAMMA
                        + COLUMN_NOTCHARGE
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_CHARGE
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_DEAD
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_NEEDS
                        + Schema.TYPE_TEXT
                        + Schema.CAMMA
                        + COLUMN_WARRENTYDATE
                        + Schema.TYPE_TEXT
                        + Schema.CLOSE_BRACKET;

        /**
         * Gives "DROP TABLE IF EXISTS HealthCheckFeedbackTable". Like the other two drop strings,
         * it removes the table together with all its rows.
         */
        public static final String SQL_DELETE_STATEMENT = Schema.DROP_TABLE + TABLE_NAME;

        /**
         * Twenty-one names, _id plus all twenty data columns, in CREATE order. A column added to
         * the table is missing from query results that use this array until it is listed here too.
         */
        public static final String[] ORDER_PROJECTION = {
                HealthCheckFeedbackTable._ID,
                HealthCheckFeedbackTable.COLUMN_ORDERNUMDER,
                HealthCheckFeedbackTable.COLUMN_CUNSUMERNAME,
                HealthCheckFeedbackTable.COLUMN_CONSUMERMOBNUMBER,
                HealthCheckFeedbackTable.COLUMN_PRODUCTTYPE,
                HealthCheckFeedbackTable.COLUMN_VEHNAME,
                HealthCheckFeedbackTable.COLUMN_VEHMODEL,
                HealthCheckFeedbackTable.COLUMN_PRODUCTCAPACITY,
                HealthCheckFeedbackTable.COLUMN_QUANTITY,
                HealthCheckFeedbackTable.COLUMN_TERMINALS,
                HealthCheckFeedbackTable.COLUMN_BATTERYCLEAN,
                HealthCheckFeedbackTable.COLUMN_BEFORE,
                HealthCheckFeedbackTable.COLUMN_AFTER,
                HealthCheckFeedbackTable.COLUMN_CRACKING,
                HealthCheckFeedbackTable.COLUMN_ACCELERATION,
                HealthCheckFeedbackTable.COLUMN_GOOD,
                HealthCheckFeedbackTable.COLUMN_NOTCHARGE,
                HealthCheckFeedbackTable.COLUMN_CHARGE,
                HealthCheckFeedbackTable.COLUMN_DEAD,
                HealthCheckFeedbackTable.COLUMN_NEEDS,
                HealthCheckFeedbackTable.COLUMN_WARRENTYDATE
                };
    }



}
