/*
 * Static helpers that turn epoch milliseconds into text in many patterns, parse such text back
 * into Date objects, and compare a stored timestamp with the device clock by calendar day, hour or
 * hour-and-minute. Each call builds its own SimpleDateFormat or Calendar, so no formatter state is
 * shared between calls. Most patterns use the device's default time zone, while a few set an
 * explicit zone. The UTC writer and reader share DATEFORMAT, so GetUTCdatetimeAsDate round-trips
 * through them. Several parsing helpers swallow ParseException and return null. Two methods read
 * the device's automatic time and time-zone settings.
 */
package torratec.com.merabatteryhealthcheckup.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeUtil {

    private static final String TAG = "DateTimeUtil";
    /**
     * The pattern carries no zone marker, so text made with it can only be read back correctly by
     * a parser set to the same zone as the writer, as StringDateStrToDate does for UTC.
     */
    static final String DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static String getSatelliteDateTimeAsString(long milliSeconds)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        sdf.setTimeZone(new SimpleTimeZone(0x00000002, "UTC"));
        return sdf.format(new Date(milliSeconds));
    }
    /**
     * Formats the instant to whole seconds and parses it back in the default zone, so the returned
     * Date is the same moment truncated to the second, e.g. a stamp ending in 999 ms comes back
     * ending in 000.
     */
    public static Date getCreationDateTime(long milliSeconds) {
        String datefmt = "dd-MM-yyyy'T'HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datefmt);
        return formatCrDate(simpleDateFormat.format(new Date(milliSeconds)));
    }

    /**
     * A ParseException is swallowed and null returned; SimpleDateFormat is lenient by default, so
     * an out-of-range day such as 32 rolls into the next month instead of failing.
     */
    public static Date formatCrDate(String date) {
        String datefmt = "dd-MM-yyyy'T'HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datefmt);
        Date date_str = null;
        try {
            date_str = simpleDateFormat.parse(date);
        } catch (ParseException e) {
        }
        return date_str;
    }

    public static String getDate(long milliSeconds) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(milliSeconds));
    }
    /**
     * The "dd-MM-yyyy" output is what the comparison helpers split on "-": index 0 is the day, 1
     * the 1-based month, 2 the year.
     */
    public static String getReportDate(long milliSeconds) {
        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(milliSeconds));
    }
    /**
     * hh is the 12-hour clock paired with the "a" marker, so 13:05 prints as 01:05 followed by
     * seconds and PM.
     */
    public static String getCreateDate(long milliSeconds) {
        String dateFormat = "dd-MM-yyyy hh:mm:ss a";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(milliSeconds));
    }
    /**
     * True only when the stamp's calendar day is strictly before today. Both calendars are moved
     * to 00:00 of their day by zeroing HOUR, AM_PM and the smaller fields; e.g. a stamp from
     * yesterday at 23:00 becomes yesterday 00:00, which is before today 00:00, so true, while any
     * time today gives equal calendars and false.
     */
    public static boolean canDeleteIt(long millis){
        String createdate = getReportDate(millis);

        String crdateparts[] = createdate.split("-");
        String cur_date = getReportDate(System.currentTimeMillis());
        String curdateparts[] = cur_date.split("-");
        Integer crMonth = Integer.parseInt(crdateparts[1]);


        Calendar beforeTime = Calendar.getInstance();
        beforeTime.setTimeInMillis(millis);
        beforeTime.set(Calendar.HOUR, 0);
        beforeTime.set(Calendar.MINUTE, 0);
        beforeTime.set(Calendar.SECOND, 0);
        beforeTime.set(Calendar.MILLISECOND, 0);
        beforeTime.set(Calendar.AM_PM, 0);

        Calendar currentcal = Calendar.getInstance();
        currentcal.setTimeInMillis(System.currentTimeMillis());
        currentcal.set(Calendar.HOUR, 0);
        currentcal.set(Calendar.MINUTE, 0);
        currentcal.set(Calendar.SECOND, 0);
        currentcal.set(Calendar.MILLISECOND, 0);
        currentcal.set(Calendar.AM_PM, 0);
        // getTimeInMillis resolves the pending field changes, and setting the same value back
        // recomputes every field from it.
        beforeTime.setTimeInMillis(beforeTime.getTimeInMillis());
        currentcal.setTimeInMillis(currentcal.getTimeInMillis());

        if (beforeTime.compareTo(currentcal) < 0) {
            return true;
        } else
            return false;
    }

    /**
     * Rebuilds the stamp's day from its dd-MM-yyyy text, sets that day's clock to the hours and
     * minutes held in timeoffset, and returns true while the current moment on today's date is at
     * or before it. Example: timeoffset 34,200,000 ms gives 09:30; with a stamp from today, now at
     * 09:10 is true and 09:45 is false.
     */
    public static boolean isTwoDatesSame(long before, long timeoffset){
        String createdate = getReportDate(before);

        String crdateparts[] = createdate.split("-");
        String cur_date = getReportDate(System.currentTimeMillis());
        String curdateparts[] = cur_date.split("-");


        // timeoffset is read as a duration since midnight: whole hours, then the leftover minutes;
        // 24 hours or more pushes HOUR_OF_DAY past 23, which the lenient Calendar rolls into the
        // next day.
        int offset =(int) TimeUnit.MILLISECONDS.toHours(timeoffset);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(timeoffset - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(timeoffset)));

        Calendar beforeTime = Calendar.getInstance();
        beforeTime.set(Calendar.DATE, Integer.parseInt(crdateparts[0]));
        beforeTime.set(Calendar.MONTH, Integer.parseInt(crdateparts[1]) - 1);
        beforeTime.set(Calendar.YEAR, Integer.parseInt(crdateparts[2]));
        beforeTime.set(Calendar.HOUR_OF_DAY,offset);
        beforeTime.set(Calendar.MINUTE,minutes);
        beforeTime.set(Calendar.SECOND, 0);

        Calendar cur_calendar = Calendar.getInstance();
        cur_calendar.set(Calendar.DATE, Integer.parseInt(curdateparts[0]));
        cur_calendar.set(Calendar.MONTH, Integer.parseInt(curdateparts[1]) - 1);
        cur_calendar.set(Calendar.YEAR, Integer.parseInt(curdateparts[2]));

        if (cur_calendar.compareTo(beforeTime) <=0 ) {
            return true;
        } else
            return false;
    }
    /**
     * Takes 00:00 on the stamp's day, adds timeoffset and one hour, and returns true while now is
     * at or before that deadline. Example: a 10-hour offset gives 11:00 on the stamp's day, so
     * 10:59 returns true and 11:01 false.
     */
    public static boolean isTimeOut(long before, long timeoffset){
        String createdate = getReportDate(before);

        String crdateparts[] = createdate.split("-");
        String cur_date = getReportDate(System.currentTimeMillis());
        String curdateparts[] = cur_date.split("-");
        int month = Integer.parseInt(crdateparts[1]);
        // Calendar.MONTH counts from zero, while the text's month counts from one.
        month = month - 1;


        Calendar beforeTime = Calendar.getInstance();
        beforeTime.set(Calendar.DATE, Integer.parseInt(crdateparts[0]));
        beforeTime.set(Calendar.MONTH, month);
        beforeTime.set(Calendar.YEAR, Integer.parseInt(crdateparts[2]));
        beforeTime.set(Calendar.HOUR, 0);
        beforeTime.set(Calendar.MINUTE,0);
        beforeTime.set(Calendar.SECOND, 0);
        beforeTime.set(Calendar.MILLISECOND, 0);
        beforeTime.set(Calendar.AM_PM, 0);

        Calendar currentTime = Calendar.getInstance();
        // one extra hour of grace on top of the offset
        beforeTime.setTimeInMillis(beforeTime.getTimeInMillis() + timeoffset + 3600*1000);
        currentTime.setTimeInMillis(System.currentTimeMillis());

        if (currentTime.compareTo(beforeTime) <=0 ) {
            return true;
        } else
            return false;
    }
    /**
     * Compares 00:00 of the stamp's day with 00:00 of today and returns true when today is not
     * later, so a stamp from today or a future day gives true and one from an earlier day gives
     * false.
     */
    public static boolean isTwoDatesSame(long before){
        String createdate = getReportDate(before);

        String crdateparts[] = createdate.split("-");
        String cur_date = getReportDate(System.currentTimeMillis());
        String curdateparts[] = cur_date.split("-");
        int month = Integer.parseInt(crdateparts[1]);
        month = month - 1;


        Calendar beforeTime = Calendar.getInstance();
        beforeTime.set(Calendar.DATE, Integer.parseInt(crdateparts[0]));
        beforeTime.set(Calendar.MONTH, month);
        beforeTime.set(Calendar.YEAR, Integer.parseInt(crdateparts[2]));
        beforeTime.set(Calendar.HOUR, 0);
        beforeTime.set(Calendar.MINUTE,0);
        beforeTime.set(Calendar.SECOND, 0);
        beforeTime.set(Calendar.MILLISECOND, 0);
        beforeTime.set(Calendar.AM_PM, 0);

        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.DATE, Integer.parseInt(curdateparts[0]));
        currentTime.set(Calendar.MONTH, Integer.parseInt(curdateparts[1]) - 1);
        currentTime.set(Calendar.YEAR, Integer.parseInt(curdateparts[2]));
        currentTime.set(Calendar.HOUR, 0);
        currentTime.set(Calendar.MINUTE,0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);
        currentTime.set(Calendar.AM_PM, 0);

        int ret = currentTime.get(Calendar.DATE);
        ret = currentTime.get(Calendar.MONTH);
        ret = currentTime.get(Calendar.YEAR);
        ret = beforeTime.get(Calendar.DATE);
        ret = beforeTime.get(Calendar.MONTH);
        ret = beforeTime.get(Calendar.YEAR);

        if (currentTime.compareTo(beforeTime) <=0 ) {
            return true;
        } else
            return false;
    }
    /**
     * Reads Settings.Global from API 17 and Settings.System below it; a missing entry defaults to
     * 0, so it reports the clock as not automatic.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Build.VERSION.SDK_INT >= 17 ? Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1 :
                Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
    }
    /**
     * Same split as isTimeAutomatic, for the automatic time-zone entry.
     */
    public static boolean isTimeZoneAutomatic(Context c) {
        return Build.VERSION.SDK_INT >= 17 ? Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1 : Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 0) == 1;
    }
    /**
     * Same midnight truncation as canDeleteIt with the comparison reversed: true when the stamp's
     * day is today or later, e.g. a stamp from today at 18:00 gives equal midnights and true, one
     * from yesterday gives false.
     */
    public static boolean isNTBTimeOut(long Before){
        String createdate = getReportDate(Before);

        String crdateparts[] = createdate.split("-");
        String cur_date = getReportDate(System.currentTimeMillis());
        String curdateparts[] = cur_date.split("-");
        Integer crMonth = Integer.parseInt(crdateparts[1]);


        Calendar beforeTime = Calendar.getInstance();
        beforeTime.setTimeInMillis(Before);
        beforeTime.set(Calendar.HOUR, 0);
        beforeTime.set(Calendar.MINUTE, 0);
        beforeTime.set(Calendar.SECOND, 0);
        beforeTime.set(Calendar.MILLISECOND, 0);
        beforeTime.set(Calendar.AM_PM, 0);

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        currentTime.set(Calendar.HOUR, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);
        currentTime.set(Calendar.AM_PM, 0);
        beforeTime.setTimeInMillis(beforeTime.getTimeInMillis());
        currentTime.setTimeInMillis(currentTime.getTimeInMillis());

        if (currentTime.compareTo(beforeTime) <= 0) {
            return true;
        } else
            return false;
    }
    /**
     * Reads date as a duration since midnight and returns true when that hour:minute is strictly
     * later than the current clock time, seconds ignored. Example: 14 h 05 min against now 14:03
     * is true; against 14:05 it is false because equal minutes do not count.
     */
    public static boolean isTimeExceed(long date){
        int offset =(int) TimeUnit.MILLISECONDS.toHours(date);
        int minutes =(int) TimeUnit.MILLISECONDS.toMinutes(date - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(date)));

        Calendar beforeTime = Calendar.getInstance();
        beforeTime.setTimeInMillis(System.currentTimeMillis());

        int cur_hour = beforeTime.get(Calendar.HOUR_OF_DAY);
        int cur_minute = beforeTime.get(Calendar.MINUTE);
        int cur_second =beforeTime.get(Calendar.SECOND);

        if (offset >cur_hour){
            return true;
        }
        if (offset == cur_hour){
            if (minutes > cur_minute)
                return true;
            else
                return false;
        } else
            return false;
    }
    /**
     * Returns -1 when minusday_date is not on today's date, 1 when it is today and the hour:minute
     * in millis is now or later, and 0 when it is today but that time has passed. Example: a stamp
     * from today, millis of 8 hours, now 09:00 gives 0.
     */
    public static int isTimeSame(long minusday_date, long millis){
        Calendar given_date = Calendar.getInstance();
        given_date.setTimeInMillis(minusday_date);
        given_date.set(Calendar.HOUR, 0);
        given_date.set(Calendar.MINUTE,0);
        given_date.set(Calendar.SECOND, 0);
        given_date.set(Calendar.MILLISECOND, 0);
        given_date.set(Calendar.AM_PM, 0);


        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());


        long offset = (int) TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millis)));
        // The current hour and minute are read here before currentTime is cleared to midnight
        // below; moving the clearing above would make both zero.
        int cur_hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int cur_minutes = currentTime.get(Calendar.MINUTE);

        int result =0;
        currentTime.set(Calendar.HOUR, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);
        currentTime.set(Calendar.AM_PM, 0);

        if (given_date.compareTo(currentTime) == 0){
            // the offset's hour:minute is now or later
            if (offset > cur_hour || (offset == cur_hour && minutes >= cur_minutes)) {
                result = 1;
            }
        } else{
            result = -1;

        }

        return result;

    }
    /**
     * Treats milliSeconds as a duration since midnight, writes it as 24-hour "HH:mm", parses that
     * and reprints it on the 12-hour clock. Example: 48,600,000 ms gives "13:30" and then "01:30
     * PM". Returns null only if the parse fails.
     */
    public static String getCreateTime(long milliSeconds) {

        String timestr = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(milliSeconds))));
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            final Date dateObj = sdf.parse(timestr);

            return new SimpleDateFormat("hh:mm a").format(dateObj);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats and reparses with the same "dd-MM-yyyy" pattern to drop the time, giving 00:00 of
     * that day in the default zone.
     */
    public static Date getDateFormat(long milliSeconds) {
        Date dateObj = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String date = sdf.format(new Date(milliSeconds));
        try {
            dateObj = sdf.parse(date);
        } catch (Exception e) {
            return null;
        }
        return dateObj;
    }
    /**
     * Returns Date.compareTo as text: "-1" when minusday falls on an earlier day than today, "0"
     * on the same day, "1" on a later day; null only if either conversion failed.
     */
    public static String isDaySame(long minusday){

        Date date1 = getDateFormat(minusday);
        Date date2 = getDateFormat(System.currentTimeMillis());
        if (date1 != null && date2 != null) {
            return date1.compareTo(date2) + "";
        } else
            return null;

    }
    /**
     * Compares only the hour of day, so a stamp from yesterday at 10:15 and a current time of
     * 10:50 still give true.
     */
    public static boolean isEventExists(long millis){
        Calendar curr_date = Calendar.getInstance();
        curr_date.setTimeInMillis(millis);
        int hour = curr_date.get(Calendar.HOUR_OF_DAY);

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        int current_hour = currentTime.get(Calendar.HOUR_OF_DAY);
        if (hour == current_hour)
            return true;
        return false;
    }

    /**
     * Formats with DATEFORMAT in the zone returned by TimeZone.getTimeZone("IST"); the output does
     * not carry the zone.
     */
    public static String get(long milliSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("IST"));
        return sdf.format(new Date(milliSeconds));
    }
    /**
     * Reads text in the layout that getEventName writes and reprints it with dashes and colons; an
     * unparsable string gives null.
     */
    public static String formatEventUniqueDate(String eventDate){
        String dateFormatStr = "ddMMyyyyHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatStr);
        dateFormat.setTimeZone(TimeZone.getTimeZone("IST"));

        String finalDateFormatStr = "dd-MM-yyyy HH:mm:ss a";
        SimpleDateFormat finalDateFormat = new SimpleDateFormat(finalDateFormatStr);
        finalDateFormat.setTimeZone(TimeZone.getTimeZone("IST"));

        String dateString= null ;
        try {
            long milis = dateFormat.parse(eventDate).getTime();
            dateString = finalDateFormat.format(milis);

        } catch (ParseException e) {

        }
        return dateString;
    }
    public static String convertMillisAsDateTimeString(long milliseconds){
        String dateFormat = "dd/MM/yyyy - HH:mm:ss a";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(new Date(milliseconds));
    }
    public static String convertMillisAsDateString(long milliseconds){
        String dateFormat = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(new Date(milliseconds));
    }
    public static String convertMillisAsTimeString(long milliseconds){
        String dateFormat = "hh:mm a";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(new Date(milliseconds));
    }
    public static String getDeviceDateTimeAsString(long milliSeconds)
    {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(milliSeconds));
    }
    public static String getTodayDateAsString(){
        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    /**
     * Names are built from the current time to the second plus "-" and filetype, so two calls
     * within the same second with the same filetype give equal names.
     */
    public static String getEventName(String filetype){
        String dateFormat = "ddMMyyyyHHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(System.currentTimeMillis()))+"-"+filetype;
    }
    /**
     * Formats now in UTC and parses it back in UTC, so the Date equals the current instant
     * truncated to whole seconds.
     */
    public static Date GetUTCdatetimeAsDate()
    {
        //note: doesn't check for null
        return StringDateStrToDate(GetUTCdatetimeAsString());
    }

    public static String GetUTCdatetimeAsString()
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date());
    }

    /**
     * Unparsable text is swallowed and null returned.
     */
    public static Date StringDateStrToDate(String StrDate)
    {
        Date dateToReturn = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATEFORMAT);
        // the text is UTC wall-clock time, as GetUTCdatetimeAsString writes it
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try
        {
            dateToReturn = dateFormat.parse(StrDate);
        }
        catch (ParseException e)
        {
        }
        return dateToReturn;
    }
    /**
     * Parses "dd-MM-yyyy" in the default zone and returns that day's 00:00 in millis; unparsable
     * text leaves dateObj null, so the getTime call throws NullPointerException.
     */
    public static long StringDateStrToTimeMillis(String dateStr)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date dateObj = null;

        try{
            dateObj = dateFormat.parse(dateStr);
        }
        catch (ParseException e) {
        }
        return dateObj.getTime();
    }

    /**
     * Checks run in order: "Today" when DateUtils.isToday holds, "Yesterday" when isYesterday
     * holds, otherwise dd/MM/yyyy.
     */
    public static String getDateAsTodayEtc(long parseTimeMillis)
    {
        if (DateUtils.isToday(parseTimeMillis)) //Today
            return "Today";

        if(isYesterday(parseTimeMillis))
            return "Yesterday";

        //if not today
        return convertMillisAsDateString(parseTimeMillis);
    }


    /**
     * Calendar.add steps back one day across month and year borders, so on the 1st of a month the
     * comparison is with the previous month's last day.
     */
    public static boolean isYesterday(long time)
    {
        Calendar now = Calendar.getInstance();
        Calendar cdate = Calendar.getInstance();
        cdate.setTimeInMillis(time);

        now.add(Calendar.DATE,-1);

        return now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == cdate.get(Calendar.MONTH)
                && now.get(Calendar.DATE) == cdate.get(Calendar.DATE);
    }
    /**
     * daysAgo is the elapsed time divided by 24 hours with the fraction dropped, so anything under
     * a day gives 0. Within that window a relative span text containing "sec" gives "Just Now",
     * otherwise the 12-hour time. Older stamps fall to dd/MM/yyyy.
     */
    public static String getSurfResultFormat(long locationTimeMillis)
    {
        int daysAgo = (int) ((System.currentTimeMillis() - locationTimeMillis) / DateUtils.DAY_IN_MILLIS);

        if(daysAgo == 0)
        {
            CharSequence out = DateUtils.getRelativeTimeSpanString(locationTimeMillis, System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE);
            // The match is on text, so it relies on the abbreviated relative wording containing
            // "sec".
            if (out.toString().contains("sec"))
            {
                return "Just Now";
            }
            return convertMillisAsTimeString(locationTimeMillis);
        }
        else if (DateUtils.isToday(locationTimeMillis)) //Today
            return "Today";

        else //if not today
            return convertMillisAsDateString(locationTimeMillis);
    }
    /**
     * Same "Just Now" test as getSurfResultFormat, without the day check; anything else is shown
     * as its 12-hour time.
     */
    public static String getTimeAsNowEtc(long mills)
    {
        CharSequence out = DateUtils.getRelativeTimeSpanString(mills, System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE);
        if (out.toString().contains("sec"))
        {
            return "Just Now";
        }
        return convertMillisAsTimeString(mills);
    }

    /**
     * Reads "yyyyMMdd" and prints "dd MMM yyyy"; a failed parse leaves date null, so the final
     * format call throws instead of returning.
     */
    public static String formatDateFromString(Context context, String dateInString)
    {
        SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
        Date date  = null;
        try
        {
            date = input.parse(dateInString);
        }
        catch (ParseException e) {}

        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        return format.format(date);
    }
    /**
     * Reads the "dd MMM yyyy" text that formatDateFromString(Context, String) writes; null when
     * parsing fails.
     */
    public static Date convertToDate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(date);
            return convertedDate;
        } catch (ParseException e) {
        }
        return null;
    }
    public static Date convertToDate(String date, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(date);
            return convertedDate;
        } catch (ParseException e) {
        }
        return null;
    }
    /**
     * Reads getTaskTimeStamp-style text and prints it to the second, dropping the milliseconds; a
     * failed parse leaves date1 null and the format call throws.
     */
    public static String formatDateFromString(String date){
        SimpleDateFormat input = new SimpleDateFormat(Constants.FileAndFolder.MEDIA_FILE_NAME_TIME_SUFFIX);
        Date date1  = null;
        try
        {
            date1 = input.parse(date);
        }
        catch (ParseException e) {}

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return format.format(date1);
    }


    /**
     * Current time on the 24-hour clock in the default zone.
     */
    public static String getBugReportUploadTime()
    {
        Long tsLong = System.currentTimeMillis();///milisecond
        String ts = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(tsLong);
        return ts;
    }

    /**
     * Millisecond-resolution stamp that formatDateFromString(String) can read back.
     */
    public static String getTaskTimeStamp()
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constants.FileAndFolder.MEDIA_FILE_NAME_TIME_SUFFIX);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Same formatter setup as getSatelliteDateTimeAsString, applied to the current instant.
     */
    public static String getSatelliteDateTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        //SET SATELLITE TIME
        sdf.setTimeZone(new SimpleTimeZone(0x00000002, "UTC"));

        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
