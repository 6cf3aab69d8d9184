// Stand-in for the JD Kepler library's JDKeplerManager: init reports success to its listener on the main thread and the flags are only kept.
package sdklogindemo.example.com.apklib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;

public class JDKeplerManager {
    /** The JD department store ("京东百货") page. */
    public static final String SHOP_URL = "https://m.jd.com/";
    private static JDKeplerManager instance;
    private boolean status;
    private boolean h5;

    public static synchronized JDKeplerManager getInstance() {
        if (instance == null)
            instance = new JDKeplerManager();
        return instance;
    }

    public void init(Context context, final AsyncInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /** Opens JD pages as web pages rather than in the JD app. */
    public void useH5() {
        h5 = true;
    }

    /** Opens the JD shop page; with no JD app here it always opens as a web page in the browser. */
    public void openShop(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SHOP_URL)));
    }
}
