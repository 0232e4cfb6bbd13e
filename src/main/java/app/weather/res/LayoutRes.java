/*
 * Two named int constants, inlined at compile time into every class that reads them.
 */
package app.weather.res;

public final class LayoutRes {
    public final static int item_weather = 2131559104;
    public final static int weather_index_tip = 2131559415;

}
