package app.splash

object ErrorLogger: (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.toString()
        }
    }
