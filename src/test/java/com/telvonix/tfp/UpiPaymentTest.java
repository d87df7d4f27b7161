package com.telvonix.tfp;

import static com.telvonix.tfp.OrderFixtures.click;
import static com.telvonix.tfp.OrderFixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** With the Payment setting 1 an order is placed only after a UPI app reports success. */
@RunWith(RobolectricTestRunner.class)
public class UpiPaymentTest {

    @Before
    public void setUp() throws Exception {
        // Payment setting 1 makes Place_Order2 take a UPI payment before placing the order.
        OrderFixtures.reset();
        OrderFixtures.settings(7, 1);
    }

    /** Place_Order2 started as the "Take Away" step of Place_Order starts it, with a valid phone. */
    private Place_Order2 takeAwayScreen() {
        // Extras as Place_Order sends them. Total: 60 × 1 plus 1 for a unit below 100 gives 61.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.telvonix.tfp", Place_Order2.class.getName())
                .putExtra("ItemName", "Idli").putExtra("Store_name", "Upi Diner").putExtra("Uid", "u1")
                .putExtra("Quantity", 1).putExtra("Price", 60).putExtra("FCM", "user-token")
                .putExtra("Store_Token", "store-token").putExtra("Delivery Type", "Take Away").putExtra("Total amount", 61);
        Place_Order2 screen = Robolectric.buildActivity(Place_Order2.class, intent).setup().get();
        screen.phoneInput.setText("9876543210");
        return screen;
    }

    private void answer(Place_Order2 screen, String status) {
        click(screen.placeOrderButton);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The UPI link carries the total as the "am" query parameter.
        assertEquals("upi", request.intent.getData().getScheme());
        assertEquals("61", request.intent.getData().getQueryParameter("am"));
        // A null status sends a result with no "Status" extra.
        Intent answer = status == null ? new Intent() : new Intent().putExtra("Status", status);
        // RESULT_OK alone does not count; only a "Status" of SUCCESS places the order.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle();
    }

    @Test
    public void upiAppMustAnswerSuccessBeforeTheOrderIsPlaced() throws Exception {
        Place_Order2 screen = takeAwayScreen();
        click(screen.placeOrderButton);
        // Until a UPI app is registered, nothing handles the upi: intent, so only the toast
        // appears.
        assertEquals("No UPI app found on your device.", ShadowToast.getTextOfLatestToast());

        installUpiApp();

        answer(screen, "FAILURE");
        assertEquals("Payment canceled.", ShadowToast.getTextOfLatestToast());
        assertTrue(OrderFixtures.orders("Upi Diner").isEmpty());
        answer(screen, null);
        assertEquals("Payment canceled.", ShadowToast.getTextOfLatestToast());
        assertTrue(OrderFixtures.orders("Upi Diner").isEmpty());

        answer(screen, "SUCCESS");
        // Other toasts may follow this one, so showedToast is used rather than the latest toast.
        assertTrue(ShadowToast.showedToast("Payment successful."));
        // The failed and empty answers wrote nothing, so one success gives exactly one order.
        assertEquals(1, OrderFixtures.orders("Upi Diner").size());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCartPaymentAnsweredWithoutStatusIsCanceled() throws Exception {
        installUpiApp();
        Place_Order4 screen = Robolectric.buildActivity(Place_Order4.class,
                new Intent().putExtra("Delivery Type", "Take Away").putExtra("Total Amount", 81)).setup().get();
        screen.phoneInput.setText("9876543210");
        click(screen.placeOrderLayout);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // A canceled result with no extras must end as a canceled payment.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals("Payment canceled.", ShadowToast.getTextOfLatestToast());
    }

    private static void installUpiApp() {
        ComponentName upiApp = new ComponentName("com.example.upi", "com.example.upi.PayActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(upiApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit activity starts add CATEGORY_DEFAULT, so the filter needs it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(upiApp, filter);
    }
}
