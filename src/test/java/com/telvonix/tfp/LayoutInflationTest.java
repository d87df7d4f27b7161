package com.telvonix.tfp;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each row layout inflates with the views its code looks up, of the classes its code holds them as.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    /**
     * Inflated through the app theme so attributes the layouts take from the theme resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Inflates the layout; each class is followed by the ids that must be views of it. */
    private void check(int layout, Object... classesAndIds) {
        // With a null parent the root's layout params are dropped, which does not matter here
        // because only ids and view classes are checked.
        View root = LayoutInflater.from(context).inflate(layout, null);
        // A class applies to every id after it until the next class. An id placed before any class
        // leaves this null and throws NullPointerException.
        Class<?> type = null;
        for (Object item : classesAndIds) {
            if (item instanceof Class) {
                type = (Class<?>) item;
            } else {
                // An id absent from the layout gives null, and isInstance(null) is false, so a
                // missing view fails just like a view of the wrong class.
                View view = root.findViewById((Integer) item);
                // The message is the id's resource name, so a failure names the view.
                assertTrue(context.getResources().getResourceEntryName((Integer) item), type.isInstance(view));
            }
        }
    }

    @Test
    public void everyRowLayoutHoldsItsViews() {
        Class<?> text = TextView.class, layout = LinearLayout.class, image = ImageView.class;
        check(R.layout.big_cart_layout, text, R.id.item_name_big_cart, R.id.price_big_cart, R.id.quantity_big_cart,
                layout, R.id.cancel_big_cart, image, R.id.add_item, R.id.minus_item, R.id.item_image_big_cart);
        check(R.layout.cart_layout_recycler, text, R.id.item_name_cart, R.id.price_cart, layout, R.id.buy_cart,
                R.id.cancel_cart, image, R.id.item_image);
        check(R.layout.category_layout, text, R.id.category_name, layout, R.id.click_category);
        check(R.layout.item_photo, image, R.id.imageView, ProgressBar.class, R.id.progress_img);
        check(R.layout.menu_layout_sotre_next_page, text, R.id.item_name_next_page, R.id.sdesc_next_page,
                R.id.price_next_page, R.id.rating_next_page, R.id.cart_next_text, layout, R.id.cart_next_page,
                R.id.item_linear, image, R.id.item_image);
        check(R.layout.myorders_layout_recycler, text, R.id.item_name_myorder, R.id.price_myorder, R.id.orderNo,
                layout, R.id.buy_myorder, image, R.id.item_image_myorder);
        check(R.layout.notification_layout, text, R.id.title_not, R.id.body_not);
        check(R.layout.pending_order_layout, text, R.id.item_name_myPendingorder, R.id.price_myPendingorder,
                R.id.orderNo_myPending, layout, R.id.cancel_myPendingorder, image, R.id.item_image_myPendingorder);
        check(R.layout.rating_layout, text, R.id.item_name_rating, RelativeLayout.class, R.id.go_rate_item);
        check(R.layout.stores_layout, image, R.id.img, text, R.id.StoreName_txt, R.id.StoreNo_txt,
                layout, R.id.sotre_layout_linear);
        // list_item's root is the TextView itself, so it is checked as the root rather than by id.
        assertTrue(LayoutInflater.from(context).inflate(R.layout.list_item, null) instanceof TextView);
    }
}
