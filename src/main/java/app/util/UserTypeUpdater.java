package app.util;

import app.coroutine.ScopeFactory;
import app.init.Initializer;
import app.network.api.UserCenter;
import com.telrenia.android.localnews.network.rsp.User;

public final class UserTypeUpdater implements Initializer.InitListener {
    public final boolean notifyChange;
    public final int userType;

    public UserTypeUpdater(int userType , boolean notifyChange) {
        this.userType = userType;
        this.notifyChange = notifyChange;
    }

    @Override
    public void init(Initializer.InitResult value) {
        UserCenter session = UserCenter.INSTANCE;
        User user = session.getUser();
        // With no saved user the local update is skipped, but the task below still runs.
        if (user != null) {
            user.setUserType(userType);
            session.updateUser(user);
        }
        // 启动协程处理后续逻辑
        ds.b_2 dispatcher = wr.u0_2.b;
        // Launches UpdateUserTypeTask on a scope whose errors go to CoroutineErrorHandler.
        wr.g_2.c(ScopeFactory.create(dispatcher, dispatcher, CoroutineErrorHandler.INSTANCE), null, 0,
                new UpdateUserTypeTask(notifyChange, userType, null), 3);
    }
}
