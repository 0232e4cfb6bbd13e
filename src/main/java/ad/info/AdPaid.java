/*
 * Mutable record of one ad revenue amount with its currency, precision, label and count.
 */
package ad.info;

/**
 * Description: 广告收入
 */
public final class AdPaid {
    public double paidValue;
    public String currency;
    public int precision;
    public String label;
    public int count;
    /**
     * Starts false; the constructor never sets it.
     */
    public boolean sent = false;

    public AdPaid(double paidValue, final String currency, final int precision, final String label, final int count) {
        this.paidValue = paidValue;
        this.currency = currency;
        this.precision = precision;
        this.label = label;
        this.count = count;
    }

    /**
     * label, count and sent are left out of the string.
     */
    @Override
    public String toString() {
        return "AdPaid{" +
                "paid_value=" + paidValue +
                ", currency='" + currency + '\'' +
                ", precision=" + precision +
                '}';
    }
}
