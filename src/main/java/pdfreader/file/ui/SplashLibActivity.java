/*
 * Shows the splash layout for two seconds, then starts HomeLibActivity and finishes itself so Back
 * does not return to the splash.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import pdfreader.file.ui.editor.BaseActivity;

public class SplashLibActivity extends BaseActivity {

    private Handler handler;
    private Runnable launchHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdController.getIntlayout("sodk_splash"));
        Activity activity = this;
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread.
        handler = new Handler();
        launchHome = new Runnable() {
            @Override
            public void run() {
                /* Create an intent for the home activity */
                Intent intent = new Intent(activity, HomeLibActivity.class);

                /* Start the home activity */
                startActivity(intent);

                /* Finish current activity (splash activity)*/
                finish();
            }
        };
        handler.postDelayed(launchHome, 2000);


    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing the pending runnable stops HomeLibActivity from starting after the splash
            // is gone, such as when the user leaves within the two seconds.
            handler.removeCallbacks(launchHome);
        }
        super.onDestroy();
    }
}
