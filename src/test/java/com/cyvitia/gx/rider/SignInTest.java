package com.cyvitia.gx.rider;

import com.cyvitia.gx.rider.ui.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SignInTest extends AppTest {

    @Test
    public void startSignedOutOpensWelcome() {
        WelcomeActivity welcome = follow(launch(), WelcomeActivity.class);
        assertEquals("Sign in with Google", welcome.btnGoogleSignIn.getText().toString());
        assertEquals("Sign in with Facebook", welcome.btnFacebookSignIn.getText().toString());
        assertEquals("Sign in with SMS", welcome.txtSmsSignIn.getText().toString());
    }
}
