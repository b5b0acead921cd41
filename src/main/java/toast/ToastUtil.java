/*
 * Shows short toasts with the application context from AppContextHolder, so no activity is needed;
 * showRes looks up the text through ResourceUtils first.
 */
package toast;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.cl.test.util.AppContextHolder;
import com.cl.test.util.ResourceUtils;

public class ToastUtil {
    public static void show(String message) {
        Toast.makeText(AppContextHolder.get(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(@StringRes int resId) {
        show(ResourceUtils.getStringResource(resId));
    }
}
