/*
 * Models an app notification that is built from a push data map, stored as a DBFlow BaseModel and
 * passed between Android components as a Parcelable. fromBundle reads string entries under fixed
 * keys and resolves the type and chat type through the nested enums' parse methods. It returns
 * null when the type is absent or unknown. Each Type maps to one Category, which carries an
 * integer priority, and typesByCategory inverts that mapping. Parcelling goes through a Gson
 * instance that handles only @Expose fields, so writeToParcel and CREATOR must stay symmetric.
 */
package com.dalvodex.android.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.insparx.android.logging.Logger;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Notification extends BaseModel implements Parcelable {

    public static final String TABLE_NAME = "Notifications";

    private static final String TAG = Notification.class.getSimpleName();
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Keys looked up in the incoming data map by fromBundle; CHAT_MESSAGE_TYPE is the only
     * upper-case key.
     */
    private static final String TYPE = "type";
    private static final String SENDER = "sender";
    private static final String TEXT = "text";
    private static final String TITLE = "title";
    private static final String CHAT_MESSAGE_TYPE = "CHAT_MESSAGE_TYPE";
    private static final String GENERIC_PARAMETERS = "genericParams";
    private static final String AMOUNT = "amount";

    @Expose
    private Long id;
    @Expose
    private Type type;
    @Expose
    private String sender;
    @Expose
    private String senderName;
    /**
     * Defaults to the creation time in epoch milliseconds. fromBundle never overrides it, but Gson
     * deserialisation replaces it with the parcelled value.
     */
    @Expose
    private long timestamp = new Date().getTime();
    @Expose
    private String text;
    @Expose
    private String title;
    @Expose
    private String genericParameters;
    @Expose
    private ChatMessageType chatType;
    @Expose
    private int amount;

    public Notification() {
    }

    public Notification(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Notification(" +
                "id=" + getId() +
                ", type=" + getType() +
                ", sender=" + getSender() +
                ", senderName=" + getSenderName() +
                ", timestamp=" + getTimestamp() +
                ", text=" + getText() +
                ", title=" + getTitle() +
                ", genericParameters=" + getGenericParameters() +
                ", chatType=" + getChatType() +
                ", amount=" + getAmount() +
                ")";
    }

    /**
     * Every present value is cast directly to String. amount defaults to 1 when its key is
     * missing. So {type=LIKE} gives a LIKE notification with amount 1 and a null sender, text,
     * title and chat type, while amount="3" parses to 3.
     */
    public static Notification fromBundle(Map data) {
        if (data != null) {
            final String typeStr = (String) data.get(TYPE);
            final String sender = (String) data.get(SENDER);
            final String text = (String) data.get(TEXT);
            final String title = (String) data.get(TITLE);
            final String chatType = (String) data.get(CHAT_MESSAGE_TYPE);
            final String genericParameters = (String) data.get(GENERIC_PARAMETERS);
            final int amount = data.get(AMOUNT) != null ? Integer.parseInt((String) data.get(AMOUNT)) : 1;
            // A null or unrecognised type string makes parse return null, and the whole map is
            // then rejected.
            Notification.Type type = Notification.Type.parse(typeStr);
            if (type != null) {
                try {
                    final Notification notification = new Notification(type);
                    // An unknown chat type string only leaves chatType null; it does not reject
                    // the notification.
                    notification.setChatType(ChatMessageType.parse(chatType));
                    notification.setSender(sender);
                    notification.setText(text);
                    notification.setAmount(amount);
                    notification.setTitle(title);
                    notification.setGenericParameters(genericParameters);
                    return notification;
                } catch (Exception e) {
                    Logger.e(TAG, "", e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Applies the same type check that fromBundle uses before building anything; a map without a
     * known type string gives false.
     */
    public static boolean isNotificationBundle(Map data) {
        return data != null && Type.parse((String) data.get(TYPE)) != null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGenericParameters() {
        return genericParameters;
    }

    /**
     * True only for a non-null, non-empty string; a string of spaces still counts.
     */
    public boolean withGenericParams() {
        return genericParameters != null && !genericParameters.isEmpty();
    }

    public void setGenericParameters(String genericParameters) {
        this.genericParameters = genericParameters;
    }

    /**
     * Delegates to the type, so type must be set first; an instance from the no-argument
     * constructor has none.
     */
    public Category getCategory() {
        return type.getCategory();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ChatMessageType getChatType() {
        return chatType;
    }

    public void setChatType(ChatMessageType chatType) {
        this.chatType = chatType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelled as a single JSON string of the exposed fields
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole exposed state becomes one string, which CREATOR reads back with the same Gson
        // instance; any extra write here needs a matching read there.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Notification createFromParcel(Parcel source) {
            // Gson builds the instance from the JSON, so timestamp and every other exposed field
            // take the parcelled values.
            return GSON.fromJson(source.readString(), Notification.class);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    /**
     * Scans Type.values() in declaration order, so PROMOTE yields [PROMOTE, CRM] and SYSTEM yields
     * [EMAIL_CONFIRMATION, SYSTEM]. A category that no type uses returns an empty list.
     */
    public static List<Type> typesByCategory(Category category) {
        List<Type> types = new ArrayList<>();
        for (Type type : Type.values()) {
            if (type.getCategory() == category) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * Each category holds an integer priority, and several share a value: CHAT, COMPLIMENT and
     * PHOTO are all 1, and VISIT at -2 is the lowest.
     */
    public enum Category {
        CHAT(1), COMPLIMENT(1), PHOTO(1),
        MATCH(0), QOD(-1), VISIT(-2),
        SYSTEM(0), UPDATE(0), PROMOTE(0);
        private final int priority;

        Category(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    public enum Type {

        CHAT_MESSAGE(Category.CHAT),
        CHAT_REQUEST(Category.CHAT),
        LIKE(Category.COMPLIMENT),
        FAVORITE(Category.COMPLIMENT),
        QOD(Category.QOD),
        PHOTO_RELEASED(Category.PHOTO),
        PHOTO_UPLOADED(Category.PHOTO),
        PHOTO_REQUESTED(Category.PHOTO),
        MATCH(Category.MATCH),
        VISIT(Category.VISIT),
        EMAIL_CONFIRMATION(Category.SYSTEM),
        SYSTEM(Category.SYSTEM),
        UPDATE(Category.UPDATE),
        PROMOTE(Category.PROMOTE), CRM(Category.PROMOTE);

        private Category category;

        Type(Category category) {
            this.category = category;
        }

        public Category getCategory() {
            return category;
        }

        /**
         * Enum.valueOf throws for null or for a name that matches no constant exactly, case
         * included. Either case is logged and turned into null.
         */
        public static Type parse(String typeStr) {
            try {
                return Type.valueOf(typeStr);
            } catch (Exception e) {
                Logger.e(TAG, "", e);
                return null;
            }
        }
    }

    public enum ChatMessageType {

        PLAIN,
        USER_INDIVIDUAL,
        CUSTOMER_SERVICE,
        FAVORITE_ADDED,
        USER_PREDEFINED,
        PICTURE_APPROVED,
        PICTURE_REJECTED,
        REQUEST_FOR_PIC,
        REQUEST_ANSWER_YES,
        REQUEST_ANSWER_NO,
        REQUEST_ANSWER_MAYBE,
        UPLOAD_REQUEST,
        SELF_RELEASE,
        SELF_RELEASE_MATCH_NO_PIC,
        WELLCOME_MESSAGE_ON_BEHALF,
        MESSAGE_ON_BEHALF_REG,
        MESSAGE_ON_BEHALF_QOD,
        WINKS_COMPLIMENTS,
        ICEBREAKER_ANSWERED,
        PICTURE_COMMENT,
        IMAGE_SHARING_PERMISSION_REQUEST,
        IMAGE_SHARING;

        public static ChatMessageType parse(String typeStr) {
            // Null is returned before valueOf without logging, so an absent chat type is silent
            // while an unknown one is logged.
            if (typeStr == null) {
                return null;
            }
            try {
                return ChatMessageType.valueOf(typeStr);
            } catch (Exception e) {
                Logger.e(TAG, "", e);
                return null;
            }
        }
    }

    /**
     * Column names as strings. GENERIC_PARAMETERS matches the data map key genericParams, while
     * CHAT_TYPE differs from that map's CHAT_MESSAGE_TYPE key.
     */
    public interface Columns {
        String TYPE = "type";
        String AMOUNT = "amount";
        String ID = "id";
        String SENDER = "sender";
        String SENDER_NAME = "senderName";
        String TEXT = "text";
        String TITLE = "title";
        String GENERIC_PARAMETERS = "genericParams";
        String TIMESTAMP = "timestamp";
        String CHAT_TYPE = "chatType";
    }
}
