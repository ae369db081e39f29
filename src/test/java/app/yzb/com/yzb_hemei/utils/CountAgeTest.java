package app.yzb.com.yzb_hemei.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDate;

/** CountAge gives the age in whole years from a birthday, and 0 for none. */
public class CountAgeTest {

    @Test
    public void countsYearsFromTheBirthday() {
        assertEquals("30岁", CountAge.getAge(LocalDate.now().minusYears(30).toString()));
        assertEquals("0 岁", CountAge.getAge(LocalDate.now().minusDays(100).toString()));
        assertEquals("0 岁", CountAge.getAge(""));
    }
}
