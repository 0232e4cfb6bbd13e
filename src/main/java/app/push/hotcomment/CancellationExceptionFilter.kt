package app.push.hotcomment

import java.util.concurrent.CancellationException
import p7.h_2

class CancellationExceptionFilter : h_2 {
    override fun a(e: Throwable): Boolean {
        return e is CancellationException
    }
}
