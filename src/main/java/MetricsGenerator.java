import java.util.concurrent.ThreadLocalRandom;

/**
 * Makes the simulated temperature reading that every writer stores with its other readings.
 */
public class MetricsGenerator {

    // A temperature in degrees, from -20 up to but not including 40.
    public static double generateTemp() {
        return ThreadLocalRandom.current().nextDouble(-20, 40);
    }
}
