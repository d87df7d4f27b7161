package com.telvonix.tfp;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On success, tells the user to check their email and goes back to login.
 */
public final class ResetCompleteListener implements OnCompleteListener<Void> {
    public final ResetClickListener parent;

    public ResetCompleteListener(ResetClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        // A failed request shows nothing and leaves the progress bar visible, so the user has no
        // signal to retry.
        if(task.isSuccessful()) {
            Toast.makeText(parent.activity, "Please Check Your Email", Toast.LENGTH_SHORT).show();
            parent.activity.startActivity(new Intent(parent.activity, Login_Screen.class));
            parent.activity.progressBar.setVisibility(View.INVISIBLE);
            parent.activity.finish();
        }
    }
}
