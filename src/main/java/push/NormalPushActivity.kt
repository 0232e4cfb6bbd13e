package push

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity

/**
 * Landing screen of a normal news push: the tap goes on, with its extras, to NotifySplashActivity,
 * which opens the news; like the other push screens it is left out of the app's lifecycle count.
 */
class NormalPushActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, NotifySplashActivity::class.java).putExtras(intent))
        finish()
    }
}
