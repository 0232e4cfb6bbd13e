/*
 * Holds the ticker's columns and updates them together. computeWidth sums each column's l after
 * calling its a(). savePositions copies l into n. applyAnimationFraction recomputes every column
 * for one animation fraction.
 */
package ticker.internal;

import com.robinhood.ticker.a_2;
import com.robinhood.ticker.b_2;
import com.robinhood.ticker.c_2;

import util.AdLogger;

import java.util.ArrayList;
import java.util.HashSet;

public final class TickerColumns {
    public HashSet dirtyColumns;
    public final ArrayList<b_2> columns = new ArrayList<>();
    public final c_2 metrics;
    public a_2[] tickerArray;

    public TickerColumns(c_2 metrics) {
        this.metrics = metrics;
    }

    public final float computeWidth() {
        int size = this.columns.size();
        float f = 0.0f;
        for (int i = 0; i < size; i++) {
            b_2 column = this.columns.get(i);
            column.a();
            f += column.l;
        }
        return f;
    }

    public final void savePositions() {
        int size = this.columns.size();
        for (int i = 0; i < size; i++) {
            b_2 column = this.columns.get(i);
            column.a();
            column.n = column.l;
        }
    }

    public final void applyAnimationFraction(float f) {
        int size = this.columns.size();
        for (int i = 0; i < size; i++) {
            b_2 column = this.columns.get(i);
            // At the final fraction each column takes d as its c and clears o and p before the
            // last update.
            if (f == 1.0f) {
                column.c = column.d;
                column.o = 0.0f;
                column.p = 0.0f;
            }
            float height = column.b.c;
            // height cancels out, so abs is |g - f| times the fraction; for example g 7, f 2 and
            // fraction 0.5 give 2.5, so whole is 2, h becomes 2 * q + 2 and i gets 0.5 * height *
            // q plus half of p.
            float abs = Math.abs(column.g - column.f) * height * f / height;
            int whole = (int) abs;
            float offset = (1.0f - f) * column.p;
            int direction = column.q;
            column.i = (abs - whole) * height * direction + offset;
            column.h = whole * direction + column.f;
            column.j = height;
            float start = column.k;
            column.l = AdLogger.interpolate(column.m, start, f, start);
        }
    }
}
