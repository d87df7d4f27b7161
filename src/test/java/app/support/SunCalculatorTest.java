package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;

import org.junit.Test;

public class SunCalculatorTest {
    private final SunCalculator sun = new SunCalculator();

    private static long at(String time) {
        return Instant.parse(time).toEpochMilli();
    }

    /** On the equator at the equinox the sun is 6 degrees below the horizon near 05:43 and 18:31 UTC. */
    @Test
    public void givesTimesAndDayOrNightForPlaceAndDay() {
        // The state follows the given instant: 0 while the sun is up, 1 at night. At 02:00 the
        // sunrise returned is still ahead on the same day.
        sun.computeSunTimes(at("2024-03-20T12:00:00Z"), 0, 0);
        assertEquals(0, sun.state);
        // Five-minute tolerance, since the computed times are approximate.
        assertEquals(at("2024-03-20T05:43:00Z"), sun.sunrise, 300000);
        assertEquals(at("2024-03-20T18:31:00Z"), sun.sunset, 300000);
        sun.computeSunTimes(at("2024-03-20T02:00:00Z"), 0, 0);
        assertEquals(1, sun.state);
        assertTrue(sun.sunrise > at("2024-03-20T02:00:00Z"));
    }

    @Test
    public void polarNightAndMidnightSunHaveNoTimes() {
        // At 78 degrees north the sun stays down at the December solstice and up at the June one.
        // Sunrise and sunset are then -1, and only state tells day from night.
        sun.computeSunTimes(at("2024-12-21T12:00:00Z"), 78, 15);
        assertEquals(1, sun.state);
        assertEquals(-1, sun.sunrise);
        assertEquals(-1, sun.sunset);
        sun.computeSunTimes(at("2024-06-21T00:00:00Z"), 78, 15);
        assertEquals(0, sun.state);
        assertEquals(-1, sun.sunrise);
        assertEquals(-1, sun.sunset);
    }
}
