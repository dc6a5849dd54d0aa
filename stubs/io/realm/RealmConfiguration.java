/*
 * Stand-in for the Realm Java library: the settings of a Realm. Every configuration built here
 * names the default Realm, so all of them share one in-memory store.
 */
package io.realm;

public class RealmConfiguration {

    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;

    private RealmConfiguration(String realmFileName) {
        this.realmFileName = realmFileName;
    }

    String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {

        /**
         * @throws IllegalStateException if Realm.init has not run yet
         */
        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration.");
            }
        }

        /**
         * Drops the stored data instead of migrating it when the schema has changed. The in-memory
         * store lives no longer than the process, so its schema never changes under it and there is
         * nothing to drop.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(DEFAULT_REALM_NAME);
        }
    }
}
