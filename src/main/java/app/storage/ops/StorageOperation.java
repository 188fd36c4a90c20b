/*
 * Lists three kinds of storage change: save, delete and update.
 */
package app.storage.ops;

public enum StorageOperation {
   SAVE,
   DELETE,
   UPDATE
}
