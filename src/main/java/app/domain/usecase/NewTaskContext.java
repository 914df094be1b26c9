package app.domain.usecase;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * The use cases' context is the application's, and from Android 9 a start from outside an activity needs a new task.
 */
final class NewTaskContext extends ContextWrapper {
    NewTaskContext(Context base) {
        super(base);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
