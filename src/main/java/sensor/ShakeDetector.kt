/*
 * Turns sensor readings into a shake trigger by dividing each event's first three values by
 * standard gravity, combining them into one magnitude and comparing that with SHAKE_THRESHOLD.
 * Above the threshold, the registered listener is treated as a TaskContinuation and its
 * enableAutoLogging is called. Both callbacks return at once while ExceptionGuard marks this
 * detector disabled, and any throwable inside them is reported to ExceptionGuard instead of
 * propagating.
 */
package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.callbacks2.TaskContinuation
import app.crash.ExceptionGuard
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    /**
     * The threshold is in multiples of standard gravity: readings of (20, 10, 5) give sqrt(525) ≈
     * 22.9, about 2.34 g, which triggers; (0, 0, 9.81) gives about 1.0 g, which does not.
     */
    private val SHAKE_THRESHOLD = 2.3

    @JvmField
    var listener: ShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (ExceptionGuard.isDisabled(this)) {
            return
        }
        try {
            // With no listener set, the reading is ignored.
            listener?.let {
                val x: Double = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y: Double = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z: Double = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // 根据三个轴向的变化值用勾股定理计算
                val force = sqrt(x * x + y * y + z * z)
                // 若晃动值大于2.3
                if (force > SHAKE_THRESHOLD) {
                    // 监听回调接口
                    (it as TaskContinuation).enableAutoLogging()
                }
            }
        } catch (e: Throwable) {
            ExceptionGuard.report(
                e, this@ShakeDetector
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (ExceptionGuard.isDisabled(this)) {
            return
        }
        try {

        } catch (e: Throwable) {
            ExceptionGuard.report(
                e, this@ShakeDetector
            )
        }
    }

    interface ShakeListener

}
