/*
 * Turns a yyyy-MM-dd birthday into an age label. It parses both the birthday and today's date and
 * counts whole years once more than 365 days have passed. Null, empty, unparseable or future
 * birthdays keep the default.
 */
package app.yzb.com.yzb_hemei.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/***
 * 传入生日的日期，得到年龄
 */

public class CountAge {

    /**
     * 传入生日日期，获得年龄
     */
    public static String getAge(String dataSta) {
        // The default has a space before 岁, while computed ages do not.
        String dataOfYear = "0 岁";
        if (dataSta == null || dataSta.isEmpty()) {
            return dataOfYear;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = df.parse(getCurrentDate()); //当前日期
            Date d2 = df.parse(dataSta); //生日日期
            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
            // Integer division floors to whole days; hours and minutes below are computed only for
            // the log line.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            //大于365天显示年，否则显示为0
            if (days > 365) {
                // The age counts whole calendar years up to today, while 365 days or fewer stays
                // "0 岁".
                int year = fullYears(d2, d1);
                dataOfYear = year + "岁";
            }
            System.out.println("" + days + "天" + hours + "小时" + minutes
                    + "分");
        } catch (Exception e) {

        }
        return dataOfYear;
    }

    private static int fullYears(Date birth, Date today) {
        Calendar b = Calendar.getInstance();
        b.setTime(birth);
        Calendar t = Calendar.getInstance();
        t.setTime(today);
        // Year difference, minus one when today's month and day fall before the birthday's. For
        // example, someone born on day 10 of a month and checked on day 9 of the same month 24
        // years later gets 23.
        int years = t.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (t.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || (t.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && t.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }


    /**
     * 获取当前日期时间，格式 yyyy-MM-dd hh:mm:ss
     */
    public static String getCurrentDate() {
        // hh is the 12-hour field; getAge uses only the date part.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return sDateFormat.format(new Date());
    }
}
