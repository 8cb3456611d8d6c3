/*
 * Binds the BaseData model to a Realm table named BaseData with 42 persisted columns, whose
 * primary key is the nullable string UUID. A proxy instance is built inside a set, construct,
 * clear sequence on the per-thread object context, and its realmGet$/realmSet$ accessors then read
 * and write one native row through column indexes held in BaseDataColumnInfo. The static members
 * bring data in from an org.json JSONObject, from an Android JsonReader, from unmanaged objects
 * via copy/update with an OsObjectBuilder, or straight into the table via insert and
 * insertOrUpdate. createDetachedCopy takes data back out into an unmanaged BaseData, and cache
 * maps passed through these calls keep one target per source object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ch999.util.BaseData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one BaseData row: it subclasses the model so callers can use it where a BaseData
 * is expected, but each accessor goes to the Realm row instead of the model's own fields. It also
 * implements the accessor interface so the static helpers can reach managed proxies and plain
 * BaseData instances through the same realmGet$/realmSet$ calls.
 */
public class com_ch999_util_BaseDataRealmProxy extends BaseData
    implements RealmObjectProxy, com_ch999_util_BaseDataRealmProxyInterface {

  /**
   * Built once when the class initializes and shared by every caller of
   * getExpectedObjectSchemaInfo; its property names must match the names looked up in
   * BaseDataColumnInfo, or the column lookups will not line up with the schema.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indexes for the Realm this proxy belongs to, taken from the object context in
   * realm$injectObjectContext; every accessor passes one of these indexes to the row.
   */
  private BaseDataColumnInfo columnInfo;
  /**
   * Holds the Realm, the row, the acceptDefaultValue flag and the excluded fields for this proxy;
   * it stays null until realm$injectObjectContext runs, and hashCode, equals and each accessor
   * dereference it.
   */
  private ProxyState<BaseData> proxyState;

  /**
   * Ends the under-construction phase that every setter checks first; proxyState has no
   * initializer, so realm$injectObjectContext must already have filled it before this body runs,
   * otherwise this line throws NullPointerException.
   */
  com_ch999_util_BaseDataRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the per-thread object context into this proxy, so callers must call objectContext.set
   * before constructing the proxy and clear it afterwards, as newProxyInstance and copyOrUpdate
   * do.
   */
  @Override
  public void realm$injectObjectContext() {
    // Makes the injection idempotent: a second call keeps the Realm and row from the first call
    // instead of rebinding the proxy to whatever context is current.
    if (this.proxyState != null) {
      return;
    }

    // Reads the thread's shared context slot; the cast to BaseDataColumnInfo holds only if the
    // caller put column info for BaseData into it.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (BaseDataColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<BaseData>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // The acceptDefaultValue flag decides whether setter calls made while the object is still
    // under construction reach the row; the callers here pass false, so those calls are dropped.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the nullable userId string from the bound row; checkIfValid runs first so a closed Realm
   * or one used from the wrong thread fails before the native row is touched.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$userId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
  }

  /**
   * Two-phase setter shared in shape by the other non-key columns: while under construction it
   * writes through the Table with the default flag set, or skips the write entirely; after
   * construction it validates the Realm and writes through the Row.
   */
  @Override
  public void realmSet$userId(String value) {
    if (proxyState.isUnderConstruction()) {
      // With acceptDefaultValue false, values that the BaseData constructor assigns while the
      // proxy is still being built are discarded, so they cannot overwrite data already stored in
      // the row.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        // The trailing true marks this write as a default value, which separates it from an
        // explicit user change of the column.
        row$realm.getTable().setNull(columnInfo.userIdIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.userIdIndex, row$realm.getIndex(), value, true);
      return;
    }

    // Past construction every write first checks that the Realm is open and used on its own
    // thread; the row write itself needs a write transaction to succeed.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // The schema declares userId as not required, so null is stored as a real null rather than
      // being turned into an empty string.
      proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userIdIndex, (String) value);
  }

  /**
   * Returns null when the userRealName column holds null; the cast only restates the declared
   * String type.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$userRealName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userRealNameIndex);
  }

  /**
   * Same two-phase write as realmSet$userId, against the userRealName column.
   */
  @Override
  public void realmSet$userRealName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      // Null takes its own branch in both phases, because the Table and Row string setters take a
      // value and nulls go through setNull.
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.userRealNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.userRealNameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userRealNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userRealNameIndex, (String) value);
  }

  /**
   * Reads userName from the bound row after the Realm validity check.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$userName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameIndex);
  }

  /**
   * Writes userName; while under construction with acceptDefaultValue false the value is silently
   * ignored rather than stored.
   */
  @Override
  public void realmSet$userName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.userNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.userNameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userNameIndex, (String) value);
  }

  /**
   * The nikeName column and its accessors keep the model's spelling, which is also the schema
   * property name and the JSON key used below.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$nikeName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nikeNameIndex);
  }

  /**
   * Writes nikeName; a null clears the column, since the schema leaves this property nullable.
   */
  @Override
  public void realmSet$nikeName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.nikeNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.nikeNameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nikeNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nikeNameIndex, (String) value);
  }

  /**
   * Reads userMobile as plain text; no format checks happen on the way in or out.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$userMobile() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userMobileIndex);
  }

  /**
   * Writes userMobile with the shared two-phase pattern; the value is stored exactly as given.
   */
  @Override
  public void realmSet$userMobile(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.userMobileIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.userMobileIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userMobileIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userMobileIndex, (String) value);
  }

  /**
   * Reads the userTel string column of the bound row.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$userTel() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userTelIndex);
  }

  /**
   * Writes userTel; outside construction a closed Realm raises from checkIfValid before any write
   * is tried.
   */
  @Override
  public void realmSet$userTel(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.userTelIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.userTelIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userTelIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userTelIndex, (String) value);
  }

  /**
   * userLevel is a STRING column, so it comes back as text with no numeric parsing.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$userLevel() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userLevelIndex);
  }

  /**
   * Writes userLevel as text; callers that need a number must convert it themselves.
   */
  @Override
  public void realmSet$userLevel(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.userLevelIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.userLevelIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userLevelIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.userLevelIndex, (String) value);
  }

  /**
   * accountBalance is stored as a STRING column, so the text is returned exactly as it was
   * written, with no numeric rounding or formatting.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$accountBalance() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountBalanceIndex);
  }

  /**
   * Writes accountBalance as text; a null clears it, because the column is nullable.
   */
  @Override
  public void realmSet$accountBalance(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.accountBalanceIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.accountBalanceIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.accountBalanceIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.accountBalanceIndex, (String) value);
  }

  /**
   * userIntegral is a required INTEGER column read as a long and narrowed to int; values written
   * through the int setter fit, so the narrowing keeps them as written.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$userIntegral() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.userIntegralIndex);
  }

  /**
   * Primitive setter with no null branch: the column is required and an int cannot be null, so
   * only the construction check and the Realm check remain.
   */
  @Override
  public void realmSet$userIntegral(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      // The int widens to long for the Table call, which takes integer values as long; the
      // trailing true marks the write as a default.
      row$realm.getTable().setLong(columnInfo.userIntegralIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.userIntegralIndex, (long) value);
  }

  /**
   * Reads faceUrl as stored text.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$faceUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceUrlIndex);
  }

  /**
   * Writes faceUrl with the shared two-phase pattern used by the nullable string columns.
   */
  @Override
  public void realmSet$faceUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.faceUrlIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.faceUrlIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.faceUrlIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.faceUrlIndex, (String) value);
  }

  /**
   * Reads the UUID primary key; it may be null, because the schema declares the key as not
   * required.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$UUID() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UUIDIndex);
  }

  /**
   * The primary key cannot be changed through this setter: rows get their key when they are
   * created, by createObjectInternal or createRowWithPrimaryKey.
   */
  @Override
  public void realmSet$UUID(String value) {
    if (proxyState.isUnderConstruction()) {
      // The primary key is set when the row is created, so it is ignored during construction.
      return;
    }

    // The validity check comes before the throw, so on a closed or wrong-thread Realm the caller
    // sees that error instead of the RealmException below; the exception is thrown even when the
    // new value equals the current key.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'UUID' cannot be changed after object was created.");
  }

  /**
   * Reads the marked string column.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$marked() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.markedIndex);
  }

  /**
   * Writes marked; with acceptDefaultValue false, construction-time calls leave the row untouched.
   */
  @Override
  public void realmSet$marked(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.markedIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.markedIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.markedIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.markedIndex, (String) value);
  }

  /**
   * Reads signTicket from the bound row.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$signTicket() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signTicketIndex);
  }

  /**
   * Writes signTicket as a nullable string through the shared two-phase pattern.
   */
  @Override
  public void realmSet$signTicket(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.signTicketIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.signTicketIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.signTicketIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.signTicketIndex, (String) value);
  }

  /**
   * registerDate is a STRING column; no date parsing or conversion happens here.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$registerDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.registerDateIndex);
  }

  /**
   * Writes registerDate as given text; a null clears the column.
   */
  @Override
  public void realmSet$registerDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.registerDateIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.registerDateIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.registerDateIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.registerDateIndex, (String) value);
  }

  /**
   * Reads the required INTEGER cityId, narrowing the stored long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$cityId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.cityIdIndex);
  }

  /**
   * Writes cityId; JSON import rejects a null for this field before it ever reaches this setter.
   */
  @Override
  public void realmSet$cityId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.cityIdIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.cityIdIndex, (long) value);
  }

  /**
   * Reads cityName, which is nullable text kept separately from the integer cityId.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$cityName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityNameIndex);
  }

  /**
   * Writes cityName with the shared nullable-string pattern.
   */
  @Override
  public void realmSet$cityName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.cityNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.cityNameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.cityNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.cityNameIndex, (String) value);
  }

  /**
   * lat is a required DOUBLE column, read straight out as a double with no conversion.
   */
  @SuppressWarnings("cast")
  @Override
  public double realmGet$lat() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.latIndex);
  }

  /**
   * Writes lat; there is no null branch because the column is required and the parameter is a
   * primitive.
   */
  @Override
  public void realmSet$lat(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setDouble(columnInfo.latIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.latIndex, (double) value);
  }

  /**
   * Reads the required DOUBLE lng column.
   */
  @SuppressWarnings("cast")
  @Override
  public double realmGet$lng() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.lngIndex);
  }

  /**
   * Writes lng through the Table while under construction, or through the Row once built.
   */
  @Override
  public void realmSet$lng(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setDouble(columnInfo.lngIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.lngIndex, (double) value);
  }

  /**
   * Reads the required INTEGER userClass, narrowed from long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$userClass() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.userClassIndex);
  }

  /**
   * Writes userClass; the int widens to long at the Table and Row calls.
   */
  @Override
  public void realmSet$userClass(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.userClassIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.userClassIndex, (long) value);
  }

  /**
   * Reads bcImg as stored text.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$bcImg() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bcImgIndex);
  }

  /**
   * Writes bcImg with the shared nullable-string pattern.
   */
  @Override
  public void realmSet$bcImg(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.bcImgIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.bcImgIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.bcImgIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.bcImgIndex, (String) value);
  }

  /**
   * Reads the bcLogo string column.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$bcLogo() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bcLogoIndex);
  }

  /**
   * Writes bcLogo; a null clears the column.
   */
  @Override
  public void realmSet$bcLogo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.bcLogoIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.bcLogoIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.bcLogoIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.bcLogoIndex, (String) value);
  }

  /**
   * Reads bcName from the bound row.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$bcName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bcNameIndex);
  }

  /**
   * Writes bcName through the shared two-phase setter.
   */
  @Override
  public void realmSet$bcName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.bcNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.bcNameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.bcNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.bcNameIndex, (String) value);
  }

  /**
   * Reads the codeImg string column.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$codeImg() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeImgIndex);
  }

  /**
   * Writes codeImg; outside construction the Realm validity check runs first.
   */
  @Override
  public void realmSet$codeImg(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.codeImgIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.codeImgIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.codeImgIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.codeImgIndex, (String) value);
  }

  /**
   * UserImg keeps its capital first letter as the column name, and the schema, the column info
   * lookup and the JSON keys all use that exact spelling.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$UserImg() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UserImgIndex);
  }

  /**
   * Writes UserImg with the shared nullable-string pattern.
   */
  @Override
  public void realmSet$UserImg(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.UserImgIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.UserImgIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.UserImgIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.UserImgIndex, (String) value);
  }

  /**
   * safety is a required BOOLEAN column and is returned as a primitive.
   */
  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$safety() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.safetyIndex);
  }

  /**
   * Writes safety; booleans have no null branch, because the column is required.
   */
  @Override
  public void realmSet$safety(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setBoolean(columnInfo.safetyIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.safetyIndex, (boolean) value);
  }

  /**
   * Reads the required BOOLEAN isPopup column.
   */
  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$isPopup() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPopupIndex);
  }

  /**
   * Writes isPopup through the Table while under construction, or through the Row once built.
   */
  @Override
  public void realmSet$isPopup(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setBoolean(columnInfo.isPopupIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isPopupIndex, (boolean) value);
  }

  /**
   * Reads popupHint, which is nullable text.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$popupHint() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.popupHintIndex);
  }

  /**
   * Writes popupHint; a null clears the column.
   */
  @Override
  public void realmSet$popupHint(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.popupHintIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.popupHintIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.popupHintIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.popupHintIndex, (String) value);
  }

  /**
   * Reads the required INTEGER pid, narrowed from long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$pid() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.pidIndex);
  }

  /**
   * Writes pid; the int widens to long for the Table and Row calls.
   */
  @Override
  public void realmSet$pid(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.pidIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.pidIndex, (long) value);
  }

  /**
   * Reads the required INTEGER zid, narrowed from long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$zid() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.zidIndex);
  }

  /**
   * Writes zid with the same primitive two-phase pattern as pid.
   */
  @Override
  public void realmSet$zid(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.zidIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.zidIndex, (long) value);
  }

  /**
   * Reads the required INTEGER did, narrowed from long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$did() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.didIndex);
  }

  /**
   * Writes did; like the other int setters it has no null branch.
   */
  @Override
  public void realmSet$did(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.didIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.didIndex, (long) value);
  }

  /**
   * Reads the pname string column.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$pname() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pnameIndex);
  }

  /**
   * Writes pname with the shared nullable-string pattern.
   */
  @Override
  public void realmSet$pname(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.pnameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.pnameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pnameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.pnameIndex, (String) value);
  }

  /**
   * Reads the dname string column.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$dname() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dnameIndex);
  }

  /**
   * Writes dname; a null clears the column.
   */
  @Override
  public void realmSet$dname(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.dnameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.dnameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.dnameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.dnameIndex, (String) value);
  }

  /**
   * Reads the zname string column.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$zname() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.znameIndex);
  }

  /**
   * Writes zname through the shared two-phase setter.
   */
  @Override
  public void realmSet$zname(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.znameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.znameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.znameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.znameIndex, (String) value);
  }

  /**
   * setcityid keeps its all-lowercase spelling as the column name, separate from cityId; it is a
   * required INTEGER narrowed to int on read.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$setcityid() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.setcityidIndex);
  }

  /**
   * Writes setcityid as a long-widened int.
   */
  @Override
  public void realmSet$setcityid(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.setcityidIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.setcityidIndex, (long) value);
  }

  /**
   * Reads setcityname, the all-lowercase nullable string column.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$setcityname() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.setcitynameIndex);
  }

  /**
   * Writes setcityname with the shared nullable-string pattern.
   */
  @Override
  public void realmSet$setcityname(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.setcitynameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.setcitynameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.setcitynameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.setcitynameIndex, (String) value);
  }

  /**
   * Reads the required BOOLEAN hasShop column.
   */
  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$hasShop() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasShopIndex);
  }

  /**
   * Writes hasShop; while under construction with acceptDefaultValue false the value is dropped.
   */
  @Override
  public void realmSet$hasShop(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setBoolean(columnInfo.hasShopIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.hasShopIndex, (boolean) value);
  }

  /**
   * locationCityId is a STRING column, unlike the INTEGER cityId, lastlocationCityId and
   * defaultCityId, so it is read as text.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$locationCityId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationCityIdIndex);
  }

  /**
   * Writes locationCityId as text; a null clears the column.
   */
  @Override
  public void realmSet$locationCityId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.locationCityIdIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.locationCityIdIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.locationCityIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.locationCityIdIndex, (String) value);
  }

  /**
   * LocationCityName starts with a capital L, and that spelling is the column name the schema and
   * JSON use.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$LocationCityName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.LocationCityNameIndex);
  }

  /**
   * Writes LocationCityName with the shared nullable-string pattern.
   */
  @Override
  public void realmSet$LocationCityName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.LocationCityNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.LocationCityNameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.LocationCityNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.LocationCityNameIndex, (String) value);
  }

  /**
   * Reads the authorization string column as stored text.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$authorization() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorizationIndex);
  }

  /**
   * Writes authorization; a null clears the column.
   */
  @Override
  public void realmSet$authorization(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.authorizationIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.authorizationIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.authorizationIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.authorizationIndex, (String) value);
  }

  /**
   * Reads the required INTEGER lastlocationCityId, narrowed from long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$lastlocationCityId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.lastlocationCityIdIndex);
  }

  /**
   * Writes lastlocationCityId; the int widens to long at the Table and Row calls.
   */
  @Override
  public void realmSet$lastlocationCityId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.lastlocationCityIdIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.lastlocationCityIdIndex, (long) value);
  }

  /**
   * Reads the required INTEGER defaultCityId, narrowed from long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$defaultCityId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.defaultCityIdIndex);
  }

  /**
   * Writes defaultCityId with the primitive two-phase pattern.
   */
  @Override
  public void realmSet$defaultCityId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setLong(columnInfo.defaultCityIdIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.defaultCityIdIndex, (long) value);
  }

  /**
   * Reads the nullable defaultCityName string.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$defaultCityName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.defaultCityNameIndex);
  }

  /**
   * Writes defaultCityName, the last column in schema order, with the shared nullable-string
   * pattern.
   */
  @Override
  public void realmSet$defaultCityName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.defaultCityNameIndex, row$realm.getIndex(), true);
        return;
      }
      row$realm.getTable().setString(columnInfo.defaultCityNameIndex, row$realm.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.defaultCityNameIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.defaultCityNameIndex, (String) value);
  }

  /**
   * Describes the table this class expects; the property order here matches the order used by
   * copy, update, toString and the column info constructor.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 42 is the count of persisted properties added below and the 0 is the count of computed
    // properties; adding a column means updating this count, the super(42) in BaseDataColumnInfo
    // and each field-by-field member.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BaseData", 42, 0);
    // The three flags are primary key, indexed and required; strings pass false for required, so
    // they accept null.
    builder.addPersistedProperty("userId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("userRealName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("userName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("nikeName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("userMobile", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("userTel", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("userLevel", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("accountBalance", RealmFieldType.STRING, false, false, false);
    // Primitive INTEGER, DOUBLE and BOOLEAN columns pass required true, which is why the JSON
    // importers throw on a null for them instead of storing it.
    builder.addPersistedProperty("userIntegral", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("faceUrl", RealmFieldType.STRING, false, false, false);
    // UUID is the primary key and indexed but not required, so one row may hold a null key;
    // lookups below use findFirstNull for that case.
    builder.addPersistedProperty("UUID", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("marked", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("signTicket", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("registerDate", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("cityId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("cityName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("lat", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("lng", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("userClass", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("bcImg", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("bcLogo", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("bcName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("codeImg", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("UserImg", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("safety", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("isPopup", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("popupHint", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("pid", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("zid", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("did", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("pname", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("dname", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("zname", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("setcityid", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("setcityname", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("hasShop", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("locationCityId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("LocationCityName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("authorization", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("lastlocationCityId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("defaultCityId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("defaultCityName", RealmFieldType.STRING, false, false, false);
    // The result is stored once in expectedObjectSchemaInfo when the class initializes.
    return builder.build();
  }

  /**
   * Returns the shared instance built at class initialization instead of rebuilding the schema on
   * each call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column indexes for a concrete schema; the resulting indexes depend on the table
   * as it exists in that Realm file.
   */
  public static BaseDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new BaseDataColumnInfo(schemaInfo);
  }

  /**
   * Must equal the table name passed to the schema builder and looked up in BaseDataColumnInfo, or
   * table and column lookups diverge.
   */
  public static String getSimpleClassName() {
    return "BaseData";
  }

  /**
   * Constant form of the internal table name, usable where a compile-time constant is needed.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "BaseData";
  }

  /**
   * Applies a JSON object to a managed BaseData: with update true it reuses the row whose UUID
   * matches, otherwise it creates a row; only keys present in the JSON are written afterwards.
   */
  @SuppressWarnings("cast")
  public static BaseData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // An empty exclusion list means no field is skipped when createObjectInternal builds the new
    // object.
    final List<String> excludeFields = Collections.<String> emptyList();
    com_ch999_util_BaseDataRealmProxy obj = null;
    // With update false there is no lookup, so an existing row with the same UUID makes the create
    // step below fail on the duplicate key.
    if (update) {
      Table table = realm.getTable(BaseData.class);
      final BaseDataColumnInfo columnInfo = (BaseDataColumnInfo) realm.getSchema().getColumnInfo(BaseData.class);
      long pkColumnIndex = columnInfo.UUIDIndex;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull also answers true when the key is absent, so with update true and no
      // UUID key the lookup searches for a row with a null key; if none exists the has check below
      // then throws.
      if (json.isNull("UUID")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("UUID"));
      }
      // Found row: a proxy is bound to it; NO_MATCH leaves obj null and falls through to creating
      // a row.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The finally clears the shared thread context even if proxy construction throws, so a
        // later construction on this thread cannot pick up this row by mistake.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BaseData.class), false, Collections.<String> emptyList());
          // acceptDefaultValue was set to false above, so the BaseData constructor's assignments
          // do not overwrite the existing row's values.
          obj = new io.realm.com_ch999_util_BaseDataRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A new row needs its key at creation time, because realmSet$UUID refuses changes after
      // construction; the key field is therefore required in the JSON.
      if (json.has("UUID")) {
        if (json.isNull("UUID")) {
          // A JSON null key creates the row with a null primary key, which the nullable UUID
          // column permits.
          obj = (io.realm.com_ch999_util_BaseDataRealmProxy) realm.createObjectInternal(BaseData.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_ch999_util_BaseDataRealmProxy) realm.createObjectInternal(BaseData.class, json.getString("UUID"), true, excludeFields);
        }
      } else {
        // Reached only when no row was reused and the JSON has no UUID key at all.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'UUID'.");
      }
    }

    // From here the writes go through the managed proxy, so each value lands directly in the row
    // and is subject to the Realm validity check.
    final com_ch999_util_BaseDataRealmProxyInterface objProxy = (com_ch999_util_BaseDataRealmProxyInterface) obj;
    // Absent keys are skipped rather than nulled, so on update an omitted field keeps its stored
    // value; on a new row it keeps whatever default the row was created with.
    if (json.has("userId")) {
      if (json.isNull("userId")) {
        objProxy.realmSet$userId(null);
      } else {
        objProxy.realmSet$userId((String) json.getString("userId"));
      }
    }
    if (json.has("userRealName")) {
      if (json.isNull("userRealName")) {
        objProxy.realmSet$userRealName(null);
      } else {
        objProxy.realmSet$userRealName((String) json.getString("userRealName"));
      }
    }
    if (json.has("userName")) {
      if (json.isNull("userName")) {
        objProxy.realmSet$userName(null);
      } else {
        objProxy.realmSet$userName((String) json.getString("userName"));
      }
    }
    if (json.has("nikeName")) {
      if (json.isNull("nikeName")) {
        objProxy.realmSet$nikeName(null);
      } else {
        objProxy.realmSet$nikeName((String) json.getString("nikeName"));
      }
    }
    if (json.has("userMobile")) {
      if (json.isNull("userMobile")) {
        objProxy.realmSet$userMobile(null);
      } else {
        objProxy.realmSet$userMobile((String) json.getString("userMobile"));
      }
    }
    if (json.has("userTel")) {
      if (json.isNull("userTel")) {
        objProxy.realmSet$userTel(null);
      } else {
        objProxy.realmSet$userTel((String) json.getString("userTel"));
      }
    }
    if (json.has("userLevel")) {
      if (json.isNull("userLevel")) {
        objProxy.realmSet$userLevel(null);
      } else {
        objProxy.realmSet$userLevel((String) json.getString("userLevel"));
      }
    }
    if (json.has("accountBalance")) {
      if (json.isNull("accountBalance")) {
        objProxy.realmSet$accountBalance(null);
      } else {
        objProxy.realmSet$accountBalance((String) json.getString("accountBalance"));
      }
    }
    // For required columns a JSON null is an error; fields earlier in this sequence have already
    // been written to the row when it throws.
    if (json.has("userIntegral")) {
      if (json.isNull("userIntegral")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userIntegral' to null.");
      } else {
        // getInt yields the value passed to the int setter; the cast only restates the type.
        objProxy.realmSet$userIntegral((int) json.getInt("userIntegral"));
      }
    }
    if (json.has("faceUrl")) {
      if (json.isNull("faceUrl")) {
        objProxy.realmSet$faceUrl(null);
      } else {
        objProxy.realmSet$faceUrl((String) json.getString("faceUrl"));
      }
    }
    if (json.has("marked")) {
      if (json.isNull("marked")) {
        objProxy.realmSet$marked(null);
      } else {
        objProxy.realmSet$marked((String) json.getString("marked"));
      }
    }
    if (json.has("signTicket")) {
      if (json.isNull("signTicket")) {
        objProxy.realmSet$signTicket(null);
      } else {
        objProxy.realmSet$signTicket((String) json.getString("signTicket"));
      }
    }
    if (json.has("registerDate")) {
      if (json.isNull("registerDate")) {
        objProxy.realmSet$registerDate(null);
      } else {
        objProxy.realmSet$registerDate((String) json.getString("registerDate"));
      }
    }
    if (json.has("cityId")) {
      if (json.isNull("cityId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'cityId' to null.");
      } else {
        objProxy.realmSet$cityId((int) json.getInt("cityId"));
      }
    }
    if (json.has("cityName")) {
      if (json.isNull("cityName")) {
        objProxy.realmSet$cityName(null);
      } else {
        objProxy.realmSet$cityName((String) json.getString("cityName"));
      }
    }
    // lat and lng go through getDouble and the double setters; a null for either throws like the
    // other required columns.
    if (json.has("lat")) {
      if (json.isNull("lat")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
      } else {
        objProxy.realmSet$lat((double) json.getDouble("lat"));
      }
    }
    if (json.has("lng")) {
      if (json.isNull("lng")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lng' to null.");
      } else {
        objProxy.realmSet$lng((double) json.getDouble("lng"));
      }
    }
    if (json.has("userClass")) {
      if (json.isNull("userClass")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userClass' to null.");
      } else {
        objProxy.realmSet$userClass((int) json.getInt("userClass"));
      }
    }
    if (json.has("bcImg")) {
      if (json.isNull("bcImg")) {
        objProxy.realmSet$bcImg(null);
      } else {
        objProxy.realmSet$bcImg((String) json.getString("bcImg"));
      }
    }
    if (json.has("bcLogo")) {
      if (json.isNull("bcLogo")) {
        objProxy.realmSet$bcLogo(null);
      } else {
        objProxy.realmSet$bcLogo((String) json.getString("bcLogo"));
      }
    }
    if (json.has("bcName")) {
      if (json.isNull("bcName")) {
        objProxy.realmSet$bcName(null);
      } else {
        objProxy.realmSet$bcName((String) json.getString("bcName"));
      }
    }
    if (json.has("codeImg")) {
      if (json.isNull("codeImg")) {
        objProxy.realmSet$codeImg(null);
      } else {
        objProxy.realmSet$codeImg((String) json.getString("codeImg"));
      }
    }
    if (json.has("UserImg")) {
      if (json.isNull("UserImg")) {
        objProxy.realmSet$UserImg(null);
      } else {
        objProxy.realmSet$UserImg((String) json.getString("UserImg"));
      }
    }
    // Booleans are read with getBoolean; a JSON null for safety throws because the column is
    // required.
    if (json.has("safety")) {
      if (json.isNull("safety")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'safety' to null.");
      } else {
        objProxy.realmSet$safety((boolean) json.getBoolean("safety"));
      }
    }
    if (json.has("isPopup")) {
      if (json.isNull("isPopup")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isPopup' to null.");
      } else {
        objProxy.realmSet$isPopup((boolean) json.getBoolean("isPopup"));
      }
    }
    if (json.has("popupHint")) {
      if (json.isNull("popupHint")) {
        objProxy.realmSet$popupHint(null);
      } else {
        objProxy.realmSet$popupHint((String) json.getString("popupHint"));
      }
    }
    if (json.has("pid")) {
      if (json.isNull("pid")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'pid' to null.");
      } else {
        objProxy.realmSet$pid((int) json.getInt("pid"));
      }
    }
    if (json.has("zid")) {
      if (json.isNull("zid")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'zid' to null.");
      } else {
        objProxy.realmSet$zid((int) json.getInt("zid"));
      }
    }
    if (json.has("did")) {
      if (json.isNull("did")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'did' to null.");
      } else {
        objProxy.realmSet$did((int) json.getInt("did"));
      }
    }
    if (json.has("pname")) {
      if (json.isNull("pname")) {
        objProxy.realmSet$pname(null);
      } else {
        objProxy.realmSet$pname((String) json.getString("pname"));
      }
    }
    if (json.has("dname")) {
      if (json.isNull("dname")) {
        objProxy.realmSet$dname(null);
      } else {
        objProxy.realmSet$dname((String) json.getString("dname"));
      }
    }
    if (json.has("zname")) {
      if (json.isNull("zname")) {
        objProxy.realmSet$zname(null);
      } else {
        objProxy.realmSet$zname((String) json.getString("zname"));
      }
    }
    if (json.has("setcityid")) {
      if (json.isNull("setcityid")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'setcityid' to null.");
      } else {
        objProxy.realmSet$setcityid((int) json.getInt("setcityid"));
      }
    }
    if (json.has("setcityname")) {
      if (json.isNull("setcityname")) {
        objProxy.realmSet$setcityname(null);
      } else {
        objProxy.realmSet$setcityname((String) json.getString("setcityname"));
      }
    }
    if (json.has("hasShop")) {
      if (json.isNull("hasShop")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'hasShop' to null.");
      } else {
        objProxy.realmSet$hasShop((boolean) json.getBoolean("hasShop"));
      }
    }
    // locationCityId is read with getString, matching its STRING column, while the city id keys
    // next to it use getInt.
    if (json.has("locationCityId")) {
      if (json.isNull("locationCityId")) {
        objProxy.realmSet$locationCityId(null);
      } else {
        objProxy.realmSet$locationCityId((String) json.getString("locationCityId"));
      }
    }
    if (json.has("LocationCityName")) {
      if (json.isNull("LocationCityName")) {
        objProxy.realmSet$LocationCityName(null);
      } else {
        objProxy.realmSet$LocationCityName((String) json.getString("LocationCityName"));
      }
    }
    if (json.has("authorization")) {
      if (json.isNull("authorization")) {
        objProxy.realmSet$authorization(null);
      } else {
        objProxy.realmSet$authorization((String) json.getString("authorization"));
      }
    }
    if (json.has("lastlocationCityId")) {
      if (json.isNull("lastlocationCityId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lastlocationCityId' to null.");
      } else {
        objProxy.realmSet$lastlocationCityId((int) json.getInt("lastlocationCityId"));
      }
    }
    if (json.has("defaultCityId")) {
      if (json.isNull("defaultCityId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'defaultCityId' to null.");
      } else {
        objProxy.realmSet$defaultCityId((int) json.getInt("defaultCityId"));
      }
    }
    if (json.has("defaultCityName")) {
      if (json.isNull("defaultCityName")) {
        objProxy.realmSet$defaultCityName(null);
      } else {
        objProxy.realmSet$defaultCityName((String) json.getString("defaultCityName"));
      }
    }
    // Returns the managed proxy; on the update path it is the same row that matched the UUID.
    return obj;
  }

  /**
   * Streams one JSON object into an unmanaged BaseData and then copies it into the Realm with
   * copyToRealm, which creates a new row.
   */
  @SuppressWarnings("cast")
  public static BaseData createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Set when a UUID key is seen, even with a null value; the check after the loop needs it
    // because an unmanaged object cannot tell an unset key from null.
    boolean jsonHasPrimaryKey = false;
    // A plain model instance, not a proxy, so the realmSet$ calls below store into its own fields,
    // including UUID, which this proxy's setter would refuse.
    final BaseData obj = new BaseData();
    final com_ch999_util_BaseDataRealmProxyInterface objProxy = (com_ch999_util_BaseDataRealmProxyInterface) obj;
    // Expects the reader to be positioned at an object start; beginObject throws an
    // IOException-family error for other tokens.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Each name is matched against the column list; a repeated key overwrites the earlier value,
      // so the last occurrence wins.
      if (name.equals("userId")) {
        // peek decides between reading a value and consuming the null token; the null must be
        // consumed so the reader stays aligned with the next name.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userId((String) reader.nextString());
        } else {
          // skipValue consumes the JSON null before the setter receives a Java null.
          reader.skipValue();
          objProxy.realmSet$userId(null);
        }
      } else if (name.equals("userRealName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userRealName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userRealName(null);
        }
      } else if (name.equals("userName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userName(null);
        }
      } else if (name.equals("nikeName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nikeName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nikeName(null);
        }
      } else if (name.equals("userMobile")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userMobile((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userMobile(null);
        }
      } else if (name.equals("userTel")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userTel((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userTel(null);
        }
      } else if (name.equals("userLevel")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userLevel((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userLevel(null);
        }
      } else if (name.equals("accountBalance")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$accountBalance((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$accountBalance(null);
        }
      } else if (name.equals("userIntegral")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextInt throws for a non-numeric token or a number that does not fit an int, leaving
          // the object partly filled.
          objProxy.realmSet$userIntegral((int) reader.nextInt());
        } else {
          reader.skipValue();
          // The null token is consumed before the throw, but the object is then abandoned anyway.
          throw new IllegalArgumentException("Trying to set non-nullable field 'userIntegral' to null.");
        }
      } else if (name.equals("faceUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$faceUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$faceUrl(null);
        }
      } else if (name.equals("UUID")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$UUID((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$UUID(null);
        }
        // Set after either branch, so a key present with null still counts as present.
        jsonHasPrimaryKey = true;
      } else if (name.equals("marked")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$marked((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$marked(null);
        }
      } else if (name.equals("signTicket")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$signTicket((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$signTicket(null);
        }
      } else if (name.equals("registerDate")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$registerDate((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$registerDate(null);
        }
      } else if (name.equals("cityId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$cityId((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'cityId' to null.");
        }
      } else if (name.equals("cityName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$cityName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$cityName(null);
        }
      } else if (name.equals("lat")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lat((double) reader.nextDouble());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
        }
      } else if (name.equals("lng")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lng((double) reader.nextDouble());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'lng' to null.");
        }
      } else if (name.equals("userClass")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userClass((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'userClass' to null.");
        }
      } else if (name.equals("bcImg")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$bcImg((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$bcImg(null);
        }
      } else if (name.equals("bcLogo")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$bcLogo((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$bcLogo(null);
        }
      } else if (name.equals("bcName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$bcName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$bcName(null);
        }
      } else if (name.equals("codeImg")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$codeImg((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$codeImg(null);
        }
      } else if (name.equals("UserImg")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$UserImg((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$UserImg(null);
        }
      } else if (name.equals("safety")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$safety((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'safety' to null.");
        }
      } else if (name.equals("isPopup")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isPopup((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isPopup' to null.");
        }
      } else if (name.equals("popupHint")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$popupHint((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$popupHint(null);
        }
      } else if (name.equals("pid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$pid((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'pid' to null.");
        }
      } else if (name.equals("zid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$zid((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'zid' to null.");
        }
      } else if (name.equals("did")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$did((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'did' to null.");
        }
      } else if (name.equals("pname")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$pname((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$pname(null);
        }
      } else if (name.equals("dname")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$dname((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$dname(null);
        }
      } else if (name.equals("zname")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$zname((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$zname(null);
        }
      } else if (name.equals("setcityid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$setcityid((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'setcityid' to null.");
        }
      } else if (name.equals("setcityname")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$setcityname((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$setcityname(null);
        }
      } else if (name.equals("hasShop")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$hasShop((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'hasShop' to null.");
        }
      } else if (name.equals("locationCityId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$locationCityId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$locationCityId(null);
        }
      } else if (name.equals("LocationCityName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$LocationCityName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$LocationCityName(null);
        }
      } else if (name.equals("authorization")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$authorization((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$authorization(null);
        }
      } else if (name.equals("lastlocationCityId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lastlocationCityId((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'lastlocationCityId' to null.");
        }
      } else if (name.equals("defaultCityId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$defaultCityId((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'defaultCityId' to null.");
        }
      } else if (name.equals("defaultCityName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$defaultCityName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$defaultCityName(null);
        }
      } else {
        // Unknown keys are skipped whole, including nested objects or arrays, so extra JSON fields
        // are tolerated.
        reader.skipValue();
      }
    }
    // Consumes the closing brace so the caller's reader is left just after this object.
    reader.endObject();
    // Without a UUID key the stream is rejected, even though every other field may have been read.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'UUID'.");
    }
    // The managed copy is returned; obj itself stays unmanaged.
    return realm.copyToRealm(obj);
  }

  /**
   * Wraps an existing row in a proxy by filling the shared thread context, running the constructor
   * and then clearing the context.
   */
  private static com_ch999_util_BaseDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // acceptDefaultValue false keeps the BaseData constructor's assignments out of the row that
    // was just built.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(BaseData.class), false, Collections.<String> emptyList());
    io.realm.com_ch999_util_BaseDataRealmProxy obj = new io.realm.com_ch999_util_BaseDataRealmProxy();
    // Clears the context so the next proxy built on this thread cannot bind to this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed BaseData for object: the object itself if it is already managed by this
   * Realm, a cached result, an updated existing row when update is true and the key matches, or a
   * new copy.
   */
  public static BaseData copyOrUpdate(Realm realm, BaseDataColumnInfo columnInfo, BaseData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only proxies can already belong to a Realm; plain BaseData instances skip straight to the
    // cache and copy logic.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // A managed object from another thread's Realm instance cannot be read here, so it is
        // rejected rather than copied.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file and same thread means the object is already in this Realm; it is returned
        // unchanged, even when update is true.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source already handled in this call chain maps to its earlier result, so each source
    // yields one managed object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (BaseData) cachedRealmObject;
    }
    BaseData realmObject = null;
    // canUpdate starts as the caller's flag and drops to false when no row has the key, sending
    // the object to copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(BaseData.class);
      long pkColumnIndex = columnInfo.UUIDIndex;
      long rowIndex = Table.NO_MATCH;
      String value = ((com_ch999_util_BaseDataRealmProxyInterface) object).realmGet$UUID();
      // A null key is looked up with findFirstNull, because the nullable UUID column may hold a
      // null key.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      // No existing row: for example update true with UUID "a" in a table without "a" turns into a
      // plain copy.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The column info passed in is used here rather than being fetched from the schema, so
          // it must belong to this Realm.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_ch999_util_BaseDataRealmProxy();
          // Cached before update runs, so a repeat of the same source within this call maps to the
          // same proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }
    // update overwrites the matched row from the source; copy builds a new row with all 42 columns
    // and caches it.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Builds a new managed row from newObject's values, returning the cached result if this source
   * was already copied in this call.
   */
  public static BaseData copy(Realm realm, BaseDataColumnInfo columnInfo, BaseData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (BaseData) cachedRealmObject;
    }

    // Works for plain and managed sources alike, since both expose the accessor interface.
    com_ch999_util_BaseDataRealmProxyInterface realmObjectSource = (com_ch999_util_BaseDataRealmProxyInterface) newObject;

    Table table = realm.getTable(BaseData.class);
    // maxColumnIndexValue sizes the builder for the table's column range; flags pass the caller's
    // import options through to the native write.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
    builder.addString(columnInfo.userRealNameIndex, realmObjectSource.realmGet$userRealName());
    builder.addString(columnInfo.userNameIndex, realmObjectSource.realmGet$userName());
    builder.addString(columnInfo.nikeNameIndex, realmObjectSource.realmGet$nikeName());
    builder.addString(columnInfo.userMobileIndex, realmObjectSource.realmGet$userMobile());
    builder.addString(columnInfo.userTelIndex, realmObjectSource.realmGet$userTel());
    builder.addString(columnInfo.userLevelIndex, realmObjectSource.realmGet$userLevel());
    builder.addString(columnInfo.accountBalanceIndex, realmObjectSource.realmGet$accountBalance());
    // Required primitive columns are added as values; a plain BaseData source supplies Java's zero
    // defaults for fields never set.
    builder.addInteger(columnInfo.userIntegralIndex, realmObjectSource.realmGet$userIntegral());
    builder.addString(columnInfo.faceUrlIndex, realmObjectSource.realmGet$faceUrl());
    // The key goes in with the other values, so the row is created with its UUID at once; a
    // duplicate key fails at createNewObject.
    builder.addString(columnInfo.UUIDIndex, realmObjectSource.realmGet$UUID());
    builder.addString(columnInfo.markedIndex, realmObjectSource.realmGet$marked());
    builder.addString(columnInfo.signTicketIndex, realmObjectSource.realmGet$signTicket());
    builder.addString(columnInfo.registerDateIndex, realmObjectSource.realmGet$registerDate());
    builder.addInteger(columnInfo.cityIdIndex, realmObjectSource.realmGet$cityId());
    builder.addString(columnInfo.cityNameIndex, realmObjectSource.realmGet$cityName());
    builder.addDouble(columnInfo.latIndex, realmObjectSource.realmGet$lat());
    builder.addDouble(columnInfo.lngIndex, realmObjectSource.realmGet$lng());
    builder.addInteger(columnInfo.userClassIndex, realmObjectSource.realmGet$userClass());
    builder.addString(columnInfo.bcImgIndex, realmObjectSource.realmGet$bcImg());
    builder.addString(columnInfo.bcLogoIndex, realmObjectSource.realmGet$bcLogo());
    builder.addString(columnInfo.bcNameIndex, realmObjectSource.realmGet$bcName());
    builder.addString(columnInfo.codeImgIndex, realmObjectSource.realmGet$codeImg());
    builder.addString(columnInfo.UserImgIndex, realmObjectSource.realmGet$UserImg());
    builder.addBoolean(columnInfo.safetyIndex, realmObjectSource.realmGet$safety());
    builder.addBoolean(columnInfo.isPopupIndex, realmObjectSource.realmGet$isPopup());
    builder.addString(columnInfo.popupHintIndex, realmObjectSource.realmGet$popupHint());
    builder.addInteger(columnInfo.pidIndex, realmObjectSource.realmGet$pid());
    builder.addInteger(columnInfo.zidIndex, realmObjectSource.realmGet$zid());
    builder.addInteger(columnInfo.didIndex, realmObjectSource.realmGet$did());
    builder.addString(columnInfo.pnameIndex, realmObjectSource.realmGet$pname());
    builder.addString(columnInfo.dnameIndex, realmObjectSource.realmGet$dname());
    builder.addString(columnInfo.znameIndex, realmObjectSource.realmGet$zname());
    builder.addInteger(columnInfo.setcityidIndex, realmObjectSource.realmGet$setcityid());
    builder.addString(columnInfo.setcitynameIndex, realmObjectSource.realmGet$setcityname());
    builder.addBoolean(columnInfo.hasShopIndex, realmObjectSource.realmGet$hasShop());
    builder.addString(columnInfo.locationCityIdIndex, realmObjectSource.realmGet$locationCityId());
    builder.addString(columnInfo.LocationCityNameIndex, realmObjectSource.realmGet$LocationCityName());
    builder.addString(columnInfo.authorizationIndex, realmObjectSource.realmGet$authorization());
    builder.addInteger(columnInfo.lastlocationCityIdIndex, realmObjectSource.realmGet$lastlocationCityId());
    builder.addInteger(columnInfo.defaultCityIdIndex, realmObjectSource.realmGet$defaultCityId());
    builder.addString(columnInfo.defaultCityNameIndex, realmObjectSource.realmGet$defaultCityName());

    // Create the underlying object and cache it
    com_ch999_util_BaseDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Caching the proxy lets later references to the same source inside this import reuse the row
    // instead of creating another.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object straight into the table without building a proxy and returns its row index;
   * unlike insertOrUpdate, an existing row with the same key raises a duplicate-key error.
   */
  public static long insert(Realm realm, BaseData object, Map<RealmModel,Long> cache) {
    // An object already managed by this Realm file is not written again; its current row index is
    // returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(BaseData.class);
    // The native table pointer lets the column writes below skip the Row wrapper; it is only
    // meaningful while table is alive.
    long tableNativePtr = table.getNativePtr();
    BaseDataColumnInfo columnInfo = (BaseDataColumnInfo) realm.getSchema().getColumnInfo(BaseData.class);
    long pkColumnIndex = columnInfo.UUIDIndex;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = ((com_ch999_util_BaseDataRealmProxyInterface) object).realmGet$UUID();
    if (primaryKeyValue == null) {
      // A null key is matched with nativeFindFirstNull, since the UUID column is nullable.
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A new row is created holding only the key, and the remaining columns are filled below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // A matching row means the key is taken, and this call throws instead of overwriting it.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Records the source's row index so batch inserts and callers can resolve this object to its
    // row.
    cache.put(object, rowIndex);
    String realmGet$userId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userId();
    // Null strings are not written, so a freshly created row keeps its initial value for that
    // column.
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
    }
    String realmGet$userRealName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userRealName();
    if (realmGet$userRealName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userRealNameIndex, rowIndex, realmGet$userRealName, false);
    }
    String realmGet$userName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userName();
    if (realmGet$userName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
    }
    String realmGet$nikeName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$nikeName();
    if (realmGet$nikeName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nikeNameIndex, rowIndex, realmGet$nikeName, false);
    }
    String realmGet$userMobile = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userMobile();
    if (realmGet$userMobile != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userMobileIndex, rowIndex, realmGet$userMobile, false);
    }
    String realmGet$userTel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userTel();
    if (realmGet$userTel != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userTelIndex, rowIndex, realmGet$userTel, false);
    }
    String realmGet$userLevel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userLevel();
    if (realmGet$userLevel != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel, false);
    }
    String realmGet$accountBalance = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$accountBalance();
    if (realmGet$accountBalance != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.accountBalanceIndex, rowIndex, realmGet$accountBalance, false);
    }
    // Primitives are written unconditionally, because they always carry a value; the false
    // argument marks the write as not a default.
    Table.nativeSetLong(tableNativePtr, columnInfo.userIntegralIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userIntegral(), false);
    String realmGet$faceUrl = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$faceUrl();
    if (realmGet$faceUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.faceUrlIndex, rowIndex, realmGet$faceUrl, false);
    }
    String realmGet$marked = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$marked();
    if (realmGet$marked != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.markedIndex, rowIndex, realmGet$marked, false);
    }
    String realmGet$signTicket = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$signTicket();
    if (realmGet$signTicket != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.signTicketIndex, rowIndex, realmGet$signTicket, false);
    }
    String realmGet$registerDate = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$registerDate();
    if (realmGet$registerDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.cityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityId(), false);
    String realmGet$cityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityName();
    if (realmGet$cityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameIndex, rowIndex, realmGet$cityName, false);
    }
    // lat and lng are written as doubles through nativeSetDouble, with no null check since the
    // columns are required.
    Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lat(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lng(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userClassIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userClass(), false);
    String realmGet$bcImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcImg();
    if (realmGet$bcImg != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bcImgIndex, rowIndex, realmGet$bcImg, false);
    }
    String realmGet$bcLogo = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcLogo();
    if (realmGet$bcLogo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bcLogoIndex, rowIndex, realmGet$bcLogo, false);
    }
    String realmGet$bcName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcName();
    if (realmGet$bcName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bcNameIndex, rowIndex, realmGet$bcName, false);
    }
    String realmGet$codeImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$codeImg();
    if (realmGet$codeImg != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.codeImgIndex, rowIndex, realmGet$codeImg, false);
    }
    String realmGet$UserImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$UserImg();
    if (realmGet$UserImg != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.UserImgIndex, rowIndex, realmGet$UserImg, false);
    }
    // Booleans go through nativeSetBoolean, also unconditionally.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.safetyIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$safety(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPopupIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$isPopup(), false);
    String realmGet$popupHint = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$popupHint();
    if (realmGet$popupHint != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.popupHintIndex, rowIndex, realmGet$popupHint, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pid(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.zidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zid(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.didIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$did(), false);
    String realmGet$pname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pname();
    if (realmGet$pname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.pnameIndex, rowIndex, realmGet$pname, false);
    }
    String realmGet$dname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$dname();
    if (realmGet$dname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dnameIndex, rowIndex, realmGet$dname, false);
    }
    String realmGet$zname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zname();
    if (realmGet$zname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.znameIndex, rowIndex, realmGet$zname, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.setcityidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityid(), false);
    String realmGet$setcityname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityname();
    if (realmGet$setcityname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.setcitynameIndex, rowIndex, realmGet$setcityname, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasShopIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$hasShop(), false);
    String realmGet$locationCityId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$locationCityId();
    if (realmGet$locationCityId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locationCityIdIndex, rowIndex, realmGet$locationCityId, false);
    }
    String realmGet$LocationCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$LocationCityName();
    if (realmGet$LocationCityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.LocationCityNameIndex, rowIndex, realmGet$LocationCityName, false);
    }
    String realmGet$authorization = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$authorization();
    if (realmGet$authorization != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorizationIndex, rowIndex, realmGet$authorization, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.lastlocationCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lastlocationCityId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.defaultCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityId(), false);
    String realmGet$defaultCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityName();
    if (realmGet$defaultCityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.defaultCityNameIndex, rowIndex, realmGet$defaultCityName, false);
    }
    // The row index returned is the one created above for this key.
    return rowIndex;
  }

  /**
   * Batch version of insert: it looks up the table, its pointer and the column info once, then
   * writes each object from the iterator.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(BaseData.class);
    long tableNativePtr = table.getNativePtr();
    BaseDataColumnInfo columnInfo = (BaseDataColumnInfo) realm.getSchema().getColumnInfo(BaseData.class);
    long pkColumnIndex = columnInfo.UUIDIndex;
    BaseData object = null;
    // Objects are processed in iterator order, and an exception stops the loop with earlier rows
    // already written.
    while (objects.hasNext()) {
      object = (BaseData) objects.next();
      // An object already present as a key in cache is skipped, so the same instance is written
      // once per batch.
      if(cache.containsKey(object)) {
        continue;
      }
      // An object already managed by this Realm file is recorded with its row index and not
      // written again.
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = ((com_ch999_util_BaseDataRealmProxyInterface) object).realmGet$UUID();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      // Two distinct objects with the same UUID in one batch: the first creates the row and the
      // second finds it and throws the duplicate-key error.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      // Records the new row before its columns are filled.
      cache.put(object, rowIndex);
      // As in the single insert, null strings are left unwritten on the new row.
      String realmGet$userId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userId();
      if (realmGet$userId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
      }
      String realmGet$userRealName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userRealName();
      if (realmGet$userRealName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userRealNameIndex, rowIndex, realmGet$userRealName, false);
      }
      String realmGet$userName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userName();
      if (realmGet$userName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
      }
      String realmGet$nikeName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$nikeName();
      if (realmGet$nikeName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nikeNameIndex, rowIndex, realmGet$nikeName, false);
      }
      String realmGet$userMobile = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userMobile();
      if (realmGet$userMobile != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userMobileIndex, rowIndex, realmGet$userMobile, false);
      }
      String realmGet$userTel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userTel();
      if (realmGet$userTel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userTelIndex, rowIndex, realmGet$userTel, false);
      }
      String realmGet$userLevel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userLevel();
      if (realmGet$userLevel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel, false);
      }
      String realmGet$accountBalance = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$accountBalance();
      if (realmGet$accountBalance != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.accountBalanceIndex, rowIndex, realmGet$accountBalance, false);
      }
      // Required integer, double and boolean columns are written for each object without a null
      // check.
      Table.nativeSetLong(tableNativePtr, columnInfo.userIntegralIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userIntegral(), false);
      String realmGet$faceUrl = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$faceUrl();
      if (realmGet$faceUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.faceUrlIndex, rowIndex, realmGet$faceUrl, false);
      }
      String realmGet$marked = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$marked();
      if (realmGet$marked != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.markedIndex, rowIndex, realmGet$marked, false);
      }
      String realmGet$signTicket = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$signTicket();
      if (realmGet$signTicket != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.signTicketIndex, rowIndex, realmGet$signTicket, false);
      }
      String realmGet$registerDate = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$registerDate();
      if (realmGet$registerDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.cityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityId(), false);
      String realmGet$cityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityName();
      if (realmGet$cityName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.cityNameIndex, rowIndex, realmGet$cityName, false);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lat(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lng(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.userClassIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userClass(), false);
      String realmGet$bcImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcImg();
      if (realmGet$bcImg != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bcImgIndex, rowIndex, realmGet$bcImg, false);
      }
      String realmGet$bcLogo = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcLogo();
      if (realmGet$bcLogo != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bcLogoIndex, rowIndex, realmGet$bcLogo, false);
      }
      String realmGet$bcName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcName();
      if (realmGet$bcName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bcNameIndex, rowIndex, realmGet$bcName, false);
      }
      String realmGet$codeImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$codeImg();
      if (realmGet$codeImg != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.codeImgIndex, rowIndex, realmGet$codeImg, false);
      }
      String realmGet$UserImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$UserImg();
      if (realmGet$UserImg != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.UserImgIndex, rowIndex, realmGet$UserImg, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.safetyIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$safety(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isPopupIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$isPopup(), false);
      String realmGet$popupHint = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$popupHint();
      if (realmGet$popupHint != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.popupHintIndex, rowIndex, realmGet$popupHint, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pid(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.zidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zid(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.didIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$did(), false);
      String realmGet$pname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pname();
      if (realmGet$pname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.pnameIndex, rowIndex, realmGet$pname, false);
      }
      String realmGet$dname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$dname();
      if (realmGet$dname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.dnameIndex, rowIndex, realmGet$dname, false);
      }
      String realmGet$zname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zname();
      if (realmGet$zname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.znameIndex, rowIndex, realmGet$zname, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.setcityidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityid(), false);
      String realmGet$setcityname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityname();
      if (realmGet$setcityname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.setcitynameIndex, rowIndex, realmGet$setcityname, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.hasShopIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$hasShop(), false);
      String realmGet$locationCityId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$locationCityId();
      if (realmGet$locationCityId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.locationCityIdIndex, rowIndex, realmGet$locationCityId, false);
      }
      String realmGet$LocationCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$LocationCityName();
      if (realmGet$LocationCityName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.LocationCityNameIndex, rowIndex, realmGet$LocationCityName, false);
      }
      String realmGet$authorization = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$authorization();
      if (realmGet$authorization != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorizationIndex, rowIndex, realmGet$authorization, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.lastlocationCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lastlocationCityId(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.defaultCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityId(), false);
      String realmGet$defaultCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityName();
      if (realmGet$defaultCityName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.defaultCityNameIndex, rowIndex, realmGet$defaultCityName, false);
      }
    }
  }

  /**
   * Writes one object straight into the table, creating the row when its key is new and
   * overwriting every non-key column when the key already exists; returns the row index.
   */
  public static long insertOrUpdate(Realm realm, BaseData object, Map<RealmModel,Long> cache) {
    // An object already managed by this Realm file is left as is and its row index is returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(BaseData.class);
    long tableNativePtr = table.getNativePtr();
    BaseDataColumnInfo columnInfo = (BaseDataColumnInfo) realm.getSchema().getColumnInfo(BaseData.class);
    long pkColumnIndex = columnInfo.UUIDIndex;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = ((com_ch999_util_BaseDataRealmProxyInterface) object).realmGet$UUID();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Unlike insert, a found key is not an error: the existing row is reused and overwritten
    // below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Records the source's row so a caller can map the object to it.
    cache.put(object, rowIndex);
    // Each nullable string is written when present and explicitly nulled when absent, so an update
    // clears values that the source no longer has.
    String realmGet$userId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userId();
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
    } else {
      // Without this else branch an older non-null value would survive an update whose source
      // holds null.
      Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
    }
    String realmGet$userRealName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userRealName();
    if (realmGet$userRealName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userRealNameIndex, rowIndex, realmGet$userRealName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userRealNameIndex, rowIndex, false);
    }
    String realmGet$userName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userName();
    if (realmGet$userName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
    }
    String realmGet$nikeName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$nikeName();
    if (realmGet$nikeName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nikeNameIndex, rowIndex, realmGet$nikeName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nikeNameIndex, rowIndex, false);
    }
    String realmGet$userMobile = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userMobile();
    if (realmGet$userMobile != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userMobileIndex, rowIndex, realmGet$userMobile, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userMobileIndex, rowIndex, false);
    }
    String realmGet$userTel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userTel();
    if (realmGet$userTel != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userTelIndex, rowIndex, realmGet$userTel, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userTelIndex, rowIndex, false);
    }
    String realmGet$userLevel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userLevel();
    if (realmGet$userLevel != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userLevelIndex, rowIndex, false);
    }
    String realmGet$accountBalance = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$accountBalance();
    if (realmGet$accountBalance != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.accountBalanceIndex, rowIndex, realmGet$accountBalance, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.accountBalanceIndex, rowIndex, false);
    }
    // Primitives are always overwritten, so a plain source with an unset int writes 0 over the
    // stored value.
    Table.nativeSetLong(tableNativePtr, columnInfo.userIntegralIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userIntegral(), false);
    String realmGet$faceUrl = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$faceUrl();
    if (realmGet$faceUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.faceUrlIndex, rowIndex, realmGet$faceUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.faceUrlIndex, rowIndex, false);
    }
    String realmGet$marked = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$marked();
    if (realmGet$marked != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.markedIndex, rowIndex, realmGet$marked, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.markedIndex, rowIndex, false);
    }
    String realmGet$signTicket = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$signTicket();
    if (realmGet$signTicket != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.signTicketIndex, rowIndex, realmGet$signTicket, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.signTicketIndex, rowIndex, false);
    }
    String realmGet$registerDate = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$registerDate();
    if (realmGet$registerDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.registerDateIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.cityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityId(), false);
    String realmGet$cityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityName();
    if (realmGet$cityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameIndex, rowIndex, realmGet$cityName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityNameIndex, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lat(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lng(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.userClassIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userClass(), false);
    String realmGet$bcImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcImg();
    if (realmGet$bcImg != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bcImgIndex, rowIndex, realmGet$bcImg, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bcImgIndex, rowIndex, false);
    }
    String realmGet$bcLogo = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcLogo();
    if (realmGet$bcLogo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bcLogoIndex, rowIndex, realmGet$bcLogo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bcLogoIndex, rowIndex, false);
    }
    String realmGet$bcName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcName();
    if (realmGet$bcName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bcNameIndex, rowIndex, realmGet$bcName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bcNameIndex, rowIndex, false);
    }
    String realmGet$codeImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$codeImg();
    if (realmGet$codeImg != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.codeImgIndex, rowIndex, realmGet$codeImg, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.codeImgIndex, rowIndex, false);
    }
    String realmGet$UserImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$UserImg();
    if (realmGet$UserImg != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.UserImgIndex, rowIndex, realmGet$UserImg, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.UserImgIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.safetyIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$safety(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPopupIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$isPopup(), false);
    String realmGet$popupHint = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$popupHint();
    if (realmGet$popupHint != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.popupHintIndex, rowIndex, realmGet$popupHint, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.popupHintIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pid(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.zidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zid(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.didIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$did(), false);
    String realmGet$pname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pname();
    if (realmGet$pname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.pnameIndex, rowIndex, realmGet$pname, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.pnameIndex, rowIndex, false);
    }
    String realmGet$dname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$dname();
    if (realmGet$dname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dnameIndex, rowIndex, realmGet$dname, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.dnameIndex, rowIndex, false);
    }
    String realmGet$zname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zname();
    if (realmGet$zname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.znameIndex, rowIndex, realmGet$zname, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.znameIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.setcityidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityid(), false);
    String realmGet$setcityname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityname();
    if (realmGet$setcityname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.setcitynameIndex, rowIndex, realmGet$setcityname, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.setcitynameIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasShopIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$hasShop(), false);
    String realmGet$locationCityId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$locationCityId();
    if (realmGet$locationCityId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locationCityIdIndex, rowIndex, realmGet$locationCityId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locationCityIdIndex, rowIndex, false);
    }
    String realmGet$LocationCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$LocationCityName();
    if (realmGet$LocationCityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.LocationCityNameIndex, rowIndex, realmGet$LocationCityName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.LocationCityNameIndex, rowIndex, false);
    }
    String realmGet$authorization = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$authorization();
    if (realmGet$authorization != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorizationIndex, rowIndex, realmGet$authorization, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorizationIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.lastlocationCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lastlocationCityId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.defaultCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityId(), false);
    String realmGet$defaultCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityName();
    if (realmGet$defaultCityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.defaultCityNameIndex, rowIndex, realmGet$defaultCityName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.defaultCityNameIndex, rowIndex, false);
    }
    // On update this is the index of the pre-existing row; on insert it is the new one.
    return rowIndex;
  }

  /**
   * Batch version of insertOrUpdate with the table, pointer and column info resolved once outside
   * the loop.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(BaseData.class);
    long tableNativePtr = table.getNativePtr();
    BaseDataColumnInfo columnInfo = (BaseDataColumnInfo) realm.getSchema().getColumnInfo(BaseData.class);
    long pkColumnIndex = columnInfo.UUIDIndex;
    BaseData object = null;
    while (objects.hasNext()) {
      object = (BaseData) objects.next();
      // A source already present as a key in cache is skipped, which keeps repeated instances in
      // one batch from being written twice.
      if(cache.containsKey(object)) {
        continue;
      }
      // Objects already managed by this Realm file are only recorded in the cache.
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = ((com_ch999_util_BaseDataRealmProxyInterface) object).realmGet$UUID();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      // Two distinct objects with key "a" in one batch: the first creates or reuses the row and
      // the second overwrites its columns, so the last one wins.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$userId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userId();
      if (realmGet$userId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
      } else {
        // Null strings are written as nulls so that the stored row matches the source exactly.
        Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
      }
      String realmGet$userRealName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userRealName();
      if (realmGet$userRealName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userRealNameIndex, rowIndex, realmGet$userRealName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userRealNameIndex, rowIndex, false);
      }
      String realmGet$userName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userName();
      if (realmGet$userName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
      }
      String realmGet$nikeName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$nikeName();
      if (realmGet$nikeName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nikeNameIndex, rowIndex, realmGet$nikeName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nikeNameIndex, rowIndex, false);
      }
      String realmGet$userMobile = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userMobile();
      if (realmGet$userMobile != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userMobileIndex, rowIndex, realmGet$userMobile, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userMobileIndex, rowIndex, false);
      }
      String realmGet$userTel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userTel();
      if (realmGet$userTel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userTelIndex, rowIndex, realmGet$userTel, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userTelIndex, rowIndex, false);
      }
      String realmGet$userLevel = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userLevel();
      if (realmGet$userLevel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userLevelIndex, rowIndex, false);
      }
      String realmGet$accountBalance = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$accountBalance();
      if (realmGet$accountBalance != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.accountBalanceIndex, rowIndex, realmGet$accountBalance, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.accountBalanceIndex, rowIndex, false);
      }
      // Required primitives are overwritten for each object, with no null check.
      Table.nativeSetLong(tableNativePtr, columnInfo.userIntegralIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userIntegral(), false);
      String realmGet$faceUrl = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$faceUrl();
      if (realmGet$faceUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.faceUrlIndex, rowIndex, realmGet$faceUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.faceUrlIndex, rowIndex, false);
      }
      String realmGet$marked = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$marked();
      if (realmGet$marked != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.markedIndex, rowIndex, realmGet$marked, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.markedIndex, rowIndex, false);
      }
      String realmGet$signTicket = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$signTicket();
      if (realmGet$signTicket != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.signTicketIndex, rowIndex, realmGet$signTicket, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.signTicketIndex, rowIndex, false);
      }
      String realmGet$registerDate = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$registerDate();
      if (realmGet$registerDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.registerDateIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.cityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityId(), false);
      String realmGet$cityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$cityName();
      if (realmGet$cityName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.cityNameIndex, rowIndex, realmGet$cityName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.cityNameIndex, rowIndex, false);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lat(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lng(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.userClassIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$userClass(), false);
      String realmGet$bcImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcImg();
      if (realmGet$bcImg != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bcImgIndex, rowIndex, realmGet$bcImg, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.bcImgIndex, rowIndex, false);
      }
      String realmGet$bcLogo = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcLogo();
      if (realmGet$bcLogo != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bcLogoIndex, rowIndex, realmGet$bcLogo, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.bcLogoIndex, rowIndex, false);
      }
      String realmGet$bcName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$bcName();
      if (realmGet$bcName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bcNameIndex, rowIndex, realmGet$bcName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.bcNameIndex, rowIndex, false);
      }
      String realmGet$codeImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$codeImg();
      if (realmGet$codeImg != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.codeImgIndex, rowIndex, realmGet$codeImg, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.codeImgIndex, rowIndex, false);
      }
      String realmGet$UserImg = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$UserImg();
      if (realmGet$UserImg != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.UserImgIndex, rowIndex, realmGet$UserImg, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.UserImgIndex, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.safetyIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$safety(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isPopupIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$isPopup(), false);
      String realmGet$popupHint = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$popupHint();
      if (realmGet$popupHint != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.popupHintIndex, rowIndex, realmGet$popupHint, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.popupHintIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pid(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.zidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zid(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.didIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$did(), false);
      String realmGet$pname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$pname();
      if (realmGet$pname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.pnameIndex, rowIndex, realmGet$pname, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.pnameIndex, rowIndex, false);
      }
      String realmGet$dname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$dname();
      if (realmGet$dname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.dnameIndex, rowIndex, realmGet$dname, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.dnameIndex, rowIndex, false);
      }
      String realmGet$zname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$zname();
      if (realmGet$zname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.znameIndex, rowIndex, realmGet$zname, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.znameIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.setcityidIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityid(), false);
      String realmGet$setcityname = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$setcityname();
      if (realmGet$setcityname != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.setcitynameIndex, rowIndex, realmGet$setcityname, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.setcitynameIndex, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.hasShopIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$hasShop(), false);
      String realmGet$locationCityId = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$locationCityId();
      if (realmGet$locationCityId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.locationCityIdIndex, rowIndex, realmGet$locationCityId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.locationCityIdIndex, rowIndex, false);
      }
      String realmGet$LocationCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$LocationCityName();
      if (realmGet$LocationCityName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.LocationCityNameIndex, rowIndex, realmGet$LocationCityName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.LocationCityNameIndex, rowIndex, false);
      }
      String realmGet$authorization = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$authorization();
      if (realmGet$authorization != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorizationIndex, rowIndex, realmGet$authorization, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.authorizationIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.lastlocationCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$lastlocationCityId(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.defaultCityIdIndex, rowIndex, ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityId(), false);
      String realmGet$defaultCityName = ((com_ch999_util_BaseDataRealmProxyInterface)object).realmGet$defaultCityName();
      if (realmGet$defaultCityName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.defaultCityNameIndex, rowIndex, realmGet$defaultCityName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.defaultCityNameIndex, rowIndex, false);
      }
    }
  }

  /**
   * Copies a managed BaseData into a new unmanaged instance, or returns null when the depth limit
   * is passed; BaseData has no links, so depth matters only for this call itself.
   */
  public static BaseData createDetachedCopy(BaseData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // currentDepth above maxDepth stops the copy: for example depth 1 with maxDepth 0 returns
    // null, while depth 0 with maxDepth 0 copies the fields.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    BaseData unmanagedObject;
    // First sighting: a new unmanaged object is cached with the current depth before the fields
    // are filled.
    if (cachedObject == null) {
      unmanagedObject = new BaseData();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (BaseData)cachedObject.object;
      }
      // Reached at a shallower depth than before, for example depth 1 after an earlier visit at
      // depth 2, so the same instance is refilled and its minimum depth lowered to 1.
      unmanagedObject = (BaseData)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_ch999_util_BaseDataRealmProxyInterface unmanagedCopy = (com_ch999_util_BaseDataRealmProxyInterface) unmanagedObject;
    com_ch999_util_BaseDataRealmProxyInterface realmSource = (com_ch999_util_BaseDataRealmProxyInterface) realmObject;
    // The getters on the managed source each check Realm validity, so a closed source Realm throws
    // partway through the copy.
    unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
    unmanagedCopy.realmSet$userRealName(realmSource.realmGet$userRealName());
    unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());
    unmanagedCopy.realmSet$nikeName(realmSource.realmGet$nikeName());
    unmanagedCopy.realmSet$userMobile(realmSource.realmGet$userMobile());
    unmanagedCopy.realmSet$userTel(realmSource.realmGet$userTel());
    unmanagedCopy.realmSet$userLevel(realmSource.realmGet$userLevel());
    unmanagedCopy.realmSet$accountBalance(realmSource.realmGet$accountBalance());
    unmanagedCopy.realmSet$userIntegral(realmSource.realmGet$userIntegral());
    unmanagedCopy.realmSet$faceUrl(realmSource.realmGet$faceUrl());
    // The unmanaged BaseData stores UUID in its own field, so the key can be set here even though
    // a managed proxy refuses that change.
    unmanagedCopy.realmSet$UUID(realmSource.realmGet$UUID());
    unmanagedCopy.realmSet$marked(realmSource.realmGet$marked());
    unmanagedCopy.realmSet$signTicket(realmSource.realmGet$signTicket());
    unmanagedCopy.realmSet$registerDate(realmSource.realmGet$registerDate());
    unmanagedCopy.realmSet$cityId(realmSource.realmGet$cityId());
    unmanagedCopy.realmSet$cityName(realmSource.realmGet$cityName());
    unmanagedCopy.realmSet$lat(realmSource.realmGet$lat());
    unmanagedCopy.realmSet$lng(realmSource.realmGet$lng());
    unmanagedCopy.realmSet$userClass(realmSource.realmGet$userClass());
    unmanagedCopy.realmSet$bcImg(realmSource.realmGet$bcImg());
    unmanagedCopy.realmSet$bcLogo(realmSource.realmGet$bcLogo());
    unmanagedCopy.realmSet$bcName(realmSource.realmGet$bcName());
    unmanagedCopy.realmSet$codeImg(realmSource.realmGet$codeImg());
    unmanagedCopy.realmSet$UserImg(realmSource.realmGet$UserImg());
    unmanagedCopy.realmSet$safety(realmSource.realmGet$safety());
    unmanagedCopy.realmSet$isPopup(realmSource.realmGet$isPopup());
    unmanagedCopy.realmSet$popupHint(realmSource.realmGet$popupHint());
    unmanagedCopy.realmSet$pid(realmSource.realmGet$pid());
    unmanagedCopy.realmSet$zid(realmSource.realmGet$zid());
    unmanagedCopy.realmSet$did(realmSource.realmGet$did());
    unmanagedCopy.realmSet$pname(realmSource.realmGet$pname());
    unmanagedCopy.realmSet$dname(realmSource.realmGet$dname());
    unmanagedCopy.realmSet$zname(realmSource.realmGet$zname());
    unmanagedCopy.realmSet$setcityid(realmSource.realmGet$setcityid());
    unmanagedCopy.realmSet$setcityname(realmSource.realmGet$setcityname());
    unmanagedCopy.realmSet$hasShop(realmSource.realmGet$hasShop());
    unmanagedCopy.realmSet$locationCityId(realmSource.realmGet$locationCityId());
    unmanagedCopy.realmSet$LocationCityName(realmSource.realmGet$LocationCityName());
    unmanagedCopy.realmSet$authorization(realmSource.realmGet$authorization());
    unmanagedCopy.realmSet$lastlocationCityId(realmSource.realmGet$lastlocationCityId());
    unmanagedCopy.realmSet$defaultCityId(realmSource.realmGet$defaultCityId());
    unmanagedCopy.realmSet$defaultCityName(realmSource.realmGet$defaultCityName());
    // The same unmanaged instance is returned on later calls at equal or deeper depth, through the
    // cached branch above.
    return unmanagedObject;
  }

  /**
   * Overwrites the already managed realmObject's row with every column value from newObject and
   * returns realmObject.
   */
  static BaseData update(Realm realm, BaseDataColumnInfo columnInfo, BaseData realmObject, BaseData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_ch999_util_BaseDataRealmProxyInterface realmObjectTarget = (com_ch999_util_BaseDataRealmProxyInterface) realmObject;
    com_ch999_util_BaseDataRealmProxyInterface realmObjectSource = (com_ch999_util_BaseDataRealmProxyInterface) newObject;
    Table table = realm.getTable(BaseData.class);
    // A fresh builder collects all 42 values, then applies them to the existing row in one step.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.addString(columnInfo.userIdIndex, realmObjectSource.realmGet$userId());
    builder.addString(columnInfo.userRealNameIndex, realmObjectSource.realmGet$userRealName());
    builder.addString(columnInfo.userNameIndex, realmObjectSource.realmGet$userName());
    builder.addString(columnInfo.nikeNameIndex, realmObjectSource.realmGet$nikeName());
    builder.addString(columnInfo.userMobileIndex, realmObjectSource.realmGet$userMobile());
    builder.addString(columnInfo.userTelIndex, realmObjectSource.realmGet$userTel());
    builder.addString(columnInfo.userLevelIndex, realmObjectSource.realmGet$userLevel());
    builder.addString(columnInfo.accountBalanceIndex, realmObjectSource.realmGet$accountBalance());
    builder.addInteger(columnInfo.userIntegralIndex, realmObjectSource.realmGet$userIntegral());
    builder.addString(columnInfo.faceUrlIndex, realmObjectSource.realmGet$faceUrl());
    // The key is included, and equals the matched row's key because copyOrUpdate found this row by
    // that value.
    builder.addString(columnInfo.UUIDIndex, realmObjectSource.realmGet$UUID());
    builder.addString(columnInfo.markedIndex, realmObjectSource.realmGet$marked());
    builder.addString(columnInfo.signTicketIndex, realmObjectSource.realmGet$signTicket());
    builder.addString(columnInfo.registerDateIndex, realmObjectSource.realmGet$registerDate());
    builder.addInteger(columnInfo.cityIdIndex, realmObjectSource.realmGet$cityId());
    builder.addString(columnInfo.cityNameIndex, realmObjectSource.realmGet$cityName());
    builder.addDouble(columnInfo.latIndex, realmObjectSource.realmGet$lat());
    builder.addDouble(columnInfo.lngIndex, realmObjectSource.realmGet$lng());
    builder.addInteger(columnInfo.userClassIndex, realmObjectSource.realmGet$userClass());
    builder.addString(columnInfo.bcImgIndex, realmObjectSource.realmGet$bcImg());
    builder.addString(columnInfo.bcLogoIndex, realmObjectSource.realmGet$bcLogo());
    builder.addString(columnInfo.bcNameIndex, realmObjectSource.realmGet$bcName());
    builder.addString(columnInfo.codeImgIndex, realmObjectSource.realmGet$codeImg());
    builder.addString(columnInfo.UserImgIndex, realmObjectSource.realmGet$UserImg());
    builder.addBoolean(columnInfo.safetyIndex, realmObjectSource.realmGet$safety());
    builder.addBoolean(columnInfo.isPopupIndex, realmObjectSource.realmGet$isPopup());
    builder.addString(columnInfo.popupHintIndex, realmObjectSource.realmGet$popupHint());
    builder.addInteger(columnInfo.pidIndex, realmObjectSource.realmGet$pid());
    builder.addInteger(columnInfo.zidIndex, realmObjectSource.realmGet$zid());
    builder.addInteger(columnInfo.didIndex, realmObjectSource.realmGet$did());
    builder.addString(columnInfo.pnameIndex, realmObjectSource.realmGet$pname());
    builder.addString(columnInfo.dnameIndex, realmObjectSource.realmGet$dname());
    builder.addString(columnInfo.znameIndex, realmObjectSource.realmGet$zname());
    builder.addInteger(columnInfo.setcityidIndex, realmObjectSource.realmGet$setcityid());
    builder.addString(columnInfo.setcitynameIndex, realmObjectSource.realmGet$setcityname());
    builder.addBoolean(columnInfo.hasShopIndex, realmObjectSource.realmGet$hasShop());
    builder.addString(columnInfo.locationCityIdIndex, realmObjectSource.realmGet$locationCityId());
    builder.addString(columnInfo.LocationCityNameIndex, realmObjectSource.realmGet$LocationCityName());
    builder.addString(columnInfo.authorizationIndex, realmObjectSource.realmGet$authorization());
    builder.addInteger(columnInfo.lastlocationCityIdIndex, realmObjectSource.realmGet$lastlocationCityId());
    builder.addInteger(columnInfo.defaultCityIdIndex, realmObjectSource.realmGet$defaultCityId());
    builder.addString(columnInfo.defaultCityNameIndex, realmObjectSource.realmGet$defaultCityName());
    // Writes the collected values into the row that matches the key; the flags passed in shape how
    // the native write treats the values.
    builder.updateExistingObject();
    // The returned object is the proxy bound before the call, now reflecting the new values.
    return realmObject;
  }

  /**
   * Formats the managed values in schema order for debugging, for example "BaseData =
   * proxy[{userId:null},{userRealName:...},...,{defaultCityName:null}]", with commas between
   * fields and none after the last.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A deleted row or closed Realm yields "Invalid object" instead of letting the getters below
    // throw.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("BaseData = proxy[");
    stringBuilder.append("{userId:");
    // Nullable strings print the literal text null; each non-null string is read from the row
    // twice, once for the test and once to append.
    stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userRealName:");
    stringBuilder.append(realmGet$userRealName() != null ? realmGet$userRealName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userName:");
    stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nikeName:");
    stringBuilder.append(realmGet$nikeName() != null ? realmGet$nikeName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userMobile:");
    stringBuilder.append(realmGet$userMobile() != null ? realmGet$userMobile() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userTel:");
    stringBuilder.append(realmGet$userTel() != null ? realmGet$userTel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userLevel:");
    stringBuilder.append(realmGet$userLevel() != null ? realmGet$userLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{accountBalance:");
    stringBuilder.append(realmGet$accountBalance() != null ? realmGet$accountBalance() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userIntegral:");
    // Primitive columns are appended directly, since they cannot be null.
    stringBuilder.append(realmGet$userIntegral());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{faceUrl:");
    stringBuilder.append(realmGet$faceUrl() != null ? realmGet$faceUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{UUID:");
    stringBuilder.append(realmGet$UUID() != null ? realmGet$UUID() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{marked:");
    stringBuilder.append(realmGet$marked() != null ? realmGet$marked() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{signTicket:");
    stringBuilder.append(realmGet$signTicket() != null ? realmGet$signTicket() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{registerDate:");
    stringBuilder.append(realmGet$registerDate() != null ? realmGet$registerDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cityId:");
    stringBuilder.append(realmGet$cityId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cityName:");
    stringBuilder.append(realmGet$cityName() != null ? realmGet$cityName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lat:");
    stringBuilder.append(realmGet$lat());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lng:");
    stringBuilder.append(realmGet$lng());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userClass:");
    stringBuilder.append(realmGet$userClass());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bcImg:");
    stringBuilder.append(realmGet$bcImg() != null ? realmGet$bcImg() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bcLogo:");
    stringBuilder.append(realmGet$bcLogo() != null ? realmGet$bcLogo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bcName:");
    stringBuilder.append(realmGet$bcName() != null ? realmGet$bcName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{codeImg:");
    stringBuilder.append(realmGet$codeImg() != null ? realmGet$codeImg() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{UserImg:");
    stringBuilder.append(realmGet$UserImg() != null ? realmGet$UserImg() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{safety:");
    stringBuilder.append(realmGet$safety());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isPopup:");
    stringBuilder.append(realmGet$isPopup());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{popupHint:");
    stringBuilder.append(realmGet$popupHint() != null ? realmGet$popupHint() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pid:");
    stringBuilder.append(realmGet$pid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{zid:");
    stringBuilder.append(realmGet$zid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{did:");
    stringBuilder.append(realmGet$did());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pname:");
    stringBuilder.append(realmGet$pname() != null ? realmGet$pname() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dname:");
    stringBuilder.append(realmGet$dname() != null ? realmGet$dname() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{zname:");
    stringBuilder.append(realmGet$zname() != null ? realmGet$zname() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{setcityid:");
    stringBuilder.append(realmGet$setcityid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{setcityname:");
    stringBuilder.append(realmGet$setcityname() != null ? realmGet$setcityname() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hasShop:");
    stringBuilder.append(realmGet$hasShop());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locationCityId:");
    stringBuilder.append(realmGet$locationCityId() != null ? realmGet$locationCityId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{LocationCityName:");
    stringBuilder.append(realmGet$LocationCityName() != null ? realmGet$LocationCityName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{authorization:");
    stringBuilder.append(realmGet$authorization() != null ? realmGet$authorization() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastlocationCityId:");
    stringBuilder.append(realmGet$lastlocationCityId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{defaultCityId:");
    stringBuilder.append(realmGet$defaultCityId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{defaultCityName:");
    stringBuilder.append(realmGet$defaultCityName() != null ? realmGet$defaultCityName() : "null");
    stringBuilder.append("}");
    // Closes the bracket opened in the builder's initial text.
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives the static helpers access to this proxy's Realm and row; they use it to tell whether an
   * object is already managed and by which file.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the identity of the row rather than its contents: Realm file path, table name and row
   * index, matching the fields equals compares.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Standard 17/31 combination: with row index 7 the result is ((17*31 + hash(path))*31 +
    // hash(table))*31 + 7, with int overflow wrapping.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half; row
    // index 2^32 + 1 gives 2^32, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row index of the same table in the same
   * Realm file; column values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Exact class comparison, so a plain BaseData is never equal to a proxy even with identical
    // field values.
    if (getClass() != o.getClass()) return false;

    com_ch999_util_BaseDataRealmProxy aBaseData = (com_ch999_util_BaseDataRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aBaseData.proxyState.getRealm$realm().getPath();
    // Null-tolerant path comparison: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aBaseData.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Compared last: the same row index in the same table and file means the same row.
    if (proxyState.getRow$realm().getIndex() != aBaseData.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Holds the column index of each BaseData property in one Realm's schema; proxies and static
   * helpers pass these indexes instead of looking columns up by name.
   */
  static final class BaseDataColumnInfo extends ColumnInfo {
    /**
     * Each index field is filled once by the schema constructor or copied from another instance,
     * and is read by the accessors and writers above.
     */
    long userIdIndex;
    long userRealNameIndex;
    long userNameIndex;
    long nikeNameIndex;
    long userMobileIndex;
    long userTelIndex;
    long userLevelIndex;
    long accountBalanceIndex;
    long userIntegralIndex;
    long faceUrlIndex;
    /**
     * Column of the primary key, used for every key lookup and row creation in this class.
     */
    long UUIDIndex;
    long markedIndex;
    long signTicketIndex;
    long registerDateIndex;
    long cityIdIndex;
    long cityNameIndex;
    long latIndex;
    long lngIndex;
    long userClassIndex;
    long bcImgIndex;
    long bcLogoIndex;
    long bcNameIndex;
    long codeImgIndex;
    long UserImgIndex;
    long safetyIndex;
    long isPopupIndex;
    long popupHintIndex;
    long pidIndex;
    long zidIndex;
    long didIndex;
    long pnameIndex;
    long dnameIndex;
    long znameIndex;
    long setcityidIndex;
    long setcitynameIndex;
    long hasShopIndex;
    long locationCityIdIndex;
    long LocationCityNameIndex;
    long authorizationIndex;
    long lastlocationCityIdIndex;
    long defaultCityIdIndex;
    long defaultCityNameIndex;
    /**
     * Highest column index reported by the schema; OsObjectBuilder uses it to size its value
     * buffer.
     */
    long maxColumnIndexValue;

    /**
     * Resolves every property by name against the BaseData entry of the given schema.
     */
    BaseDataColumnInfo(OsSchemaInfo schemaInfo) {
      // 42 matches the number of persisted properties declared by the schema builder.
      super(42);
      // The table name must match getSimpleClassName and the name given to the schema builder.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BaseData");
      // The first name is the Java field name and the second is the internal column name; here
      // they are identical for each property.
      this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
      this.userRealNameIndex = addColumnDetails("userRealName", "userRealName", objectSchemaInfo);
      this.userNameIndex = addColumnDetails("userName", "userName", objectSchemaInfo);
      this.nikeNameIndex = addColumnDetails("nikeName", "nikeName", objectSchemaInfo);
      this.userMobileIndex = addColumnDetails("userMobile", "userMobile", objectSchemaInfo);
      this.userTelIndex = addColumnDetails("userTel", "userTel", objectSchemaInfo);
      this.userLevelIndex = addColumnDetails("userLevel", "userLevel", objectSchemaInfo);
      this.accountBalanceIndex = addColumnDetails("accountBalance", "accountBalance", objectSchemaInfo);
      this.userIntegralIndex = addColumnDetails("userIntegral", "userIntegral", objectSchemaInfo);
      this.faceUrlIndex = addColumnDetails("faceUrl", "faceUrl", objectSchemaInfo);
      this.UUIDIndex = addColumnDetails("UUID", "UUID", objectSchemaInfo);
      this.markedIndex = addColumnDetails("marked", "marked", objectSchemaInfo);
      this.signTicketIndex = addColumnDetails("signTicket", "signTicket", objectSchemaInfo);
      this.registerDateIndex = addColumnDetails("registerDate", "registerDate", objectSchemaInfo);
      this.cityIdIndex = addColumnDetails("cityId", "cityId", objectSchemaInfo);
      this.cityNameIndex = addColumnDetails("cityName", "cityName", objectSchemaInfo);
      this.latIndex = addColumnDetails("lat", "lat", objectSchemaInfo);
      this.lngIndex = addColumnDetails("lng", "lng", objectSchemaInfo);
      this.userClassIndex = addColumnDetails("userClass", "userClass", objectSchemaInfo);
      this.bcImgIndex = addColumnDetails("bcImg", "bcImg", objectSchemaInfo);
      this.bcLogoIndex = addColumnDetails("bcLogo", "bcLogo", objectSchemaInfo);
      this.bcNameIndex = addColumnDetails("bcName", "bcName", objectSchemaInfo);
      this.codeImgIndex = addColumnDetails("codeImg", "codeImg", objectSchemaInfo);
      this.UserImgIndex = addColumnDetails("UserImg", "UserImg", objectSchemaInfo);
      this.safetyIndex = addColumnDetails("safety", "safety", objectSchemaInfo);
      this.isPopupIndex = addColumnDetails("isPopup", "isPopup", objectSchemaInfo);
      this.popupHintIndex = addColumnDetails("popupHint", "popupHint", objectSchemaInfo);
      this.pidIndex = addColumnDetails("pid", "pid", objectSchemaInfo);
      this.zidIndex = addColumnDetails("zid", "zid", objectSchemaInfo);
      this.didIndex = addColumnDetails("did", "did", objectSchemaInfo);
      this.pnameIndex = addColumnDetails("pname", "pname", objectSchemaInfo);
      this.dnameIndex = addColumnDetails("dname", "dname", objectSchemaInfo);
      this.znameIndex = addColumnDetails("zname", "zname", objectSchemaInfo);
      this.setcityidIndex = addColumnDetails("setcityid", "setcityid", objectSchemaInfo);
      this.setcitynameIndex = addColumnDetails("setcityname", "setcityname", objectSchemaInfo);
      this.hasShopIndex = addColumnDetails("hasShop", "hasShop", objectSchemaInfo);
      this.locationCityIdIndex = addColumnDetails("locationCityId", "locationCityId", objectSchemaInfo);
      this.LocationCityNameIndex = addColumnDetails("LocationCityName", "LocationCityName", objectSchemaInfo);
      this.authorizationIndex = addColumnDetails("authorization", "authorization", objectSchemaInfo);
      this.lastlocationCityIdIndex = addColumnDetails("lastlocationCityId", "lastlocationCityId", objectSchemaInfo);
      this.defaultCityIdIndex = addColumnDetails("defaultCityId", "defaultCityId", objectSchemaInfo);
      this.defaultCityNameIndex = addColumnDetails("defaultCityName", "defaultCityName", objectSchemaInfo);
      // Read after the columns are registered, so it reflects the schema as loaded.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copy constructor used by copy(boolean): the base class copies its own state and the override
     * below copies the index fields.
     */
    BaseDataColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns an independent instance whose mutability follows the flag, so changes to one copy do
     * not alter the other's fields.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new BaseDataColumnInfo(this, mutable);
    }

    /**
     * Field-by-field copy; a column added to this class must also be added here, or copies keep a
     * stale value.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final BaseDataColumnInfo src = (BaseDataColumnInfo) rawSrc;
      final BaseDataColumnInfo dst = (BaseDataColumnInfo) rawDst;
      dst.userIdIndex = src.userIdIndex;
      dst.userRealNameIndex = src.userRealNameIndex;
      dst.userNameIndex = src.userNameIndex;
      dst.nikeNameIndex = src.nikeNameIndex;
      dst.userMobileIndex = src.userMobileIndex;
      dst.userTelIndex = src.userTelIndex;
      dst.userLevelIndex = src.userLevelIndex;
      dst.accountBalanceIndex = src.accountBalanceIndex;
      dst.userIntegralIndex = src.userIntegralIndex;
      dst.faceUrlIndex = src.faceUrlIndex;
      dst.UUIDIndex = src.UUIDIndex;
      dst.markedIndex = src.markedIndex;
      dst.signTicketIndex = src.signTicketIndex;
      dst.registerDateIndex = src.registerDateIndex;
      dst.cityIdIndex = src.cityIdIndex;
      dst.cityNameIndex = src.cityNameIndex;
      dst.latIndex = src.latIndex;
      dst.lngIndex = src.lngIndex;
      dst.userClassIndex = src.userClassIndex;
      dst.bcImgIndex = src.bcImgIndex;
      dst.bcLogoIndex = src.bcLogoIndex;
      dst.bcNameIndex = src.bcNameIndex;
      dst.codeImgIndex = src.codeImgIndex;
      dst.UserImgIndex = src.UserImgIndex;
      dst.safetyIndex = src.safetyIndex;
      dst.isPopupIndex = src.isPopupIndex;
      dst.popupHintIndex = src.popupHintIndex;
      dst.pidIndex = src.pidIndex;
      dst.zidIndex = src.zidIndex;
      dst.didIndex = src.didIndex;
      dst.pnameIndex = src.pnameIndex;
      dst.dnameIndex = src.dnameIndex;
      dst.znameIndex = src.znameIndex;
      dst.setcityidIndex = src.setcityidIndex;
      dst.setcitynameIndex = src.setcitynameIndex;
      dst.hasShopIndex = src.hasShopIndex;
      dst.locationCityIdIndex = src.locationCityIdIndex;
      dst.LocationCityNameIndex = src.LocationCityNameIndex;
      dst.authorizationIndex = src.authorizationIndex;
      dst.lastlocationCityIdIndex = src.lastlocationCityIdIndex;
      dst.defaultCityIdIndex = src.defaultCityIdIndex;
      dst.defaultCityNameIndex = src.defaultCityNameIndex;
      // maxColumnIndexValue is copied too, so a builder sized from a copy matches the source.
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }
}
