/*
 * Ends sign-up once the Firestore user-record write completes: it hides the spinner, opens
 * MainActivity and closes the sign-up screen.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class UserSaveListener implements OnCompleteListener<Void> {
    public final AccountCreateListener accountListener;

    public UserSaveListener(AccountCreateListener accountListener) {
        this.accountListener = accountListener;
    }


    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        // The task's success is not checked, so these steps run whether the write succeeded or
        // failed.
        accountListener.clickListener.signupScreen.progressBar.setVisibility(View.INVISIBLE);
        accountListener.clickListener.signupScreen.startActivity(new Intent(accountListener.clickListener.signupScreen, MainActivity.class));
        accountListener.clickListener.signupScreen.finish();
    }
}
