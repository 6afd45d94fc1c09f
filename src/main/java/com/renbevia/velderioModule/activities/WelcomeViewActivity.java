package com.renbevia.velderioModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.NetworkController;

/**
 * The sign-in screen: a loading indicator until the backend's session is there, then the form.
 */
public class WelcomeViewActivity extends AppCompatActivity {
    /** Blocks repeated sign-in taps while a sign-in request is on its way. */
    public static boolean sCanSignIn = true;
    private View loading;
    private View signInForm;
    private EditText userName;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_view);
        loading = findViewById(R.id.loading);
        signInForm = findViewById(R.id.sign_in_form);
        userName = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sCanSignIn) {
                    return;
                }
                sCanSignIn = false;
                NetworkController.getNetworkController().login(userName.getText().toString(), password.getText().toString());
            }
        });
        NetworkController.getNetworkController().connect();
    }

    /** Ends the loading and shows the sign-in form. */
    public void animationEnd() {
        loading.setVisibility(View.GONE);
        signInForm.setVisibility(View.VISIBLE);
    }

    public void setUserNamePasswordEmpty() {
        userName.setText("");
        password.setText("");
    }
}
