/*
 * Wraps a single Realm opened from the application's shared configuration behind a lazily created
 * instance, and every method works on that Realm. Writes run in transactions. save, update,
 * clearTable and deleteSearchHistoryFromTable use executeTransaction, while insertAll begins,
 * commits and on error cancels by hand. findAll returns live results sorted on a named field, and
 * search history rows are the model handled by name.
 */
package com.ch999.product.data;

import com.ch999.product.ProductApplication;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class ProductRealmOperation {
    private static ProductRealmOperation sInstance;
    private Realm mDefaultRealm;

    /**
     * The one instance opens its Realm from the shared configuration and holds it for the process.
     */
    private ProductRealmOperation(){
        mDefaultRealm = Realm.getInstance(ProductApplication.getRealmConfigurationInstance());
    }

    /**
     * Returns the one instance, made on the first call, so every caller shares its one Realm.
     */
    public static ProductRealmOperation getInstance(){
        if (sInstance == null) {
            sInstance = new ProductRealmOperation();
        }
        return sInstance;
    }

    /**
     * copyToRealmOrUpdate inserts the object, or overwrites the stored row with the same primary
     * key, so saving a history entry with an existing searchTime replaces that row.
     */
    public <T extends RealmObject> void save(final T realmObject){
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mDefaultRealm.copyToRealmOrUpdate(realmObject);
            }
        });
    }

    /**
     * The transaction is opened by hand, so the catch must cancel it; otherwise the Realm would
     * stay inside an open write. The exception is printed and not rethrown, so a caller cannot
     * tell that the insert failed.
     */
    public void insertAll(List<ProductSearchHistoryEntity> list) {
        try{
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(list);
            mDefaultRealm.commitTransaction();
        }catch (Exception e){
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
        }
    }

    /**
     * Runs the same copy-or-overwrite transaction as save.
     */
    public <T extends RealmObject> void update(final T realmObject){
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
                public void execute(Realm realm) {
                mDefaultRealm.copyToRealmOrUpdate(realmObject);
            }
        });
    }

    /**
     * fieldName must name a field of the class. Sorting on ProductSearchHistoryEntity.SORT_KEY
     * compares searchTime as text, so ascending order puts "10" before "9".
     */
    public <T extends RealmObject> RealmResults<T> findAll(Class<T> objectClazz, String filedName, Sort sort){
        return mDefaultRealm.where(objectClazz).findAll().sort(filedName,sort);
    }

    /**
     * Removes every row of the given class in one transaction.
     */
    public <T extends RealmObject> void clearTable(final Class<T> tableName){
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mDefaultRealm.delete(tableName);
            }
        });
    }

    /**
     * Loads all history rows, then in a single transaction deletes each row whose searchKey equals
     * key exactly. The match is case-sensitive, and every row with that key is removed, not just
     * the first.
     */
    public void deleteSearchHistoryFromTable(String key){
        RealmResults<ProductSearchHistoryEntity> results = mDefaultRealm.where(ProductSearchHistoryEntity.class).findAll();
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ProductSearchHistoryEntity historyEntity : results){
                    if (historyEntity.getSearchKey().equals(key)){
                        historyEntity.deleteFromRealm();
                    }
                }
            }
        });
    }

}
