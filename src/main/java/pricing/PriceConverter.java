package pricing;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * eCPM prices of the AdMob price ladder: a price rounded to the cent, and a price to the lower
 * bound of its price segment (steps of 10 from 80, 5 from 40, 4 from 24, 3 from 9, 1 from 5, else
 * 0.5; at least 0.01).
 */
public final class PriceConverter {
    private PriceConverter() {
    }

    public static double convert(double price) {
        return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double toPriceSeg(double price) {
        double step;
        if (price >= 80.00) {
            step = 10.00;
        } else if (price >= 40.00) {
            step = 5.00;
        } else if (price >= 24.00) {
            step = 4.00;
        } else if (price >= 9.00) {
            step = 3.00;
        } else if (price >= 5.00) {
            step = 1.00;
        } else {
            step = 0.50;
        }
        return Math.max((int) (price / step) * step, 0.01);
    }
}
