package encoding

import android.util.Base64

/** The JSON that share and deep links carry in their args (Base64, as the link's "+" handling shows). */
fun String.decode(): String = String(Base64.decode(this, Base64.DEFAULT), Charsets.UTF_8)
