/*
 * Builds the home screen: a row of category buttons, a two-column grid of stores and a list of
 * top-rated menu items, all filled from Firestore. Stores come from "Stores" ordered by Store_no,
 * and each store's documents in "Store Owners" supply token, uid and live status; results are
 * re-sorted into store order as they arrive. Menu items come from "Menu" ordered by rating, and
 * each waits on its own owner lookup before it is added, up to five items. A progress bar covers
 * the store query and a non-cancelable dialog covers the menu loading.
 */
package app.shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.telvonix.tfp.MoreCategories;
import com.telvonix.tfp.R;
import com.telvonix.tfp.Search_by_Categories;

import java.util.ArrayList;
import java.util.Comparator;

public class HomeFragment extends Fragment {

    public FirebaseFirestore db;
    public RecyclerView storesRecycler, itemsRecycler;
    public ProgressBar progressBar;
    /**
     * Shared with storeAdapter and filled by the nested owner callbacks, one entry per matching
     * owner document, so a store with two owner documents appears twice.
     */
    public ArrayList<StoreEntry> storeList;
    public StoreAdapter storeAdapter;
    /**
     * Shared with itemAdapter; holds at most five items, as the owner callbacks stop adding once
     * counter reaches five.
     */
    public ArrayList<CartItem2> itemList;
    public MenuItemAdapter itemAdapter;
    public LinearLayout pizzaButton, burgerButton, vadaPavButton, dosaButton, paniPuriButton, moreButton;
    public FragmentActivity activityContext;

    public HomeFragment() {
        new Handler();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        db = FirebaseFirestore.getInstance();
        activityContext = getActivity();
        storesRecycler = view.findViewById(R.id.stores_recycler_home);
        itemsRecycler = view.findViewById(R.id.top_recycler_home);
        progressBar = view.findViewById(R.id.progressBar_home);
        pizzaButton = view.findViewById(R.id.pizza);
        burgerButton = view.findViewById(R.id.burger);
        vadaPavButton = view.findViewById(R.id.vadapav);
        paniPuriButton = view.findViewById(R.id.panipuri);
        dosaButton = view.findViewById(R.id.dosa);
        moreButton = view.findViewById(R.id.more);
        // Shown until the store query succeeds; if that query fails it stays visible.
        progressBar.setVisibility(View.VISIBLE);

        // Without the notification permission, it is requested with request code 1.
        if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }

        // Both lists are created fresh on each onCreateView, before the adapters are built around
        // them further down.
        storeList = new ArrayList<>();

        itemList = new ArrayList<>();

        //Item Related Views
        itemsRecycler.setLayoutManager(new LinearLayoutManager(activityContext));
        itemsRecycler.setHasFixedSize(false);

