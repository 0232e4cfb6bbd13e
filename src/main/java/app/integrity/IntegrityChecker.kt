/*
 * Runs the integrity-detection model on a piece of text and reports whether it was flagged. Every
 * exception is passed to ExceptionGuard. When the guard already tracks this object, the check
 * returns false without calling the model.
 */
package app.integrity

import app.crash.ExceptionGuard
import ml.MtmlEngine

object IntegrityChecker {
  @JvmField var disabled: Boolean = false;
  @JvmField var loaded: Boolean = false;
  fun checkIntegrity(text: String?): Boolean {
    if ((ExceptionGuard.isTracked(this))) return false;
    val tracked: Boolean;
    try {
      tracked = ExceptionGuard.isTracked(this);
    } catch (e: Throwable) {
      ExceptionGuard.report(e,this);
      return false;
    };
    // Anything other than "none" from the integrity model counts as flagged.
    val result: String? = if (!tracked) {
      try {
        // The model takes a 30-wide float row next to the text; every feature here is zero, so
        // only the text affects the prediction.
        val features = FloatArray(30);
        for (i in 0 .. (30) - 1) {
          features[i] = 0f;
        };
        val predictions = MtmlEngine.predict(MtmlEngine.Mode.MTML_INTEGRITY_DETECT,arrayOf(features),arrayOf(text));
        // A null prediction array or a null first entry falls back to "none".
        if (predictions != null) { predictions[0] ?: "none" } else { "none" };
      } catch (e: Throwable) {
        try {
          ExceptionGuard.report(e,this);
        } catch (e2: Throwable) {
          ExceptionGuard.report(e2,this);
          return false;
        };
        null;
      };
    } else null;
    try {
      return ("none" != result);
    } catch (e: Throwable) {
      ExceptionGuard.report(e,this);
      return false;
    };
  }
}
