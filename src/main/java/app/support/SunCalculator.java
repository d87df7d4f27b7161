/*
 * Computes sunrise and sunset as epoch milliseconds for a given moment and position, and records
 * in state whether that moment falls between them.
 */
package app.support;

import static java.lang.Math.PI;
import static java.lang.Math.acos;
import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public final class SunCalculator {

    public static SunCalculator instance = null;
    public long sunrise;
    public long sunset;
    public int state;

    // Day counts start at 2000-01-01 12:00 UTC (946728000000L ms)
    public final void computeSunTimes(long referenceTime, double latitude, double longitude) {
        // Fractional days since the epoch in the comment above; a reference time of exactly
        // 946728000000 + 86400000 gives 1.0.
        float daysElapsed = (referenceTime - 946728000000L) / 86400000f;
        float meanAnomaly = (6.24006f + 0.01720197f * daysElapsed);
        double meanAnomalySin = sin(meanAnomaly);
        double eclipticLon = meanAnomaly + 0.03341960161924362 * meanAnomalySin;
        double doubleMeanAnomaly = sin(2 * meanAnomaly);
        eclipticLon += 0.00034906598739326 * doubleMeanAnomaly;
        double tripleMeanAnomaly = sin(3 * meanAnomaly);
        eclipticLon += 5.236000106378924e-06 * tripleMeanAnomaly;
        eclipticLon = eclipticLon + 1.796593063 + PI;
        double solarTransitTime = daysElapsed - 0.0009f + (longitude / 360f);
        // Rounding picks the solar noon of the whole day nearest the estimate: with longitude 0
        // and 100.3 days elapsed, 100.2991 rounds to 100.
        double partialJulianCycleSrt = Math.round(solarTransitTime) + 0.0009f - (longitude / 360f);
        double meanSolarNoon = partialJulianCycleSrt + 0.0053 * meanAnomalySin;
        meanSolarNoon -= 0.0069 * sin(2 * eclipticLon);
        double solarDeclination = asin(sin(0.4092797040939331) * sin(eclipticLon));
        double latitudeRadians = latitude * 0.01745329238474369;
        double cosFactor = (sin(-0.10471975803375244) - sin(latitudeRadians) * sin(solarDeclination)) / (cos(latitudeRadians) * cos(solarDeclination));
        // When cosFactor is 1 or more, or -1 or less, acos has no value, so no crossing exists;
        // both times become -1 and only state tells the two cases apart.
        if (cosFactor >= 1) {
            state = 1;
            sunrise = -1;
            sunset = -1;
        } else if (cosFactor <= -1) {
            state = 0;
            sunrise = -1;
            sunset = -1;
        } else {
            // Half the day length as a fraction of a day: cosFactor 0 gives acos π/2, so hourAngle
            // is 0.25 and sunrise and sunset fall six hours either side of noon.
            float hourAngle = (float) (acos(cosFactor) / (2 * PI));
            sunset = Math.round(86400000 * (meanSolarNoon + hourAngle)) + 946728000000L;
            sunrise = Math.round(86400000 * (meanSolarNoon - hourAngle)) + 946728000000L;
            if (sunrise < referenceTime && sunset > referenceTime) {
                state = 0;     // day
            } else {
                state = 1;     // night
            }
        }
    }
}