        // Each category button opens Search_by_Categories with the exact "category" string given
        // here, spacing and case included, such as "Pani Puri"; the toast only echoes the choice.
        pizzaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(activityContext, Search_by_Categories.class);
                intent.putExtra("category", "Pizza");
                startActivity(intent);
                Toast.makeText(activityContext, "Pizza", Toast.LENGTH_SHORT).show();
            }
        });
        burgerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(activityContext, Search_by_Categories.class);
                intent.putExtra("category", "Burger");
                startActivity(intent);
                Toast.makeText(activityContext, "burger", Toast.LENGTH_SHORT).show();
            }
        });
        vadaPavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(activityContext, Search_by_Categories.class);
                intent.putExtra("category", "Vadapav");
                startActivity(intent);
                Toast.makeText(activityContext, "Vadapav", Toast.LENGTH_SHORT).show();
            }
        });
        dosaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(activityContext, Search_by_Categories.class);
                intent.putExtra("category", "Dosa");
                startActivity(intent);
                Toast.makeText(activityContext, "Dosa", Toast.LENGTH_SHORT).show();
            }
        });
        paniPuriButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(activityContext, Search_by_Categories.class);
                intent.putExtra("category", "Pani Puri");
                startActivity(intent);
                Toast.makeText(activityContext, "Pani Puri", Toast.LENGTH_SHORT).show();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moreCategories = new Intent(activityContext, MoreCategories.class);
                startActivity(moreCategories);
                Toast.makeText(activityContext, "More", Toast.LENGTH_SHORT).show();
            }
        });

        //Store Related Views
        storesRecycler.setHasFixedSize(false);
        storesRecycler.setLayoutManager(new GridLayoutManager(activityContext, 2));

        // This query only fixes which stores appear and their display order; each store's
        // remaining fields come from a second query on "Store Owners" matching "Store Name".
        db.collection("Stores").orderBy("Store_no").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public final void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    // The list is cleared only when the store query succeeds. Entries arrive later
                    // from the nested queries, in whatever order those finish, and are put back in
                    // the stores' order.
                    storeList.clear();
                    // Holds store names in Store_no order; indexOf on it gives each entry's sort
                    // key.
                    final ArrayList<String> storeOrder = new ArrayList<>();

                    for (QueryDocumentSnapshot dc : task.getResult()) {
                        String name = dc.getString("Name");
                        String imageUrl = dc.getString("ImageUrl");
                        String id = dc.getString("Store_no");
                        storeOrder.add(name);


                        db.collection("Store Owners").whereEqualTo("Store Name", name).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public final void onComplete(@NonNull Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    for (QueryDocumentSnapshot dc : task.getResult()) {
                                        String token = dc.get("Token").toString();
                                        String uid = dc.get("Uid").toString();
                                        int status = Integer.parseInt(dc.get("isLive").toString());
                                        // isLive is parsed from its string form, so a stored 1
                                        // becomes status 1.
                                        storeList.add(new StoreEntry(status, imageUrl, name, token, uid, id));
                                    }
                                    // Sorting after every arrival keeps the grid in store order
                                    // even while other lookups are pending. Example: with order
                                    // [A, B, C], if C's owner arrives before A's, the list is [C]
                                    // and then [A, C].
                                    storeList.sort(Comparator.comparingInt(store -> storeOrder.indexOf(store.storeName)));
                                    storeAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    // Hidden as soon as the owner lookups are started, not when they finish, so
                    // the grid can fill in after the bar is gone.
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Non-cancelable, so only the dismiss calls in the menu callbacks close it; each checks
        // isShowing first, so a later dismiss does nothing.
        ProgressDialog progressDialog = new ProgressDialog(activityContext);
        progressDialog.setTitle("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        FirebaseStorage.getInstance().getReference();
        // Counts items added to itemList, shared by all owner callbacks through a one-element
        // array because a captured local must be effectively final.
        final int[] counter = {0};
        // Owner lookups started and finished: the dialog closes when the last one ends.
        final int[] lookups = {0, 0};

        // Sorted by Rating from highest down, so items are requested best-rated first, but they
        // are added in whatever order their owner lookups finish.
        FirebaseFirestore.getInstance().collection("Menu").orderBy("Rating", Query.Direction.DESCENDING).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public final void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    if (counter[0] > 4) return;
                    for (QueryDocumentSnapshot dc : task.getResult()) {
                        if (counter[0] > 4) {
                            break;
                        }
                        String item_name = dc.getString("Item_name");
                        String sdec = dc.getString("Sdec");
                        String ldec = dc.getString("Ldec");
                        String storeName = dc.getString("Store_name");
                        int price = Integer.parseInt(dc.get("Price").toString());
                        // The rating passes through float precision: a stored 4.3 becomes 4.3f,
                        // which widened back to double is 4.300000190734863.
                        Double parsedRating = (Double.parseDouble(dc.get("Rating").toString()));
                        Double rating = (double) Float.parseFloat(String.valueOf(parsedRating));

                        // Counted before the query starts; owner callbacks run on the main thread
                        // after this callback returns, so lookups[0] holds the full number of
                        // lookups before any of them can finish.
                        lookups[0]++;
                        FirebaseFirestore.getInstance().collection("Store Owners").whereEqualTo("Store Name", storeName).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public final void onComplete(@NonNull Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    for (QueryDocumentSnapshot dc : task.getResult()) {
                                        String token = dc.getString("Token");
                                        int isLive = Integer.parseInt(String.valueOf(dc.get("isLive")));

                                        // Owners matched after five items are added are skipped,
                                        // but their lookup still counts as finished below.
                                        if (counter[0] > 4) continue;
                                        // The image address is built from the store and item names
                                        // rather than read from the document.
                                        String imageUrl = "https://static.example/assets/" + storeName + "/" + item_name + ".jpg";
                                        // Each matching owner document adds its own copy of the
                                        // item, so an item whose store has two owner documents
                                        // takes two of the five places.
                                        itemList.add(new CartItem2(item_name, sdec, price, rating, storeName, token, isLive, imageUrl));
                                        itemAdapter.notifyDataSetChanged();
                                        // The dialog closes on the first item added, or after
                                        // the last lookup when no owner matches.
                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        counter[0]++;
                                    }
                                }
                                // Runs for failed lookups too, so a failed query still counts
                                // toward closing the dialog; with three lookups and nothing added,
                                // the dialog closes when lookups[1] reaches 3.
                                if (++lookups[1] == lookups[0] && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        });
                    }
                    // With no items no lookup starts.
                    if (lookups[0] == 0 && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    // A failed menu query closes the dialog at once and leaves the item list
                    // empty.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        });

        // The adapters are attached after the queries start; listeners added without an executor
        // run on the main thread after onCreateView returns, so these fields are set before any
        // callback uses them.
        itemAdapter = new MenuItemAdapter(activityContext, itemList);
        itemsRecycler.setAdapter(itemAdapter);

        storeAdapter = new StoreAdapter(activityContext, storeList);
        storesRecycler.setAdapter(storeAdapter);


        return view;
    }

}
