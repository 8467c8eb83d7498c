/*
 * Robolectric tests of PushService against a fresh test backend. Received data maps become
 * Notification rows through the notification_work job, are posted once per category, and open
 * WebActivity on a page of the landing site when tapped. setUp resets preferences, sets the
 * landing page, waits for any notification_work already queued and creates the service. receive
 * waits for the work each message starts, so the assertions after it see the stored rows and
 * posted notifications. Tests log in first, except those that check behaviour while logged out.
 */
package com.dalvodex.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.work.WorkManager;

import com.dalvodex.android.App;
import com.dalvodex.android.AppHarness;
import com.dalvodex.android.notification.Notification;
import com.dalvodex.android.notification.NotificationDismissReceiver;
import com.dalvodex.android.notification.NotificationService;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.web.WebActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The landing page that the tap intents' URLs are built on.
     */
    private static final String SITE = "https://de.app.example";

    private BackendServer backend;
    private PushService service;
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.useBackend();
        InternalPrefs.setLandingPage(SITE);
        // Waits until any notification_work already queued has finished, so the later waits see
        // only the runs this test causes.
        AppHarness.waitForWork("notification_work");
        service = Robolectric.buildService(PushService.class).create().get();
        notificationManager = (NotificationManager) App.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void receive(String... keyValues) {
        Bundle bundle = new Bundle();
        // RemoteMessage takes from as the sender and the remaining pairs as the message data.
        bundle.putString("from", "push-host");
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
        AppHarness.waitForWork("notification_work");
    }

    private static List<Notification> stored() {
        return SQLite.select().from(Notification.class).queryList();
    }

    private android.app.Notification posted(Notification.Category category) {
        // The test reads each notification by its category's ordinal as id, one per category, so a
        // later notification of a category replaces the earlier one.
        return shadowOf(notificationManager).getNotification(category.ordinal());
    }

    private static Intent tapIntent(android.app.Notification notification) {
        // Reads the Intent saved in the PendingIntent that a tap on the notification fires.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aNewTokenIsRegisteredWithTheBackendWhenLoggedIn() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        // Set first so the test can see onNewToken clear it.
        InternalPrefs.setGcmRegistered(true);
        service.onNewToken("new-token");
        // The flag drops at once; registering again happens in the push_subscribe work, which sets
        // the flag back.
        assertFalse(InternalPrefs.isGcmRegistered());
        AppHarness.waitForWork("push_subscribe");
        AppHarness.waitFor(InternalPrefs::isGcmRegistered);

        // The backend must have the token kept in the firebase_messaging preferences, as the
        // pushId of the last device listed for member 1001.
        String token = App.get().getSharedPreferences("firebase_messaging", 0).getString("token", null);
        JsonObject device = backend.devices("1001").get(backend.devices("1001").size() - 1);
        assertEquals(token, device.get("pushId").getAsString());
        Set<String> topics = App.get().getSharedPreferences("firebase_messaging", 0).getStringSet("topics", null);
        assertTrue(topics.contains("global"));
    }

    @Test
    public void aNewTokenWhileLoggedOutOnlyClearsTheFlag() throws Exception {
        InternalPrefs.setGcmRegistered(true);
        service.onNewToken("new-token");
        assertFalse(InternalPrefs.isGcmRegistered());
        // Logged out, no push_subscribe work is enqueued, so its unique-work list is empty.
        assertTrue(WorkManager.getInstance(App.get()).getWorkInfosForUniqueWork("push_subscribe").get().isEmpty());
    }

    @Test
    public void aChatMessageBecomesANotificationWithTheSendersName() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        receive("type", "CHAT_MESSAGE", "sender", "2001", "text", "Hello", "CHAT_MESSAGE_TYPE", "PLAIN");

        List<Notification> rows = stored();
        assertEquals(1, rows.size());
        // The sender name comes from sender id 2001; an id the backend does not know gives ?
        // further down.
        assertEquals("Peter", rows.get(0).getSenderName());
        // The member is not premium, so the chat text is blanked.
        assertEquals("", rows.get(0).getText());
        android.app.Notification shown = posted(Notification.Category.CHAT);
        assertEquals("New message from Peter", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The channel lets the notification's sound play.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                notificationManager.getNotificationChannel(shown.getChannelId()).getImportance());
        Intent tap = tapIntent(shown);
        assertEquals(WebActivity.class.getName(), tap.getComponent().getClassName());
        // A chat tap opens the conversation with the sender: the landing page, mobileindex.html
        // and a fragment ending in the sender id.
        assertEquals(SITE + "/mobileindex.html#/messaging/conversation/2001", tap.getStringExtra(WebActivity.EXTRA_HOSTNAME));
        // Receiving also reports a NOTIFICATION_RECEIVED event with source CHAT to the backend; it
        // arrives asynchronously, hence the wait.
        AppHarness.waitFor(() -> backend.tracked().stream().anyMatch(e ->
                "NOTIFICATION_RECEIVED".equals(e.get("type").getAsString())
                        && "CHAT".equals(e.getAsJsonObject("parameters").get("source").getAsString())));

        // A visit beside it: each category's tap keeps its own page and category.
        receive("type", "VISIT", "sender", "2001");
        Intent chatTap = tapIntent(posted(Notification.Category.CHAT));
        Intent visitTap = tapIntent(posted(Notification.Category.VISIT));
        assertEquals(SITE + "/mobileindex.html#/messaging/conversation/2001", chatTap.getStringExtra(WebActivity.EXTRA_HOSTNAME));
        assertEquals("CHAT", chatTap.getStringExtra(WebActivity.EXTRA_NOTIFICATION_CATEGORY));
        // The visit category opens the visitors list instead of a conversation.
        assertEquals(SITE + "/mobileindex.html#/contacts/visitors", visitTap.getStringExtra(WebActivity.EXTRA_HOSTNAME));
        assertEquals("VISIT", visitTap.getStringExtra(WebActivity.EXTRA_NOTIFICATION_CATEGORY));

        // A second message from an unknown sender: "?" as its name, an inbox of both, the list page.
        receive("type", "CHAT_REQUEST", "sender", "2999", "CHAT_MESSAGE_TYPE", "PLAIN");
        // Index 2 is the third row, the chat request just received.
        assertEquals("?", stored().get(2).getSenderName());
        shown = posted(Notification.Category.CHAT);
        assertEquals(2, shown.number);
        CharSequence[] lines = shown.extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES);
        assertEquals(2, lines.length);
        // The title follows the newest message, here a chat request.
        assertEquals("? wants to chat with you", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals(SITE + "/mobileindex.html#/messaging/conversations",
                tapIntent(shown).getStringExtra(WebActivity.EXTRA_HOSTNAME));
    }

    @Test
    public void genericParametersOpenTheirUrl() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        // genericParams is a JSON string; action URL makes the tap open actionValue, a path joined
        // to the landing page.
        receive("type", "PROMOTE", "title", "Spring offer", "genericParams", "{\"action\":\"URL\",\"actionValue\":\"/offer\"}");
        android.app.Notification shown = posted(Notification.Category.PROMOTE);
        assertEquals("Spring offer", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals(SITE + "/offer", tapIntent(shown).getStringExtra(WebActivity.EXTRA_HOSTNAME));
    }

    @Test
    public void messagesAreDroppedWhileLoggedOut() {
        // No login in this test, so the message must leave no row and no notification.
        receive("type", "VISIT", "sender", "2001");
        assertTrue(stored().isEmpty());
        assertNull(posted(Notification.Category.VISIT));
    }

    @Test
    public void dismissingANotificationRemovesItsCategory() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        receive("type", "VISIT", "sender", "2001");
        receive("type", "LIKE", "sender", "2002");
        assertEquals(2, stored().size());

        // The intent names the category; passing it straight to the receiver skips broadcast
        // delivery.
        Intent dismiss = NotificationService.getRemoveNotificationsByCategoryIntent(App.get(), Notification.Category.VISIT);
        new NotificationDismissReceiver().onReceive(App.get(), dismiss);
        // The removal also runs as notification_work, so the test waits before checking.
        AppHarness.waitForWork("notification_work");
        assertEquals(1, stored().size());
        assertEquals(Notification.Type.LIKE, stored().get(0).getType());
        // The visit's notification is gone from the manager, while the like's row stays.
        assertNull(posted(Notification.Category.VISIT));
    }
}
