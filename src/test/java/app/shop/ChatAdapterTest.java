package app.shop;

import static app.shop.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    @Test
    public void bindsOwnMessagesAsSentAndOthersAsReceivedWithSenderName() {
        String uid = TestSupport.freshUser();
        TestSupport.document("Users", "chat-other", "Uid", "chat-other", "Name", "Bob");
        Context context = RuntimeEnvironment.getApplication();
        // Own messages take the name saved in the "name" preferences file rather than a Users
        // lookup.
        context.getSharedPreferences("name", Context.MODE_PRIVATE).edit().putString("Name", "Alice").commit();
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(new ChatMessage("Hi", uid));
        messages.add(new ChatMessage("Hello", "chat-other"));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new ChatAdapter(context, messages));
        // Measuring and laying out at 1080 by 1920 makes the list create and bind its rows, so the
        // view holders can be found.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TestSupport.idle();

        ChatAdapter.SentMessageHolder sent = (ChatAdapter.SentMessageHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Hi", sent.messageText.getText().toString());
        assertEquals("Alice", sent.nameText.getText().toString());
        ChatAdapter.ReceivedMessageHolder received = (ChatAdapter.ReceivedMessageHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Hello", received.messageText.getText().toString());
        assertEquals("Bob", received.nameText.getText().toString());
    }

    @Test
    public void aRowReboundBeforeItsSenderLookupEndsShowsOnlyItsOwnSender() {
        TestSupport.freshUser();
        TestSupport.document("Users", "chat-other", "Uid", "chat-other", "Name", "Bob");
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(new ChatMessage("Hello", "chat-other"));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With no animator, the changed row is rebound in place rather than through a change
        // animation.
        list.setItemAnimator(null);
        list.setAdapter(new ChatAdapter(context, messages));
        texts(list, R.id.recievername);
        // The row is rebound to a sender with no Users document before Bob's lookup has finished.
        messages.set(0, new ChatMessage("Hey", "no-such-user"));
        list.getAdapter().notifyItemChanged(0);
        texts(list, R.id.recievername);
        // Idling finishes both lookups; the row must not take Bob's name from the earlier one.
        TestSupport.idle();

        // A sender with no Users document leaves the name empty.
        assertEquals(asList(""), texts(list, R.id.recievername));
    }
}
