package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's AlertDialog (no registry reached here serves it): its
 * Builder is the framework's dialog builder.
 */
public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
