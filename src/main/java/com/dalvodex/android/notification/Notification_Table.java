/*
 * Maps Notification objects to rows of the Notifications SQLite table for the DBFlow ORM. It
 * supplies the column properties, the SQL for create, insert, update and delete, and the code that
 * binds model fields into those statements or reads them back from a cursor. The two enum fields
 * are stored as their constant names and read back with valueOf. A null senderName is written and
 * read as "?". Each binder fills placeholders in the exact column order of its matching query
 * string, so the query strings and the binders must change together.
 */
package com.dalvodex.android.notification;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Notification_Table extends ModelAdapter<Notification> {
  public static final Property<Long> id = new Property<Long>(Notification.class, "id");

  /**
   * Stores the Type enum as its name string; the wrapper property pairs the stored String with the
   * model's enum type.
   */
  public static final WrapperProperty<String, Notification.Type> type = new WrapperProperty<String, Notification.Type>(Notification.class, "type");

  public static final Property<String> sender = new Property<String>(Notification.class, "sender");

  public static final Property<String> senderName = new Property<String>(Notification.class, "senderName");

  public static final Property<Long> timestamp = new Property<Long>(Notification.class, "timestamp");

  public static final Property<String> text = new Property<String>(Notification.class, "text");

  public static final Property<String> title = new Property<String>(Notification.class, "title");

  public static final Property<String> genericParams = new Property<String>(Notification.class, "genericParams");

  public static final WrapperProperty<String, Notification.ChatMessageType> chatType = new WrapperProperty<String, Notification.ChatMessageType>(Notification.class, "chatType");

  public static final Property<Integer> amount = new Property<Integer>(Notification.class, "amount");

  /**
   * Columns are listed in table order with id first, the same order as getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,type,sender,senderName,timestamp,text,title,genericParams,chatType,amount};

  public Notification_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Notification> getModelClass() {
    return Notification.class;
  }

  @Override
  public final String getTableName() {
    return "`Notifications`";
  }

  @Override
  public final Notification newInstance() {
    return new Notification();
  }

  @Override
  public final Property getProperty(String name) {
    // Converts the name to its backtick-quoted form, so a caller may pass either sender or
    // `sender`; any name outside the ten columns falls through to the exception.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`sender`": {
        return sender;
      }
      case "`senderName`": {
        return senderName;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`text`": {
        return text;
      }
      case "`title`": {
        return title;
      }
      case "`genericParams`": {
        return genericParams;
      }
      case "`chatType`": {
        return chatType;
      }
      case "`amount`": {
        return amount;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Notification model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(Notification model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Notification model) {
    // Enums are written with name(), so renaming an enum constant leaves old rows that
    // loadFromCursor reads as null; id is left out because the database assigns it.
    values.put("`type`", model.getType() != null ? model.getType().name() : null);
    values.put("`sender`", model.getSender() != null ? model.getSender() : null);
    // A null sender name is replaced with the placeholder "?", the same default that
    // loadFromCursor reads back, so writes never put null in this column.
    values.put("`senderName`", model.getSenderName() != null ? model.getSenderName() : "?");
    values.put("`timestamp`", model.getTimestamp());
    values.put("`text`", model.getText() != null ? model.getText() : null);
    values.put("`title`", model.getTitle() != null ? model.getTitle() : null);
    values.put("`genericParams`", model.getGenericParameters() != null ? model.getGenericParameters() : null);
    values.put("`chatType`", model.getChatType() != null ? model.getChatType().name() : null);
    values.put("`amount`", model.getAmount());
  }

  @Override
  public final void bindToContentValues(ContentValues values, Notification model) {
    // Puts id ahead of the insert columns to give the full row for cases where the id is already
    // known.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Notification model,
      int start) {
    // Placeholders are offset by start: with start 0 they fill the nine slots of
    // getInsertStatementQuery, and with start 1 (from bindToStatement) type lands in slot 2 after
    // id, matching the ten slots of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(2 + start, model.getSender());
    if (model.getSenderName() != null) {
      statement.bindString(3 + start, model.getSenderName());
    } else {
      statement.bindString(3 + start, "?");
    }
    statement.bindLong(4 + start, model.getTimestamp());
    statement.bindStringOrNull(5 + start, model.getText());
    statement.bindStringOrNull(6 + start, model.getTitle());
    statement.bindStringOrNull(7 + start, model.getGenericParameters());
    statement.bindStringOrNull(8 + start, model.getChatType() != null ? model.getChatType().name() : null);
    statement.bindLong(9 + start, model.getAmount());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Notification model) {
    // id takes slot 1, then the shared insert binder shifts the remaining nine columns into slots
    // 2 to 10.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Notification model) {
    // Slots 1 to 10 fill the SET list and slot 11 fills the WHERE clause, so id is bound twice and
    // the row is matched by the model's current id.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(3, model.getSender());
    if (model.getSenderName() != null) {
      statement.bindString(4, model.getSenderName());
    } else {
      statement.bindString(4, "?");
    }
    statement.bindLong(5, model.getTimestamp());
    statement.bindStringOrNull(6, model.getText());
    statement.bindStringOrNull(7, model.getTitle());
    statement.bindStringOrNull(8, model.getGenericParameters());
    statement.bindStringOrNull(9, model.getChatType() != null ? model.getChatType().name() : null);
    statement.bindLong(10, model.getAmount());
    statement.bindNumberOrNull(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Notification model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Notifications`(`type`,`sender`,`senderName`,`timestamp`,`text`,`title`,`genericParams`,`chatType`,`amount`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Notifications`(`id`,`type`,`sender`,`senderName`,`timestamp`,`text`,`title`,`genericParams`,`chatType`,`amount`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Notifications` SET `id`=?,`type`=?,`sender`=?,`senderName`=?,`timestamp`=?,`text`=?,`title`=?,`genericParams`=?,`chatType`=?,`amount`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Notifications` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id is the only AUTOINCREMENT primary key; every other column is nullable TEXT or INTEGER
    // with no default.
    return "CREATE TABLE IF NOT EXISTS `Notifications`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `sender` TEXT, `senderName` TEXT, `timestamp` INTEGER, `text` TEXT, `title` TEXT, `genericParams` TEXT, `chatType` TEXT, `amount` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Notification model) {
    model.setId(cursor.getLongOrDefault("id"));
    {
      int index;

      index = cursor.getColumnIndex("type");
      // A missing column (index -1) or an SQL NULL leaves type null. A stored name with no
      // matching constant makes valueOf throw IllegalArgumentException, which also maps to null
      // instead of failing the whole load.
      if (index != -1 && !cursor.isNull(index)) {
        try {
          model.setType(Notification.Type.valueOf(cursor.getString(index)));
        } catch (IllegalArgumentException ex) {
          model.setType(null);
        }
      } else {
        model.setType(null);
      }
    }
    model.setSender(cursor.getStringOrDefault("sender"));
    // Returns the "?" default when the value is null or the column is absent, mirroring the write
    // side.
    model.setSenderName(cursor.getStringOrDefault("senderName", "?"));
    model.setTimestamp(cursor.getLongOrDefault("timestamp"));
    model.setText(cursor.getStringOrDefault("text"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setGenericParameters(cursor.getStringOrDefault("genericParams"));
    {
      int index;

      index = cursor.getColumnIndex("chatType");
      if (index != -1 && !cursor.isNull(index)) {
        try {
          model.setChatType(Notification.ChatMessageType.valueOf(cursor.getString(index)));
        } catch (IllegalArgumentException ex) {
          model.setChatType(null);
        }
      } else {
        model.setChatType(null);
      }
    }
    // amount falls back to 0 when the column is null or absent.
    model.setAmount(cursor.getIntOrDefault("amount", 0));
  }

  @Override
  public final boolean exists(Notification model, DatabaseWrapper databaseWrapper) {
    // A non-null id of zero or less, such as 0 or -3, returns false without querying. A positive
    // id such as 5, or a null id, runs a count query with the id condition and reports whether any
    // row matched.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
    .from(Notification.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Notification model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is id alone, so exists finds the row by this single equality condition.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
