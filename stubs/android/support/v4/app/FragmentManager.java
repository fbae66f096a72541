package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager (no registry reached here serves it): hands
 * on to the activity's framework fragment manager.
 */
public class FragmentManager {

    final android.app.FragmentManager framework;

    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }
}
