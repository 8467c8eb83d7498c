/*
 * Queues and runs background work that keeps notifications in a database table and shows one
 * system notification per category. The static helpers put an action string and its extras into
 * Data and enqueue it under one unique work name, so add, remove and refresh requests run one
 * after another. doWork reads the action: add filters and saves a notification and then redraws
 * its category; remove deletes rows and redraws silently; refresh redraws every category. A redraw
 * queries the stored rows for a category and posts or cancels a notification whose id is the
 * category ordinal.
 */
package com.dalvodex.android.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalvodex.android.App;
import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.bigquery.BigdataEventType;
import com.dalvodex.android.db.InterdateDatabase;
import com.dalvodex.android.model.profile.PartnerAccount;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.utils.Notifications;
import com.google.gson.Gson;
import com.insparx.android.logging.Logger;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

public class NotificationService extends Worker {

    /**
     * Limits the inbox to the last six rows of the fetched list; older rows still count toward the
     * number and the summary title.
     */
    private static final int MAX_NOTIFICATIONS_IN_CATEGORY = 6;

    private static final String TAG = NotificationService.class.getSimpleName();

    /**
     * Values stored under the "action" key of the input Data and compared in doWork's switch.
     */
    public static final String ACTION_ADD = "com.dalvodex.android.notification.action.ADD";
    public static final String ACTION_REMOVE = "com.dalvodex.android.notification.action.REMOVE";
    public static final String ACTION_REFRESH = "com.dalvodex.android.notification.action.REFRESH";

    /**
     * Keys into the worker's input Data; EXTRA_CATEGORY is also the Intent extra that carries the
     * category name to the dismiss receiver.
     */
    public static final String EXTRA_NOTIFICATION = "com.dalvodex.android.notification.extra.NOTIFICATION";
    public static final String EXTRA_CATEGORY = "com.dalvodex.android.notification.extra.CATEGORY";
    public static final String EXTRA_SENDER = "com.dalvodex.android.notification.extra.SENDER";
    public static final String EXTRA_SILENT = "com.dalvodex.android.notification.extra.SILENT";
    public static final String EXTRA_TEXT = "com.dalvodex.android.notification.extra.TEXT";

    /**
     * The application context is used for resources, the channel and every PendingIntent built
     * here.
     */
    private final Context ctx;
    private NotificationManager notificationManager;
    @Inject
    BigQueryService bigQueryService;
    @Inject
    UserService userService;

    public NotificationService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.ctx = context.getApplicationContext();
        // Fills the @Inject fields before doWork can run; without it getIntent fails on
        // userService for LIKE, FAVORITE and QOD, and tracking only logs errors.
        App.get().getApplicationComponent().inject(this);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String action = inputData.getString("action");
        Logger.d(TAG, "doWork started, action: " + action);

        // A failed request does not stall later ones, because APPEND_OR_REPLACE starts a new chain
        // when the previous work failed.
        if (action == null) {
            Logger.e(TAG, "doWork: action is null, failing");
            return Result.failure();
        }

        Logger.d(TAG, "doWork with action: " + action);

