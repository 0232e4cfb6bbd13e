/*
 * Static helpers: one wraps a single string pair in a new Bundle; the other fetches a system
 * service by name after null-checking the context, failing with the given message if the service
 * is null.
 */
package app.firebase

import android.content.Context
import android.os.Bundle
import kotlin.jvm.internal.Intrinsics

object CastUtils {
  @JvmStatic
  fun stringBundle(key: String?, value: String?): Bundle {
    val bundle = Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  @JvmStatic
  fun requireSystemService(context: Context?, paramName: String?, serviceName: String?, message: String?): Any? {
    Intrinsics.checkNotNullParameter(context, paramName);
    val systemService = context!!.getSystemService(serviceName);
    Intrinsics.checkNotNull(systemService, message);
    return systemService;
  }
}
