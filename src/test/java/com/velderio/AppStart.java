/*
 * Serves the replies from a file on a loopback WebSocket, points the app at it, and then drives
 * the activities by hand: the Welcome screen is built from the intent that MainActivity starts.
 * After the sign-in click, it polls until the profile exists before printing the user, balance and
 * currency.
 */
package com.velderio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.AppTest;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.NetworkController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import backend.BackendStandIn;

/**
 * Starts the app as a user would, under Robolectric: the backend stand-in with stubs/replies.json,
 * then MainActivity, then a sign-in with the demo user. Prints each screen it reaches and its text.
 * README's start command runs it; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        // The path is relative to the working directory; a missing file throws IOException before
        // anything starts.
        backend.loadReplies(Paths.get("stubs/replies.json"));
        NetworkController.setBackendAddress(backend.startOnLoopback());
        // Dry run keeps analytics hits from being sent during the run.
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== MainActivity" + (main.isFinishing() ? " (finished)" : ""));
        // Robolectric does not follow activity starts, so the Welcome screen is built from the
        // intent that MainActivity started.
        WelcomeViewActivity welcome = Robolectric.buildActivity(WelcomeViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The form is printed only once it is on screen, which waitFor polls for.
        AppTest.waitFor(() -> welcome.findViewById(R.id.sign_in_form).isShown());
        show(welcome);

        ((EditText) welcome.findViewById(R.id.user_name)).setText("demo");
        ((EditText) welcome.findViewById(R.id.password)).setText("demo");
        System.out.println("   (signing in as demo)");
        welcome.findViewById(R.id.sign_in).performClick();
        // Signing in ends when the profile reply has been stored, so the run polls for a non-null
        // profile before reading it.
        AppTest.waitFor(() -> DataController.getInstance().getProfileData().getUserProfileGlobal() != null);
        show(welcome);
        UserProfileGlobal profile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        System.out.println("   signed in: " + DataController.getInstance().isSignIn() + ", user " + profile.getUsername()
                + ", balance " + profile.getBalance() + " " + profile.getCurrencyName());
        backend.stop();
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        // Printing starts from the decor view so that the whole window is walked.
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not shown is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ProgressBar) {
            System.out.println("   (loading)");
        } else if (view instanceof EditText) {
            System.out.println("   [" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Children are printed depth-first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