        switch (action) {
            case ACTION_ADD:
                String notificationJson = inputData.getString(EXTRA_NOTIFICATION);
                // A missing extra gives a null string, which Gson turns into null; handleActionAdd
                // then logs and returns.
                Notification notification = new Gson().fromJson(notificationJson, Notification.class);
                handleActionAdd(notification);
                break;
            case ACTION_REFRESH:
                // Defaults to silent when the flag is absent; refreshNotifications always stores
                // true.
                boolean silent = inputData.getBoolean(EXTRA_SILENT, true);
                updateNotifications(silent);
                break;
            case ACTION_REMOVE:
                // The category travels as its enum name; a name that is not in the enum makes
                // valueOf throw, and a null category means remove everything.
                String c = inputData.getString(EXTRA_CATEGORY);
                Notification.Category category = c != null ? Notification.Category.valueOf(c) : null;
                String sender = inputData.getString(EXTRA_SENDER);
                // Any action other than the three constants falls through and still reports
                // success.
                handleActionRemove(category, sender);
        }
        return Result.success();
    }

    /**
     * The notification goes into Data as a JSON string and is parsed back with Gson in doWork.
     */
    public static void addNotification(Context context, Notification notification) {
        Data inputData = new Data.Builder()
            .putString("action", NotificationService.ACTION_ADD)
            .putString(NotificationService.EXTRA_NOTIFICATION, new Gson().toJson(notification))
            .build();
        enqueueWork(context, inputData);
    }

    /**
     * Leaves out the category, so doWork passes null and handleActionRemove clears the whole
     * table.
     */
    public static void removeNotifications(Context context) {
        Data inputData = new Data.Builder()
            .putString("action", NotificationService.ACTION_REMOVE)
            .build();
        enqueueWork(context, inputData);
    }

    public static void removeNotifications(Context context, Notification.Category category) {
        removeNotifications(context, category, null);
    }

    /**
     * The category must not be null because its name is read here; a null sender is read back as
     * absent, so every sender in the category is removed.
     */
    public static void removeNotifications(Context context, Notification.Category category, String sender) {
        Data inputData = new Data.Builder()
            .putString("action", NotificationService.ACTION_REMOVE)
            .putString(NotificationService.EXTRA_CATEGORY, category.name())
            .putString(NotificationService.EXTRA_SENDER, sender)
            .build();
        enqueueWork(context, inputData);
    }

    public static void refreshNotifications(Context context) {
        Data inputData = new Data.Builder()
            .putString("action", NotificationService.ACTION_REFRESH)
            .putBoolean(NotificationService.EXTRA_SILENT, true)
            .build();
        enqueueWork(context, inputData);
    }

    /**
     * Asks for expedited execution and falls back to normal work once the quota is used up. The
     * shared unique name plus APPEND_OR_REPLACE queues each request behind the pending one, which
     * keeps save, delete and redraw in order.
     */
    private static void enqueueWork(Context ctx, Data data) {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(NotificationService.class)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(data)
            .build();

        WorkManager.getInstance(ctx)
            .enqueueUniqueWork(
                "notification_work",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                workRequest);
    }

    /**
     * Chat types get an extra filter: only PLAIN, UPLOAD_REQUEST and service chat types pass, and
     * with no break they fall into the login check. Every type listed then needs a logged-in user,
     * and any other type is rejected. Example: CHAT_MESSAGE with a CUSTOMER_SERVICE chat type
     * while logged in gives true.
     */
    public static boolean isNotifiable(Notification notification) {
        switch (notification.getType()) {
            case CHAT_MESSAGE:
            case CHAT_REQUEST:
                if(notification.getChatType() != Notification.ChatMessageType.PLAIN &&
                        notification.getChatType() != Notification.ChatMessageType.UPLOAD_REQUEST && !isServiceChatMessage(notification.getChatType())) {
                    return false;
                }
            case LIKE:
            case FAVORITE:
            case QOD:
            case PHOTO_RELEASED:
            case PHOTO_UPLOADED:
            case PHOTO_REQUESTED:
            case MATCH:
            case VISIT:
            case EMAIL_CONFIRMATION:
            case CRM:
            case PROMOTE:
            case SYSTEM:
            case UPDATE:
                return App.get().isLoggedIn();
            default:
                return false;
        }
    }

    /**
     * Used as the delete intent, so swiping a notification away reaches the receiver with that
     * category's name.
     */
    public static Intent getRemoveNotificationsByCategoryIntent(Context ctx, Notification.Category category) {
        final Intent intent = new Intent(ctx, NotificationDismissReceiver.class);
        intent.putExtra(EXTRA_CATEGORY, category.name());
        return intent;
    }

    /**
     * Each category is redrawn on its own and keeps its own notification id.
     */
    private void updateNotifications(boolean silent) {
        Logger.d(TAG, "updateNotifications");
        for (Notification.Category category : Notification.Category.values()) {
            updateNotifications(category, silent);
        }
    }

    /**
     * Posting and cancelling both use the category ordinal as the id, so a later redraw replaces
     * or removes the earlier notification for the same category.
     */
    private void updateNotifications(Notification.Category category, boolean silent) {
        Logger.d(TAG, "updateNotifications: " + category);

        List<Notification> notifications = fetchNotifications(category, null);
        int count = notifications.size();
        Logger.d(TAG, "updateNotifications: category=" + category + " count=" + count);

        if (count == 0) {
            notificationManager.cancel(category.ordinal());
            return;
        }

        NotificationCompat.Builder builder = getNotificationBuilder(category, silent);

        // A single row shows as a plain notification; the inbox layout is used only when there are
        // two or more.
        NotificationCompat.InboxStyle inboxStyle = null;
        if (count > 1) {
            inboxStyle = new NotificationCompat.InboxStyle();
        }

        // The last row of the query result supplies the title, the text and the tap target.
        Notification notification = notifications.get(count - 1);
        if(notification.getTitle() != null && !notification.getTitle().isEmpty()) {
            builder.setContentTitle(notification.getTitle());
        } else {
            // With no stored title, an amount below 2 uses the per-type text with the sender name.
            // A larger amount uses the bundled text; for example, amount 3 formats
            // "notification_bundled_" plus the type name with 3.
            builder.setContentTitle(notification.getAmount() < 2 ?
                    getMessageText(notification.getType(), getSenderName(notification)) : getBundledMessageText(notification.getType(), notification.getAmount()));
        }
        if(notification.getText() != null) {
            builder.setContentText(notification.getText());
        }
        // When several rows are shown, getIntent keeps the list path for chat and photo types
        // instead of one sender's page.
        boolean singleClick = count > 1;
        builder.setContentIntent(getNotificationActivityIntent(notification, notification.getSender(), singleClick));
        builder.setNumber(count);

        // Walks back from the last row and stops after at most six. Count 10 visits indexes 9 down
        // to 4, and count 3 visits 2 down to 0. With count 1 the loop runs but adds nothing,
        // because inboxStyle is null.
        for (int k = count - 1; k >= 0 && k >= (count - Math.min(MAX_NOTIFICATIONS_IN_CATEGORY, count)); k--) {
            Notification notif = notifications.get(k);
            if (inboxStyle != null) {
                // The title is formatted with the full count, not with the number of lines shown.
                inboxStyle.setBigContentTitle(getSumMessageText(notif.getCategory(), count));
                final String senderName = getSenderName(notif);
                // Chat rows with text show the sender in bold and the escaped message, so markup
                // in the message is shown as plain text. Service messages and other categories use
                // getInboxMessageText.
                if(notif.getCategory() == Notification.Category.CHAT && !TextUtils.isEmpty(notif.getText()) && !isServiceChatMessage(notif.getChatType())) {
                    inboxStyle.addLine(Html.fromHtml("<b>" + senderName + "</b> " + Html.escapeHtml(notif.getText())));
                } else {
                    inboxStyle.addLine(Html.fromHtml(getInboxMessageText(notif, senderName)));
                }
                inboxStyle.setSummaryText(ctx.getString(R.string.notification_sum_total));
                builder.setStyle(inboxStyle);
            }
        }

        // Tracking runs before the notification is posted; its errors are caught in
        // trackBigQueryEvent, so it cannot stop the post.
        trackBigQueryEvent(BigdataEventType.NOTIFICATION_RECEIVED, category.name());
        Logger.d(TAG, "showing notification for category: " + category);
        notificationManager.notify(category.ordinal(), builder.build());
    }

    /**
     * Silent redraws skip sound, vibration and lights. The delete intent uses the category ordinal
     * as request code so each category keeps its own PendingIntent, and FLAG_UPDATE_CURRENT
     * refreshes its extras.
     */
    private NotificationCompat.Builder getNotificationBuilder(@NonNull Notification.Category category, boolean silent) {
        NotificationCompat.Builder nb = new NotificationCompat.Builder(ctx, getNotificationChannel());

        nb.setSmallIcon(R.drawable.ic_notification);

        nb.setPriority(category.getPriority());
        nb.setAutoCancel(true);
        nb.setColor(ctx.getResources().getColor(R.color.highlight_color));

        if (!silent) {
            nb.setDefaults(android.app.Notification.DEFAULT_VIBRATE | android.app.Notification.DEFAULT_LIGHTS
                    | android.app.Notification.DEFAULT_SOUND);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, category.ordinal(),
                getRemoveNotificationsByCategoryIntent(ctx, category),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        nb.setDeleteIntent(pendingIntent);

        return nb;
    }

    /**
     * The channel's default importance lets Android 8 and later play the sound that setDefaults
     * requests.
     */
    private String getNotificationChannel() {
        // Runs for every builder, and the returned string is passed to NotificationCompat.Builder
        // as the channel id.
        return Notifications.createNotificationChannel(ctx,
                new NotificationSettings.Builder(ctx.getString(R.string.app_name) + "_identifier")
                        .withChannelName(ctx.getString(R.string.app_name))
                        .withChannelDescription(ctx.getString(R.string.app_name)+ " notifications")
                        .withChannelImportance(NotificationManager.IMPORTANCE_DEFAULT)
                        .withChannelLockScreenVisibility(android.app.Notification.VISIBILITY_PRIVATE)
                        .build()
        );
    }

    /**
     * All content intents share request code 0. When two Intents match apart from extras,
     * FLAG_UPDATE_CURRENT makes the newest extras replace the older ones.
     */
    private PendingIntent getNotificationActivityIntent(Notification notification, String sender, boolean singleClick) {
        Intent intent = getIntent(notification, sender, singleClick);
        return PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Generic parameters take priority over the type-based paths. Otherwise the path defaults to
     * the conversation list and is appended to the landing page. Example: CHAT_MESSAGE with
     * singleClick true opens the landing page plus "/mobileindex.html#/messaging/conversations".
     * Types not listed get only the landing page.
     */
    private Intent getIntent(Notification notification, String sender, boolean singleClick) {
        if(notification.withGenericParams()) {
            return processGenericNotificationActions(notification);
        }
        String path = "/mobileindex.html#/messaging/conversations";
        switch (notification.getType()) {
            case CHAT_MESSAGE:
            case CHAT_REQUEST:
            case PHOTO_REQUESTED:
                if(!singleClick) {
                    path = String.format("/mobileindex.html#/messaging/conversation/%s", sender);
                }
                break;
            case LIKE:
            case FAVORITE:
                // A null own account counts as not isPpm, so LIKE and FAVORITE then open the likes
                // list.
                path = (userService.getOwnAccount() != null && userService.getOwnAccount().isPpm())
                        ? String.format("/mobileindex.html#/profile/%s", sender) : "/mobileindex.html#/contacts/likesme";
                break;
            case QOD:
                path = (userService.getOwnAccount() != null && userService.getOwnAccount().isPpm())
                        ? String.format("/mobileindex.html#/messaging/conversation/%s", sender) : "/mobilepayment.html?from=MobileMailbox#/payment/pp1";
                break;
            case PHOTO_RELEASED:
            case PHOTO_UPLOADED:
                if(!singleClick) {
                    path = String.format("/mobileindex.html#/profile/%s", sender);
                }
                break;
            case MATCH:
            case EMAIL_CONFIRMATION:
                path = "/mobileindex.html#/contacts/matches";
                break;
            case VISIT:
                path = "/mobileindex.html#/contacts/visitors";
                break;
            default:
                path = "";
                break;
        }
        return Intents.getNotificationIntent(ctx, InternalPrefs.getLandingPage() + path, notification.getType().getCategory());
    }

    /**
     * Unparsable params and any action other than URL both open the landing page; only a URL
     * action builds a custom target.
     */
    private Intent processGenericNotificationActions(Notification notification) {
        String jsonString = notification.getGenericParameters();
        Logger.d(TAG, "processGenericNotificationActions: jsonString=" + jsonString);

        GenericNotificationParameters params = new Gson().fromJson(jsonString, GenericNotificationParameters.class);
        if(params == null) {
            Logger.w(TAG, "processGenericNotificationActions: failed to parse generic params");
            // JUST OPEN THE APP
            return Intents.getNotificationIntent(ctx, InternalPrefs.getLandingPage(), notification.getType().getCategory());
        }

        if (GenericNotificationAction.URL.equals(params.getAction())) {
            String processedUrl = buildNotificationUrl(params.getActionValue());
            Logger.d(TAG, "processGenericNotificationActions: opening url=" + processedUrl);
            return Intents.getNotificationIntent(ctx, processedUrl, notification.getType().getCategory());
        }

        return Intents.getNotificationIntent(ctx, InternalPrefs.getLandingPage(), notification.getType().getCategory());
    }

    private String buildNotificationUrl(String actionValue) {
        if(TextUtils.isEmpty(actionValue)) {
            // OPEN THE APP
            return InternalPrefs.getLandingPage();
        }

        if(actionValue.startsWith("http://") || actionValue.startsWith("https://")) {
            return actionValue;
        }

        return InternalPrefs.getLandingPage() + actionValue;
    }

    /**
     * Looks up the string resource "notification_text_" plus the type name; getIdentifier returns
     * 0 when it is missing. A missing template or a format error gives null.
     */
    private String getMessageText(Notification.Type type, String sender) {
        String messagePrefix = "notification_text_" + type.name();
        int resourceId = ctx.getResources().getIdentifier(messagePrefix, "string", ctx.getPackageName());
        if (resourceId != 0) {
            try {
                return String.format(ctx.getString(resourceId), sender);
            } catch(Exception e) {
                Logger.e(TAG, "", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Whatever this returns is passed to Html.fromHtml. A title or text is escaped first, while
     * the resource template is used as is. If none of them is present, the result is an empty
     * string.
     */
    private String getInboxMessageText(Notification item, String sender) {
        if(!TextUtils.isEmpty(item.getTitle())) {
            return Html.escapeHtml(item.getTitle());
        }

        String msg = getMessageText(item.getType(), sender);
        if(!TextUtils.isEmpty(msg)) {
            return msg;
        }
        else if(!TextUtils.isEmpty(item.getText())) {
            return Html.escapeHtml(item.getText());
        }
        return "";
    }

    /**
     * Service chat types show the localized customer-service label instead of the stored sender
     * name.
     */
    private String getSenderName(Notification notification) {
        if(isServiceChatMessage(notification.getChatType())) {
            return ctx.getString(R.string.notification_customer_service);
        }
        return notification.getSenderName();
    }

    /**
     * Read by isNotifiable, getSenderName and the inbox line choice.
     */
    public static final EnumSet SERVICE_CHAT_MESSAGE_TYPES = EnumSet.of(Notification.ChatMessageType.CUSTOMER_SERVICE,
            Notification.ChatMessageType.PICTURE_APPROVED,
            Notification.ChatMessageType.PICTURE_REJECTED,
            Notification.ChatMessageType.WELLCOME_MESSAGE_ON_BEHALF);

    /**
     * EnumSet.contains returns false for null, so a missing chat type counts as not a service
     * message.
     */
    private static boolean isServiceChatMessage(Notification.ChatMessageType type) {
        return SERVICE_CHAT_MESSAGE_TYPES.contains(type);
    }

    /**
     * Unlike the other two lookups, a format error here falls through to the PROMOTE fallback. A
     * missing template gives the app name for PROMOTE and null for every other category.
     */
    private String getSumMessageText(Notification.Category category, int count) {
        String messagePrefix = "notification_sum_" + category.name();
        int resourceId = ctx.getResources().getIdentifier(messagePrefix, "string", ctx.getPackageName());
        if (resourceId != 0) {
            try {
                return String.format(ctx.getString(resourceId), count);
            } catch(Exception e) {
                Logger.e(TAG, "", e);
            }
        }
        if (category == Notification.Category.PROMOTE) {
            return ctx.getString(R.string.app_name);
        }
        return null;
    }

    /**
     * Looks up "notification_bundled_" plus the type name and formats it with count; a missing
     * template or a format error gives null.
     */
    private String getBundledMessageText(Notification.Type type, int count) {
        String messagePrefix = "notification_bundled_" + type.name();
        int resourceId = ctx.getResources().getIdentifier(messagePrefix, "string", ctx.getPackageName());
        if (resourceId != 0) {
            try {
                return String.format(ctx.getString(resourceId), count);
            } catch(Exception e) {
                Logger.e(TAG, "", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Handle action Add in the provided background thread with the provided
     * parameters.
     */
    private void handleActionAdd(@NonNull Notification notification) {
        // Gson can return null despite the annotation, so the null check is still needed.
        if (notification == null) {
            Logger.e(TAG, "handleActionAdd: notification is null");
            return;
        }

        if (!isNotifiable(notification)) {
            Logger.d(TAG, "handleActionAdd: notification not notifiable, type=" + notification.getType());
            return;
        }

        // The sender name is stored with the row; if the lookup fails or finds nothing, "?" is
        // stored.
        if(notification.getSender() != null) {
            PartnerAccount sender = getSender(notification.getSender());
            notification.setSenderName(sender == null ? "?" : sender.getContactNameOrId());
        }
        if(notification.getType() == Notification.Type.CHAT_MESSAGE ||
                notification.getType() == Notification.Type.CHAT_REQUEST) {
            // For non-premium users, chat text is cleared before saving, so neither the database
            // nor the notification holds the message.
            if(UserService.isNonPremium()) {
                notification.setText("");
            }
        }

        Logger.d(TAG, "saving notification: " + notification);
        // Saving must come before the redraw so the fetch includes this row; the redraw is not
        // silent, so the new arrival can sound and vibrate.
        notification.save();
        Logger.d(TAG, "notification saved");

        updateNotifications(notification.getCategory(), false);
    }

    /**
     * Handle action Remove in the provided background thread with the provided
     * parameters.
     */
    private void handleActionRemove(Notification.Category category, String sender) {
        // With a category, only matching rows (and the given sender, if any) are deleted and that
        // category is redrawn silently. A null category empties the table and redraws all
        // categories.
        if(category != null) {
            List<Notification> list = fetchNotifications(category, sender);
            InterdateDatabase.deleteModelList(list);
            // update category
            updateNotifications(category, true);
        } else {
            InterdateDatabase.deleteTable(Notification.class);
            // update all
            updateNotifications(true);
        }
    }

    /**
     * Builds "(type = A OR type = B ...) AND sender = s", leaving out whichever part has no
     * values; with neither, the whole table is returned. There is no ORDER BY, so "last" in
     * callers means last in the order the query returns.
     */
    private List<Notification> fetchNotifications(Notification.Category category, String sender) {
        Log.d(TAG, "fetchNotifications: " + category + ", " + sender);
        From from = new Select().from(Notification.class);
        OperatorGroup typeGroup = null;
        for(Notification.Type type: Notification.typesByCategory(category)) {
            if(typeGroup == null) {
                typeGroup = OperatorGroup.clause().and(Operator.op(Notification_Table.type.getNameAlias()).eq(type));
            } else {
                typeGroup.or(Operator.op(Notification_Table.type.getNameAlias()).eq(type));
            }
        }
        OperatorGroup senderGroup = null;
        if(typeGroup != null) {
            senderGroup = OperatorGroup.clause().and(typeGroup);
            if(sender != null) {
                senderGroup.and(Operator.op(Notification_Table.sender.getNameAlias()).eq(sender));
            }
        } else if(sender != null) {
            senderGroup = OperatorGroup.clause().and(Operator.op(Notification_Table.sender.getNameAlias()).eq(sender));
        }
        if(senderGroup != null ) {
            return from.where(senderGroup).queryList();
        }
        return from.queryList();
    }


    /**
     * Returns null both when the account is not found and when the lookup throws.
     */
    private PartnerAccount getSender(String sender) {
        Logger.d(TAG, "getSender: looking up sender=" + sender);
        try {
            final PartnerAccount senderAcc = userService.getPartnerAccount(sender);
            if (senderAcc != null) {
                Logger.d(TAG, "sender: " + senderAcc);
                return senderAcc;
            } else {
                Logger.w(TAG, "getSender: sender not found, will use '?'");
            }
        } catch(Exception e) {
            Logger.e(TAG, "failed to retrieve sender account", e);
        }
        return null;
    }

    /**
     * Catches every exception so that a tracking failure never prevents the notification from
     * being shown.
     */
    private void trackBigQueryEvent(BigdataEventType type, String category) {
        try {
            bigQueryService.fireNotificationEvent(type, category);
        } catch(Exception e) {
            Logger.e(TAG, "failed to track notification reveived in BigQuery", e);
        }
    }
}
