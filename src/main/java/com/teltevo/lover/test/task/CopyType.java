/*
 * Chooses FileTask's destination: app-private temp file or public pictures folder.
 */
package com.teltevo.lover.test.task;

public enum CopyType {
    COPY_TEMP_FILE,
    COPY_TO_SDCARD
}
