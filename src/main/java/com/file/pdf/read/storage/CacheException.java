/*
 * Checked exception carrying either a message or a wrapped underlying cause.
 */
package com.file.pdf.read.storage;

public class CacheException extends Exception {
    public CacheException(String msg) {
        super(msg);
    }

    public CacheException(Throwable wrap) {
        super(wrap);
    }
}
