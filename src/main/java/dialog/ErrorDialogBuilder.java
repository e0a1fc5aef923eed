package dialog;

import android.app.Dialog;
import android.content.Context;

import com.ixberel.ixberel.R;

/**
 * An error notice: the title "Error", the message when one is given, and one confirm button that
 * closes it. Made by its Builder, shown by the caller.
 */
public class ErrorDialogBuilder {

    public static class Builder {
        private final Context context;
        private final CharSequence message;

        public Builder(Context context, CharSequence message) {
            this.context = context;
            this.message = message;
        }

        public Dialog build() {
            return new AlertDialogBuilder.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .hideCancelButton()
                    .setPositiveButton("", (dialog, which) -> dialog.dismiss())
                    .create();
        }
    }
}
