/*
 * DBFlow adapter that stores OwnAccount rows in a table keyed by id. Writes use one of two paths
 * with the same column order: ContentValues through bindToInsertValues, or compiled statements
 * through bindToInsertStatement, which the update statement reuses before it binds the key again.
 * Reads go through loadFromCursor, which maps the stored enum name and 0/1 flag back to UserStatus
 * and boolean. The static Property fields are the typed columns used to build queries such as the
 * primary-key clause.
 */
package com.dalvodex.android.model.profile;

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

/**
 * DBFlow adapter mapping OwnAccount to the `OwnAccount` table. The primary key is the account id
 * the backend gives, so there is no auto-increment column.
 */
public final class OwnAccount_Table extends ModelAdapter<OwnAccount> {
  /**
   * Typed column handles used in query building; exists and getPrimaryConditionClause compare
   * against id.
   */
  public static final Property<String> id = new Property<String>(OwnAccount.class, "id");

  public static final Property<String> nickname = new Property<String>(OwnAccount.class, "nickname");

  /**
   * Status is stored as TEXT holding the enum constant's name, hence a wrapper property of String
   * over UserStatus.
   */
  public static final WrapperProperty<String, UserStatus> status = new WrapperProperty<String, UserStatus>(OwnAccount.class, "status");

  public static final Property<String> branch = new Property<String>(OwnAccount.class, "branch");

  public static final Property<String> profilePhotoUrl = new Property<String>(OwnAccount.class, "profilePhotoUrl");

  public static final Property<Boolean> ppm = new Property<Boolean>(OwnAccount.class, "ppm");

  /**
   * Same order as the columns in getInsertStatementQuery and getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,nickname,status,branch,profilePhotoUrl,ppm};

  public OwnAccount_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OwnAccount> getModelClass() {
    return OwnAccount.class;
  }

  @Override
  public final String getTableName() {
    return "`OwnAccount`";
  }

  @Override
  public final OwnAccount newInstance() {
    return new OwnAccount();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is quoted first, so both id and `id` reach the same case; any other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`nickname`": {
        return nickname;
      }
      case "`status`": {
        return status;
      }
      case "`branch`": {
        return branch;
      }
      case "`profilePhotoUrl`": {
        return profilePhotoUrl;
      }
      case "`ppm`": {
        return ppm;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OwnAccount model) {
    values.put("`id`", model.getId());
    values.put("`nickname`", model.getNickname());
    // The enum is saved by name, e.g. PREMIUM is written as "PREMIUM"; a null status stays NULL.
    values.put("`status`", model.getStatus() != null ? model.getStatus().name() : null);
    values.put("`branch`", model.getBranch());
    values.put("`profilePhotoUrl`", model.getProfilePhotoUrl());
    // The boolean is stored as 1 or 0, so ppm true becomes 1.
    values.put("`ppm`", model.isPpm() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OwnAccount model) {
    // Insert and update share the same six values, because the update query sets every column
    // including id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OwnAccount model,
      int start) {
    // Indices are shifted by start; the insert query passes 0, so id..ppm bind to 1..6.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getNickname());
    statement.bindStringOrNull(3 + start, model.getStatus() != null ? model.getStatus().name() : null);
    statement.bindStringOrNull(4 + start, model.getBranch());
    statement.bindStringOrNull(5 + start, model.getProfilePhotoUrl());
    statement.bindLong(6 + start, model.isPpm() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OwnAccount model) {
    // getCompiledStatementQuery is the insert query, so this binds its six parameters starting at
    // index 1.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OwnAccount model) {
    // Seven parameters: the six SET values, then id again at 7 for the WHERE clause.
    bindToInsertStatement(statement, model, 0);
    statement.bindStringOrNull(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OwnAccount model) {
    // Only the key is bound, since the delete query has a single parameter.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OwnAccount`(`id`,`nickname`,`status`,`branch`,`profilePhotoUrl`,`ppm`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return getInsertStatementQuery();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OwnAccount` SET `id`=?,`nickname`=?,`status`=?,`branch`=?,`profilePhotoUrl`=?,`ppm`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OwnAccount` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Because id is the PRIMARY KEY, a plain insert of an id that is already stored violates the
    // key constraint.
    return "CREATE TABLE IF NOT EXISTS `OwnAccount`(`id` TEXT, `nickname` TEXT, `status` TEXT, `branch` TEXT, `profilePhotoUrl` TEXT, `ppm` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OwnAccount model) {
    // getStringOrDefault gives null for a missing column or a NULL value.
    model.setId(cursor.getStringOrDefault("id"));
    model.setNickname(cursor.getStringOrDefault("nickname"));
    {
      int index;

      // A missing column, a NULL value or a name matching no current constant all yield null.
      index = cursor.getColumnIndex("status");
      if (index != -1 && !cursor.isNull(index)) {
        try {
          // valueOf needs the exact constant name: "PREMIUM" gives UserStatus.PREMIUM, while
          // "premium" throws because the match is case sensitive.
          model.setStatus(UserStatus.valueOf(cursor.getString(index)));
        } catch (IllegalArgumentException ex) {
          model.setStatus(null);
        }
      } else {
        model.setStatus(null);
      }
    }
    model.setBranch(cursor.getStringOrDefault("branch"));
    model.setProfilePhotoUrl(cursor.getStringOrDefault("profilePhotoUrl"));
    // Only a stored 1 reads as true; 0, NULL or a missing column fall to the default 0 and so give
    // false.
    model.setPpm(cursor.getIntOrDefault("ppm", 0) == 1);
  }

  @Override
  public final boolean exists(OwnAccount model, DatabaseWrapper databaseWrapper) {
    // A null id short-circuits to false without querying; otherwise it counts the rows matching
    // the id.
    return model.getId() != null && SQLite.selectCountOf()
    .from(OwnAccount.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OwnAccount model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds the single id condition, so a row is identified by id alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
