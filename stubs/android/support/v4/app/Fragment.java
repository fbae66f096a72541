package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment (no registry reached here serves it): the Android
 * framework's own fragment does the work.
 */
public class Fragment extends android.app.Fragment {
}
