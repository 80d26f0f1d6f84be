/* Stand-in for OkGo (not served by the Maven registry): a download could not be stored. */
package com.lzy.okgo.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
