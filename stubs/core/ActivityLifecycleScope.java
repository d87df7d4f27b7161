package core;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firestore's ActivityScope: callbacks run once when an activity stops, kept by a
 * fragment without UI that is added to the activity.
 */
public final class ActivityLifecycleScope {
    private ActivityLifecycleScope() {
    }

    /** The callbacks to run at the next stop; guarded by itself. */
    public static final class StopCallbacks {
        public final List<Runnable> runnables = new ArrayList<>();

        void run() {
            List<Runnable> due;
            synchronized (this) {
                due = new ArrayList<>(runnables);
                runnables.clear();
            }
            for (Runnable runnable : due) {
                runnable.run();
            }
        }
    }

    /** Runs its callbacks when its activity stops. */
    public static final class StopObserverFragment extends Fragment {
        public final StopCallbacks callbacks = new StopCallbacks();

        @Override
        public void onStop() {
            super.onStop();
            callbacks.run();
        }
    }

    /** The fragment as the type, or null; a fragment of another type under the tag is an error. */
    public static <T> T castFragment(Class<T> type, Object fragment, String tag) {
        if (fragment != null && !type.isInstance(fragment)) {
            throw new IllegalStateException("Fragment with tag '" + tag + "' is a " + fragment.getClass().getName()
                    + " but should be a " + type.getName());
        }
        return type.cast(fragment);
    }
}
