// Stand-in for UniversalToast (xyz.bboylin.universialtoast.UniversalToast), which no registry serves.
// It shows the message as a plain android.widget.Toast.
package xyz.bboylin.universialtoast;

import android.content.Context;
import android.widget.Toast;

public class UniversalToast {
    private final Toast toast;

    private UniversalToast(Toast toast) {
        this.toast = toast;
    }

    public static UniversalToast makeText(Context context, String text, int duration) {
        return new UniversalToast(Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
