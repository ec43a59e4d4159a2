/*
 * Inflates a loading layout into itself and shows or hides it from a SocialLogin's isLoggingIn
 * state. showIfLoggedIn fades it in over 250 ms, while hideIfLoggedOut hides it at once.
 */
package com.selrano.fantasydeportes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.widget.SocialLogin;

public class WaitingSocialLogin extends RelativeLayout{
    private View loadingView;

    public WaitingSocialLogin(Context context) {
        super(context);
        inflateView();
    }

    public WaitingSocialLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    private void inflateView(){
        // inflate with a root attaches to and returns that root, so loadingView is this layout and
        // the visibility calls act on the whole view.
        loadingView = inflate(getContext(), R.layout.view_waiting_social_login, this);
    }

    public void showIfLoggedIn(SocialLogin socialLogin){
        if(socialLogin.isLoggingIn()){
            loadingView.setVisibility(VISIBLE);
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(250);
            loadingView.setAnimation(anim);
        }
    }

    public void hideIfLoggedOut(SocialLogin socialLogin){
        if(!socialLogin.isLoggingIn()){
            loadingView.setVisibility(GONE);
        }
    }
}
