/*
 * Preload listener that writes a new user type into the current user, if there is one, and saves
 * that user. It then launches UpdateUserTypeTask on an IO-dispatcher scope, passing it
 * notifyChange and the type.
 */
package app.util;

import kotlinx.coroutines.BuildersKt;
import preload.PreloadManager;
import app.network.api.UserCenter;
import com.telrenia.android.localnews.network.rsp.User;

public final class UserTypeUpdater implements PreloadManager.PreloadListener {
    public final boolean notifyChange;
    public final int userType;

    public UserTypeUpdater(int userType , boolean notifyChange) {
        this.userType = userType;
        this.notifyChange = notifyChange;
    }

    @Override
    public void onResult(PreloadManager.InitResult value) {
        UserCenter session = UserCenter.INSTANCE;
        User user = session.getUser();
        // With no current user, the local update is skipped but the task is still launched.
        if (user != null) {
            user.setUserType(userType);
            session.updateUser(user);
        }
        // 启动协程处理后续逻辑
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // Launches UpdateUserTypeTask on a scope whose errors go to AppDispatchers.errorHandler.
        BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher.plus(AppDispatchers.INSTANCE.getErrorHandler())), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new UpdateUserTypeTask(notifyChange, userType, null));
    }
}
