/*
 * Finishes sign-up after Firebase Auth reports on account creation. On success it builds a user
 * record from the entered name and email, the new user's UID and a token already held in the
 * "name" preferences, and saves the same four values locally. It then writes the record to the
 * Firestore "Users" collection and hands completion to UserSaveListener. On failure it hides the
 * sign-up spinner and shows a short toast.
 */
package com.telvonix.tfp;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public final class AccountCreateListener implements OnCompleteListener<FirebaseUser> {

    /**
     * Gives access to the sign-up screen, which supplies the preferences, the progress bar and the
     * toast context.
     */
    public final SignupClickListener clickListener;
    public final String name;
    public final String email;

    public AccountCreateListener(SignupClickListener clickListener, String name, String email) {
        this.clickListener = clickListener;
        this.name = name;
        this.email = email;
    }

    @Override
    public final void onComplete(@NonNull Task<FirebaseUser> task) {
        if (task.isSuccessful()) {
            Map<String, Object> users = new HashMap<>();
            users.put("Name", name);
            users.put("Email", email);
            users.put("Uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
            // The token is only read here; if none was stored earlier it defaults to the empty
            // string, and that empty value is what gets saved both locally and in Firestore.
            SharedPreferences sf = clickListener.signupScreen.getSharedPreferences("name", Context.MODE_PRIVATE);
            String token = sf.getString("token", "");
            users.put("Token", token);
            SharedPreferences.Editor editor = sf.edit();
            editor.putString("Name", name);
            editor.putString("Email", email);
            editor.putString("Uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
            editor.putString("Token", token);
            editor.apply();
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // The document ID is the user's UID, so a second write for the same user replaces the
            // earlier record instead of adding another.
            db.collection("Users").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).set(users).addOnCompleteListener(new UserSaveListener(this));

        } else {
            clickListener.signupScreen.progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(clickListener.signupScreen, "Can't Signup", Toast.LENGTH_SHORT).show();
        }
    }
}
