// Stand-in for the support library's NotificationCompat: its Builder is the androidx one, with the chained setters returning this type.
package android.support.v4.app;

import android.content.Context;

public class NotificationCompat {

    private NotificationCompat() {
    }

    public static class Builder extends androidx.core.app.NotificationCompat.Builder {

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setSmallIcon(int icon) {
            super.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setWhen(long when) {
            super.setWhen(when);
            return this;
        }

        @Override
        public Builder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }
    }
}
