package app.callbacks

interface PairCallback<T, W> {
    fun onSecond(w: W)
    fun onPair(t: T, w : W)
}
