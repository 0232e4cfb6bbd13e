package holder;

/** Holds one value for a later step; kind tells the holders apart (the Pangle native show uses 2). */
public class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
