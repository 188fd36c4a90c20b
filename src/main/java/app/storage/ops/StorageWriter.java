/*
 * Contract for storing or updating a value under a string key.
 */
package app.storage.ops;

public interface StorageWriter {
   void store(String key, Object value);
   void update(String key, Object value);
}
