package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.AppDispatchers
import com.telrenia.android.localnews.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class NoticeRemindCheck(private val viewModel: MeViewModel) {

    suspend fun run() {
        // Last stored remind sequence; 0 when it cannot be read.
        val seq = try {
            MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val source = UserServiceProvider
        source.collect(
            source.requestFlow { checkRemind(NoticeReq(seq, 0)) },
            RetryPolicy(true, object : CancellationPredicate {
                override fun shouldRetry(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }),
            { AppDispatchers.ioScope.launch { viewModel.showNoticeBadge() } }
        ) { response ->
            val count = response.count
            // A failed count write is swallowed, so the sequence and the reminder update still
            // run.
            try {
                MMKV.defaultMMKV().encode("unread_notice_count", count)
            } catch (e: Exception) {
                e.toString()
            }
            viewModel.remindSeq = response.seq
            viewModel.showNoticeBadge()
        }
    }
}
