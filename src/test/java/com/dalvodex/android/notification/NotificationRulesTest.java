/*
 * Tests how Notification turns push data maps into typed notifications with categories, which
 * notifications NotificationService lets through by type, chat type and login state, and how types
 * are grouped per category. The login test points the app at a fresh test backend and signs in
 * through AppHarness; the others need only the Robolectric app.
 */
package com.dalvodex.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvodex.android.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    /**
     * Pairs the arguments as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    private static Map<String, String> bundle(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        return data;
    }

    /**
     * chatType may be null, which the HashMap keeps as a null value.
     */
    private static Notification chat(String chatType) {
        return Notification.fromBundle(bundle("type", "CHAT_MESSAGE", "CHAT_MESSAGE_TYPE", chatType));
    }

    @Test
    public void bundlesWithAKnownTypeBecomeNotifications() {
        Notification like = Notification.fromBundle(bundle("type", "LIKE", "sender", "2001", "text", "Hi", "title", "T"));
        assertEquals(Notification.Type.LIKE, like.getType());
        assertEquals(Notification.Category.COMPLIMENT, like.getCategory());
        assertEquals("2001", like.getSender());
        // Without an amount key the amount is 1; the VISIT below reads 3 from its string.
        assertEquals(1, like.getAmount());
        assertNull(like.getChatType());
        assertEquals(3, Notification.fromBundle(bundle("type", "VISIT", "amount", "3")).getAmount());
        assertEquals(Notification.ChatMessageType.PLAIN, chat("PLAIN").getChatType());
        // An unknown chat type leaves the chat type null instead of failing the whole parse.
        assertNull(chat("NO_SUCH_CHAT_TYPE").getChatType());

        // fromBundle gives null for a null map, an unknown type or a missing type key.
        assertNull(Notification.fromBundle(null));
        assertNull(Notification.fromBundle(bundle("type", "NO_SUCH_TYPE")));
        assertNull(Notification.fromBundle(bundle("sender", "2001")));
        assertFalse(Notification.isNotificationBundle(bundle("text", "no type")));
        assertTrue(Notification.isNotificationBundle(bundle("type", "MATCH")));
    }

    @Test
    public void onlyListedTypesAndChatTypesAreNotifiedAndOnlyWhenLoggedIn() throws Exception {
        AppHarness.useBackend();
        Notification visit = Notification.fromBundle(bundle("type", "VISIT"));
        // Logged out, even a listed type is not notifiable.
        assertFalse(NotificationService.isNotifiable(visit));

        AppHarness.logIn("anna@mail.example", "anna-secret");
        assertTrue(NotificationService.isNotifiable(visit));
        assertTrue(NotificationService.isNotifiable(chat("PLAIN")));
        assertTrue(NotificationService.isNotifiable(chat("UPLOAD_REQUEST")));
        assertTrue(NotificationService.isNotifiable(chat("CUSTOMER_SERVICE")));
        assertFalse(NotificationService.isNotifiable(chat("USER_PREDEFINED")));
        // A chat message without a chat type is refused.
        assertFalse(NotificationService.isNotifiable(chat(null)));
        // Every type but the two chat types is notifiable once logged in; the type's name is the
        // failure message.
        for (Notification.Type type : Notification.Type.values()) {
            if (type != Notification.Type.CHAT_MESSAGE && type != Notification.Type.CHAT_REQUEST) {
                assertTrue(type.name(), NotificationService.isNotifiable(new Notification(type)));
            }
        }
    }

    @Test
    public void typesAreGroupedByCategory() {
        // The lists are compared in order, so typesByCategory must return the types in this order.
        assertEquals(java.util.Arrays.asList(Notification.Type.PHOTO_RELEASED, Notification.Type.PHOTO_UPLOADED,
                Notification.Type.PHOTO_REQUESTED), Notification.typesByCategory(Notification.Category.PHOTO));
        assertEquals(java.util.Arrays.asList(Notification.Type.PROMOTE, Notification.Type.CRM),
                Notification.typesByCategory(Notification.Category.PROMOTE));
        // A null category gives an empty list rather than null or an exception.
        assertTrue(Notification.typesByCategory(null).isEmpty());
    }
}
