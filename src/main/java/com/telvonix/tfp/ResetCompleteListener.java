package com.telvonix.tfp;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On success, tells the user to check their email and goes back to login; on failure, tells why.
 */
public final class ResetCompleteListener implements OnCompleteListener<Void> {
    public final ResetClickListener parent;

    public ResetCompleteListener(ResetClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if(task.isSuccessful()) {
            Toast.makeText(parent.activity, "Please Check Your Email", Toast.LENGTH_SHORT).show();
            parent.activity.startActivity(new Intent(parent.activity, Login_Screen.class));
            parent.activity.progressBar.setVisibility(View.INVISIBLE);
            parent.activity.finish();
        } else {
            // Tells why, so the user can correct the email or try again.
            Toast.makeText(parent.activity, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            parent.activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
