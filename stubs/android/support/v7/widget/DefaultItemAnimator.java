package android.support.v7.widget;

/**
 * Stand-in for the support library's DefaultItemAnimator (no registry reached here serves it):
 * the stand-in RecyclerView shows changes at once, without animation.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
